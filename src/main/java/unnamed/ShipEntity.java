package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * A ship in flight: its hull sprite (body), movement, AI session, hostiles, shield and hull
 * (stats), turrets (ai), weapon energy, subsystems and the fleet record it was built from.
 */
public final class ShipEntity extends TimedEntity {
    // Shield bar frames: normal and recharging after the shield broke.
    public static float[] hudUvA;
    public static float[] hudUvB;
    public static int nextId;

    public int id;
    public SceneSettings shipType;
    public FleetMember spawnData;
    public int configIndex;
    public Faction faction;
    public GalacticGameScene game;

    public ShipMovement movement;
    public Targeting targeting;
    public AiController ownerSession;
    public Shield stats;
    public ShipSystem ai;
    public ShipEnergy powerSystem;
    public Subsystem[] weapons;
    // Strikecraft bay: launch groups, the player's orders and the craft's target.
    public SpawnController formation;
    public ArrayList listeners;
    // ShopItem ids dropped as cargo pickups when the ship is destroyed (unless noLoot)
    public int[] cargoTypes;

    // The hull sprite is body (a ShotEmitter with the damage mask layers); the shield bubble and
    // the two HUD bars (shield, hull) follow it.
    public ShotEmitter damageMask;
    public ShotEmitter shieldEffect;
    public SpriteNode[] hudIndicators;
    public SpriteNode overloadSprite;
    public SpriteNode[] selectionCorners;
    public float[] rotationMatrix;
    public float[] scratchPoint;
    public float[] offsetScratch;
    public int gridCell;

    // Formation leader or escorted ship, and the offset to it.
    public ShipEntity target;
    public float bankAngle;
    public float pitchAngle;

    // active: in play (false once destroyed or gone); enabled (TimedEntity): removed.
    public boolean active;
    public boolean disabled;
    public boolean fleeing;
    public boolean isPlayerTarget;
    public boolean noLoot;
    public boolean invulnerable;
    public boolean aggressive;
    public boolean jammed;
    public boolean escorted;
    public boolean warnedFar;
    public boolean firstUpdate;
    public boolean hasJumped;
    public boolean hasDecoy;
    public boolean hasBoost;
    public boolean hasAfterburner;
    public boolean hasPoweredDrive;
    public boolean hasSpeedBoost;
    public boolean hasIlluminatorWings;
    public boolean overloadTriggered;
    public boolean highSpeed;
    public boolean enginesOn;
    public boolean canSurvey;
    // Radar: 0 no markers, 1 markers shown, 2 markers fading (jammed by an ion storm)
    public int cloakState = 1;
    public boolean listenersNotified;

    public long spawnTime;
    public float threat;
    public int duration;
    public int maxArmor;
    public int scanTimer;
    public int boostCharge;
    public int flashTimer;
    public long nextSparkTime;
    public int ionizedTime;
    public int stunTimer;
    public long lastStunTime;
    public int burnTimer;
    public int lightningTimer;
    public long lastLightningTime;
    public int lightningTimer1;
    public long lastLightningTime1;
    public int arcIndexA;
    public int arcTimerA;
    public int arcIndexB;
    public int arcTimerB;

    public ShipEntity() {
        this.listeners = new ArrayList();
        this.rotationMatrix = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
        this.scratchPoint = new float[4];
        this.offsetScratch = new float[4];
        this.gridCell = -1;
        this.duration = -1;
        this.maxArmor = -1;
        this.arcIndexA = -1;
        this.arcTimerA = -1;
        this.arcIndexB = -1;
        this.arcTimerB = -1;
        this.firstUpdate = true;
        this.active = true;
    }

    /** A ship built from a fleet record; game is null for the main menu's drifting ship. */
    public ShipEntity(FleetMember member, GalacticGameScene game) {
        this();
        this.game = game;
        this.spawnData = member;
        member.owner = this;
        this.weapons = member.slots;
        init(ShipCatalog.shipTypes[member.typeIndex], member.variant);
        applyStatus(true);
    }

