/*
 * Static factory methods read Game.context for localized strings and textures, fill fresh objects
 * with fixed stats, and publish some results in this class's static fields so other code can reach
 * them later. The two weapon factories create a shared Projectile preset in ProjectilePresets the
 * first time they run, and every weapon they build afterwards points to that same object. The
 * register methods store each ShopItem in the upgrades array at its own id. Game.context must be
 * set before these methods run, because nearly every path reads strings or textures through it.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// Builds ship classes, shop upgrades, weapons, engine subsystems and projectile presets,
// and holds the shared static tables they fill.
public abstract class ShipCatalog {

    public static float[] altUvK2;
    public static float[] altUvM2;
    public static float[] characterAtlas2Frame45Uvs;
    public static float[] characterAtlas2Frame38Uvs;

    /**
     * Set by createFerCorvette to the ship it last built; each call replaces it with a new
     * instance.
     */
    public static SceneSettings escortDesign;
    /**
     * Set by registerIeaUpgrade, which also stores the same object in upgrades at index 201.
     */
    public static ShopItem atlasY;
    /**
     * Same object that registerGravSensorsUpgrade stores at upgrades[210].
     */
    public static ShopItem gravSensorsUpgrade;
    public static SceneSettings irohaemTitan;
    /**
     * Set by createOscFighter; each call replaces it, so this holds the most recently built
     * fighter class.
     */
    public static SceneSettings fakeIdItem;
    public static SceneSettings shipSlotA, shipSlotC;
    public static SceneSettings altSpriteL1;
    public static Texture altMeshL2;
    public static Texture characterAtlas2Frame38Sprite2;
    /**
     * Set by createFerCruiser on every call, replacing any earlier cruiser instance.
     */
    public static SceneSettings ferCruiserShip;
    public static ShopItem atlasL;
    public static SceneSettings bomberShipType;
    /**
     * Same object that registerFighterHangarUpgrade stores at upgrades[223].
     */
    public static ShopItem fighterHangarUpgrade;
    public static Texture ambientTextures;
    /**
     * Indexed by shop item id. The register methods write at 201, 210 and 223, so the array must
     * already exist with at least 224 entries, or they throw. A second registration overwrites the
     * first.
     */
    public static ShopItem[] upgrades;
    public static ShopItem foodCommodity;

    /**
     * Each call returns a new Weapon, but its projectilePreset is the shared
     * ProjectilePresets.presetP. A change made to that preset through one pulse cannon therefore
     * shows on all of them.
     */
    public static Weapon createPulseCannon2() {
        Weapon weapon = new Weapon();
        weapon.weaponId = 0;
        weapon.weaponType = 1;
        GameContext game = Game.context;
        // The preset is built only while the shared field is null. The values in this block take
        // effect on the first call only, and later calls reuse whatever object is stored there.
        if (ProjectilePresets.presetP == null) {
            Projectile presetP = ProjectilePresets.presetP = new Projectile();
            presetP.texture = game.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            // Every atlas lookup in this class allocates twelve floats before
            // MathUtil.fillTileUvsRows writes into them, so this size has to stay in step with
            // what that helper fills.
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(64, 512, 32, uvs);
            presetP.uvs = uvs;
            presetP.phases = 3;
            presetP.radius = 16f;
            presetP.lifetimeMs = 1500L;
            presetP.burstDelay = 400;
            presetP.speed = 300f;
            presetP.typeId = 21;
            presetP.damage = 4f;
            presetP.damageRate = 2f;
            presetP.spreadY = 0;
            presetP.spreadX = 0;
            presetP.scale = 0.8f;
            presetP.hitEffect = game.ui.loadTexture(R.drawable.explosion_effect_atlas);
            presetP.frameStart = 0;
            presetP.frameCount = 8;
            presetP.glowSize = 16f;
            presetP.glow = game.ui.loadTexture(R.drawable.greyglow);
            presetP.trailWidth = 38f;
            presetP.trailStart = 0;
            // The trail spans the distance the projectile covers in its lifetime: 300 × (1500 /
            // 1000) = 450. The long is cast to float before dividing, so the fraction survives;
            // integer division 1500 / 1000 would give 1 and a trail of only 300.
            float pSpeed = presetP.speed;
            float pDur = (float) presetP.lifetimeMs / 1000f;
            presetP.trailLength = pSpeed * pDur;
        }
        // Assigned outside the null check, so the first call and every later call all get the same
        // preset.
        weapon.projectilePreset = ProjectilePresets.presetP;
        weapon.atlas = game.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 32;
        weapon.frameCount = 42;
        weapon.hitRadius = 16f;
        weapon.reloadTicks = 150;
        weapon.fireRate = 50;
        weapon.range = 48f;
        weapon.spread = 22f;
        // This factory sets burstCount to 2. createMissileLauncher leaves it at whatever new
        // Weapon() starts with.
        weapon.burstCount = 2;
        weapon.projectileAtlas = game.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileAtlasWidth = 512;
        weapon.projectileAtlasHeight = 32;
        weapon.projectileFrame = 108;
        weapon.projectileStride = 2;
        weapon.projectileSpeed = 75;
        return weapon;
    }

    /**
     * Builds the same kind of Weapon as createPulseCannon2, but it lazily shares
     * ProjectilePresets.presetQ. That preset has heavier shots (25 damage against 4), a longer
     * burst delay (2200 against 400) and a nonzero spread.
     */
    public static Weapon createMissileLauncher() {
        Weapon weapon = new Weapon();
        weapon.weaponId = 0;
        weapon.weaponType = 1;
        GameContext game = Game.context;
        // As with presetP, these values apply only when presetQ is still null. Once it is set,
        // later calls skip this block entirely.
        if (ProjectilePresets.presetQ == null) {
            Projectile presetQ = ProjectilePresets.presetQ = new Projectile();
            presetQ.texture = game.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(75, 512, 32, uvs);
            presetQ.uvs = uvs;
            presetQ.phases = 3;
            presetQ.radius = 16f;
            presetQ.lifetimeMs = 1800L;
            presetQ.burstDelay = 2200;
            presetQ.speed = 270f;
            presetQ.typeId = 22;
            presetQ.damage = 25f;
            presetQ.damageRate = 18f;
            presetQ.spreadY = 4;
            presetQ.spreadX = 4;
            presetQ.scale = 2f;
            presetQ.hitEffect = game.ui.loadTexture(R.drawable.explosion_effect_atlas);
            presetQ.frameStart = 0;
            presetQ.frameCount = 8;
            presetQ.glowSize = 26f;
            presetQ.glow = game.ui.loadTexture(R.drawable.greyglow);
            presetQ.trailWidth = 48f;
            presetQ.trailStart = 0;
            // Trail length for this preset works out to 270 × (1800 / 1000) = 486.
            float qSpeed = presetQ.speed;
            float qDur = (float) presetQ.lifetimeMs / 1000f;
            presetQ.trailLength = qSpeed * qDur;
        }
        // Every missile launcher shares this single preset instance.
        weapon.projectilePreset = ProjectilePresets.presetQ;
        weapon.atlas = game.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 32;
        weapon.frameCount = 43;
        weapon.hitRadius = 16f;
        weapon.reloadTicks = 200;
        weapon.fireRate = 100;
        weapon.range = 16f;
        weapon.spread = 28f;
        weapon.projectileAtlas = game.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileAtlasWidth = 512;
        weapon.projectileAtlasHeight = 32;
        weapon.projectileFrame = 110;
        weapon.projectileStride = 2;
        weapon.projectileSpeed = 60;
        return weapon;
    }

    /**
     * The engine type picks the localized name, description, weight and engine class on the
     * ScreenSize definition, plus a speed multiplier and bonus for the returned Sprite. Type 8
     * gives velocityMod 0.75 and offset 0. Type 9 keeps 1 and 0. Type 10 gives 1.25 and 0.3. index
     * and size pass straight to the Sprite constructor.
     */
    public static Sprite3 createEngineSubsystem(int engineType, int index, float size) {
        ScreenSize def = new ScreenSize();
        def.subsystemType = engineType;
        GameContext game = Game.context;
        // These defaults are what type 9 and any unknown type end up with, because only cases 8
        // and 10 change them.
        float speedMult = 1f, speedBonus = 0f;
        switch (engineType) {
            case 8:
                def.name = game.activity.getString(R.string.subsystem_engines_chemical_name);
                def.description = game.activity.getString(R.string.subsystem_engines_chemical_description);
                def.weight = 0.6f;
                def.capacity = 0;
                def.engineClass = 0;
                speedMult = 0.75f;
                break;
            case 9:
                def.name = game.activity.getString(R.string.subsystem_engines_plasma_name);
                def.description = game.activity.getString(R.string.subsystem_engines_plasma_description);
                def.weight = 1.0f;
                def.capacity = 0;
                def.engineClass = 1;
                break;
            case 10:
                def.name = game.activity.getString(R.string.subsystem_engines_aneutronicfdrive_name);
                def.description = game.activity.getString(R.string.subsystem_engines_aneutronicfdrive_description);
                def.weight = 1.5f;
                def.capacity = 0;
                def.engineClass = 2;
                speedMult = 1.25f;
                speedBonus = 0.3f;
                break;
            // For any other type, the name, description, weight, capacity and engine class stay
            // unset, and Game.context is never dereferenced.
            default:
                break;
        }
        Sprite3 sprite = new Sprite3(def, index, size);
        sprite.velocityMod = speedMult;
        sprite.velocityOffset = speedBonus;
        return sprite;
    }

    /**
     * Builds a drone class with no weapons, one configuration and a single slot. The image uses
     * the same bomber atlas tile (index 2, 128 by 32) that registerFighterHangarUpgrade uses as
     * its icon.
     */
    public static SceneSettings createOscFighter() {
        SceneSettings ship = new SceneSettings();
        ship.id = 81;
        ship.classCode = 3;
        ship.codeName = "O.S.C. Fighter";
        GameContext game = Game.context;
        ship.label = game.activity.getString(R.string.ship_class_label_strikecraft);
        ship.description = game.activity.getString(R.string.ship_description_strikecraft);
        ship.cost = 15000;
        ship.isDrone = true;
        ship.faction = 0;
        ship.size = 0;
        ship.maxHull = 25;
        ship.maxShield = 20;
        ship.exhaustTexture = game.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustOffset = 128;
        ship.exhaustWidth = 128;
        ship.exhaustFrames = 4;
        ship.imageWidth = 16;
        ship.imageTexture = game.ui.loadTexture(R.drawable.ship_bomber_atlas);
        float[] atlasUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 128, 32, atlasUvs);
        ship.atlasUvs = atlasUvs;
        // The fighter has no damage overlay; the two larger classes in this class load one.
        ship.damageTexture = null;
        ship.shieldTexture = game.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
        ship.baseFrame = 0;
        ship.fleetIds = new int[]{0};
        ship.defaultFleetIndex = 0;
        ship.turnRate = 0f;
        ship.maxSpeed = 25f;
        ship.cruiseSpeed = 0f;
        ship.acceleration = 0.05f;
        ship.turnSpeed = 140f;
        ship.strafeSpeed = 0f;
        ship.brakeForce = 10f;
        ship.sensorRange = 105f;
        ship.weaponCount = 0;
        ship.detectRange = 0f;
        ship.blastDamage = 1000;
        ship.explosionTexture = game.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionDuration = 8f;
        ship.dockSlots = 0;
        // One five-float group. The cruiser's nozzles form six such groups and the corvette's form
        // two, so this array's length stays a multiple of five.
        ship.engineNozzles = new float[]{0f, -1f, 2.8f, 1.2f, 0f};
        // A single three-float group. Hardpoints here are always groups of three: seven on the
        // cruiser, four on the corvette.
        ship.hardpoints = new float[]{0f, 0f, 12f};
        ship.configurations = new FleetLayout[1];
        ship.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // One slot entry, matching the single six-float row in gunArcs below.
        ship.configurations[0].slotLayout = new int[]{2};
        ship.gunArcs = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
        ship.spawnWeight = 20f;
        ship.ratingScale = 2f;
        return (fakeIdItem = ship);
    }

    /**
     * Builds the largest class in this class: four dock slots, seven loadout configurations and
     * twelve gun mounts. It stores the result in ferCruiserShip.
     */
    public static SceneSettings createFerCruiser() {
        SceneSettings ship = new SceneSettings();
        ship.id = 34;
        ship.classCode = 79;
        ship.codeName = "F.E.R. Cruiser";
        GameContext game = Game.context;
        ship.label = game.activity.getString(R.string.ship_class_label_cruiser);
        ship.description = game.activity.getString(R.string.ship_description_fer_cruiser);
        ship.cost = 1375000;
        ship.tier = 2;
        ship.variant = 4;
        ship.faction = 2;
        ship.size = 4;
        ship.maxHull = 150;
        ship.maxShield = 60;
        ship.exhaustTexture = game.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustOffset = 0;
        ship.exhaustWidth = 128;
        ship.exhaustFrames = 4;
        ship.imageWidth = 128;
        ship.imageTexture = game.ui.loadTexture(R.drawable.ship_fer_cruiser);
        ship.damageTexture = game.ui.loadTexture(R.drawable.ship_fer_cruiser_damage);
        ship.shieldTexture = game.ui.loadTexture(R.drawable.ship_fer_cruiser_shields);
        ship.baseFrame = 0;
        // Four fleet ids, with defaultFleetIndex 0 selecting the first (90).
        ship.fleetIds = new int[]{90, 140, 140, 140};
        ship.defaultFleetIndex = 0;
        ship.turnRate = 2f;
        ship.maxSpeed = 400f;
        ship.cruiseSpeed = 400f;
        ship.acceleration = 0.009f;
        ship.turnSpeed = 40f;
        ship.strafeSpeed = 70f;
        ship.brakeForce = 380f;
        ship.sensorRange = 35f;
        ship.weaponCount = 24;
        ship.detectRange = 50f;
        ship.blastDamage = 3000;
        ship.explosionTexture = game.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionDuration = 16f;
        ship.dockSlots = 4;
        ship.hangarOffset = 0;
        // Eight values, laid out like the corvette's slotIndices. turretSlots below holds four
        // more, and only the cruiser sets it.
        ship.slotIndices = new int[]{128, 32, 30, -50, 64, 110, 0, -50};
        ship.turretSlots = new int[]{128, 33, -30, 50};
        ship.engineNozzles = new float[]{
                -0.157f, -0.73f, 0.5f, 0.25f, 0f, 0.163f, -0.73f, 0.5f, 0.25f, 0f,
                -0.097f, -0.73f, 0.5f, 0.25f, 0f, 0.103f, -0.73f, 0.5f, 0.25f, 0f,
                -0.037f, -0.73f, 0.5f, 0.25f, 0f, 0.033f, -0.73f, 0.5f, 0.25f, 0f
        };
        ship.hardpoints = new float[]{
                0f, 64f, 18f, 0f, 40f, 23f, 0f, 20f, 28f, 0f, 0f, 28f,
                0f, -20f, 33f, 0f, -40f, 33f, 0f, -58f, 28f
        };
        // Each configuration's slotLayout has twelve entries, one for each six-float row in
        // gunArcs.
        ship.configurations = new FleetLayout[7];
        ship.configurations[0] = new FleetLayout(6, R.string.ship_configuration_standard);
        // Configurations 0 through 4 put -1 at position 3. Configurations 5 and 6 put it at
        // positions 10 and 11 instead.
        ship.configurations[0].slotLayout = new int[]{9, 9, 9, -1, 21, 21, 21, 21, 33, 33, 69, 69};
        ship.configurations[1] = new FleetLayout(6, R.string.ship_configuration_standard);
        ship.configurations[1].slotLayout = new int[]{1, 1, 9, -1, 13, 13, 13, 13, 33, 33, 69, 69};
        ship.configurations[2] = new FleetLayout(6, R.string.ship_configuration_standard);
        ship.configurations[2].slotLayout = new int[]{9, 9, 9, -1, 21, 21, 21, 21, 40, 40, 61, 61};
        ship.configurations[3] = new FleetLayout(8, R.string.ship_configuration_antiarmour);
        ship.configurations[3].slotLayout = new int[]{5, 5, 5, -1, 12, 12, 22, 22, 43, 43, 63, 63};
        ship.configurations[4] = new FleetLayout(6, R.string.ship_configuration_low_energy);
        ship.configurations[4].slotLayout = new int[]{9, 9, 9, -1, 21, 21, 21, 21, 41, 41, 61, 61};
        // This writes into slotOverrides, which the ShipConfiguration constructor must already
        // have allocated with at least four entries. Index 3 is the same position that holds -1 in
        // this configuration's slotLayout.
        ship.configurations[4].slotOverrides[3] = 27;
        ship.configurations[5] = new FleetLayout(6, R.string.ship_configuration_projectile_heavy);
        ship.configurations[5].slotLayout = new int[]{1, 1, 9, 13, 13, 13, 21, 21, 33, 33, -1, -1};
        ship.configurations[6] = new FleetLayout(6, R.string.ship_configuration_high_energy);
        ship.configurations[6].slotLayout = new int[]{1, 1, 9, 16, 16, 16, 20, 20, 34, 34, -1, -1};
        // Index 6 here lands on a regular slot value (20), unlike the override in configuration 4.
        ship.configurations[6].slotOverrides[6] = 52;
        // Twelve rows of six floats. Rows mostly come in mirrored pairs where the second and fifth
        // values flip sign, for example 12 with -60 against -12 with 60. The first value groups
        // rows as 0, 1, 2 and 4.
        ship.gunArcs = new float[]{
                0f, 12f, 55f, 0f, -60f, 180f,
                0f, -12f, 55f, 0f, 60f, 180f,
                0f, 0f, -67f, 0f, 0f, 360f,
                1f, 0f, 74f, 0f, 0f, 240f,
                1f, -22f, 10f, 0f, 60f, 180f,
                1f, 22f, 10f, 0f, -60f, 180f,
                1f, -29f, -42f, 0f, 60f, 180f,
                1f, 29f, -42f, 0f, -60f, 180f,
                2f, 0f, 30f, 0f, 0f, 240f,
                2f, 0f, -20f, 0f, 0f, 240f,
                4f, -16f, -60f, 90f, 90f, 0f,
                4f, 16f, -60f, -90f, -90f, 0f
        };
        ship.spawnWeight = 320f;
        ship.ratingScale = 5f;
        return (ferCruiserShip = ship);
    }

    /**
     * Builds a small class with two configurations and one gun row. It stores the result in
     * escortDesign.
     */
    public static SceneSettings createFerCorvette() {
        SceneSettings ship = new SceneSettings();
        ship.id = 37;
        ship.classCode = 30;
        ship.codeName = "F.E.R. Corvette";
        GameContext game = Game.context;
        ship.label = game.activity.getString(R.string.ship_class_label_corvette);
        ship.description = game.activity.getString(R.string.ship_description_fer_corvette);
        ship.cost = 130000;
        ship.tier = 2;
        ship.variant = 1;
        ship.faction = 0;
        ship.size = 1;
        ship.maxHull = 50;
        ship.maxShield = 20;
        ship.exhaustTexture = game.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustOffset = 0;
        ship.exhaustWidth = 128;
        ship.exhaustFrames = 4;
        ship.imageWidth = 32;
        ship.imageTexture = game.ui.loadTexture(R.drawable.ship_fer_corvette);
        ship.damageTexture = game.ui.loadTexture(R.drawable.ship_fer_corvette_damage);
        ship.shieldTexture = game.ui.loadTexture(R.drawable.ship_fer_corvette_shields);
        ship.baseFrame = 0;
        ship.fleetIds = new int[]{50};
        ship.defaultFleetIndex = 0;
        ship.turnRate = 0f;
        ship.maxSpeed = 70f;
        ship.cruiseSpeed = 100f;
        ship.acceleration = 0.04f;
        ship.turnSpeed = 180f;
        ship.strafeSpeed = 10f;
        ship.brakeForce = 30f;
        ship.sensorRange = 100f;
        ship.weaponCount = 5;
        ship.detectRange = 35f;
        ship.blastDamage = 1450;
        ship.explosionTexture = game.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionSize = 64;
        ship.explosionFrameCount = 8;
        ship.explosionDuration = 16f;
        ship.dockSlots = 0;
        ship.hangarOffset = 0;
        // Same eight-value layout as the cruiser's slotIndices, with zeros in four of the
        // positions.
        ship.slotIndices = new int[]{32, 33, 0, 0, 32, 34, 0, 0};
        // Two five-float nozzle groups that differ only in the sign of the first value, 0.1 and
        // -0.1.
        ship.engineNozzles = new float[]{0.1f, -0.99f, 1.6f, 0.8f, 0f, -0.1f, -0.99f, 1.6f, 0.8f, 0f};
        ship.hardpoints = new float[]{0f, 30f, 12f, 0f, 15f, 15f, 0f, 0f, 15f, 0f, -25f, 25f};
        // Each configuration has a single slotLayout entry, matching the one six-float gunArcs
        // row. The two take different first constructor arguments, 2 and 4.
        ship.configurations = new FleetLayout[2];
        ship.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
        ship.configurations[0].slotLayout = new int[]{1};
        ship.configurations[1] = new FleetLayout(4, R.string.ship_configuration_nonstandard);
        ship.configurations[1].slotLayout = new int[]{5};
        ship.gunArcs = new float[]{0f, 0f, 0f, 0f, 0f, 120f};
        ship.spawnWeight = 30f;
        ship.ratingScale = 0.75f;
        return (escortDesign = ship);
    }

    /**
     * Creates the item, puts it in upgrades at its own id and keeps it in gravSensorsUpgrade.
     * Calling this again replaces both references with a new object.
     */
    public static void registerGravSensorsUpgrade() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 210;
        GameContext game = Game.context;
        upgrade.name = game.activity.getString(R.string.ui_planet_item_upgrade_gravsensors_title);
        upgrade.description = game.activity.getString(R.string.ui_planet_item_upgrade_gravsensors_description);
        upgrade.price = 15000;
        upgrade.level = 5;
        upgrade.iconSize = 16;
        upgrade.icon = game.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] iconUvs = new float[12];
        // Tile 10 of the 256-wide upgrade icon atlas. registerIeaUpgrade reads tile 1 of the same
        // atlas.
        GameUtil.fillTileUvsRows(10, 256, 32, iconUvs);
        upgrade.iconUvs = iconUvs;
        upgrade.category = 3;
        // A stack limit of 1 here compares with 3 for the fighter hangar upgrade.
        upgrade.stackLimit = 1;
        // The array index matches upgrade.id (210). Keep the two in step so lookups by id find
        // this item.
        upgrades[210] = upgrade;
        gravSensorsUpgrade = upgrade;
    }

    /**
     * Registers a stackable upgrade (limit 3) at index 223. Its icon comes from the ship atlas
     * tile that createOscFighter draws with, not from the upgrade icon atlas.
     */
    public static void registerFighterHangarUpgrade() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 223;
        GameContext game = Game.context;
        upgrade.name = game.activity.getString(R.string.ui_planet_item_upgrade_oscfighterhangar_title);
        upgrade.description = game.activity.getString(R.string.ui_planet_item_upgrade_oscfighterhangar_description);
        upgrade.price = 100000;
        // Level 70 and a price of 100000 are the highest of the three registered upgrades.
        upgrade.level = 70;
        upgrade.iconSize = 16;
        upgrade.icon = game.ui.loadTexture(R.drawable.ship_bomber_atlas);
        float[] iconUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 128, 32, iconUvs);
        upgrade.iconUvs = iconUvs;
        upgrade.category = 3;
        upgrade.stackLimit = 3;
        // Index and id are both 223, which sets the minimum length of upgrades.
        upgrades[223] = upgrade;
        fighterHangarUpgrade = upgrade;
    }

    /**
     * Registers the item at index 201 and stores it in atlasY.
     */
    public static void registerIeaUpgrade() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 201;
        GameContext game = Game.context;
        upgrade.name = game.activity.getString(R.string.ui_planet_item_upgrade_iea_title);
        upgrade.description = game.activity.getString(R.string.ui_planet_item_upgrade_iea_description);
        upgrade.price = 25000;
        upgrade.level = 10;
        upgrade.iconSize = 16;
        upgrade.icon = game.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] iconUvs = new float[12];
        GameUtil.fillTileUvsRows(1, 256, 32, iconUvs);
        upgrade.iconUvs = iconUvs;
        upgrade.category = 3;
        upgrade.stackLimit = 1;
        // Index matches upgrade.id (201).
        upgrades[201] = upgrade;
        atlasY = upgrade;
    }

}
