/*
 * Builds the game's static catalog entries: weapons whose projectile specs are created once and
 * then reused, shop items registered into the upgrades array by id, and ship classes filled with
 * stats, textures and mount data. Every builder reads the global Game.resources. Its activity
 * supplies localized strings and its ui loads textures, so that context must exist before any
 * builder runs. Item builders write into upgrades at the index equal to the item id, so the array
 * must already be allocated and large enough. A few builders also publish their result through a
 * named static field, and calling one again replaces that entry with a fresh object.
 */
package unnamed;

public abstract class ShipCatalog {
    /**
     * Assigned by createIntrepidShip; each call replaces it with a new ShipClass, while anything
     * holding the previous one keeps that separate object.
     */
    public static SceneSettings defaultShip;
    public static float[] characterAtlas3Frame4Uvs;
    public static ShopItem cargoItem;
    public static SceneSettings frigateShip;
    public static SceneSettings cruiserShip;
    public static Texture characterAtlas2Frame26Sprite;
    public static Texture characterAtlas3Frame5Sprite;
    public static ShopItem catalogItem;
    public static SceneSettings princepsShip;
    public static SceneSettings freighterShip;
    public static float[] characterAtlas2Frame26Uvs;
    public static float[] characterAtlas3Frame5Uvs;
    public static ShopItem gravSensorsUpgrade;
    /**
     * Assigned by createOnagerShip, so it holds the I.M. Onager class once that builder has run.
     */
    public static SceneSettings frigateShip2;
    /**
     * Registry indexed by item id. The builders here write ids 75, 76, 81, 90, 91, 151 and 158, so
     * it needs a length of at least 159 before they run. Otherwise the store throws, or hits a
     * null array if it was never allocated.
     */
    public static ShopItem[] upgrades;
    public static ShopItem foodCommodity;
    /**
     * Assigned by createMissionSpecialItem; it is the same object stored at upgrades[151].
     */
    public static ShopItem missionSpecialItem;
    /**
     * Assigned by createAlienMetalItem; it is the same object stored at upgrades[158].
     */
    public static ShopItem alienMetalItem;
    public static Texture ambientTextures;