    /** Builds the components and sprites for a ship class and configuration. */
    public final void init(SceneSettings cls, int variant) {
        this.id = nextId++;
        this.shipType = cls;
        if (variant >= 0) {
            this.configIndex = variant;
        }
        this.movement = new ShipMovement(this);
        this.targeting = new Targeting(this);
        Shield stats = new Shield();
        stats.ship = this;
        stats.maxShield = cls.shield;
        stats.shieldEnergy = cls.shield;
        stats.maxHull = cls.hull;
        stats.hull = cls.hull;
        stats.hitFlash = new int[4];
        int sectors = cls.category == 2 ? 4 : cls.category == 1 ? 2 : 1;
        stats.layerCapacity = new float[sectors];
        stats.sectorDamage = new float[sectors];
        // each sector's armour: the class's figure and 30 for each unit of extra armour, worn down
        // to the fleet record's armour where it keeps one (FleetMember.getTotalStats, getFreeSpace)
        int extra = 0;
        if (this.spawnData != null) {
            for (Object o : this.spawnData.upgrades)
                if (((CargoEntry) o).commodity == ShipCatalog.extraArmourUpgrade) extra = 30 * ((CargoEntry) o).amount;
        }
        for (int i = 0; i < sectors; ++i) {
            stats.layerCapacity[i] = cls.armour[i] + extra;
            stats.sectorDamage[i] = this.spawnData != null && this.spawnData.ammoLevels != null ? this.spawnData.ammoLevels[i] : stats.layerCapacity[i];
        }
        this.stats = stats;
        this.powerSystem = new ShipEnergy();
        if (this.weapons == null) {
            this.weapons = new Subsystem[0];
        }

        // One hull sprite template per ship class: hull texture, two mask layers and the damage
        // texture.
        TexturedSprite template = cls.sprite;
        if (template == null) {
            template = new TexturedSprite();
            template.scale = cls.width;
            template.scaleY = cls.height;
            template.positionZ = 3000.0f;
            template.alpha = 1.0f;
            template.visible = true;
            template.setTexture(cls.texture, 1);
            template.setTexture(cls.damageTexture, 4);
            cls.sprite = template;
        }
        ShotEmitter hull = new ShotEmitter(template, 9);
        hull.firstTarget = template.texture0;
        hull.fourthTarget = template.texture3;
        hull.enabled = true;
        hull.visible = true;
        hull.alpha = 1.0f;
        this.damageMask = hull;
        this.body = hull;
        ShotEmitter shield = new ShotEmitter(template, 10);
        shield.firstTarget = cls.shieldTexture;
        shield.enabled = true;
        this.shieldEffect = shield;
        this.hudIndicators = new SpriteNode[2];
        for (int i = 0; i < 2; ++i) {
            SpriteNode bar = new SpriteNode(template, 11);
            bar.enabled = false;
            this.hudIndicators[i] = bar;
        }

        SpawnController bay = new SpawnController();
        bay.ship = this;
        bay.activeSpawns = new HashMap();
        bay.groupsA = new ArrayList();
        bay.groupsB = new ArrayList();
        this.formation = bay;
        if (this.spawnData != null) {
            applyUpgrades(this.spawnData.upgrades);
        }

        ShipSystem systems = new ShipSystem();
        systems.ship = this;
        // torpedo stock per torpedo type (1..19), the owner-wide fire gates and the firing order
        systems.weaponSlots = new int[20];
        systems.slotIndices = new int[20];
        systems.cooldowns = new int[8];
        systems.slotOrder = new TreeMap();
        this.ai = systems;
        systems.loadLayout(this.spawnData != null ? this.spawnData.equipmentIds : null);
        this.movement.prevX = this.body.positionX;
        this.movement.prevY = this.body.positionY;
        this.active = true;
    }

    // The craft each hangar (items 219 to 228) launches, the class its icon shows: the F.E.R., T.A.
    // and O.S.C. fighter and bomber hangars, the generic ones (Type1-F, Type1-B) and the player's
    // (Merlin, Kingfisher). The catalogue has no T.A. fighter (class 80).
    private static final int[] HANGAR_CRAFT = {79, 82, 80, 83, 81, 84, 85, 86, 87, 88};

    /**
     * Reads the upgrades in the ship's cargo: survey equipment lets it survey planets, and each
     * hangar upgrade adds a launch group of the craft it names (the drone fetcher hangar
     * retrievers), one craft per item.
     */
    public final void applyUpgrades(ArrayList upgrades) {
        SpawnController bay = this.formation;
        for (int i = 0; i < upgrades.size(); ++i) {
            CargoEntry entry = (CargoEntry) upgrades.get(i);
            ShopItem item = entry.commodity;
            if (item == ShipCatalog.surveyEquipmentUpgrade) {
                this.canSurvey = true;
                continue;
            }
            SceneSettings craft;
            if (item.id >= 219 && item.id <= 228) {
                craft = ShipCatalog.shipTypes[HANGAR_CRAFT[item.id - 219]];
            } else if (item == ShipCatalog.droneHangarUpgrade) {
                craft = ShipCatalog.retrieverShip;
            } else {
                continue;
            }
            if (craft == null) {
                continue;
            }
            SpawnState group = new SpawnState();
            group.rate = craft.id;
            group.spawned = Math.max(1, entry.amount);
            group.timer = group.spawned;
            // retrievers fill the pickup groups (groupsB), launched to cargo pickups
            if (craft == ShipCatalog.retrieverShip) {
                bay.groupsB.add(group);
                bay.pendingSpawns += group.timer;
                continue;
            }
            bay.groupsA.add(group);
            bay.remainingSpawns += group.timer;
        }
    }

