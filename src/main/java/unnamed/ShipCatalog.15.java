/*
 * Builds the game's fixed catalog entries (commodities, an upgrade item, three ship classes and
 * two weapons). Each factory fills a new object with constant stats, loads textures through
 * Game.state.textures and reads localized text from Game.state.context. Item factories register
 * their result in the shared items array by id; commodities also go into the commodities array by
 * slot. Those arrays must therefore be allocated before any item factory runs, with items longer
 * than 221 and commodities longer than 4. Ship factories return the ShipClass and also keep it in
 * a static field, and weapon factories build one Projectile, cache it in ProjectileHolder and
 * share it across every Weapon they return. steerShip is separate per-frame control logic that
 * turns a ship toward a heading and applies thrust from joystick input.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Only static members are declared and the class is abstract, so every field here is global state
 * shared by all callers.
 */
public abstract class ShipCatalog {
    public static ShopItem catalogItem;
    public static ShopItem fighterHangarUpgrade;
    public static ShopItem marketItem;
    public static SceneSettings baseShipClass;
    public static float[] spriteUvs;
    public static float[] iconUvs;
    public static float[] panelUvs;
    public static ShopItem storeItem;
    public static SceneSettings altShipClass;
    public static Texture spriteTexture;
    public static Texture iconTexture;
    /**
     * Indexed directly by item id, not by a running count: slots 100, 104 and 221 are written
     * below and every other slot is left as it was.
     */
    public static ShopItem[] items;
    /**
     * Indexed by commodity slot: food goes to 0 and luxury to 4, and each slot matches the tile
     * index used for that commodity's icon.
     */
    public static ShopItem[] commodities;
    public static SceneSettings taFrigate;
    public static ShopItem foodCommodity;
    public static ShopItem secondCommodity;
    public static ShopItem thirdCommodity;
    public static ShopItem fourthCommodity;
    public static ShopItem luxuryCommodity;
    public static SceneSettings spareShipClass;
    public static Texture panelTexture;
    public static SceneSettings irohaemCruiser;
    public static SceneSettings irohaemDestroyer;
    public static Texture overlayTexture;
    /**
     * Zero-length constants that can be returned wherever an empty array is needed, since an empty
     * array has no elements to change.
     */
    public static final int[] emptyInts = new int[0];
    public static final Object[] emptyObjects = new Object[0];

