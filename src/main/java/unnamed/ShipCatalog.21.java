/*
 * Builds fixed game definitions: ship classes, a shop item and two weapons, each filled field by
 * field from literal values plus string and texture resources looked up through Game.resources.
 * Every factory reads Game.resources.activity or Game.resources.ui, so those must be ready before
 * any of them runs. Some results are kept in public static fields, such as ferBattleshipSpec,
 * upgrades[200] and atlasX, or the ProjectileHolder presets, which later calls reuse. The file
 * also keeps a fleet's item list, merging amounts by item and destination, and computes an
 * HMAC-SHA1 hex digest.
 */
package unnamed;

import java.util.ArrayList;

import com.jaltenex.spacerpg4.R;

/**
 * Declared abstract and holds only static members, so it is used as a namespace and never
 * instantiated.
 */
public abstract class ShipCatalog {


    // =====================================================================
    // SHIP MODELS
    // =====================================================================

    public static SceneSettings bomberSpec2;
    /**
     * Each call builds a new ShipClass and loads its textures again; the result is returned
     * without being stored in any static field here.
     */
    public static SceneSettings createOscBomber() {
        SceneSettings bomber = new SceneSettings();
        bomber.typeId = 84;
        bomber.tier = 3;
        bomber.displayName = "O.S.C Bomber";
        // getString throws if Game.resources.activity is null, so this factory needs the resources
        // set up first.
        bomber.classLabel = Game.resources.activity.getString(R.string.ship_class_label_strikecraft);
        bomber.description = Game.resources.activity.getString(R.string.ship_description_strikecraft);
        bomber.price = 25000;
        bomber.isStealth = true;
        bomber.engineCount = 0;
        bomber.armourClass = 0;
        bomber.maxSpeed = 25;
        bomber.maxHull = 20;
        bomber.exhaustAtlas = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        bomber.exhaustOffsetX = 128;
        bomber.exhaustWidth = 128;
        bomber.exhaustFrames = 4;
        bomber.shipWidth = 16;
        bomber.shipTexture = Game.resources.ui.loadTexture(R.drawable.ship_bomber_atlas);
        // Twelve floats are filled by MathUtil.fillTileUvsRows, the same buffer size used for
        // every sprite region in this file.
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(5, 128, 32, uvs);
        bomber.uvs = uvs;

        bomber.damageTexture = null;
        bomber.shieldTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
        bomber.shieldType = 0;
        bomber.armourByFacing = new int[]{0};
        bomber.armourType = 0;
        bomber.mass = 0;
        bomber.maxEnergy = 35f;
        bomber.energyRecharge = 0;
        bomber.dragCoefficient = 0.03f;
        bomber.turnSpeed = 90;
        bomber.thrustPower = 0;
        bomber.shieldCapacity = 10;
        bomber.shieldRegen = 65;
        bomber.ammoCapacity = 0;
        bomber.boundingRadius = 0;
        bomber.sensorRange = 1000;
        bomber.explosionAtlas = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        bomber.explosionWidth = 64;
        bomber.explosionFrames = 8;
        bomber.explosionScale = 8;
        bomber.explosionColumns = 0;

        // Five floats, one group in the same five-per-entry layout the battleship uses for its
        // eight hardpoints.
        bomber.hardpoints = new float[]{0, -1, 2.8f, 1.2f, 0};
        bomber.engineOffsets = new float[]{0, 0, 14};

        // One configuration, matching the single entry in moduleSlots below and the single
        // six-float row in systemPositions.
        bomber.configurations = new FleetLayout[1];

        FleetLayout bomberStandard = new FleetLayout(1, R.string.ship_configuration_standard);
        bomberStandard.moduleSlots = new int[] {77};
        bomber.configurations[0] = bomberStandard;

        // One row of six floats, one row per moduleSlots entry, like the battleship's 15 rows for
        // its 15 slots.
        bomber.systemPositions = new float[]{4, 0, 0, 0, 0, 0};

        bomber.hullLength = 20;
        bomber.hullWidth = 2;

        return bomber;
    }

