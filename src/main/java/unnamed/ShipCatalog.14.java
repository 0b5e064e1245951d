/*
 * Builds the game's fixed catalogue entries by hand. Each create method fills a fresh ShipClass or
 * Weapon field by field and returns it. Each register method fills a ShopItem and stores it in the
 * static upgrades array at the slot equal to its id, and the commodity also goes into commodities.
 * Every builder reads strings and textures through GameController.resources, so that must be ready
 * first, and the static arrays must already be allocated large enough. The weapon builders share
 * one projectile DrawState per weapon kind, built on the first call. A small string intern table
 * and helpers that take single units out of a raw list of CargoEntry objects complete the shared
 * state.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Static catalogue of ship classes, weapons, shop items and interned strings.
 */
public abstract class ShipCatalog {

    /**
     * Ship, item and resource slots filled as builders run. createValiantShip, createVentureShip
     * and createCorvetteShip overwrite valiantShip, ventureShip and taCorvetteShip on every call,
     * so a second call replaces the stored reference while earlier callers keep the old object.
     */
    public static SceneSettings ventureShip;
    public static SceneSettings valiantShip;
    public static float[] primaryUvs;
    public static float[] secondaryUvs;
    /**
     * Set by registerBomberHangarUpgrade to the same object it stores at upgrades[222].
     */
    public static ShopItem bomberHangarUpgrade;
    public static SceneSettings starterShip;
    public static SceneSettings rewardShip;
    public static CatalogResource primaryResource;
    public static CatalogResource secondaryResource;
    public static ShopItem featuredItem;
    public static SceneSettings featuredShip;
    public static SceneSettings specialShip;
    public static float[] tertiaryUvs;
    public static float[] quaternaryUvs;
    public static ShopItem rewardItem;

    /** Shop items indexed by item id. */
    public static ShopItem[] upgrades;

    /** Trade commodities indexed by commodity slot. */
    public static ShopItem[] commodities;

    /**
     * Number of filled slots at the front of internedStrings. internString searches only indices
     * below it and uses it as the next free slot, so it must never exceed the array length.
     */
    public static int internedStringCount;
    public static ShopItem starterItem;
    public static SceneSettings taCorvetteShip;
    /**
     * Must be allocated before the first internString call. It never grows here, so its length
     * caps how many distinct strings can be interned.
     */
    public static String[] internedStrings;
    /**
     * Once registerDuhulaberryCommodity runs, this is the same object as upgrades[107] and
     * commodities[7].
     */
    public static ShopItem duhulaberryCommodity;
    public static CatalogResource tertiaryResource;
    public static ShopItem specialItem;
    public static float[] extraUvs;

    /** Creates a pulse weapon, building its shared projectile on first use. */
    public static Weapon createPulseWeapon() {
        // A new Weapon is built on every call; only the projectile assigned below is shared
        // between weapons.
        final Weapon weapon = new Weapon();
        weapon.mountType = 0;
        weapon.category = 2;

        // Lazily builds the pulse projectile once. Every later pulse weapon points at this same
        // DrawState, so changing a field through one weapon changes it for all of them.
        if (Projectile.pulseProjectile == null) {
            Projectile.pulseProjectile = new DrawState();
            Projectile.pulseProjectile.texture = GameController.resources.textures.load(R.drawable.weapons_projectile_atlas);
            // A fresh 12-float array is passed to MathUtil.fillTileUvsRows with 9 and the 512 by
            // 64 atlas size, and the filled array then becomes the projectile's uvs.
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(9, 512, 64, uvs);
            Projectile.pulseProjectile.uvs = uvs;
            Projectile.pulseProjectile.frameCount = 3;
            Projectile.pulseProjectile.size = 32.0f;
            // lifetimeMs is a long. The range step below divides it by 1000.0f, which gives
            // seconds as a float and keeps any fraction.
            Projectile.pulseProjectile.lifetimeMs = 2000L;
            Projectile.pulseProjectile.reloadMs = 2200;
            Projectile.pulseProjectile.speed = 282.0f;
            Projectile.pulseProjectile.id = 41;
            Projectile.pulseProjectile.hullDamage = 36.0f;
            Projectile.pulseProjectile.shieldDamage = 22.0f;
            Projectile.pulseProjectile.splashRadius = 4.0f;
            Projectile.pulseProjectile.splashDamage = 8.0f;
            Projectile.pulseProjectile.hitRadius = 3.0f;
            Projectile.pulseProjectile.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas);
            Projectile.pulseProjectile.explosionFrameStart = 0;
            Projectile.pulseProjectile.explosionFrameCount = 8;
            Projectile.pulseProjectile.explosionSize = 32.0f;
            Projectile.pulseProjectile.explosionType = 1;
            Projectile.pulseProjectile.explosionAtlasOffset = 0;
            // Travel distance over the projectile's lifetime.
            Projectile.pulseProjectile.range = Projectile.pulseProjectile.lifetimeMs / 1000.0f * Projectile.pulseProjectile.speed;
        }
        // With the values above, the shared range works out to 2000 / 1000 × 282 = 564.
        // weapon.range set below is a separate per-weapon value of 240.
        weapon.projectile = Projectile.pulseProjectile;