    /**
     * Recomputes speed, turn rate, shield, hull, energy and fire rate from the class and the
     * subsystems' levels. refill tops shield, hull and energy up.
     */
    public final void applyStatus(boolean refill) {
        SceneSettings cls = this.shipType;
        ShipMovement movement = this.movement;
        // topSpeed is in units per second, thrust the acceleration, turnRate degrees per
        // millisecond. ShipMovement works per 60-fps frame and turns in degrees per second
        // (× clock.frameTime).
        movement.maxSpeed = ShipMovement.perFrame(cls.topSpeed);
        movement.turnRate = cls.turnRate * 1000.0f;
        movement.acceleration = ShipMovement.perFrame(ShipMovement.perFrame(cls.thrust));
        Subsystem[] weapons = this.weapons;
        for (int i = 0; i < weapons.length; ++i) {
            if (weapons[i] != null) {
                weapons[i].apply(this);
            }
        }
        Shield stats = this.stats;
        if (stats.shieldEnergy > stats.maxShield) {
            stats.shieldEnergy = stats.maxShield;
        }
        if (stats.hull > stats.maxHull) {
            stats.hull = stats.maxHull;
        }
        if (refill) {
            stats.shieldEnergy = stats.maxShield;
            stats.hull = stats.maxHull;
            this.powerSystem.energy = this.powerSystem.maxEnergy;
        }
        // The FleetMember keeps the levels for the save; upgrades bought or sold since the ship was built count
        if (this.spawnData != null) {
            this.spawnData.slots = weapons;
            this.canSurvey = false;
            for (Object entry : this.spawnData.upgrades)
                this.canSurvey |= ((CargoEntry) entry).commodity == ShipCatalog.surveyEquipmentUpgrade;
        }
    }

    /** Files the ship under the collision grid cell it is in now. */
    public final void updateGridCell() {
        GridCell[] cells = this.game.particleSystem.cells;
        int cell = this.game.particleSystem.cellIndex(this.body.positionX, this.body.positionY);
        GridCell now = cells[cell];
        if (cell == this.gridCell && now != null) {
            return;
        }
        // The scene drops every cell when it clears a system, so a cell is made when first used.
        if (this.gridCell >= 0 && cells[this.gridCell] != null) {
            cells[this.gridCell].items.remove(this);
        }
        if (now == null) {
            now = new GridCell();
            now.items = new ArrayList();
            cells[cell] = now;
        }
        now.items.add(this);
        this.gridCell = cell;
    }

    /** Makes the ship a fixed station: it never moves or turns. */
    public final void initStation() {
        this.movement.speed = 0.0f;
        this.movement.maxSpeed = 0.0f;
        this.movement.turnRate = 0.0f;
        this.movement.engineDisabled = true;
    }

    /** Takes the ship out of the collision grid; shots pass through it from now on. */
    public final void disableCollision() {
        GalacticGameScene game = this.game;
        if (game != null && this.gridCell >= 0 && game.particleSystem.cells[this.gridCell] != null) {
            game.particleSystem.cells[this.gridCell].items.remove(this);
        }
        this.gridCell = -1;
    }

    /** Shows the engine exhaust. */
    public final void startEngines() {
        this.enginesOn = true;
    }

    /** Hides the engine exhaust. */
    public final void stopEngines() {
        this.enginesOn = false;
    }

    /** True when the point lies within the hull's radius plus margin. */
    public final boolean hitTest(float x, float y, float margin) {
        SpriteNode body = this.body;
        float dx = x - body.positionX;
        float dy = y - body.positionY;
        float radius = this.shipType.width * 0.5f + margin;
        return dx * dx + dy * dy <= radius * radius;
    }

    /** Tells every RosterListener that the ship changed (destroyed, fled or handed over). */
    public final void notifyListeners() {
        ArrayList listeners = this.listeners;
        for (int i = listeners.size() - 1; i >= 0; --i) {
            ((RosterListener) listeners.get(i)).onUpdate(this);
        }
    }

