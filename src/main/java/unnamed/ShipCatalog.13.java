/*
 * Builds the game's catalog data in code: one carrier, one escort-class hull, one strike craft,
 * one weapon and one torpedo commodity, each filled field by field with text and textures fetched
 * through Game.resources. Game.resources must therefore be set up before any factory runs, or the
 * first resource lookup fails. The carrier and Sovereign factories also publish their result in a
 * static field, and the torpedo factory's only result is its slot in the upgrades array, which
 * must already be allocated. Weapons share one projectile DrawState that the first createWeapon
 * call builds. fillStats stands apart and copies looked-up values into a ship's AI entries.
 */
package unnamed;

import java.util.ArrayList;

import com.jaltenex.spacerpg4.R;

/**
 * Static factories for ship classes, weapons and commodities, together with
 * the shared instances they fill.
 */
public abstract class ShipCatalog
{
    /** Builds the T.A. Battlecarrier ship class and stores it in {@link #carrierDesign}. */
    public static SceneSettings createCarrier()
    {
    	// A fresh ShipClass on every call, so calling this twice replaces carrierDesign with a new
    	// instance and runs every resource lookup again.
    	SceneSettings sc = new SceneSettings();
    	sc.id = 90;
    	sc.catalogNumber = 1097;
    	sc.name = "T.A. Battlecarrier";
    	GameResources resources = Game.resources;
    	sc.classLabel = resources.activity.getString(R.string.ship_class_label_carrier);
    	sc.description = resources.activity.getString(R.string.ship_description_ta_battleshipcarrier);
    	sc.price = 2275000;
    	sc.launchBays = 3;
    	sc.fightersPerBay = 5;
    	sc.midTurretCount = 2;
    	sc.hardpointCount = 5;
    	sc.baseHull = 200;
    	sc.baseShield = 140;
    	sc.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
    	sc.exhaustFrameOffset = 384;
    	sc.exhaustTileSize = 128;
    	sc.exhaustFrames = 4;
    	sc.exhaustAnimated = true;
    	sc.spriteSize = 128;
    	sc.texture = resources.ui.loadTexture(R.drawable.ship_ta_battleship_carrier);
    	sc.damageTexture = resources.ui.loadTexture(R.drawable.ship_ta_battleship_damage);
    	sc.shieldTexture = resources.ui.loadTexture(R.drawable.ship_ta_battleship_shields);
    	sc.faction = 0;
    	sc.armorValues = (new int[] {80, 100, 100, 100});
    	sc.armorType = (0);
    	sc.hullRegenAmount = (2);
    	sc.maxSpeed = (500);
    	sc.boostSpeed = (750);
    	sc.turnRate = (0.007f);
    	sc.bankAmount = (31);
    	sc.cargoCapacity = (100);
    	sc.acceleration = (550);
    	sc.collisionRadius = (34);
    	sc.crewCount = (30);
    	sc.shieldRegen = (60);
    	sc.explosionDuration = 3000;
    	sc.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
    	sc.explosionTileSize = 256;
    	sc.explosionFrames = 8;
    	sc.explosionScale = 16;
    	sc.explosionCount = 5;
    	sc.explosionFrameOffset = 0;

    	// This array and missileSlotPositions hold four ints here, while the Sovereign's
    	// midTurretPositions holds two, so code reading them must respect each array's own length.
    	sc.weaponPositions = (new int[] {128, 38, -40, 30});
    	sc.missileSlotPositions = (new int[] {128, 39, 40, -40});
    	sc.midTurretPositions = (new int[] {64, 114, 64, 115});

    	// Nine records of five floats each (9 x 5 = 45). Only the first two values differ between
    	// records; the last three are always 0.45, 0.25 and 0. Records come in pairs whose first
    	// values have opposite signs, such as 0.253 and -0.253, except for the middle record at
    	// index 30, whose first value is 0.
    	sc.thrusterPositions = new float[45];
    	sc.thrusterPositions[0] = -0.31f;
    	sc.thrusterPositions[1] = -0.72f;
    	sc.thrusterPositions[2] = 0.45f;
    	sc.thrusterPositions[3] = 0.25f;
    	sc.thrusterPositions[4] = 0f;
    	sc.thrusterPositions[5] = 0.313f;
    	sc.thrusterPositions[6] = -0.72f;
    	sc.thrusterPositions[7] = 0.45f;
    	sc.thrusterPositions[8] = 0.25f;
    	sc.thrusterPositions[9] = 0f;

    	sc.thrusterPositions[10] = 0.253f;
    	sc.thrusterPositions[11] = -0.75f;
    	sc.thrusterPositions[12] = 0.45f;
    	sc.thrusterPositions[13] = 0.25f;
    	sc.thrusterPositions[14] = 0f;
    	sc.thrusterPositions[15] = -0.253f;
    	sc.thrusterPositions[16] = -0.75f;
    	sc.thrusterPositions[17] = 0.45f;
    	sc.thrusterPositions[18] = 0.25f;
    	sc.thrusterPositions[19] = 0f;

    	sc.thrusterPositions[20] = 0.193f;
    	sc.thrusterPositions[21] = -0.75f;
    	sc.thrusterPositions[22] = 0.45f;
    	sc.thrusterPositions[23] = 0.25f;
    	sc.thrusterPositions[24] = 0f;
    	sc.thrusterPositions[25] = -0.193f;
    	sc.thrusterPositions[26] = -0.75f;
    	sc.thrusterPositions[27] = 0.45f;
    	sc.thrusterPositions[28] = 0.25f;
    	sc.thrusterPositions[29] = 0f;

    	sc.thrusterPositions[30] = 0f;
    	sc.thrusterPositions[31] = -0.65f;
    	sc.thrusterPositions[32] = 0.45f;
    	sc.thrusterPositions[33] = 0.25f;
    	sc.thrusterPositions[34] = 0f;
    	sc.thrusterPositions[35] = 0.06f;
    	sc.thrusterPositions[36] = -0.65f;
    	sc.thrusterPositions[37] = 0.45f;
    	sc.thrusterPositions[38] = 0.25f;
    	sc.thrusterPositions[39] = 0f;
    	sc.thrusterPositions[40] = -0.06f;
    	sc.thrusterPositions[41] = -0.65f;
    	sc.thrusterPositions[42] = 0.45f;
    	sc.thrusterPositions[43] = 0.25f;
    	sc.thrusterPositions[44] = 0f;

    	// Eight triples (24 floats). Each pair of triples with opposite-signed first values, such
    	// as (27, 38, 32) and (-27, 38, 32), sits on either side of the ship, and the last two
    	// triples have first value 0.
    	sc.damagePoints = new float[] {27, 38, 32, -27, 38, 32, 27, 0, 40, -27, 0, 40, 27, -45, 36, -27, -45, 36, 0, 40, 45, 0, -40, 45};

    	// The first FleetLayout constructor argument, 3, equals the number of layouts in this
    	// array; the Sovereign passes 6 for its six layouts and the bomber passes 1.
    	sc.configurations = new FleetLayout[3];
    	sc.configurations[0] = new FleetLayout(3, R.string.ship_configuration_carrier);
    	// Every carrier layout lists 14 positions and a queue of three entries, drawn only from
    	// 221 and 222.
    	sc.configurations[0].positions = new int[] {9, 9, 9, 9, 9, 9, 20, 20, 20, 20, 36, 36, 61, 61};
    	sc.configurations[0].queue = new int[] {221, 221, 222};

    	sc.configurations[1] = new FleetLayout(3, R.string.ship_configuration_carrier);
    	sc.configurations[1].positions = new int[] {9, 9, 4, 4, 9, 9, 18, 18, 20, 20, 36, 36, 64, 64};
    	// slotTargets is written by index without being allocated here, so the FleetLayout
    	// constructor must already supply an array with at least seven entries, or this line
    	// throws.
    	sc.configurations[1].slotTargets[6] = 52;
    	sc.configurations[1].queue = new int[] {221, 222, 222};

    	sc.configurations[2] = new FleetLayout(3, R.string.ship_configuration_carrier);
    	sc.configurations[2].positions = new int[] {9, 9, 9, 9, 9, 9, 18, 18, 18, 18, 38, 38, 61, 61};
    	sc.configurations[2].slotTargets[6] = 52;
    	sc.configurations[2].slotTargets[4] = 37;
    	sc.configurations[2].queue = new int[] {222, 222, 222};

    	// Fourteen groups of six floats (14 x 6 = 84), ordered by their first value: six groups
    	// start with 0, four with 1, two with 2 and two with 4. Groups mostly come in pairs whose
    	// second values are mirrored, for example 15 and -15, or 44 and -44.
    	sc.turretMounts = new float[84];
    	sc.turretMounts[0] = 0f;
    	sc.turretMounts[1] = 15f;
    	sc.turretMounts[2] = 75f;
    	sc.turretMounts[3] = 0;
    	sc.turretMounts[4] = 0;
    	sc.turretMounts[5] = 240f;

    	sc.turretMounts[6] = 0f;
    	sc.turretMounts[7] = -15f;
    	sc.turretMounts[8] = 75f;
    	sc.turretMounts[9] = 0;
    	sc.turretMounts[10] = 0;
    	sc.turretMounts[11] = 240f;

    	sc.turretMounts[12] = 0f;
    	sc.turretMounts[13] = 44f;
    	sc.turretMounts[14] = 25f;
    	sc.turretMounts[15] = 0;
    	sc.turretMounts[16] = -60f;
    	sc.turretMounts[17] = 240f;

    	sc.turretMounts[18] = 0f;
    	sc.turretMounts[19] = -44f;
    	sc.turretMounts[20] = 25f;
    	sc.turretMounts[21] = 0;
    	sc.turretMounts[22] = 60f;
    	sc.turretMounts[23] = 240f;

    	sc.turretMounts[24] = 0f;
    	sc.turretMounts[25] = 15f;
    	sc.turretMounts[26] = -72f;
    	sc.turretMounts[27] = -180f;
    	sc.turretMounts[28] = -180f;
    	sc.turretMounts[29] = 240f;

    	sc.turretMounts[30] = 0f;
    	sc.turretMounts[31] = -15f;
    	sc.turretMounts[32] = -72f;
    	sc.turretMounts[33] = 180f;
    	sc.turretMounts[34] = 180f;
    	sc.turretMounts[35] = 240f;

    	sc.turretMounts[36] = 1f;
    	sc.turretMounts[37] = 24f;
    	sc.turretMounts[38] = 40f;
    	sc.turretMounts[39] = 0;
    	sc.turretMounts[40] = 0;
    	sc.turretMounts[41] = 240f;

    	sc.turretMounts[42] = 1f;
    	sc.turretMounts[43] = -24f;
    	sc.turretMounts[44] = 40f;
    	sc.turretMounts[45] = 0;
    	sc.turretMounts[46] = 0;
    	sc.turretMounts[47] = 240f;

    	sc.turretMounts[48] = 1f;
    	sc.turretMounts[49] = 39f;
    	sc.turretMounts[50] = 62f;
    	sc.turretMounts[51] = 0;
    	sc.turretMounts[52] = 0;
    	sc.turretMounts[53] = 240f;

    	sc.turretMounts[54] = 1f;
    	sc.turretMounts[55] = -39f;
    	sc.turretMounts[56] = 62f;
    	sc.turretMounts[57] = 0;
    	sc.turretMounts[58] = 0;
    	sc.turretMounts[59] = 240f;

    	sc.turretMounts[60] = 2f;
    	sc.turretMounts[61] = 30f;
    	sc.turretMounts[62] = -10f;
    	sc.turretMounts[63] = 0;
    	sc.turretMounts[64] = 0;
    	sc.turretMounts[65] = 240f;

    	sc.turretMounts[66] = 2f;
    	sc.turretMounts[67] = -30f;
    	sc.turretMounts[68] = -10f;
    	sc.turretMounts[69] = 0;
    	sc.turretMounts[70] = 0;
    	sc.turretMounts[71] = 240f;

    	sc.turretMounts[72] = 4f;
    	sc.turretMounts[73] = -27f;
    	sc.turretMounts[74] = -60f;
    	sc.turretMounts[75] = 90f;
    	sc.turretMounts[76] = 90f;
    	// pad
    	sc.turretMounts[78] = 4f;
    	// Index 77 is never written and keeps Java's default 0f, so the group starting at 72 ends
    	// in 0 just like its mirrored partner, which ends with the 0 at index 83.
    	sc.turretMounts[79] = 27f;
    	sc.turretMounts[80] = -60f;
    	sc.turretMounts[81] = -90f;
    	sc.turretMounts[82] = -90f;
    	sc.turretMounts[83] = 0f;

    	// This value is 500 here, 300 for the Sovereign and 20 for the bomber.
    	sc.sensorRange = 500;
    	sc.mass = 10.5f;

        // Published before returning, so later readers of carrierDesign see this fully filled
        // instance; the field stays null until this factory has run once.
        carrierDesign = sc;
        return sc;
    }