        weapon.texture = GameController.resources.textures.load(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameIndex = 26;
        weapon.spriteSize = 32.0f;
        weapon.range = 240;
        weapon.condition = 100;
        weapon.muzzleWidth = 10.0f;
        weapon.muzzleLength = 40.0f;

        // The firing effect uses its own atlas. It starts at frame 50 for three frames, each shown
        // for the effect duration of 70.
        weapon.effectTexture = GameController.resources.textures.load(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 64;
        weapon.effectFrameIndex = 50;
        weapon.effectFrameCount = 3;
        weapon.effectDuration = 70;
        return weapon;
    }

    /** Returns the index of a string in the intern table, appending it when absent. */
    public static int internString(String value) {
        // Linear scan over the filled prefix, so a call costs up to internedStringCount
        // comparisons. A match returns early, so this method never stores the same string twice.
        for (int i = 0; i < internedStringCount; i++) {
            if (!internedStrings[i].equals(value)) {
                continue;
            }
            return i;
        }
        // No match was found, so the value goes into the next free slot, and the post-increment
        // returns the old count as its index. Example: with ["a","b"] and count 2,
        // internString("b") returns 1 and leaves count at 2, while internString("c") writes slot
        // 2, returns 2 and leaves count at 3. A full array throws ArrayIndexOutOfBoundsException
        // before the count changes.
        internedStrings[internedStringCount] = value;
        return internedStringCount++;
    }

    public static void registerChaserTorpedo() {
        // The id 88 matches the upgrades slot written at the end. The name is a literal, while the
        // description comes from an Android string resource.
        ShopItem u = new ShopItem();
        u.id = 88;
        u.name = "Chaser Torpedo";
        u.description = GameController.resources.context.getString(R.string.ui_planet_commerce_item_description_torpedo8_ammo);
        u.price = 1100;
        u.mass = 2;
        u.texture = GameController.resources.textures.load(R.drawable.weapons_torpedo_atlas);
        // The icon uvs come from tile 7 of the 512 by 32 torpedo atlas.
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(7, 512, 32, uvs);
        u.uvs = uvs;
        u.iconSize = 16;
        u.category = 2;
        // upgrades must already hold at least 89 slots. Any earlier entry at 88 is replaced.
        upgrades[88] = u;
    }

    /** Builds the independent destroyer "Valiant". */
    public static SceneSettings createValiantShip() {
        // Every call builds a fresh ShipClass and loads its textures again; only the final
        // assignment to valiantShip is shared.
        SceneSettings s = new SceneSettings();
        s.id = 22;
        s.sortOrder = 43;
        s.name = "Valiant";
        s.classLabel = GameController.resources.context.getString(R.string.ship_class_label_destroyer);
        s.description = GameController.resources.context.getString(R.string.ship_description_valiant);
        s.price = 950000;
        s.sizeClass = 2;
        s.tier = 4;
        s.length = 128;
        s.width = 80;
        s.exhaustTexture = GameController.resources.textures.load(R.drawable.ship_exhaust_atlas_1);
        s.exhaustAtlasOffset = 0;
        s.exhaustFrameSize = 128;
        s.exhaustFrameCount = 4;
        s.spriteSize = 64;
        s.texture = GameController.resources.textures.load(R.drawable.ship_independent_valiant);
        s.damageTexture = GameController.resources.textures.load(R.drawable.ship_independent_valiant_damage);
        s.shieldTexture = GameController.resources.textures.load(R.drawable.ship_independent_valiant_shields);
        s.hullSize = 2;
        // Four base stat values. The corvette below supplies only one, so readers of baseStats
        // must cope with different lengths.
        s.baseStats = new int[]{50, 100, 75, 75};
        s.armorType = 0;
        s.armor = 0.0f;
        s.maxSpeed = 250.0f;
        s.thrust = 280.0f;
        s.turnRate = 0.01f;
        s.drag = 47.0f;
        s.shieldCapacity = 200.0f;
        s.hullCapacity = 230.0f;
        s.shieldRegen = 45.0f;
        s.cargoCapacity = 24;
        s.explosionRadius = 40.0f;
        s.explosionDuration = 3000;
        s.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas2);
        s.explosionAtlasOffset = 64;
        s.explosionFrameCount = 8;
        s.explosionFrameSize = 16.0f;
        s.engineCount = 2;
        s.engineStyle = 0;
        // portSprite and starboardSprite each hold four ints. They differ in the second value and
        // in the sign of the last one.
        s.portSprite = new int[]{64, 95, 0, -40};
        s.starboardSprite = new int[]{64, 94, 0, 40};
        // Four groups of five floats, even though engineCount is 2.
        s.exhaustPoints = new float[]{
                -0.413f, -1.1f, 1.0f, 0.5f, 0.0f,
                0.419f, -1.1f, 1.0f, 0.5f, 0.0f,
                -0.293f, -1.1f, 1.0f, 0.5f, 0.0f,
                0.299f, -1.1f, 1.0f, 0.5f, 0.0f
        };
        // Three triples of floats. The Venture uses the identical hardpoint list.
        s.hardpoints = new float[]{0.0f, 30.0f, 25.0f, 0.0f, 0.0f, 33.0f, 0.0f, -25.0f, 35.0f};
        // Three configurations, each listing six weapon ids, to match the six mount rows below.
        s.configurations = new FleetLayout[3];
        FleetLayout config = new FleetLayout(3, R.string.ship_configuration_standard);
        s.configurations[0] = config;
        config.weapons = new int[]{1, 1, 22, 33, 69, 69};
        config = new FleetLayout(3, R.string.ship_configuration_standard);
        s.configurations[1] = config;
        config.weapons = new int[]{1, 1, 17, 35, 71, 71};
        config = new FleetLayout(3, R.string.ship_configuration_standard);
        s.configurations[2] = config;
        config.weapons = new int[]{1, 1, 15, 31, 72, 72};
        // Six rows of six floats, one per weapon id in each configuration. The first value of each
        // row (0, 0, 1, 2, 4, 4) varies from row to row.
        s.mounts = new float[]{
                0.0f, 18.0f, 44.0f, 0.0f, 0.0f, 120.0f,
                0.0f, -18.0f, 44.0f, 0.0f, 0.0f, 120.0f,
                1.0f, 0.0f, 20.0f, 0.0f, 0.0f, 120.0f,
                2.0f, 0.0f, -27.0f, 0.0f, 0.0f, 120.0f,
                4.0f, -24.0f, -17.0f, 90.0f, 90.0f, 0.0f,
                4.0f, 24.0f, -17.0f, -90.0f, -90.0f, 0.0f
        };
        s.sensorRange = 160.0f;
        s.mass = 3.5f;
        // Stored in the static slot before returning, so the catalogue and the caller hold the
        // same instance.
        valiantShip = s;
        return s;
    }