    /**
     * Creates the food commodity with id 100. Each call makes a new ShopItem and replaces any
     * earlier one in all three places it is registered.
     */
    public static void createFoodCommodity() {
        ShopItem item = new ShopItem();
        item.id = 100;
        item.title = Game.state.context.getString(R.string.ui_planet_commodity_title_food);
        item.description = Game.state.context.getString(R.string.ui_planet_tradecentre_commodity_description_food);
        item.price = 7000;
        item.unitSize = 10;
        item.iconSize = 20;
        item.atlas = Game.state.textures.load(R.drawable.trading_commodity_atlas);
        // The array is allocated here and filled in place by MathUtil.fillTileUvsRows. The first
        // argument is the only one that differs between the two commodities (0 here, 4 for
        // luxury), and it equals the commodity's slot.
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 64, uvs);
        item.uvs = uvs;
        item.category = 0;
        // The same object is stored in items, commodities and foodCommodity, so a change made
        // through any one of them is visible through the others.
        items[100] = item;
        commodities[0] = item;
        foodCommodity = item;
    }

    /**
     * Each call builds a new ShipClass and overwrites irohaemCruiser, so an instance returned by
     * an earlier call is no longer the one held in the static field.
     */
    public static SceneSettings createCruiserShip() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 57;
        shipClass.typeCode = 777;

        // Label and descriptions.
        shipClass.name = "Iro Cruiser";
        shipClass.classLabel = Game.state.context.getString(R.string.ship_class_label_cruiser);
        shipClass.description = Game.state.context.getString(R.string.ship_description_irohaem_cruiser);

        shipClass.price = 1600000;
        shipClass.faction = 2;
        shipClass.sizeClass = 4;

        shipClass.hullLength = 184;
        shipClass.hullWidth = 92;

        // Exhaust.
        shipClass.exhaustAtlas = Game.state.textures.load(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustFrameX = 128;
        shipClass.exhaustFrameY = 128;
        shipClass.exhaustFrames = 4;
        shipClass.exhaustBlended = true;

        shipClass.spriteSize = 128;
        shipClass.sprite = Game.state.textures.load(R.drawable.ship_irohaem_cruiser);
        shipClass.damageSprite = Game.state.textures.load(R.drawable.ship_irohaem_cruiser_damage);
        shipClass.shieldSprite = Game.state.textures.load(R.drawable.ship_irohaem_cruiser_shields);

        shipClass.hangarBays = 2;
        // Four entries here and in the destroyer, two in the frigate; sectionIndex starts at 0 in
        // every ship.
        shipClass.sectionHealth = new int[]{100, 140, 140, 140};
        shipClass.sectionIndex = 0;
        shipClass.regenRate = 3;

        shipClass.shieldCapacity = 400;
        shipClass.hullCapacity = 500;
        shipClass.rechargeRate = 0.010f;
        shipClass.turnRate = 40;
        shipClass.acceleration = 80;
        shipClass.topSpeed = 300;
        shipClass.handling = 37;
        shipClass.crewSize = 24;
        shipClass.hitRadius = 56;

        shipClass.cargoSpace = 2400;

        // Explosion animation details.
        shipClass.explosionAtlas = Game.state.textures.load(R.drawable.explosion_effect_atlas2);
        shipClass.explosionFrameStart = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 16;

        shipClass.effectCount = 4;
        shipClass.effectMode = 1;

        // A flat array read in four-int records, as the layout shows. Here there are two records,
        // differing in their second value (19 and 20) and their last pair (0,0 and -30,-30); the
        // destroyer has three records and the frigate one.
        shipClass.damageEffects = new int[] {
                128,
                19,
                0, 0,
                128,
                20,
                -30, -30};
        // Five floats per point, eight points in all. They come in pairs mirrored across x = 0 at
        // the same y, e.g. -.19 and +.19 at -.6, and the last three values are the same for every
        // point.
        shipClass.exhaustPoints = new float[]{
                -.19f, -.6f, .50f, 0.25f, 0,
                +.19f, -.6f, .50f, 0.25f, 0,
                -.14f, -.63f, .50f, 0.25f, 0,
                +.14f, -.63f, .50f, 0.25f, 0,
                -.09f, -.63f, .50f, 0.25f, 0,
                +.09f, -.63f, .50f, 0.25f, 0,
                -.04f, -.66f, .50f, 0.25f, 0,
                +.04f, -.66f, .50f, 0.25f, 0,
        };

        // Three floats per point, three points here.
        shipClass.anchorPoints = new float[] {
                0, -36, 50,
                0, 58, 30,
                0, 19, 35,
        };

        shipClass.configurations = new FleetLayout[] {
                new FleetLayout(1, R.string.ship_configuration_standard),
        };
        // Ten entries, which equals the number of weaponMounts rows (60 floats / 6 per row = 10);
        // every ship in this class keeps these two counts equal.
        shipClass.configurations[0].positions = new int[] {10, 10, 10, 10, 24, 24, 24, 24, 45, 45};

        // Six floats per mount. The first value groups mounts (0, 1, 2), and rows come in mirror
        // pairs where the second and fifth values flip sign together, e.g. 0,11,66,0,-30,210 and
        // 0,-11,66,0,30,210.
        shipClass.weaponMounts = new float[] {
                0, 11, 66, 0, -30, 210,
                0, -11, 66, 0, 30, 210,
                0, 0, 28, 0, 0, 210,
                0, 0, -61, 0, 0, 330,
                1, 18, 43, 0, -45, 180,
                1, -18, 43, 0, 45, 180,
                1, 21, -1, 0, -45, 180,
                1, -21, -1, 0, 45, 180,
                2, 25, -29, 0, -45, 120,
                2, -25, -29, 0, 45, 120,
        };

        shipClass.mass = 340;
        shipClass.inertia = 5;

        // The returned object is also kept here as the shared cruiser definition.
        irohaemCruiser = shipClass;
        return shipClass;
    }

    /**
     * Creates the upgrade item with id 221. Unlike the commodities it sets upgradeType and is
     * registered only in items, not in commodities.
     */
    public static void createHangarUpgrade() {
        ShopItem item = new ShopItem();
        item.id = 221;
        item.title = Game.state.context.getString(R.string.ui_planet_item_upgrade_tafighterhangar_title);
        item.description = Game.state.context.getString(R.string.ui_planet_item_upgrade_tafighterhangar_description);
        item.price = 100000;
        item.unitSize = 70;
        item.iconSize = 16;
        // The icon comes from a ship atlas, not the commodity atlas, and its UV helper call uses
        // different dimensions (128, 32) from the commodity calls.
        item.atlas = Game.state.textures.load(R.drawable.ship_bomber_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(1, 128, 32, uvs);
        item.uvs = uvs;
        item.category = 3;
        item.upgradeType = 3;
        items[221] = item;
        fighterHangarUpgrade = item;
    }

    /**
     * Returns a new Weapon on every call, but the Projectile is built only on the first call and
     * shared. A change to the projectile's fields therefore affects every primary weapon already
     * handed out.
     */
    public static Weapon createPrimaryWeapon() {
        Weapon weapon = new Weapon();
        weapon.mountType = 0;
        weapon.weaponClass = 2;
        // Lazy creation: everything inside this block runs once, while
        // ProjectileHolder.primaryProjectile is still null.
        if (Projectile.primaryProjectile == null) {
            Projectile.primaryProjectile = new Projectile();
            Projectile.primaryProjectile.atlas = Game.state.textures.load(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(15, 512, 64, uvs);
            Projectile.primaryProjectile.uvs = uvs;
            Projectile.primaryProjectile.frameCount = 3;
            Projectile.primaryProjectile.size = 32;
            Projectile.primaryProjectile.lifetime = 1800L;
            Projectile.primaryProjectile.damage = 600;
            Projectile.primaryProjectile.speed = 330;
            Projectile.primaryProjectile.id = 47;
            Projectile.primaryProjectile.hitWidth = 27;
            Projectile.primaryProjectile.hitHeight = 24;
            Projectile.primaryProjectile.spinRate = 2;
            Projectile.primaryProjectile.drift = 2;

            Projectile.primaryProjectile.impactRadius = 7;

            Projectile.primaryProjectile.explosionAtlas = Game.state.textures.load(R.drawable.explosion_effect_atlas2);
            Projectile.primaryProjectile.explosionFrameStart = 448;
            Projectile.primaryProjectile.explosionFrames = 8;
            Projectile.primaryProjectile.explosionSize = 24;

            Projectile.primaryProjectile.hasGlow = true;
            Projectile.primaryProjectile.glowType = 2;

            Projectile.primaryProjectile.glowTexture = Game.state.textures.load(R.drawable.greyglow);
            Projectile.primaryProjectile.glowSize = 64;
            Projectile.primaryProjectile.glowFrame = 0;

            // Precalculate the distance travelled over the lifetime.
            Projectile.primaryProjectile.range = (Projectile.primaryProjectile.lifetime / 1000.0f) * Projectile.primaryProjectile.speed;
        }
        // Attached after the null check so both the first and later calls get the same cached
        // instance.
        weapon.projectile = Projectile.primaryProjectile;

        weapon.atlas = Game.state.textures.load(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frame = 31;
        weapon.spriteSize = 32;

        weapon.fireDelay = 200;
        weapon.reloadDelay = 100;

        weapon.muzzleOffset = 26;
        weapon.rotationSpeed = 36;
        weapon.shotsFired = 3;
        // The secondary weapon uses 4000 here and otherwise mirrors this sequence of settings.
        weapon.shotIndex = 3000;

        // Effect animation atlas and frames.
        weapon.effectAtlas = Game.state.textures.load(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 64;
        weapon.effectFrame = 61;
        weapon.effectFrameCount = 2;
        weapon.effectDuration = 70;

        return weapon;
    }

    /**
     * Turns the ship toward the target heading and applies thrust or braking from the joystick input.
     */
    public static void steerShip(ShipEntity ship, int joyAxis0, float targetHeading, boolean fireSecondary, boolean joyAxis1Forward) {
        // Set to true only when the heading error lies strictly between -5 and 5. It gates the
        // thrust block at the end, unless joyAxis1Forward overrides it.
        boolean avgHeadBetweenAxes;

        float xx = ship.transform.rotation;
        // A signed difference whose sign picks the turn direction below: negative turns by
        // subtracting from rotation, positive by adding.
        float diffAngle = GameUtil.angleDifference(targetHeading, xx);

        // Per-frame turn step scaled by the clock's frameFactor. Braking multiplies it by 0.3 and
        // a running slow timer by a further 0.6, so with turnRate 10 and frameFactor 1 a braking,
        // slowed ship turns 10 × 0.3 × 0.6 = 1.8.
        float h = ship.drive.turnRate * Game.state.clock.frameFactor;
        // When not braking, the exhaust is stopped at the start of every frame (unless the drive
        // is dead). Thrust below restarts it, so it stays visible only on frames where thrust is
        // actually applied.
        if (ship.drive.braking == false) {
            if (ship.drive.dead == false)
                ship.stopExhaust();
        } else {
            // If braking, slow the turn rate down.
            h *= 0.3f;
        }

        if (ship.slowTimer > 0) h *= 0.6f;

        // A large error of at least 5 either way gets a full step. When not braking, speed is also
        // zeroed, so the ship cannot move forward while turning hard.
        if (diffAngle <= -5.0f) {
            ship.transform.rotation -= h;
            avgHeadBetweenAxes = false;
            if (ship.drive.braking == false) ship.drive.speed = 0;
        } else if (diffAngle >= 5.0f) {
            ship.transform.rotation += h;
            avgHeadBetweenAxes = false;
            if (ship.drive.braking == false) ship.drive.speed = 0;
        } else {
            // Within the 5-unit band the step is halved, and below 0.5 no rotation is applied at
            // all. This dead zone keeps the ship from stepping back and forth across the target
            // heading.
            avgHeadBetweenAxes = true;
            if (diffAngle <= -0.5) ship.transform.rotation -= (h / 2.0f);
            else if (diffAngle >= 0.5) ship.transform.rotation += (h / 2.0f);
        }

        // A centred stick stops the ship, unless it is braking or cruise control is on.
        if (joyAxis0 == 0) {
            if (ship.drive.braking == false) {
                if (ship.cruiseControl == false)
                    ship.drive.speed = 0;
            }
        }

        // Thrust and the secondary action happen only when the heading is aligned or the forward
        // flag is set.
        if (avgHeadBetweenAxes == true || joyAxis1Forward == true) {
            // Reversing also requires not braking, whereas accelerating below does not check
            // braking. Any forward speed is zeroed first, so the reverse starts from rest.
            if (joyAxis0 == -1 && ship.drive.braking == false) {
                // Decelerate.
                if (ship.drive.speed > 0) ship.drive.speed = 0;
                ship.drive.decelerate();
                if (ship.drive.dead == false) ship.startExhaust();
            } else if (joyAxis0 == 1) {
                // Accelerate.
                if (ship.drive.speed < 0) ship.drive.speed = 0;
                ship.drive.applyThrust();
                if (ship.drive.dead == false) ship.startExhaust();
            }

            // Runs only when fireSecondary is set, the drive reports ready and the alignment gate
            // above has passed.
            if (fireSecondary == true && ship.drive.isReady() == true) {
                ship.drive.crash();
            }
        }
    }

    /**
     * Luxury commodity with id 104 in slot 4. It follows the food factory step for step, differing
     * only in text, price (20000 against 7000) and icon tile.
     */
    public static void createLuxuryCommodity() {
        ShopItem item = new ShopItem();
        item.id = 104;
        item.title = Game.state.context.getString(R.string.ui_planet_commodity_title_luxury);
        item.description = Game.state.context.getString(R.string.ui_planet_tradecentre_commodity_description_luxury);
        item.price = 20000;
        item.unitSize = 10;
        item.iconSize = 20;
        item.atlas = Game.state.textures.load(R.drawable.trading_commodity_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(4, 256, 64, uvs);
        item.uvs = uvs;
        item.category = 0;
        items[104] = item;
        commodities[4] = item;
        luxuryCommodity = item;
    }

    /**
     * Builds the destroyer and overwrites irohaemDestroyer on each call. hangarBays is never
     * assigned here, so it keeps whatever value ShipClass starts with.
     */
    public static SceneSettings createDestroyerShip() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 58;
        shipClass.typeCode = 697;

        // Label and descriptions.
        shipClass.name = "Iro Destroyer";
        shipClass.classLabel = Game.state.context.getString(R.string.ship_class_label_destroyer);
        shipClass.description = Game.state.context.getString(R.string.ship_description_irohaem_destroyer);

        shipClass.price = 900000;
        shipClass.faction = 2;
        shipClass.sizeClass = 3;

        shipClass.hullLength = 96;
        shipClass.hullWidth = 56;

        // Exhaust.
        shipClass.exhaustAtlas = Game.state.textures.load(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustFrameX = 128;
        shipClass.exhaustFrameY = 128;
        shipClass.exhaustFrames = 4;
        shipClass.exhaustBlended = true;

        shipClass.spriteSize = 64;
        shipClass.sprite = Game.state.textures.load(R.drawable.ship_irohaem_destroyer);
        shipClass.damageSprite = Game.state.textures.load(R.drawable.ship_irohaem_destroyer_damage);
        shipClass.shieldSprite = Game.state.textures.load(R.drawable.ship_irohaem_destroyer_shields);

        // Four sections like the cruiser, with lower values.
        shipClass.sectionHealth = new int[]{90, 120, 120, 120};
        shipClass.sectionIndex = 0;
        shipClass.regenRate = 3;

        shipClass.shieldCapacity = 250;
        shipClass.hullCapacity = 310;
        shipClass.rechargeRate = 0.012f;

        shipClass.turnRate = 52;
        shipClass.acceleration = 40;
        shipClass.topSpeed = 180;
        shipClass.handling = 45;
        shipClass.crewSize = 15;
        shipClass.hitRadius = 50;

        shipClass.cargoSpace = 2000;

        // Explosion animation details.
        shipClass.explosionAtlas = Game.state.textures.load(R.drawable.explosion_effect_atlas2);
        shipClass.explosionFrameStart = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 16;

        shipClass.effectCount = 2;
        shipClass.effectMode = 1;

        // Three four-int records: effects 21, 22 and 23, at offsets 0,0, then 10,20, then 0,-30.
        shipClass.damageEffects = new int[] {
                128,
                21,
                0, 0,
                128,
                22,
                10, 20,
                128,
                23,
                0, -30,
        };
        // Six mirrored points of five floats each, sitting slightly further back in y than the
        // cruiser's.
        shipClass.exhaustPoints = new float[] {
                -.26f, -.64f, .80f, 0.4f, 0,
                +.26f, -.64f, .80f, 0.4f, 0,
                -.16f, -.67f, .80f, 0.4f, 0,
                +.16f, -.67f, .80f, 0.4f, 0,
                -.06f, -.70f, .80f, 0.4f, 0,
                +.06f, -.70f, .80f, 0.4f, 0,

        };

        shipClass.anchorPoints = new float[] {
                0, -17, 30,
                0, 17, 30,
        };

        shipClass.configurations = new FleetLayout[] {
                new FleetLayout(1, R.string.ship_configuration_standard),
        };
        // Three positions matching the three mounts (18 floats / 6).
        shipClass.configurations[0].positions = new int[] {24, 24, 45};
        shipClass.weaponMounts = new float[] {
                1, 18, 1, 0, -45, 180,
                1, -18, 1, 0, 45, 180,
                2, 0, -19, 0, 0, 120
        };

        shipClass.mass = 160;
        shipClass.inertia = 3;

        irohaemDestroyer = shipClass;
        return shipClass;
    }

    /**
     * Builds the frigate and stores it in taFrigate. It is the only ship here that sets
     * unlockLevel, unlockTier and engineEffects, and it turns exhaust blending off.
     */
    public static SceneSettings createFrigateShip() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 49;
        shipClass.typeCode = 11;

        // Label and descriptions.
        shipClass.name = "T.A. Frigate";
        shipClass.classLabel = Game.state.context.getString(R.string.ship_class_label_frigate);
        shipClass.description = Game.state.context.getString(R.string.ship_description_ta_frigate);

        shipClass.price = 360000;
        shipClass.unlockLevel = 3;
        shipClass.unlockTier = 2;
        shipClass.faction = 1;
        shipClass.sizeClass = 2;

        shipClass.hullLength = 90;
        shipClass.hullWidth = 40;

        // Exhaust.
        shipClass.exhaustAtlas = Game.state.textures.load(R.drawable.ship_exhaust_atlas_1);
        // Its exhaust frames are read from x 384 rather than 128, still in the same atlas.
        shipClass.exhaustFrameX = 384;
        shipClass.exhaustFrameY = 128;
        shipClass.exhaustFrames = 4;
        shipClass.exhaustBlended = false;

        shipClass.spriteSize = 64;
        shipClass.sprite = Game.state.textures.load(R.drawable.ship_ta_frigate);
        shipClass.damageSprite = Game.state.textures.load(R.drawable.ship_ta_frigate_damage);
        shipClass.shieldSprite = Game.state.textures.load(R.drawable.ship_ta_frigate_shields);

        shipClass.hangarBays = 0;
        // Two sections instead of four, and regenRate is 0.
        shipClass.sectionHealth = new int[]{50, 70};
        shipClass.sectionIndex = 0;
        shipClass.regenRate = 0;

        shipClass.shieldCapacity = 125;
        shipClass.hullCapacity = 170;
        shipClass.rechargeRate = 0.022f;

        shipClass.turnRate = 80;
        shipClass.acceleration = 30;
        shipClass.topSpeed = 80;
        shipClass.handling = 60;
        shipClass.crewSize = 8;
        shipClass.hitRadius = 45;

        shipClass.cargoSpace = 1500;

        // Explosion animation details.
        shipClass.explosionAtlas = Game.state.textures.load(R.drawable.explosion_effect_atlas2);
        shipClass.explosionFrameStart = 256;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 16;

        shipClass.effectCount = 3;
        shipClass.effectMode = 0;

        shipClass.damageEffects = new int[] {
                32,
                36,
                0, -30,
        };

        // Same four-int record layout as damageEffects: one record with 64, 117 and offset 0,30.
        shipClass.engineEffects = new int[] {
                64,
                117,
                0, 30,
        };

        // Three points; the middle one at x 0 sits slightly further back than the side pair.
        shipClass.exhaustPoints = new float[] {
                -.08f, -.80f, .70f, 0.44f, 0,
                +.083f, -.80f, .70f, 0.44f, 0,
                .00f, -.83f, .70f, 0.44f, 0,
        };

        shipClass.anchorPoints = new float[] {
                0, 22, 12,
                0, 0, 15,
                0, -15, 20
        };

        shipClass.configurations = new FleetLayout[] {
                new FleetLayout(1, R.string.ship_configuration_standard),
        };
        // Five positions for the five mounts (30 floats / 6); every mount is in group 0 with the
        // same last value, 210.
        shipClass.configurations[0].positions = new int[] {4, 4, 4, 4, 4};

        shipClass.weaponMounts = new float[] {
                0, 0, 22, 0, 0, 210,
                0, -12, -8, 0, 0, 210,
                0, 12, -8, 0, 0, 210,
                0, 0, -5, 0, 0, 210,
                0, 0, -28, 0, 0, 210
        };

        shipClass.mass = 60;
        shipClass.inertia = (float) 1.75;

        // Set globals.
        taFrigate = shipClass;
        return shipClass;
    }

    /**
     * Same lazy pattern as the primary weapon: ProjectileHolder.secondaryProjectile is created
     * once and shared by every weapon this returns.
     */
    public static Weapon createSecondaryWeapon() {
        Weapon weapon = new Weapon();
        weapon.mountType = 0;
        weapon.weaponClass = 2;

        if (Projectile.secondaryProjectile == null) {
            Projectile.secondaryProjectile = new Projectile();
            Projectile.secondaryProjectile.atlas = Game.state.textures.load(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(13, 512, 64, uvs);
            Projectile.secondaryProjectile.uvs = uvs;
            Projectile.secondaryProjectile.frameCount = 3;
            Projectile.secondaryProjectile.size = 32;
            // With speed 390, the range below works out to 1700 / 1000 × 390 = 663, longer than
            // the primary's 594 despite the shorter lifetime.
            Projectile.secondaryProjectile.lifetime = 1700;
            Projectile.secondaryProjectile.damage = 400;
            Projectile.secondaryProjectile.speed = 390;
            Projectile.secondaryProjectile.id = 48;
            Projectile.secondaryProjectile.hitWidth = 36;
            Projectile.secondaryProjectile.hitHeight = 36;
            Projectile.secondaryProjectile.spinRate = 0;
            Projectile.secondaryProjectile.drift = 4;

            Projectile.secondaryProjectile.impactRadius = 10;

            Projectile.secondaryProjectile.explosionAtlas = Game.state.textures.load(R.drawable.explosion_effect_atlas2);
            Projectile.secondaryProjectile.explosionFrameStart = 128;
            Projectile.secondaryProjectile.explosionFrames = 8;
            Projectile.secondaryProjectile.explosionSize = 32;

            Projectile.secondaryProjectile.hasGlow = true;
            // Glow type 1 with glowFrame 128, while the primary uses type 2 with frame 0, both
            // drawn from the same glow texture.
            Projectile.secondaryProjectile.glowType = 1;

            Projectile.secondaryProjectile.glowTexture = Game.state.textures.load(R.drawable.greyglow);
            Projectile.secondaryProjectile.glowSize = 64;
            Projectile.secondaryProjectile.glowFrame = 128;

            // Precalculate the distance travelled over the lifetime.
            Projectile.secondaryProjectile.range = (Projectile.secondaryProjectile.lifetime / 1000.0f) * Projectile.secondaryProjectile.speed;
        }
        weapon.projectile = Projectile.secondaryProjectile;

        weapon.atlas = Game.state.textures.load(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frame = 32;
        weapon.spriteSize = 32;

        weapon.fireDelay = 180;
        weapon.reloadDelay = 100;

        weapon.muzzleOffset = 16;
        weapon.rotationSpeed = 55;
        // Only this weapon sets isLocked and lockDuration. The primary leaves them at the Weapon
        // defaults.
        weapon.isLocked = true;
        weapon.lockDuration = 200;
        weapon.shotsFired = 3;
        weapon.shotIndex = 4000;

        // Effect animation atlas and frames.
        weapon.effectAtlas = Game.state.textures.load(R.drawable.weapons_largefx_atlas2);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 128;
        weapon.effectFrame = 0;
        weapon.effectFrameCount = 4;
        weapon.effectDuration = 60;

        return weapon;
    }
}