    // Builds a weapon; its projectile preset is shared and only created on first use.
    public static Weapon createWeapon()
    {
	    // Each call makes a new Weapon with identical values; only the projectile preset is shared
	    // between calls.
	    Weapon w = new Weapon();
	    w.id = 0;
	    w.kind = 2;
	    GameResources resources = Game.resources;

	    // The check-then-build means every Weapon from this factory holds the same DrawState
	    // object, so a change made through one weapon's projectilePreset shows up in all of them.
	    if(Projectile.sharedPreset == null)
	    {
		    DrawState p = new DrawState();
		    // The preset is stored in the shared field before its fields are filled. Within this
		    // single call that order has no effect, because nothing reads the preset until it is
		    // assigned to the weapon below.
		    Projectile.sharedPreset = p;
		    p.texture = resources.ui.loadTexture(R.drawable.weapons_projectile_atlas);
		    p.vertices = new float[12];
		    // Fills the twelve-float vertices array in place. The torpedo and the bomber use the
		    // same call shape to fill their own twelve-float textureUvs arrays.
		    OpenGL.fillTileUvsRows(64, 512, 32, p.vertices);
		    p.renderMode = 3;
		    p.spriteSize = 16;
		    p.lifetimeMs = 1500;
		    p.fadeMs = 200;
		    p.speed = 300;
		    p.frameIndex = 40;
		    p.velX = 4;
		    p.trailLength = 2f;
		    p.alpha = 0;
            p.rotation = 0;
            p.scale = 0.8f;
            p.target = resources.ui.loadTexture(R.drawable.explosion_effect_atlas);
            p.hits = 0;
            p.frames = 8;
            p.depth = 16;
            p.overlay = resources.ui.loadTexture(R.drawable.greyglow);
            p.size = 38;
            p.tint = 0;
            // distance covered over the projectile's lifetime
            p.range = p.lifetimeMs / 1000.0F * p.speed;
	    }
	    // Also set when the preset already existed, so the second and later weapons get the shared
	    // instance and do not build a new one.
	    w.projectilePreset = Projectile.sharedPreset;

	    // This texture load is outside the null check, so it runs on every call, unlike the
	    // projectile textures above.
	    w.atlasTexture = resources.ui.loadTexture(R.drawable.weapons_atlas);
	    w.atlasSize = 512;
	    w.tileSize = 64;
	    w.frameIndex = 25;
	    w.spriteSize = 32;
	    w.damage = 100;
	    w.shieldDamage = 50;
	    w.muzzleOffset = 36;
	    w.turnSpeed = 22;
	    w.burstCount = 2;
	    w.slotSize = 1;

	    w.isBeam = false;

	    // hasLargeFx is set to true together with its atlas, tile, frame and duration values, so
	    // the large effect has all its data from the start.
	    w.hasLargeFx = true;
	    w.largeFxTexture = resources.ui.loadTexture(R.drawable.weapons_largefx_atlas);
	    w.largeFxAtlasSize = 512;
	    w.largeFxTileSize = 64;
	    w.largeFxFrame = 48;
	    w.largeFxFrames = 2;
	    w.largeFxDuration = 100;
	    return w;
    }

