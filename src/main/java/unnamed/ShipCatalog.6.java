/*
 * Builds fixed catalog entries: ship classes, a torpedo weapon and two shop launcher items. Each
 * one is filled in field by field from literal stats, from localized strings read through
 * Game.context.activity and from textures loaded through Game.context.ui, so Game.context must be
 * set up before any method runs. Every create method makes a fresh object on each call, stores it
 * in a static field and returns it, so a later call replaces what that field held. The launcher
 * methods write into the shared upgrades array at an index equal to the item id, and the torpedo
 * weapon builds its projectile spec once and then reuses it from ProjectileCache.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Abstract and made only of static members, so it is used through its fields and methods, never
 * through instances.
 */
public abstract class ShipCatalog {

	/**
	 * Each static field stays null until the method that builds the matching object has run.
	 */
	public static SceneSettings pioneerShip;
	public static Texture ambientTextures;
	public static Texture characterAtlas2Frame30Sprite;
	public static ShopItem ecmUpgrade;
	public static SceneSettings colonyShipType;
	public static SceneSettings frigateSpecAlt;
	public static float[] characterAtlas2Frame30Uvs;
	public static SceneSettings reliantShipSlot;
	/**
	 * Indexed by item id and never allocated here, so other code must create it before either
	 * launcher method runs. It needs a length of at least 75 for index 74, or those methods throw.
	 */
	public static ShopItem[] upgrades;
	public static ShopItem cargoItem;
	public static SceneSettings raiderShip2;
	public static SceneSettings frigateSpec;
	public static SceneSettings cruiserShipType;
	public static Texture characterAtlas3Frame4Sprite;

