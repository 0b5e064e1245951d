/*
 * Builds the game's hard-coded content definitions: three shop upgrades, shield subsystems, two
 * weapon kinds and two pirate ship classes. Each item takes its localized text from
 * Game.context.activity and its textures from Game.context.ui, so Game.context must be fully set
 * up before any method here runs. The upgrade initializers put their item into the shared upgrades
 * array at the item's id and also into a named static field. The weapon factories build one
 * projectile or torpedo definition the first time they run and hand that same instance to every
 * weapon they return after that. The ship factories fill long flat numeric arrays and also store
 * the finished ship in a static field.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {
    /**
     * Assigned by createDreadhulkShip; it stays null until that method has run, and each later
     * call replaces it with a new instance.
     */
    public static SceneSettings dreadhulkShip;
    /**
     * Assigned by createScytheShip; it stays null until that method has run.
     */
    public static SceneSettings scytheShip;
    public static SceneSettings bomberShipType;
    public static SceneSettings destroyerReserve;
    public static SceneSettings alternateShip;
    public static SceneSettings raiderShip2;
    public static Texture ambientTextures;


    /**
     * Indexed by ShopItem.id, not by position in any list. It must already be allocated with at
     * least 220 slots before the initializers run, because initFighterHangarUpgrade writes index
     * 219 and would otherwise throw ArrayIndexOutOfBoundsException.
     */
    public static ShopItem[] upgrades;

    /**
     * These three fields point at the same objects that the init methods store in upgrades, so a
     * change made through either reference shows up through the other.
     */
    public static ShopItem safetyOverridesUpgrade;
    public static ShopItem shieldRemodulationUpgrade;
    public static ShopItem foodCommodity;
    public static ShopItem armorUpgrade;
    public static ShopItem atlasItem;
    public static ShopItem fighterHangarUpgrade;

    public static float[] secondaryUvs;
    public static float[] alternateUvs;
    public static float[] characterAtlas2Frame58Uvs;
    public static float[] beamCoords;
    public static Texture characterAtlas2Frame58Sprite2;


    /**
     * Registers upgrade 213 in two places. Calling it again builds a fresh ShopItem and replaces
     * both the array entry and the field, so any code still holding the old item keeps a stale
     * copy.
     */
    public static void initShieldRemodulationUpgrade() {
        ShopItem item = new ShopItem();
        item.id = 213;
        item.title = Game.context.activity.getString(R.string.ui_planet_item_upgrade_shieldremodulation_title);
        item.description = Game.context.activity.getString(R.string.ui_planet_item_upgrade_shieldremodulation_description);
        item.price = 50000;
        item.level = 20;
        item.sizeUnit = 16;
        item.icon = Game.context.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        // fillTileUvsRows writes into the array it is given and its return value is ignored here,
        // so the twelve-float buffer has to exist before the call.
        item.uvs = new float[12];

        GameUtil.fillTileUvsRows(13, 256, 32, item.uvs);

        // All three upgrades in this class use category 3. Only their rarity, price and level
        // differ: 1/20000/10, 1/50000/20 and 3/100000/70.
        item.category = 3;
        item.rarity = 1;
        upgrades[213] = item;
        shieldRemodulationUpgrade = item;
    }

    /**
     * Same registration pattern as the other upgrades, using id 219, the highest index this class
     * writes into upgrades.
     */
    public static void initFighterHangarUpgrade() {
        ShopItem item = new ShopItem();
        item.id = 219;
        item.title = Game.context.activity.getString(R.string.ui_planet_item_upgrade_ferfighterhangar_title);
        item.description = Game.context.activity.getString(R.string.ui_planet_item_upgrade_ferfighterhangar_description);
        item.price = 100000;
        item.level = 70;
        item.sizeUnit = 16;
        // The icon for this upgrade comes from the bomber ship atlas, not the upgrade icon atlas.
        // Its tile call therefore uses 128 as the size argument, where the other two upgrades use
        // 256.
        item.icon = Game.context.ui.loadTexture(R.drawable.ship_bomber_atlas);
        item.uvs = new float[12];

        GameUtil.fillTileUvsRows(0, 128, 32, item.uvs);

        item.category = 3;
        item.rarity = 3;
        upgrades[219] = item;
        fighterHangarUpgrade = item;
    }

    /**
     * Same pattern as the other upgrade initializers, using id 209 and tile 13 replaced by tile 9
     * of the upgrade icon atlas.
     */
    public static void initSafetyOverridesUpgrade() {
        ShopItem item = new ShopItem();
        item.id = 209;
        item.title = Game.context.activity.getString(R.string.ui_planet_item_upgrade_safetyoverrides_title);
        item.description = Game.context.activity.getString(R.string.ui_planet_item_upgrade_safetyoverrides_description);
        item.price = 20000;
        item.level = 10;
        item.sizeUnit = 16;
        item.icon = Game.context.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        item.uvs = new float[12];

        GameUtil.fillTileUvsRows(9, 256, 32, item.uvs);

        item.category = 3;
        item.rarity = 1;
        upgrades[209] = item;
        safetyOverridesUpgrade = item;
    }

    /**
     * Turns a subsystem type code into a ShieldUpgrade with three tuning multipliers. For example,
     * type 34 produces strength 0.95 and tier 2, with shieldScale 0.75, rechargeScale 1.35 and
     * delayScale 0.65. Any type outside 32–37 leaves name, description, strength and tier unset
     * and returns all three scales at 1.0.
     */
    public static ShieldUpgrade createShieldSubsystem(int type, int level, float condition) {
        ScreenSize subsystem = new ScreenSize();
        subsystem.type = type;
        // shieldScale starts at 1.0 because only some cases change it. The other two scales get no
        // starting value, so Java's definite-assignment rule forces every branch, including
        // default, to set both of them.
        float shieldScale = 1.0F;
        float rechargeScale;
        float delayScale;
        switch (type) {
            case 32:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_magnetic_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_magnetic_description);
                subsystem.strength = 0.55F;
                subsystem.flagA = 0;
                subsystem.tier = 0;
                rechargeScale = 1.0F;
                delayScale = 1.0F;
                shieldScale = 0.7F;
                break;
            case 33:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_standardinverter_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_standardinverter_description);
                subsystem.strength = 0.9F;
                subsystem.flagA = 0;
                subsystem.tier = 1;
                rechargeScale = 1.0F;
                delayScale = 1.0F;
                break;
            case 34:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_fastprojection_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_fastprojection_description);
                subsystem.strength = 0.95F;
                subsystem.flagA = 0;
                subsystem.tier = 2;
                shieldScale = 0.75F;
                rechargeScale = 1.35F;
                delayScale = 0.65F;
                break;
            case 35:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_multiphasic_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_multiphasic_description);
                subsystem.strength = 1.4F;
                subsystem.flagA = 0;
                subsystem.tier = 2;
                rechargeScale = 1.7F;
                delayScale = 1.0F;
                break;
            case 36:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_highcapacitance_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_highcapacitance_description);
                subsystem.strength = 1.65F;
                subsystem.flagA = 0;
                subsystem.tier = 2;
                // This is the only case that raises delayScale above 1. Type 36 ends with 2.5
                // delay, 1.0 recharge and 1.45 shield.
                delayScale = 2.5F;
                rechargeScale = 1.0F;
                shieldScale = 1.45F;
                break;
            case 37:
                subsystem.name = Game.context.activity.getString(R.string.subsystem_shields_superconducting_name);
                subsystem.description = Game.context.activity.getString(R.string.subsystem_shields_superconducting_description);
                subsystem.strength = 1.6F;
                subsystem.flagA = 0;
                subsystem.tier = 2;
                rechargeScale = 1.3F;
                delayScale = 1.0F;
                shieldScale = 1.3F;
                break;
            default:
                rechargeScale = 1.0F;
                delayScale = 1.0F;
                break;
        }

        // The scales are assigned after construction, so these three values replace whatever the
        // ShieldUpgrade constructor puts in those fields.
        ShieldUpgrade upgrade = new ShieldUpgrade(subsystem, level, condition);
        upgrade.shieldScale = shieldScale;
        upgrade.rechargeScale = rechargeScale;
        upgrade.delayScale = delayScale;
        return upgrade;
    }

    /**
     * Builds a three-round burst weapon whose projectile definition is created lazily and shared.
     * Every Weapon this method returns points at the same ProjectileHolder.shared object, so
     * changing weapon.projectile on one weapon changes it for all of them.
     */
    public static Weapon createProjectileWeapon4() {
        Weapon weapon = new Weapon();
        weapon.type = 0;
        weapon.group = 1;
        // The null check means the block below runs only on the first call. Later calls skip
        // straight to the per-weapon fields and do not reload the projectile, trail or glow
        // textures.
        if (Projectile.shared == null) {
            Projectile.shared = new Projectile();
            Projectile.shared.texture = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            Projectile.shared.uvs = new float[12];

            GameUtil.fillTileUvsRows(77, 512, 32, Projectile.shared.uvs);

            Projectile.shared.count = 3;
            Projectile.shared.size = 16.0F;
            Projectile.shared.lifetime = 1800L;
            Projectile.shared.duration = 300;
            Projectile.shared.speed = 330.0F;
            Projectile.shared.damage = 24;
            Projectile.shared.width = 14.0F;
            Projectile.shared.height = 10.0F;
            Projectile.shared.offsetY = 0.0F;
            Projectile.shared.offsetX = 0.0F;
            Projectile.shared.scale = 2.0F;
            Projectile.shared.trail = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            Projectile.shared.frameCount = 448;
            Projectile.shared.frameCols = 8;
            Projectile.shared.glow = 18.0F;
            Projectile.shared.glowTexture = Game.context.ui.loadTexture(R.drawable.greyglow);
            Projectile.shared.glowSize = 48.0F;
            Projectile.shared.glowFrame = 0;
            // glowDuration is worked out as speed multiplied by lifetime in seconds: 330 × (1800 /
            // 1000) = 594. If speed or lifetime change, this line has to stay after both
            // assignments.
            Projectile.shared.glowDuration = Projectile.shared.speed * ((float) Projectile.shared.lifetime / 1000.0F);
        }

        // The shared projectile is attached only after the null check, so it is never null at this
        // point.
        weapon.projectile = Projectile.shared;
        weapon.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.textureSize = 512;
        weapon.frameSize = 32;
        weapon.frame = 47;
        weapon.range = 16.0F;
        weapon.reload = 120;
        weapon.ammo = 100;
        weapon.spread = 36.0F;
        weapon.damage = 20.0F;
        weapon.burst = 3;
        weapon.cooldownMs = 2400;
        // The projectile atlas is loaded again here for the weapon's own icon fields, which are
        // separate from the shared projectile's texture. projectileFrame 113 differs from the tile
        // 77 used for the shared projectile's uvs.
        weapon.projectileTexture = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileTextureSize = 512;
        weapon.projectileFrameSize = 32;
        weapon.projectileFrame = 113;
        weapon.projectileGroup = 1;
        weapon.projectileAmmo = 100;
        return weapon;
    }

    /**
     * Builds a torpedo-type weapon (type 3) that shares one TorpedoDefinition, cached in
     * SettingsCache.torpedo after the first call. As with the projectile weapon, every returned
     * weapon references that same cached definition.
     */
    public static Weapon createTorpedoWeapon5() {
        Weapon weapon = new Weapon();
        weapon.type = 3;
        weapon.group = 1;
        if (SettingsCache.torpedo == null) {
            TorpedoSpec torpedo = new TorpedoSpec();
            // enabled stays false until every field is filled and only becomes true just before
            // the definition is cached. Because of that, a definition that is half-built when an
            // exception is thrown is never the one stored.
            torpedo.enabled = false;
            // The atlas texture and the frame uvs are computed here but not kept.
            Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);

            GameUtil.fillTileUvsRows(0, 512, 32, new float[12]);

            torpedo.lifetime = 3600L;
            torpedo.speed = 180.0F;
            torpedo.kind = 1;
            torpedo.width = 14.0F;
            torpedo.height = 12.0F;
            torpedo.radius = 16.0F;
            torpedo.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            torpedo.frameSize = 128;
            torpedo.frameCols = 8;
            torpedo.scale = 24.0F;
            torpedo.trailTexture = Game.context.ui.loadTexture(R.drawable.micromissile_trail_particle);

            // These two extra tile calls, at tile size 64, write into temporary arrays that are
            // thrown away as soon as the call returns.
            GameUtil.fillTileUvsRows(8, 512, 64, new float[12]);

            GameUtil.fillTileUvsRows(9, 512, 64, new float[12]);

            torpedo.enabled = true;
            // The torpedo's reach is speed × lifetime in seconds: 180 × (3600 / 1000) = 648. This
            // is separate from weapon.range, which is set to 16 below.
            torpedo.range = torpedo.speed * ((float) torpedo.lifetime / 1000.0F);
            SettingsCache.torpedo = torpedo;
        }

        // Later calls go straight here with the cached definition and skip every texture load
        // inside the block above.
        weapon.torpedo = SettingsCache.torpedo;
        weapon.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.textureSize = 512;
        weapon.frameSize = 32;
        weapon.frame = 45;
        // These per-weapon values are reset on each call, unlike the shared torpedo fields. Two
        // returned weapons can therefore be tuned independently without affecting each other's
        // torpedo.
        weapon.range = 16.0F;
        weapon.reload = 120;
        weapon.ammo = 100;
        weapon.spread = 32.0F;
        weapon.damage = 12.0F;
        return weapon;
    }

    /**
     * Builds the Scythe destroyer class (classId 52) and keeps it in scytheShip. Every call
     * creates new arrays and reloads the textures, and the static field always ends up holding the
     * most recent instance.
     */
    public static SceneSettings createScytheShip() {
        SceneSettings ship = new SceneSettings();
        ship.classId = 52;
        ship.hullId = 197;
        ship.codeName = "Scythe";
        ship.label = Game.context.activity.getString(R.string.ship_class_label_destroyer);
        ship.description = Game.context.activity.getString(R.string.ship_description_pirate_destroyer);
        ship.cost = 760000;
        ship.tier = 2;
        ship.size = 3;
        ship.maxHull = 120;
        ship.maxShield = 70;
        ship.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustWidth = 128;
        ship.exhaustHeight = 128;
        ship.exhaustFrames = 4;
        ship.exhaustLoop = false;
        ship.iconSize = 64;
        ship.texture = Game.context.ui.loadTexture(R.drawable.ship_pirate_destroyer);
        ship.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_pirate_destroyer_damage);
        ship.shieldTexture = Game.context.ui.loadTexture(R.drawable.ship_pirate_destroyer_shields);
        ship.weaponSlots = 3;
        // Four armour values; the Dreadhulk uses the same layout with 60 and 100 in place of 50
        // and 90.
        ship.armour = new int[]{50, 90, 90, 90};
        ship.flags = 0;
        ship.baseSpeed = 0.0F;
        ship.accel = 170.0F;
        ship.maxSpeed = 250.0F;
        ship.turnRate = 0.02F;
        ship.radius = 75.0F;
        ship.sensorRange = 110.0F;
        ship.fireRange = 180.0F;
        ship.minRange = 60.0F;
        ship.explosionCount = 15;
        ship.explosionSize = 36.0F;
        ship.explosionDelay = 2000;
        ship.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionFrame = 0;
        ship.explosionCols = 8;
        ship.explosionScale = 16.0F;
        ship.explosionRows = 2;
        ship.explosionStart = 0;
        // Both preset arrays hold eight ints, which read as two groups of four. Each group begins
        // with 64, matching iconSize, and the Dreadhulk's single preset array likewise begins its
        // groups with 128, its iconSize.
        ship.portPresets = new int[]{64, 118, 0, -40, 64, 120, 0, -40};
        ship.starboardPresets = new int[]{64, 119, 0, 40, 64, 121, -20, 30};
        // mountData is filled in groups of five floats, four groups here and six on the Dreadhulk.
        // Within each group, only the first two values change between groups. The first value
        // swaps sign in near-mirror pairs, such as -0.115 and 0.123.
        ship.mountData = new float[20];
        ship.mountData[0] = -0.115F;
        ship.mountData[1] = -0.96F;
        ship.mountData[2] = 0.9F;
        ship.mountData[3] = 0.5F;
        ship.mountData[4] = 0.0F;
        ship.mountData[5] = 0.123F;
        ship.mountData[6] = -0.96F;
        ship.mountData[7] = 0.9F;
        ship.mountData[8] = 0.5F;
        ship.mountData[9] = 0.0F;
        ship.mountData[10] = 0.221F;
        ship.mountData[11] = -0.88F;
        ship.mountData[12] = 0.9F;
        ship.mountData[13] = 0.5F;
        ship.mountData[14] = 0.0F;
        ship.mountData[15] = -0.212F;
        ship.mountData[16] = -0.88F;
        ship.mountData[17] = 0.9F;
        ship.mountData[18] = 0.5F;
        ship.mountData[19] = 0.0F;
        // mountPoints has a length that is a multiple of three, 6 here and 9 on the Dreadhulk.
        // Code that reads it in triples would see two entries here.
        ship.mountPoints = new float[]{0.0F, 22.0F, 20.0F, 0.0F, -20.0F, 28.0F};
        // Nine configurations. Only the first is built with 5 as its first argument; every other
        // one uses 8. Each slots array has five entries, one for each six-float group in
        // turretData below, so adding a turret means lengthening every slots array as well.
        ship.configurations = new FleetLayout[9];
        ship.configurations[0] = new FleetLayout(5, R.string.ship_configuration_standard);
        ship.configurations[0].slots = new int[]{1, 1, 21, 21, 21};
        ship.configurations[1] = new FleetLayout(8, R.string.ship_configuration_standard);
        ship.configurations[1].slots = new int[]{1, 1, 21, 21, 21};
        // overrides is written by index, so the ShipConfiguration constructor must already have
        // allocated it with room for index 4. Otherwise this line throws.
        ship.configurations[1].overrides[4] = 37;
        ship.configurations[2] = new FleetLayout(8, R.string.ship_configuration_low_energy);
        ship.configurations[2].slots = new int[]{2, 2, 22, 22, 22};
        ship.configurations[3] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[3].slots = new int[]{1, 1, 21, 14, 14};
        ship.configurations[4] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[4].slots = new int[]{1, 1, 21, 14, 14};
        // Configurations 3 and 4 have identical slots. They differ only in this override on entry
        // 0.
        ship.configurations[4].overrides[0] = 0;
        ship.configurations[5] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[5].slots = new int[]{8, 8, 17, 22, 22};
        ship.configurations[6] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[6].slots = new int[]{3, 1, 14, 14, 20};
        ship.configurations[7] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[7].slots = new int[]{5, 5, 22, 13, 13};
        ship.configurations[8] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[8].slots = new int[]{1, 1, 21, 18, 21};
        // turretData is five groups of six floats, one per slot entry. Each group begins with 0 or
        // 1; here the first two groups begin with 0 and the last three with 1. Within the mirrored
        // pairs, the second value changes sign: -9/9 and -16/16.
        ship.turretData = new float[30];
        ship.turretData[0] = 0.0F;
        ship.turretData[1] = -9.0F;
        ship.turretData[2] = 4.0F;
        ship.turretData[3] = 0.0F;
        ship.turretData[4] = 0.0F;
        ship.turretData[5] = 120.0F;
        ship.turretData[6] = 0.0F;
        ship.turretData[7] = 9.0F;
        ship.turretData[8] = 4.0F;
        ship.turretData[9] = 0.0F;
        ship.turretData[10] = 0.0F;
        ship.turretData[11] = 120.0F;
        ship.turretData[12] = 1.0F;
        ship.turretData[13] = 0.0F;
        ship.turretData[14] = 25.0F;
        ship.turretData[15] = 0.0F;
        ship.turretData[16] = 0.0F;
        ship.turretData[17] = 90.0F;
        ship.turretData[18] = 1.0F;
        ship.turretData[19] = -16.0F;
        ship.turretData[20] = -19.0F;
        ship.turretData[21] = 0.0F;
        ship.turretData[22] = 0.0F;
        ship.turretData[23] = 90.0F;
        ship.turretData[24] = 1.0F;
        ship.turretData[25] = 16.0F;
        ship.turretData[26] = -19.0F;
        ship.turretData[27] = 0.0F;
        ship.turretData[28] = 0.0F;
        ship.turretData[29] = 90.0F;
        ship.jumpRange = 160.0F;
        ship.massFactor = 1.5F;
        // The ship is stored in the static field only after every field is set. Code that reads
        // scytheShip therefore never sees a partly built ship from this method.
        scytheShip = ship;
        return ship;
    }

    /**
     * Builds the Dreadhulk cruiser class (classId 51) and keeps it in dreadhulkShip. It follows
     * the same layout as createScytheShip, but its arrays are longer because it has more mounts
     * and turrets.
     */
    public static SceneSettings createDreadhulkShip() {
        SceneSettings ship = new SceneSettings();
        ship.classId = 51;
        ship.hullId = 155;
        ship.codeName = "Dreadhulk";
        ship.label = Game.context.activity.getString(R.string.ship_class_label_cruiser);
        ship.description = Game.context.activity.getString(R.string.ship_description_pirate_cruiser);
        ship.cost = 1280000;
        ship.tier = 2;
        ship.size = 4;
        ship.maxHull = 150;
        ship.maxShield = 100;
        ship.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.exhaustWidth = 128;
        ship.exhaustHeight = 128;
        ship.exhaustFrames = 4;
        ship.exhaustLoop = false;
        ship.iconSize = 128;
        ship.texture = Game.context.ui.loadTexture(R.drawable.ship_pirate_cruiser);
        ship.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_pirate_cruiser_damage);
        ship.shieldTexture = Game.context.ui.loadTexture(R.drawable.ship_pirate_cruiser_shields);
        ship.weaponSlots = 5;
        ship.armour = new int[]{60, 100, 100, 100};
        ship.flags = 0;
        ship.baseSpeed = 0.0F;
        ship.accel = 300.0F;
        ship.maxSpeed = 370.0F;
        ship.turnRate = 0.015F;
        ship.radius = 54.0F;
        ship.sensorRange = 200.0F;
        ship.fireRange = 350.0F;
        ship.minRange = 50.0F;
        ship.explosionCount = 20;
        ship.explosionSize = 42.0F;
        ship.explosionDelay = 2500;
        ship.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.explosionFrame = 0;
        ship.explosionCols = 8;
        ship.explosionScale = 16.0F;
        ship.explosionRows = 4;
        ship.explosionStart = 0;
        // Only portPresets is assigned here. starboardPresets keeps whatever value ShipClass gives
        // it by default, unlike the Scythe, which sets both.
        ship.portPresets = new int[]{128, 45, 0, 0, 128, 46, 0, 0};
        // Six groups of five floats, using the same grouping as the Scythe's twenty-entry array.
        ship.mountData = new float[30];
        ship.mountData[0] = -0.155F;
        ship.mountData[1] = -0.7F;
        ship.mountData[2] = 0.45F;
        ship.mountData[3] = 0.25F;
        ship.mountData[4] = 0.0F;
        ship.mountData[5] = 0.163F;
        ship.mountData[6] = -0.7F;
        ship.mountData[7] = 0.45F;
        ship.mountData[8] = 0.25F;
        ship.mountData[9] = 0.0F;
        ship.mountData[10] = 0.218F;
        ship.mountData[11] = -0.68F;
        ship.mountData[12] = 0.45F;
        ship.mountData[13] = 0.25F;
        ship.mountData[14] = 0.0F;
        ship.mountData[15] = -0.212F;
        ship.mountData[16] = -0.68F;
        ship.mountData[17] = 0.45F;
        ship.mountData[18] = 0.25F;
        ship.mountData[19] = 0.0F;
        ship.mountData[20] = 0.271F;
        ship.mountData[21] = -0.66F;
        ship.mountData[22] = 0.45F;
        ship.mountData[23] = 0.25F;
        ship.mountData[24] = 0.0F;
        ship.mountData[25] = -0.262F;
        ship.mountData[26] = -0.66F;
        ship.mountData[27] = 0.45F;
        ship.mountData[28] = 0.25F;
        ship.mountData[29] = 0.0F;
        ship.mountPoints = new float[]{0.0F, 40.0F, 36.0F, 0.0F, 0.0F, 40.0F, 0.0F, -30.0F, 55.0F};
        ship.configurations = new FleetLayout[9];
        ship.configurations[0] = new FleetLayout(5, R.string.ship_configuration_standard);
        // Every slots array here has eleven entries, matching the eleven six-float groups in
        // turretData below.
        ship.configurations[0].slots = new int[]{1, 1, 1, 1, 13, 13, 13, 13, 33, 33, 68};
        ship.configurations[1] = new FleetLayout(8, R.string.ship_configuration_standard);
        ship.configurations[1].slots = new int[]{1, 1, 1, 1, 13, 13, 13, 13, 33, 33, 72};
        // Configurations 1 and 2 share slots except for the last entry, which is 72 in one and 71
        // in the other. They also set different values at override index 6: 53 and 48.
        ship.configurations[1].overrides[6] = 53;
        ship.configurations[2] = new FleetLayout(8, R.string.ship_configuration_standard);
        ship.configurations[2].slots = new int[]{1, 1, 1, 1, 13, 13, 13, 13, 33, 33, 71};
        ship.configurations[2].overrides[6] = 48;
        ship.configurations[3] = new FleetLayout(8, R.string.ship_configuration_low_energy);
        ship.configurations[3].slots = new int[]{8, 8, 8, 8, 14, 14, 14, 14, 41, 41, 68};
        ship.configurations[4] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[4].slots = new int[]{8, 8, 2, 2, 14, 17, 14, 14, 40, 40, 63};
        ship.configurations[5] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[5].slots = new int[]{1, 1, 1, 1, 17, 17, 18, 14, 40, 42, 62};
        ship.configurations[6] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[6].slots = new int[]{2, 2, 2, 2, 21, 21, 22, 22, 34, 33, 64};
        ship.configurations[6].overrides[4] = 37;
        ship.configurations[7] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        ship.configurations[7].slots = new int[]{2, 2, 8, 8, 22, 22, 22, 22, 37, 37, 65};
        ship.configurations[8] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
        // This is the only slots entry in the class that is -1. Every other entry in both ships is
        // a positive code.
        ship.configurations[8].slots = new int[]{2, 1, 8, 8, 21, -1, 20, 20, 33, 36, 66};
        // Sixty-six floats form eleven groups of six. The leading values run
        // 0,0,0,0,1,1,1,1,2,2,4, so the first four turrets, the next four, the next two and the
        // final one each share a leading value.
        ship.turretData = new float[66];
        ship.turretData[0] = 0.0F;
        ship.turretData[1] = -24.0F;
        ship.turretData[2] = 20.0F;
        ship.turretData[3] = 0.0F;
        ship.turretData[4] = 0.0F;
        ship.turretData[5] = 150.0F;
        ship.turretData[6] = 0.0F;
        ship.turretData[7] = 24.0F;
        ship.turretData[8] = 20.0F;
        ship.turretData[9] = 0.0F;
        ship.turretData[10] = 0.0F;
        ship.turretData[11] = 150.0F;
        ship.turretData[12] = 0.0F;
        ship.turretData[13] = -19.0F;
        ship.turretData[14] = -52.0F;
        ship.turretData[15] = 0.0F;
        ship.turretData[16] = 30.0F;
        ship.turretData[17] = 150.0F;
        ship.turretData[18] = 0.0F;
        ship.turretData[19] = 19.0F;
        ship.turretData[20] = -52.0F;
        ship.turretData[21] = 0.0F;
        ship.turretData[22] = -30.0F;
        ship.turretData[23] = 150.0F;
        ship.turretData[24] = 1.0F;
        ship.turretData[25] = 19.0F;
        ship.turretData[26] = 48.0F;
        ship.turretData[27] = 0.0F;
        ship.turretData[28] = -30.0F;
        ship.turretData[29] = 120.0F;
        ship.turretData[30] = 1.0F;
        ship.turretData[31] = -19.0F;
        ship.turretData[32] = 48.0F;
        ship.turretData[33] = 0.0F;
        ship.turretData[34] = 30.0F;
        ship.turretData[35] = 120.0F;
        ship.turretData[36] = 1.0F;
        ship.turretData[37] = 38.0F;
        ship.turretData[38] = -46.0F;
        ship.turretData[39] = 0.0F;
        ship.turretData[40] = -30.0F;
        ship.turretData[41] = 120.0F;
        ship.turretData[42] = 1.0F;
        ship.turretData[43] = -38.0F;
        ship.turretData[44] = -46.0F;
        ship.turretData[45] = 0.0F;
        ship.turretData[46] = 30.0F;
        ship.turretData[47] = 120.0F;
        ship.turretData[48] = 2.0F;
        ship.turretData[49] = 20.0F;
        ship.turretData[50] = -16.0F;
        ship.turretData[51] = 0.0F;
        ship.turretData[52] = -30.0F;
        ship.turretData[53] = 120.0F;
        ship.turretData[54] = 2.0F;
        ship.turretData[55] = -20.0F;
        ship.turretData[56] = -16.0F;
        ship.turretData[57] = 0.0F;
        ship.turretData[58] = 30.0F;
        ship.turretData[59] = 120.0F;
        // The final group has leading value 4, 15 in its third position and zeros in every other
        // field. Its last value is therefore 0, where every other group here ends with 150 or 120.
        ship.turretData[60] = 4.0F;
        ship.turretData[61] = 0.0F;
        ship.turretData[62] = 15.0F;
        ship.turretData[63] = 0.0F;
        ship.turretData[64] = 0.0F;
        ship.turretData[65] = 0.0F;
        ship.jumpRange = 370.0F;
        ship.massFactor = 2.0F;
        // Stored last, as in createScytheShip, so dreadhulkShip only ever points at a fully built
        // ship.
        dreadhulkShip = ship;
        return ship;
    }
}