    /**
     * Needs ship.ai and its entries array to be non-null; the raw list is passed unchanged to
     * findEntryValue for every lookup.
     */
    public static void fillStats(ArrayList list, ShipEntity ship)
    {
	    // Entry 0 is skipped; at most entries 1 to 19 are filled.
	    for(int i=1;i<ship.ai.entries.length && i < 20;++i)
		    ship.ai.entries[i] = findEntryValue(list, i+80, -1);
    }

    /**
     * Returns nothing; the new commodity can be reached only through upgrades[87] once this has
     * run.
     */
    public static void createTorpedo()
    {
	    // The id 87 matches the array index used at the end, so upgrades is indexed by commodity
	    // id.
	    ShopItem nm = new ShopItem();
	    nm.id = 87;
	    nm.name = "Storm Torpedo";
	    GameResources resources = Game.resources;
	    nm.description = resources.activity.getString(R.string.ui_planet_commerce_item_description_torpedo7_ammo);
	    nm.price = 3500;
	    nm.category = 3;
	    nm.texture = resources.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
	    nm.textureUvs = new float[12];
	    // Fills the twelve-float textureUvs array in place, using the same call shape as the
	    // projectile preset, with arguments 6, 512 and 32.
	    OpenGL.fillTileUvsRows(6, 512, 32, nm.textureUvs);

	    nm.iconSize = 16;
	    nm.rarity = 2;

	    // upgrades must already be allocated with at least 88 slots; otherwise this line throws,
	    // and a null array throws as well. Running this again replaces any commodity already at
	    // index 87.
	    upgrades[87] = nm;
    }

