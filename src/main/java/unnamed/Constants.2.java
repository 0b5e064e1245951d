/*
 * Builds fixed catalogue entries for the game: each create method fills a fresh ShipClass, Weapon
 * or ShopItem with hard-coded stats, loads its textures through Game.resources.ui and its
 * localized text through Game.resources.activity, then stores the result in one of the public
 * static fields before returning it. Every factory therefore needs Game.resources set up first.
 * Calling a factory again builds a new object with freshly loaded textures and overwrites the
 * stored field. createWeapon2 also shares one lazily built Projectile through ProjectileHolder,
 * and createEquipmentCommodity needs the upgrades and commodities arrays allocated beforehand.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and is used
 * through its static fields and methods.
 */
public abstract class Constants {
    public static float[] characterAtlas3Frame15Uvs;
    public static SceneSettings cruiserShip3;
    public static SceneSettings destroyerShip2;
    public static Texture ambientTextures;
    public static Texture characterAtlas3Frame16Sprite;
    public static ShopItem commodityItem2;
    public static SceneSettings frigateShip4;
    /**
     * Holds the most recent result of createTACruiser.
     */
    public static SceneSettings cruiserShip4;
    /**
     * Indexed by item id: createEquipmentCommodity stores item 102 at index 102, so this array
     * must exist with at least 103 slots before that call.
     */
    public static ShopItem[] upgrades;
    /**
     * Indexed by commodity position rather than by id: the equipment item with id 102 is stored at
     * index 2.
     */
    public static ShopItem[] commodities;
    public static ShopItem commodityItem4;
    /**
     * Holds the equipment commodity built by createEquipmentCommodity, the same object stored in
     * upgrades and commodities.
     */
    public static ShopItem commodityItem6;
    public static SceneSettings reservedShipClass;
    /**
     * Holds the most recent result of createWander.
     */
    public static SceneSettings strikecraftSpec;
    public static Texture characterAtlas2Frame41Sprite;
    /**
     * Holds the most recent ShipClass built by createNightstalker.
     */
    public static SceneSettings cargoShip;

    /**
     * Forwards fleet.items, the index and the entry to releaseTaggedEntry, with an empty string as
     * the last argument; fleet must be non-null because its items field is read first.
     */
    public static void addEntry(int index, SaveState fleet, int entry) {
        releaseTaggedEntry(fleet.items, index, entry, "");
    }

