/*
 * Builds ship, upgrade and weapon definitions for the game's catalog. The two ship factories fill
 * a fresh SceneSettings with identity, textures, hull, movement, weapon and layout data, store it
 * in a static field and return it. registerPredatorLauncher writes one Commodity into the shared
 * upgrades array. createTorpedoWeapon returns a new UnitStats whose ammunition spec is built once
 * and cached in Missile.missileTypeD. Every method reads strings and textures through
 * GameController.resources, so that object must be set before any of them runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Declared abstract and holding only static members, so it is never instantiated; its static
 * fields act as a process-wide registry filled by the factory methods below.
 */
public abstract class ShipCatalog {
    public static SceneSettings primaryShip;

    public static SceneSettings secondaryShip;

    public static float[] characterAtlas3Frame2Uvs, characterAtlas2Frame20Uvs;

    /**
     * Set by createDayship5Player and overwritten on every call, so it always refers to the most
     * recently built Hermes instance.
     */
    public static SceneSettings hermesShip;

    /**
     * Indexed by Commodity id; it is not allocated anywhere here, so it must already exist with
     * enough entries before registerPredatorLauncher runs.
     */
    public static ShopItem[] upgrades;

    public static ShopItem foodCommodity;

    /**
     * Set by createStandardDayship_1 and replaced on each call, like hermesShip.
     */
    public static SceneSettings dawnstarShip;

    public static TextStyle ambientTextures;

    /**
     * Each call creates a new SceneSettings and reloads its textures, then replaces dawnstarShip;
     * callers still holding an earlier result keep their own separate object.
     */
    public static SceneSettings createStandardDayship_1() {
        final SceneSettings result = new SceneSettings();

        final AppResources resources = GameController.resources;

        result.id = 11;
        result.modelNumber = 9;
        result.name = "Dawnstar";
        result.classLabel = resources.activity.getString(R.string.ship_class_label_general);
        result.description = resources.activity.getString(R.string.ship_description_dawnstar);
        result.price = 265000;
        result.requiredRank = 1;
        result.sizeClass = 2;
        result.width = 55;
        result.height = 35;

        result.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        result.exhaustAtlasOffset = 0;
        result.exhaustFrameSize = 128;
        result.exhaustFrameCount = 4;

        result.spriteSize = 32;
        result.texture = resources.ui.loadTexture(R.drawable.ship_independent_dawnstar);
        result.damageTexture = resources.ui.loadTexture(R.drawable.ship_independent_dawnstar_damage);
        result.shieldsTexture = resources.ui.loadTexture(R.drawable.ship_independent_dawnstar_shields);

        // one entry per point in mountPoints
        result.mountPointCount = 2;

        // The mountPointCount of 2 must agree with mountPoints below: 6 floats divided by 3 per
        // point gives 2.
        result.hullStrength = new int[]{30, 30};
        result.shieldStrength = 0;
        result.shieldRegen = 0f;

        result.cruiseSpeed = 60.0f;
        result.maxSpeed = 162.0f;
        result.turnRate = 0.035f;
        result.rotationSpeed = 82.0f;
        result.acceleration = 60.0f;
        result.boostAcceleration = 80.0f;
        result.brakeRate = 65.0f;

        result.aimAngle = 10;
        result.fireAngleRange = 50.0f;
        result.weaponRange = 1500;
        result.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        result.explosionFrameSize = 64;
        result.explosionFrameCount = 8;
        result.explosionScale = 12.0f;

        result.behaviourType = 0;
        result.ownerIndex = 0;

        result.portMarker = new int[]{32, 6, 0, -10};
        result.starboardMarker = new int[]{32, 7, 0, 10};
        // exhaust points, five values each
        result.exhaustPoints = new float[]{0.16f, -0.95f, 1.5f, 0.6f, 0, -0.16f, -0.95f, 1.5f, 0.6f, 0};

        // mount points, three values each
        result.mountPoints = new float[]{
            0, 12, 15,
            0, -12, 20
        };

        // Writing slotOverrides[4] and slotOverrides[1] relies on the FleetLayout constructor
        // having allocated slotOverrides, with at least five entries for the layout that writes
        // index 4; otherwise these lines throw.
        result.configurations = new FleetLayout[3];
        result.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
            // Two slot types, matching the two six-value rows in weaponMounts (12 / 6 = 2).
            result.configurations[0].slotTypes = new int[] {1, 1};
        result.configurations[1] = new FleetLayout(6, R.string.ship_configuration_standard);
            result.configurations[1].slotTypes = new int[] {1, 1};
            result.configurations[1].slotOverrides[4] = 37;
        result.configurations[2] = new FleetLayout(6, R.string.ship_configuration_standard);
            result.configurations[2].slotTypes = new int[] {1, 1};
            result.configurations[2].slotOverrides[1] = 10;

        // weapon mounts, six values each
        result.weaponMounts = new float[]{
            0, -6, -5, 0, 60, 180,
            0, 6, -5, 0, -60, 180
        };

        // enginePower and engineDelay are set last, but nothing here reads them, so the order of
        // assignments does not matter.
        result.enginePower = 50.0f;
        result.engineDelay = 1.25f;

        // The same reference is stored and returned, so changes made by the caller are seen
        // through dawnstarShip.
        dawnstarShip = result;
        return dawnstarShip;
    }