    public static void registerBomberHangarUpgrade() {
        // The name and description both come from string resources, unlike the torpedoes, which
        // use literal names.
        ShopItem u = new ShopItem();
        u.id = 222;
        u.name = GameController.resources.context.getString(R.string.ui_planet_item_upgrade_tabomberhangar_title);
        u.description = GameController.resources.context.getString(R.string.ui_planet_item_upgrade_tabomberhangar_description);
        u.price = 125000;
        u.mass = 80;
        u.iconSize = 16;
        u.texture = GameController.resources.textures.load(R.drawable.ship_bomber_atlas);
        float[] uvs = new float[12];
        // The icon uvs come from tile 4 of the 128 by 32 bomber atlas.
        GameUtil.fillTileUvsRows(4, 128, 32, uvs);
        u.uvs = uvs;
        u.category = 3;
        u.upgradeSlot = 3;
        // upgrades needs at least 223 slots. The same object is also kept in bomberHangarUpgrade.
        upgrades[222] = u;
        bomberHangarUpgrade = u;
    }

    /** Creates a beam weapon, building its shared projectile on first use. */
    public static Weapon createBeamWeapon() {
        // Same structure as createPulseWeapon, with its own shared projectile, sprite frame and
        // effect frames.
        final Weapon weapon = new Weapon();
        weapon.mountType = 0;
        weapon.category = 2;

        // Built only on the first call. Later beam weapons reuse this DrawState, so its values are
        // fixed after the first call.
        if (Projectile.beamProjectile == null) {
            Projectile.beamProjectile = new DrawState();
            Projectile.beamProjectile.texture = GameController.resources.textures.load(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(10, 512, 64, uvs);
            Projectile.beamProjectile.uvs = uvs;
            Projectile.beamProjectile.frameCount = 3;
            Projectile.beamProjectile.size = 32.0f;
            Projectile.beamProjectile.lifetimeMs = 1500L;
            Projectile.beamProjectile.reloadMs = 1400;
            Projectile.beamProjectile.speed = 288.0f;
            Projectile.beamProjectile.id = 42;
            Projectile.beamProjectile.hullDamage = 26.0f;
            Projectile.beamProjectile.shieldDamage = 8.0f;
            Projectile.beamProjectile.splashRadius = 2.0f;
            Projectile.beamProjectile.splashDamage = 0.0f;
            Projectile.beamProjectile.hitRadius = 3.0f;
            Projectile.beamProjectile.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas);
            Projectile.beamProjectile.explosionFrameStart = 0;
            Projectile.beamProjectile.explosionFrameCount = 8;
            Projectile.beamProjectile.explosionSize = 32.0f;
            Projectile.beamProjectile.explosionType = 1;
            Projectile.beamProjectile.explosionAtlasOffset = 0;
            // Travel distance over the projectile's lifetime.
            Projectile.beamProjectile.range = Projectile.beamProjectile.lifetimeMs / 1000.0f * Projectile.beamProjectile.speed;
        }
        // Range here is 1500 / 1000 × 288 = 432. The shorter lifetime and reload set this
        // projectile apart from the pulse one.
        weapon.projectile = Projectile.beamProjectile;

        weapon.texture = GameController.resources.textures.load(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameIndex = 27;
        weapon.spriteSize = 32.0f;
        weapon.range = 240;
        weapon.condition = 100;
        weapon.muzzleWidth = 16.0f;
        weapon.muzzleLength = 36.0f;

        weapon.effectTexture = GameController.resources.textures.load(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 64;
        // Effect frames begin at 53, three past the pulse weapon's 50, matching the three-frame
        // effect length.
        weapon.effectFrameIndex = 53;
        weapon.effectFrameCount = 3;
        weapon.effectDuration = 70;
        return weapon;
    }

    /** Releases one unit of an untagged cargo entry. */
    public static void releaseEntry(ArrayList list, int itemId, int variant) {
        // Passes an empty tag, so only entries whose tag equals the empty string match. A tagged
        // entry with the same item and variant is left alone.
        releaseTaggedEntry(list, itemId, variant, "");
    }

    public static void registerHunterTorpedo() {
        // Same shape as registerChaserTorpedo but with id 89, price 1000 and tile 8. upgrades must
        // hold at least 90 slots.
        ShopItem u = new ShopItem();
        u.id = 89;
        u.name = "Hunter Torpedo";
        u.description = GameController.resources.context.getString(R.string.ui_planet_commerce_item_description_torpedo9_ammo);
        u.price = 1000;
        u.mass = 2;
        u.texture = GameController.resources.textures.load(R.drawable.weapons_torpedo_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(8, 512, 32, uvs);
        u.uvs = uvs;
        u.iconSize = 16;
        u.category = 2;
        upgrades[89] = u;
    }

    /** Builds the independent explorer "Venture" with five configurations. */
    public static SceneSettings createVentureShip() {
        // Builds a fresh ShipClass and records it in ventureShip before returning.
        SceneSettings s = new SceneSettings();
        s.id = 21;
        s.sortOrder = 211;
        s.name = "Venture";
        s.classLabel = GameController.resources.context.getString(R.string.ship_class_label_explorer);
        s.description = GameController.resources.context.getString(R.string.ship_description_venture);
        s.price = 915000;
        s.sizeClass = 2;
        s.tier = 4;
        s.length = 104;
        s.width = 68;
        s.exhaustTexture = GameController.resources.textures.load(R.drawable.ship_exhaust_atlas_1);
        s.exhaustAtlasOffset = 0;
        s.exhaustFrameSize = 128;
        s.exhaustFrameCount = 4;
        s.spriteSize = 64;
        s.texture = GameController.resources.textures.load(R.drawable.ship_independent_venture);
        s.damageTexture = GameController.resources.textures.load(R.drawable.ship_independent_venture_damage);
        s.shieldTexture = GameController.resources.textures.load(R.drawable.ship_independent_venture_shields);
        s.hullSize = 2;
        // Four base stat values, higher than the Valiant's.
        s.baseStats = new int[]{100, 150, 150, 150};
        s.armorType = 0;
        s.armor = 1.0f;
        s.maxSpeed = 250.0f;
        s.thrust = 250.0f;
        s.turnRate = 0.015f;
        s.drag = 28.0f;
        s.shieldCapacity = 280.0f;
        s.hullCapacity = 220.0f;
        s.shieldRegen = 50.0f;
        s.cargoCapacity = 48;
        s.explosionRadius = 40.0f;
        s.explosionDuration = 3000;
        s.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas2);
        s.explosionAtlasOffset = 64;
        s.explosionFrameCount = 8;
        s.explosionFrameSize = 16.0f;
        s.engineCount = 2;
        s.engineStyle = 0;
        s.portSprite = new int[]{64, 77, 0, -40};
        s.starboardSprite = new int[]{64, 79, 0, 40};
        // Only two ints, unlike the four-int port and starboard arrays. useCenterSprite is set to
        // true further down, which pairs with this sprite.
        s.centerSprite = new int[]{64, 78};
        // Six groups of five floats. The last pair sits slightly forward at -0.85.
        s.exhaustPoints = new float[]{
                -0.313f, -0.9f, 0.8f, 0.4f, 0.0f,
                0.319f, -0.9f, 0.8f, 0.4f, 0.0f,
                -0.193f, -0.9f, 0.8f, 0.4f, 0.0f,
                0.199f, -0.9f, 0.8f, 0.4f, 0.0f,
                -0.083f, -0.85f, 0.8f, 0.4f, 0.0f,
                0.089f, -0.85f, 0.8f, 0.4f, 0.0f
        };
        s.useCenterSprite = true;
        s.hardpoints = new float[]{0.0f, 30.0f, 25.0f, 0.0f, 0.0f, 33.0f, 0.0f, -25.0f, 35.0f};
        // Five configurations, each with five weapon ids to match the five mount rows below.
        s.configurations = new FleetLayout[5];
        FleetLayout config = new FleetLayout(3, R.string.ship_configuration_standard);
        s.configurations[0] = config;
        config.weapons = new int[]{1, 1, 14, 14, 61};
        // The first configuration passes 3 as the constructor's first argument; this and the later
        // ones pass 5.
        config = new FleetLayout(5, R.string.ship_configuration_standard);
        s.configurations[1] = config;
        config.weapons = new int[]{3, 3, 11, 11, 61};
        config = new FleetLayout(5, R.string.ship_configuration_low_energy);
        s.configurations[2] = config;
        config.weapons = new int[]{8, 8, 21, 21, 61};
        config = new FleetLayout(5, R.string.ship_configuration_burst_energy);
        s.configurations[3] = config;
        config.weapons = new int[]{6, 6, 23, 23, 61};
        // The constructor must already provide modules with at least seven slots. Only the
        // burst-energy and nonstandard configurations write slot 6, with 53 and 52.
        config.modules[6] = 53;
        config = new FleetLayout(5, R.string.ship_configuration_nonstandard);
        s.configurations[4] = config;
        config.weapons = new int[]{2, 6, 16, 18, 61};
        config.modules[6] = 52;
        // Five rows of six floats. The first value (0, 0, 1, 1, 4) varies by row, and the last row
        // has zeros for the other angle and extent values.
        s.mounts = new float[]{
                0.0f, 15.0f, 30.0f, 0.0f, -90.0f, 240.0f,
                0.0f, -15.0f, 30.0f, 0.0f, 90.0f, 240.0f,
                1.0f, 18.0f, -20.0f, 0.0f, -45.0f, 180.0f,
                1.0f, -18.0f, -20.0f, 0.0f, 45.0f, 180.0f,
                4.0f, 0.0f, 10.0f, 0.0f, 0.0f, 0.0f
        };
        s.sensorRange = 110.0f;
        s.mass = 2.0f;
        ventureShip = s;
        return s;
    }

    /** Builds the "T.A. Corvette" ship class. */
    public static SceneSettings createCorvetteShip() {
        // The only ship here that sets faction and factionRank, here 3 and 1.
        SceneSettings s = new SceneSettings();
        s.id = 50;
        s.sortOrder = 12;
        s.name = "T.A. Corvette";
        s.classLabel = GameController.resources.context.getString(R.string.ship_class_label_corvette);
        s.description = GameController.resources.context.getString(R.string.ship_description_ta_corvette);
        s.price = 140000;
        s.faction = 3;
        s.factionRank = 1;
        s.sizeClass = 0;
        s.tier = 1;
        s.length = 40;
        s.width = 24;
        s.exhaustTexture = GameController.resources.textures.load(R.drawable.ship_exhaust_atlas_1);
        s.exhaustAtlasOffset = 384;
        s.exhaustFrameSize = 128;
        s.exhaustFrameCount = 4;
        // Set to false explicitly, whereas the Valiant never assigns it.
        s.useCenterSprite = false;
        s.spriteSize = 32;
        s.texture = GameController.resources.textures.load(R.drawable.ship_ta_corvette);
        s.damageTexture = GameController.resources.textures.load(R.drawable.ship_ta_corvette_damage);
        s.shieldTexture = GameController.resources.textures.load(R.drawable.ship_ta_corvette_shields);
        s.hullSize = 0;
        // A single base stat value, unlike the four-value arrays of the larger ships.
        s.baseStats = new int[]{40};
        s.armorType = 0;
        s.armor = 0.0f;
        s.maxSpeed = 60.0f;
        s.thrust = 110.0f;
        s.turnRate = 0.04f;
        s.drag = 165.0f;
        s.shieldCapacity = 10.0f;
        s.hullCapacity = 30.0f;
        s.shieldRegen = 105.0f;
        s.cargoCapacity = 4;
        s.explosionRadius = 40.0f;
        s.explosionDuration = 1200;
        s.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas2);
        s.explosionAtlasOffset = 256;
        s.explosionFrameCount = 8;
        s.explosionFrameSize = 16.0f;
        s.engineCount = 1;
        s.engineStyle = 0;
        // Eight ints in one port array, with no starboard or center sprite set.
        s.portSprite = new int[]{32, 37, 0, 0, 32, 38, 0, 0};
        // Two groups of five floats for a ship with engineCount 1.
        s.exhaustPoints = new float[]{-0.08f, -0.82f, 1.3f, 0.6f, 0.0f, 0.083f, -0.82f, 1.3f, 0.6f, 0.0f};
        s.hardpoints = new float[]{0.0f, -2.0f, 12.0f};
        // One configuration with one weapon id, matching the single six-float mount row.
        s.configurations = new FleetLayout[1];
        FleetLayout config = new FleetLayout(1, R.string.ship_configuration_standard);
        s.configurations[0] = config;
        config.weapons = new int[]{4};
        s.mounts = new float[]{0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 150.0f};
        s.sensorRange = 30.0f;
        s.mass = 0.75f;
        taCorvetteShip = s;
        return s;
    }

    /** Creates a cannon weapon, building its shared projectile on first use. */
    public static Weapon createCannonWeapon() {
        // Same structure as the other weapon builders, with its own shared cannon projectile.
        final Weapon weapon = new Weapon();
        weapon.mountType = 0;
        weapon.category = 2;

        // Built only once. Its explosionAtlasOffset of 128 differs from the 0 used by the pulse
        // and beam projectiles.
        if (Projectile.cannonProjectile == null) {
            Projectile.cannonProjectile = new DrawState();
            Projectile.cannonProjectile.texture = GameController.resources.textures.load(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(11, 512, 64, uvs);
            Projectile.cannonProjectile.uvs = uvs;
            Projectile.cannonProjectile.frameCount = 3;
            Projectile.cannonProjectile.size = 32.0f;
            Projectile.cannonProjectile.lifetimeMs = 2500L;
            Projectile.cannonProjectile.reloadMs = 2800;
            Projectile.cannonProjectile.speed = 240.0f;
            Projectile.cannonProjectile.id = 43;
            Projectile.cannonProjectile.hullDamage = 50.0f;
            Projectile.cannonProjectile.shieldDamage = 40.0f;
            Projectile.cannonProjectile.splashRadius = 20.0f;
            Projectile.cannonProjectile.splashDamage = 4.0f;
            Projectile.cannonProjectile.hitRadius = 4.0f;
            Projectile.cannonProjectile.explosionTexture = GameController.resources.textures.load(R.drawable.explosion_effect_atlas);
            Projectile.cannonProjectile.explosionFrameStart = 0;
            Projectile.cannonProjectile.explosionFrameCount = 8;
            Projectile.cannonProjectile.explosionSize = 32.0f;
            Projectile.cannonProjectile.explosionType = 1;
            Projectile.cannonProjectile.explosionAtlasOffset = 128;
            // Travel distance over the projectile's lifetime.
            Projectile.cannonProjectile.range = Projectile.cannonProjectile.lifetimeMs / 1000.0f * Projectile.cannonProjectile.speed;
        }
        // Range here is 2500 / 1000 × 240 = 600. The weapon's own range below is 280, the highest
        // of the three weapons.
        weapon.projectile = Projectile.cannonProjectile;

        weapon.texture = GameController.resources.textures.load(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameIndex = 28;
        weapon.spriteSize = 32.0f;
        weapon.range = 280;
        weapon.condition = 100;
        weapon.muzzleWidth = 10.0f;
        weapon.muzzleLength = 40.0f;

        weapon.effectTexture = GameController.resources.textures.load(R.drawable.weapons_largefx_atlas);
        weapon.effectAtlasWidth = 512;
        weapon.effectAtlasHeight = 64;
        weapon.effectFrameIndex = 56;
        weapon.effectFrameCount = 3;
        weapon.effectDuration = 70;
        return weapon;
    }

    /**
     * Releases one unit of the first cargo entry matching item, variant and tag;
     * the entry is removed once its count reaches zero.
     */
    public static void releaseTaggedEntry(ArrayList list, int itemId, int variant, String tag) {
        // The index advances only past non-matching entries. The first match ends the loop either
        // way, so at most one unit of one entry is released.
        int ci = 0;
        while (ci < list.size()) {
            // The list is raw, so every element must be a CargoEntry or the cast throws
            // ClassCastException.
            final CargoEntry cargo = (CargoEntry) list.get(ci);
            // cargo.tag must be non-null because equals is called on it. A null tag argument never
            // matches, since equals(null) returns false.
            if (cargo.item.id != itemId
                    || cargo.variant != variant
                    || !cargo.tag.equals(tag)) {
                ci++;
                continue;
            }
            // Example: a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and the
            // entry is removed. If nothing matches, the list is left unchanged.
            if (--cargo.count == 0) {
                // The removal shifts later elements down, and returning right away keeps the stale
                // index from being used again.
                list.remove(ci);
                return;
            }
            break;
        }
    }

    public static void registerDuhulaberryCommodity() {
        // The only item here with iconSize 20 instead of 16. Its uvs come from tile 7 of the 256
        // by 64 commodity atlas.
        ShopItem u = new ShopItem();
        u.id = 107;
        u.name = GameController.resources.context.getString(R.string.ui_planet_commodity_title_duhulaberry);
        u.description = GameController.resources.context.getString(R.string.ui_planet_tradecentre_commodity_description_duhulaberry);
        u.price = 50000;
        u.mass = 10;
        u.iconSize = 20;
        u.texture = GameController.resources.textures.load(R.drawable.trading_commodity_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(7, 256, 64, uvs);
        u.uvs = uvs;
        u.category = 0;
        // Stored under both item id 107 and commodity slot 7, so both lookups return the same
        // object. commodities must hold at least 8 slots.
        upgrades[107] = u;
        commodities[7] = u;
        duhulaberryCommodity = u;
    }
}