    public static SceneSettings ferBattleshipSpec;
    /**
     * Unlike the bomber factory, this one also stores its result in ferBattleshipSpec, so each
     * call replaces the cached spec with a new instance.
     */
    public static SceneSettings createFerBattleship() {
        SceneSettings battleship = new SceneSettings();
        battleship.typeId = 33;
        battleship.tier = 67;
        battleship.displayName = "F.E.R. Battleship";
        battleship.classLabel = Game.resources.activity.getString(R.string.ship_class_label_capitalship);
        battleship.description = Game.resources.activity.getString(R.string.ship_description_fer_battleship);
        battleship.price = 2_000_000;
        battleship.dockSlots = 2;
        battleship.dockWidth = 5;
        battleship.engineCount = 2;
        battleship.armourClass = 5;
        battleship.maxSpeed = 240;
        battleship.maxHull = 100;

        battleship.exhaustAtlas = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        battleship.exhaustOffsetX = 0;
        battleship.exhaustWidth = 128;
        battleship.exhaustFrames = 4;
        battleship.isGlowing = true;

        battleship.shipWidth = 128;
        battleship.shipTexture = Game.resources.ui.loadTexture(R.drawable.ship_fer_battleship);
        battleship.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_fer_battleship_damage);
        battleship.shieldTexture = Game.resources.ui.loadTexture(R.drawable.ship_fer_battleship_shields);
        battleship.shieldType = 0;
        // Four armour values, where the bomber has a single value.
        battleship.armourByFacing = new int[]{100, 150, 150, 150};
        battleship.armourType = 0;
        battleship.mass = 3;
        battleship.maxEnergy = 600;
        battleship.energyRecharge = 600;
        battleship.dragCoefficient = 0.006f;
        battleship.turnSpeed = 30;
        battleship.thrustPower = 120;
        battleship.shieldCapacity = 500;
        battleship.shieldRegen = 30;
        battleship.ammoCapacity = 30;
        battleship.boundingRadius = 54;
        battleship.sensorRange = 3000;
        battleship.explosionAtlas = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        battleship.explosionWidth = 64;
        battleship.explosionFrames = 8;
        battleship.explosionScale = 16;
        battleship.explosionColumns = 4;
        battleship.explosionDelay = 0;

        // The lengths differ per list (8, 4 and 2 ints) and each list is kept in its own field.
        battleship.weaponSlotsA = new int[]{128, 34, 0, -100, 128, 37, 0, 110};
        battleship.weaponSlotsB = new int[]{128, 36, -40, -20};
        battleship.weaponSlotsC = new int[]{128, 35};

        // Eight hardpoints of five floats each; the first two values of each group are small
        // fractions, and all groups share the same third value.
        battleship.hardpoints = new float[]{
                -0.227f, -0.96f, 0.5f, 0.25f, 0f,
                 0.233f, -0.96f, 0.5f, 0.25f, 0f,
                -0.167f, -0.96f, 0.5f, 0.25f, 0f,
                 0.173f, -0.96f, 0.5f, 0.25f, 0f,
                -0.107f, -0.96f, 0.5f, 0.25f, 0f,
                 0.113f, -0.96f, 0.5f, 0.25f, 0f,
                -0.047f, -1f, 0.5f, 0.3f, 0f,
                 0.053f, -1f, 0.5f, 0.3f, 0f,
        };

        // Five triples of three floats, while engineCount above is 2, so the triple count is not
        // tied to that field.
        battleship.engineOffsets = new float[]{
                0, 80, 45,
                0, 50, 45,
                0, 0, 55,
                0, -50, 65,
                0, -80, 55
        };

        // Six configurations, filled at indices 0 to 5 below; any slot left unassigned would stay
        // null.
        battleship.configurations = new FleetLayout[6];
        FleetLayout standard = new FleetLayout(6, R.string.ship_configuration_standard);
        // Each moduleSlots array has 15 entries, the same count as the 15 six-float rows in
        // systemPositions; the -1 entries are kept as they are.
        standard.moduleSlots = new int[]{
                9, 9, 9, 9,
                21, 21, 21, 21,
                33, 33, 33, 33,
                -1, 69, 69
        };
        battleship.configurations[0] = standard;