    /**
     * Same build-store-return pattern as the Dawnstar factory, writing hermesShip instead; the
     * strings and textures are read directly from GameController.resources on each line.
     */
    public static SceneSettings createDayship5Player() {
        SceneSettings ss = new SceneSettings();
        ss.id = 94;
        ss.modelNumber = 1335;
        ss.name = "Hermes";
        ss.classLabel = GameController.resources.activity.getString(R.string.ship_class_label_titanship);
        ss.description = GameController.resources.activity.getString(R.string.ship_description_player_titan2);

        ss.price = 5_200_000;
        ss.requiredRank = 2;
        ss.sizeClass = 6;

        ss.width = 410;
        ss.height = 178;

        ss.exhaustTexture = GameController.resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
        ss.exhaustAtlasOffset = 256;
        ss.exhaustFrameSize = 128;
        ss.exhaustFrameCount = 4;
        ss.exhaustFlipped = false;

        ss.spriteSize = 256;
        ss.texture = GameController.resources.ui.loadTexture(R.drawable.ship_player_titan2);

        ss.damageTexture = GameController.resources.ui.loadTexture(R.drawable.ship_player_titan2_damage);
        ss.shieldsTexture = GameController.resources.ui.loadTexture(R.drawable.ship_player_titan2_shields);

        // one entry per point in mountPoints
        ss.mountPointCount = 8;

        // Per the existing count comment, mountPoints below has 24 floats, or 8 triples, which
        // matches mountPointCount of 8; the hull array is a separate four-entry list.
        ss.hullStrength = new int[]{125, 175, 175, 175};
        ss.shieldStrength = 0;
        ss.shieldRegen = 3.0f;

        ss.cruiseSpeed = 750.0f;
        ss.maxSpeed = 1100.0f;

        ss.turnRate = 0.007f;
        ss.rotationSpeed = 28.0f;
        ss.acceleration = 650.0f;
        ss.boostAcceleration = 940.0f;
        ss.brakeRate = 35.0f;

        ss.aimAngle = 108;
        ss.fireAngleRange = 70.0f;
        ss.weaponRange = 3000;
        ss.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
        ss.explosionFrameSize = 64;
        ss.explosionFrameCount = 8;

        ss.explosionScale = 16.0f;

        ss.behaviourType = 5;
        // ownerIndex is -1 here and 0 for the Dawnstar; the value is copied as-is into the
        // settings.
        ss.ownerIndex = -1;

        // exhaust points, five values each
        ss.exhaustPoints = new float[]{
            -0.17f, -0.85f, 0.24f, 0.12f, 0,
             0.17f, -0.85f, 0.24f, 0.12f, 0,
            -0.13f, -0.85f, 0.24f, 0.12f, 0,
             0.13f, -0.85f, 0.24f, 0.12f, 0,
            -0.29f, -0.76f, 0.24f, 0.12f, 0,
             0.293f, -0.76f, 0.24f, 0.12f, 0,
            -0.2f, -0.84f, 0.24f, 0.12f, 0,
             0.2f, -0.84f, 0.24f, 0.12f, 0,
            -0.26f, -0.75f, 0.24f, 0.12f, 0,
             0.26f, -0.75f, 0.24f, 0.12f, 0,
            -0.225f, -0.76f, 0.24f, -0.12f, 0,
             0.225f, -0.76f, 0.24f, -0.12f, 0
        };

        // mount points, three values each
        ss.mountPoints = new float[]{
            0, 109, 65,   0, 45, 65,
            0, 5, 75,     0, -87, 85,
            87, -103, 12, -87, -103, 12,
            68, -30, 16, -68, -30, 16
        };

        // One layout only; its slotTypes has 21 entries (3+3+3+3+1+3+2+1+2), the same as the 21
        // six-value rows of weaponMounts (126 / 6).
        ss.configurations = new FleetLayout[1];
        ss.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
            ss.configurations[0].slotTypes = new int[] {
                9, 9, 9,
                9, 9, 9,
                11, 11, 11,
                11, 11, 11,
                11,
                33, 33, 33,
                33, 33,
                -1,
                63, 63
        };

        // weapon mounts, six values each
        ss.weaponMounts = new float[]{
            0, 35, 143, 0, -60, 240,
            0, -35, 143, 0, 60, 240,
            0, -61, -143, 0, 90, 210,
            0, 61, -143, 0, -90, 210,
            0, -37, -177, 0, 120, 240,
            0, 37, -177, 0, -120, 240,
            1, 32, 185, 0, -60, 180,
            1, -32, 185, 0, 60, 180,
            1, 0, 96, 0, 0, 180,
            1, -47, 25, 0, 60, 180,
            1, 47, 25, 0, -60, 180,
            1, -55, -101, 0, 60, 150,
            1, 55, -101, 0, -60, 150,
            2, 0, 163, 0, 0, 240,
            2, -39, 101, 0, 60, 180,
            2, 39, 101, 0, -60, 180,
            2, -49, -60, 0, 60, 150,
            2, 49, -60, 0, -60, 150,
            5, 0, 0, 0, 0, 210,
            4, 29, -115, -90, -90, 0,
            4, -29, -115, 90, 90, 0
        };

        ss.enginePower = 1100.0f;
        ss.engineDelay = 18.0f;

        hermesShip = ss;
        return hermesShip;
    }

