/*
 * Builds the game's fixed catalogue entries: ship classes, shop upgrade items, projectile weapons
 * and per-slot module loadouts. Each build or create method allocates a new object, fills in its
 * stats, loads its strings and textures through Game.resources, and then stores it in a static
 * field; shop items are also stored in shopItems at their id. The weapon builders create a
 * ProjectileType in ProjectileCatalog on first use and share it with every later weapon of that
 * kind. Game.resources must be ready, and shopItems allocated, before any of these methods run.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Holds only static members, so it is never instantiated. The fields below act as shared global
 * state: each one stays null until the method that assigns it has run, and a later call replaces
 * the stored instance.
 */
public abstract class ShipCatalog {
    public static ShopItem extraArmourUpgrade;
    public static SceneSettings bomberShip;
    public static ShopItem fuelPodUpgrade;
    public static ShopItem ferBomberHangarUpgrade;
    public static SceneSettings cruiserShip;
    public static SceneSettings destroyerShip;
    /**
     * Indexed by item id: the create methods write entries 203, 218 and 220. The array must
     * therefore be allocated with at least 221 slots before any of them is called, or the store
     * throws.
     */
    public static ShopItem[] shopItems;
    public static ShopItem autoArmourUpgrade;
    public static SceneSettings raiderShip;
    public static SceneSettings oglePrototype;
    public static float[] beamCoords;
    public static ShopItem droneStorageUpgrade;
    public static SceneSettings allianceInterstellar;
    public static Sprite3 iconBomber;
    public static Sprite3 iconFuelPod;
    public static ShopItem nonlethalUpgrade;
    public static SceneSettings sentinelInterstellar;
    public static float[] hullUvs;
    public static float[] meshCoords;
    public static Sprite3 iconArmour;

    /**
     * Each call builds a new strikecraft class, loads its textures again and overwrites
     * bomberShip. The class has one armour entry of 0, no shield strength and no hangar slots.
     */
    public static SceneSettings buildBomberShip() {
        SceneSettings c = new SceneSettings();
        c.id = 82;
        c.shipType = 3;
        c.name = "F.E.R. Bomber";
        c.classLabel = Game.resources.activity.getString(R.string.ship_class_label_strikecraft);
        c.description = Game.resources.activity.getString(R.string.ship_description_strikecraft);
        c.price = 25000;
        c.strikeCraft = true;
        c.shieldType = 0;
        c.sizeClass = 0;
        c.cargoCapacity = 25;
        c.fuelCapacity = 20;
        c.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        c.exhaustFrameOffset = 0;
        c.exhaustFrameSize = 128;
        c.exhaustFrames = 4;
        c.spriteSize = 16;
        c.texture = Game.resources.ui.loadTexture(R.drawable.ship_bomber_atlas);
        // The 12-float buffer is filled with the arguments (3, 128, 32).
        // createFerBomberHangarUpgrade passes the same arguments for the same bomber atlas, so the
        // hangar icon and the ship frames get the same UV values.
        float[] eng = new float[12];
        GameUtil.fillTileUvsRows(1 + 2, 128, 32, eng);
        c.frameUvs = eng;
        c.damageTexture = null;
        c.shieldTexture = Game.resources.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
        c.damageStage = 0;
        c.armour = new int[] { 0 };
        c.shieldMax = 0;
        c.shieldRegen = 0.0f;
        c.maxSpeed = 30.0f;
        c.cruiseSpeed = 0.0f;
        c.acceleration = 0.04f;
        c.turnSpeed = 100.0f;
        c.strafeSpeed = 0.0f;
        c.mass = 10.0f;
        c.radius = 70.0f;
        c.crew = 0;
        c.shieldRadius = 0.0f;
        c.explosionDuration = 1000;
        c.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        c.explosionFrameSize = 64;
        c.explosionFrames = 8;
        c.explosionScale = 8.0f;
        c.hangarSlots = 0;
        // Exhaust points take five floats each, so this array describes one point. The cruiser and
        // destroyer arrays have 40 floats, which is eight points each.
        c.exhaustPoints = new float[] { 0.0f, -1.0f, 2.8f, 1.2f, 0.0f };
        c.hardpoints = new float[] { 0.0f, 0.0f, 14.0F };
        c.configurations = new FleetLayout[] {
                new FleetLayout(1, R.string.ship_configuration_standard)
        };
        // Each configuration lists one weapon id per six-float row of turretMounts. The bomber has
        // 1 row and 1 id, the cruiser 10 and 10, and the destroyer 7 and 7. Keep these counts
        // equal when adding or removing mounts.
        c.configurations[0].weaponIds = new int[] { 77 };
        c.turretMounts = new float[] {
                4.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f
        };
        c.deathExplosionSize = 20.0f;
        c.deathExplosionStep = 2.0f;
        bomberShip = c;
        return c;
    }

