/*
 * Builds fixed game-data records (three purchasable ship upgrades, one projectile weapon and two
 * large ship hull templates) by filling plain data objects field by field. Localized names and
 * descriptions come from the activity in GameController.resources, and textures are loaded through
 * its ui, so that context must be ready before any create method runs. Upgrades go into the shared
 * upgrades array at their own id and into a named static. Hull templates are stored in a static
 * and also returned. The projectile weapon shares one lazily created ProjectileType held in
 * ProjectileCatalog.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {

    public static int internedStringCount;
    public static float[] beamCoords;
    public static SceneSettings battleshipClass;
    public static SceneSettings cruiserClass;
    public static SceneSettings bomberShipType;
    public static SceneSettings bomberDesign;
    public static SceneSettings raiderShip;
    public static TextStyle characterAtlas2Frame46Sprite;
    public static TextStyle altMesh;
    public static TextStyle ambientTextures;
    public static float[] altUvs;
    public static float[] extraAltUvs;
    /**
     * Lookup table indexed by commodity id. The create methods below write entries 204, 215 and
     * 240 directly, so this array must be allocated with at least 241 slots before they run.
     * Otherwise the store throws NullPointerException or ArrayIndexOutOfBoundsException.
     */
    public static ShopItem[] upgrades;
    public static ShopItem armourUpgrade;
    public static ShopItem auxPowerUpgrade;
    public static ShopItem foodCommodity;
    public static ShopItem droneHangarUpgrade;

    /**
     * Builds upgrade commodity 240 with price 75000, size 50, category 3 and tier 2. Its icon is
     * taken from the bomber ship atlas rather than the upgrade icon atlas used by the other two
     * upgrades. Calling it again makes a new Commodity and overwrites both the table slot and the
     * static.
     */
    public static void createDroneHangarUpgrade() {
        ShopItem c = new ShopItem();
        c.id = 240;
        GameContext game = GameController.resources;
        c.name = game.activity.getString(R.string.ui_planet_item_upgrade_dronefetcherhangar_title);
        c.description = game.activity.getString(R.string.ui_planet_item_upgrade_dronefetcherhangar_description);
        c.price = 75000;
        c.size = 50;
        c.iconSize = 16;
        c.icon = game.ui.loadTexture(R.drawable.ship_bomber_atlas);
        c.uvs = new float[12];
        // Fills the freshly allocated 12-float array in place. The array must exist before the
        // call, which is why it is created on the line above.
        GameUtil.fillTileUvsRows(15, 128, 32, c.uvs);
        c.category = 3;
        c.tier = 2;
        // The id field and the array index are written as separate literals, so both must be
        // changed together to keep upgrades[c.id] == c.
        upgrades[240] = c;
        droneHangarUpgrade = c;
    }

    /**
     * Same pattern as the other upgrade builders, for id 215, with price 100000, size 25 and tier
     * 1. It uses the same atlas arguments as the armour upgrade and differs only in the first
     * fillTileUvsRows argument (15 vs 4).
     */
    public static void createAuxPowerUpgrade() {
        ShopItem c = new ShopItem();
        c.id = 215;
        GameContext game = GameController.resources;
        c.name = game.activity.getString(R.string.ui_planet_item_upgrade_auxpower_title);
        c.description = game.activity.getString(R.string.ui_planet_item_upgrade_auxpower_description);
        c.price = 100000;
        c.size = 25;
        c.iconSize = 16;
        c.icon = game.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        c.uvs = new float[12];
        GameUtil.fillTileUvsRows(15, 256, 32, c.uvs);
        c.category = 3;
        c.tier = 1;
        upgrades[215] = c;
        auxPowerUpgrade = c;
    }

    /**
     * Builds upgrade 204 (price 45000, size 20, tier 1). The table slot and the armourUpgrade
     * static end up holding the same object, so changes made through either one are seen by both.
     */
    public static void createArmourUpgrade() {
        ShopItem c = new ShopItem();
        c.id = 204;
        GameContext game = GameController.resources;
        c.name = game.activity.getString(R.string.ui_planet_item_upgrade_armourquality_title);
        c.description = game.activity.getString(R.string.ui_planet_item_upgrade_armourquality_description);
        c.price = 45000;
        c.size = 20;
        c.iconSize = 16;
        c.icon = game.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        c.uvs = new float[12];
        GameUtil.fillTileUvsRows(4, 256, 32, c.uvs);
        c.category = 3;
        c.tier = 1;
        upgrades[204] = c;
        armourUpgrade = c;
    }

    /**
     * Returns a new WeaponTemplate on every call, but every returned template points at the same
     * ProjectileType instance. Changing a projectile field on one weapon therefore changes it for
     * all weapons made here and for anything else reading ProjectileCatalog.sharedProjectile.
     */
    public static WeaponTemplate createProjectileWeapon() {
        WeaponTemplate weapon = new WeaponTemplate();
        weapon.category = 0;
        weapon.level = 2;
        // Only this snapshot is null-checked. The assignment further down reads the static again,
        // so it picks up the instance created inside the block rather than this stale local.
        ProjectileType shared = ProjectileCatalog.sharedProjectile;
        GameContext game = GameController.resources;
        // The projectile type is created once and shared by every weapon using it
        if (shared == null) {
            ProjectileType p = new ProjectileType();
            // The new projectile is published to the static before its fields are filled, so it is
            // reachable while still only partly set up.
            ProjectileCatalog.sharedProjectile = p;
            p.texture = game.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            p.uvs = new float[12];
            GameUtil.fillTileUvsRows(3, 512, 64, p.uvs);
            p.frameCount = 3;
            p.size = 32f;
            p.lifetimeMs = 1600L;
            p.range = 2100;
            p.speed = 312f;
            p.damage = 34;
            p.hullDamage = 38f;
            p.shieldDamage = 19f;
            p.spread = 0f;
            p.hitRadius = 14f;
            p.impactForce = 9f;
            p.explosionSprite = game.ui.loadTexture(R.drawable.explosion_effect_atlas);
            p.explosionSize = 128;
            p.explosionFrames = 8;
            p.explosionSpeed = 32f;
            p.explosionOffset = 0;
            p.glowSprite = game.ui.loadTexture(R.drawable.greyglow);
            p.glowSize = 64f;
            p.glowIntensity = 256;
            // Derived from the two values above rather than set directly. 1600 ms / 1000 = 1.6 s,
            // and 1.6 * 312 = 499.2. Changing lifetimeMs or speed after this line leaves
            // travelDistance stale.
            p.travelDistance = p.lifetimeMs / 1000f * p.speed;
        }
        // Runs on both paths. On the first call it takes the object just built; on later calls it
        // takes the existing one.
        weapon.projectile = ProjectileCatalog.sharedProjectile;
        weapon.atlas = game.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameIndex = 19;
        weapon.spriteSize = 32f;
        weapon.fireDelay = 200;
        weapon.energyCost = 100;
        weapon.barrelLength = 20f;
        weapon.muzzleOffset = 24f;
        weapon.fxAtlas = game.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        weapon.fxAtlasWidth = 512;
        weapon.fxAtlasHeight = 64;
        weapon.fxFrameIndex = 36;
        weapon.fxFrames = 2;
        weapon.fxDuration = 70;
        return weapon;
    }

    /**
     * Fills a hull template and caches it in battleshipClass. It is almost identical to
     * createCarrierClass, which reuses the same damage, shield and exhaust sprites. The two differ
     * in armour values, crew, rotation limit, price, configurations and the mount-slot table,
     * which here has sixteen rows.
     */
    public static SceneSettings createBattleshipClass() {
        SceneSettings template = new SceneSettings();
        template.id = 39;
        template.kind = 101;
        template.name = "O.S.C. Battleship";
        GameContext game = GameController.resources;
        template.label = game.activity.getString(R.string.ship_class_label_capitalship);
        template.description = game.activity.getString(R.string.ship_description_osc_battleship);
        template.price = 2050000;
        template.engines = 4;
        template.hardpoints = 5;
        template.category = 2;
        template.size = 5;
        template.width = 200;
        template.height = 140;
        template.exhaustSprite = game.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        template.exhaustWidth = 128;
        template.exhaustHeight = 128;
        template.exhaustFrames = 4;
        template.exhaustLoop = true;
        template.spriteSize = 128;
        template.sprite = game.ui.loadTexture(R.drawable.ship_osc_battleship);
        template.damageSprite = game.ui.loadTexture(R.drawable.ship_osc_battleship_damage);
        template.shieldSprite = game.ui.loadTexture(R.drawable.ship_osc_battleship_shields);
        template.reserve = 0;
        // Four armour values. The carrier variant keeps the first (245) and lowers the other three
        // from 350 to 330.
        template.armourLayers = new int[]{245, 350, 350, 350};
        template.flags = 0;
        template.mass = 7f;
        template.hullPoints = 750;
        template.shieldPoints = 310;
        template.regenRate = 0.004f;
        template.shieldRegen = 20;
        template.thrust = 200;
        template.maxVelocity = 600;
        template.cargoCapacity = 28;
        template.crew = 20;
        template.sensorRange = 45;
        template.bounty = 3000;
        template.explosionSprite = game.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        template.effectSize = 64;
        template.effectFrames = 8;
        template.effectSpeed = 16;
        template.effectCols = 4;
        template.spawnCount = 0;
        template.dockOffset = new int[]{128, 47, 0, -80};
        template.launchOffset = new int[]{128, 48, 0, 70};
        template.dockSize = new int[]{64, 125};
        // Sixty floats read as twelve five-value groups. Only the first two values of each group
        // vary; the last three are always 0.5, 0.2 and 0. Consecutive groups come in pairs whose
        // first value is mirrored in sign, for example -0.31 and 0.313. The carrier method repeats
        // this table value for value.
        template.hardpointMounts = new float[60];
        template.hardpointMounts[0] = -0.31f;
        template.hardpointMounts[1] = -0.72f;
        template.hardpointMounts[2] = 0.5f;
        template.hardpointMounts[3] = 0.2f;
        template.hardpointMounts[4] = 0;
        template.hardpointMounts[5] = 0.313f;
        template.hardpointMounts[6] = -0.72f;
        template.hardpointMounts[7] = 0.5f;
        template.hardpointMounts[8] = 0.2f;
        template.hardpointMounts[9] = 0;
        template.hardpointMounts[10] = -0.26f;
        template.hardpointMounts[11] = -0.73f;
        template.hardpointMounts[12] = 0.5f;
        template.hardpointMounts[13] = 0.2f;
        template.hardpointMounts[14] = 0;
        template.hardpointMounts[15] = 0.263f;
        template.hardpointMounts[16] = -0.73f;
        template.hardpointMounts[17] = 0.5f;
        template.hardpointMounts[18] = 0.2f;
        template.hardpointMounts[19] = 0;
        template.hardpointMounts[20] = -0.19f;
        template.hardpointMounts[21] = -0.76f;
        template.hardpointMounts[22] = 0.5f;
        template.hardpointMounts[23] = 0.2f;
        template.hardpointMounts[24] = 0;
        template.hardpointMounts[25] = 0.193f;
        template.hardpointMounts[26] = -0.76f;
        template.hardpointMounts[27] = 0.5f;
        template.hardpointMounts[28] = 0.2f;
        template.hardpointMounts[29] = 0;
        template.hardpointMounts[30] = -0.14f;
        template.hardpointMounts[31] = -0.75f;
        template.hardpointMounts[32] = 0.5f;
        template.hardpointMounts[33] = 0.2f;
        template.hardpointMounts[34] = 0;
        template.hardpointMounts[35] = 0.143f;
        template.hardpointMounts[36] = -0.75f;
        template.hardpointMounts[37] = 0.5f;
        template.hardpointMounts[38] = 0.2f;
        template.hardpointMounts[39] = 0;
        template.hardpointMounts[40] = -0.08f;
        template.hardpointMounts[41] = -0.75f;
        template.hardpointMounts[42] = 0.5f;
        template.hardpointMounts[43] = 0.2f;
        template.hardpointMounts[44] = 0;
        template.hardpointMounts[45] = 0.084f;
        template.hardpointMounts[46] = -0.75f;
        template.hardpointMounts[47] = 0.5f;
        template.hardpointMounts[48] = 0.2f;
        template.hardpointMounts[49] = 0;
        template.hardpointMounts[50] = -0.03f;
        template.hardpointMounts[51] = -0.74f;
        template.hardpointMounts[52] = 0.5f;
        template.hardpointMounts[53] = 0.2f;
        template.hardpointMounts[54] = 0;
        template.hardpointMounts[55] = 0.033f;
        template.hardpointMounts[56] = -0.74f;
        template.hardpointMounts[57] = 0.5f;
        template.hardpointMounts[58] = 0.2f;
        template.hardpointMounts[59] = 0;
        template.lightPositions = new float[]{0, -10, 76, 25, 60, 30, -25, 60, 30};
        // Five selectable layouts. Each is built with a count and a string resource, and then
        // given its positions array.
        template.configurations = new FleetLayout[5];
        template.configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard);
        // Sixteen entries, the same count as the mount-slot rows below. The runs also follow the
        // slot groups by first column: four 9s for the four group-0 rows, five entries (22, 22,
        // 22, 12, 12) for the five group-1 rows, five for group 2 and two for group 4.
        template.configurations[0].positions = new int[]{9, 9, 9, 9, 22, 22, 22, 12, 12, 41, 41, 41, 41, 41, 71, 71};
        template.configurations[1] = new FleetLayout(3, R.string.ship_configuration_standard);
        template.configurations[1].positions = new int[]{1, 1, 1, 1, 22, 22, 22, 12, 12, 43, 41, 41, 43, 43, 71, 71};
        template.configurations[2] = new FleetLayout(6, R.string.ship_configuration_rapidfire);
        template.configurations[2].positions = new int[]{1, 1, 9, 9, 21, 21, 21, 21, 21, 40, 40, 40, 40, 40, 64, 64};
        template.configurations[3] = new FleetLayout(6, R.string.ship_configuration_rapidfire);
        template.configurations[3].positions = new int[]{9, 9, 9, 9, 21, 21, 21, 21, 21, 40, 40, 40, 40, 40, 64, 64};
        // Writes into slotTargets without allocating it. This relies on the FleetLayout
        // constructor having created that array, long enough for index 6 as used in layout 4.
        template.configurations[3].slotTargets[0] = 3;
        template.configurations[4] = new FleetLayout(3, R.string.ship_configuration_standard);
        template.configurations[4].positions = new int[]{9, 9, 9, 9, 22, 22, 22, 12, 12, 41, 41, 41, 41, 41, 66, 66};
        template.configurations[4].slotTargets[6] = 52;
        // Six values per mount slot
        template.mountSlots = new float[]{
                0, 38, -66, -180, -120, 180,
                0, -38, -66, 180, 120, 180,
                0, 64, -45, -180, -120, 180,
                0, -64, -45, 180, 120, 180,
                1, 0, 12, 0, 0, 150,
                1, -34, 0, 0, 45, 120,
                1, 34, 0, 0, -45, 120,
                1, -40, 70, 0, 45, 120,
                1, 40, 70, 0, -45, 120,
                2, 0, 50, 0, 0, 150,
                2, -25, 38, 0, 30, 90,
                2, 25, 38, 0, -30, 90,
                2, -50, 24, 0, 30, 90,
                2, 50, 24, 0, -30, 90,
                4, -32, -32, 90, 90, 0,
                4, 32, -32, -90, -90, 0,
        };
        // The carrier variant uses 310 here instead of 360.
        template.rotationLimit = 360;
        template.cooldown = 5;
        // Stored in the static before returning, so a later call replaces the cached template with
        // a new object.
        battleshipClass = template;
        return template;
    }

    /**
     * Builds the carrier variant of the battleship hull and stores it in the static bomberDesign,
     * not in battleshipClass. Compared with the battleship it has price 2150000, crew 25, armour
     * 330, three carrier layouts that each carry a queue, and fourteen mount-slot rows. The two
     * single mounts at x = 0 in groups 1 and 2 are left out.
     */
    public static SceneSettings createCarrierClass() {
        SceneSettings template = new SceneSettings();
        template.id = 91;
        template.kind = 101;
        template.name = "O.S.C. C-Battleship";
        GameContext game = GameController.resources;
        template.label = game.activity.getString(R.string.ship_class_label_carrier);
        template.description = game.activity.getString(R.string.ship_description_osc_battleshipcarrier);
        template.price = 2150000;
        template.engines = 4;
        template.hardpoints = 5;
        template.category = 2;
        template.size = 5;
        template.width = 200;
        template.height = 140;
        template.exhaustSprite = game.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        template.exhaustWidth = 128;
        template.exhaustHeight = 128;
        template.exhaustFrames = 4;
        template.exhaustLoop = true;
        template.spriteSize = 128;
        template.sprite = game.ui.loadTexture(R.drawable.ship_osc_battleship_carrier);
        template.damageSprite = game.ui.loadTexture(R.drawable.ship_osc_battleship_damage);
        template.shieldSprite = game.ui.loadTexture(R.drawable.ship_osc_battleship_shields);
        template.reserve = 0;
        // Only the three trailing armour values differ from the battleship (330 instead of 350).
        template.armourLayers = new int[]{245, 330, 330, 330};
        template.flags = 0;
        template.mass = 7f;
        template.hullPoints = 750;
        template.shieldPoints = 310;
        template.regenRate = 0.004f;
        template.shieldRegen = 20;
        template.thrust = 200;
        template.maxVelocity = 600;
        template.cargoCapacity = 28;
        template.crew = 25;
        template.sensorRange = 45;
        template.bounty = 3000;
        template.explosionSprite = game.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        template.effectSize = 64;
        template.effectFrames = 8;
        template.effectSpeed = 16;
        template.effectCols = 4;
        template.spawnCount = 0;
        template.dockOffset = new int[]{128, 47, 0, -80};
        template.launchOffset = new int[]{128, 48, 0, 70};
        template.dockSize = new int[]{64, 125};
        template.hardpointMounts = new float[60];
        template.hardpointMounts[0] = -0.31f;
        template.hardpointMounts[1] = -0.72f;
        template.hardpointMounts[2] = 0.5f;
        template.hardpointMounts[3] = 0.2f;
        template.hardpointMounts[4] = 0;
        template.hardpointMounts[5] = 0.313f;
        template.hardpointMounts[6] = -0.72f;
        template.hardpointMounts[7] = 0.5f;
        template.hardpointMounts[8] = 0.2f;
        template.hardpointMounts[9] = 0;
        template.hardpointMounts[10] = -0.26f;
        template.hardpointMounts[11] = -0.73f;
        template.hardpointMounts[12] = 0.5f;
        template.hardpointMounts[13] = 0.2f;
        template.hardpointMounts[14] = 0;
        template.hardpointMounts[15] = 0.263f;
        template.hardpointMounts[16] = -0.73f;
        template.hardpointMounts[17] = 0.5f;
        template.hardpointMounts[18] = 0.2f;
        template.hardpointMounts[19] = 0;
        template.hardpointMounts[20] = -0.19f;
        template.hardpointMounts[21] = -0.76f;
        template.hardpointMounts[22] = 0.5f;
        template.hardpointMounts[23] = 0.2f;
        template.hardpointMounts[24] = 0;
        template.hardpointMounts[25] = 0.193f;
        template.hardpointMounts[26] = -0.76f;
        template.hardpointMounts[27] = 0.5f;
        template.hardpointMounts[28] = 0.2f;
        template.hardpointMounts[29] = 0;
        template.hardpointMounts[30] = -0.14f;
        template.hardpointMounts[31] = -0.75f;
        template.hardpointMounts[32] = 0.5f;
        template.hardpointMounts[33] = 0.2f;
        template.hardpointMounts[34] = 0;
        template.hardpointMounts[35] = 0.143f;
        template.hardpointMounts[36] = -0.75f;
        template.hardpointMounts[37] = 0.5f;
        template.hardpointMounts[38] = 0.2f;
        template.hardpointMounts[39] = 0;
        template.hardpointMounts[40] = -0.08f;
        template.hardpointMounts[41] = -0.75f;
        template.hardpointMounts[42] = 0.5f;
        template.hardpointMounts[43] = 0.2f;
        template.hardpointMounts[44] = 0;
        template.hardpointMounts[45] = 0.084f;
        template.hardpointMounts[46] = -0.75f;
        template.hardpointMounts[47] = 0.5f;
        template.hardpointMounts[48] = 0.2f;
        template.hardpointMounts[49] = 0;
        template.hardpointMounts[50] = -0.03f;
        template.hardpointMounts[51] = -0.74f;
        template.hardpointMounts[52] = 0.5f;
        template.hardpointMounts[53] = 0.2f;
        template.hardpointMounts[54] = 0;
        template.hardpointMounts[55] = 0.033f;
        template.hardpointMounts[56] = -0.74f;
        template.hardpointMounts[57] = 0.5f;
        template.hardpointMounts[58] = 0.2f;
        template.hardpointMounts[59] = 0;
        template.lightPositions = new float[]{0, -10, 76, 25, 60, 30, -25, 60, 30};
        // Three layouts, each with a three-entry queue. The mix of 223 and 224 moves from
        // two-and-one, to one-and-two, to all 224.
        template.configurations = new FleetLayout[3];
        template.configurations[0] = new FleetLayout(3, R.string.ship_configuration_carrier);
        // Fourteen entries, matching the fourteen mount-slot rows of this hull. Group 1 keeps only
        // four rows here (22, 22, 12, 12), so removing or adding a slot row means updating every
        // positions array in step.
        template.configurations[0].positions = new int[]{9, 9, 9, 9, 22, 22, 12, 12, 41, 41, 41, 41, 71, 71};
        template.configurations[0].queue = new int[]{223, 223, 224};
        template.configurations[1] = new FleetLayout(3, R.string.ship_configuration_carrier);
        template.configurations[1].positions = new int[]{9, 9, 9, 9, 22, 22, 12, 12, 41, 41, 43, 43, 71, 71};
        // Index 6 is still inside the constructor-made slotTargets array, even though this hull
        // has fourteen slots instead of sixteen.
        template.configurations[1].slotTargets[6] = 52;
        template.configurations[1].queue = new int[]{223, 224, 224};
        template.configurations[2] = new FleetLayout(3, R.string.ship_configuration_carrier);
        template.configurations[2].positions = new int[]{1, 1, 9, 9, 21, 21, 21, 21, 40, 40, 40, 40, 64, 64};
        template.configurations[2].slotTargets[0] = 3;
        template.configurations[2].queue = new int[]{224, 224, 224};
        // Six values per mount slot
        template.mountSlots = new float[]{
                0, 38, -66, -180, -120, 180,
                0, -38, -66, 180, 120, 180,
                0, 64, -45, -180, -120, 180,
                0, -64, -45, 180, 120, 180,
                1, -34, 0, 0, 45, 120,
                1, 34, 0, 0, -45, 120,
                1, -40, 70, 0, 45, 120,
                1, 40, 70, 0, -45, 120,
                2, -25, 38, 0, 30, 90,
                2, 25, 38, 0, -30, 90,
                2, -50, 24, 0, 30, 90,
                2, 50, 24, 0, -30, 90,
                4, -32, -32, 90, 90, 0,
                4, 32, -32, -90, -90, 0,
        };
        template.rotationLimit = 310;
        template.cooldown = 5;
        // Only this method writes bomberDesign in the shown code, and it never touches
        // battleshipClass, so building both hulls means calling both methods.
        bomberDesign = template;
        return template;
    }

    /**
     * Thin adapter that passes the state's listEntries straight to buildList with the same index.
     * Whatever buildList does with a null or empty list applies unchanged here, and a null state
     * throws before buildList is reached.
     */
    public static void buildListFor(int index, SaveState state) {
        buildList(index, state.listEntries);
    }

}