    /** Builds the Sovereign ship class and stores it in {@link #escortDesign}. */
    public static SceneSettings createSovereign()
    {
    	// Unlike the carrier, this factory never sets launchBays, fightersPerBay or
    	// exhaustAnimated, so those keep whatever value a new ShipClass starts with.
    	SceneSettings sc = new SceneSettings();
    	sc.id = 26;
    	sc.catalogNumber = 193;
    	sc.name = "Sovereign";
    	GameResources resources = Game.resources;
    	sc.classLabel = resources.activity.getString(R.string.ship_class_label_grandexplorer);
    	sc.description = resources.activity.getString(R.string.ship_description_sovereign);
    	sc.price = 1600000;
    	sc.midTurretCount = 2;
    	sc.hardpointCount = 5;
    	sc.baseHull = 200;
    	sc.baseShield = 80;
    	sc.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
    	sc.exhaustFrameOffset = 0;
    	sc.exhaustTileSize = 128;
    	sc.exhaustFrames = 4;
    	sc.spriteSize = 128;
    	sc.texture = resources.ui.loadTexture(R.drawable.ship_independent_sovereign);
    	sc.damageTexture = resources.ui.loadTexture(R.drawable.ship_independent_sovereign_damage);
    	sc.shieldTexture = resources.ui.loadTexture(R.drawable.ship_independent_sovereign_shields);
    	sc.faction = 6;
    	sc.armorValues = (new int[] {100, 200, 200, 200});
    	sc.armorType = (0);
    	sc.hullRegenAmount = (2);
    	sc.maxSpeed = (425);
    	sc.boostSpeed = (550);
    	sc.turnRate = (0.006f);
    	sc.bankAmount = (30);
    	sc.cargoCapacity = (500);
    	sc.acceleration = (370);
    	sc.collisionRadius = (35);
    	sc.crewCount = (110);
    	sc.shieldRegen = (50);
    	sc.explosionDuration = 3000;
    	sc.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
    	sc.explosionTileSize = 64;
    	sc.explosionFrames = 8;
    	sc.explosionScale = 16;
    	sc.explosionCount = 4;
    	sc.explosionFrameOffset = 0;

    	sc.weaponPositions = (new int[] {128, 8, 0, -80});
    	sc.missileSlotPositions = (new int[] {128, 24, 0, 70});
    	sc.midTurretPositions = (new int[] {128, 9});

    	// Eight records of five floats (8 x 5 = 40). As on the carrier, only the first two values
    	// vary, and each pair has opposite-signed first values. The shared trailing values here
    	// are 0.50, 0.25 and 0.
    	sc.thrusterPositions = new float[40];
    	sc.thrusterPositions[0] = -0.22f;
    	sc.thrusterPositions[1] = -1.05f;
    	sc.thrusterPositions[2] = 0.50f;
    	sc.thrusterPositions[3] = 0.25f;
    	sc.thrusterPositions[4] = 0f;
    	sc.thrusterPositions[5] = 0.23f;
    	sc.thrusterPositions[6] = -1.05f;
    	sc.thrusterPositions[7] = 0.50f;
    	sc.thrusterPositions[8] = 0.25f;
    	sc.thrusterPositions[9] = 0f;

    	sc.thrusterPositions[10] = -0.144f;
    	sc.thrusterPositions[11] = -1.1f;
    	sc.thrusterPositions[12] = 0.50f;
    	sc.thrusterPositions[13] = 0.25f;
    	sc.thrusterPositions[14] = 0f;
    	sc.thrusterPositions[15] = 0.154f;
    	sc.thrusterPositions[16] = -1.1f;
    	sc.thrusterPositions[17] = 0.50f;
    	sc.thrusterPositions[18] = 0.25f;
    	sc.thrusterPositions[19] = 0f;

    	sc.thrusterPositions[20] = -0.092f;
    	sc.thrusterPositions[21] = -1.1f;
    	sc.thrusterPositions[22] = 0.50f;
    	sc.thrusterPositions[23] = 0.25f;
    	sc.thrusterPositions[24] = 0f;
    	sc.thrusterPositions[25] = 0.103f;
    	sc.thrusterPositions[26] = -1.1f;
    	sc.thrusterPositions[27] = 0.50f;
    	sc.thrusterPositions[28] = 0.25f;
    	sc.thrusterPositions[29] = 0f;

    	sc.thrusterPositions[30] = -0.04f;
    	sc.thrusterPositions[31] = -1.05f;
    	sc.thrusterPositions[32] = 0.50f;
    	sc.thrusterPositions[33] = 0.25f;
    	sc.thrusterPositions[34] = 0f;
    	sc.thrusterPositions[35] = 0.048f;
    	sc.thrusterPositions[36] = -1.05f;
    	sc.thrusterPositions[37] = 0.50f;
    	sc.thrusterPositions[38] = 0.25f;
    	sc.thrusterPositions[39] = 0f;

    	// Seven triples (7 x 3 = 21), all with first value 0, with second values stepping from 80
    	// down to -80.
    	sc.damagePoints = new float[] {0, 80, 35, 0, 50, 40, 0, 25, 40, 0, 0, 40, 0, -25, 40, 0, -50, 40, 0, -80, 50};

    	// All six layouts share the same label and each lists 12 positions. None of them sets a
    	// queue or writes slotTargets, so those keep the values the FleetLayout constructor gives
    	// them.
    	sc.configurations = new FleetLayout[6];
    	sc.configurations[0] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[0].positions = new int[] {1, 1, 9, 9, 9, 9, 16, 16, 16, 33, 68, 68};

    	sc.configurations[1] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[1].positions = new int[] {3, 3, 3, 3, 9, 9, 22, 22, 22, 34, 69, 69};

    	sc.configurations[2] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[2].positions = new int[] {4, 4, 9, 9, 9, 9, 18, 18, 18, 35, 61, 61};

    	sc.configurations[3] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[3].positions = new int[] {4, 4, 4, 4, 9, 9, 17, 17, 17, 36, 69, 69};

    	sc.configurations[4] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[4].positions = new int[] {1, 1, 9, 9, 9, 9, 13, 13, 13, 37, 63, 63};

    	sc.configurations[5] = new FleetLayout(6, R.string.ship_configuration_standard);
    	sc.configurations[5].positions = new int[] {9, 9, 9, 9, 9, 9, 14, 14, 14, 38, 72, 72};

    	// Twelve groups of six (12 x 6 = 72): six start with 0, three with 1, one with 2 and two
    	// with 4. The last two groups, at 60 and 66, are both written in full, so no index is left
    	// at its default.
    	sc.turretMounts = new float[72];
    	sc.turretMounts[0] = 0f;
    	sc.turretMounts[1] = 20f;
    	sc.turretMounts[2] = 94f;
    	sc.turretMounts[3] = 0;
    	sc.turretMounts[4] = -30f;
    	sc.turretMounts[5] = 240f;

    	sc.turretMounts[6] = 0f;
    	sc.turretMounts[7] = -20f;
    	sc.turretMounts[8] = 94f;
    	sc.turretMounts[9] = 0;
    	sc.turretMounts[10] = 30f;
    	sc.turretMounts[11] = 240f;

    	sc.turretMounts[12] = 0f;
    	sc.turretMounts[13] = 38f;
    	sc.turretMounts[14] = -28f;
    	sc.turretMounts[15] = 0;
    	sc.turretMounts[16] = -90f;
    	sc.turretMounts[17] = 210f;

    	sc.turretMounts[18] = 0f;
    	sc.turretMounts[19] = -38f;
    	sc.turretMounts[20] = -28f;
    	sc.turretMounts[21] = 0;
    	sc.turretMounts[22] = 90f;
    	sc.turretMounts[23] = 210f;

    	sc.turretMounts[24] = 0f;
    	sc.turretMounts[25] = 26f;
    	sc.turretMounts[26] = -110f;
    	sc.turretMounts[27] = 0;
    	sc.turretMounts[28] = -120f;
    	sc.turretMounts[29] = 240f;

    	sc.turretMounts[30] = 0f;
    	sc.turretMounts[31] = -26f;
    	sc.turretMounts[32] = -110f;
    	sc.turretMounts[33] = 0;
    	sc.turretMounts[34] = 120f;
    	sc.turretMounts[35] = 240f;

    	sc.turretMounts[36] = 1f;
    	sc.turretMounts[37] = 0f;
    	sc.turretMounts[38] = 78f;
    	sc.turretMounts[39] = 0;
    	sc.turretMounts[40] = 0f;
    	sc.turretMounts[41] = 210f;

    	sc.turretMounts[42] = 1f;
    	sc.turretMounts[43] = 27f;
    	sc.turretMounts[44] = 20f;
    	sc.turretMounts[45] = 0;
    	sc.turretMounts[46] = -90f;
    	sc.turretMounts[47] = 240f;

    	sc.turretMounts[48] = 1f;
    	sc.turretMounts[49] = -27f;
    	sc.turretMounts[50] = 20f;
    	sc.turretMounts[51] = 0;
    	sc.turretMounts[52] = 90f;
    	sc.turretMounts[53] = 240f;

    	sc.turretMounts[54] = 2f;
    	sc.turretMounts[55] = 0f;
    	sc.turretMounts[56] = -40f;
    	sc.turretMounts[57] = 0;
    	sc.turretMounts[58] = 0;
    	sc.turretMounts[59] = 210f;

    	sc.turretMounts[60] = 4f;
    	sc.turretMounts[61] = 30f;
    	sc.turretMounts[62] = -80f;
    	sc.turretMounts[63] = -90f;
    	sc.turretMounts[64] = -90f;
    	sc.turretMounts[65] = 0f;
    	sc.turretMounts[66] = 4f;
    	sc.turretMounts[67] = -30f;
    	sc.turretMounts[68] = -80f;
    	sc.turretMounts[69] = 90f;
    	sc.turretMounts[70] = 90f;
    	sc.turretMounts[71] = 0f;

    	sc.sensorRange = 300;
    	sc.mass = 6f;

        // The instance goes into escortDesign even though its catalog name is "Sovereign"; code
        // that reads escortDesign gets this class once this factory has run.
        escortDesign = sc;
        return sc;
    }