    /**
     * Creates a new Commodity and stores it at upgrades[70], using the same number as its id. A
     * null upgrades array throws NullPointerException, and one with fewer than 71 entries throws
     * ArrayIndexOutOfBoundsException. Calling it again replaces the entry with a fresh object.
     */
    public static void registerPredatorLauncher() {
        final ShopItem upgrade = new ShopItem();

        final int index = 70;

        upgrade.id = index;
        upgrade.name = "Predator Launcher";
        upgrade.description = GameController.resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo10);
        upgrade.price = 64_000;
        upgrade.category = 60;

        // The icon shares the weapons atlas texture with the weapon built by createTorpedoWeapon;
        // only the UVs select a different frame.
        upgrade.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);

        // The 12-float array is passed to computeAtlasUvs and then kept as uvs, so that call must
        // write the coordinates into it; the torpedo code uses the same buffer size.
        final float[] uvFloats = new float[12];
        GameUtil.computeAtlasUvs(243, 512, 32, uvFloats);

        upgrade.uvs = uvFloats;
        upgrade.iconSize = 16;

        upgrade.quantity = 1;

        upgrades[index] = upgrade;
    }

    /**
     * Each call returns a new UnitStats, but all of them share one TorpedoSpec through
     * Missile.missileTypeD. The first call pays for loading every torpedo texture; later calls
     * reuse the cached spec.
     */
    public static UnitStats createTorpedoWeapon() {
        final UnitStats weapon = new UnitStats();

        // ************** TORPEDO ******************
        weapon.kind = 1;
        weapon.weaponType = 4;

        // the torpedo spec is shared and built only once
        if (Missile.missileTypeD == null) {
            final TorpedoSpec me = new TorpedoSpec();

            me.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
            final float[] torpedoUvs = new float[12];
            GameUtil.computeAtlasUvs(0, 512, 32, torpedoUvs);
            me.uvs = torpedoUvs;
            // Held in a local so that speed and the derived range below are computed from one
            // value and cannot drift apart.
            final float speed2 = 150.0f;

            me.lifetimeMs = 10_000;
            me.speed = speed2;

            me.damage = 60;

            me.guidanceType = 1;
            me.turnSpeed = 90.0f;
            me.acceleration = 140.0f;
            me.trailLength = 5.0f;
            me.trailWidth = 5.0f;
            me.radius = 16.0f;

            me.explosionTexture = GameController.resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
            me.explosionAtlasOffset = 256;
            me.explosionFrameCount = 8;
            me.explosionSize = 48;

            // coreDamage of 4000 is set alongside the direct damage of 60; both are plain values
            // stored on the spec.
            me.coreDamage = 4000;

            me.shockwaveTexture = GameController.resources.ui.loadTexture(R.drawable.test_big_blue_explosion2_170);
            me.shockwaveSize = 100;

            me.glowTexture = GameController.resources.ui.loadTexture(R.drawable.blueglow);
            me.glowFrameCount = 1;
            me.glowSize = 256;

            me.ringTexture = GameController.resources.ui.loadTexture(R.drawable.bluering);

            me.overloadTexture = GameController.resources.ui.loadTexture(R.drawable.core_overload);

            me.overlayTexture = GameController.resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);

            final float[] torpedoShineUvs = new float[12];
            GameUtil.computeAtlasUvs(8, 512, 64, torpedoShineUvs);
            me.shineUvs = torpedoShineUvs;

            final float[] torpedoRingUvs = new float[12];
            GameUtil.computeAtlasUvs(9, 512, 64, torpedoRingUvs);
            me.ringUvs = torpedoRingUvs;

            me.overlayScale = 0.1f;
            me.overlayRotationSpeed = -1.3f;

            me.homing = true;
            me.hitRadius = 18.0f;
            // distance covered over the whole lifetime
            me.range = me.lifetimeMs / 1_000f * speed2;
            me.salvoSize = 3;
            me.iconIndex = 39;
            me.armingDelayMs = 2500L;
            me.explosionLayers = 3;

            // The cache is published only after every field is set, so a later null check on the
            // same thread never sees a half-filled spec.
            Missile.missileTypeD = me;
        }
        // All torpedo weapons reference the same spec object, so changing a field on weapon.ammo
        // changes it for every torpedo weapon built.
        weapon.ammo = Missile.missileTypeD;

        // Unlike the ammo spec, this texture is loaded again on every call.
        weapon.texture = GameController.resources.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasSize = 512;
        weapon.frameSize = 32;

        // Written as a product: 15 * 15 gives frame index 225.
        weapon.frameIndex = 15 * 15;
        weapon.iconScale = 16.0f;

        return weapon;
    }

}