        FleetLayout antiproj = new FleetLayout(6, R.string.ship_configuration_standard);
        antiproj.moduleSlots = new int[]{
                9, 9, 9, 9,
                13, 13, 13, 13,
                33, 33, 33, 33,
                -1, 61, 61
        };
        battleship.configurations[1] = antiproj;

        FleetLayout stdsteath = new FleetLayout(6, R.string.ship_configuration_standard);
        stdsteath.moduleSlots = new int[]{
                5, 5, 9, 9,
                13, 13, 13, 13,
                40, 40, 40, 40,
                -1, 69, 69
        };
        battleship.configurations[2] = stdsteath;

        // The configuration label comes from a different string resource than the first three
        // entries, which all reuse the standard label.
        FleetLayout beam = new FleetLayout(6, R.string.ship_configuration_low_energy);
        beam.moduleSlots = new int[]{
                1, 1, 1, 1,
                21, 21, 21, 21,
                41, 41, 41, 41,
                -1, 72, 72
        };
        battleship.configurations[3] = beam;

        FleetLayout energyForward = new FleetLayout(6, R.string.ship_configuration_projectile_heavy);
        energyForward.moduleSlots = new int[]{
                1, 1, 9, 9,
                13, 13, 13, 13,
                33, 33, 33, 33, 33,
                -1, -1
        };
        // Writes into moduleOverrides, which this code never allocates, so the ShipConfiguration
        // constructor must create an array with at least one element.
        energyForward.moduleOverrides[0] = 3;
        battleship.configurations[4] = energyForward;

        FleetLayout energyserious = new FleetLayout(6, R.string.ship_configuration_high_energy);
        energyserious.moduleSlots = new int[]{
                9, 9, 9, 9,
                16, 16, 16, 16,
                34, 34, -1, -1,
                36, -1, -1
        };
        // Needs moduleOverrides to hold at least seven elements, since index 6 is written.
        energyserious.moduleOverrides[6] = 52;
        battleship.configurations[5] = energyserious;


        // Fifteen rows of six floats; the leading value groups the rows as 0 (four rows), 1
        // (four), 2 (five) and 4 (two).
        battleship.systemPositions = new float[]{
                0.0f, 18f, 93f,        0f, -60f, 180f,
                0.0f, -18f, 93f,       0f, 60f, 180f,
                0.0f, 37f, -99f,       0f, -90f, 210f,
                0.0f, -37f, -99f,      0f, 90f, 210f,
                1.0f, 34f, 62f,        0f, -60f, 180f,
                1.0f, -34f, 62f,       0f, 60f, 180f,
                1.0f, 34f, 15f,        0f, -60f, 180f,
                1.0f, -34f, 15f,       0f, 60f, 180f,
                2.0f, 55f, -50f,       0f, -60f, 180f,
                2.0f, -55f, -50f,      0f, 60f, 180f,
                2.0f, 25f, -30f,       0f, -60f, 180f,
                2.0f, -25f, -30f,      0f, 60f, 180f,
                2.0f, 0f, 45f,         0f, 0f, 120f,
                4.0f, -25f, -70f,      90f, 90f, 0f,
                4.0f, 25f, -70f,       -90f, -90f, 0f,
        };

        // Hull length and width
        battleship.hullLength = 440f;
        battleship.hullWidth = 7f;