    /** Builds the T.A. Bomber strike craft class. */
    public static SceneSettings createBomber()
    {
    	// Unlike the other two ship factories, this result is stored in no static field here, so
    	// the caller must keep the returned instance.
    	SceneSettings sc = new SceneSettings();
    	sc.id = 83;
    	sc.catalogNumber = 3;
    	sc.name = "T.A. Bomber";
    	GameResources resources = Game.resources;
    	sc.classLabel = resources.activity.getString(R.string.ship_class_label_strikecraft);
    	sc.description = resources.activity.getString(R.string.ship_description_strikecraft);
    	sc.price = 25000;
    	sc.isSmallUnit = true;
    	sc.midTurretCount = 0;
    	sc.hardpointCount = 0;
    	sc.baseHull = 25;
    	sc.baseShield = 20;
    	sc.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
    	sc.exhaustFrameOffset = 384;
    	sc.exhaustTileSize = 128;
    	sc.exhaustFrames = 4;
    	sc.spriteSize = 16;
    	sc.texture = resources.ui.loadTexture(R.drawable.ship_bomber_atlas);
    	// This is the only ship class here with textureUvs, because its texture is an atlas cut by
    	// the following fill call; the two large hulls use whole textures.
    	sc.textureUvs = new float[12];
    	OpenGL.fillTileUvsRows(4, 128, 32, sc.textureUvs);
    	// damageTexture is explicitly null and no weaponPositions, missileSlotPositions or
    	// midTurretPositions are set, which agrees with the zero hardpoint and mid-turret counts
    	// above.
    	sc.damageTexture = null;
    	sc.shieldTexture = resources.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
    	sc.faction = 0;
    	sc.armorValues = (new int[] {0});
    	sc.armorType = (0);
    	sc.hullRegenAmount = (0);
    	sc.maxSpeed = (30);
    	sc.boostSpeed = (0);
    	sc.turnRate = (0.04f);
    	sc.bankAmount = (90);
    	sc.cargoCapacity = (0);
    	sc.acceleration = (10);
    	sc.collisionRadius = (75);
    	sc.crewCount = (0);
    	sc.shieldRegen = (0);
    	sc.explosionDuration = 1000;
    	sc.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
    	sc.explosionTileSize = 64;
    	sc.explosionFrames = 8;
    	sc.explosionScale = 8;
    	sc.explosionCount = 1;

    	// A single five-float thruster record, laid out like each of the large hulls' records.
    	sc.thrusterPositions = new float[5];
    	sc.thrusterPositions[0] = 0f;
    	sc.thrusterPositions[1] = -1.0f;
    	sc.thrusterPositions[2] = 2.8f;
    	sc.thrusterPositions[3] = 1.2f;
    	sc.thrusterPositions[4] = 0f;

    	// A single triple, against eight for the carrier and seven for the Sovereign.
    	sc.damagePoints = new float[] {0, 0, 14};
    	sc.configurations = new FleetLayout[1];
    	sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
    	sc.configurations[0].positions = new int[] {77};

    	// One six-float group whose first value is 4 and whose other values are all 0.
    	sc.turretMounts = new float[6];
    	sc.turretMounts[0] = 4f;
    	sc.turretMounts[1] = 0f;
    	sc.turretMounts[2] = 0f;
    	sc.turretMounts[3] = 0f;
    	sc.turretMounts[4] = 0f;
    	sc.turretMounts[5] = 0f;

    	sc.sensorRange = 20;
    	sc.mass = 2f;

        return sc;
    }

    /**
     * None of these four commodities is assigned in this file; each stays null until other code
     * sets it.
     */
    public static ShopItem hangarUpgrade;
    public static ShopItem armorUpgrade;
    public static ShopItem alienMetalItem;
    public static ShopItem foodCommodity;

    /**
     * Indexed by commodity id, as createTorpedo shows by storing id 87 at index 87; the array
     * itself is never allocated here.
     */
    public static ShopItem[] upgrades;

	/**
	 * Of these ship class fields, only carrierDesign and escortDesign are set in this file, by
	 * createCarrier and createSovereign.
	 */
	public static SceneSettings bomberDesign;
	public static SceneSettings carrierDesign;
	public static SceneSettings princepsShipSlot;
	public static SceneSettings escortDesign;
	/**
	 * These three texture fields are declared here but never assigned in this file.
	 */
	public static ProcTexture ambientTextures;
	public static ProcTexture characterAtlas2Frame54Sprite;
	public static ProcTexture characterAtlas3Frame11Sprite;
}
