/*
 * Builds fixed game definitions: one trade commodity, two ship classes and one projectile weapon.
 * Each builder fills a fresh object with constant stats, localized text from Game.context.activity
 * and textures loaded through context.ui. It then stores the result in a static field so other
 * code can reach it without rebuilding. Game.context must be set before any builder runs, and the
 * upgrades and commodities arrays must already be allocated before initMedicalCommodity is called.
 * The weapon builder shares one lazily built Projectile across all calls through ProjectileHolder.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Being abstract with only static members, the class is never instantiated and is used purely as a
 * holder of shared definitions.
 */
public abstract class ShipCatalog {


    public static float[] characterAtlas2Frame56Uvs;
    public static float[] characterAtlas2Frame5Uvs;

    public static Texture ambientTextures;


    public static SceneSettings irohaemTitan;
    public static ShopItem foodCommodity;

    public static SceneSettings taScorpion;

    /**
     * Nothing here allocates this array, but initMedicalCommodity writes slot 3. It must be
     * non-null with length at least 4, or that method throws.
     */
    public static ShopItem[] commodities;
    /**
     * Nothing here allocates this array either. initMedicalCommodity writes slot 103, so it needs
     * length at least 104.
     */
    public static ShopItem[] upgrades;

    /**
     * Registers one new commodity under three references: upgrades[103], commodities[3] and
     * altItemI. A second call replaces all three with a new object and reloads the atlas texture.
     */
    public static void initMedicalCommodity() {
        ShopItem commodity = new ShopItem();
        commodity.cargoType = 103;
        // The context is read once and reused for strings and textures. A null Game.context fails
        // on the first getString call.
        GameContext context = Game.context;
        commodity.title = context.activity.getString(R.string.ui_planet_commodity_title_medical);
        commodity.description = context.activity.getString(R.string.ui_planet_tradecentre_commodity_description_medical);
        commodity.price = 14000; //cargo cost
        commodity.unitWeight = 10;
        commodity.iconFrame = 20;
        commodity.atlasTexture = context.ui.loadTexture(R.drawable.trading_commodity_atlas);
        int rowAmount = 3;
        // The 12-float buffer is handed to fillTileUvsRows to fill and then kept as the icon's
        // UVs. Its length has to match what that call writes for a three-row layout.
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(rowAmount, 256, 64, uvs);
        commodity.iconUvs = uvs;
        commodity.category = 0;
        
        // The slot index equals cargoType 103, so a lookup by cargo type in upgrades lands on this
        // item. Change both together.
        upgrades[103] = commodity;
        commodities[3] = commodity;
        altItemI = commodity;
    }

	public static ShopItem altItemA0;
	public static ShopItem altItemI;




    public static SceneSettings cruiserShip4;

