/*
 * Builds fixed game data: the ship classes, a shop item and a weapon, each as a new object filled
 * field by field. Strings come from Game.services.context and textures from
 * Game.services.textures, so those services must exist before any builder runs. The two ship
 * builders also store their result in a static field, and registerHammerLauncher writes into the
 * shared upgrades array. buildCourier and buildPlayerTitan fill the same ShipClass fields, so
 * their array layouts can be compared entry by entry.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {
    /**
     * Holds the most recent result of buildPlayerTitan. It stays null until that method has run.
     */
    public static SceneSettings playerTitan;
    /**
     * Must be allocated elsewhere with a length of at least 62 before registerHammerLauncher runs.
     * Otherwise storing index 61 throws a NullPointerException or an
     * ArrayIndexOutOfBoundsException.
     */
    public static ShopItem[] upgrades;
    public static SceneSettings courier;
    public static CatalogEntry primaryEntry;
    public static SceneSettings reserveShip;
    public static SceneSettings backupShip;
    public static CatalogEntry secondaryEntry;
    public static CatalogEntry tertiaryEntry;

    /**
     * Creates a new ShipClass on every call and loads its textures again each time. It then
     * replaces the static courier reference, so callers holding an earlier result keep a separate
     * object.
     */
    public static SceneSettings buildCourier() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.categoryId = 6;
        shipClass.modelId = 4;
        shipClass.name = "Courier";
        // Context.getString reads the localized resource at build time, so the label follows the
        // locale active at that moment.
        shipClass.classLabel = Game.services.context.getString(R.string.ship_class_label_cargohauler);
        shipClass.description = Game.services.context.getString(R.string.ship_description_courier);
        shipClass.price = 84000;
        shipClass.tier = 0;
        shipClass.sizeClass = 1;
        shipClass.hull = 50;
        shipClass.shield = 35;
        shipClass.exhaustTexture = Game.services.textures.load(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustOffset = 0;
        shipClass.exhaustFrameSize = 128;
        shipClass.exhaustFrameCount = 4;
        shipClass.spriteSize = 32;
        shipClass.texture = Game.services.textures.load(R.drawable.ship_independent_courier);
        shipClass.damageTexture = Game.services.textures.load(R.drawable.ship_independent_courier_damage);
        shipClass.shieldTexture = Game.services.textures.load(R.drawable.ship_independent_courier_shields);
        shipClass.equipmentSlots = 2;
        // One capacity entry here, while the titan has four. The array length differs per class,
        // so code reading it must use its length and not assume a fixed size.
        shipClass.moduleCapacities = new int[]{50};
        shipClass.defaultModule = 0;
        shipClass.armor = 0.0f;
        shipClass.cruiseSpeed = 60.0f;
        shipClass.maxSpeed = 80.0f;
        shipClass.turnRate = 0.03f;
        shipClass.acceleration = 63.0f;
        shipClass.mass = 40.0f;
        shipClass.cargoCapacity = 20.0f;
        shipClass.agility = 65.0f;
        shipClass.explosionCount = 6;
        shipClass.explosionRadius = 32.0f;
        shipClass.explosionDuration = 1000;
        shipClass.explosionTexture = Game.services.textures.load(R.drawable.explosion_effect_atlas2);
        shipClass.explosionFrameSize = 64;
        shipClass.explosionFrameCount = 8;
        shipClass.explosionScale = 12.0f;
        shipClass.hangarCount = 0;
        shipClass.hangarType = 0;
        // Eight ints; the titan leaves this field at its ShipClass default.
        shipClass.turretMounts = new int[]{32, 0, 0, -5, 32, 1, 0, 5};
        // Ten values, the same five-value rows that the titan's table lays out, so the courier has
        // two rows.
        shipClass.engineNozzles = new float[]{0.06f, -0.83f, 1.2f, 0.6f, 0.0f, -0.06f, -0.83f, 1.2f, 0.6f, 0.0f};
        // A single triple; the titan's array holds 24 values, which is eight triples in the same
        // stride.
        shipClass.damageAnchors = new float[]{0.0f, 0.0f, 20.0f};
        FleetLayout[] shipConfigurationArr = new FleetLayout[3];
        // The array is attached to the ship before its slots are filled. Writes through
        // shipConfigurationArr and through shipClass.configurations therefore reach the same
        // array.
        shipClass.configurations = shipConfigurationArr;
        shipConfigurationArr[0] = new FleetLayout(2, R.string.ship_configuration_standard);
        shipClass.configurations[0].hardpointWeapons = new int[]{1};
        // All three configurations use the same string resource and differ only in the first
        // constructor argument and one modifier.
        shipClass.configurations[1] = new FleetLayout(6, R.string.ship_configuration_standard);
        shipClass.configurations[1].hardpointWeapons = new int[]{1};
        // This relies on the ShipConfiguration constructor allocating modifiers with at least four
        // entries, and index 4 below needs at least five. Otherwise the write throws.
        shipClass.configurations[1].modifiers[3] = 25;
        shipClass.configurations[2] = new FleetLayout(5, R.string.ship_configuration_standard);
        shipClass.configurations[2].hardpointWeapons = new int[]{1};
        shipClass.configurations[2].modifiers[4] = 37;
        // One six-value row, matching the single entry in each configuration's hardpointWeapons.
        shipClass.hardpointLayout = new float[]{0.0f, 0.0f, 13.0f, 0.0f, 0.0f, 60.0f};
        shipClass.collisionRadius = 20.0f;
        shipClass.shieldRegen = 0.5f;
        // The static is set only after every field is filled, so readers of courier never see a
        // partly built ship.
        courier = shipClass;
        return shipClass;
    }

    /**
     * Like buildCourier, this allocates a fresh ship and reloads textures on each call before
     * replacing playerTitan.
     */
    public static SceneSettings buildPlayerTitan() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.categoryId = 74;
        shipClass.modelId = 1336;
        shipClass.name = "Ares";
        shipClass.classLabel = Game.services.context.getString(R.string.ship_class_label_titanship);
        shipClass.description = Game.services.context.getString(R.string.ship_description_player_titan);
        shipClass.price = 5200000;
        shipClass.tier = 2;
        shipClass.sizeClass = 6;
        shipClass.hull = 350;
        shipClass.shield = 210;
        shipClass.exhaustTexture = Game.services.textures.load(R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustOffset = 256;
        shipClass.exhaustFrameSize = 128;
        shipClass.exhaustFrameCount = 4;
        // Only the titan sets this field; the courier keeps the ShipClass default.
        shipClass.exhaustBlend = false;
        shipClass.spriteSize = 256;
        shipClass.texture = Game.services.textures.load(R.drawable.ship_player_titan1);
        shipClass.damageTexture = Game.services.textures.load(R.drawable.ship_player_titan1_damage);
        shipClass.shieldTexture = Game.services.textures.load(R.drawable.ship_player_titan1_shields);
        shipClass.equipmentSlots = 8;
        // Four capacities against eight equipmentSlots, so these two counts are independent values
        // rather than one derived from the other.
        shipClass.moduleCapacities = new int[]{175, 250, 250, 250};
        shipClass.defaultModule = 0;
        shipClass.armor = 4.0f;
        shipClass.cruiseSpeed = 1000.0f;
        shipClass.maxSpeed = 1200.0f;
        shipClass.turnRate = 0.005f;
        shipClass.acceleration = 20.0f;
        shipClass.mass = 100.0f;
        shipClass.cargoCapacity = 1150.0f;
        shipClass.agility = 22.0f;
        shipClass.explosionCount = 42;
        shipClass.explosionRadius = 70.0f;
        shipClass.explosionDuration = 3000;
        shipClass.explosionTexture = Game.services.textures.load(R.drawable.explosion_effect_atlas2);
        shipClass.explosionFrameSize = 64;
        shipClass.explosionFrameCount = 8;
        shipClass.explosionScale = 16.0f;
        shipClass.hangarCount = 5;
        shipClass.hangarType = -1;
        // Sixteen rows of five values, 80 floats in all. A row that is cut short would shift every
        // later nozzle.
        shipClass.engineNozzles = new float[]{
                -0.17f, -0.69f, 0.24f, -0.12f, 0.0f,
                0.17f, -0.69f, 0.24f, -0.12f, 0.0f,
                -0.13f, -0.69f, 0.24f, -0.12f, 0.0f,
                0.13f, -0.69f, 0.24f, -0.12f, 0.0f,
                -0.095f, -0.71f, 0.24f, -0.12f, 0.0f,
                0.095f, -0.71f, 0.24f, -0.12f, 0.0f,
                -0.057f, -0.71f, 0.24f, -0.12f, 0.0f,
                0.058f, -0.71f, 0.24f, -0.12f, 0.0f,
                -0.022f, -0.73f, 0.24f, -0.12f, 0.0f,
                0.023f, -0.73f, 0.24f, -0.12f, 0.0f,
                -0.2f, -0.68f, 0.24f, 0.12f, 0.0f,
                0.2f, -0.68f, 0.24f, 0.12f, 0.0f,
                -0.26f, -0.59f, 0.24f, 0.12f, 0.0f,
                0.26f, -0.59f, 0.24f, 0.12f, 0.0f,
                -0.225f, -0.6f, 0.24f, -0.12f, 0.0f,
                0.225f, -0.6f, 0.24f, -0.12f, 0.0f};
        // Eight triples, 24 floats in all; the line break falls inside the fourth triple, not
        // between triples.
        shipClass.damageAnchors = new float[]{0.0f, 109.0f, 65.0f, 0.0f, 45.0f, 65.0f, 0.0f, 5.0f, 75.0f, 0.0f, -87.0f, 85.0f, 87.0f,
                -103.0f, 12.0f, -87.0f, -103.0f, 12.0f, 68.0f, -30.0f, 16.0f, -68.0f, -30.0f, 16.0f};
        FleetLayout[] shipConfigurationArr = new FleetLayout[1];
        shipClass.configurations = shipConfigurationArr;
        shipConfigurationArr[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // The list has 26 entries, one for each six-value row of hardpointLayout below. Adding or
        // removing a hardpoint means changing both arrays in step.
        shipClass.configurations[0].hardpointWeapons = new int[]{9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 11, 11, 11, 11,
                33, 33, 33, 33, 33, 33, 33, -1, 63, 63};
        // There are 26 rows of six values here, in the same order as hardpointWeapons. Each row's
        // first value groups the mounts: rows 0 to 6 start with 0, the next nine with 1, and the
        // next seven with 2.
        shipClass.hardpointLayout = new float[]{
                0.0f, 0.0f, 104.0f, 0.0f, 0.0f, 240.0f,
                0.0f, -57.0f, 66.0f, 0.0f, 60.0f, 210.0f,
                0.0f, 57.0f, 66.0f, 0.0f, -60.0f, 210.0f,
                0.0f, -68.0f, -38.0f, 0.0f, 90.0f, 210.0f,
                0.0f, 68.0f, -38.0f, 0.0f, -90.0f, 210.0f,
                0.0f, -32.0f, -151.0f, 0.0f, 120.0f, 240.0f,
                0.0f, 32.0f, -151.0f, 0.0f, -120.0f, 240.0f,
                1.0f, 31.0f, 157.0f, 0.0f, -60.0f, 180.0f,
                1.0f, -31.0f, 157.0f, 0.0f, 60.0f, 180.0f,
                1.0f, 51.0f, 130.0f, 0.0f, -60.0f, 180.0f,
                1.0f, -51.0f, 130.0f, 0.0f, 60.0f, 180.0f,
                1.0f, 0.0f, 64.0f, 0.0f, 0.0f, 240.0f,
                1.0f, -44.0f, 47.0f, 0.0f, 60.0f, 180.0f,
                1.0f, 44.0f, 47.0f, 0.0f, -60.0f, 180.0f,
                1.0f, -44.0f, -2.0f, 0.0f, 60.0f, 180.0f,
                1.0f, 44.0f, -2.0f, 0.0f, -60.0f, 180.0f,
                2.0f, 0.0f, 137.0f, 0.0f, 0.0f, 210.0f,
                2.0f, -38.0f, 95.0f, 0.0f, 60.0f, 180.0f,
                2.0f, 38.0f, 95.0f, 0.0f, -60.0f, 180.0f,
                2.0f, -39.0f, -73.0f, 0.0f, 60.0f, 150.0f,
                2.0f, 39.0f, -73.0f, 0.0f, -60.0f, 150.0f,
                2.0f, -66.0f, -101.0f, 0.0f, 60.0f, 150.0f,
                2.0f, 66.0f, -101.0f, 0.0f, -60.0f, 150.0f,
                5.0f, 0.0f, -31.0f, 0.0f, 0.0f, 210.0f,
                4.0f, 29.0f, -123.0f, -90.0f, -90.0f, 0.0f,
                4.0f, -29.0f, -123.0f, 90.0f, 90.0f, 0.0f};
        shipClass.collisionRadius = 1100.0f;
        shipClass.shieldRegen = 18.0f;
        playerTitan = shipClass;
        return shipClass;
    }

    /**
     * This registers only by side effect and returns nothing, so calling it again replaces slot 61
     * with a new ShopItem. The id matches the array index it is stored at.
     */
    public static void registerHammerLauncher() {
        ShopItem shopItem = new ShopItem();
        shopItem.id = 61;
        shopItem.name = "Hammer Launcher";
        shopItem.description = Game.services.context.getString(R.string.ui_planet_commerce_item_description_torpedo1);
        shopItem.price = 65000;
        shopItem.requiredRank = 60;
        shopItem.icon = Game.services.textures.load(R.drawable.weapons_atlas);
        // Allocated with 12 entries and passed to GameUtil.fillTileUvsRows to be written, so the
        // helper must write no more than 12 values.
        shopItem.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(225, 512, 32, shopItem.iconUvs);
        shopItem.iconScale = 16;
        shopItem.category = 1;
        upgrades[61] = shopItem;
    }

    /**
     * Returns a new Weapon each call without storing it in a static field, and each weapon gets
     * its own projectile from ProjectileHolder.createProjectile.
     */
    public static Weapon createSuperheavyWeapon2() {
        Weapon weapon = new Weapon();
        weapon.type = 0;
        weapon.size = 5;
        // The projectile is created before the textures are loaded, so any failure in
        // createProjectile stops the build before any texture work.
        weapon.projectile = Projectile.createProjectile();
        weapon.texture = Game.services.textures.load(R.drawable.weapon_superheavy_4_atlas);
        weapon.frameWidth = 256;
        weapon.frameHeight = 64;
        weapon.frameOffset = 0;
        weapon.muzzleOffset = 32.0f;
        weapon.range = 450;
        weapon.damage = 100;
        weapon.recoil = 8.0f;
        weapon.length = 64.0f;
        weapon.flameTexture = Game.services.textures.load(R.drawable.weapon_superheavy_4_flames);
        weapon.flameWidth = 512;
        weapon.flameHeight = 256;
        weapon.flameOffset = 0;
        weapon.flameFrameCount = 4;
        weapon.flameDuration = 100;
        weapon.cooldown = 15;
        weapon.soundId = 9;
        return weapon;
    }
}
