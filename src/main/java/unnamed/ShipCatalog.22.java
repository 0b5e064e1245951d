/*
 * Hand-built catalog entries for ships, shop upgrades and weapons, kept in one abstract,
 * static-only holder. Each factory allocates a fresh ShipClass, ShopItem or Weapon and fills its
 * fields with fixed numbers. Strings come from Game.resources.activity and textures from
 * Game.resources.ui. The factory then returns the object, stores it in a public static field, or
 * both. Upgrade factories also write their item into the shared upgrades array at the slot equal
 * to the item's own a value, so that array has to exist and be long enough before they run. Each
 * weapon factory shares one lazily built Projectile across every weapon it produces, and
 * createForCategory routes a category id to a module factory by its group of eight.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {

    /**
     * Shared zero-length arrays that can be handed to any caller without copying, since nothing
     * can ever be written into them.
     */
    public static final int[] emptyInts = new int[0];
    public static final Object[] emptyObjects = new Object[0];
    /**
     * The upgrade factories store each item at upgrades[item.a]. This must be non-null and longer
     * than 224 before createBomberHangarUpgrade runs, or that call throws.
     */
    public static ShopItem[] upgrades;

    /**
     * Set by createFrigateRunner; each call replaces it with a new instance.
     */
    public static SceneSettings frigateShip3;

    /**
     * Set by createCorvette; each call replaces it with a new instance.
     */
    public static SceneSettings corvetteShip;

    /**
     * Set by createBattleshipCarrier; each call replaces it with a new instance.
     */
    public static SceneSettings carrierShip;

    public static SceneSettings scoutShip;

    public static SceneSettings scytheShip;

    public static ShopItem ecmUpgrade;
    public static ShopItem bomberHangarUpgrade2;
    public static ShopItem armorUpgrade;
    public static ShopItem armorUpgrade2;
    public static ShopItem hangarUpgradeItem;

    public static ShopItem foodCommodity;

    public static ShopItem atlasL;
    public static ShopItem atlasM;
    public static ShopItem atlasN;
    public static ShopItem atlasP;
    public static ShopItem atlasR;

    public static Texture altMeshH2;
    public static float[] altUvG2;
    public static Texture characterAtlas2Frame36Sprite;
    public static float[] characterAtlas2Frame57Uvs;

    public static String[] internedStrings;

    public static ShopItem altItemG;
    public static ShopItem altItemH;
    public static ShopItem altItemI;
    public static ShopItem altItemJ;
    public static ShopItem altItemZ;

    public static Texture ambientTextures;

    // ── Ship factories ────────────────────────────────────────────────────────

    public static SceneSettings createBattleshipCarrier() {
        // Each call allocates a new ShipClass and ends by overwriting carrierShip, so the static
        // always points at the most recent build.
        SceneSettings ship = new SceneSettings();
        ship.a = 89;
        ship.b = 67;
        ship.c = "F.E.R. Battleship Mk2";
        // Game.resources is read once into rm. It must be initialized before any factory here
        // runs, because strings come from its activity and textures from its ui.
        GameContext rm = Game.resources;
        ship.d = rm.activity.getString(R.string.ship_class_label_carrier);
        ship.e = rm.activity.getString(R.string.ship_description_fer_battleshipcarrier);
        ship.g = 2_200_000;
        ship.d0 = 2;
        ship.e0 = 5;
        ship.j = 2;
        ship.f = 5;
        ship.n = 240;
        ship.o = 100;
        ship.Q = rm.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.R = 0;
        ship.S = 128;
        ship.T = 4;
        ship.U = true;
        ship.p = 128;
        ship.q = rm.ui.loadTexture(R.drawable.ship_fer_battleship_carrier);
        ship.s = rm.ui.loadTexture(R.drawable.ship_fer_battleship_damage);
        ship.t = rm.ui.loadTexture(R.drawable.ship_fer_battleship_shields);
        ship.a0 = 0;
        ship.k = new int[]{100, 140, 140, 140};
        ship.m = 0;
        ship.l = 3.0F;
        ship.v = 600.0F;
        ship.w = 600.0F;
        ship.x = 0.006F;
        ship.y = 30.0F;
        ship.z = 120.0F;
        ship.A = 560.0F;
        ship.B = 30.0F;
        ship.E = 35;
        ship.C = 54.0F;
        ship.F = 3000;
        ship.G = rm.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.H = 64;
        ship.I = 8;
        ship.J = 16.0F;
        ship.K = 4;
        ship.L = 0;
        ship.M = new int[]{128, 34, 0, -100, 128, 37, 0, 110};
        ship.N = new int[]{128, 36, -40, -20};
        ship.O = new int[]{128, 35};
        // V is read in groups of five floats: 40 values give eight groups here, with five groups
        // on the frigate and three on the corvette.
        ship.V = new float[]{-0.227F, -0.96F, 0.5F, 0.25F, 0.0F, 0.233F, -0.96F, 0.5F, 0.25F, 0.0F, -0.167F, -0.96F, 0.5F, 0.25F, 0.0F, 0.173F, -0.96F, 0.5F, 0.25F, 0.0F, -0.107F, -0.96F, 0.5F, 0.25F, 0.0F, 0.113F, -0.96F, 0.5F, 0.25F, 0.0F, -0.047F, -1.0F, 0.5F, 0.3F, 0.0F, 0.053F, -1.0F, 0.5F, 0.3F, 0.0F};
        // P is laid out as triples: 15 floats make five here, with four on the frigate and one on
        // the corvette.
        ship.P = new float[]{0.0F, 80.0F, 45.0F, 0.0F, 50.0F, 45.0F, 0.0F, 0.0F, 55.0F, 0.0F, -50.0F, 65.0F, 0.0F, -80.0F, 55.0F};
        // W is sized to the three configurations filled in below, and each slot gets its own
        // ShipConfiguration object, so a change to one does not reach the others.
        ship.W = new FleetLayout[3];
        FleetLayout cfg = new FleetLayout(3, R.string.ship_configuration_carrier);
        // All three configurations pass the same constructor arguments and differ only in their b
        // and e arrays, plus the d[6] override on the third.
        cfg.b = new int[]{9, 9, 9, 9, 13, 13, 13, 13, 33, 33, 69, 69};
        cfg.e = new int[]{219, 219, 220};
        ship.W[0] = cfg;
        FleetLayout hangarCfg = new FleetLayout(3, R.string.ship_configuration_carrier);
        hangarCfg.b = new int[]{9, 9, 9, 9, 16, 16, 21, 21, 40, 40, 61, 61};
        hangarCfg.e = new int[]{219, 220, 220};
        ship.W[1] = hangarCfg;
        FleetLayout torpedoCfg = new FleetLayout(3, R.string.ship_configuration_carrier);
        torpedoCfg.b = new int[]{9, 9, 9, 9, 21, 21, 21, 21, 34, 34, 72, 72};
        // Writes into d, which the ShipConfiguration constructor must already have allocated with
        // at least seven slots; only the third configuration changes index 6.
        torpedoCfg.d[6] = 52;
        torpedoCfg.e = new int[]{219, 219, 219};
        ship.W[2] = torpedoCfg;
        // X is read as groups of six floats: 72 values give twelve groups, one for each of the
        // twelve entries in every configuration's b. The frigate (empty b, empty X) and the
        // corvette (one entry, one group) keep the same pairing, so the two must be edited
        // together.
        ship.X = new float[]{0.0F, 18.0F, 93.0F, 0.0F, -60.0F, 180.0F, 0.0F, -18.0F, 93.0F, 0.0F, 60.0F, 180.0F, 0.0F, 37.0F, -99.0F, 0.0F, -90.0F, 210.0F, 0.0F, -37.0F, -99.0F, 0.0F, 90.0F, 210.0F, 1.0F, 34.0F, 62.0F, 0.0F, -60.0F, 180.0F, 1.0F, -34.0F, 62.0F, 0.0F, 60.0F, 180.0F, 1.0F, 34.0F, 15.0F, 0.0F, -60.0F, 180.0F, 1.0F, -34.0F, 15.0F, 0.0F, 60.0F, 180.0F, 2.0F, 55.0F, -50.0F, 0.0F, -60.0F, 180.0F, 2.0F, -55.0F, -50.0F, 0.0F, 60.0F, 180.0F, 4.0F, -25.0F, -70.0F, 90.0F, 90.0F, 0.0F, 4.0F, 25.0F, -70.0F, -90.0F, -90.0F, 0.0F};
        ship.Y = 340.0F;
        ship.Z = 7.0F;
        carrierShip = ship;
        return ship;
    }

    /**
     * Registers the item twice: at upgrades[224], matching item.a, and in bomberHangarUpgrade2.
     * Running it again replaces both with a fresh instance.
     */
    public static void createBomberHangarUpgrade() {
        ShopItem item = new ShopItem();
        item.a = 224;
        GameContext rm = Game.resources;
        item.b = rm.activity.getString(R.string.ui_planet_item_upgrade_oscbomberhangar_title);
        item.c = rm.activity.getString(R.string.ui_planet_item_upgrade_oscbomberhangar_description);
        item.f = 125000;
        item.d = 80;
        item.i = 16;
        item.g = rm.ui.loadTexture(R.drawable.ship_bomber_atlas);
        // Each item gets a new twelve-float buffer, so no two items share UV storage. Across the
        // three upgrades, only the arguments to MathUtil.fillTileUvsRows differ: (5, 128, 32)
        // here, (7, 256, 32) for ECM and (2, 256, 32) for the energy amplifier.
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(5, 128, 32, uvs);
        item.h = uvs;
        item.e = 3;
        item.j = 3;
        // The index repeats item.a, so changing one of them requires changing the other.
        upgrades[224] = item;
        bomberHangarUpgrade2 = item;
    }

    /**
     * Same pattern as the bomber hangar upgrade, writing upgrades[207] and ecmUpgrade.
     */
    public static void createEcmUpgrade() {
        ShopItem item = new ShopItem();
        item.a = 207;
        GameContext rm = Game.resources;
        item.b = rm.activity.getString(R.string.ui_planet_item_upgrade_ecm_title);
        item.c = rm.activity.getString(R.string.ui_planet_item_upgrade_ecm_description);
        item.f = 38000;
        item.d = 10;
        item.i = 16;
        item.g = rm.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(7, 256, 32, uvs);
        item.h = uvs;
        item.e = 3;
        item.j = 1;
        upgrades[207] = item;
        ecmUpgrade = item;
    }

    /**
     * Same pattern again, writing upgrades[202] and storing the item in altItemZ rather than in a
     * field of its own.
     */
    public static void createEnergyWeaponUpgrade() {
        ShopItem item = new ShopItem();
        item.a = 202;
        GameContext rm = Game.resources;
        item.b = rm.activity.getString(R.string.ui_planet_item_upgrade_energywepamp_title);
        item.c = rm.activity.getString(R.string.ui_planet_item_upgrade_energywepamp_description);
        item.f = 30000;
        item.d = 15;
        item.i = 16;
        item.g = rm.ui.loadTexture(R.drawable.upgrade_icon_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(2, 256, 32, uvs);
        item.h = uvs;
        item.e = 3;
        item.j = 1;
        upgrades[202] = item;
        altItemZ = item;
    }

    /**
     * Returns a new Weapon on every call, but its D always points at the same shared Projectile,
     * so edits made through one weapon's D show up in all of them.
     */
    public static Weapon createPrimaryWeapon2() {
        Weapon w = new Weapon();
        w.a = 0;
        w.b = 2;
        // The projectile preset is shared and built only once.
        if (Projectile.presetA0 == null) {
            Projectile.presetA0 = new Projectile();
            Projectile.presetA0.b = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(6, 512, 64, uvs);
            Projectile.presetA0.d = uvs;
            Projectile.presetA0.c = 3;
            Projectile.presetA0.e = 32.0F;
            Projectile.presetA0.k = 1500L;
            Projectile.presetA0.l = 1500;
            Projectile.presetA0.f = 450.0F;
            Projectile.presetA0.a = 37;
            Projectile.presetA0.g = 20.0F;
            Projectile.presetA0.h = 8.0F;
            Projectile.presetA0.j = 12.0F;
            Projectile.presetA0.i = 4.0F;
            Projectile.presetA0.m = 7.0F;
            Projectile.presetA0.n = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.presetA0.o = 0;
            Projectile.presetA0.p = 8;
            Projectile.presetA0.q = 32.0F;
            Projectile.presetA0.w = 1;
            Projectile.presetA0.r = Game.resources.ui.loadTexture(R.drawable.greyglow);
            Projectile.presetA0.s = 64.0F;
            Projectile.presetA0.t = 128;
            // u is derived last, after k and f are set: 1500 / 1000.0 × 450 = 675. Moving this
            // line above those assignments would compute u from whatever values k and f held
            // before.
            Projectile.presetA0.u = Projectile.presetA0.k / 1000.0F * Projectile.presetA0.f;
        }

        w.D = Projectile.presetA0;
        w.d = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        w.e = 512;
        w.f = 64;
        w.g = 22;
        w.h = 32.0F;
        w.o = 180;
        w.p = 100;
        w.i = 36.0F;
        w.n = 35.0F;
        w.t = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        w.u = 512;
        w.v = 64;
        w.w = 40;
        w.x = 2;
        w.y = 70;
        return w;
    }

    /**
     * Same construction as createPrimaryWeapon2, but with its own shared preset in presetB0. It
     * also sets q and r, which the primary factory leaves at their defaults.
     */
    public static Weapon createSecondaryWeapon2() {
        Weapon w = new Weapon();
        w.a = 0;
        w.b = 2;
        // The projectile preset is shared and built only once.
        if (Projectile.presetB0 == null) {
            Projectile.presetB0 = new Projectile();
            Projectile.presetB0.b = Game.resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(7, 512, 64, uvs);
            Projectile.presetB0.d = uvs;
            Projectile.presetB0.c = 3;
            Projectile.presetB0.e = 32.0F;
            Projectile.presetB0.k = 1500L;
            Projectile.presetB0.l = 2000;
            Projectile.presetB0.f = 330.0F;
            Projectile.presetB0.a = 38;
            Projectile.presetB0.g = 27.0F;
            Projectile.presetB0.h = 42.0F;
            Projectile.presetB0.j = 0.0F;
            Projectile.presetB0.i = 10.0F;
            Projectile.presetB0.m = 14.0F;
            Projectile.presetB0.n = Game.resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.presetB0.o = 128;
            Projectile.presetB0.p = 8;
            Projectile.presetB0.q = 32.0F;
            Projectile.presetB0.w = 0;
            Projectile.presetB0.r = Game.resources.ui.loadTexture(R.drawable.greyglow);
            Projectile.presetB0.s = 64.0F;
            Projectile.presetB0.t = 384;
            // For this preset, 1500 / 1000.0 × 330 = 495.
            Projectile.presetB0.u = Projectile.presetB0.k / 1000.0F * Projectile.presetB0.f;
        }

        w.D = Projectile.presetB0;
        w.d = Game.resources.ui.loadTexture(R.drawable.weapons_atlas);
        w.e = 512;
        w.f = 64;
        w.g = 23;
        w.h = 32.0F;
        w.o = 200;
        w.p = 100;
        w.i = 20.0F;
        w.n = 22.0F;
        w.q = true;
        w.r = 150;
        w.t = Game.resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
        w.u = 512;
        w.v = 64;
        w.w = 42;
        w.x = 3;
        w.y = 50;
        return w;
    }

    // Stores each entry's index in the bits above its low byte.
    public static void shiftIndexIntoHighBits(int[] codes) {
        // Precedence groups this as (i << 8) | codes[i], and the array is changed in place; an
        // empty array is left untouched. Example: {5, 7} becomes {5, 263}, since 1 << 8 is 256 and
        // 256 | 7 is 263. The index reads back with >> 8 and the old value with & 0xFF only while
        // each entry starts in 0..255. A larger or negative entry mixes its bits with the index.
        for(int i = 0; i < codes.length; ++i) {
            codes[i] = i << 8 | codes[i];
        }

    }

    /**
     * Builds the frigate, stores it in frigateShip3 and returns it. Like the other ship factories,
     * it needs Game.resources set up first.
     */
    public static SceneSettings createFrigateRunner() {
        SceneSettings ship = new SceneSettings();
        ship.a = 38;
        ship.b = 3687;
        ship.c = "F.E.R. Runner";
        GameContext rm = Game.resources;
        ship.d = rm.activity.getString(R.string.ship_class_label_frigate);
        ship.e = rm.activity.getString(R.string.ship_description_fer_frigate);
        ship.g = 600_000;
        ship.d0 = 2;
        ship.e0 = 3;
        ship.j = 1;
        ship.f = 2;
        ship.n = 80;
        ship.o = 30;
        ship.Q = rm.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.R = 0;
        ship.S = 128;
        ship.T = 4;
        ship.U = true;
        ship.p = 64;
        ship.q = rm.ui.loadTexture(R.drawable.ship_fer_frigaterunner);
        ship.s = rm.ui.loadTexture(R.drawable.ship_fer_frigaterunner_damage);
        ship.t = rm.ui.loadTexture(R.drawable.ship_fer_frigaterunner_shields);
        ship.a0 = 0;
        ship.k = new int[]{100, 100};
        ship.m = 0;
        ship.l = 0.0F;
        ship.v = 180.0F;
        ship.w = 160.0F;
        ship.x = 0.04F;
        ship.y = 75.0F;
        ship.z = 10.0F;
        ship.A = 50.0F;
        ship.B = 145.0F;
        ship.E = 12;
        ship.C = 37.0F;
        ship.F = 1850;
        ship.G = rm.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.H = 64;
        ship.I = 8;
        ship.J = 16.0F;
        ship.K = 2;
        ship.L = 0;
        ship.M = new int[]{64, 108, 0, 0, 64, 109, 6, 0};
        ship.V = new float[]{0.0F, -0.98F, 1.0F, 0.96000004F, 0.0F, -0.135F, -0.98F, 1.0F, 0.8F, 0.0F, 0.135F, -0.98F, 1.0F, 0.8F, 0.0F, -0.245F, -0.85F, 1.0F, 0.8F, 0.0F, 0.245F, -0.85F, 1.0F, 0.8F, 0.0F};
        ship.P = new float[]{0.0F, 30.0F, 12.0F, 0.0F, 15.0F, 15.0F, 0.0F, 0.0F, 15.0F, 0.0F, -20.0F, 46.0F};
        ship.W = new FleetLayout[1];
        FleetLayout cfg = new FleetLayout(3, R.string.ship_configuration_standard);
        // b here and X below are both empty arrays, so they exist with zero entries rather than
        // being null.
        cfg.b = new int[0];
        // Relies on the constructor having allocated d with at least two slots.
        cfg.d[1] = 10;
        ship.W[0] = cfg;
        ship.X = new float[0];
        ship.Y = 70.0F;
        ship.Z = 1.75F;
        frigateShip3 = ship;
        return ship;
    }

    /**
     * Builds the corvette, stores it in corvetteShip and returns it.
     */
    public static SceneSettings createCorvette() {
        SceneSettings ship = new SceneSettings();
        ship.a = 43;
        ship.b = 3;
        ship.c = "O.S.C. Corvette";
        GameContext rm = Game.resources;
        ship.d = rm.activity.getString(R.string.ship_class_label_corvette);
        ship.e = rm.activity.getString(R.string.ship_description_osc_corvette);
        ship.g = 160_000;
        ship.d0 = 4;
        ship.e0 = 1;
        ship.j = 0;
        ship.f = 1;
        ship.n = 30;
        ship.o = 35;
        ship.Q = rm.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ship.R = 128;
        ship.S = 128;
        ship.T = 4;
        ship.U = false;
        ship.p = 32;
        ship.q = rm.ui.loadTexture(R.drawable.ship_osc_corvette);
        ship.s = rm.ui.loadTexture(R.drawable.ship_osc_corvette_damage);
        ship.t = rm.ui.loadTexture(R.drawable.ship_osc_corvette_shields);
        ship.a0 = 0;
        ship.k = new int[]{70};
        ship.m = 0;
        ship.l = 1.0F;
        ship.v = 125.0F;
        ship.w = 40.0F;
        ship.x = 0.018F;
        ship.y = 100.0F;
        ship.z = 10.0F;
        ship.A = 40.0F;
        ship.B = 80.0F;
        ship.E = 4;
        ship.C = 25.0F;
        ship.F = 1600;
        ship.G = rm.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ship.H = 64;
        ship.I = 8;
        ship.J = 16.0F;
        ship.K = 0;
        ship.L = 0;
        ship.M = new int[]{64, 253, 0, 0, 64, 252, 0, 0};
        ship.V = new float[]{0.0F, -0.75F, 1.6F, 0.72F, 0.0F, -0.166F, -0.76F, 1.6F, 0.6F, 0.0F, 0.17F, -0.76F, 1.6F, 0.6F, 0.0F};
        ship.P = new float[]{0.0F, 0.0F, 16.0F};
        ship.W = new FleetLayout[1];
        // Unlike the other ships, this configuration is built with 1 rather than 3 as its first
        // argument. Its single b entry pairs with the one six-float group in X.
        FleetLayout cfg = new FleetLayout(1, R.string.ship_configuration_standard);
        cfg.b = new int[]{1};
        ship.W[0] = cfg;
        ship.X = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        ship.Y = 25.0F;
        ship.Z = 0.5F;
        corvetteShip = ship;
        return ship;
    }

    // ── Factory dispatcher ────────────────────────────────────────────────────

    // Each group of eight category ids is built by its own factory.
    public static Module createForCategory(int cat, int slot, float baseLevel) {
        // Integer division picks the group: cat 19 gives 19 / 8 = 2 and goes to createTorpedo,
        // while cat 56 and above gives 7 or more and returns null. Java truncates toward zero, so
        // cat -1 through -7 still land in case 0, whereas -8 gives -1 and null. The full cat is
        // forwarded, not just its group.
        switch(cat / 8) {
            case 0:
                return createSubsystem(cat, slot, baseLevel);
            case 1:
                return createEngineSubsystem(cat, slot, baseLevel);
            case 2:
                return createTorpedo(cat, slot, baseLevel);
            case 3:
                return createHullSubsystem(cat, slot, baseLevel);
            case 4:
                return createShieldSubsystem(cat, slot, baseLevel);
            case 5:
                return createThruster(cat, slot, baseLevel);
            case 6:
                return createPowerPlantSubsystem(cat, slot, baseLevel);
            default:
                // Callers must handle null for any id outside the seven groups.
                return null;
        }
    }
}