	/**
	 * Each call creates a new ship class and loads its textures again. It then overwrites
	 * irohaemTitan, so earlier references keep the older instance.
	 */
	public static SceneSettings createIrohaemTitan() {

        SceneSettings dreadnought = new SceneSettings();
        //ID
        dreadnought.typeId = 55;
        dreadnought.catalogId = 3893;
        dreadnought.name = "Iro Titan";
        //UI info
        GameContext context = Game.context;
        // Only the class label and description come from string resources. The name above is a
        // fixed string and is not localized.
        dreadnought.classLabel = context.activity.getString(R.string.ship_class_label_titanship);
        dreadnought.description = context.activity.getString(R.string.ship_description_irohaem_titan);

        dreadnought.price = 4_800_000;

        dreadnought.sizeClass = 2;

        dreadnought.crewCapacity =  6;
        dreadnought.hullWidth = 380;
        dreadnought.hullHeight = 200;

        dreadnought.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        dreadnought.exhaustFrameWidth = 128;
        dreadnought.exhaustFrameHeight = 128;
        dreadnought.exhaustFrameCount = 4;
        dreadnought.hasExhaust = true;

        dreadnought.spriteSize = 256;
        dreadnought.texture = context.ui.loadTexture(R.drawable.ship_irohaem_titan);
        dreadnought.damageTexture = context.ui.loadTexture(R.drawable.ship_irohaem_titan_damage);
        dreadnought.shieldTexture = context.ui.loadTexture(R.drawable.ship_irohaem_titan_shields);

        dreadnought.droneCapacity = 10;

        dreadnought.hitPoints = new int[]{125,180,180,180};
        dreadnought.armorLevel = 0;
        dreadnought.regenRate = 5;
        dreadnought.roamingSpeed = 1100;
        dreadnought.tacticalSpeed = 1200;
        dreadnought.turnRate = 0.006f;
        dreadnought.minRoamingDistance = 20;
        dreadnought.maxRoamingDistance = 400;
        dreadnought.jumpCooldown = 990;
        dreadnought.jumpTimer = 30;
        dreadnought.softRadius = 36;
        dreadnought.hardRadius = 80;

        dreadnought.salvageAmount = 3000;
        dreadnought.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        dreadnought.explosionFrameSize = 64;
        dreadnought.explosionFrameCount = 8;
        dreadnought.explosionScale = 16;
        dreadnought.tagX = 4;
        dreadnought.tagY = 1;

        dreadnought.leftTagInfo = new int[] {256,8, 100,-80};
        dreadnought.rightTagInfo = new int[] {256,9, -100, 50};

        dreadnought.extraTagInfo = new int[] {64,0};

        // five values per exhaust placement
        dreadnought.exhaustPlacements = new float[] {-0.145f,-0.52f,     0.25f, 0.125f, 0f, 0.145f,-0.52f,     0.25f, 0.125f, 0f,
                -0.12f,-0.52f, 0.25f, 0.125f, 0f,     0.12f,-0.52f,0.25f, 0.125f, 0f,
                -0.095f,-0.55f,     0.25f, 0.125f, 0f, 0.095f,-0.55f, 0.25f, 0.125f, 0f,
                -0.07f,-0.55f,     0.25f, 0.125f, 0f, 0.07f,-0.55f, 0.25f, 0.125f, 0f,
                -0.045f,-0.55f,     0.25f, 0.125f, 0f, 0.045f,-0.55f,     0.25f, 0.125f, 0f,
                -0.02f,-0.58f,     0.25f, 0.125f, 0f, 0.02f,-0.58f,     0.25f, 0.125f, 0f, };

        // Holds fifteen values, read in threes going by the spacing, which gives five entries.
        dreadnought.hitCircles = new float[] {0,141,40, 0,90,68, 0,0,100, 0, -64,100, 0, -154,30};

        dreadnought.configurations = new FleetLayout[1];
        dreadnought.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard); //default ship config
        // The 22 ids line up by position with the 22 six-value mounts below. The eight 10s face
        // the eight mounts that lead with 0, and the eight 24s face those that lead with 1. The
        // five 45s face the five that lead with 2, and the single 51 faces the single mount that
        // leads with 5. Adding or removing a mount means editing this list at the same position.
        dreadnought.configurations[0].weaponIds = new int[]{10,10,10,10, 10,10,10,10, 24,24,24,24, 24,24,24,24, 45,45,45,45, 45,51};

        // six values per weapon mount
        dreadnought.weaponMounts = new float[] {
                0, 27,157,0, -45,210,   0, -27,157,0, 45,210,
                0, 82,48,0, -60,210,    0, -82,48,0, 60,210,
                0, 86,-59,0, -120,240,  0, -86,-59,0, 120,240,
                0, 22,-169,0, -120,240, 0, -22,-169,0, 120,240,

                1,30,135,0, -45,180,   1,-30,135,0, 45,180,
                1,39,104,0, -45,180,   1,-39,104,0, 45,180,
                1,46,69,0, -45,180,    1,-46,69,0, 45,180,
                1,50,34,0, -45,180,    1,-50,34,0, 45,180,

                2,81,-2,0, -45,120,    2,-81,-2,0, 45,120,
                2,39,-57,0, -45,120,   2,-39,-57,0, 45,120,

                2,0,-69,0, 0,240,      5,0,-17,0, 0,210};


