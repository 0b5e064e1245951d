/*
 * Creates catalog data and stores it in shared static state: torpedo launchers and ammunition, two
 * special items, weapon stats for two torpedo weapons, and two ship classes. Each create method
 * builds a new object, fills it field by field from string and texture resources reached through
 * GameController.resources, and then stores it. Commodities go into the upgrades table at an index
 * equal to their id. Ships and some items are also kept in named static fields. The weapon
 * builders create a torpedo spec on the first call, cache it in a static field on Missile, and
 * reuse it after that. GameController.resources and upgrades must be set up before any method here
 * is called.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// Builds and registers catalog entries for torpedo launchers, torpedo ammunition, ship classes
// and special items, and holds the static fields that store them.
public abstract class ShipCatalog {

    /**
     * Set by createOdyssey to the same object it returns; a later call replaces it with a new
     * instance.
     */
    public static SceneSettings odysseyShip;
    public static SpriteSheet busterSprite;
    public static SpriteSheet characterAtlas1Frame0Sprite;
    public static ShopItem reserveItem;
    public static SceneSettings frigateShip;
    public static SceneSettings bomberShip;
    public static float[] characterAtlas1Frame0Uvs;
    public static float[] characterAtlas2Frame51Uvs;
    public static ShopItem bonusItem;
    public static SceneSettings conveyorShip;
    public static SceneSettings escortShip;
    public static SpriteSheet characterAtlas2Frame51Sprite;
    /**
     * Indexed directly by commodity id and never allocated here. It must already hold at least 155
     * entries, since the highest id written is 154, or the create methods throw.
     */
    public static ShopItem[] upgrades;
    public static ShopItem foodCommodity;
    public static ShopItem specialPeopleItem;
    public static ShopItem fakeIdItem;
    public static SpriteSheet ambientTextures;
    /**
     * Set by createOnager to the same object it returns; a later call replaces it with a new
     * instance.
     */
    public static SceneSettings onagerShip;

    // === catalog building ===
    public static void createStyxLauncher() {
        // Goes into upgrades slot 63, which matches its id; overwriting another slot would leave a
        // table entry whose id differs from its index. The name is a literal, while the
        // description comes from a string resource.
        ShopItem upgrade = new ShopItem();
        upgrade.id = 63;
        upgrade.name = "Styx Launcher";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo3);
        upgrade.price = 64000;
        upgrade.bulk = 60;
        upgrade.iconTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        upgrade.iconUvs = new float[12];
        // The call takes a 12-float array plus 229, 512 and 32. This is the same index, width and
        // tile triple that the weapon builders store as iconIndex, atlasWidth and tileSize.
        GameUtil.fillTileUvsRows(229,512,32,upgrade.iconUvs);
        upgrade.subtype = 16;
        upgrade.category = 1;
        upgrades[63] = upgrade;
    }

    /**
     * Returns a new UnitStats on every call, but all of them point at one shared
     * Missile.empTorpedoType. Editing that torpedo through one weapon therefore changes it for
     * every weapon built here.
     */
    public static UnitStats createTorpedoWeaponOne() {
        UnitStats weaponA = new UnitStats();
        weaponA.type = 1;
        weaponA.baseDamage = 4;
        // the torpedo type is built once and shared by every weapon that fires it
        if(Missile.empTorpedoType == null){
            TorpedoSpec mt = new TorpedoSpec();
            mt.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
            mt.uvs = new float[3*4];
            GameUtil.fillTileUvsRows(1,512,32,mt.uvs);
            mt.lifetime = 10000L;
            mt.speed = 162f;
            mt.damage = 84f;
            mt.type = 2;
            mt.blastRadius = 180f;
            mt.blastDuration = 40f;
            mt.splashDamage = 5f;
            mt.splashFalloff = 0f;
            mt.size = 16f;
            mt.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.emp_explosion_atlas);
            mt.explosionFrameOffset = 0;
            mt.explosionFrameCount = 16;
            mt.explosionSize = 96f;
            mt.explosionFrameSize = 128;
            mt.explosionDuration = 4000;
            mt.glowTexture = GameController.resources.ui.loadTexture(R.drawable.blueglow);
            mt.glowFrameCount = 1;
            mt.glowFrameSize = 256;
            mt.ringTexture = GameController.resources.ui.loadTexture(R.drawable.bluering);
            mt.overloadTexture = GameController.resources.ui.loadTexture(R.drawable.core_overload);
            mt.trailTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
            mt.trailUvs = new float[3*4];
            GameUtil.fillTileUvsRows(10,512,64,mt.trailUvs);
            mt.trailEndUvs = new float[3*4];
            GameUtil.fillTileUvsRows(11,512,64,mt.trailEndUvs);
            mt.growthRate = 0.1f;
            mt.growthExponent = -1.3f;
            mt.guided = true;
            mt.turnRate = 24f;
            // Range is lifetime in seconds times speed: 10000 ms / 1000 = 10 s, and 10 × 162 =
            // 1620. This line must come after lifetime and speed are assigned, or it would use
            // their default values.
            mt.range = (float)mt.lifetime/1000f * mt.speed;
            mt.salvoSize = 3;
            mt.effectId = 54;
            mt.armingTime = 2500L;   //ms
            mt.ammoCost = 1;
            // The cache field is assigned only after every field is filled. If a texture load
            // throws part way through, the field stays null and the next call builds the spec
            // again.
            Missile.empTorpedoType = mt;
        }
        weaponA.torpedo = Missile.empTorpedoType;
        // The icon settings are stored as raw values (index 227, width 512, tile 32), not as a uv
        // array like the commodities use.
        weaponA.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        weaponA.atlasWidth = 512;
        weaponA.tileSize = 32;
        weaponA.iconIndex = 227;
        weaponA.iconSize = 16f;
        return weaponA;
    }

    /**
     * Ammunition entries use category 2, where launchers use 1, and both share subtype 16. The id
     * and the upgrades index are both 94 and must stay equal.
     */
    public static void createReaperTorpedo() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 94;
        upgrade.name = "Reaper Torpedo";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo14_ammo);
        upgrade.price = 1250;
        upgrade.bulk = 2;
        upgrade.iconTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(14,512,32,upgrade.iconUvs);
        upgrade.subtype = 16;
        upgrade.category = 2;
        upgrades[94] = upgrade;
    }

    /**
     * Builds a new Odyssey definition on every call, stores it in odysseyShip and returns that
     * same object. Every field is set before publication, so odysseyShip never holds a partly
     * built ship from this method.
     */
    public static SceneSettings createOdyssey(){
        SceneSettings odyssey = new SceneSettings();

        odyssey.id = 24;
        odyssey.bodyModel = 61;
        odyssey.name = "Odyssey";
        odyssey.classLabel = GameController.resources.activity.getString(R.string.ship_class_label_grandexplorer);
        odyssey.description = GameController.resources.activity.getString(R.string.ship_description_odyssey);

        odyssey.price = 1095000;
        odyssey.threatLevel = 2;

        odyssey.sizeClass = 4;
        odyssey.width = 128;
        odyssey.height = 80;
        odyssey.exhaustTexture = GameController.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        odyssey.exhaustFrameStart = 0;
        odyssey.exhaustFrameSize = 128;
        odyssey.exhaustFrameCount = 4;
        odyssey.spriteSize = 64;
        odyssey.shipTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_odyssey);
        odyssey.damageTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_odyssey_damage);
        odyssey.shieldTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_odyssey_shields);
        odyssey.slotCount = 6;
        // Four armour values are given, and the first is lower than the other three.
        odyssey.armour = new int[]{225,300,300,300};
        odyssey.baseArmour = 0;
        odyssey.armourRegen = 4f;
        odyssey.shieldRadius = 300f;
        odyssey.shieldFlare = 320f;
        odyssey.shieldStrength = 0.006f;
        odyssey.shieldThickness = 32f;
        odyssey.shieldGlow = 450f;
        odyssey.shieldMinAlpha = 350f;
        odyssey.shieldFrequency = 30f;
        odyssey.explosionWidth = 64;
        odyssey.explosionSize = 50f;
        odyssey.explosionDuration = 3000;
        odyssey.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        odyssey.explosionFrameSize = 64;
        odyssey.explosionFrameColumns = 8;
        odyssey.explosionTilePad = 16f;
        odyssey.turretCount = 4;
        odyssey.flags = 0;
        odyssey.primaryTurret = new int[]{128,14,0,-60};
        odyssey.secondaryTurret = new int[]{64,102,20,80};
        odyssey.tertiaryTurret = new int[]{64,103};
        // Values come in groups of five, giving six exhaust points. The first two values of each
        // pair of groups are almost mirror images in the first coordinate.
        odyssey.exhaustPoints = new float[]{-0.59f,-1.1f,1f,0.5f,0f, 0.596f,-1.1f,1f,0.5f,0f, -0.453f,-1.15f,1f,0.5f,0f, 0.459f,-1.15f,1f,0.5f,0f, -0.333f,-1.21f,1f,0.5f,0f, 0.339f,-1.21f,1f,0.5f,0f};

        odyssey.anchorPoints = new float[]{0f,25f,35f,0f, 0f,40f,0f,-25f, 45f};
        // The array length must match the number of layouts filled below. All six indices 0 to 5
        // are assigned, so no entry is left null.
        odyssey.configurations = new FleetLayout[6];
        FleetLayout layout = odyssey.configurations[0] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        // Each Odyssey components array has ten entries, one for each of the ten six-value mount
        // points defined below. Adding a mount point without extending every layout would break
        // that match.
        layout.components = new int[]{1,1, 9,9,9,9, 22,22,69,69};
        FleetLayout layout1 = odyssey.configurations[1] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        layout1.components = new int[]{3,3,3, 9,3,9, 21,21, 68,68};
        FleetLayout layout2 = odyssey.configurations[2] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        layout2.components = new int[]{4,4,4, 9,4,9, 18,18,61,61};
        FleetLayout layout3 = odyssey.configurations[3] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        layout3.components = new int[]{6,6,6, 9,6,9, 13,13,70,70};
        FleetLayout layout4 = odyssey.configurations[4] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        layout4.components = new int[]{1,1,1, 9,1,9, 12,12,72,72};
        FleetLayout layout5 = odyssey.configurations[5] = new FleetLayout(6,
                 R.string.ship_configuration_standard);
        // This layout is the only one here that repeats the first layout's run of four 9s instead
        // of the alternating pattern used by layouts 1 to 4.
        layout5.components = new int[]{5,5,9,9,9,9, 14,14,61,61};
        // six values per mount point
        odyssey.mountPoints = new float[]{0f,15f,40f,0f,-45f,210f, 0f,-15f,40f,0f,45f,210f, 0f,-34f,0f,0f,90f,210f, 0f,-34f,-25f,0f,90f,210f, 0f,34f,0f,0f,-90f,210f, 0f,34f,-25f,0f,-90f,210f,
                1f,19f,11f,0f,-30f,150f, 1f,-19f,11f,0f,30f,150f,
                4f,18f,-15f,-90f,-90f,0f, 4f,-18f,-15f,90f,90f,0f};
        // This is the largest collision radius and mass of the two ships in this file (150 and 3
        // against Onager's 70 and 1.5).
        odyssey.collisionRadius = 150f;
        odyssey.mass = 3f;

        odysseyShip = odyssey;
        return odyssey;
    }

    /**
     * 154 is the highest id registered in this file, which sets the minimum size of upgrades.
     * Unlike the weapon items, the icon here uses a 256-wide atlas with 64-pixel tiles, and the
     * name and description both come from resources.
     */
    public static void createFakeIdItem() {
        ShopItem item = new ShopItem();
        item.id = 154;
        item.name = GameController.resources.activity.getString(R.string.ui_item_specialfakeid_title);
        item.description = GameController.resources.activity.getString(R.string.ui_item_specialfakeid_description);
        item.price = 200000;
        item.bulk = 0;
        item.subtype = 22;
        item.iconTexture = GameController.resources.ui.loadTexture(R.drawable.trading_commodity_atlas);
        item.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(14,256,64,item.iconUvs);
        item.category = 4;

        // The table entry and fakeIdItem point at the same object, so changing one changes the
        // other.
        upgrades[154] = item;
        fakeIdItem = item;
    }

    /**
     * Registered in slot 64, the same as its id. Its icon index, 231, is two above Styx's 229,
     * like the other launchers in this file.
     */
    public static void createRaptorLauncher() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 64;
        upgrade.name = "Raptor Launcher";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo4);
        upgrade.price = 68000;
        upgrade.bulk = 65;
        upgrade.iconTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(231,512,32,upgrade.iconUvs);
        upgrade.subtype = 16;
        upgrade.category = 1;
        upgrades[64] = upgrade;
    }

    /**
     * Works like createTorpedoWeaponOne but caches its spec in Missile.blastTorpedoType. This spec
     * also sets flashTexture, flashSize and ringSize, which the first weapon's spec leaves at
     * their defaults.
     */
    public static UnitStats createTorpedoWeaponTwo() {
        UnitStats weaponB = new UnitStats();
        weaponB.type = 1;
        weaponB.baseDamage = 4;
        // the torpedo type is built once and shared by every weapon that fires it
        if(Missile.blastTorpedoType == null){
            TorpedoSpec mt = new TorpedoSpec();
            mt.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
            mt.uvs = new float[3*4];
            GameUtil.fillTileUvsRows(2,512,32,mt.uvs);
            mt.lifetime = 10000L;
            mt.speed = 162f;
            mt.damage = 60f;
            mt.type = 3;
            mt.blastRadius = 50f;
            mt.blastDuration = 80f;
            mt.splashDamage = 80f;
            mt.splashFalloff = 20f;
            mt.size = 16f;
            mt.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            mt.explosionFrameOffset = 128;
            mt.explosionFrameCount = 8;
            mt.explosionSize = 48f;
            mt.explosionFrameSize = 64;
            mt.explosionDuration = 4000;
            mt.flashTexture = GameController.resources.ui.loadTexture(R.drawable.test_big_red_explosion2_170);
            mt.flashSize = 70f;
            mt.glowTexture = GameController.resources.ui.loadTexture(R.drawable.orangeglow);
            mt.glowFrameCount = 1;
            mt.glowFrameSize = 256;
            mt.ringTexture = GameController.resources.ui.loadTexture(R.drawable.redring);
            mt.overloadTexture = GameController.resources.ui.loadTexture(R.drawable.core_overload);
            mt.ringSize = 24f;
            mt.trailTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
            mt.trailUvs = new float[3*4];
            GameUtil.fillTileUvsRows(12,512,64,mt.trailUvs);
            mt.trailEndUvs = new float[3*4];
            GameUtil.fillTileUvsRows(13,512,64,mt.trailEndUvs);
            mt.growthRate = 0.1f;
            mt.growthExponent = -1.3f;
            mt.guided = true;
            mt.turnRate = 21f;
            // This uses the same formula as the first weapon and gives the same 1620, because
            // lifetime and speed are equal; only turnRate (21 against 24) changes its flight here.
            mt.range = (float)mt.lifetime/1000f * mt.speed;
            mt.salvoSize = 3;
            mt.effectId = 7;
            mt.armingTime = 2500L;   //ms
            mt.ammoCost = 1;
            Missile.blastTorpedoType = mt;
        }
        // The returned weapon uses icon index 229, so its icon cell lines up with the Styx
        // launcher commodity's.
        weaponB.torpedo = Missile.blastTorpedoType;
        weaponB.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        weaponB.atlasWidth = 512;
        weaponB.tileSize = 32;
        weaponB.iconIndex = 229;
        weaponB.iconSize = 16f;
        return weaponB;
    }

    /**
     * Ammunition in slot 95, the same as its id. Compared with Reaper it costs 2000 instead of
     * 1250 with the same bulk of 2.
     */
    public static void createSlayerTorpedo() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 95;
        upgrade.name = "Slayer Torpedo";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo15_ammo);
        upgrade.price = 2000;
        upgrade.bulk = 2;
        upgrade.iconTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(15,512,32,upgrade.iconUvs);
        upgrade.subtype = 16;
        upgrade.category = 2;
        upgrades[95] = upgrade;
    }

    /**
     * Builds a new Onager definition on every call, stores it in onagerShip and returns it. It
     * defines two turrets and four mount points, fewer than the Odyssey's.
     */
    public static SceneSettings createOnager(){
        SceneSettings onager = new SceneSettings();

        onager.id = 17;
        onager.bodyModel = 53;
        onager.name = "Onager";
        onager.classLabel = GameController.resources.activity.getString(R.string.ship_class_label_destroyer);
        onager.description = GameController.resources.activity.getString(R.string.ship_description_onager);
        onager.price = 540000;
        onager.threatLevel = 2;

        onager.sizeClass = 3;
        onager.width = 80;
        onager.height = 60;
        onager.exhaustTexture = GameController.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        onager.exhaustFrameStart = 0;
        onager.exhaustFrameSize = 128;
        onager.exhaustFrameCount = 4;
        onager.spriteSize = 64;
        onager.shipTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_onager);
        onager.damageTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_onager_damage);
        onager.shieldTexture = GameController.resources.ui.loadTexture(R.drawable.ship_independent_onager_shields);
        // Two slots here, against six on the Odyssey.
        onager.slotCount = 2;
        onager.armour = new int[]{80,120,120,120};
        onager.baseArmour = 0;
        onager.armourRegen = 0f;
        onager.shieldRadius = 180f;
        onager.shieldFlare = 200f;
        onager.shieldStrength = 0.01f;
        onager.shieldThickness = 54f;
        onager.shieldGlow = 120f;
        onager.shieldMinAlpha = 140f;
        onager.shieldFrequency = 45f;
        onager.explosionWidth = 15;
        onager.explosionSize = 35f;
        onager.explosionDuration = 3000;
        onager.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        onager.explosionFrameSize = 64;
        onager.explosionFrameColumns = 8;
        onager.explosionTilePad = 16f;
        onager.turretCount = 2;
        onager.flags = 0;
        onager.primaryTurret = new int[]{64, 88, -20,-20};
        onager.secondaryTurret = new int[]{64, 89,20,20};
        // Four exhaust points of five values each, using the same layout as the Odyssey's array.
        onager.exhaustPoints = new float[]{-0.15f,-0.88f,0.8f,0.4f,0f, 0.15f,-0.88f,0.8f,0.4f,0f, -0.05f,-0.88f,0.8f,0.4f,0f, 0.05f,-0.88f,0.8f,0.4f,0f};

        onager.shrouded = false;
        onager.anchorPoints = new float[]{0f,30f,15f,0f, 0f,28f,0f,-23f, 28f};
        // Five layouts, each filled below. Unlike the Odyssey, the first constructor argument and
        // the label resource differ between layouts.
        onager.configurations = new FleetLayout[5];
        FleetLayout layout = onager.configurations[0] = new FleetLayout(2,
                R.string.ship_configuration_standard);
        // Four components, one for each of the four mount points defined below.
        layout.components = new int[]{1,1, 11,71};
        FleetLayout layout1 = onager.configurations[1] = new FleetLayout(7,
                R.string.ship_configuration_mining);
        layout1.components = new int[]{1,1, 27,71};
        FleetLayout layout2 = onager.configurations[2] = new FleetLayout(5,
                R.string.ship_configuration_standard);
        layout2.components = new int[]{1,1, 11,71};
        // slotOverrides is indexed without being allocated here, so it must already exist after
        // the FleetLayout constructor runs.
        layout2.slotOverrides[0] = 3;
        FleetLayout layout3 = onager.configurations[3] = new FleetLayout(4,
                R.string.ship_configuration_antiarmour);
        layout3.components = new int[]{5,5, 12,71};
        FleetLayout layout4 = onager.configurations[4] = new FleetLayout(4,
                R.string.ship_configuration_high_energy);
        layout4.components = new int[]{4,4, 13,71};
        // Index 6 must lie inside the array that FleetLayout created, or building the catalog
        // throws ArrayIndexOutOfBoundsException.
        layout4.slotOverrides[6] = 52;
        // six values per mount point
        onager.mountPoints = new float[]{0f,15f,-13f,0f,0f,150f, 0f,-15f,-13f,0f,0f,150f,
                1f,0f,-20f,0f,0f,150f,
                4f,0f,5f,0f,0f,0f};
        onager.collisionRadius = 70f;
        onager.mass = 1.5f;

        // Assigned only after all fields and layouts are set.
        onagerShip = onager;
        return onager;
    }

    /**
     * Price and bulk are both 0. The title comes from a mission string and not an item string, and
     * the icon is the first cell of the commodity atlas.
     */
    public static void createSpecialPeopleItem() {
        ShopItem item = new ShopItem();
        item.id = 152;
        item.name = GameController.resources.activity.getString(R.string.ui_mission_special_title);
        item.description = GameController.resources.activity.getString(R.string.ui_mission_specialpeople_description);
        item.price = 0;
        item.bulk = 0;
        item.subtype = 20;
        item.iconTexture = GameController.resources.ui.loadTexture(R.drawable.trading_commodity_atlas);
        item.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(0,256,64,item.iconUvs);
        item.category = 4;

        // Kept both in the id-indexed table and in specialPeopleItem, pointing at the same object.
        upgrades[152] = item;
        specialPeopleItem = item;
    }

    /**
     * Registered in slot 65, which must match its id. It has the same bulk as Raptor (65) but a
     * lower price (65000 against 68000).
     */
    public static void createBusterLauncher() {
        ShopItem upgrade = new ShopItem();
        upgrade.id = 65;
        upgrade.name = "Buster Launcher";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo5);
        upgrade.price = 65000;
        upgrade.bulk = 65;
        upgrade.iconTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        upgrade.iconUvs = new float[12];
        GameUtil.fillTileUvsRows(233,512,32,upgrade.iconUvs);
        upgrade.subtype = 16;
        upgrade.category = 1;
        // Like every launcher here, it only registers the commodity. The weapon stats come from
        // the separate UnitStats builders, and nothing in this method links the two.
        upgrades[65] = upgrade;
    }
}