    /**
     * Returns a new Weapon on every call, but its projectile comes from the cached spec, so every
     * weapon built here shares one ProjectileSpec. Changing a field on one weapon's projectile
     * changes it for all of them.
     */
    public static Weapon buildPrimaryTorpedo() {
        Weapon w = new Weapon();
        w.type = 1;
        w.slotType = 4;
        TorpedoSpec s = ProjectileCache.primaryTorpedo;
        // Resources are read even when the spec is already cached, because the icon texture
        // further down is loaded on every call.
        GameContext resources = Game.resources;
        // The projectile spec is built once and shared through the cache.
        if (s == null) {
            s = new TorpedoSpec();
            s.texture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
            // The spec takes two twelve-float UV arrays, for indices 12 and 13 of the torpedo
            // atlas, using the same 512 and 32 size pair that the icon fields below record.
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(12, 512, 32, uvs);
            s.uvs = uvs;
            float[] altUvs = new float[12];
            GameUtil.fillTileUvsRows(13, 512, 32, altUvs);
            s.altUvs = altUvs;
            s.lifetimeMs = 10000;
            s.speed = 150f;
            s.turnRate = 240;
            s.id = 13;
            s.damage = 150f;
            s.shieldDamage = 150f;
            s.splashDamage = 25f;
            s.splashRadius = 5f;
            s.size = 16f;
            s.explosionTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
            s.explosionAtlasOffset = 256;
            s.explosionFrames = 8;
            s.explosionSize = 48f;
            s.effectDuration = 6000;
            s.blastTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.test_big_blue_explosion2_170);
            s.blastSize = 110f;
            s.glowTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.blueglow);
            s.glowMode = 1;
            s.glowSize = 256;
            s.ringTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.bluering);
            s.overloadTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.core_overload);
            s.soundId = 31;
            // Range is the lifetime in seconds times the speed.
            s.range = s.lifetimeMs / 1000f * s.speed;
            s.burstSize = 3;
            s.reloadMs = 1500;
            s.targetingMode = 3;
            s.armingTime = 34;
            // The spec is stored only after every field is filled, so the cache never holds a
            // partly built spec.
            ProjectileCache.primaryTorpedo = s;
        }
        // Read back from the cache instead of the local s; after the block above, both refer to
        // the same spec.
        w.projectile = ProjectileCache.primaryTorpedo;
        w.iconTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_atlas);
        w.iconAtlasSize = 512;
        w.iconTileSize = 32;
        // Icon index 249 in the weapons atlas, with atlas size 512 and tile size 32. The
        // projectile itself draws from the separate torpedo atlas.
        w.iconIndex = 249;
        w.iconSize = 16f;
        return w;
    }

    /**
     * Registers id 81 without returning the item or keeping a named field, so callers reach it
     * only through upgrades[81]. A second call puts a new object in that slot.
     */
    public static void createHammerTorpedoItem() {
        ShopItem item = new ShopItem();
        item.id = 81;
        // The name is a literal string, while the description below comes from a localized
        // resource.
        item.name = "Hammer Torpedo";
        GameContext resources = Game.resources;
        item.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_planet_commerce_item_description_torpedo1_ammo);
        item.price = 1100;
        item.size = 2;
        item.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(0, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        // Category 2 is shared by the ammo items here (Hammer, Predator, Barb); the launcher items
        // use 1.
        item.category = 2;
        upgrades[81] = item;
    }

    /**
     * Builds the Intrepid ship class with its stats, textures, mounts and five configurations,
     * then publishes it as defaultShip and returns that same object.
     */
    public static SceneSettings createIntrepidShip() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 19;
        shipClass.modelIndex = 29;
        shipClass.name = "Intrepid";
        GameContext resources = Game.resources;
        shipClass.classLabel = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ship_class_label_entryexplorer);
        shipClass.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ship_description_intrepid);
        shipClass.price = 455000;
        shipClass.hullType = 2;
        shipClass.size = 3;
        shipClass.hull = 80;
        shipClass.shields = 80;
        shipClass.exhaustTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustAtlasOffset = 0;
        shipClass.exhaustTileSize = 128;
        shipClass.exhaustFrames = 4;
        shipClass.spriteSize = 64;
        shipClass.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_intrepid);
        shipClass.damageTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_intrepid_damage);
        shipClass.shieldTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_intrepid_shields);
        shipClass.minCrew = 2;
        // Four subsystem values; the Onager uses the same four-entry layout.
        shipClass.subsystemHealth = new int[]{125, 150, 150, 150};
        shipClass.armor = 0;
        shipClass.shieldRegen = 2f;
        shipClass.maxSpeed = 150f;
        shipClass.acceleration = 200f;
        shipClass.drag = 0.01f;
        shipClass.turnRate = 60f;
        shipClass.strafeSpeed = 180f;
        shipClass.boostSpeed = 130f;
        shipClass.collisionRadius = 45f;
        shipClass.cargoSpace = 36;
        shipClass.energyRegen = 40f;
        shipClass.explosionDuration = 3000;
        shipClass.explosionTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
        shipClass.explosionAtlasOffset = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionSize = 16f;
        shipClass.weaponSlots = 2;
        shipClass.turretSlots = 0;
        // Each mount array holds two runs of four ints. The left and right runs differ in the
        // second value and in the sign of the fourth, -30 against 30.
        shipClass.leftMounts = new int[]{64, 91, 0, -30, 64, 93, 0, -30};
        shipClass.rightMounts = new int[]{64, 92, 0, 30, 64, 94, 0, 30};
        // Twenty floats in four runs of five. The runs share their last four values and differ
        // only in the first.
        shipClass.exhaustPoints = new float[]{-0.223f, -0.86f, 0.8f, 0.4f, 0, 0.229f,
                -0.86f, 0.8f, 0.4f, 0, -0.133f, -0.86f, 0.8f, 0.4f, 0, 0.139f,
                -0.86f, 0.8f, 0.4f, 0};
        // Six floats, read as two runs of three; the Onager's nine-float array gives three runs.
        shipClass.hitCircles = new float[]{0, 20, 27, 0, -20, 30};
        // Every index from 0 to 4 is filled below, so code walking this array finds no null entry
        // for this ship.
        shipClass.configurations = new FleetLayout[5];
        shipClass.configurations[0] = new FleetLayout(3, com.jaltenex.spacerpg4.R.string.ship_configuration_standard);
        shipClass.configurations[0].slots = new int[]{1, 1, 12};
        shipClass.configurations[1] = new FleetLayout(7, com.jaltenex.spacerpg4.R.string.ship_configuration_mining);
        shipClass.configurations[1].slots = new int[]{4, 4, 27};
        shipClass.configurations[2] = new FleetLayout(4, com.jaltenex.spacerpg4.R.string.ship_configuration_low_energy);
        shipClass.configurations[2].slots = new int[]{2, 2, 21};
        shipClass.configurations[3] = new FleetLayout(4, com.jaltenex.spacerpg4.R.string.ship_configuration_standard);
        shipClass.configurations[3].slots = new int[]{6, 6, 16};
        // Writes into the loadout array that the ShipConfiguration constructor must already have
        // allocated with room for index 3. Configuration 4 relies on the same for index 4.
        shipClass.configurations[3].loadout[3] = 27;
        shipClass.configurations[4] = new FleetLayout(4, com.jaltenex.spacerpg4.R.string.ship_configuration_standard);
        shipClass.configurations[4].slots = new int[]{4, 4, 15};
        shipClass.configurations[4].loadout[4] = 37;
        // Eighteen floats, forming three runs of six.
        shipClass.hardpoints = new float[]{0, 14, -20, 0, -90, 270, 0, -14, -20, 0,
                90, 270, 1, 0, 4, 0, 0, 240};
        shipClass.viewRadius = 60f;
        shipClass.zoomScale = 1.5f;
        // Published only after every field is set, then the same instance is returned.
        defaultShip = shipClass;
        return shipClass;
    }

    /**
     * Builds the alien metal item, with its name and description both taken from localized
     * resources, and registers it under id 158.
     */
    public static void createAlienMetalItem() {
        ShopItem item = new ShopItem();
        item.id = 158;
        item.name = Game.resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_item_specialalienmetal_title);
        item.description = Game.resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_item_specialalienmetal_description);
        item.price = 100000;
        item.size = 20;
        item.iconSize = 32;
        item.texture = Game.resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.alien_metal);
        float[] uvs = new float[12];
        // Unlike the weapon items, this takes index 0 with 64 for both size arguments, on its own
        // texture.
        GameUtil.fillTileUvsRows(0, 64, 64, uvs);
        item.uvs = uvs;
        item.category = 7;
        upgrades[158] = item;
        // Kept both in upgrades[158] and in alienMetalItem as one shared object.
        alienMetalItem = item;
    }

    /**
     * Registers the Slayer Launcher under id 75 with category 1, the launcher category used by
     * createMysteryLauncherItem as well.
     */
    public static void createSlayerLauncherItem() {
        ShopItem item = new ShopItem();
        item.id = 75;
        item.name = "Slayer Launcher";
        GameContext resources = Game.resources;
        item.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_planet_commerce_item_description_torpedo15);
        item.price = 80000;
        item.size = 65;
        item.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_atlas);
        float[] uvs = new float[12];
        // Index 253 of the weapons atlas, the same index buildShieldTorpedo assigns to its weapon
        // icon.
        GameUtil.fillTileUvsRows(253, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        item.category = 1;
        upgrades[75] = item;
    }

    /**
     * Works like buildPrimaryTorpedo, with its own cache slot. This spec also sets
     * explosionTileSize and adds a trail drawn from the torpedo atlas.
     */
    public static Weapon buildSecondaryTorpedo() {
        Weapon w = new Weapon();
        w.type = 1;
        w.slotType = 4;
        TorpedoSpec s = ProjectileCache.secondaryTorpedo;
        GameContext resources = Game.resources;
        if (s == null) {
            s = new TorpedoSpec();
            s.texture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(14, 512, 32, uvs);
            s.uvs = uvs;
            s.lifetimeMs = 12000;
            s.speed = 174f;
            s.turnRate = 210;
            // The id differs from the primary (13) and shield (15) specs, one value for each
            // cached projectile.
            s.id = 14;
            s.damage = 65f;
            s.shieldDamage = 75f;
            s.splashDamage = 30f;
            s.splashRadius = 20f;
            s.size = 16f;
            s.explosionTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
            s.explosionAtlasOffset = 448;
            s.explosionFrames = 8;
            s.explosionSize = 48f;
            s.explosionTileSize = 64;
            s.effectDuration = 2750;
            s.blastTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.test_big_blue_explosion2_170);
            s.blastSize = 94f;
            s.glowTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.blueglow);
            s.glowMode = 1;
            s.glowSize = 256;
            s.ringTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.bluering);
            s.overloadTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.core_overload);
            s.trailTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
            float[] uvs2 = new float[12];
            // The trail UVs pass 64 as the last size argument, where the body UVs pass 32, with
            // indices 32 and 33.
            GameUtil.fillTileUvsRows(32, 512, 64, uvs2);
            s.trailUvs = uvs2;
            float[] uvs3 = new float[12];
            GameUtil.fillTileUvsRows(33, 512, 64, uvs3);
            s.trailAltUvs = uvs3;
            s.trailOffsetX = 0;
            s.trailOffsetY = -1.3f;
            // Set explicitly to unshielded, in contrast to buildShieldTorpedo, which sets true and
            // a strength of 102.
            s.shielded = false;
            s.shieldStrength = 0;
            // 12000 / 1000 * 174 gives a range of 2088, the longest of the three torpedo specs
            // here.
            s.range = s.lifetimeMs / 1000f * s.speed;
            s.burstSize = 5;
            s.soundId = 39;
            s.reloadMs = 1250;
            s.targetingMode = 3;
            ProjectileCache.secondaryTorpedo = s;
        }
        w.projectile = ProjectileCache.secondaryTorpedo;
        w.iconTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_atlas);
        w.iconAtlasSize = 512;
        w.iconTileSize = 32;
        w.iconIndex = 251;
        w.iconSize = 16f;
        return w;
    }

    /**
     * Registers the Predator Torpedo ammo item under id 90, reachable only through upgrades[90].
     */
    public static void createPredatorTorpedoItem() {
        ShopItem item = new ShopItem();
        item.id = 90;
        item.name = "Predator Torpedo";
        GameContext resources = Game.resources;
        item.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_planet_commerce_item_description_torpedo10_ammo);
        item.price = 1750;
        item.size = 2;
        item.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(9, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        item.category = 2;
        upgrades[90] = item;
    }

    /**
     * Builds the I.M. Onager ship class, a single-configuration ship gated by faction and rank,
     * and publishes it as frigateShip2.
     */
    public static SceneSettings createOnagerShip() {
        SceneSettings shipClass = new SceneSettings();
        shipClass.id = 31;
        shipClass.modelIndex = 93;
        shipClass.name = "I.M. Onager";
        GameContext resources = Game.resources;
        shipClass.classLabel = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ship_class_label_destroyer);
        shipClass.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ship_description_onager_im);
        shipClass.price = 490000;
        // Faction 8 and rank 2 are stored as requirements. This file does not check them itself.
        shipClass.requiredFaction = 8;
        shipClass.requiredRank = 2;
        shipClass.hullType = 2;
        shipClass.size = 3;
        shipClass.hull = 80;
        shipClass.shields = 60;
        shipClass.exhaustTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_exhaust_atlas_1);
        shipClass.exhaustAtlasOffset = 384;
        shipClass.exhaustTileSize = 128;
        shipClass.exhaustFrames = 4;
        shipClass.spriteSize = 64;
        shipClass.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_onager_police);
        shipClass.damageTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_onager_damage);
        shipClass.shieldTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.ship_independent_onager_shields);
        shipClass.minCrew = 2;
        shipClass.subsystemHealth = new int[]{80, 120, 120, 120};
        shipClass.armor = 0;
        // Zero shield regeneration, where the Intrepid uses 2.
        shipClass.shieldRegen = 0.0f;
        shipClass.maxSpeed = 180f;
        shipClass.acceleration = 200f;
        shipClass.drag = 0.01f;
        shipClass.turnRate = 54f;
        shipClass.strafeSpeed = 40f;
        shipClass.boostSpeed = 140f;
        shipClass.collisionRadius = 60f;
        shipClass.cargoSpace = 15;
        shipClass.energyRegen = 35f;
        shipClass.explosionDuration = 3000;
        shipClass.explosionTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
        shipClass.explosionAtlasOffset = 64;
        shipClass.explosionFrames = 8;
        shipClass.explosionSize = 16f;
        shipClass.weaponSlots = 2;
        shipClass.turretSlots = 0;
        shipClass.leftMounts = new int[]{64, 239, -40, 47, 64, 237, 0, 50};
        shipClass.rightMounts = new int[]{64, 238, 0, -50, 64, 236, 0, -40};
        shipClass.exhaustPoints = new float[]{-0.15f, -0.88f, 0.8f, 0.4f, 0, 0.15f,
                -0.88f, 0.8f, 0.4f, 0, -0.05f, -0.88f, 0.8f, 0.4f, 0, 0.05f,
                -0.88f, 0.8f, 0.4f, 0};
        // Unlike the Intrepid, this class is marked not purchasable, alongside its price of
        // 490000.
        shipClass.purchasable = false;
        shipClass.hitCircles = new float[]{0, 30, 15, 0, 0, 28, 0, -23, 28};
        // Only one configuration exists, and its slots array has four entries where the Intrepid's
        // have three.
        shipClass.configurations = new FleetLayout[1];
        shipClass.configurations[0] = new FleetLayout(1, com.jaltenex.spacerpg4.R.string.ship_configuration_standard);
        shipClass.configurations[0].slots = new int[]{8, 8, 11, 72};
        // Twenty-four floats, forming four runs of six, one run more than the Intrepid's.
        shipClass.hardpoints = new float[]{0, 15, -15, 0, 0, 150, 0, -15, -15, 0, 0,
                150, 1, 0, -20, 0, 0, 150, 4, 0, 5, 0, 0, 0};
        shipClass.viewRadius = 70f;
        shipClass.zoomScale = 1.5f;
        // The same instance is assigned to the field and returned.
        frigateShip2 = shipClass;
        return shipClass;
    }

    /**
     * Builds the mission special item with a price of 0 and category 5, and stores it both in
     * upgrades[151] and in missionSpecialItem.
     */
    public static void createMissionSpecialItem() {
        ShopItem item = new ShopItem();
        item.id = 151;
        item.name = Game.resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_mission_special_title);
        item.description = Game.resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_mission_special_description);
        item.price = 0;
        item.size = 10;
        item.iconSize = 20;
        item.texture = Game.resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.trading_commodity_atlas);
        float[] uvs = new float[12];
        // Index 0 of the commodity atlas, with arguments 256 and 64.
        GameUtil.fillTileUvsRows(0, 256, 64, uvs);
        item.uvs = uvs;
        item.category = 5;
        upgrades[151] = item;
        missionSpecialItem = item;
    }

    /**
     * Registers id 76 as a launcher-category item whose name and description are both the literal
     * "???", so unlike the other items they do not come from localized resources.
     */
    public static void createMysteryLauncherItem() {
        ShopItem item = new ShopItem();
        item.id = 76;
        item.name = "???";
        item.description = "???";
        item.price = 100000;
        item.size = 60;
        item.texture = Game.resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_atlas);
        float[] uvs = new float[12];
        // Index 255 of the weapons atlas, two past the Slayer Launcher's 253.
        GameUtil.fillTileUvsRows(255, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        item.category = 1;
        upgrades[76] = item;
    }

    /**
     * Same caching pattern as the other torpedo builders, in its own ProjectileCache slot. It is
     * the only spec here that sets pulseCount, lingerDuration and shieldTexture.
     */
    public static Weapon buildShieldTorpedo() {
        Weapon w = new Weapon();
        w.type = 1;
        w.slotType = 4;
        TorpedoSpec s = ProjectileCache.shieldTorpedo;
        GameContext resources = Game.resources;
        if (s == null) {
            s = new TorpedoSpec();
            s.texture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(15, 512, 32, uvs);
            s.uvs = uvs;
            s.lifetimeMs = 20000;
            // Slowest and longest-lived of the three specs: speed 78 and lifetime 20000.
            s.speed = 78f;
            s.turnRate = 36;
            s.id = 15;
            s.damage = 120f;
            s.shieldDamage = 100f;
            s.splashDamage = 0;
            s.splashRadius = 5f;
            s.size = 16f;
            s.explosionTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.explosion_effect_atlas2);
            s.explosionAtlasOffset = 64;
            s.explosionFrames = 8;
            s.explosionSize = 44f;
            s.explosionTileSize = 64;
            s.effectDuration = 400;
            // Fields that the other two torpedo specs leave unset.
            s.pulseCount = 5;
            s.lingerDuration = 3000;
            s.blastTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.test_big_red_explosion2_170);
            s.blastSize = 60f;
            s.glowTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.orangeglow);
            s.glowMode = 1;
            s.glowSize = 256;
            s.ringTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.ring);
            s.trailTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
            float[] uvs2 = new float[12];
            GameUtil.fillTileUvsRows(34, 512, 64, uvs2);
            s.trailUvs = uvs2;
            float[] uvs3 = new float[12];
            GameUtil.fillTileUvsRows(35, 512, 64, uvs3);
            s.trailAltUvs = uvs3;
            s.trailOffsetX = 0.1f;
            s.trailOffsetY = -1.3f;
            // Paired with shieldStrength 102 and the torpedo_shield texture loaded further down.
            s.shielded = true;
            s.shieldStrength = 102;
            // 20000 / 1000 * 78 gives 1560, a little more than the primary torpedo's 1500 despite
            // about half the speed.
            s.range = s.lifetimeMs / 1000f * s.speed;
            s.burstSize = 6;
            s.soundId = 39;
            s.reloadMs = 1500;
            s.targetingMode = 1;
            s.armingTime = 60;
            s.shieldTexture = resources.ui
                    .loadTexture(com.jaltenex.spacerpg4.R.drawable.torpedo_shield);
            // As in the other builders, the spec is cached only after all of its fields are set.
            ProjectileCache.shieldTorpedo = s;
        }
        w.projectile = ProjectileCache.shieldTorpedo;
        w.iconTexture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_atlas);
        w.iconAtlasSize = 512;
        w.iconTileSize = 32;
        // Index 253, the same one used for the Slayer Launcher shop item.
        w.iconIndex = 253;
        w.iconSize = 16f;
        return w;
    }

    /**
     * Registers the Barb Torpedo under id 91 as the cheapest and smallest ammo item here, price
     * 200 and size 1.
     */
    public static void createBarbTorpedoItem() {
        ShopItem item = new ShopItem();
        item.id = 91;
        item.name = "Barb Torpedo";
        GameContext resources = Game.resources;
        item.description = resources.activity
                .getString(com.jaltenex.spacerpg4.R.string.ui_planet_commerce_item_description_torpedo11_ammo);
        item.price = 200;
        item.size = 1;
        item.texture = resources.ui
                .loadTexture(com.jaltenex.spacerpg4.R.drawable.weapons_torpedo_atlas);
        float[] uvs = new float[12];
        // Index 10 of the torpedo atlas. The Hammer and Predator items use 0 and 9.
        GameUtil.fillTileUvsRows(10, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        item.category = 2;
        upgrades[91] = item;
    }

}
