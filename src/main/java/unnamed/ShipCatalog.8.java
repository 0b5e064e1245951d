/*
 * Builds fixed game definitions: three ships as SceneSettings, several Commodity entries for
 * trading and equipment, and two projectile weapons as UnitStats. Every factory reads Game.context
 * for localized strings and texture loading, so that context must be set before any of them runs.
 * Ship factories fill a new SceneSettings, store it in a matching static field and return it. Item
 * factories register each Commodity in upgrades at the index equal to its id. Weapon factories
 * return a new UnitStats on every call but share one TorpedoSpec, built on first use and cached in
 * ProjectileTypes, so they can run in any order.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Silences warnings about single-use locals such as rows, tileType, tileSize, speed and
 * distancePerCycle, which keep each argument to GameUtil.fillTileUvsRows and the range formula
 * named.
 */
@SuppressWarnings("UnnecessaryLocalVariable")
public abstract class ShipCatalog
{
    /**
     * Shared static catalog state. Only princepsShipSlot, reliantShipSlot, mustangShipSlot,
     * upgrades entries and the three crystal fields are written in this class; no method here
     * assigns the other fields.
     */
    public static SceneSettings smallTanker;
    public static SceneSettings spareShip;
    public static TextStyle characterAtlas1Frame27Sprite;
    public static TextStyle characterAtlas3Frame6Sprite;
    public static ShopItem cargoItem;
    public static SceneSettings reserveShip;
    public static SceneSettings fighterShip;
    public static float[] characterAtlas1Frame27Uvs;
    public static float[] characterAtlas3Frame6Uvs;
    public static ShopItem extraItem;
    public static SceneSettings explorerShip;
    public static SceneSettings onagerShip;
    public static SceneSettings reliantShipSlot;
    public static SceneSettings princepsShipSlot;
    /**
     * Lookup table indexed by commodity id. It must be allocated before any item factory runs,
     * with at least 158 entries because the largest id written here is 157; otherwise the store
     * throws ArrayIndexOutOfBoundsException or NullPointerException.
     */
    public static ShopItem[] upgrades;
    public static ShopItem analyticSensorsUpgrade;
    public static SceneSettings mustangShipSlot;
    /**
     * These three fields alias the same objects stored in upgrades[155], upgrades[156] and
     * upgrades[157], so either path reaches one shared Commodity.
     */
    public static ShopItem enhancementCrystal;
    public static ShopItem rareCrystal;
    public static ShopItem mythicCrystal;
    public static TextStyle defaultTextStyle;

    /**
     * Builds the largest ship defined here, with the highest price, tier, hull, size class and
     * sprite size. It overwrites princepsShipSlot on every call, so a second call replaces the
     * cached instance while earlier callers keep the old one.
     */
    public static SceneSettings createPrincepsShip()
    {
        SceneSettings princepsShip = new SceneSettings();

        princepsShip.id = 32;
        princepsShip.modelId = 231;
        princepsShip.name = "I.M. Princeps";
        // Game.context is read once into a local and reused for every string and texture lookup
        // below.
        GameContext context = Game.context;
        princepsShip.classLabel = context.resources.getString(R.string.ship_class_label_capitalship);
        princepsShip.description = context.resources.getString(R.string.ship_description_princeps_im);
        princepsShip.price = 1_610_000;

        princepsShip.factionId = 8;
        princepsShip.factionRank = 4;
        princepsShip.sizeClass = 2;

        princepsShip.tier = 5;

        princepsShip.hullStrength = 190;
        princepsShip.shieldStrength = 160;

        // exhaust
        princepsShip.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1);
        // Princeps and Reliant use the same exhaust atlas, frame size and frame count as Mustang,
        // but with offset 384 rather than 0, which equals three frames of 128.
        princepsShip.exhaustFrameOffset = 384;
        princepsShip.exhaustFrameSize = 128;
        princepsShip.exhaustFrameCount = 4;

        // Princeps uses 128 here; the two small ships use 32.
        princepsShip.spriteSize = 128;

        // Each ship loads its own base, damage and shield textures; the exhaust and explosion
        // atlases are shared by all three ships.
        princepsShip.texture = context.textures.load(R.drawable.ship_independent_princeps_police);
        princepsShip.damageTexture = context.textures.load(R.drawable.ship_independent_princeps_damage);
        princepsShip.shieldTexture = context.textures.load(R.drawable.ship_independent_princeps_shields);

