/*
 * Builds fixed stat sheets for several ship classes, one shop item and one torpedo weapon. Each
 * builder creates a blank object and writes literal values, localized strings and loaded textures
 * into its fields. Every builder reads Game.context.activity and Game.context.assets, so that
 * context must be set up before any of them runs. Ship builders return the new ShipClass and also
 * store it in a static field, replacing whatever an earlier call left there; the shop builder
 * instead writes into the shared upgrades array. The torpedo builder hands the same lazily created
 * projectile spec to every weapon it returns.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Declared abstract with only static members, so it is never instantiated and all of its state
 * lives in the static fields.
 */
public abstract class ShipCatalog {

    /**
     * Holds the ShipClass most recently returned by createSuperTanker and stays null until that
     * method runs.
     */
    public static SceneSettings odysseyCache;

    /**
     * Each call allocates a new ShipClass and loads its textures again, so repeated calls produce
     * distinct objects and the static field keeps only the latest.
     */
    public static SceneSettings createSuperTanker()
    {
        SceneSettings sc = new SceneSettings();
        sc.a = 29;
        sc.b = 149;
        sc.c = "Super Tanker";
        sc.d = Game.context.activity.getString(R.string.ship_class_label_fueltanker);
        sc.e = Game.context.activity.getString(R.string.ship_description_supertanker);
        sc.g = 1450000;
        sc.h = true;
        sc.j = 2;
        sc.f = 5;
        sc.n = 200;
        sc.o = 100;
        sc.Q = Game.context.assets.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sc.R = 0;
        sc.S = 128;
        sc.T = 4;
        sc.p = 128;
        sc.q = Game.context.assets.loadTexture(R.drawable.ship_fuel_supertanker);
        sc.s = Game.context.assets.loadTexture(R.drawable.ship_fuel_supertanker_damage);
        sc.t = Game.context.assets.loadTexture(R.drawable.ship_fuel_supertanker_shields);
        sc.a0 = 12;
        sc.k = new int[] {50, 100, 100, 100};
        sc.m = 0;
        sc.l = 0;
        sc.v = 550;
        sc.w = 600;
        sc.x = 0.009f;
        sc.y = 35;
        sc.z = 20;
        sc.A = 30;
        sc.B = 35;
        sc.E = 360;
        sc.F = 3000;
        sc.G = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
        sc.H = 64;
        sc.I = 8;
        sc.J = 16;
        sc.K = 4;
        sc.L = 0;
        sc.M = new int[] {128, 4, 30, -80};
        sc.N = new int[] {128, 5, -30, 70};
        sc.O = new int[] {64, 107};
        // Ten records of five floats, listed as left/right pairs whose first values mirror across
        // zero (-.287 with .293, down to -.047 with .053) while the second value moves from -1.03
        // to -1.09.
        sc.V = new float[] {-.287f, -1.03f, .5f, .25f, 0,
                             .293f, -1.03f, .5f, .25f, 0,
                            -.227f, -1.06f, .5f, .25f, 0,
                             .233f, -1.06f, .5f, .25f, 0,
                            -.167f, -1.06f, .5f, .25f, 0,
                             .173f, -1.06f, .5f, .25f, 0,
                            -.107f, -1.06f, .5f, .25f, 0,
                             .113f, -1.06f, .5f, .25f, 0,
                            -.047f, -1.09f, .5f, .25f, 0,
                             .053f, -1.09f, .5f, .25f, 0};

        // Fifteen values forming five triples whose first value is 0 and whose second steps 80,
        // 50, 0, -50, -80, each with third value 50.
        sc.P = new float[] {0, 80, 50,
                            0, 50, 50, 0, 0, 50, 0, -50, 50, 0, -80, 50};
        // One configuration whose b list has one entry, and X below holds exactly one six-float
        // record; every ship in this class keeps the number of b entries equal to the number of
        // six-float records in X.
        sc.W = new FleetLayout[1];
        sc.W[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        sc.W[0].b = new int[] {1};
        sc.X = new float[] {0, 0, 0, 0, 0, 240.0f};
        sc.Y = 50;
        sc.Z = 1.5f;

        odysseyCache = sc;

        return sc;
    }

    /**
     * Holds the ShipClass last returned by createQuilyocordaCorvette.
     */
    public static SceneSettings battleshipSpec;

    public static SceneSettings createQuilyocordaCorvette()
    {
        SceneSettings sc = new SceneSettings();
        sc.a = 62;
        sc.b = 24;
        sc.c = "Quilyocorda CV";
        sc.d = Game.context.activity.getString(R.string.ship_class_label_corvette);
        sc.e = Game.context.activity.getString(R.string.ship_description_quilentya_corvette);
        sc.g = 180000;
        sc.j = 0;
        sc.f = 1;
        sc.n = 30;
        sc.o = 20;
        sc.Q = Game.context.assets.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sc.R = 256;
        sc.S = 128;
        sc.T = 4;
        sc.U = true;
        sc.p = 32;
        sc.q = Game.context.assets.loadTexture(R.drawable.ship_quilentya_corvette);
        sc.s = Game.context.assets.loadTexture(R.drawable.ship_quilentya_corvette_damage);
        sc.t = Game.context.assets.loadTexture(R.drawable.ship_quilentya_corvette_shields);
        sc.k = new int[] {40};
        sc.m = 0;
        sc.l = 0;
        sc.v = 60;
        sc.w = 110;
        sc.x = 0.05f;
        sc.y = 150;
        sc.z = 10;
        sc.A = 30;
        sc.B = 100;
        sc.E = 5;
        sc.C = 40;
        sc.F = 1700;
        sc.G = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
        sc.H = 64;
        sc.I = 8;
        sc.J = 16;
        sc.K = 1;
        sc.L = 1;
        // Sixteen ints that split into four records of four, the same shape as the single four-int
        // M of the tanker ships; here the last two values of each record are zero.
        sc.M = new int[] {32, 64, 0, 0, 32, 65, 0, 0, 32, 96, 0, 0, 32, 97, 0, 0};
        sc.V = new float[] {-.18f, -.7f, 1.4f, .8f, 0,
                             .18f, -.7f, 1.4f, .8f, 0};
        sc.P = new float[] {0, 0, 18};
        sc.W = new FleetLayout[1];
        sc.W[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Single entry, paired with the single six-float record in X, which is all zeros.
        sc.W[0].b = new int[] {57};
        sc.X = new float[] {0, 0, 0, 0, 0, 0};
        sc.Y = 30;
        sc.Z = 0.75f;

        battleshipSpec = sc;

        return sc;
    }

    public static ShopItem cachedShopItem;

    /**
     * Stores the new item directly in upgrades[72], the same number as its a value, and returns
     * nothing. The upgrades array must already be allocated with a length above 72, or the store
     * throws NullPointerException or ArrayIndexOutOfBoundsException.
     */
    public static void initHornetLauncher()
    {
        ShopItem it = new ShopItem();
        it.a = 72;
        it.b = "Hornet Launcher";
        it.c = Game.context.activity.getString(R.string.ui_planet_commerce_item_description_torpedo12);
        it.f = 58000;
        it.d = 55;
        it.g = Game.context.assets.loadTexture(R.drawable.weapons_atlas);
        // Allocated at twelve floats before fillTileUvsRows writes into it; every UV array in this
        // class uses that same size.
        it.h = new float[12];
        GameUtil.fillTileUvsRows(247, 512, 32, it.h);
        it.i = 16;
        it.e = 1;

        ShipCatalog.upgrades[72] = it;
    }

    /**
     * Each call returns a new Weapon, but all of them reference the same ProjectileSpec, so
     * editing the spec through one weapon's E field changes every torpedo built here.
     */
    public static Weapon createTorpedoWeapon2()
    {
        Weapon tw = new Weapon();
        tw.a = 1;
        tw.b = 4;

        // The projectile spec is shared and built only once
        if (ProjectileCache.cached == null)
        {
            TorpedoSpec ps = new TorpedoSpec();
            ps.b = Game.context.assets.loadTexture(R.drawable.weapons_torpedo_atlas);
            ps.c = new float[12];
            GameUtil.fillTileUvsRows(10, 512, 32, ps.c);
            ps.k = 10000;
            ps.f = 204;
            ps.m = 108;
            ps.a = 11;
            ps.g = 35;
            ps.h = 40;
            ps.j = 0;
            ps.i = 5;
            ps.e = 16;
            ps.p = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
            ps.q = 64;
            ps.r = 8;
            ps.s = 44;
            ps.t = 64;
            ps.n = 1000;
            ps.u = Game.context.assets.loadTexture(R.drawable.test_big_red_explosion2_170);
            ps.v = 60;
            ps.y = Game.context.assets.loadTexture(R.drawable.redglow);
            ps.z = 1;
            ps.A = 256;
            ps.H = Game.context.assets.loadTexture(R.drawable.redring);
            ps.C = Game.context.assets.loadTexture(R.drawable.weapons_torpedo_atlas);
            ps.D = new float[12];
            GameUtil.fillTileUvsRows(28, 512, 64, ps.D);
            ps.E = new float[12];
            GameUtil.fillTileUvsRows(29, 512, 64, ps.E);
            ps.F = 0.1f;
            ps.G = -1.3f;
            ps.N = false;
            ps.O = 84;
            // Derived from k and f, so it must stay after both are set: 10000 / 1000.0f * 204 = 10
            // * 204 = 2040.0f. The float literal makes the division floating point.
            ps.K = ps.k / 1000.0f * ps.f;
            ps.L = 9;
            ps.M = 103;
            ps.l = 1500;
            ps.P = 1;
            ps.Q = 12;

            // Assigned only after every field is filled, so later calls skip this block and see a
            // complete spec. The textures inside the block are loaded only on that first call.
            ProjectileCache.cached = ps;
        }

        tw.E = ProjectileCache.cached;
        // Unlike the projectile spec's textures, this texture load runs on every call.
        tw.d = Game.context.assets.loadTexture(R.drawable.weapons_atlas);
        tw.e = 512;
        tw.f = 32;
        tw.g = 245;
        tw.h = 16;

        return tw;
    }

    /**
     * Holds the ShipClass last returned by createRuinousPredator.
     */
    public static SceneSettings cruiserShip;

    public static SceneSettings createRuinousPredator()
    {
        SceneSettings sc = new SceneSettings();
        sc.a = 76;
        sc.b = 23347;
        sc.c = "Ruinous Predator";
        sc.d = Game.context.activity.getString(R.string.ship_class_label_titanship);
        sc.e = Game.context.activity.getString(R.string.ship_description_asc_predator);
        sc.g = 10000000;
        sc.j = 2;
        sc.f = 6;
        sc.n = 325;
        sc.o = 218;
        sc.Q = Game.context.assets.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sc.R = 128;
        sc.S = 128;
        sc.T = 4;
        sc.U = true;
        sc.p = 192;
        sc.q = Game.context.assets.loadTexture(R.drawable.ship_asc_predator);
        sc.s = Game.context.assets.loadTexture(R.drawable.ship_asc_predator_damage);
        sc.t = Game.context.assets.loadTexture(R.drawable.ship_asc_predator_shields);
        // The three components are passed separately and combined into one value by
        // MathUtil.packRgb; this is the only ship here that sets u.
        sc.u = GameUtil.packRgb(255, 38, 5);
        sc.a0 = 0;
        sc.k = new int[] {1200, 2050, 2050, 2050};
        sc.m = 2;
        sc.l = 4;
        sc.v = 1250;
        sc.w = 800;
        sc.x = 0.006f;
        sc.y = 9;
        sc.z = 400;
        sc.A = 700;
        sc.B = 30;
        sc.E = 42;
        sc.C = 60;
        sc.F = 4000;
        sc.G = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
        sc.H = 64;
        sc.I = 8;
        sc.J = 20;
        sc.K = 4;
        sc.L = -1;
        // Six records of five floats, three on the negative side and their exact mirrors on the
        // positive side, for example -.312 and .312.
        sc.V = new float[] {-.38f, -.52f, .34f, .34f, 0,
                            -.312f, -.5466667f, .34f, .34f, 0,
                            -.21333332f, -.53333336f, .34f, .34f, 0,
                             .38f, -.52f, .34f, .34f, 0,
                             .312f, -.5466667f, .34f, .34f, 0,
                             .21333332f, -.53333336f, .34f, .34f, 0};
        // Twelve triples in mirrored pairs, with the first value flipping sign (-45/45 through
        // -49/49) and the second and third values equal within each pair. The trailing comma
        // inside the initializer is legal Java.
        sc.P = new float[] {-45, -49, 64,                       45, -49, 64,
                            -22, -124, 15,                      22, -124, 15,
                             46, 29, 45,                       -46, 29, 45,
                            -53, 79, 30,                       53, 79, 30,
                            -50, 118, 12,                      50, 118, 12,
                            -49, 142, 12,                      49, 142, 12,};
        sc.W = new FleetLayout[1];
        sc.W[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Six entries, one for each six-float record in X: the four 48s pair with the first four
        // records and the two 75s with the last two.
        sc.W[0].b = new int[] {48, 48, 48, 48, 75, 75};
        // The first four records mirror in pairs, with the second and fifth values flipping sign
        // (-67/67 with 45/-45); the last two records differ only in the sign of the second value.
        sc.X = new float[] {2,    -67, -23, 0,  45, 120,
                            2,     67, -23, 0, -45, 120,
                            2,    -38,   5, 0,  45, 120,
                            2,     38,   5, 0, -45, 120,
                            4,    -92, -28, 0,   0,   0,
                            4,     92, -28, 0,   0,   0,};
        sc.Y = 1250;
        sc.Z = 40;
        sc.c0 = 1;

        cruiserShip = sc;

        return sc;
    }

    /**
     * Holds the ShipClass last returned by createTanker.
     */
    public static SceneSettings spareShipSlotC;

    public static SceneSettings createTanker()
    {
        SceneSettings sc = new SceneSettings();
        sc.a = 28;
        sc.b = 313;
        sc.c = "Tanker";
        sc.d = Game.context.activity.getString(R.string.ship_class_label_fueltanker);
        sc.e = Game.context.activity.getString(R.string.ship_description_tanker);
        sc.g = 650000;
        sc.h = true;
        sc.j = 2;
        sc.f = 4;
        sc.n = 150;
        sc.o = 64;
        sc.Q = Game.context.assets.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sc.R = 0;
        sc.S = 128;
        sc.T = 4;
        sc.p = 128;
        sc.q = Game.context.assets.loadTexture(R.drawable.ship_fuel_tanker);
        sc.s = Game.context.assets.loadTexture(R.drawable.ship_fuel_tanker_damage);
        sc.t = Game.context.assets.loadTexture(R.drawable.ship_fuel_tanker_shields);
        sc.a0 = 4;
        sc.k = new int[] {50, 100, 100, 100};
        sc.m = 0;
        sc.l = 0;
        sc.v = 300;
        sc.w = 320;
        sc.x = 0.012f;
        sc.y = 48;
        sc.z = 10;
        sc.A = 20;
        sc.B = 40;
        sc.E = 120;
        sc.C = 40;
        sc.F = 3000;
        sc.G = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
        sc.H = 64;
        sc.I = 8;
        sc.J = 16;
        sc.K = 4;
        sc.L = 0;
        sc.M = new int[] {64, 105, -20, 20};
        sc.N = new int[] {64, 106, 20, -20};
        // Five records of five floats, centred on 0 with pairs at plus and minus .07 and .14.
        sc.V = new float[] {0,     -.7f,               .4f, .25f, 0,
                            -.07f, -.69f,              .4f, .25f, 0,
                             .07f, -.69f,              .4f, .25f, 0,
                            -.14f, -.69f,              .4f, .25f, 0,
                             .14f, -.69f,              .4f, .25f, 0};
        sc.P = new float[] {0, 40, 32, 0, 20, 32, 0, 0, 32, 0, -20, 32, 0, -40, 32};
        sc.W = new FleetLayout[1];
        sc.W[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        // Empty arrays rather than null: this configuration has zero b entries and X has zero
        // six-float records, so the two counts stay equal as in the other ships.
        sc.W[0].b = new int[0];
        sc.X = new float[0];
        sc.Y = 40;
        sc.Z = 1.0f;

        spareShipSlotC = sc;

        return sc;
    }

    public static ShopItem spareShopItem;

    /**
     * Holds the ShipClass last returned by createIlluminator.
     */
    public static SceneSettings prototypeSpec;

    public static SceneSettings reserveShipClass;

    public static SceneSettings createIlluminator()
    {
        SceneSettings sc = new SceneSettings();
        sc.a = 68;
        sc.b = 26485;
        sc.c = "Illuminator";
        sc.d = Game.context.activity.getString(R.string.ship_class_label_ascended);
        sc.e = Game.context.activity.getString(R.string.ship_description_asc_illuminator);
        sc.g = 10000000;
        sc.j = 2;
        sc.f = 5;
        sc.n = 256;
        sc.o = 100;
        sc.Q = Game.context.assets.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sc.R = 256;
        sc.S = 128;
        sc.T = 4;
        sc.U = true;
        sc.p = 128;
        sc.q = Game.context.assets.loadTexture(R.drawable.ship_asc_illuminator);
        sc.s = Game.context.assets.loadTexture(R.drawable.ship_asc_illuminator_damage);
        sc.t = Game.context.assets.loadTexture(R.drawable.ship_asc_illuminator_shields1);
        sc.a0 = 0;
        sc.k = new int[] {80, 120, 120, 120};
        sc.m = 0;
        sc.l = 2;
        sc.v = 500;
        sc.w = 1750;
        sc.x = 0.02f;
        sc.y = 45;
        sc.z = 250;
        sc.A = 200;
        sc.B = 85;
        sc.E = 60;
        sc.C = 130;
        sc.F = 2600;
        sc.G = Game.context.assets.loadTexture(R.drawable.explosion_effect_atlas2);
        sc.H = 256;
        sc.I = 8;
        sc.J = 16;
        sc.K = 5;
        // Empty array rather than null, so this ship has zero five-float records where the others
        // list several.
        sc.V = new float[0];
        sc.P = new float[] {0, 104, 15, 0, 64, 30, 0, 20, 30, 0, -20, 45, 0, -71, 45};
        sc.W = new FleetLayout[1];
        sc.W[0] = new FleetLayout(1, R.string.ship_configuration_standard);
        sc.W[0].b = new int[] {53, 56, 56};
        // Eighteen floats forming three six-float records that match the three b entries above.
        // The first record stands alone with 30 as its third value, and the other two mirror each
        // other's second and fifth values (10/-10 and -90/90).
        sc.X = new float[] {5, 0, 30, 0, 0, 0, 0, 10, -34, 0, -90, 330, 0, -10, -34, 0, 90, 330};
        sc.Y = 800;
        sc.Z = 16;

        prototypeSpec = sc;

        return sc;
    }

    /**
     * Indexed by a shop item's a value, as initHornetLauncher stores at slot 72. It is not
     * allocated in this class, so it is null until assigned.
     */
    public static ShopItem[] upgrades;

    public static SceneSettings extraShipClass;

    public static SceneSettings alternateShipClass;

    public static ShopItem cargoItem;

    public static float[] characterAtlas2Frame27Uvs;

    public static Texture ambientTextures;
    public static float[] characterAtlas3Frame3Uvs;
}