        dreadnought.mass = 1060;

        dreadnought.enginePower = 18; //engines

        // The finished ship is published to the static field only after every stat is set, then
        // returned so callers can also hold it directly.
        irohaemTitan = dreadnought;

        return dreadnought;
    }

    /**
     * Works like the titan builder: each call builds a new instance, reloads its textures and
     * replaces taScorpion.
     */
    public static SceneSettings createTaScorpion() {

        SceneSettings frigate = new SceneSettings();
        //ID
        frigate.typeId = 48;
        frigate.catalogId = 48;
        frigate.name = "T.A. Scorpion";
        //UI info
        GameContext context = Game.context;
        frigate.classLabel = context.activity.getString(R.string.ship_class_label_frigate);
        frigate.description = context.activity.getString(R.string.ship_description_ta_scorpion);

        frigate.price = 360_000;
        frigate.manufacturerId = 3;
        frigate.techLevel = 2;

        frigate.sizeClass = 1;

        frigate.crewCapacity = 2;
        frigate.hullWidth = 62;
        frigate.hullHeight = 46;

        frigate.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        frigate.exhaustFrameWidth = 384;
        frigate.exhaustFrameHeight = 128;
        frigate.exhaustFrameCount = 4;
        frigate.hasExhaust = true;

        frigate.spriteSize = 64;
        frigate.texture = context.ui.loadTexture(R.drawable.ship_ta_scorpion);
        frigate.damageTexture = context.ui.loadTexture(R.drawable.ship_ta_scorpion_damage);
        frigate.shieldTexture = context.ui.loadTexture(R.drawable.ship_ta_scorpion_shields);

        frigate.droneCapacity = 0;

        frigate.hitPoints = new int[]{50,70};
        frigate.armorLevel = 0;
        frigate.regenRate = 0;
        frigate.roamingSpeed = 125;
        frigate.tacticalSpeed = 170;
        frigate.turnRate = 0.022f;
        frigate.minRoamingDistance = 75;
        frigate.maxRoamingDistance = 30;
        frigate.jumpCooldown = 80;
        frigate.jumpTimer = 60;
        frigate.softRadius = 8;
        frigate.hardRadius = 45;

        frigate.salvageAmount = 1600;
        frigate.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        frigate.explosionFrameSize = 256;
        frigate.explosionFrameCount = 8;
        frigate.explosionScale = 16;
        frigate.tagX = 3;
        frigate.tagY = 0;

        frigate.leftTagInfo = new int[] {32,35, 0,-20};
        frigate.rightTagInfo = new int[] {64,116, 0,20};

        // five values per exhaust placement
        frigate.exhaustPlacements = new float[] {-0.1f,-0.7f, 0.8f, 0.44f, 0f,
                0.103f,-0.7f, 0.8f, 0.44f, 0f,
                0f,-0.73f, 0.8f, 0.44f, 0f};

        frigate.hitCircles = new float[] {0,-12,22, 0,10,20};

        // The four configurations share the same label string and the same first four weapon ids.
        // They differ only in the constructor's first argument and the fifth id (61, 65, 64, 62).
        FleetLayout[] configurations = new FleetLayout[4];
        frigate.configurations = configurations;
        configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard);
        // Five ids against five mounts: the four 4s face the four mounts that lead with 0, and the
        // last id faces the single mount that leads with 4. Every configuration keeps this same
        // five-id shape.
        configurations[0].weaponIds = new int[]{4,4,4,4, 61};
        configurations[1] = new FleetLayout(4, R.string.ship_configuration_standard);
        configurations[1].weaponIds = new int[]{4,4,4,4, 65};
        configurations[2] = new FleetLayout(4, R.string.ship_configuration_standard);
        configurations[2].weaponIds = new int[]{4,4,4,4, 64};
        configurations[3] = new FleetLayout(4, R.string.ship_configuration_standard);
        configurations[3].weaponIds = new int[]{4,4,4,4, 62};

        // six values per weapon mount
        frigate.weaponMounts = new float[] {
                0, 10,18,0, -60,240,   0, -10,18,0, 60,240,
                0, 16,-15,0, -120,240, 0, -16,-15,0, 120,240,
                4, 0,-5,0, 0,0};

        frigate.mass = 60;

        frigate.enginePower = 1.5f; //engines

        taScorpion = frigate;

        return frigate;
    }

    /**
     * Returns a new Weapon on every call, but all of them point at one shared Projectile. Changing
     * a field on weapon.projectile therefore changes it for every weapon made here. The weapon and
     * effect atlases are loaded again on each call.
     */
    public static Weapon createProjectileWeapon2(){
        Weapon weapon = new Weapon();
        weapon.id = 0;
        weapon.weaponType = 2;
        // The shared projectile is built only when this static is still null. Later calls skip the
        // whole block, so edits to the values inside take effect only on the first creation.
        Projectile existing = Projectile.projectile;
        GameContext context = Game.context;
        // the shared projectile is built once and reused
        if(existing == null){
            Projectile.projectile = new Projectile();
            Projectile.projectile.texture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);

            // As with the commodity icon, a 12-float buffer is filled by fillTileUvsRows and kept
            // as the projectile's frame UVs.
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(57, 512, 64, uvs);
            Projectile.projectile.frameUvs = uvs;
            Projectile.projectile.nodeCount = 3;
            Projectile.projectile.size = 32;
            Projectile.projectile.lifetime = 2000L;
            Projectile.projectile.maxLifetime = 2400;
            Projectile.projectile.speed = 330; //speed
            Projectile.projectile.tag = 49; //tag
            Projectile.projectile.damage = 18;
            Projectile.projectile.splashRadius = 4;
            Projectile.projectile.spread = 0;
            Projectile.projectile.drift = 0;
            Projectile.projectile.hitRadius = 7;

            Projectile.projectile.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            Projectile.projectile.explosionFrameOffset = 320;
            Projectile.projectile.explosionFrameCount = 8;
            Projectile.projectile.explosionSize = 32;

            Projectile.projectile.hasGlow = true;
            Projectile.projectile.glowType = 0;

            Projectile.projectile.glowTexture = context.ui.loadTexture(R.drawable.greyglow);
            Projectile.projectile.glowSize = 64;
            Projectile.projectile.glowFrameOffset = 384;

            // distance covered over the whole lifetime
            float speed = Projectile.projectile.speed;
            // Range is derived once, treating lifetime as milliseconds as the division by 1000
            // shows. For example, 2000 / 1000 * 330 gives 660. Because it is computed only at
            // creation, later changes to speed or lifetime leave range stale unless it is
            // recomputed.
            Projectile.projectile.range = Projectile.projectile.lifetime / 1000.0f * speed;
        }
        // This sits outside the null check, so every returned weapon gets the same instance,
        // whether it was just built or already existed.
        weapon.projectile = Projectile.projectile;

        weapon.atlasTexture = context.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasWidth = 512;
        weapon.atlasHeight = 64;
        weapon.frameIndex = 33;
        weapon.frameSize = 32;
        // Cooldown, energy cost and the timing values below belong to each Weapon copy. Unlike the
        // projectile, they can be changed on one weapon without affecting the others.
        weapon.cooldown = 200;
        weapon.energyCost = 100;

        weapon.spriteScale = 16;
        weapon.turnSpeed = 45;

        weapon.hasMuzzleFlash = true;
        weapon.flashDuration = 350;

        // The muzzle effect atlas is 512 by 128 and is described as 4 columns by 4 rows. These
        // numbers must stay consistent with the image if the texture changes.
        weapon.fxTexture = context.ui.loadTexture(R.drawable.weapons_largefx_atlas2);
        weapon.fxAtlasWidth = 512;
        weapon.fxAtlasHeight = 128;
        weapon.fxColumns = 4;
        weapon.fxRows = 4;
        weapon.fxFrameTime = 50;




        return weapon;
    }

}