    /**
     * storeFleet disposes the fleet to save it, and the ships stay in flight: the armour left goes
     * into the fleet record (ammoLevels), which the save writes and Repair all charges for.
     */
    public final void dispose() {
        this.spawnData.ammoLevels = this.stats.sectorDamage.clone();
    }

    /** A removed ship lets go of its session and its hostiles, and leaves the collision grid. */
    @Override
    public final void reset() {
        if (this.game == null) {
            return;
        }
        if (this.ownerSession != null) {
            this.ownerSession.done = true;
        }
        this.targeting.targets.clear();
        this.targeting.target = null;
        disableCollision();
    }

    /** One simulation step: motion, shield, turrets and energy. Skipped while paused. */
    @Override
    public final void onTime(long elapsedMs) {
        if (this.game == null) {
            return;
        }
        if (this.active) {
            this.movement.onTime(elapsedMs);
            this.stats.onTime(elapsedMs);
            this.ai.onTime(elapsedMs);
            this.powerSystem.onTime(elapsedMs);
            this.formation.onTime(elapsedMs);
            updateGridCell();
        }
        if (this.stunTimer > 0) {
            this.stunTimer -= elapsedMs;
        }
        if (this.burnTimer > 0) {
            this.burnTimer -= elapsedMs;
        }
        if (this.ionizedTime > 0) {
            this.ionizedTime -= elapsedMs;
        }
        this.cloakState = this.ionizedTime > 0 ? 2 : 1;
        if (this.flashTimer > 0) {
            this.flashTimer -= elapsedMs;
        }
    }

    /**
     * Draws the ship and handles its end: a destroyed or departed ship tells its listeners once,
     * and is removed after its explosion (or at once when it jumped out).
     */
    @Override
    public final void update(long elapsedMs) {
        // A ship already taken off the scene (docked, stored, removed) has nothing left to do
        if (this.enabled) {
            return;
        }
        SpriteNode body = this.body;
        this.firstUpdate = false;
        // A disabled ship drifts as a derelict that can be boarded; any other inactive ship is
        // destroyed or gone
        if (this.game != null && !this.active && !this.disabled) {
            if (!this.listenersNotified) {
                this.listenersNotified = true;
                if (!this.jammed && this.spawnTime == 0) {
                    this.spawnTime = GameController.resources.clock.time;
                }
                notifyListeners();
                if (!this.jammed) {
                    dropCargo();
                }
            }
            long since = GameController.resources.clock.time - this.spawnTime;
            if (this.jammed || since > this.shipType.explosionDuration) {
                this.enabled = true;
                return;
            }
            // Fades out while the explosion plays
            body.alpha = 1.0f - (float) since / (float) Math.max(1, this.shipType.explosionDuration);
        }
        body.onTime(elapsedMs);
        ShotEmitter shield = this.shieldEffect;
        shield.positionX = body.positionX;
        shield.positionY = body.positionY;
        shield.rotation = body.rotation;
        shield.alpha = this.stats.shieldEnergy > 0.0f ? 1.0f : 0.0f;
        if (this.active) {
            shield.onTime(elapsedMs);
        }
        SpriteNode[] bars = this.hudIndicators;
        for (int i = 0; i < bars.length; ++i) {
            if (bars[i].enabled) {
                bars[i].onTime(elapsedMs);
            }
        }
    }

    /** Leaves the ship's loot behind as cargo pickups drifting away from the wreck. */
    public final void dropCargo() {
        int[] cargoTypes = this.cargoTypes;
        if (this.noLoot || cargoTypes == null) {
            return;
        }
        for (int i = 0; i < cargoTypes.length; ++i) {
            float velocityX = GameUtil.random.nextFloat() * 2.0f - 1.0f;
            float velocityY = GameUtil.random.nextFloat() * 2.0f - 1.0f;
            CargoPickup pickup = new CargoPickup(this.body.positionX, this.body.positionY, velocityX, velocityY, 0.0f, false, this.game);
            pickup.itemType = cargoTypes[i];
            pickup.quantity = 1;
            pickup.cargoName = ShipCatalog.upgrades[cargoTypes[i]].name;
            this.game.objectManager.add(pickup);
        }
    }

    /** True when a's faction is at war with b's. */
    public static boolean isHostile(ShipEntity a, ShipEntity b) {
        if (a == null || b == null || a.faction == null || b.faction == null) {
            return false;
        }
        return a.faction.isHostileTo(b.faction);
    }
}