        // Cached only after every field is set, so code reading ferBattleshipSpec never sees a
        // half-built ship from this call.
        ferBattleshipSpec = battleship;
        return battleship;
    }

    public static SceneSettings bomberShipType;


    // =====================================================================
    // ITEMS
    // =====================================================================

    public static ShopItem[] upgrades;

    public static ShopItem foodCommodity;
    public static ShopItem atlasX;
    public static ShopItem atlasY;
    public static ShopItem reserveItem;


    public static ShopItem altItemG;
    public static ShopItem altItemH;
    public static ShopItem altItemI;
    public static ShopItem altItemJ;

    /**
     * Requires upgrades to be allocated beforehand with length of at least 201, or the store at
     * index 200 throws. Each call replaces both references with a new ShopItem.
     */
    public static void createUpgradeBoostItem() {
        ShopItem def2 = new ShopItem();
        def2.itemId = 200;
        def2.title = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_boost_title);
        def2.description = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_boost_description);
        def2.basePrice = 40_000;
        def2.stock = 20;
        def2.slotSize = 16;
        def2.iconAtlas = Game.resources.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] iconUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 32, iconUvs);
        def2.iconUvs = iconUvs;
        def2.category = 3;
        def2.maxStack = 1;
        // The same object goes into upgrades[200] and atlasX, so a change through either reference
        // shows through the other.
        upgrades[200] = def2;
        atlasX = def2;
    }


    // =====================================================================
    // WEAPONS
    // =====================================================================

    public static Weapon createPulseWeapon2() {
        // Returns a new Weapon on each call, but its projectile preset is shared through
        // ProjectileHolder.presetY.
        Weapon weapon = new Weapon();
        weapon.category = 0;

        // Projectile
        weapon.mountCount = 2;
        // The preset is built only on the first call; later calls reuse the cached instance, so
        // changing its fields affects every weapon made here.
        Projectile projectile5 = Projectile.presetY;
        if (projectile5 == null) {
            projectile5 = new Projectile();
            // The preset is cached before its fields are set, but this method fills it completely
            // before using or returning it.
            Projectile.presetY = projectile5;
            projectile5.texture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] vertices = new float[12];
            GameUtil.fillTileUvsRows(4, 512, 64, vertices);
            projectile5.vertices = vertices;
            projectile5.mode = 3;
            projectile5.x = 32;
            projectile5.startTime = 1500;
            projectile5.layer = 500;
            projectile5.y = 300;
            projectile5.frameIndex = 35;
            projectile5.velX = 20;
            projectile5.velY = 17;
            projectile5.alpha = 4;
            projectile5.rotation = 4;
            projectile5.scale = 12;
            projectile5.target = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            projectile5.hits = 64;
            projectile5.frames = 8;
            projectile5.depth = 32;
            projectile5.groupId = 2;
            projectile5.overlay = Game.resources.ui.loadTexture(R.drawable.greyglow);
            projectile5.size = 64;
            projectile5.tint = 256;
            // Derived from the values just set: 300 × (1500 / 1000f) = 450.
            projectile5.speed = projectile5.y * (projectile5.startTime / 1000f);
        }
        weapon.projectilePreset = projectile5;

        // Sprite
        weapon.atlas = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        // The atlas size, frame count and frame size are stored as given; frameCount is 20 here
        // and 21 in the heavy weapon.
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameCount = 20;
        weapon.frameSize = 32;

        weapon.fireDelay = 200;
        weapon.reloadTime = 100;
        weapon.spread = 30;
        weapon.range = 16;

        // Effect
        weapon.effectAtlas = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 64;
        weapon.effectFrames = 38;
        weapon.effectColumns = 2;
        weapon.effectRows = 70;

        return weapon;
    }

    public static Weapon createHeavyWeapon() {
        Weapon weapon = new Weapon();
        weapon.category = 0;

        // Projectile
        weapon.mountCount = 2;
        // Same lazy caching as the pulse weapon, but through ProjectileHolder.presetZ, so the two
        // weapons never share a preset.
        Projectile projectile1 = Projectile.presetZ;
        if (projectile1 == null) {
            projectile1 = new Projectile();
            Projectile.presetZ = projectile1;
            projectile1.texture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] vertices = new float[12];
            GameUtil.fillTileUvsRows(5, 512, 64, vertices);
            projectile1.vertices = vertices;
            projectile1.mode = 3;
            projectile1.x = 32;
            projectile1.startTime = 1850;
            projectile1.layer = 2200;
            projectile1.y = 282;
            projectile1.frameIndex = 36;
            projectile1.velX = 42;
            projectile1.velY = 40;
            projectile1.alpha = 0;
            projectile1.rotation = 0;
            projectile1.scale = 17;
            projectile1.target = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            projectile1.hits = 0;
            projectile1.frames = 8;
            projectile1.depth = 32;
            projectile1.groupId = 1;
            projectile1.overlay = Game.resources.ui.loadTexture(R.drawable.greyglow);
            projectile1.size = 64;
            projectile1.tint = 128;
            // 282 × (1850 / 1000f) = 521.7, which differs from the weapon's own projectileSpeed of
            // 450 set below.
            projectile1.speed = projectile1.y * (projectile1.startTime / 1000f);
        }
        weapon.projectilePreset = projectile1;

        // Sprite
        weapon.atlas = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameCount = 21;
        weapon.frameSize = 32;

        weapon.fireDelay = 180;
        weapon.reloadTime = 100;
        weapon.spread = 16;
        weapon.range = 40;
        weapon.isLocked = true;
        // Only this weapon sets isLocked and projectileSpeed; the pulse weapon leaves them at the
        // Weapon defaults.
        weapon.projectileSpeed = 450;

        // Effect
        weapon.effectAtlas = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 128;
        weapon.effectFrames = 4;
        weapon.effectColumns = 4;
        weapon.effectRows = 60;

        return weapon;
    }

    public static float angleTable[];
    public static float beamCoords[];

    /**
     * Shared zero-length arrays; with no elements there is nothing to change, so one instance can
     * be handed out anywhere.
     */
    public static final int[]      emptyInts    = new int[0];
    public static final Object[]   emptyObjects = new Object[0];
    public static long[][] projectileBonusTable;
    public static Texture altMeshF2;
    public static Texture characterAtlas2Frame57Sprite;
    public static float[] altUvM2;
    public static float[] characterAtlas2Frame46Uvs;
    public static SceneSettings raiderShip;

    // Adds the amount to a matching entry (same item and destination) or appends a new entry
    public static void addInventoryItem(int itemId, SaveState fleet, int addedCount, int destination) {
        // The fleet's own list is changed in place, not a copy.
        ArrayList<CargoEntry> existing =  fleet.items;
        int k = 0;

        // A linear scan; a match needs both the item id and the destination, so one item bound for
        // two destinations keeps two entries.
        while (k < existing.size()) {
            CargoEntry commodity = (CargoEntry) existing.get(k);

            // Merging returns at once, so at most one entry is changed. A negative addedCount can
            // bring the amount to zero or below, and the entry still stays in the list.
            if (commodity.commodity.itemId == itemId && commodity.destination == destination) {
                commodity.amount += addedCount;
                return;
            }

            k++;
        }

        // If nothing matched, for example an empty list, one entry is appended at the end.
        CargoEntry newEntry = new CargoEntry();
        // The entry points to the shared catalog item in upgrades rather than a copy; an id with
        // no item there leaves commodity null, and the next scan of this list would then throw
        // when it reads commodity.itemId.
        newEntry.commodity = upgrades[itemId];
        newEntry.amount = addedCount;
        newEntry.destination = destination;

        existing.add(newEntry);
    }

    public static String hmacSha1Hex(String text, String secretKey) {
        try {
            // Both strings become bytes through String.getBytes() with the platform default
            // charset, so the digest depends on that charset for non-ASCII text.
            javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);

            byte[] digest = mac.doFinal(text.getBytes());
            java.util.Formatter formatter = new java.util.Formatter();

            // "%02x" prints each byte as two lower-case hex digits, negative bytes included (-1
            // gives "ff", 10 gives "0a"), so a 20-byte SHA-1 MAC gives 40 characters.
            for (byte singleDigit : digest) {
                formatter.format("%02x", singleDigit);
            }

            return formatter.toString();
        } catch (Exception ignored) {
            // Any failure in the try block returns the length of text in decimal, for example "5"
            // for "hello"; a null text throws again here.
            return Integer.toString(text.length());
        }
    }

    public static Texture altMeshF;
}