        princepsShip.weaponCount = 3;
        princepsShip.weaponPower = new int[]{100, 250, 250, 250};
        princepsShip.defaultWeapon = 0;
        princepsShip.turretSpeed = 3.0f;

        princepsShip.maxSpeed = 450.0f;
        princepsShip.thrust = 550.0f;
        princepsShip.turnRate = 0.006f;
        princepsShip.strafeSpeed = 30.0f;
        princepsShip.energyRegen = 60.0f;
        princepsShip.energyCapacity = 400.0f;
        princepsShip.boostSpeed = 36.0f;

        // Armor 20 against 4 on both small ships; collisionRadius 50 against 36 and 35.
        princepsShip.armor = 20;
        princepsShip.collisionRadius = 50.0f;

        // explosion sprite
        princepsShip.explosionDuration = 3000;
        // All three ships share this explosion atlas, frame size and frame count. Only duration
        // and explosionScale differ: 3000/16 here, 1500/12 on Reliant and 1000/12 on Mustang.
        princepsShip.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2);
        princepsShip.explosionFrameSize = 64;
        princepsShip.explosionFrameCount = 8;
        princepsShip.explosionScale = 16f;

        // Princeps is the only ship given hangar capacity; the other two set 0.
        princepsShip.hangarCapacity = 4;

        princepsShip.cargoBonus = 0;

        // Princeps has a single run of four values in each of primaryMounts and secondaryMounts,
        // differing only in the second value (51 vs 52) and the sign of the last (-90 vs 90).
        princepsShip.primaryMounts = new int[]{128, 51, 0, -90};
        princepsShip.secondaryMounts = new int[]{128, 52, 0, 90};

        // escortConfig is assigned only on Princeps.
        princepsShip.escortConfig = new int[]{64, 235};

        // Five floats per gun, so twelve guns. They come in left/right pairs whose x values sit
        // slightly off zero (for example -0.497 and 0.503), so each pair is centred near x =
        // 0.003. The last four rows use 0.4 rather than 0.5 in the third column.
        princepsShip.gunPositions = new float[]{
                -0.497f, -0.8f, 0.5f, 0.25f, 0f,
                 0.503f, -0.8f, 0.5f, 0.25f, 0f,
                -0.431f, -0.82f, 0.5f, 0.25f, 0f,
                 0.437f, -0.82f, 0.5f, 0.25f, 0f,
                -0.363f, -0.84f, 0.5f, 0.25f, 0f,
                 0.369f, -0.84f, 0.5f, 0.25f, 0f,
                -0.294f, -0.795f, 0.5f, 0.25f, 0f,
                 0.3f,   -0.795f, 0.5f, 0.25f, 0f,
                -0.097f, -0.73f, 0.4f, 0.25f, 0.0f,
                 0.103f, -0.73f, 0.4f, 0.25f, 0.0f,
                -0.047f, -0.75f, 0.4f, 0.25f, 0.0f,
                 0.053f, -0.75f, 0.4f, 0.25f, 0.0f,
        };

        // Three floats per exhaust point, giving three points spaced 50 apart on the second axis
        // at the same third value of 65.
        princepsShip.exhaustPositions = new float[]
                {
                        0.0f, 50.0f, 65.0f,
                        0.0f, 0.0f, 65.0f,
                        0.0f, -50.0f, 65.0f,
                };

        // Both layouts pass the same constructor arguments and differ only in their first four
        // slot entries (1 against 9). Each slots array has ten entries, the same count as the ten
        // six-value hardpoint rows that follow.
        princepsShip.configurations = new FleetLayout[2];
        princepsShip.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
        princepsShip.configurations[0].slots = new int[]{1, 1, 1, 1, 18, 18, 18, 18, 44, 44};
        princepsShip.configurations[1] = new FleetLayout(2, R.string.ship_configuration_standard);
        princepsShip.configurations[1].slots = new int[]{9, 9, 9, 9, 18, 18, 18, 18, 44, 44};

        // six values per hardpoint
        princepsShip.hardpoints = new float[]{
                0, 64, -22f,    0,   -70, 150,
                0, -64, -22f,   0,    70, 150,
                0, 64, -64,     0, -110f, 150,
                0, -64, -64,    0, 110f, 150,
                1,  42, 70,     0, -45, 150,
                1, -42, 70,     0, 45, 150,
                1,  14, 48,     0, -45, 150,
                1, -14f, 48,    0, 45, 150,
                2, 50, 26,      0, -45, 150,
                2, -50f, 26,    0, 45, 150,
        };

        // cameraDistance and scale grow with the ship: 360/6.0 here, 25/0.7 on Reliant and 15/0.5
        // on Mustang.
        princepsShip.cameraDistance = 360.0f;

        princepsShip.scale = 6.0f;

        // Stored only after every field is set, so the static slot never holds a partly built
        // ship.
        princepsShipSlot = princepsShip;
        return princepsShip;
    }

    /**
     * Builds a small tier-1 ship in the same faction id as Princeps but with factionRank 1. It
     * caches the result in reliantShipSlot, replacing any earlier instance, and returns it.
     */
    public static SceneSettings createReliantShip()
    {
        SceneSettings reliantShip = new SceneSettings();

        reliantShip.id = 30;
        reliantShip.modelId = 7;
        reliantShip.name = "I.M. Reliant";
        GameContext context = Game.context;
        reliantShip.classLabel = context.resources.getString(R.string.ship_class_label_general);
        reliantShip.description = context.resources.getString(R.string.ship_description_reliant_im);
        reliantShip.price = 160_000;

        reliantShip.factionId = 8;
        reliantShip.factionRank = 1;
        reliantShip.sizeClass = 0;

        reliantShip.tier = 1;

        reliantShip.hullStrength = 50;
        reliantShip.shieldStrength = 35;

        // exhaust
        reliantShip.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1);
        reliantShip.exhaustFrameOffset = 384;
        reliantShip.exhaustFrameSize = 128;
        reliantShip.exhaustFrameCount = 4;

        reliantShip.spriteSize = 32;

        reliantShip.texture = context.textures.load(R.drawable.ship_independent_reliant_police);
        reliantShip.damageTexture = context.textures.load(R.drawable.ship_independent_reliant_damage);
        reliantShip.shieldTexture = context.textures.load(R.drawable.ship_independent_reliant_shields);

        // One weapon with one matching weaponPower entry.
        reliantShip.weaponCount = 1;
        reliantShip.weaponPower = new int[]{90};
        reliantShip.defaultWeapon = 0;
        reliantShip.turretSpeed = 1.0f;

        reliantShip.maxSpeed = 110.0f;
        reliantShip.thrust = 90.0f;
        reliantShip.turnRate = 0.03f;
        reliantShip.strafeSpeed = 93.0f;
        reliantShip.energyRegen = 10f;
        reliantShip.energyCapacity = 20.0f;
        reliantShip.boostSpeed = 80f;

        reliantShip.armor = 4;
        reliantShip.collisionRadius = 36.0f;

        // explosion sprite
        reliantShip.explosionDuration = 1500;
        reliantShip.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2);
        reliantShip.explosionFrameSize = 64;
        reliantShip.explosionFrameCount = 8;
        reliantShip.explosionScale = 12f;

        reliantShip.hangarCapacity = 0;

        reliantShip.cargoBonus = 0;

        // Eight ints, written as two runs of four that differ only in the second value (251 and
        // 250). Mustang uses the same shape.
        reliantShip.primaryMounts = new int[]{64, 251, 0, 0, 64, 250, 0, 0};

        // Two guns mirrored about x = 0 at ±0.06.
        reliantShip.gunPositions = new float[]{
                0.06f, -0.9f, 1.4f, 0.5f, 0f,
                -0.06f, -0.9f, 1.4f, 0.5f, 0f,
        };

        reliantShip.exhaustPositions = new float[]
                {
                        0.0f, 5.0f, 12.0f,
                        0.0f, -5.0f, 20.0f,
                };

        // Three layouts, each with a single slot entry, matching the single six-value hardpoint
        // row below.
        reliantShip.configurations = new FleetLayout[3];

        reliantShip.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
        reliantShip.configurations[0].slots = new int[]{2};

        reliantShip.configurations[1] = new FleetLayout(2, R.string.ship_configuration_standard);
        reliantShip.configurations[1].slots = new int[]{4};

        // This layout passes 4 instead of 2 to the constructor and then writes slotItems[4]. That
        // write relies on the FleetLayout constructor leaving slotItems at least five long, or it
        // throws.
        reliantShip.configurations[2] = new FleetLayout(4, R.string.ship_configuration_standard);
        reliantShip.configurations[2].slots = new int[]{4};
        // Only this layout presets a slot item; layouts 0 and 1 leave slotItems as the constructor
        // made it.
        reliantShip.configurations[2].slotItems[4] = 37;

        // six values per hardpoint
        reliantShip.hardpoints = new float[]{
                0, 0, -4,
                0, 0, 90,
        };

        reliantShip.cameraDistance = 25.0f;

        reliantShip.scale = 0.7f;

        // Same caching pattern as Princeps: the last call wins.
        reliantShipSlot = reliantShip;
        return reliantShip;
    }

    /**
     * Builds the cheapest ship here, at 76,000 against 160,000 for Reliant. It has the same hull
     * and shield as Reliant but higher turnRate and strafe speed and lower top speed. It caches
     * the result in mustangShipSlot.
     */
    public static SceneSettings createMustangShip()
    {
        SceneSettings mustangShip = new SceneSettings();

        mustangShip.id = 7;
        mustangShip.modelId = 1;
        mustangShip.name = "Mustang";
        GameContext context = Game.context;
        mustangShip.classLabel = context.resources.getString(R.string.ship_class_label_general);
        mustangShip.description = context.resources.getString(R.string.ship_description_mustang);
        mustangShip.price = 76_000;

        // factionId and factionRank are not assigned for Mustang, so they keep whatever value a
        // new SceneSettings gives them.
        mustangShip.sizeClass = 0;

        mustangShip.tier = 1;

        mustangShip.hullStrength = 50;
        mustangShip.shieldStrength = 35;

        // exhaust
        mustangShip.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1);
        // Offset 0, unlike the 384 used by the other two ships on the same exhaust atlas.
        mustangShip.exhaustFrameOffset = 0;
        mustangShip.exhaustFrameSize = 128;
        mustangShip.exhaustFrameCount = 4;

        mustangShip.spriteSize = 32;

        mustangShip.texture = context.textures.load(R.drawable.ship_independent_mustang);
        mustangShip.damageTexture = context.textures.load(R.drawable.ship_independent_mustang_damage);
        mustangShip.shieldTexture = context.textures.load(R.drawable.ship_independent_mustang_shields);

        mustangShip.weaponCount = 1;
        mustangShip.weaponPower = new int[]{30};
        mustangShip.defaultWeapon = 0;
        // turretSpeed 0, where Reliant uses 1.0 and Princeps 3.0.
        mustangShip.turretSpeed = 0.0f;

        mustangShip.maxSpeed = 50.0f;
        mustangShip.thrust = 80.0f;
        mustangShip.turnRate = 0.08f;
        mustangShip.strafeSpeed = 120.0f;
        mustangShip.energyRegen = 20f;
        mustangShip.energyCapacity = 30.0f;
        mustangShip.boostSpeed = 120f;

        mustangShip.armor = 4;
        mustangShip.collisionRadius = 35.0f;

        // explosion sprite
        mustangShip.explosionDuration = 1000;
        mustangShip.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2);
        mustangShip.explosionFrameSize = 64;
        mustangShip.explosionFrameCount = 8;
        mustangShip.explosionScale = 12f;

        mustangShip.hangarCapacity = 0;

        mustangShip.cargoBonus = 0;

        // Same two-runs-of-four shape as Reliant's primaryMounts, with different values.
        mustangShip.primaryMounts = new int[]{32, 3, 0, 4, 32, 4, 0, 4};

        mustangShip.gunPositions = new float[]{
                 0.06f, -0.96f, 1.2f, 0.8f, 0f,
                -0.06f, -0.96f, 1.2f, 0.8f, 0f,
        };

        mustangShip.exhaustPositions = new float[]
                {
                        0.0f, 5.0f, 12.0f,
                        0.0f, -5.0f, 18.0f,
                };

        // Four layouts, alternating a single slot entry ({3}) with an empty slots array. The empty
        // array gives a layout with no slot entries, which code iterating slots simply skips.
        mustangShip.configurations = new FleetLayout[4];

        mustangShip.configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard);
        mustangShip.configurations[0].slots = new int[]{3};

        mustangShip.configurations[1] = new FleetLayout(3, R.string.ship_configuration_standard);
        mustangShip.configurations[1].slots = new int[]{};

        // Layouts 2 and 3 pass 5 to the constructor and preset slotItems[1] to 10. That write
        // needs the constructor to allocate slotItems with at least two entries.
        mustangShip.configurations[2] = new FleetLayout(5, R.string.ship_configuration_standard);
        mustangShip.configurations[2].slots = new int[]{3};
        mustangShip.configurations[2].slotItems[1] = 10;

        mustangShip.configurations[3] = new FleetLayout(5, R.string.ship_configuration_standard);
        mustangShip.configurations[3].slots = new int[]{};
        mustangShip.configurations[3].slotItems[1] = 10;

        // six values per hardpoint
        mustangShip.hardpoints = new float[]{
                 0f, 0f,  8f, 0, 0, 0,
        };

        mustangShip.cameraDistance = 15.0f;

        mustangShip.scale = 0.5f;

        mustangShipSlot = mustangShip;
        return mustangShip;
    }

    /**
     * Registers commodity 155 and keeps a direct reference in enhancementCrystal. The three
     * crystal factories differ only in id, strings, price (10,000, 25,000, 60,000) and tile index
     * (9, 10, 11) on the shared commodity atlas.
     */
    public static void createEnhancementCrystal()
    {
        final int id = 155;

        ShopItem item = new ShopItem();
        item.id = id;
        GameContext context = Game.context;
        item.title = context.resources.getString(R.string.ui_item_specialenergycrystalenhancement_title);
        item.description = context.resources.getString(R.string.ui_item_specialenergycrystalenhancement_description);
        item.price = 10_000;
        item.size = 1;

        item.iconSize = 28;

        item.texture = context.textures.load(R.drawable.trading_commodity_atlas);
        // The icon comes from trading_commodity_atlas, passed as 256 with 64-sized tiles, taking
        // tile 9.
        final int rows = 256;
        final int tileType = 9;
        final int tileSize = 64;
        // fillTileUvsRows writes into this caller-supplied 12-float array; a fresh array per item
        // keeps icons from sharing one buffer.
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;

        item.category = 7;

        // Writing by id overwrites any existing entry at 155, so calling this twice replaces the
        // registered object.
        upgrades[id] = item;
        enhancementCrystal = item;
    }

    /**
     * Registers commodity 77 with literal, non-localized title and description strings; no named
     * static field keeps it.
     */
    public static void createBombItem()
    {
        final int id = 77;

        ShopItem item = new ShopItem();
        item.id = id;
        item.title = "Bomb";
        item.description = "Bomb";
        item.price = 50_000;
        item.size = 40;

        item.texture = Game.context.textures.load(R.drawable.weapons_atlas);
        final int rows = 512;
        // Tile 255 on weapons_atlas (512, tile size 32) is the same icon that both weapon
        // factories set on their UnitStats.
        final int tileType = 255;
        final int tileSize = 32;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;
        item.iconSize = 16;

        item.category = 1;

        upgrades[id] = item;
    }

    /**
     * Returns a new UnitStats each call. On the first call it also builds the shared storm-drone
     * TorpedoSpec; later calls reuse it, so edits to that spec affect every holder.
     */
    public static UnitStats createStormDroneWeapon()
    {
        UnitStats s = new UnitStats();
        s.type = 1;
        s.slotType = 4;

        // Only null is checked, so a spec placed in ProjectileTypes.stormDrone by other code is
        // used as-is.
        TorpedoSpec cached = ProjectileTypes.stormDrone;
        GameContext context = Game.context;
        if (cached == null)
        {
            TorpedoSpec missileType = new TorpedoSpec();

            missileType.texture = context.textures.load(R.drawable.drone_asc_storm);

            final float[] uvs = new float[12];
            // The drone sprite sheet is passed as 32 with 32-sized tiles, taking tile 0.
            GameUtil.fillTileUvsRows(0, 32, 32, uvs);
            missileType.uvs = uvs;

            missileType.lifetime = 8_000L;
            missileType.speed = 150.0f;
            missileType.turnRate = 240.0f;
            missileType.id = 16;
            // Blast and damage radii are zero and there is no jitter; homing is set true below.
            missileType.blastRadius = 0.0f;
            missileType.damageRadius = 0.0f;
            missileType.jitterAngle = 0.0f;
            missileType.jitterSpeed = 0.0f;

            missileType.size = 16.0f;

            missileType.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2);
            missileType.explosionAtlasSize = 256;
            missileType.explosionFrameCount = 8;
            missileType.explosionSize = 48.0f;

            missileType.damage = 20_000;

            missileType.homing = true;

            missileType.impactTexture = context.textures.load(R.drawable.test_big_blue_explosion2_170);
            missileType.impactSize = 110.0f;

            missileType.glowTexture = context.textures.load(R.drawable.blueglow);
            missileType.glowMode = 1;
            missileType.glowSize = 256;

            missileType.ringTexture = context.textures.load(R.drawable.bluering);
            missileType.overloadTexture = context.textures.load(R.drawable.core_overload);
            missileType.colorIndex = 31;

            // distance covered over the whole lifetime
            float speed = missileType.speed;
            // Dividing by 1000 converts lifetime to the speed's time unit: 8000 / 1000 × 150 gives
            // a range of 1200.
            final float distancePerCycle = missileType.lifetime / 1000.0f * speed;
            missileType.range = distancePerCycle;
            missileType.damageType = 0;

            missileType.launchDelay = 1500L;
            missileType.burstCount = 3;
            missileType.effectId = 34;
            // Published only after every field is filled, so a half-built spec is never cached.
            ProjectileTypes.stormDrone = missileType;
        }
        s.projectile = ProjectileTypes.stormDrone;
        // Unlike the spec's textures, this icon texture is loaded on every call.
        s.texture = context.textures.load(R.drawable.weapons_atlas);
        s.atlasSize = 512;
        s.tileSize = 32;
        s.tileIndex = 255;
        s.iconSize = 16.0f;

        return s;
    }

    /**
     * Registers ammunition commodity 92 with a localized description and a literal title. It uses
     * tile 11 of weapons_torpedo_atlas; SAD Module uses tile 12 of the same atlas.
     */
    public static void createHornetTorpedoItem()
    {
        final int id = 92;

        ShopItem item = new ShopItem();
        item.id = id;
        item.title = "Hornet Torpedo";
        GameContext context = Game.context;
        item.description = context.resources.getString(R.string.ui_planet_commerce_item_description_torpedo12_ammo);
        item.price = 400;
        item.size = 1;

        item.texture = context.textures.load(R.drawable.weapons_torpedo_atlas);
        final int rows = 512;
        final int tileType = 11;
        final int tileSize = 32;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;
        item.iconSize = 16;

        item.category = 2;

        upgrades[id] = item;
    }

    /**
     * Registers commodity 157, the highest id here, and also stores it in mythicCrystal.
     */
    public static void createMythicCrystal()
    {
        final int id = 157;

        ShopItem item = new ShopItem();
        item.id = id;
        GameContext context = Game.context;
        item.title = context.resources.getString(R.string.ui_item_specialenergycrystalmythic_title);
        item.description = context.resources.getString(R.string.ui_item_specialenergycrystalmythic_description);
        item.price = 60_000;
        item.size = 1;

        item.iconSize = 28;

        item.texture = context.textures.load(R.drawable.trading_commodity_atlas);
        final int rows = 256;
        final int tileType = 11;
        final int tileSize = 64;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;

        item.category = 7;

        upgrades[id] = item;
        mythicCrystal = item;
    }

    /**
     * Registers commodity 62 on weapons_atlas tile 227 with size 60, the largest size among the
     * items here.
     */
    public static void createDracLauncherItem()
    {
        final int id = 62;

        ShopItem item = new ShopItem();
        item.id = id;
        item.title = "Drac Launcher";
        GameContext context = Game.context;
        item.description = context.resources.getString(R.string.ui_planet_commerce_item_description_torpedo2);
        item.price = 62_000;
        item.size = 60;

        item.texture = context.textures.load(R.drawable.weapons_atlas);
        final int rows = 512;
        final int tileType = 227;
        final int tileSize = 32;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;
        item.iconSize = 16;

        item.category = 1;

        upgrades[id] = item;
    }

    /**
     * Same lazy pattern as the storm drone, with the spec cached in ProjectileTypes.bomb. The bomb
     * does not turn (turnRate 0), has radius-80 blast and damage, and is jittered by angle 40 and
     * speed 5.
     */
    public static UnitStats createBombWeapon()
    {
        UnitStats s = new UnitStats();
        s.type = 1;
        s.slotType = 4;

        TorpedoSpec cached = ProjectileTypes.bomb;
        GameContext context = Game.context;
        if (cached == null)
        {
            TorpedoSpec missileType = new TorpedoSpec();

            missileType.texture = context.textures.load(R.drawable.bomb);

            final float[] uvs = new float[12];
            // The bomb sheet is passed as 16 with 16-sized tiles, taking tile 0.
            GameUtil.fillTileUvsRows(0, 16, 16, uvs);
            missileType.uvs = uvs;

            missileType.lifetime = 12_000L;
            missileType.speed = 120.0f;
            missileType.turnRate = 0.0f;
            missileType.id = 17;
            missileType.blastRadius = 80.0f;
            missileType.damageRadius = 80.0f;
            missileType.jitterAngle = 40.0f;
            missileType.jitterSpeed = 5.0f;

            missileType.size = 8.0f;

            missileType.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2);
            missileType.explosionAtlasSize = 256;
            missileType.explosionFrameCount = 8;
            missileType.explosionSize = 48.0f;

            missileType.damage = 1_000;

            // Set false here; the storm drone does not assign destructible and keeps the
            // TorpedoSpec default.
            missileType.destructible = false;

            missileType.impactTexture = context.textures.load(R.drawable.test_big_red_explosion2_170);
            missileType.impactSize = 110.0f;

            missileType.glowTexture = context.textures.load(R.drawable.redglow);
            missileType.glowMode = 1;
            missileType.glowSize = 256;

            missileType.ringTexture = context.textures.load(R.drawable.redring);
            missileType.overloadTexture = context.textures.load(R.drawable.core_overload);
            missileType.colorIndex = 23;

            // distance covered over the whole lifetime
            float speed = missileType.speed;
            // 12000 / 1000 × 120 gives a range of 1440.
            final float distancePerCycle = missileType.lifetime / 1000.0f * speed;
            missileType.range = distancePerCycle;
            missileType.damageType = 2;
            // launchDelay 100 against 1500 for the storm drone, with the same burstCount of 3.
            missileType.launchDelay = 100L;
            missileType.burstCount = 3;
            missileType.effectId = 16;
            // Stored last, after the spec is complete.
            ProjectileTypes.bomb = missileType;
        }
        s.projectile = ProjectileTypes.bomb;
        s.texture = context.textures.load(R.drawable.weapons_atlas);
        s.atlasSize = 512;
        s.tileSize = 32;
        s.tileIndex = 255;
        s.iconSize = 16.0f;

        return s;
    }

    /**
     * Registers commodity 93 at price 5,500 and size 2, on the same atlas and category as Hornet
     * Torpedo.
     */
    public static void createSadModuleItem()
    {
        final int id = 93;

        ShopItem item = new ShopItem();
        item.id = id;
        item.title = "S.A.D. Module";
        GameContext context = Game.context;
        item.description = context.resources.getString(R.string.ui_planet_commerce_item_description_torpedo13_ammo);
        item.price = 5_500;
        item.size = 2;

        item.texture = context.textures.load(R.drawable.weapons_torpedo_atlas);
        final int rows = 512;
        final int tileType = 12;
        final int tileSize = 32;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;
        item.iconSize = 16;

        item.category = 2;

        upgrades[id] = item;
    }

    /**
     * Middle crystal: id 156, tile 10, price 25,000. It is stored both in upgrades and in
     * rareCrystal.
     */
    public static void createRareCrystal()
    {
        final int id = 156;

        ShopItem item = new ShopItem();
        item.id = id;
        GameContext context = Game.context;
        item.title = context.resources.getString(R.string.ui_item_specialenergycrystalrare_title);
        item.description = context.resources.getString(R.string.ui_item_specialenergycrystalrare_description);
        item.price = 25_000;
        item.size = 1;

        item.iconSize = 28;

        item.texture = context.textures.load(R.drawable.trading_commodity_atlas);
        final int rows = 256;
        final int tileType = 10;
        final int tileSize = 64;
        final float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tileType, rows, tileSize, uvs);
        item.uvs = uvs;

        item.category = 7;

        // Both references point at the same Commodity, so a change through either one is seen
        // through the other.
        upgrades[id] = item;
        rareCrystal = item;
    }
}