    /**
     * Builds the Nightstalker with a 4-entry slotCounts array and a single standard configuration.
     * Each call loads its four textures again through Game.resources.ui.
     */
    public static SceneSettings createNightstalker() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 18;
        shipClass.classCode = 57;
        shipClass.name = "Nightstalker";
        shipClass.classLabel = Game.resources.activity.getString(R.string.ship_class_label_destroyer);
        shipClass.description = Game.resources.activity.getString(R.string.ship_description_nightstalker);
        shipClass.price = 550000;
        shipClass.tier = 2;
        int hullSize = 3;
        shipClass.hullSize = hullSize;
        int width = 80;
        shipClass.width = width;
        int height = 60;
        shipClass.height = height;
        shipClass.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustOffsetX = 0;
        int exhaustSize = 128;
        shipClass.exhaustSize = exhaustSize;
        int exhaustFrames = 4;
        shipClass.exhaustFrames = exhaustFrames;
        int iconSize = 64;
        shipClass.iconSize = iconSize;
        shipClass.texture = Game.resources.ui.loadTexture(R.drawable.ship_independent_voidstalker);
        shipClass.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_voidstalker_damage);
        shipClass.shieldsTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_voidstalker_shields);
        int variant = 1;
        shipClass.variant = variant;
        shipClass.slotCounts = new int[]{80, 80, 80, 80};
        shipClass.flags = 0;
        shipClass.ecmStrength = 0.0f;
        shipClass.maxSpeed = 150.0f;
        shipClass.maxTurnRate = 280.0f;
        shipClass.acceleration = 0.015f;
        shipClass.radius = 63.0f;
        shipClass.collisionRadius = 60.0f;
        shipClass.shieldWidth = 150.0f;
        shipClass.shieldHeight = 60.0f;
        shipClass.crew = 12;
        shipClass.mass = 44.0f;
        shipClass.hitPoints = 3000;
        shipClass.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipClass.explosionSize = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 16.0f;
        int explosionCount = 2;
        shipClass.explosionCount = explosionCount;
        shipClass.explosionDelay = 0;
        shipClass.exhaustPoints = new int[]{64, 71, 20, 30};
        shipClass.weaponPoints = new int[]{64, 72, -20, -30};
        // Values repeat in groups of five, so these 20 floats form four groups; the TA Cruiser
        // uses the same stride with 30 floats for six groups, and the Wander uses 10 floats for
        // two.
        shipClass.thrusterData = new float[]{-0.193f, -0.94f, 0.8f, 0.4f, 0.0f, 0.199f, -0.94f, 0.8f, 0.4f, 0.0f, -0.103f, -0.94f, 0.8f, 0.4f, 0.0f, 0.109f, -0.94f, 0.8f, 0.4f, 0.0f};
        shipClass.hasHangar = true;
        shipClass.shieldData = new float[]{0.0f, 30.0f, 20.0f, 0.0f, 0.0f, 30.0f, 0.0f, -25.0f, 30.0f};
        FleetLayout[] shipConfigurations1 = new FleetLayout[1];
        shipConfigurations1[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        shipClass.configurations = shipConfigurations1;
        // Has four entries, one for each of the four six-float groups in moduleData below (24
        // floats).
        int[] iArr = new int[4];
        iArr[0] = 1;
        iArr[1] = 1;
        iArr[2] = 11;
        iArr[3] = 11;
        shipClass.configurations[0].positions = iArr;
        // Six floats per group. The first value of each group is 0 or 1, and the group count
        // equals the length of the configuration's positions array.
        shipClass.moduleData = new float[]{0.0f, 15.0f, -13.0f, 0.0f, -90.0f, 330.0f, 0.0f, -15.0f, -13.0f, 0.0f, 90.0f, 330.0f, 1.0f, 0.0f, 38.0f, 0.0f, 0.0f, 240.0f, 1.0f, 0.0f, 5.0f, 0.0f, 0.0f, 240.0f};
        shipClass.baseValue = 100.0f;
        shipClass.mapScale = 3.5f;
        // Overwrites cargoShip, so code that reads that field sees the newest instance after each
        // call.
        cargoShip = shipClass;
        return shipClass;
    }

    /**
     * Builds the T.A. Cruiser. It is the only factory here that sets dockSlots and pylonCount and
     * the only one with more than one configuration.
     */
    public static SceneSettings createTACruiser() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 45;
        shipClass.classCode = 343;
        shipClass.name = "T.A. Cruiser";
        shipClass.classLabel = Game.resources.activity.getString(R.string.ship_class_label_cruiser);
        shipClass.description = Game.resources.activity.getString(R.string.ship_description_ta_cruiser);
        shipClass.price = 1415000;
        shipClass.dockSlots = 3;
        shipClass.pylonCount = 4;
        shipClass.tier = 2;
        shipClass.hullSize = 4;
        shipClass.width = 180;
        shipClass.height = 100;
        shipClass.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        int exhaustOffsetX = 384;
        shipClass.exhaustOffsetX = exhaustOffsetX;
        int exhaustSize = 128;
        shipClass.exhaustSize = exhaustSize;
        int exhaustFrames = 4;
        shipClass.exhaustFrames = exhaustFrames;
        shipClass.hasHangar = true;
        int iconSize = 128;
        shipClass.iconSize = iconSize;
        shipClass.texture = Game.resources.ui.loadTexture(R.drawable.ship_ta_cruiser);
        shipClass.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_ta_cruiser_damage);
        shipClass.shieldsTexture = Game.resources.ui.loadTexture(R.drawable.ship_ta_cruiser_shields);
        int variant = 0;
        shipClass.variant = variant;
        shipClass.slotCounts = new int[]{80, 110, 110, 110};
        shipClass.flags = 0;
        shipClass.ecmStrength = 1.0f;
        shipClass.maxSpeed = 350.0f;
        shipClass.maxTurnRate = 560.0f;
        shipClass.acceleration = 0.011f;
        shipClass.radius = 43.0f;
        shipClass.collisionRadius = 60.0f;
        shipClass.shieldWidth = 390.0f;
        shipClass.shieldHeight = 37.0f;
        shipClass.crew = 20;
        shipClass.mass = 56.0f;
        shipClass.hitPoints = 2500;
        shipClass.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipClass.explosionSize = 256;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 16.0f;
        shipClass.explosionCount = 5;
        shipClass.explosionDelay = 0;
        // Two groups of four ints, the same stride the other factories use for exhaustPoints.
        shipClass.exhaustPoints = new int[]{128, 40, 0, 0, 128, 41, 0, 0};
        shipClass.thrusterData = new float[]{-0.14f, -0.56f, 0.45f, 0.25f, 0.0f, 0.143f, -0.56f, 0.45f, 0.25f, 0.0f, 0.085f, -0.59f, 0.45f, 0.25f, 0.0f, -0.083f, -0.59f, 0.45f, 0.25f, 0.0f, 0.025f, -0.59f, 0.45f, 0.25f, 0.0f, -0.023f, -0.59f, 0.45f, 0.25f, 0.0f};
        shipClass.shieldData = new float[]{0.0f, 38.0f, 27.0f, 0.0f, 0.0f, 27.0f, 0.0f, -25.0f, 46.0f};
        // All six configurations use 14-entry positions arrays. Their first constructor argument
        // differs (4, 7 or 5), and configuration 2 uses the anti-armour label instead of the
        // standard one.
        FleetLayout[] shipConfigurations = new FleetLayout[6];
        shipConfigurations[0] = new FleetLayout(4, R.string.ship_configuration_standard);
        int[] nArr = new int[14];
        nArr[0] = 9;
        nArr[1] = 4;
        nArr[2] = 4;
        nArr[3] = 4;
        nArr[4] = 4;
        nArr[5] = 9;
        nArr[6] = 9;
        nArr[7] = 20;
        nArr[8] = 20;
        nArr[9] = 20;
        nArr[10] = 38;
        nArr[11] = 38;
        nArr[12] = 61;
        nArr[13] = 61;
        shipConfigurations[0].positions = nArr;
        shipConfigurations[1] = new FleetLayout(4, R.string.ship_configuration_standard);
        shipConfigurations[1].positions = new int[]{4, 9, 9, 4, 4, 9, 9, 18, 18, 18, 36, 36, 64, 64};
        shipConfigurations[2] = new FleetLayout(7, R.string.ship_configuration_antiarmour);
        shipConfigurations[2].positions = new int[]{5, 5, 5, 4, 4, 4, 4, 16, 16, 19, 39, 39, 65, 65};
        // slotTargets is indexed straight after construction, so the ShipConfiguration constructor
        // must allocate it with at least seven entries. Configurations 2, 3 and 4 set entry 6 to
        // 52, and configuration 5 sets entry 4 to 37, while configurations 0 and 1 keep the
        // constructor's values.
        shipConfigurations[2].slotTargets[6] = 52;
        shipConfigurations[3] = new FleetLayout(5, R.string.ship_configuration_standard);
        shipConfigurations[3].positions = new int[]{9, 4, 4, 4, 4, 9, 9, 20, 20, 20, 38, 38, 61, 61};
        shipConfigurations[3].slotTargets[6] = 52;
        shipConfigurations[4] = new FleetLayout(5, R.string.ship_configuration_standard);
        shipConfigurations[4].positions = new int[]{4, 4, 4, 4, 4, 4, 4, 18, 18, 18, 39, 39, 70, 70};
        shipConfigurations[4].slotTargets[6] = 52;
        shipConfigurations[5] = new FleetLayout(5, R.string.ship_configuration_standard);
        shipConfigurations[5].positions = new int[]{4, 9, 9, 4, 4, 9, 9, 20, 20, 20, 38, 38, 62, 62};
        shipConfigurations[5].slotTargets[4] = 37;
        shipClass.configurations = shipConfigurations;
        // Fourteen groups of six floats, matching the 14 positions in each configuration. The
        // first value of each group is 0, 1, 2 or 4.
        shipClass.moduleData = new float[]{0.0f, 0.0f, 63.0f, 0.0f, 0.0f, 240.0f, 0.0f, 22.0f, 29.0f, 0.0f, 0.0f, 240.0f, 0.0f, -22.0f, 29.0f, 0.0f, 0.0f, 240.0f, 0.0f, 28.0f, -18.0f, 0.0f, -90.0f, 240.0f, 0.0f, -27.0f, -18.0f, 0.0f, 90.0f, 240.0f, 0.0f, 14.0f, -56.0f, -180.0f, -180.0f, 240.0f, 0.0f, -15.0f, -56.0f, 180.0f, 180.0f, 240.0f, 1.0f, 17.0f, 47.0f, 0.0f, 0.0f, 240.0f, 1.0f, -17.0f, 47.0f, 0.0f, 0.0f, 240.0f, 1.0f, 0.0f, 24.0f, 0.0f, 0.0f, 240.0f, 2.0f, 23.0f, 8.0f, 0.0f, 0.0f, 240.0f, 2.0f, -23.0f, 8.0f, 0.0f, 0.0f, 240.0f, 4.0f, -14.0f, -41.0f, 90.0f, 90.0f, 0.0f, 4.0f, 14.0f, -41.0f, -90.0f, -90.0f, 0.0f};
        shipClass.baseValue = 400.0f;
        shipClass.mapScale = 6.5f;
        // Overwrites cruiserShip4 on every call.
        cruiserShip4 = shipClass;
        return shipClass;
    }

    /**
     * Builds a Weapon whose projectile template is shared with every other Weapon this method
     * returns.
     */
    public static Weapon createWeapon2() {
        Weapon weapon = new Weapon();
        weapon.slot = 0;
        weapon.kind = 2;
        // The template is built only on the first call. Later calls reuse it, so a change to one
        // weapon's projectileTemplate is seen by all of them.
        if (Projectile.sharedProjectile == null) {
            Projectile projectile = new Projectile();
            Projectile.sharedProjectile = projectile;
            projectile.texture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            Projectile projectile2 = Projectile.sharedProjectile;
            float[] vertices = new float[12];
            // Fills the 12-float vertices array using the arguments 12, 512 and 64.
            GameUtil.fillTileUvsRows(12, 512, 64, vertices);
            projectile2.vertices = vertices;
            Projectile.sharedProjectile.mode = 3;
            Projectile projectile3 = Projectile.sharedProjectile;
            projectile3.x = 32.0f;
            projectile3.startTime = 1400L;
            projectile3.layer = 1800;
            projectile3.y = 258.0f;
            projectile3.frameIndex = 44;
            projectile3.velX = 45.0f;
            projectile3.velY = 20.0f;
            projectile3.alpha = 0.0f;
            projectile3.rotation = 8.0f;
            projectile3.scale = 12.0f;
            projectile3.target = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            Projectile projectile4 = Projectile.sharedProjectile;
            projectile4.hits = 384;
            projectile4.frames = 8;
            projectile4.depth = 32.0f;
            projectile4.visible = true;
            projectile4.groupId = 3;
            projectile4.overlay = Game.resources.ui.loadTexture(R.drawable.greyglow);
            // speed is derived last, from startTime and y as they were set above. For example,
            // 1400 / 1000 * 258.0 gives 361.2, so editing either field requires this order to
            // stay.
            Projectile projectile5 = Projectile.sharedProjectile;
            projectile5.size = 64.0f;
            projectile5.tint = 0;
            // lifetime in seconds times y
            projectile5.speed = projectile5.startTime / 1000.0f * projectile5.y;
        }
        // Assigned outside the null check, so the first call and every later call return the same
        // shared template.
        weapon.projectileTemplate = Projectile.sharedProjectile;
        weapon.texture = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frame = 29;
        weapon.frameSize = 32.0f;
        weapon.reloadTicks = 200;
        weapon.ammo = 100;
        weapon.range = 20.0f;
        weapon.spread = 34.0f;
        weapon.flashTexture = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        weapon.flashAtlasWidth = 512;
        weapon.flashAtlasHeight = 64;
        weapon.flashFrame = 59;
        weapon.flashCount = 2;
        weapon.flashSize = 70;
        return weapon;
    }

    /**
     * Builds the Wander, the smallest hull here, with a 2-entry slotCounts array and a single
     * standard configuration.
     */
    public static SceneSettings createWander() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 10;
        shipClass.classCode = 8;
        shipClass.name = "Wander";
        shipClass.classLabel = Game.resources.activity.getString(R.string.ship_class_label_entryexplorer);
        shipClass.description = Game.resources.activity.getString(R.string.ship_description_wander);
        shipClass.price = 225000;
        shipClass.tier = 1;
        int hullSize = 2;
        shipClass.hullSize = hullSize;
        int width = 55;
        shipClass.width = width;
        int height = 35;
        shipClass.height = height;
        shipClass.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustOffsetX = 0;
        int exhaustSize = 128;
        shipClass.exhaustSize = exhaustSize;
        int exhaustFrames = 4;
        shipClass.exhaustFrames = exhaustFrames;
        int iconSize = 32;
        shipClass.iconSize = iconSize;
        shipClass.texture = Game.resources.ui.loadTexture(R.drawable.ship_independent_wander);
        shipClass.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_wander_damage);
        shipClass.shieldsTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_wander_shields);
        int variant = 2;
        shipClass.variant = variant;
        shipClass.slotCounts = new int[]{50, 50};
        shipClass.flags = 0;
        shipClass.ecmStrength = 0.0f;
        shipClass.maxSpeed = 80.0f;
        shipClass.maxTurnRate = 120.0f;
        shipClass.acceleration = 0.01f;
        shipClass.radius = 78.0f;
        shipClass.collisionRadius = 50.0f;
        shipClass.shieldWidth = 60.0f;
        shipClass.shieldHeight = 75.0f;
        shipClass.crew = 20;
        shipClass.mass = 35.0f;
        shipClass.hitPoints = 1500;
        shipClass.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        shipClass.explosionSize = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionScale = 12.0f;
        int explosionCount = 0;
        shipClass.explosionCount = explosionCount;
        shipClass.explosionDelay = 0;
        // Two groups of four ints, following the same stride as the cruiser's exhaustPoints.
        shipClass.exhaustPoints = new int[]{64, 68, 0, 0, 64, 69, 0, 0};
        shipClass.thrusterData = new float[]{0.1f, -0.95f, 1.5f, 0.6f, 0.0f, -0.1f, -0.95f, 1.5f, 0.6f, 0.0f};
        shipClass.shieldData = new float[]{0.0f, 15.0f, 9.0f, 0.0f, -4.0f, 16.0f};
        // A single configuration whose two positions match the two six-float groups in moduleData
        // below.
        FleetLayout[] shipConfigurations1 = new FleetLayout[1];
        shipConfigurations1[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        shipClass.configurations = shipConfigurations1;
        int[] iArr = new int[2];
        iArr[0] = 1;
        iArr[1] = 1;
        shipClass.configurations[0].positions = iArr;
        shipClass.moduleData = new float[]{0.0f, 0.0f, -8.0f, 0.0f, 0.0f, 150.0f, 0.0f, 0.0f, 8.0f, 0.0f, 0.0f, 150.0f};
        shipClass.baseValue = 30.0f;
        shipClass.mapScale = 0.75f;
        // Overwrites strikecraftSpec on every call.
        strikecraftSpec = shipClass;
        return shipClass;
    }

    /**
     * Builds the equipment trade good and registers one ShopItem object in three places: in
     * upgrades by id, in commodities at index 2, and in commodityItem6. It returns nothing, so
     * callers read the item from those fields.
     */
    public static void createEquipmentCommodity() {
        ShopItem shopItem = new ShopItem();
        shopItem.id = 102;
        shopItem.name = Game.resources.activity.getString(R.string.ui_planet_commodity_title_equipment);
        shopItem.description = Game.resources.activity.getString(R.string.ui_planet_tradecentre_commodity_description_equipment);
        shopItem.basePrice = 13000;
        int weight = 10;
        shopItem.weight = weight;
        int stock = 20;
        shopItem.stock = stock;
        shopItem.icon = Game.resources.ui.loadTexture(R.drawable.trading_commodity_atlas);
        float[] uvs = new float[12];
        // Fills the 12-float uvs array from the arguments 2, 256 and 64, to be used with the
        // trading_commodity_atlas texture loaded above.
        GameUtil.fillTileUvsRows(2, 256, 64, uvs);
        shopItem.uvs = uvs;
        shopItem.tradeGroup = 0;
        // Throws NullPointerException if upgrades is null and ArrayIndexOutOfBoundsException if it
        // has fewer than 103 slots. In either case the two assignments below do not run, so
        // commodities and commodityItem6 keep their old values.
        upgrades[102] = shopItem;
        commodities[2] = shopItem;
        commodityItem6 = shopItem;
    }
}