	/**
	 * Builds a new frigate ShipClass on every call, which loads its textures through
	 * Game.context.ui each time, and leaves the latest instance in frigateSpec.
	 */
	public static SceneSettings createFrigate() {
		SceneSettings s = new SceneSettings();
		s.id = 61;
		s.crew = 172;
		s.name = "Quilyofirda FR";
		s.classLabel = Game.context.activity.getString(R.string.ship_class_label_frigate);
		s.description = Game.context.activity.getString(R.string.ship_description_quilentya_frigate);
		s.price = 380000;
		s.sizeClass = 1;
		s.defenseClass = 2;
		s.width = 66;
		s.height = 44;
		s.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		s.exhaustAtlasOffset = 256;
		s.exhaustFrameSize = 128;
		s.exhaustFrameCount = 4;
		s.useExhaustAtlasOffset = true;
		s.spriteSize = 64;
		s.texture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_frigate);
		s.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_frigate_damage);
		s.shieldsTexture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_frigate_shields);
		s.hitPoints = new int[] { 50, 70 };
		s.upgradeLevel = 0;
		s.regenRate = 0f;
		s.shieldStrength = 115f;
		s.armorStrength = 170f;
		s.turnRate = 0.03f;
		s.acceleration = 86;
		s.cargoCapacity = 30f;
		s.energyCapacity = 100f;
		s.maxSpeed = 65;
		s.explosionCount = 12;
		s.explosionRadius = 45f;
		s.explosionDuration = 2200;
		s.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		s.explosionFrameSize = 64;
		s.explosionFrameCount = 8;
		s.explosionScale = 16;
		s.debrisCount = 3;
		s.decalLayer = 1;
		s.decals = new int[] { 64, 2, 0, 4, 64, 3, 0, -5, 64, 4, 0, 0, 64, 5, 0, -10 };
		// Five values per exhaust point, so four points here, laid out as mirrored pairs in x
		// (-0.18/0.18 and -0.1/0.1) that share the other values.
		s.exhaustPoints = new float[] { -0.18f, -0.7f, 0.7f, 0.4f, 0f, 0.18f, -0.7f, 0.7f, 0.4f, 0f, -0.1f, -0.74f, 0.7f, 0.4f, 0f, 0.1f, -0.74f, 0.7f, 0.4f, 0f };
		// Read in triples, which gives two circles here; the length must stay a multiple of three.
		s.hitCircles = new float[] { 0f, 13f, 20f,
				0, -16, 22 };
		s.configurations = new FleetLayout[1];
		s.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
		// One id per hardpoint, in hardpoint order: the two type-0 mounts take 56 and the two
		// type-1 mounts take 25, so the two arrays must change together.
		s.configurations[0].componentIds = new int[] { 56, 56, 25, 25 };
		// Four six-value mounts; the type-1 pair sits at mirrored x 11 and -11, with opposite -30
		// and 30 values.
		s.hardpoints = new float[] { 0f, 10f, 23f, 0f, 0f, 360f, 0f, -10f, 23f, 0f, 0f, 360f, 1f, 11f, -8f, 0f, -30f, 210f, 1f, -11f, -8f, 0f, 30f, 210f };
		s.radarSize = 130;
		s.threatLevel = 3;
		// Overwrites whatever an earlier call stored, so frigateSpec always refers to the most
		// recently built frigate.
		frigateSpec = s;
		return s;
	}

	/**
	 * Creates the launcher shop item and registers it under its own id; calling it again replaces
	 * the entry at index 73.
	 */
	public static void registerLauncherItem() {
		ShopItem itemTorpedoLauncher = new ShopItem();
		itemTorpedoLauncher.id = 73;
		itemTorpedoLauncher.name = "S.A.D. Launcher";
		itemTorpedoLauncher.description = Game.context.activity.getString(R.string.ui_planet_commerce_item_description_torpedo13);
		itemTorpedoLauncher.price = 100000;
		itemTorpedoLauncher.category = 60;
		itemTorpedoLauncher.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
		// A fresh 12-float array that computeAtlasUvs fills in place, so this item shares no uv
		// data with other items.
		float uvs[] = new float[12];
		GameUtil.computeAtlasUvs(249, 512, 32, uvs);
		itemTorpedoLauncher.uvs = uvs;
		itemTorpedoLauncher.iconRadius = 16;
		itemTorpedoLauncher.quantity = 1;
		// The index matches the id set above and needs upgrades.length of at least 74.
		upgrades[73] = itemTorpedoLauncher;
	}

	/**
	 * Makes a new Weapon on each call, but all of them point at one shared projectile spec.
	 */
	public static Weapon createTorpedoWeapon3() {
		Weapon w = new Weapon();
		w.type = 1;
		w.tier = 4;
		// the projectile spec is built once and shared by every weapon of this kind
		if (ProjectileCache.heavyTorpedoSpec == null) {
			// The spec is built in a local and published to the cache only at the end, so the null
			// check keeps failing until every field has been set.
			TorpedoSpec torpedoSpec = new TorpedoSpec();
			torpedoSpec.texture = Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
			float uvs[] = new float[12];
			GameUtil.computeAtlasUvs(11, 512, 32, uvs);
			torpedoSpec.uvs = uvs;
			torpedoSpec.lifetimeMillis = 10000;
			torpedoSpec.speed = 192;
			torpedoSpec.hitRadius = 108;
			torpedoSpec.damage = 12;
			torpedoSpec.turnSpeed = 40;
			torpedoSpec.acceleration = 50;
			torpedoSpec.drift = 0;
			torpedoSpec.spread = 5;
			torpedoSpec.size = 16;
			torpedoSpec.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
			torpedoSpec.explosionFrameSize = 64;
			torpedoSpec.explosionFrameCount = 8;
			torpedoSpec.explosionSize = 44;
			torpedoSpec.explosionDrawSize = 64;
			torpedoSpec.explosionDuration = 400;
			torpedoSpec.blastFrames = 5;
			torpedoSpec.shockwaveDuration = 3000;
			torpedoSpec.blastTexture = Game.context.ui.loadTexture(R.drawable.test_big_red_explosion2_170);
			torpedoSpec.blastSize = 60;
			torpedoSpec.glowTexture = Game.context.ui.loadTexture(R.drawable.orangeglow);
			torpedoSpec.glowCount = 1;
			torpedoSpec.glowSize = 256;
			torpedoSpec.ringTexture = Game.context.ui.loadTexture(R.drawable.ring);
			torpedoSpec.trailTexture = Game.context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
			// The trail and engine windows use a 64-pixel cell on the same torpedo atlas, while
			// the projectile sprite uses 32.
			float trailWindowUVs[] = new float[12];
			GameUtil.computeAtlasUvs(30, 512, 64, trailWindowUVs);
			torpedoSpec.trailUvs = trailWindowUVs;
			float trailEngineUVs[] = new float[12];
			GameUtil.computeAtlasUvs(31, 512, 64, trailEngineUVs);
			torpedoSpec.engineUvs = trailEngineUVs;
			torpedoSpec.trailSpacing = 0.1f;
			torpedoSpec.trailOffset = -1.3f;
			torpedoSpec.proximityFuse = true;
			torpedoSpec.proximityRange = 102;
			float speed = (float) torpedoSpec.speed;
			// range = lifetime in seconds times speed
			torpedoSpec.range = speed * (torpedoSpec.lifetimeMillis / 1000F);
			torpedoSpec.trackingDelay = 9;
			torpedoSpec.trackingAngle = 45;
			torpedoSpec.armingDelayMillis = 1500;
			torpedoSpec.projectileType = 1;
			torpedoSpec.impactForce = 15;
			ProjectileCache.heavyTorpedoSpec = torpedoSpec;
		}
		// The cached spec is the same object for every weapon, so a change made through one
		// weapon's projectile shows up in all of them.
		w.projectile = ProjectileCache.heavyTorpedoSpec;
		w.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
		w.atlasSize = 512;
		w.cellSize = 32;
		w.atlasIndex = 247;
		// Derived from the cell size: 32 / 2 = 16, the same radius the launcher shop items set by
		// hand.
		w.iconRadius = w.cellSize / 2;
		return w;
	}

	/**
	 * Builds a ship with transparent textures, a one-pixel sprite and no hardpoints, and leaves
	 * the latest instance in reliantShipSlot.
	 */
	public static SceneSettings createVault() {
		SceneSettings r = new SceneSettings();
		r.id = 78;
		r.crew = 3;
		r.name = "Vault";
		r.classLabel = Game.context.activity.getString(R.string.ship_class_label_ascended);
		r.description = "";
		r.price = 25000;
		r.sizeClass = 0;
		r.defenseClass = 1;
		r.width = 30;
		r.height = 20;
		r.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		r.exhaustAtlasOffset = 0;
		r.exhaustFrameSize = 128;
		r.exhaustFrameCount = 4;
		r.spriteSize = 1;
		r.texture = Game.context.ui.loadTexture(R.drawable.transparent);
		r.damageTexture = Game.context.ui.loadTexture(R.drawable.transparent);
		r.shieldsTexture = Game.context.ui.loadTexture(R.drawable.transparent);
		r.boostType = 0;
		// Pairs a single hit-point entry with very large shield and armor values of 1000000000.
		r.hitPoints = new int[] { 99999999 };
		r.upgradeLevel = 0;
		r.regenRate = 0f;
		r.shieldStrength = 1000000000;
		r.armorStrength = 1000000000;
		r.turnRate = 0.05f;
		r.acceleration = 150;
		r.cargoCapacity = 10f;
		r.energyCapacity = 10f;
		r.maxSpeed = 80;
		r.explosionCount = 3;
		r.explosionRadius = 25f;
		r.explosionDuration = 1000;
		r.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		r.explosionFrameSize = 64;
		r.explosionFrameCount = 8;
		r.explosionScale = 8;
		r.debrisCount = 0;
		// A single five-value exhaust point.
		r.exhaustPoints = new float[] { 0, -1f, 2.8f, 1.2f, 0f };
		// A single circle at the origin with radius 1.
		r.hitCircles = new float[] { 0f, 0f,
				1f };
		r.configurations = new FleetLayout[4];
		r.configurations[0] = new FleetLayout(1, R.string.ship_configuration_nonstandard);
		// The empty component list matches the empty hardpoints below, so the two counts stay
		// equal at zero.
		r.configurations[0].componentIds = new int[] { };
		r.hardpoints = new float[] { };
		r.radarSize = 12;
		r.threatLevel = 0.5f;
		reliantShipSlot = r;
		return r;
	}

	/**
	 * Builds the Gryllidae class and stores it in cruiserShipType. Its two configurations have the
	 * same components and differ only in the first constructor argument (2 and 5) and in one slot
	 * type.
	 */
	public static SceneSettings createGryllidae() {
		SceneSettings s = new SceneSettings();
		s.id = 12;
		s.crew = 17;
		s.name = "Gryllidae";
		s.classLabel = Game.context.activity.getString(R.string.ship_class_label_general);
		s.description = Game.context.activity.getString(R.string.ship_description_gryllidae);
		s.price = 250000;
		s.sizeClass = 1;
		s.defenseClass = 2;
		s.width = 55;
		s.height = 35;
		s.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		s.exhaustAtlasOffset = 0;
		s.exhaustFrameSize = 128;
		s.exhaustFrameCount = 4;
		s.spriteSize = 32;
		s.texture = Game.context.ui.loadTexture(R.drawable.ship_independent_gryllidae);
		s.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_gryllidae_damage);
		s.shieldsTexture = Game.context.ui.loadTexture(R.drawable.ship_independent_gryllidae_shields);
		s.boostType = 2;
		s.hitPoints = new int[] { 30, 100 };
		s.upgradeLevel = 0;
		s.regenRate = 0f;
		s.shieldStrength = 90f;
		s.armorStrength = 120f;
		s.turnRate = 0.05f;
		s.acceleration = 120;
		s.cargoCapacity = 70f;
		s.energyCapacity = 50f;
		s.maxSpeed = 70;
		s.explosionCount = 8;
		s.explosionRadius = 35f;
		s.explosionDuration = 1500;
		s.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		s.explosionFrameSize = 64;
		s.explosionFrameCount = 8;
		s.explosionScale = 12;
		s.debrisCount = 0;
		s.decalLayer = 0;
		s.decals = new int[] { 64, 70, 0, 0, 64, 71, 0, 0 };
		s.exhaustPoints = new float[] { 0.16f, -0.99f, 1.5f, 0.6f, 0, -0.16f, -0.99f, 1.5f, 0.6f, 0 };
		s.hitCircles = new float[] { 
				0f, 12f, 15f,
				0, -12, 20,			};
		s.configurations = new FleetLayout[2];
		s.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
		s.configurations[0].componentIds = new int[] { 1, 1 };
		s.configurations[1] = new FleetLayout(5, R.string.ship_configuration_standard);
		s.configurations[1].componentIds = new int[] { 1, 1 };
		// Assumes the ShipConfiguration constructor has already allocated slotTypes with at least
		// two entries, or this line throws.
		s.configurations[1].slotTypes[1] = 10;
		// Two mounts at mirrored y of -6 and 6, with opposite 60 and -60 values, matching the two
		// component ids above.
		s.hardpoints = new float[] { 0f, -6f, 5f, 0f, 60f, 180f, 0f, 6f, 5f, 0f, -60f, 180f };
		s.radarSize = 30;
		s.threatLevel = 1f;
		// The built class is kept in cruiserShipType, and each call replaces the earlier instance.
		cruiserShipType = s;
		return s;
	}

	/**
	 * Builds the largest class in this catalog and stores it in raiderShip2; its arrays are much
	 * longer, but they follow the same groupings as the smaller ships.
	 */
	public static SceneSettings createTitan() {
		SceneSettings s = new SceneSettings();
		s.id = 59;
		s.crew = 1333;
		s.name = "Quilyotida TI";
		s.classLabel = Game.context.activity.getString(R.string.ship_class_label_titanship);
		s.description = Game.context.activity.getString(R.string.ship_description_quilentya_titan);
		s.price = 4900000;
		s.sizeClass = 2;
		s.defenseClass = 6;
		s.width = 380;
		s.height = 180;
		s.exhaustTexture = Game.context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		s.exhaustAtlasOffset = 256;
		s.exhaustFrameSize = 128;
		s.exhaustFrameCount = 4;
		s.useExhaustAtlasOffset = true;
		s.spriteSize = 256;
		s.texture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_titan);
		s.damageTexture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_titan_damage);
		s.shieldsTexture = Game.context.ui.loadTexture(R.drawable.ship_quilentya_titan_shields);
		s.boostType = 8;
		s.hitPoints = new int[] { 100, 150, 150, 150 };
		s.upgradeLevel = 0;
		// The only class here with a nonzero regenRate.
		s.regenRate = 2f;
		s.shieldStrength = 850;
		s.armorStrength = 1200;
		s.turnRate = 0.006f;
		s.acceleration = 20;
		s.cargoCapacity = 400f;
		s.energyCapacity = 940f;
		s.maxSpeed = 30;
		s.explosionCount = 36;
		s.explosionRadius = 80f;
		s.explosionDuration = 3000;
		s.explosionTexture = Game.context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		s.explosionFrameSize = 64;
		s.explosionFrameCount = 8;
		s.explosionScale = 16;
		s.debrisCount = 5;
		s.decalLayer = 1;
		s.decals = new int[] { 256, 10, 0, -80 };
		// The only class here that also sets lowerDecals, mirroring decals with y 80 against -80.
		s.lowerDecals = new int[] { 256, 11, 0, 80 };
		// Seventy values, so fourteen five-value exhaust points in mirrored pairs.
		s.exhaustPoints = new float[] { -0.17f, -0.7f, 0.25f, 0.125f, 0f, 0.17f, -0.7f, 0.25f, 0.125f, 0f, -0.145f, -0.72f, 0.25f, 0.125f, 0f, 0.145f, -0.72f, 0.25f,
				0.125f, 0f, -0.12f, -0.72f, 0.25f, 0.125f, 0f, 0.12f, -0.72f, 0.25f, 0.125f, 0f, -0.095f, -0.75f, 0.25f, 0.125f, 0f, 0.095f, -0.75f, 0.25f,
				0.125f, 0f, -0.07f, -0.75f, 0.25f, 0.125f, 0f, 0.07f, -0.75f, 0.25f, 0.125f, 0f, -0.045f, -0.75f, 0.25f, 0.125f, 0f, 0.045f, -0.75f, 0.25f,
				0.125f, 0f, -0.02f, -0.78f, 0.25f, 0.125f, 0f, 0.02f, -0.78f, 0.25f, 0.125f, 0f };
		// Six circles; the last two are a mirrored pair at x 36 and -36.
		s.hitCircles = new float[] { 
				0f, 124f, 60f,
				0, 61, 60,
				0, -6, 70,
				0, -100, 90,
				36, 171, 18,
				-36, 171, 18
		};
		s.configurations = new FleetLayout[1];
		s.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
		// Twenty ids in hardpoint order: three 56s for the type-0 mounts, eight 25s for type 1,
		// six 32s for type 2, one 52 for the type-5 mount and two 73s for type 4.
		s.configurations[0].componentIds = new int[] { 56, 56, 56, 25, 25, 25, 25, 25, 25, 25, 25, 32, 32, 32, 32, 32, 32, 52, 73, 73 };
		// hardpoints: type, x, y, and three angle values per mount
		s.hardpoints = new float[] { 0f, 45f, 179f, 0f, 0f, 360f, 0f, -45f, 179f, 0f, 0f, 360f, 0f, 0f, -138f, 0f, 0f, 360f,
				1f, 44f, 141f, 0f, -90f, 210f, 1f, -44f, 141f, 0f, 90f, 210f,
				1f, 44f, 81f, 0f, -90f, 210f, 1f, -44f, 81f, 0f, 90f, 210f,
				1f, 44f, 19f, 0f, -90f, 210f, 1f, -44f, 19f, 0f, 90f, 210f,
				1f, 44f, -42f, 0f, -90f, 210f, 1f, -44f, -42f, 0f, 90f, 210f,
				2f, 14f, 168f, 0f, -30f, 120f, 2f, -14f, 168f, 0f, 30f, 120f,
				2f, 42f, -87f, 0f, -30f, 120f, 2f, -42f, -87f, 0f, 30f, 120f,
				2f, 79f, -110f, 0f, -30f, 120f, 2f, -79f, -110f, 0f, 30f, 120f,
				5f, 0f, -42f, 0f, 0f, 180f,
				4f, 30f, -140f, -90f, -90f, 0f, 4f, -30f, -140f, 90f, 90f, 0f
		};
		s.radarSize = 1000;
		s.threatLevel = 20;
		raiderShip2 = s;
		return s;
	}

	/**
	 * Registers the Reaper launcher under id 74 in the same way as the S.A.D. launcher, using a
	 * different atlas cell and price.
	 */
	public static void registerReaperLauncher() {
		ShopItem itemTorpedoLauncher = new ShopItem();
		itemTorpedoLauncher.id = 74;
		itemTorpedoLauncher.name = "Reaper Launcher";
		itemTorpedoLauncher.description = Game.context.activity.getString(R.string.ui_planet_commerce_item_description_torpedo14);
		itemTorpedoLauncher.price = 70000;
		itemTorpedoLauncher.category = 60;
		itemTorpedoLauncher.texture = Game.context.ui.loadTexture(R.drawable.weapons_atlas);
		float uvs[] = new float[12];
		GameUtil.computeAtlasUvs(251, 512, 32, uvs);
		itemTorpedoLauncher.uvs = uvs;
		itemTorpedoLauncher.iconRadius = 16;
		itemTorpedoLauncher.quantity = 1;
		// Needs upgrades.length of at least 75; a second call replaces the earlier entry.
		upgrades[74] = itemTorpedoLauncher;
	}

}
