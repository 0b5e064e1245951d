/*
 * Builds and caches the game's static catalog data. Factory methods assemble fully populated
 * ShipClass and Weapon definitions from fixed numbers, string resources and textures loaded
 * through Game.context, and store the ship classes in public static fields so later code can read
 * them without rebuilding. The weapon factories create a shared projectile DrawState in
 * ProjectileHolder on their first call and hand that same instance to every weapon they make
 * afterwards. computeShipRating turns a live Ship's modules, shield, hull, sector damage and power
 * progress into one float score, and countSlots looks up a save-state value for a shop item. Every
 * factory reads Game.context.activity and Game.context.ui, so none can run before that context
 * exists.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {

    /**
     * Shared zero-length array that callers can reuse instead of allocating new empty arrays; with
     * length zero it has no elements to change.
     */
    public static final Object[] emptyObjects = new Object[0];

    /**
     * Cached ship classes. createBruiser, createMerlin and createVoidInterdictor each overwrite
     * their matching field (bruiserShip, merlinShip, voidInterdictorRef) with a new instance on
     * every call, so each field holds whatever the latest call built.
     */
    public static SceneSettings conveyorShipTemplate;
    public static SceneSettings bomberShipType;
    public static SceneSettings bomberSpec;
    public static SceneSettings bruiserShip;
    public static SceneSettings merlinShip;
    public static SceneSettings raiderShip;
    public static SceneSettings cruiserShip;
    public static SceneSettings voidInterdictorRef;

    /**
     * Shop item references used as lookup targets, for example by countSlots, which returns 0 when
     * the item it is given is still null.
     */
    public static ShopItem foodCommodity;
    public static ShopItem shieldDomeItem;
    public static ShopItem shieldShellItem;
    public static ShopItem heavyShieldShellItem;
    public static ShopItem alienMetalItem;
    public static ShopItem sunlanceItem;
    public static ShopItem shieldEmitterItem;

    public static Texture meshTexture;
    public static Texture characterAtlas2Sprite;
    public static Texture secondaryMeshTexture;
    public static Texture ambientTexture;
    public static Texture characterAtlas3Sprite;

    public static float[] beamCoords;
    public static float[] characterAtlas2Uvs;
    public static float[] characterAtlas3Uvs;
    public static float[] mountLayout;
    public static float[] secondaryMountLayout;

    /**
     * Scores a ship by adding bonuses for modules, shield, hull, sector damage and power, with
     * most weights scaled by shipType.flags. Example: 3 modules, flags 2, full shield, hull at
     * 0.8, sectorDamage {50, 150} and power at 0.5. The sum is 3 + 4 + 6 = 13, the sector average
     * of 100 becomes 1, the rating is 14, and the power bonus of 2 gives 16.
     */
    public static float computeShipRating(ShipEntity ship) {
        int sectorIndex = 0;
        // Null or inactive ships score zero before ship.ai, stats or powerSystem is read, so
        // callers can pass dead slots without a guard of their own.
        if (ship == null || !ship.active) {
            return 0.0f;
        }

        int weaponCount = 0;
        float sum = 0;

        // Each non-null module slot adds exactly 1, because Math.min(1, 5) is always 1; empty
        // slots add nothing.
        for(weaponCount = 0; weaponCount < ship.ai.modules.length; ++weaponCount) {
            if (ship.ai.modules[weaponCount] != null) {
                sum += (float) Math.min(1, 5);
            }
        }

        // Shield fraction bands: above 0.75 gives twice flags and above 0.25 gives flags. From
        // just above 0 up to 0.25 gives nothing, and 0 or below costs a flat 2 regardless of
        // flags.
        double health = ship.stats.shieldEnergy / ship.stats.maxShield;
        if (health > 0.75) {
            sum += (float) (ship.shipType.flags * 2);
        } else if (health > 0.25) {
            sum += (float) ship.shipType.flags;
        } else if (health <= 0.0) {
            sum -= 2.0f;
        }

        // The hull bands reuse the same local. Above 0.95 gives four times flags, above 0.75 three
        // times and above 0.5 twice. Anything at or below 0.5 adds nothing, with no penalty,
        // unlike the shield.
        health = ship.stats.hull / ship.stats.maxHull;
        if (health > 0.95) {
            sum += (float) (ship.shipType.flags * 4);
        } else if (health > 0.75) {
            sum += (float) (ship.shipType.flags * 3);
        } else if (health > 0.5) {
            sum += (float) (ship.shipType.flags * 2);
        }

        float rating = 0;

        // Averages sectorDamage and scales it down by 100, so an average of 100 contributes 1
        // point. An empty array makes the average 0f / 0, which is NaN in Java float arithmetic
        // and carries through to the return value.
        for(sectorIndex = 0; sectorIndex < ship.stats.sectorDamage.length; ++sectorIndex) {
            rating += ship.stats.sectorDamage[sectorIndex];
        }

        rating /= ship.stats.sectorDamage.length;
        rating /= 100.0f;
        // The module, shield and hull bonuses are added only after the sector average has been
        // divided, so the /100 scaling applies to the damage term alone.
        rating += sum;

        // Power bands are applied to rating directly. Above 0.75 gives twice flags, above 0.45
        // gives flags and below 0.1 subtracts flags; 0.1 through 0.45 leaves the score unchanged.
        health = ship.powerSystem.progress / ship.powerSystem.maxProgress;
        if (health > 0.75) {
            rating += (float) (ship.shipType.flags * 2);
        } else if (health > 0.45) {
            rating += (float) ship.shipType.flags;
        } else if (health < 0.1) {
            rating -= (float) ship.shipType.flags;
        }

        return rating;
    }

    /**
     * Returns 0 for a null item without reading saveState. Otherwise it passes the save's item
     * list, the item's id and the caller's index straight to findEntryValue and returns that
     * result unchanged.
     */
    public static int countSlots(ShopItem target, SaveState saveState, int index) {
        if (target == null) {
            return 0;
        } else {
            return findEntryValue(saveState.items, target.id, index);
        }
    }

    /**
     * Builds the Bruiser frigate definition, loads its exhaust, hull, damage, shield and explosion
     * textures, stores it in bruiserShip and returns it. Each call allocates a new ShipClass and
     * loads the textures again through Game.context.ui.
     */
    public static SceneSettings createBruiser() {
        SceneSettings shipType = new SceneSettings();
        shipType.typeId = 13;
        shipType.classId = 68;
        shipType.name = "Bruiser";
        // Label and description are resolved to plain Strings once, at build time, so an existing
        // ShipClass keeps the text that was current when it was made.
        shipType.classLabel = Game.context.activity.getString(R.string.ship_class_label_frigate);
        shipType.description = Game.context.activity.getString(R.string.ship_description_bruiser);
        shipType.price = 252000;
        shipType.sizeClass = 1;
        shipType.category = 2;
        shipType.maxSpeed = 50;
        shipType.cargoCapacity = 36;
        shipType.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        shipType.exhaustWidth = 128;
        shipType.exhaustHeight = 128;
        shipType.exhaustFrames = 4;
        shipType.crewCount = 32;
        shipType.hullTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_bruiser);
        shipType.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_bruiser_damage);
        shipType.shieldTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_bruiser_shields);
        shipType.variant = 1;
        shipType.subsystemSlots = new int[]{60, 70};
        shipType.shieldType = 0;
        shipType.evasion = 0.0f;
        shipType.maxArmour = 100.0f;
        shipType.baseHull = 100.0f;
        shipType.turnRate = 0.02f;
        shipType.maxThrust = 72.0f;
        shipType.thrustBoost = 20.0f;
        shipType.boostLimit = 50.0f;
        shipType.brakeRate = 65.0f;
        shipType.pulseCount = 8;
        shipType.pulseRate = 35.0f;
        shipType.maxFuel = 1500;
        shipType.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipType.explosionSize = 64;
        shipType.explosionFrames = 8;
        shipType.explosionScale = 12.0f;
        shipType.defaultConfigIndex = 0;
        shipType.lockedIndex = -1;
        // Engine offsets are laid out in groups of five floats, one group per engine. The two
        // groups here differ only in the sign of the first value (0.1 and -0.1), which gives a
        // mirrored pair.
        shipType.engineOffsets = new float[10];
        shipType.engineOffsets[0] = 0.1f;
        shipType.engineOffsets[1] = -0.95f;
        shipType.engineOffsets[2] = 1.5f;
        shipType.engineOffsets[3] = 0.6f;
        shipType.engineOffsets[4] = 0.0f;
        shipType.engineOffsets[5] = -0.1f;
        shipType.engineOffsets[6] = -0.95f;
        shipType.engineOffsets[7] = 1.5f;
        shipType.engineOffsets[8] = 0.6f;
        shipType.engineOffsets[9] = 0.0f;
        // Turret offsets come in triples, so these six values describe two turret positions.
        shipType.turretOffsets = new float[]{0.0f, 15.0f, 9.0f, 0.0f, -2.0f, 18.0f};
        // Eight configurations share one ship. Index 0 is built with constructor argument 5 and
        // the rest with 7, and each configuration gets a single mount id.
        shipType.configurations = new FleetLayout[8];

        FleetLayout configuration = shipType.configurations[0] = new FleetLayout(5, R.string.ship_configuration_standard);
        configuration.mountIds = new int[]{11};

        configuration = shipType.configurations[1] = new FleetLayout(7, R.string.ship_configuration_mining);
        configuration.mountIds = new int[]{27};

        configuration = shipType.configurations[2] = new FleetLayout(7, R.string.ship_configuration_low_energy);
        configuration.mountIds = new int[]{22};

        configuration = shipType.configurations[3] = new FleetLayout(7, R.string.ship_configuration_standard);
        configuration.mountIds = new int[]{21};

        configuration = shipType.configurations[4] = new FleetLayout(7, R.string.ship_configuration_nonstandard);
        configuration.mountIds = new int[]{13};
        // Writing slotTypes[4] relies on the ShipConfiguration constructor having already
        // allocated slotTypes with at least five entries; otherwise this line throws.
        configuration.slotTypes[4] = 37;

        configuration = shipType.configurations[5] = new FleetLayout(7, R.string.ship_configuration_nonstandard);
        configuration.mountIds = new int[]{14};

        configuration = shipType.configurations[6] = new FleetLayout(7, R.string.ship_configuration_nonstandard);
        configuration.mountIds = new int[]{18};

        // Same label and mount id as configuration 2. The only difference is the slotTypes[6]
        // override below, which needs slotTypes to have at least seven entries.
        configuration = shipType.configurations[7] = new FleetLayout(7, R.string.ship_configuration_low_energy);
        configuration.mountIds = new int[]{22};
        configuration.slotTypes[6] = 48;

        // One group of six animation values, matching the single mount id each configuration
        // carries.
        shipType.animationKeys = new float[6];
        shipType.animationKeys[0] = 1.0f;
        shipType.animationKeys[1] = 0.0f;
        shipType.animationKeys[2] = -4.0f;
        shipType.animationKeys[3] = 0.0f;
        shipType.animationKeys[4] = 0.0f;
        shipType.animationKeys[5] = 30.0f;

        shipType.cruiseSpeed = 70.0f;
        shipType.acceleration = 0.5f;
        bruiserShip = shipType;
        return shipType;
    }

    /**
     * Builds the Merlin strikecraft, stores it in merlinShip and returns it. Its hull is a tile in
     * a shared atlas, so hullUvs is filled for it, and damageTexture is explicitly left null.
     */
    public static SceneSettings createMerlin() {
        SceneSettings shipType = new SceneSettings();
        shipType.typeId = 87;
        shipType.classId = 3;
        shipType.name = "Merlin";
        shipType.classLabel = Game.context.activity.getString(R.string.ship_class_label_strikecraft);
        shipType.description = Game.context.activity.getString(R.string.ship_description_strikecraft);
        shipType.price = 12000;
        shipType.isStrikecraft = true;
        shipType.sizeClass = 0;
        shipType.category = 0;
        shipType.maxSpeed = 25;
        shipType.cargoCapacity = 20; // cargo capacity
        shipType.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        shipType.exhaustWidth = 256;
        shipType.exhaustHeight = 128;
        shipType.exhaustFrames = 4;
        shipType.crewCount = 16;
        shipType.hullTexture = Game.context.ui.loadTexture(R.drawable.ship_bomber_atlas);
        // The twelve floats must be allocated before fillTileUvsRows writes into them; the
        // projectile presets below use the same pattern.
        shipType.hullUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 128, 32, shipType.hullUvs);
        shipType.damageTexture = null;
        shipType.shieldTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
        shipType.variant = 0;
        shipType.subsystemSlots = new int[]{0};
        shipType.shieldType = 0;
        shipType.evasion = 0.0f;
        shipType.maxArmour = 24.0f;
        shipType.baseHull = 0.0f;
        shipType.turnRate = 0.06f;
        shipType.maxThrust = 155.0f;
        shipType.thrustBoost = 0.0f;
        shipType.boostLimit = 10.0f;
        shipType.brakeRate = 120.0f;
        shipType.pulseCount = 0;
        shipType.pulseRate = 0.0f;
        shipType.maxFuel = 1000;
        shipType.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipType.explosionSize = 64;
        shipType.explosionFrames = 8;
        shipType.explosionScale = 8.0f;
        shipType.defaultConfigIndex = 1;
        // A single five-float engine group centred on x = 0; the turret array below likewise holds
        // a single triple.
        shipType.engineOffsets = new float[5];
        shipType.engineOffsets[0] = 0.0f;
        shipType.engineOffsets[1] = -1.0f;
        shipType.engineOffsets[2] = 2.8f;
        shipType.engineOffsets[3] = 1.2f;
        shipType.engineOffsets[4] = 0.0f;
        shipType.turretOffsets = new float[]{0.0f, 0.0f, 12.0f};
        shipType.configurations = new FleetLayout[1];
        shipType.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        shipType.configurations[0].mountIds = new int[]{2};

        // All six animation values are zero, forming one group for the single mount id 2.
        shipType.animationKeys = new float[6];
        shipType.animationKeys[0] = 0.0f;
        shipType.animationKeys[1] = 0.0f;
        shipType.animationKeys[2] = 0.0f;
        shipType.animationKeys[3] = 0.0f;
        shipType.animationKeys[4] = 0.0f;
        shipType.animationKeys[5] = 0.0f;

        shipType.cruiseSpeed = 20.0f;
        shipType.acceleration = 2.0f;
        merlinShip = shipType;
        return shipType;
    }

    /**
     * Builds the Void Interdictor, stores it in voidInterdictorRef and returns it. It is the only
     * definition here flagged isCapital, and it carries the largest engine, turret, mount and
     * animation arrays.
     */
    public static SceneSettings createVoidInterdictor() {
        SceneSettings shipType = new SceneSettings();
        shipType.typeId = 66;
        shipType.classId = 127;
        shipType.name = "Void Interdictor";
        shipType.classLabel = Game.context.activity.getString(R.string.ship_class_label_capitalship);
        shipType.description = Game.context.activity.getString(R.string.ship_description_voidraider_battlecruiser);
        shipType.price = 2600000;
        shipType.sizeClass = 2;
        shipType.category = 5;
        shipType.maxSpeed = 174;
        shipType.cargoCapacity = 100;
        shipType.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        shipType.exhaustWidth = 256;
        shipType.exhaustHeight = 128;
        shipType.exhaustFrames = 4;
        shipType.isCapital = true;
        shipType.crewCount = 128;
        shipType.hullTexture = Game.context.ui.loadTexture(R.drawable.ship_vr_battlecruiser_interdictor);
        shipType.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_vr_battlecruiser_damage);
        shipType.shieldTexture = Game.context.ui.loadTexture(R.drawable.ship_vr_battlecruiser_shields);
        shipType.variant = 2;
        // subsystem slots
        shipType.subsystemSlots = new int[]{75, 100, 100, 100};
        shipType.shieldType = 0;
        shipType.evasion = 2.0f;
        shipType.maxArmour = 450.0f;
        shipType.baseHull = 750.0f;
        shipType.turnRate = 0.02f;
        shipType.maxThrust = 28.0f;
        shipType.thrustBoost = 150.0f;
        shipType.boostLimit = 340.0f;
        shipType.brakeRate = 24.0f;
        shipType.pulseCount = 60;
        shipType.pulseRate = 60.0f;
        shipType.maxFuel = 2600;
        shipType.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipType.explosionSize = 64;
        shipType.explosionFrames = 8;
        shipType.explosionScale = 16.0f;
        shipType.defaultConfigIndex = 5;
        // Fifty floats form ten five-float engine groups arranged as mirrored pairs. On each side
        // x steps inward through 0.24, 0.19, 0.14, 0.09 and 0.04 while y moves back from -0.65 to
        // -0.74, and the other three values stay 0.4, 0.25 and 0.0.
        shipType.engineOffsets = new float[50];
        shipType.engineOffsets[0] = -0.24f;
        shipType.engineOffsets[1] = -0.65f;
        shipType.engineOffsets[2] = 0.4f;
        shipType.engineOffsets[3] = 0.25f;
        shipType.engineOffsets[4] = 0.0f;
        shipType.engineOffsets[5] = 0.24f;
        shipType.engineOffsets[6] = -0.65f;
        shipType.engineOffsets[7] = 0.4f;
        shipType.engineOffsets[8] = 0.25f;
        shipType.engineOffsets[9] = 0.0f;
        shipType.engineOffsets[10] = -0.19f;
        shipType.engineOffsets[11] = -0.68f;
        shipType.engineOffsets[12] = 0.4f;
        shipType.engineOffsets[13] = 0.25f;
        shipType.engineOffsets[14] = 0.0f;
        shipType.engineOffsets[15] = 0.19f;
        shipType.engineOffsets[16] = -0.68f;
        shipType.engineOffsets[17] = 0.4f;
        shipType.engineOffsets[18] = 0.25f;
        shipType.engineOffsets[19] = 0.0f;
        shipType.engineOffsets[20] = -0.14f;
        shipType.engineOffsets[21] = -0.7f;
        shipType.engineOffsets[22] = 0.4f;
        shipType.engineOffsets[23] = 0.25f;
        shipType.engineOffsets[24] = 0.0f;
        shipType.engineOffsets[25] = 0.14f;
        shipType.engineOffsets[26] = -0.7f;
        shipType.engineOffsets[27] = 0.4f;
        shipType.engineOffsets[28] = 0.25f;
        shipType.engineOffsets[29] = 0.0f;
        shipType.engineOffsets[30] = -0.09f;
        shipType.engineOffsets[31] = -0.72f;
        shipType.engineOffsets[32] = 0.4f;
        shipType.engineOffsets[33] = 0.25f;
        shipType.engineOffsets[34] = 0.0f;
        shipType.engineOffsets[35] = 0.09f;
        shipType.engineOffsets[36] = -0.72f;
        shipType.engineOffsets[37] = 0.4f;
        shipType.engineOffsets[38] = 0.25f;
        shipType.engineOffsets[39] = 0.0f;
        shipType.engineOffsets[40] = -0.04f;
        shipType.engineOffsets[41] = -0.74f;
        shipType.engineOffsets[42] = 0.4f;
        shipType.engineOffsets[43] = 0.25f;
        shipType.engineOffsets[44] = 0.0f;
        shipType.engineOffsets[45] = 0.04f;
        shipType.engineOffsets[46] = -0.74f;
        shipType.engineOffsets[47] = 0.4f;
        shipType.engineOffsets[48] = 0.25f;
        shipType.engineOffsets[49] = 0.0f;
        // Five turret triples lined up on x = 0, running from y = 104 down to y = -71.
        shipType.turretOffsets = new float[]{
                0.0f, 104.0f, 15.0f,
                0.0f, 64.0f, 30.0f,
                0.0f, 20.0f, 30.0f,
                0.0f, -20.0f, 45.0f,
                0.0f, -71.0f, 45.0f
        };
        shipType.configurations = new FleetLayout[1];
        shipType.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Fourteen mount ids in runs of 3, 6, 3 and 2. The animationKeys below form fourteen
        // groups of six, and their leading values 0, 1, 2 and 4 change in the same 3, 6, 3, 2
        // runs, so the two arrays must be kept in the same order.
        shipType.configurations[0].mountIds = new int[]{56, 56, 56,
                26, 26, 26, 26, 26, 26,
                47, 47, 47,
                74, 74};

        // 84 = 14 x 6. Most neighbouring groups mirror each other by flipping the sign of the
        // second value and of the fifth, as with 31/-90 against -31/90; in the last pair the
        // fourth value flips too.
        shipType.animationKeys = new float[84];
        shipType.animationKeys[0] = 0.0f;
        shipType.animationKeys[1] = 31.0f;
        shipType.animationKeys[2] = -34.0f;
        shipType.animationKeys[3] = 0.0f;
        shipType.animationKeys[4] = -90.0f;
        shipType.animationKeys[5] = 210.0f;

        shipType.animationKeys[6] = 0.0f;
        shipType.animationKeys[7] = -31.0f;
        shipType.animationKeys[8] = -34.0f;
        shipType.animationKeys[9] = 0.0f;
        shipType.animationKeys[10] = 90.0f;
        shipType.animationKeys[11] = 210.0f;
        shipType.animationKeys[12] = 0.0f;
        shipType.animationKeys[13] = 0.0f;
        shipType.animationKeys[14] = -116.0f;
        shipType.animationKeys[15] = 0.0f;
        shipType.animationKeys[16] = 0.0f;
        shipType.animationKeys[17] = 360.0f;
        shipType.animationKeys[18] = 1.0f;
        shipType.animationKeys[19] = 18.0f;
        shipType.animationKeys[20] = 56.0f;
        shipType.animationKeys[21] = 0.0f;
        shipType.animationKeys[22] = -90.0f;
        shipType.animationKeys[23] = 210.0f;

        shipType.animationKeys[24] = 1.0f;
        shipType.animationKeys[25] = -18.0f;
        shipType.animationKeys[26] = 56.0f;
        shipType.animationKeys[27] = 0.0f;
        shipType.animationKeys[28] = 90.0f;
        shipType.animationKeys[29] = 210.0f;

        shipType.animationKeys[30] = 1.0f;
        shipType.animationKeys[31] = 21.0f;
        shipType.animationKeys[32] = -5.0f;
        shipType.animationKeys[33] = 0.0f;
        shipType.animationKeys[34] = -90.0f;
        shipType.animationKeys[35] = 210.0f;

        shipType.animationKeys[36] = 1.0f;
        shipType.animationKeys[37] = -21.0f;
        shipType.animationKeys[38] = -5.0f;
        shipType.animationKeys[39] = 0.0f;
        shipType.animationKeys[40] = 90.0f;
        shipType.animationKeys[41] = 210.0f;

        shipType.animationKeys[42] = 1.0f;
        shipType.animationKeys[43] = 26.0f;
        shipType.animationKeys[44] = -63.0f;
        shipType.animationKeys[45] = 0.0f;
        shipType.animationKeys[46] = -90.0f;
        shipType.animationKeys[47] = 210.0f;
        shipType.animationKeys[48] = 1.0f;
        shipType.animationKeys[49] = -26.0f;
        shipType.animationKeys[50] = -63.0f;
        shipType.animationKeys[51] = 0.0f;
        shipType.animationKeys[52] = 90.0f;
        shipType.animationKeys[53] = 210.0f;

        shipType.animationKeys[54] = 2.0f;
        shipType.animationKeys[55] = 0.0f;
        shipType.animationKeys[56] = 79.0f;
        shipType.animationKeys[57] = 0.0f;
        shipType.animationKeys[58] = -30.0f;
        shipType.animationKeys[59] = 270.0f;

        shipType.animationKeys[60] = 2.0f;
        shipType.animationKeys[61] = 0.0f;
        shipType.animationKeys[62] = 20.0f;
        shipType.animationKeys[63] = 0.0f;
        shipType.animationKeys[64] = 30.0f;
        shipType.animationKeys[65] = 270.0f;

        shipType.animationKeys[66] = 2.0f;
        shipType.animationKeys[67] = 0.0f;
        shipType.animationKeys[68] = -39.0f;
        shipType.animationKeys[69] = 0.0f;
        shipType.animationKeys[70] = 0.0f;
        shipType.animationKeys[71] = 270.0f;

        shipType.animationKeys[72] = 4.0f;
        shipType.animationKeys[73] = 12.0f;
        shipType.animationKeys[74] = -90.0f;
        shipType.animationKeys[75] = -90.0f;
        shipType.animationKeys[76] = -90.0f;
        shipType.animationKeys[77] = 0.0f;

        shipType.animationKeys[78] = 4.0f;
        shipType.animationKeys[79] = -12.0f;
        shipType.animationKeys[80] = -90.0f;
        shipType.animationKeys[81] = 90.0f;
        shipType.animationKeys[82] = 90.0f;
        shipType.animationKeys[83] = 0.0f;

        shipType.cruiseSpeed = 450.0f;
        shipType.acceleration = 7.0f;
        voidInterdictorRef = shipType;
        return shipType;
    }

    /**
     * Builds a level-5 superheavy cannon. On the first call it creates ProjectileHolder.presetN0,
     * and later calls reuse that same DrawState, so changing a preset field affects every
     * superheavy cannon already made.
     */
    public static Weapon createSuperheavyCannon() {
        Weapon weapon = new Weapon();
        weapon.kind = 0;
        weapon.level = 5;
        // The preset is filled only while the field is null, so its projectile, explosion and glow
        // textures are loaded once rather than once per weapon.
        if (Projectile.presetN0 == null) {
            Projectile.presetN0 = new DrawState();
            Projectile.presetN0.texture = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            Projectile.presetN0.vertices = new float[12];
            GameUtil.fillTileUvsRows(56, 512, 64, Projectile.presetN0.vertices);
            Projectile.presetN0.mode = 3;
            Projectile.presetN0.x = 32.0F;
            Projectile.presetN0.startTime = 2000L;
            Projectile.presetN0.layer = 2800;
            Projectile.presetN0.y = 300.0F;
            Projectile.presetN0.frameIndex = 51;
            Projectile.presetN0.velX = 60.0F;
            Projectile.presetN0.velY = 75.0F;
            Projectile.presetN0.alpha = 4.0F;
            Projectile.presetN0.rotation = 10.0F;
            Projectile.presetN0.scale = 40.0F;
            Projectile.presetN0.target = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            Projectile.presetN0.hits = 128;
            Projectile.presetN0.frames = 8;
            Projectile.presetN0.depth = 32.0F;
            Projectile.presetN0.visible = true;
            Projectile.presetN0.overlay = Game.context.ui.loadTexture(R.drawable.greyglow);
            Projectile.presetN0.size = 64.0F;
            Projectile.presetN0.groupId = 1;
            Projectile.presetN0.tint = 128;
            // speed is derived from fields set above, so it must come after y and startTime are
            // assigned. It is y times startTime in seconds: 300 x (2000 / 1000) = 600.
            Projectile.presetN0.speed = Projectile.presetN0.y * ((float) Projectile.presetN0.startTime / 1000.0F);
        }

        weapon.projectilePreset = Projectile.presetN0;
        weapon.sprite = Game.context.ui.loadTexture(R.drawable.weapon_superheavy_1_atlas);
        weapon.textureWidth = 256;
        weapon.textureHeight = 64;
        weapon.frameCount = 0;
        weapon.size = 32.0F;
        weapon.energyCapacity = 200;
        weapon.energyCost = 100;
        weapon.range = 8.0F;
        weapon.power = 68.0F;
        weapon.homing = true;
        weapon.travelSpeed = 450;
        weapon.flashSprite = Game.context.ui.loadTexture(R.drawable.weapon_superheavy_1_flames);
        weapon.flashWidth = 512;
        weapon.flashHeight = 256;
        weapon.flashU = 0;
        weapon.flashFrames = 4;
        weapon.flashDuration = 60;
        weapon.volleySize = 9;
        weapon.volleyCount = 9;
        return weapon;
    }

    /**
     * Builds a level-0 pulse cannon that shares ProjectileHolder.presetE in the same lazy way.
     * This preset never assigns visible, overlay, size or groupId, so those keep whatever values a
     * new DrawState starts with.
     */
    public static Weapon createPulseCannon3() {
        Weapon weapon = new Weapon();
        weapon.kind = 0;
        weapon.level = 0;
        if (Projectile.presetE == null) {
            Projectile.presetE = new DrawState();
            Projectile.presetE.texture = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            Projectile.presetE.vertices = new float[12];
            GameUtil.fillTileUvsRows(85, 512, 32, Projectile.presetE.vertices);
            Projectile.presetE.mode = 3;
            Projectile.presetE.x = 16.0F;
            Projectile.presetE.startTime = 1600L;
            Projectile.presetE.layer = 150;
            Projectile.presetE.y = 300.0F;
            Projectile.presetE.frameIndex = 57;
            Projectile.presetE.velX = 4.0F;
            Projectile.presetE.velY = 5.0F;
            Projectile.presetE.alpha = 1.0F;
            Projectile.presetE.rotation = 0.0F;
            Projectile.presetE.scale = 1.0F;
            Projectile.presetE.target = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.presetE.hits = 0;
            Projectile.presetE.frames = 8;
            Projectile.presetE.depth = 16.0F;
            Projectile.presetE.tint = 0;
            // Same derivation as the superheavy preset: 300 x (1600 / 1000) = 480.
            Projectile.presetE.speed = Projectile.presetE.y * ((float) Projectile.presetE.startTime / 1000.0F);
        }

        weapon.projectilePreset = Projectile.presetE;
        weapon.sprite = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.textureWidth = 512;
        weapon.textureHeight = 32;
        weapon.frameCount = 13;
        weapon.size = 16.0F;
        weapon.energyCapacity = 100;
        weapon.energyCost = 100;
        weapon.range = 50.0F;
        weapon.power = 13.0F;
        // This weapon sets shotsPerBurst, reloadTicks and burstSize but not the volley fields. The
        // superheavy cannon sets volleySize and volleyCount and not these three, so each leaves
        // the other's fields at their defaults.
        weapon.shotsPerBurst = 3;
        weapon.reloadTicks = 2400;
        weapon.burstSize = 4;
        // The muzzle flash reuses the projectile atlas as its sprite, taking a single frame at
        // flashU 197 instead of using a separate flame texture.
        weapon.flashSprite = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.flashWidth = 512;
        weapon.flashHeight = 32;
        weapon.flashU = 197;
        weapon.flashFrames = 1;
        weapon.flashDuration = 60;
        return weapon;
    }
}