    // --- O.S.C. Cruiser class builder ---
    public static SceneSettings buildCruiserShip() {
        SceneSettings c = new SceneSettings();
        c.id = 40;
        c.shipType = 457;
        c.name = "O.S.C. Cruiser";
        c.classLabel = Game.resources.activity.getString(R.string.ship_class_label_cruiser);
        c.description = Game.resources.activity.getString(R.string.ship_description_osc_cruiser);
        // Cruiser costs 1,395,000 credits
        c.price = 1395000;
        c.moduleSlots = 4;
        c.weaponSlots = 4;
        c.shieldType = 2;
        c.sizeClass = 4;
        c.cargoCapacity = 200;
        c.fuelCapacity = 100;
        c.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        c.exhaustFrameOffset = 128;
        c.exhaustFrameSize = 128;
        c.exhaustFrames = 4;
        c.largeExhaust = true;
        c.spriteSize = 128;
        c.texture = Game.resources.ui.loadTexture(R.drawable.ship_osc_cruiser);
        c.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_osc_cruiser_damage);
        c.shieldTexture = Game.resources.ui.loadTexture(R.drawable.ship_osc_cruiser_shields);
        c.damageStage = 0;
        // The armour array has four entries here, matching the four-value layout the destroyer
        // uses, while the bomber uses a single value.
        c.armour = new int[] { 225, 325, 325, 325 };
        c.shieldMax = 0;
        c.shieldRegen = 4.0f;
        c.maxSpeed = 475.0f;
        c.cruiseSpeed = 200.0f;
        c.acceleration = 0.006f;
        c.turnSpeed = 27.0f;
        c.strafeSpeed = 120.0f;
        c.mass = 400.0f;
        c.radius = 32.0f;
        c.crew = 16;
        c.shieldRadius = 42.0f;
        c.explosionDuration = 3000;
        c.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        c.explosionFrameSize = 64;
        c.explosionFrames = 8;
        c.explosionScale = 16.0f;
        c.hangarSlots = 4;
        c.thrusterMode = 0;
        // Thruster data is grouped in fours, so this array holds two left-side entries. The
        // destroyer sets one left and one right entry.
        c.leftThrusters = new int[] { 128, 49, 0, -20, 128, 50, 0, 0 };
        c.exhaustPoints = new float[] {
                -0.19f, -0.64f, 0.5f, 0.2f, 0.0f,
                0.193f, -0.64f, 0.5f, 0.2f, 0.0f,
                -0.14f, -0.65f, 0.5f, 0.2f, 0.0f,
                0.143f, -0.65f, 0.5f, 0.2f, 0.0f,
                -0.087f, -0.66f, 0.5f, 0.2f, 0.0f,
                0.09f, -0.66f, 0.5f, 0.2f, 0.0f,
                -0.037f, -0.65f, 0.5f, 0.2f, 0.0f,
                0.033f, -0.65f, 0.5f, 0.2f, 0.0f
        };
        // Hardpoints are grouped in threes, giving three here, two on the destroyer and one on the
        // bomber.
        c.hardpoints = new float[] { 0.0f, 38.0F, 36.0F, 0.0f, 5.0F, 36.0F, 0.0f, -33.0F, 45.0F };
        c.configurations = new FleetLayout[] {
                new FleetLayout(3, R.string.ship_configuration_standard),
                new FleetLayout(3, R.string.ship_configuration_standard),
                new FleetLayout(4, R.string.ship_configuration_standard),
                new FleetLayout(4, R.string.ship_configuration_standard),
        };
        c.configurations[0].weaponIds = new int[] { 9, 9, 9, 21, 21, 21, 40, 40, 40, 71 };
        c.configurations[1].weaponIds = new int[] { 1, 1, 1, 22, 22, 22, 40, 40, 40, 71 };
        c.configurations[2].weaponIds = new int[] { 9, 9, 9, 22, 22, 22, 40, 40, 40, 64 };
        // Only slot 0 is replaced in this configuration. configuredModules therefore builds module
        // 2 for slot 0 instead of the default 1, and keeps the defaults for slots 1 to 6.
        c.configurations[2].moduleOverrides[0] = 2;
        c.configurations[3].weaponIds = new int[] { 9, 9, 9, 22, 22, 22, 40, 40, 40, 66 };
        // Slot 6 is replaced with module 52 in place of the default 49. This requires
        // moduleOverrides to have at least seven entries.
        c.configurations[3].moduleOverrides[6] = 52;
        c.turretMounts = new float[] {
                0.0f, 33.0f, -50.0f, -180.0f, -120.0f, 180.0f,
                0.0f, -33.0f, -50.0f, 180.0f, 120.0f, 180.0f,
                0.0f, 0.0f, -59.0f, -180.0f, -180.0f, 210.0f,
                1.0f, 0.0f, 18.0f, 0.0f, 0.0f, 150.0f,
                1.0f, -24.0f, 26.0f, 0.0f, 45.0f, 120.0f,
                1.0f, 24.0f, 26.0f, 0.0f, -45.0f, 120.0f,
                2.0f, 0.0f, 49.0f, 0.0f, 0.0f, 120.0f,
                2.0f, -29.0f, -13.0f, 0.0f, 30.0f, 90.0f,
                2.0f, 29.0f, -13.0f, 0.0f, -30.0f, 90.0f,
                4.0f, 0.0f, -8.0f, 0.0f, 0.0f, 0.0f
        };
        c.deathExplosionSize = 230.0f;
        c.deathExplosionStep = 3.0f;
        cruiserShip = c;
        return c;
    }

    /**
     * The upgrade is stored under id 203, both in shopItems and in extraArmourUpgrade. Calling it
     * again replaces both with a new instance.
     */
    public static void createExtraArmourUpgrade() {
        ShopItem x = new ShopItem();
        x.id = 203;
        x.title = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_extraarmour_title);
        x.description = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_extraarmour_description);
        x.price = 25000;
        x.requiredLevel = 25;
        x.iconSize = 16;
        x.iconTexture = Game.resources.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] uvs = new float[12];
        // The arguments differ from the fuel pod's (3 versus 18) on the same 256-wide upgrade
        // atlas, so the two icons get different UVs.
        GameUtil.fillTileUvsRows(3, 256, 32, uvs);
        x.iconUvs = uvs;
        x.itemType = 3;
        // maxCount caps how many of this item can be held, at 4 here, 3 for the hangar and 2 for
        // the fuel pod.
        x.maxCount = 4;
        shopItems[203] = x;
        extraArmourUpgrade = x;
    }

    /**
     * A new Weapon is returned on every call, but its projectile is the single shared
     * heavyProjectile. Editing projectile fields through any heavy weapon therefore changes all of
     * them.
     */
    public static Weapon buildHeavyProjectileWeapon() {
        Weapon w = new Weapon();
        w.mountType = 0;
        w.sizeClass = 2;
        // The projectile is built only once. It is stored in ProjectileCatalog before its fields
        // are set, so if a load below throws, later calls see a non-null entry and skip this
        // block.
        if (ProjectileCatalog.heavyProjectile == null) {
            ProjectileType p = new ProjectileType();
            ProjectileCatalog.heavyProjectile = p;
            p.texture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(8, 512, 64, uvs);
            p.frameUvs = uvs;
            p.frameCount = 3;
            p.size = 32.0f;
            // A lifetime of 1600 ms at speed 300 gives a range of 1.6 × 300 = 480 when range is
            // computed below. Range must stay after both of these assignments, or it would use
            // stale values.
            p.lifetimeMs = 1600L;
            p.cooldownMs = 3000;
            p.speed = 300.0f;
            p.damage = 39;
            p.hitRadius = 60.0f;
            p.splashRadius = 52.0f;
            p.turnRate = 0.0f;
            p.spread = 4.0f;
            p.knockback = 22.0f;
            p.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            p.explosionFirstFrame = 0;
            p.explosionFrames = 8;
            p.explosionSize = 32.0f;
            p.trailType = 1;
            p.glowTexture = Game.resources.ui.loadTexture(R.drawable.greyglow);
            p.glowSize = 64.0f;
            p.glowAlpha = 128;
            // Distance travelled over the projectile's lifetime
            p.range = p.lifetimeMs / 1000.0F * p.speed;
        }
        w.projectile = ProjectileCatalog.heavyProjectile;
        w.texture = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        w.atlasWidth = 512;
        w.atlasCellSize = 64;
        w.frameIndex = 24;
        w.spriteSize = 32.0f;
        w.reloadTime = 280;
        w.energyCost = 100;
        w.mountOffset = 10.0f;
        w.muzzleOffset = 38.0f;
        w.hasFlash = true;
        w.flashDuration = 350;
        w.flashTexture = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        w.flashAtlasWidth = 512;
        w.flashCellSize = 64;
        w.flashFrameIndex = 45;
        w.flashFrameCount = 3;
        w.flashSize = 70;
        return w;
    }

    /**
     * Gives the same seven modules as configuredModules with every override at -1, since the ids
     * here are the same as its defaults array. Both lists must be changed together.
     */
    public static Module[] defaultModules(int level) {
        return new Module[] { createModule(1, level, 1.0F), createModule(9, level, 1.0F),
                createModule(17, level, 1.0F), createModule(26, level, 1.0F), createModule(33, level, 1.0F),
                createModule(41, level, 1.0F), createModule(49, level, 1.0F) };
    }

    /**
     * The icon uses the bomber's own texture and UV arguments, not the shared upgrade atlas. It is
     * stored at shopItems[220].
     */
    public static void createFerBomberHangarUpgrade() {
        ShopItem x = new ShopItem();
        x.id = 220;
        x.title = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_ferbomberhangar_title);
        x.description = Game.resources.activity
                .getString(R.string.ui_planet_item_upgrade_ferbomberhangar_description);
        x.price = 125000;
        x.requiredLevel = 80;
        x.iconSize = 16;
        // Loads the bomber atlas again rather than reusing bomberShip.texture, so this works even
        // if buildBomberShip has not run.
        x.iconTexture = Game.resources.ui.loadTexture(R.drawable.ship_bomber_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(3, 128, 32, uvs);
        x.iconUvs = uvs;
        x.itemType = 3;
        x.maxCount = 3;
        shopItems[220] = x;
        ferBomberHangarUpgrade = x;
    }

    // --- O.S.C. Destroyer class builder ---
    public static SceneSettings buildDestroyerShip() {
        SceneSettings c = new SceneSettings();
        c.id = 41;
        c.shipType = 1013;
        c.name = "O.S.C. Destroyer";
        c.classLabel = Game.resources.activity.getString(R.string.ship_class_label_destroyer);
        c.description = Game.resources.activity.getString(R.string.ship_description_osc_destroyer);
        // Destroyer costs 800,000 credits
        c.price = 800000;
        c.moduleSlots = 4;
        c.weaponSlots = 2;
        c.shieldType = 2;
        c.sizeClass = 3;
        c.cargoCapacity = 110;
        c.fuelCapacity = 90;
        c.exhaustTexture = Game.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        c.exhaustFrameOffset = 128;
        c.exhaustFrameSize = 128;
        c.exhaustFrames = 4;
        c.largeExhaust = true;
        c.spriteSize = 64;
        c.texture = Game.resources.ui.loadTexture(R.drawable.ship_osc_destroyer);
        c.damageTexture = Game.resources.ui.loadTexture(R.drawable.ship_osc_destroyer_damage);
        c.shieldTexture = Game.resources.ui.loadTexture(R.drawable.ship_osc_destroyer_shields);
        c.damageStage = 0;
        c.armour = new int[] { 150, 250, 250, 250 };
        c.shieldMax = 0;
        c.shieldRegen = 2.0f;
        c.maxSpeed = 320.0f;
        c.cruiseSpeed = 140.0f;
        c.acceleration = 0.009f;
        c.turnSpeed = 36.0f;
        c.strafeSpeed = 70.0f;
        c.mass = 250.0f;
        c.radius = 36.0f;
        c.crew = 12;
        c.shieldRadius = 36.0f;
        c.explosionDuration = 2000;
        c.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        c.explosionFrameSize = 64;
        c.explosionFrames = 8;
        c.explosionScale = 16.0f;
        c.hangarSlots = 2;
        c.thrusterMode = 0;
        // Unlike the cruiser, the destroyer sets both left and right thrusters, each with one
        // group of four values.
        c.leftThrusters = new int[] { 64, 126, -40, 40 };
        c.rightThrusters = new int[] { 64, 127, 40, 50 };
        c.exhaustPoints = new float[] {
                -0.38f, -0.69f, 1.0f, 0.4f, 0.0f,
                0.386f, -0.69f, 1.0f, 0.4f, 0.0f,
                -0.28f, -0.75f, 1.0f, 0.4f, 0.0f,
                0.26f, -0.75f, 1.0f, 0.4f, 0.0f,
                -0.176f, -0.76f, 1.0f, 0.4f, 0.0f,
                0.18f, -0.76f, 1.0f, 0.4f, 0.0f,
                -0.07f, -0.75f, 1.0f, 0.4f, 0.0f,
                0.066f, -0.75f, 1.0f, 0.4f, 0.0f
        };
        c.hardpoints = new float[] { 10.0f, 0.0f, 36.0f, -10.0f, 0.0f, 36.0f };
        c.configurations = new FleetLayout[] {
                new FleetLayout(2, R.string.ship_configuration_standard),
                new FleetLayout(2, R.string.ship_configuration_standard),
                new FleetLayout(2, R.string.ship_configuration_standard) };
        c.configurations[0].weaponIds = new int[] { 1, 1, 1, 1, 21, 21, 21 };
        c.configurations[1].weaponIds = new int[] { 1, 1, 9, 9, 22, 22, 22 };
        c.configurations[2].weaponIds = new int[] { 1, 1, 1, 1, 22, 22, 22 };
        // Rows 0 and 1, and rows 2 and 3, mirror each other: the second and fifth values change
        // sign.
        c.turretMounts = new float[] {
                0.0f, 33.0f, 2.0f, 0.0f, -30.0f, 120.0f,
                0.0f, -33.0f, 2.0f, 0.0f, 30.0f, 120.0f,
                0.0f, 18.0f, -15.0f, -180.0f, -150.0f, 180.0f,
                0.0f, -18.0f, -15.0f, 180.0f, 150.0f, 180.0f,
                1.0f, 0.0f, 29.0f, 0.0f, 0.0f, 60.0f,
                1.0f, -24.0f, 17.0f, 0.0f, 0.0f, 60.0f,
                1.0f, 24.0f, 17.0f, 0.0f, 0.0f, 60.0f
        };
        c.deathExplosionSize = 90.0f;
        c.deathExplosionStep = 1.75f;
        destroyerShip = c;
        return c;
    }

    /**
     * Stored at shopItems[218] with requiredLevel 10, the lowest of the three upgrades here.
     */
    public static void createFuelPodUpgrade() {
        ShopItem x = new ShopItem();
        x.id = 218;
        x.title = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_fuelpod_title);
        x.description = Game.resources.activity.getString(R.string.ui_planet_item_upgrade_fuelpod_description);
        x.price = 15000;
        x.requiredLevel = 10;
        x.iconSize = 16;
        x.iconTexture = Game.resources.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(18, 256, 32, uvs);
        x.iconUvs = uvs;
        x.itemType = 3;
        x.maxCount = 2;
        shopItems[218] = x;
        fuelPodUpgrade = x;
    }

    /**
     * Works like the heavy builder, but uses and lazily creates ProjectileCatalog.lightProjectile.
     * It is a separate shared instance with its own frames, damage and glow.
     */
    public static Weapon buildLightProjectileWeapon() {
        Weapon w = new Weapon();
        w.mountType = 0;
        w.sizeClass = 1;
        if (ProjectileCatalog.lightProjectile == null) {
            ProjectileType p = new ProjectileType();
            ProjectileCatalog.lightProjectile = p;
            p.texture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(74, 512, 32, uvs);
            p.frameUvs = uvs;
            p.frameCount = 3;
            p.size = 16.0f;
            // A lifetime of 1750 ms at speed 300 gives a range of 1.75 × 300 = 525, slightly
            // longer than the heavy projectile's 480.
            p.lifetimeMs = 1750L;
            p.cooldownMs = 1500;
            p.speed = 300.0f;
            p.damage = 20;
            p.hitRadius = 18.0f;
            p.splashRadius = 12.0f;
            p.turnRate = 0.0f;
            p.spread = 0.0f;
            p.knockback = 4.5f;
            p.explosionTexture = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            p.explosionFirstFrame = 0;
            p.explosionFrames = 8;
            p.explosionSize = 26.0f;
            p.glowTexture = Game.resources.ui.loadTexture(R.drawable.greyglow);
            p.glowSize = 48.0f;
            p.glowAlpha = 256;
            // Distance travelled over the projectile's lifetime
            p.range = p.lifetimeMs / 1000.0F * p.speed;
        }
        // The weapon's own reloadTime of 220 is set separately from the projectile's cooldownMs of
        // 1500. The shown code does not combine the two.
        w.projectile = ProjectileCatalog.lightProjectile;
        w.texture = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        w.atlasWidth = 512;
        w.atlasCellSize = 32;
        w.frameIndex = 41;
        w.spriteSize = 16.0f;
        w.reloadTime = 220;
        w.energyCost = 100;
        w.mountOffset = 28.0f;
        w.muzzleOffset = 16.0f;
        w.hasFlash = true;
        w.flashDuration = 350;
        // The muzzle flash reads from the projectile atlas, whereas the heavy weapon uses
        // weapons_largefx_atlas.
        w.flashTexture = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        w.flashAtlasWidth = 512;
        w.flashCellSize = 64;
        w.flashFrameIndex = 32;
        w.flashFrameCount = 4;
        w.flashSize = 60;
        return w;
    }

    /**
     * Always returns exactly seven modules, one per slot, each built with the given level and
     * factor 1.0. A null config, or moduleOverrides shorter than seven, throws.
     */
    public static Module[] configuredModules(int level, FleetLayout config) {
        Module[] modules = new Module[7];
        // These are the per-slot defaults, in slot order; defaultModules repeats the same ids.
        int[] defaults = { 1, 9, 17, 26, 33, 41, 49 };
        for (int slot = 0; slot < 7; slot++) {
            int moduleId = config.moduleOverrides[slot];
            // -1 keeps the default module for this slot
            if (moduleId == -1) {
                moduleId = defaults[slot];
            }
            // For example, with cruiser configuration 3, slot 6 reads 52 and builds
            // createModule(52, level, 1.0F), while slot 0 reads -1 and falls back to 1.
            modules[slot] = createModule(moduleId, level, 1.0F);
        }
        return modules;
    }
}
