/*
 * Builds the game's static definitions for three ship classes, two weapons and one shop item. Each
 * ship factory fills a new ShipClass with stats, text from Android string resources, textures
 * loaded through Game.context.ui, hardpoint and turret arrays, and a set of configurations. It
 * then stores the finished ship in a static field and returns it. The weapon factories return a
 * fresh Weapon on every call, but all those weapons point at one projectile definition held in a
 * static holder and built only on the first call. Every method reads Game.context.activity or
 * Game.context.ui, so that context must be set up before any of them runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {
	public static SceneSettings cachedShip;
	public static SceneSettings storedShip;
	public static float[] cachedValues;
	public static float[] storedValues;
	public static ShopItem cachedItem;
	public static SceneSettings spareShip;
	/**
	 * Set only at the end of createSalvager, so it holds the most recently built Salvager, or null
	 * before the first call.
	 */
	public static SceneSettings salvagerShipCache;
	/**
	 * Set only at the end of createTaBattleship, which means a later call replaces the earlier
	 * instance here.
	 */
	public static SceneSettings carrierShip;
	/**
	 * Indexed by shop item id, as addTrishulaTorpedo stores item 86 at index 86. It must be
	 * allocated with at least 87 slots before that method runs.
	 */
	public static ShopItem[] weaponMods;
	public static SharedState cachedState;
	public static ShopItem storedItem;
	public static SceneSettings extraShip;
	public static float[] spareValues;
	public static float[] extraValues;
	/**
	 * Set only at the end of createReliantMk2, and holds the latest Reliant Mk2 built.
	 */
	public static SceneSettings frigateShip6;
	public static SharedState storedState;

	/**
	 * Builds a new Reliant Mk2 on every call, so the caller owns its own arrays and
	 * configurations, while the static frigateShip6 is overwritten with each new instance.
	 */
	public static SceneSettings createReliantMk2() {
    	SceneSettings s = new SceneSettings();
		s.id               = 9;
		s.code             = 4;
		s.name             = "Reliant Mk2";
		s.classLabel       = Game.context.activity.getString(R.string.ship_class_label_general);
		s.description      = Game.context.activity.getString(R.string.ship_description_reliant_mk2);
		s.price            = 101000;
		s.tier             = 0;
		s.sizeClass        = 1;
		s.hullPoints       = 50;
		s.shieldPoints     = 35;
		s.exhaustTexture   = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1); 
		s.exhaustOffset    = 0;
		s.exhaustWidth     = 128;
		s.exhaustFrames    = 4;
		s.iconSize         = 32;
		s.mainTexture      = Game.context.ui.loadTexture(R.drawable.ship_independent_reliant_mk2);
		s.damageTexture    = Game.context.ui.loadTexture(R.drawable.ship_independent_reliant_damage);
		s.shieldTexture    = Game.context.ui.loadTexture(R.drawable.ship_independent_reliant_shields);
		s.flags            = 0x0001;
		s.armourLayers     = new int[] { 90 };
		s.minLevel         = 0;
		s.mass             = 1;
		s.maxSpeed         = 110.0f;
		s.maxHealth        = 90.0f;
		s.turnRate         = 0.03f;
		// Evaluates to 93, three times the 31 that the battleship uses.
		s.radius           = 31f*3.0f;
		s.evasion          = 30.0f;
		s.shieldCapacity   = 20.0f;
		s.shieldRegen      = 60.0f;
		s.crewCount        = 4;
		s.cooldown         = 36.0f;
		s.explosionDuration = 1500;
		s.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2); 
		s.explosionSize     = 64;
		s.explosionFrames = 8;
		s.explosionSpeed  = 12.0f;
		s.thrustLevel      = 0;
		s.weaponOffset     = 0;
		s.mountA           = new int[]{ 32, 5, 0, -5 };
		// Ten floats laid out as two rows of five, the same five-per-row layout every ship in this
		// class uses for hardpoints.
		s.hardpoints = new float[] {
				+0.06f,	-0.90f,	+1.40f,	+0.50f,	+0.00f,
				-0.06f,	-0.90f,	+1.40f,	+0.50f,	+0.00f
		};
		// Six values, read here as two groups of three, one per hardpoint row above. The
		// battleship and Salvager do not keep the same ratio, so the count is per ship and not
		// derived from hardpoints.
		s.hardpointPositions = new float[] {
				0f,
				5f,
				12f,
				0f,
				-5.0f,
				20.0f
		};
		// Each positions array holds one entry per six-float row of turretData, which here is one.
		// Every ship in this class keeps those two counts equal.
		s.configurations = new FleetLayout[3];
		s.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
		s.configurations[0].positions = new int[]{ 2 };
		s.configurations[1] = new FleetLayout(2, R.string.ship_configuration_standard);
		s.configurations[1].positions = new int[]{ 4 };
		s.configurations[2] = new FleetLayout(4,  R.string.ship_configuration_standard);
		s.configurations[2].positions = new int[]{ 4 };
		// Writes index 4 of an array that the ShipConfiguration constructor must already have
		// allocated with at least five entries. Otherwise the assignment throws at runtime.
		s.configurations[2].slotTargets[4] = 37;
		// One turret, described by a row of six floats. The battleship below uses the same
		// six-column layout for sixteen rows.
		s.turretData = new float[] {
				 0f   , 0f,   -4f,    0f,    0f,   90f
				 };
		s.turretRange = 25f;
		s.turretSpeed = 0.7f;
		
		// The static is assigned only after every field is filled, so code reading frigateShip6 on
		// this thread never sees a half-built ship.
		ShipCatalog.frigateShip6 = s;
		return s;
	}
	/**
	 * Builds the capital ship with seven alternative loadouts. Each loadout has sixteen positions,
	 * one for each turretData row, and some set extra slotTargets entries.
	 */
	public static SceneSettings createTaBattleship() { 
	    SceneSettings s = new SceneSettings();
		s.id               = 44;
		s.code             = 1097;
		s.name             = "T.A. Battleship";
		s.classLabel       = Game.context.activity.getString(R.string.ship_class_label_capitalship);
		s.description      = Game.context.activity.getString(R.string.ship_description_ta_battleship);
		s.price            = 2075000;
		s.armourRating     = 3;
		s.shieldRating     = 5;
		s.tier             = 2;
		s.sizeClass        = 5;
		s.hullPoints       = 200;
		s.shieldPoints     = 140;
		s.exhaustTexture   = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1); 
		s.exhaustOffset    = 384;
		s.exhaustWidth     = 128;
		s.exhaustFrames    = 4;
		s.isCapital        = true;
		s.iconSize         = 128;
		s.mainTexture      = Game.context.ui.loadTexture(R.drawable.ship_ta_battleship);
		s.damageTexture    = Game.context.ui.loadTexture(R.drawable.ship_ta_battleship_damage);
		s.shieldTexture    = Game.context.ui.loadTexture(R.drawable.ship_ta_battleship_shields);
		s.flags            = 0x0000;
		s.armourLayers     = new int[] { 80, 110, 110, 110 };
		s.minLevel         = 0;
		s.mass             = 2;
		s.maxSpeed         = 500.0f;
		s.maxHealth        = 750.0f;
		s.turnRate         = 0.007f;
		// Evaluates to 31, a third of the Reliant Mk2's 93, even though this ship's icon is four
		// times larger.
		s.radius           = 31f*1.0f;
		s.evasion          = 100.0f;
		s.shieldCapacity   = 530.0f;
		s.shieldRegen      = 34.0f;
		s.crewCount        = 25;
		s.cooldown         = 60.0f;
		s.explosionDuration = 3000;
		s.explosionTexture  = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2); 
		s.explosionSize     = 256;
		s.explosionFrames   = 8;
		s.explosionSpeed  = 16.0f;
		s.thrustLevel      = 5;
		s.weaponOffset     = 0;
		s.mountA           = new int[]{ 128, 38, -40, 30 };
		s.mountB           = new int[]{ 128, 39,  40, -40 };
		s.mountC           = new int[]{ 64, 114, 64, 115 };
		// Nine rows of five floats, so nine hardpoints, while hardpointPositions below holds 24
		// values.
		s.hardpoints = new float[] {
				-0.310f,	-0.720f,	+0.450f,	+0.250f,	+0.000f,
				+0.313f,	-0.720f,	+0.450f,	+0.250f,	+0.000f,
				+0.253f,	-0.750f,	+0.450f,	+0.250f,	+0.000f,
				-0.253f,	-0.750f,	+0.450f,	+0.250f,	+0.000f,
				+0.193f,	-0.750f,	+0.450f,	+0.250f,	+0.000f,
				-0.193f,	-0.750f,	+0.450f,	+0.250f,	+0.000f,
				+0.000f,	-0.650f,	+0.450f,	+0.250f,	+0.000f,
				+0.060f,	-0.650f,	+0.450f,	+0.250f,	+0.000f,
				-0.060f,	-0.650f,	+0.450f,	+0.250f,	+0.000f
		};
		// Expressions like 60f-22f are constant-folded, so this entry is stored as 38.
		s.hardpointPositions = new float[] {
				27f,
				60f-22f,
				32f,
				-27f,
				60f-22f,
				32f,
				27f,
				0f,
				40f,
				-27f,
				0f,
				40f,
				+27f,
				-45f,
				36f,
				-27f,
				-45f,
				36f,
				0f,
				40f,
				45f,
				0f,
				-40f,
				45f,
		};
		// Seven configurations share only a few label resources. Entries 0, 1, 2, 4 and 5 all use
		// the standard label and differ only in their position values and slotTargets.
		s.configurations = new FleetLayout[7];
		s.configurations[0] = new FleetLayout(4, R.string.ship_configuration_standard);
		s.configurations[0].positions = new int[]{ 
			9,
			9,
			9,
			9,
			9,
			9,
			20,
			20,
			20,
			20,
			20,
			36,
			36,
			36,
			61,
			61
		};
		s.configurations[1] = new FleetLayout(4, R.string.ship_configuration_standard);
		s.configurations[1].positions = new int[]{ 
			9,
			9,
			4,
			4,
			9,
			9,
			18,
			18,
			20,
			20,
			20,
			36,
			36,
			36,
			64,
			64
		};
		// Index 6 of slotTargets is set to 52 in loadouts 1, 3 and 5 and to 53 in loadout 6.
		// Loadouts 4, 5 and 6 also set index 4 to 37, the same value the Reliant Mk2 uses.
		s.configurations[1].slotTargets[6] = 52;
		s.configurations[2] = new FleetLayout(5, R.string.ship_configuration_standard);
		s.configurations[2].positions = new int[]{ 
			4,
			4,
			9,
			9,
			4,
			4,
			18,
			18,
			18,
			18,
			18,
			38,
			36,
			36,
			61,
			61
		};
		s.configurations[3] = new FleetLayout(7, R.string.ship_configuration_antiarmour);
		s.configurations[3].positions = new int[]{ 
			5,
			5,
			4,
			4,
			4,
			4,
			19,
			16,
			16,
			16,
			16,
			38,
			39,
			39,
			65,
			65
		};
		s.configurations[3].slotTargets[6] = 52;
		s.configurations[4] = new FleetLayout(4, R.string.ship_configuration_standard);
		s.configurations[4].positions = new int[]{ 
			4,
			4,
			4,
			4,
			4,
			4,
			20,
			20,
			20,
			20,
			20,
			36,
			36,
			36,
			62,
			62
		};
		s.configurations[4].slotTargets[4] = 37;
		s.configurations[5] = new FleetLayout(4, R.string.ship_configuration_standard);
		s.configurations[5].positions = new int[]{ 
			9,
			9,
			4,
			4,
			9,
			9,
			20,
			20,
			20,
			20,
			20,
			36,
			36,
			36,
			70,
			70
		};
		s.configurations[5].slotTargets[6] = 52;
		s.configurations[5].slotTargets[4] = 37;
		s.configurations[6] = new FleetLayout(7, R.string.ship_configuration_burst_energy);
		s.configurations[6].positions = new int[]{ 
			9,
			9,
			9,
			9,
			9,
			9,
			23,
			23,
			23,
			23,
			23,
			35,
			35,
			35,
			64,
			64
		};
		s.configurations[6].slotTargets[4] = 37;
		s.configurations[6].slotTargets[6] = 53;
		// Sixteen rows of six floats, matching the sixteen entries in every positions array above.
		// Adding or removing a row means updating all seven configurations to keep the counts
		// equal.
		s.turretData = new float[] {
				 0f   , 15f,   75f,    0f,    0f,  240f,
				 0f   ,-15f,   75f,    0f,    0f,  240f,
			     0f   , 44f,   25f,    0f,  -60f,  240f,
			     0f   ,-44f,   25f,    0f,   60f,  240f,
				 0f   , 15f,  -72f, -180f, -180f,  240f,
				 0f   ,-15f,  -72f,  180f,  180f,  240f,
				 1f   , 18f,   40f,    0f,    0f,  240f,
				 1f   ,-18f,   40f,    0f,    0f,  240f,
				 1f   , 39f,   62f,    0f,    0f,  240f,
				 1f   ,-39f,   62f,    0f,    0f,  240f,
			     1f   ,  0f,  -35f,    0f,    0f,  240f,
			     2f   ,  0f,  10f,   0f,    0f,  240f,
			     2f   , 30f,  -10f,   0f,    0f,  240f,
			     2f   ,-30f,  -10f,   0f,    0f,  240f,
			     4f   ,-27f,  -60f,  90f,   90f,    0f,
			     4f   , 27f,  -60f, -90f,  -90f,    0f,
				 };
		s.turretRange = 550f;
		s.turretSpeed = 10.5f;
		
		// As with the other ships, the static is written last and points at the newest battleship
		// instance.
		carrierShip = s;
		return s;
	}
	
	/**
	 * Returns a new Weapon each time, but its projectile field always refers to the single shared
	 * Projectile in ProjectileHolder.presetU. Changing a field on w.projectile therefore changes
	 * it for every weapon this method has returned.
	 */
	public static Weapon createProjectileWeapon() {
		Weapon w;
		w = new Weapon();
		w.kind = 0;
		w.slotCount = 2;
		// Shared projectile definition, built on first use
		if (Projectile.presetU == null) {
			Projectile.presetU = new Projectile();
			Projectile.presetU.texture  = Game.context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
			// The twelve-float array is allocated before MathUtil.fillTileUvsRows writes into it.
			// The same allocate-then-fill pattern is used for every UV array in this class.
			Projectile.presetU.vertices = new float[12];
			GameUtil.fillTileUvsRows(0, 512, 64, Projectile.presetU.vertices);
			Projectile.presetU.mode = 3;
			Projectile.presetU.startTime = 1500L;
			Projectile.presetU.y = 300L;
			Projectile.presetU.x = 32f;
			Projectile.presetU.frameIndex = 31;
			Projectile.presetU.size = 64f;

			Projectile.presetU.layer = 1700;

			Projectile.presetU.velX = 28f;
			Projectile.presetU.velY = 26f;
			Projectile.presetU.alpha = 0f;
			Projectile.presetU.rotation = 8f;
			Projectile.presetU.scale = 7.5f;
			Projectile.presetU.target = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas);
			Projectile.presetU.target_frame = 0;
			Projectile.presetU.target_angle = 8f;
			Projectile.presetU.target_fps = 32f;
			Projectile.presetU.tint = 0;
			Projectile.presetU.groupId = 0x01;
			Projectile.presetU.overlay = Game.context.ui.loadTexture(R.drawable.greyglow);
			// Derived from the two values set above: 1500 / 1000f * 300 gives 450. startTime and y
			// must be assigned before this line, or the product would use their default values.
			Projectile.presetU.speed = Projectile.presetU.startTime / 1000f * Projectile.presetU.y;
		}
		w.projectile = Projectile.presetU;
		// Unlike the projectile's textures, the weapon texture is requested again on every call,
		// not only on the first one.
		w.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
		w.atlasWidth = 512;
		w.atlasHeight = 64;
		w.frameCount = 16;
		w.frameSize = 32;
		w.damage = 200;
		w.energyCost = 100;
		w.range = 16f;
		w.coneAngle = 24f;
		w.effectTexture = Game.context.ui.loadTexture(R.drawable.weapons_largefx_atlas);
		w.effectAtlasWidth = 512;
		w.effectAtlasHeight = 64;
		w.effectFrameSize = 32;
		w.effectFrames = 2;
		w.effectDuration = 60;
		return w;
	}
	
	/**
	 * Mirrors createProjectileWeapon for a torpedo. It returns a new Weapon per call, with every
	 * result sharing the single ProjectileSpec kept in ProjectileCache.cachedSpec.
	 */
	public static Weapon getTorpedoWeapon4() {
		Weapon w;
		w = new Weapon();
		w.kind = 1;
		w.slotCount = 4;
		// Shared projectile definition, built on first use
		if (ProjectileCache.cachedSpec == null) {
			// Because of the null check, every field below is written only once. Editing these
			// values has no effect on a spec that was already built earlier in the process.
			ProjectileCache.cachedSpec = new TorpedoSpec();
		    ProjectileCache.cachedSpec.texture = Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
		    ProjectileCache.cachedSpec.uvs = new float[12];
		    GameUtil.fillTileUvsRows(8, 512, 32, ProjectileCache.cachedSpec.uvs);
		    ProjectileCache.cachedSpec.lifetime = 12000L;
		    ProjectileCache.cachedSpec.speed = 150f;
		    ProjectileCache.cachedSpec.turnRate = 60f;
		    ProjectileCache.cachedSpec.kind = 9;
		    ProjectileCache.cachedSpec.minRange = 75f;
		    ProjectileCache.cachedSpec.maxRange = 105f;
		    ProjectileCache.cachedSpec.accel = 5f;
		    ProjectileCache.cachedSpec.decel = 10f;
		    ProjectileCache.cachedSpec.radius = 16f;
		    ProjectileCache.cachedSpec.impactTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		    ProjectileCache.cachedSpec.impactWidth = 64;
		    ProjectileCache.cachedSpec.impactFrames = 8;
		    ProjectileCache.cachedSpec.impactSize = 44f;
		    ProjectileCache.cachedSpec.impactSpeed = 64;
		    ProjectileCache.cachedSpec.armTime = 4000;
		    ProjectileCache.cachedSpec.blastTexture = Game.context.ui.loadTexture(R.drawable.test_big_red_explosion2_170);
		    ProjectileCache.cachedSpec.blastSize = 85f;
		    ProjectileCache.cachedSpec.trailTexture = Game.context.ui.loadTexture(R.drawable.orangeglow);
		    ProjectileCache.cachedSpec.trailFrames = 1;
		    ProjectileCache.cachedSpec.trailSize = 256;
    
		    ProjectileCache.cachedSpec.ringTexture = Game.context.ui.loadTexture(R.drawable.ring);
		    ProjectileCache.cachedSpec.overloadTexture = Game.context.ui.loadTexture(R.drawable.core_overload);
		    ProjectileCache.cachedSpec.overloadSize = 24f;
		    
		    ProjectileCache.cachedSpec.bodyTexture = Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
		    ProjectileCache.cachedSpec.leftUvs = new float[12];
		    GameUtil.fillTileUvsRows(24, 512, 64, ProjectileCache.cachedSpec.leftUvs);
		    ProjectileCache.cachedSpec.rightUvs = new float[12];
		    GameUtil.fillTileUvsRows(25, 512, 64, ProjectileCache.cachedSpec.rightUvs);
		    ProjectileCache.cachedSpec.spread = 0.10f;
		    ProjectileCache.cachedSpec.gravity = -1.30f;
		    ProjectileCache.cachedSpec.homing = true;
		    ProjectileCache.cachedSpec.seekAngle = 45f;
		    // Distance covered over the whole lifetime
		    ProjectileCache.cachedSpec.travel = ProjectileCache.cachedSpec.lifetime / 1000f * ProjectileCache.cachedSpec.speed;
			
		    ProjectileCache.cachedSpec.burstCount = 3;
		    ProjectileCache.cachedSpec.burstIndex = 47;
		    // Integer division, so delay becomes 1250.
		    ProjectileCache.cachedSpec.delay = 5000/4;
		    ProjectileCache.cachedSpec.phase = 1;
		}
		// The weapon keeps a reference to the cached spec, not a copy of it.
		w.projectileSpec = ProjectileCache.cachedSpec;
		w.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
		w.atlasWidth = 512;
		w.atlasHeight = 32;
		w.frameCount = 241;
		w.frameSize = 16;

		return w;
	}
	
	/**
	 * Registers the Trishula Torpedo in weaponMods under its own id, 86. Calling it again replaces
	 * the stored entry with a new ShopItem. If weaponMods is null or shorter than 87 entries, the
	 * final assignment throws.
	 */
	public static void addTrishulaTorpedo() {
		ShopItem trishulaTorpedo = new ShopItem();
		trishulaTorpedo.id = 86;
		trishulaTorpedo.name = "Trishula Torpedo";
		trishulaTorpedo.description = Game.context.activity.getString(R.string.ui_planet_commerce_item_description_torpedo6_ammo);
		trishulaTorpedo.price = 3500;
		trishulaTorpedo.category = 3;
		trishulaTorpedo.icon = Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
		trishulaTorpedo.iconUvs = new float[12];
		// Fills the icon UVs from tile 5 of the torpedo atlas. The torpedo projectile itself uses
		// tiles 8, 24 and 25 of the same atlas.
		GameUtil.fillTileUvsRows(5, 512, 32, trishulaTorpedo.iconUvs);
		trishulaTorpedo.quantity = 16;
		trishulaTorpedo.type = 2;
		weaponMods[86] = trishulaTorpedo;
	}
	
	/**
	 * Builds a new Salvager per call, with six hardpoints, a single configuration and a single
	 * turret. The static salvagerShipCache is updated to the new instance at the end.
	 */
	public static SceneSettings createSalvager() {
    	SceneSettings s = new SceneSettings();
		s.id               = 92;
		s.code             = 629;
		s.name             = "Salvager";
		s.classLabel       = Game.context.activity.getString(R.string.ship_class_label_recovery);
		s.description      = Game.context.activity.getString(R.string.ship_description_salvager);
		s.price            = 600000;
		s.tier             = 2;
		s.sizeClass        = 4;
		s.hullPoints       = 120;
		s.shieldPoints     = 80;
		s.exhaustTexture   = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1); 
		s.exhaustOffset    = 0;
		s.exhaustWidth     = 128;
		s.exhaustFrames    = 4;
		s.iconSize         = 64;
		s.mainTexture      = Game.context.ui.loadTexture(R.drawable.ship_independent_salvager);
		s.damageTexture    = Game.context.ui.loadTexture(R.drawable.ship_independent_salvager_damage);
		s.shieldTexture    = Game.context.ui.loadTexture(R.drawable.ship_independent_salvager_shields);
		s.flags            = 0x0003;
		s.armourLayers     = new int[] { 60, 90, 90, 90 };
		s.minLevel         = 0;
		s.mass             = 0;
		s.maxSpeed         = 180.0f;
		s.maxHealth        = 180.0f;
		s.turnRate         = 0.008f;
		s.radius           = 40.0f;
		s.evasion          = 200.0f;
		s.shieldCapacity   = 100.0f;
		s.shieldRegen      = 35.0f;
		s.crewCount        = 40;
		s.cooldown         = 40.0f;
		s.explosionDuration = 3000;
		s.explosionTexture  = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2); 
		s.explosionSize     = 64;
		s.explosionFrames   = 8;
		s.explosionSpeed  = 16.0f;
		s.thrustLevel      = 2;
		s.weaponOffset     = -1;
		s.hardpoints = new float[] {
				-0.213f,	-1.100f,	+0.800f,	+0.400f,	+0.000f,
				+0.219f,	-1.100f,	+0.800f,	+0.400f,	+0.000f,
				-0.093f,	-1.100f,	+0.800f,	+0.400f,	+0.000f,
				+0.099f,	-1.100f,	+0.800f,	+0.400f,	+0.000f,
				-0.323f,	-1.100f,	+0.800f,	+0.400f,	+0.000f,
				+0.329f,	-1.100f,	+0.800f,	+0.400f,	+0.000f
		};
		s.hardpointPositions = new float[] {
				0f,
				20f,
				27f,
				0f,
				-20f,
				30f
		};
		s.configurations = new FleetLayout[1];
		s.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
		// A single entry, which matches the single turretData row below.
		s.configurations[0].positions = new int[]{ -1 };
		s.turretData = new float[] {
				 1f   , 14f,  -10f,    0f,  -60f,  150f,
				 };
		s.turretRange = 50f;
		s.turretSpeed = 1.5f;
		
		// Assigned last, after all fields are set, like the other ship factories.
		salvagerShipCache = s;
		return s;
	}
}
