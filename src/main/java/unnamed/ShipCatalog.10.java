/*
 * Builds game data for two torpedo launchers, several shop commodities and two ships by filling
 * plain spec objects field by field and loading their textures through Engine.resources. Each
 * launcher factory returns a fresh WeaponSpec. It also lazily creates one TorpedoSpec per colour
 * in Torpedoes and points every launcher of that colour at it. The commodity initializers store
 * each item in the shared upgrades array at the index equal to the item id, and two of them also
 * publish the item through a named static. The ship factories return a new SceneSettings and also
 * overwrite the matching static field. Engine.resources, and for commodities the upgrades array,
 * must exist before any of these methods runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Declared abstract and holding only static members, so it is used without instances; every method
 * reads or writes shared static state.
 */
public abstract class ShipCatalog {

	/**
	 * Of these ship fields, only pioneerShip is written by this class, and createPioneerShip
	 * reassigns it on every call.
	 */
	public static SceneSettings cruiserShip2, explorerShip, pioneerShip, frigateShip2, bomberSpec;
	/**
	 * Replaced by a new object on every createPrincepsShip2 call, so code that kept an earlier
	 * reference still sees the old spec.
	 */
	public static SceneSettings princepsShip;
	/**
	 * armorUpgrade and armorUpgrade2 end up holding the same objects that initSpecialMissionItem
	 * and initSpecialSurveyItem store at upgrades[150] and upgrades[153].
	 */
	public static ShopItem cargoItem, advGuidanceUpgrade, auxPowerUpgrade, armorUpgrade, armorUpgrade2;
	/**
	 * Indexed by commodity id and never allocated here, so it must exist with a length of at least
	 * 154 before initSpecialSurveyItem runs; otherwise the store throws NullPointerException if
	 * null or ArrayIndexOutOfBoundsException if too short.
	 */
	public static ShopItem[] upgrades;
	public static TextStyle ambientTextures;
	public static float[] characterAtlas1Frame60Uvs, characterAtlas3Frame8Uvs;
	public static TextStyle characterAtlas2Frame38Sprite, characterAtlas2Frame52Sprite;

	/**
	 * Returns a new launcher on every call, but the projectile is the single TorpedoSpec held in
	 * Torpedoes.blueTorpedo, so editing weapon.projectile later changes every blue launcher at
	 * once.
	 */
	public static WeaponSpec createBlueTorpedoLauncher() {
		WeaponSpec weapon = new WeaponSpec();
		weapon.weaponType = 1;
		weapon.slotType = 4;
		// Read only for the null check; the static is read again when the weapon is wired up, so
		// on the first call the weapon gets the spec that was just built, not this stale null.
		TorpedoSpec cached = Torpedoes.blueTorpedo;
		GameResources resources = Engine.resources;
		// the projectile spec is built once and shared by every launcher
		if (cached == null) {
			TorpedoSpec t = new TorpedoSpec();
			t.texture = resources.textures.load(R.drawable.weapons_torpedo_atlas);
			// The array is passed in and then stored, so fillTileUvsRows is expected to fill it in
			// place; each spec gets its own 12-float array.
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(3, 512, 32, uvs);
			t.uvs = uvs;
			// The range formula divides lifetime by 1000 before multiplying by speed, so lifetime
			// is treated as milliseconds and speed as units per second.
			t.lifetime = 10000L;
			t.speed = 270f;
			t.turnRate = 90f;
			t.warheadType = 4;
			t.damage = 120f;
			t.blastRadius = 170f;
			t.shieldDamage = 10f;
			t.hitRadius = 20f;
			t.size = 16f;
			t.explosionTexture = resources.textures.load(R.drawable.explosion_effect_atlas2);
			t.explosionFrameSize = 256;
			t.explosionFrameCount = 8;
			t.explosionScale = 48f;
			t.explosionRenderSize = 64;
			t.explosionDuration = 4000;
			t.blastTexture = resources.textures.load(R.drawable.test_big_blue_explosion2_170);
			t.blastScale = 100f;
			t.glowTexture = resources.textures.load(R.drawable.blueglow);
			t.glowMode = 1;
			t.glowSize = 256;
			t.ringTexture = resources.textures.load(R.drawable.bluering);
			t.overloadTexture = resources.textures.load(R.drawable.core_overload);
			t.trailTexture = resources.textures.load(R.drawable.weapons_torpedo_atlas);
			float[] trailUvs = new float[12];
			GameUtil.fillTileUvsRows(14, 512, 64, trailUvs);
			t.trailUvs = trailUvs;
			float[] flareUvs = new float[12];
			GameUtil.fillTileUvsRows(15, 512, 64, flareUvs);
			t.flareUvs = flareUvs;
			t.trailScale = 0.1f;
			t.trailOffset = -1.3f;
			t.tracking = false;
			t.spread = 0f;
			float speed = t.speed;
			// distance covered over the whole lifetime
			t.range = t.lifetime / 1000f * speed;
			t.salvoSize = 3;
			t.effectIndex = 39;
			t.reloadTime = 2400L;
			t.tier = 3;
			// Stored only after every field is set, so a later call that skips the build always
			// gets a complete spec.
			Torpedoes.blueTorpedo = t;
		}
		weapon.projectile = Torpedoes.blueTorpedo;
		// The launcher icon comes from weapons_atlas, a different texture from the torpedo sprite;
		// tileIndex 231 here and 233 in the red launcher select different tiles of it.
		weapon.texture = resources.textures.load(R.drawable.weapons_atlas);
		weapon.atlasSize = 512;
		weapon.tileSize = 32;
		weapon.tileIndex = 231;
		weapon.iconSize = 16f;
		return weapon;
	}

	/**
	 * Same construction as the blue launcher but cached separately in Torpedoes.redTorpedo, so the
	 * two colours never share a projectile object.
	 */
	public static WeaponSpec createRedTorpedoLauncher() {
		WeaponSpec weapon = new WeaponSpec();
		weapon.weaponType = 1;
		weapon.slotType = 4;
		TorpedoSpec cached = Torpedoes.redTorpedo;
		GameResources resources = Engine.resources;
		// the projectile spec is built once and shared by every launcher
		if (cached == null) {
			TorpedoSpec t = new TorpedoSpec();
			t.texture = resources.textures.load(R.drawable.weapons_torpedo_atlas);
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(4, 512, 32, uvs);
			t.uvs = uvs;
			t.lifetime = 12000L;
			t.speed = 125.99999f;
			t.turnRate = 54f;
			t.warheadType = 5;
			t.damage = 50f;
			t.blastRadius = 215f;
			t.shieldDamage = 20f;
			t.hitRadius = 20f;
			t.size = 16f;
			t.explosionTexture = resources.textures.load(R.drawable.explosion_effect_atlas2);
			// Both torpedoes load explosion_effect_atlas2, but this one uses a frame size of 64
			// while the blue one uses 256.
			t.explosionFrameSize = 64;
			t.explosionFrameCount = 8;
			t.explosionScale = 48f;
			t.explosionRenderSize = 64;
			t.explosionDuration = 4000;
			t.blastTexture = resources.textures.load(R.drawable.test_big_red_explosion2_170);
			t.blastScale = 100f;
			t.glowTexture = resources.textures.load(R.drawable.orangeglow);
			t.glowMode = 1;
			t.glowSize = 256;
			t.ringTexture = resources.textures.load(R.drawable.ring);
			t.overloadTexture = resources.textures.load(R.drawable.core_overload);
			t.trailTexture = resources.textures.load(R.drawable.weapons_torpedo_atlas);
			float[] trailUvs = new float[12];
			GameUtil.fillTileUvsRows(16, 512, 64, trailUvs);
			t.trailUvs = trailUvs;
			float[] flareUvs = new float[12];
			GameUtil.fillTileUvsRows(17, 512, 64, flareUvs);
			t.flareUvs = flareUvs;
			t.trailScale = 0.1f;
			t.trailOffset = -1.3f;
			t.tracking = false;
			t.spread = 0f;
			float speed = t.speed;
			// distance covered over the whole lifetime
			t.range = t.lifetime / 1000f * speed;
			t.salvoSize = 3;
			t.effectIndex = 71;
			t.reloadTime = 3500L;
			t.tier = 2;
			Torpedoes.redTorpedo = t;
		}
		weapon.projectile = Torpedoes.redTorpedo;
		weapon.texture = resources.textures.load(R.drawable.weapons_atlas);
		weapon.atlasSize = 512;
		weapon.tileSize = 32;
		weapon.tileIndex = 233;
		weapon.iconSize = 16f;
		return weapon;
	}

	/**
	 * Every commodity initializer follows the same pattern: build the item, fill it, then store it
	 * at upgrades[id]. Calling one twice replaces the earlier object at that index.
	 */
	public static void initDroneItem() {
		ShopItem comm = new ShopItem();
		comm.id = 96;
		comm.name = "???";
		comm.description = "???";
		comm.price = 6000;
		comm.mass = 2;
		comm.texture = Engine.resources.textures.load(R.drawable.drone_asc_storm);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(0, 32, 32, uvs);
		comm.uvs = uvs;
		comm.iconSize = 16;
		comm.category = 2;
		// The index written must equal the comm.id set above; if the two drift apart, a lookup by
		// id returns the wrong item.
		upgrades[96] = comm;
	}

	public static void initDracTorpedoItem() {
		ShopItem comm = new ShopItem();
		comm.id = 82;
		comm.name = "Drac Torpedo";
		GameResources resources = Engine.resources;
		// The description comes from Android string resources through resources.context while the
		// name stays a literal, so only the description follows the device locale.
		comm.description = resources.context.getString(R.string.ui_planet_commerce_item_description_torpedo2_ammo);
		comm.price = 1250;
		comm.mass = 2;
		comm.texture = resources.textures.load(R.drawable.weapons_torpedo_atlas);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(1, 512, 32, uvs);
		comm.uvs = uvs;
		comm.iconSize = 16;
		comm.category = 2;
		// Overwrites any item already at index 82, with no check.
		upgrades[82] = comm;
	}

	public static void initStormLauncberItem() {
		ShopItem comm = new ShopItem();
		comm.id = 67;
		comm.name = "Storm Launcher";
		GameResources resources = Engine.resources;
		comm.description = resources.context
				.getString(R.string.ui_planet_commerce_item_description_torpedo7);
		comm.price = 74000;
		comm.mass = 75;
		comm.texture = resources.textures.load(R.drawable.weapons_atlas);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(237, 512, 32, uvs);
		comm.uvs = uvs;
		comm.iconSize = 16;
		// Category 1 and mass 75 set the launcher items apart from the ammo items, which use
		// category 2 and mass 2.
		comm.category = 1;
		upgrades[67] = comm;
	}

	public static void initTrishulaLauncherItem() {
		ShopItem comm = new ShopItem();
		comm.id = 66;
		comm.name = "Trishula Launcher";
		GameResources resources = Engine.resources;
		comm.description = resources.context
				.getString(R.string.ui_planet_commerce_item_description_torpedo6);
		comm.price = 80000;
		comm.mass = 75;
		comm.texture = resources.textures.load(R.drawable.weapons_atlas);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(235, 512, 32, uvs);
		comm.uvs = uvs;
		comm.iconSize = 16;
		comm.category = 1;
		// Uses the same atlas as the Storm Launcher item but tile 235 instead of 237.
		upgrades[66] = comm;
	}

	public static void initSpecialSurveyItem() {
		ShopItem comm = new ShopItem();
		comm.id = 153;
		GameResources resources = Engine.resources;
		comm.name = resources.context.getString(R.string.ui_item_specialsurvey_title);
		comm.description = resources.context
				.getString(R.string.ui_item_specialsurvey_description);
		comm.price = 0;
		comm.mass = 0;
		// Uses icon size 24 with the trading_commodity_atlas parameters 256 and 64, unlike the 512
		// and 32 used for the weapon items.
		comm.iconSize = 24;
		comm.texture = resources.textures.load(R.drawable.trading_commodity_atlas);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(15, 256, 64, uvs);
		comm.uvs = uvs;
		comm.category = 6;
		upgrades[153] = comm;
		// The same instance as upgrades[153], not a copy, so a change made through either
		// reference shows through both.
		armorUpgrade2 = comm;
	}

	public static void initSpecialMissionItem() {
		ShopItem comm = new ShopItem();
		comm.id = 150;
		GameResources resources = Engine.resources;
		comm.name = resources.context.getString(R.string.ui_mission_special_title);
		comm.description = resources.context
				.getString(R.string.ui_mission_special_description);
		comm.price = 0;
		comm.mass = 10;
		comm.iconSize = 20;
		comm.texture = resources.textures.load(R.drawable.trading_commodity_atlas);
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(0, 256, 64, uvs);
		comm.uvs = uvs;
		comm.category = 4;
		upgrades[150] = comm;
		// Calling this again replaces both upgrades[150] and armorUpgrade with one new object, so
		// the two stay aliased.
		armorUpgrade = comm;
	}

	/**
	 * Builds the capital-ship spec. Its arrays must agree in size: 12 engine points, 10
	 * hardpoints, and 10 slot ids in every configuration.
	 */
	public static SceneSettings createPrincepsShip2() {
		SceneSettings p = new SceneSettings();
		p.id = 25;
		p.size = 367;
		p.name = "Princeps Navis";
		GameResources resources = Engine.resources;
		p.classLabel = resources.context.getString(R.string.ship_class_label_capitalship);
		p.description = resources.context.getString(R.string.ship_description_princeps);
		p.price = 1575000;
		p.category = 2;
		p.level = 5;
		p.cargoCapacity = 190;
		p.fuelCapacity = 160;
		p.exhaustTexture = resources.textures.load(R.drawable.ship_exhaust_atlas_1);
		p.exhaustFrameOffset = 0;
		p.exhaustFrameSize = 128;
		p.exhaustFrameCount = 4;
		p.textureSize = 128;
		p.texture = resources.textures.load(R.drawable.ship_independent_princeps);
		p.damageTexture = resources.textures
				.load(R.drawable.ship_independent_princeps_damage);
		p.shieldTexture = resources.textures
				.load(R.drawable.ship_independent_princeps_shields);
		p.bodyOrder = 3; // body order
		p.baseStats = new int[] { 100, 250, 250, 250 };
		p.configuration = 0;
		p.armorBonus = 3f;
		p.maxSpeed = 450f;
		p.boostSpeed = 550f;
		p.drag = 0.006f;
		p.turnSpeed = 30f;
		p.thrust = 200f;
		p.reverseThrust = 400f;
		p.strafeThrust = 30f;
		p.mass = 20;
		p.collisionRadius = 50f;
		p.explosionDuration = 3000;
		p.explosionTexture = resources.textures.load(R.drawable.explosion_effect_atlas2);
		p.explosionFrameSize = 64;
		p.explosionFrameCount = 8;
		p.explosionScale = 16f;
		p.explosionCount = 4;
		p.explosionType = 0;
		// Wreck data comes in groups of four ints. This ship gives one group per side plus a
		// two-value centre entry; the pioneer gives two groups per side and no centre entry.
		p.leftWreckSprites = new int[] { 128, 7, 50, -80 };
		p.rightWreckSprites = new int[] { 128, 15, -40, 70 };
		p.centerWreckSprites = new int[] { 64, 104 };

		// five floats per engine point
		p.enginePoints = new float[60];
		// k is a running write index, and each run of five assignments is one engine point, so
		// point n starts at 5n. For example, the twelfth point (n = 11) uses indices 55 to 59,
		// which is why the array holds exactly 60.
		int k = 0;
		// Points come in pairs that share their second to fifth values and differ in the sign of
		// the first, here -0.497 and 0.503.
		p.enginePoints[k] = -0.497f;
		k++;
		p.enginePoints[k] = -0.8f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.503f;
		k++;
		p.enginePoints[k] = -0.8f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = -0.431f;
		k++;
		p.enginePoints[k] = -0.82f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.437f;
		k++;
		p.enginePoints[k] = -0.82f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = -0.363f;
		k++;
		p.enginePoints[k] = -0.84f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.369f;
		k++;
		p.enginePoints[k] = -0.84f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = -0.294f;
		k++;
		p.enginePoints[k] = -0.795f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.3f;
		k++;
		p.enginePoints[k] = -0.795f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		// The last four points use 0.4 instead of 0.5 as their third value.
		p.enginePoints[k] = -0.097f;
		k++;
		p.enginePoints[k] = -0.73f;
		k++;
		p.enginePoints[k] = 0.4f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.103f;
		k++;
		p.enginePoints[k] = -0.73f;
		k++;
		p.enginePoints[k] = 0.4f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = -0.047f;
		k++;
		p.enginePoints[k] = -0.75f;
		k++;
		p.enginePoints[k] = 0.4f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.053f;
		k++;
		p.enginePoints[k] = -0.75f;
		k++;
		p.enginePoints[k] = 0.4f;
		k++;
		p.enginePoints[k] = 0.25f;
		k++;
		p.enginePoints[k] = 0f;
		k++;

		// Three floats per escort for three escorts. Each entry starts with 0 and ends with 65,
		// and only the middle value changes: 50, 0, -50.
		p.escortPositions = new float[] {
				0f, 50f, 65f,
				0f, 0f, 65f,
				0f, -50f, 65f };

		// The first FleetLayout argument is 2, equal to the length of this configurations array;
		// the pioneer passes 6 for its six layouts.
		p.configurations = new FleetLayout[2];
		p.configurations[0] = new FleetLayout(2, R.string.ship_configuration_standard);
		// Ten slot ids, one per hardpoint below. The two layouts differ only in the first four
		// ids, 1 here against 9 in the second.
		p.configurations[0].slots = new int[] {
				1, 1, 1, 1, 18, 18, 18, 18, 44, 44
		};
		p.configurations[1] = new FleetLayout(2, R.string.ship_configuration_standard);
		p.configurations[1].slots = new int[] {
				9, 9, 9, 9, 18, 18, 18, 18, 44, 44
		};

		// six floats per hardpoint
		p.hardpoints = new float[60];
		// k is reset so hardpoint writes start at index 0; each block of six values is one
		// hardpoint, and ten blocks fill all 60 floats.
		k = 0;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 64f;
		k++;
		p.hardpoints[k] = -22f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -70f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		// Mirrors the previous hardpoint: the second and fifth values change sign and the rest
		// stay the same.
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -64f;
		k++;
		p.hardpoints[k] = -22f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 70f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 64f;
		k++;
		p.hardpoints[k] = -64f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -110f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -64f;
		k++;
		p.hardpoints[k] = -64f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 110f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		// On this ship the first value of each block is 0 for the first four hardpoints, 1 for the
		// next four and 2 for the last two; the pioneer also uses 4.
		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = 42f;
		k++;
		p.hardpoints[k] = 70f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = -42f;
		k++;
		p.hardpoints[k] = 70f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = 14f;
		k++;
		p.hardpoints[k] = 48f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = -14f;
		k++;
		p.hardpoints[k] = 48f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 2f;
		k++;
		p.hardpoints[k] = 50f;
		k++;
		p.hardpoints[k] = 26f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 2f;
		k++;
		p.hardpoints[k] = -50f;
		k++;
		p.hardpoints[k] = 26f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.shieldRadius = 360f;
		p.hullScale = 6f;

		// Publishes this instance globally as well as returning it; any earlier instance held
		// elsewhere is not updated.
		princepsShip = p;
		return p;
	}

	/**
	 * Builds the explorer spec with 6 engine points, 5 hardpoints and 5 slot ids per
	 * configuration, following the same sizing rule as the capital ship.
	 */
	public static SceneSettings createPioneerShip() {
		SceneSettings p = new SceneSettings();
		p.id = 23;
		p.size = 177;
		p.name = "Pioneer";
		GameResources resources = Engine.resources;
		p.classLabel = resources.context
				.getString(R.string.ship_class_label_explorer);
		p.description = resources.context.getString(R.string.ship_description_pioneer);
		p.price = 980000;
		p.category = 2;
		p.level = 4;
		p.cargoCapacity = 128;
		p.fuelCapacity = 80;
		p.exhaustTexture = resources.textures
				.load(R.drawable.ship_exhaust_atlas_1);
		p.exhaustFrameOffset = 0;
		p.exhaustFrameSize = 128;
		p.exhaustFrameCount = 4;
		p.textureSize = 64;
		p.texture = resources.textures
				.load(R.drawable.ship_independent_pioneer);
		p.damageTexture = resources.textures
				.load(R.drawable.ship_independent_pioneer_damage);
		p.shieldTexture = resources.textures
				.load(R.drawable.ship_independent_pioneer_shields);
		p.bodyOrder = 5;
		p.baseStats = new int[] { 25, 75, 75, 75 };
		p.configuration = 0;
		p.armorBonus = 0f;
		p.maxSpeed = 200f;
		p.boostSpeed = 280f;
		p.drag = 0.009f;
		p.turnSpeed = 47f;
		p.thrust = 400f;
		p.reverseThrust = 200f;
		p.strafeThrust = 40f;
		p.mass = 64;
		p.collisionRadius = 45f;
		p.explosionDuration = 3000;
		p.explosionTexture = resources.textures.load(R.drawable.explosion_effect_atlas2);
		p.explosionFrameSize = 64;
		p.explosionFrameCount = 8;
		p.explosionScale = 16f;
		p.explosionCount = 2;
		p.explosionType = 0;
		p.leftWreckSprites = new int[] { 64, 98, -20, -40, 64, 99, 20, 40 };
		p.rightWreckSprites = new int[] { 64, 100, -20, 40, 64, 101, 20, 40 };

		// five floats per engine point
		p.enginePoints = new float[30];
		// Point n again starts at index 5n. The sixth point ends at index 29, the last slot of the
		// 30-float array, so adding a point needs a larger array.
		int k = 0;
		p.enginePoints[k] = -0.47f;
		k++;
		p.enginePoints[k] = -1.1f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.476f;
		k++;
		p.enginePoints[k] = -1.1f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;

		p.enginePoints[k] = -0.343f;
		k++;
		p.enginePoints[k] = -1.2f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.349f;
		k++;
		p.enginePoints[k] = -1.2f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;

		p.enginePoints[k] = -0.223f;
		k++;
		p.enginePoints[k] = -1.2f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;
		p.enginePoints[k] = 0.229f;
		k++;
		p.enginePoints[k] = -1.2f;
		k++;
		p.enginePoints[k] = 1.0f;
		k++;
		p.enginePoints[k] = 0.5f;
		k++;
		p.enginePoints[k] = 0f;
		k++;

		p.escortPositions = new float[] {
				0f, 30f, 35f,
				0f, 0f, 35f,
				0f, -30f, 35f};

		// Six layouts, matching the 6 passed to each FleetLayout; every layout but the last uses
		// the standard label.
		p.configurations = new FleetLayout[6];
		p.configurations[0] = new FleetLayout(6, R.string.ship_configuration_standard);
		// Five slot ids per layout, one for each of the five hardpoints below, so adding a
		// hardpoint means lengthening every layout.
		p.configurations[0].slots = new int[] {
				9, 9, 13, 13, 68
		};
		p.configurations[1] = new FleetLayout(6, R.string.ship_configuration_standard);
		p.configurations[1].slots = new int[] {
				1, 1, 11, 11, 69
		};
		p.configurations[2] = new FleetLayout(6, R.string.ship_configuration_standard);
		p.configurations[2].slots = new int[] {
				9, 9, 21, 21, 61
		};
		p.configurations[3] = new FleetLayout(6, R.string.ship_configuration_standard);
		p.configurations[3].slots = new int[] {
				2, 2, 22, 22, 63
		};
		p.configurations[4] = new FleetLayout(6, R.string.ship_configuration_standard);
		p.configurations[4].slots = new int[] {
				9, 9, 20, 20, 71
		};
		p.configurations[5] = new FleetLayout(6, R.string.ship_configuration_nonstandard);
		p.configurations[5].slots = new int[] {
				5, 5, 18, 20, 64
		};

		// six floats per hardpoint
		p.hardpoints = new float[30];
		// Five blocks of six floats fill indices 0 to 29 exactly.
		k = 0;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 30f;
		k++;
		p.hardpoints[k] = -36f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -90f;
		k++;
		p.hardpoints[k] = 330f;
		k++;

		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -30f;
		k++;
		p.hardpoints[k] = -36f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 90f;
		k++;
		p.hardpoints[k] = 330f;
		k++;

		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = -20f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		p.hardpoints[k] = 1f;
		k++;
		p.hardpoints[k] = 20f;
		k++;
		p.hardpoints[k] = 45f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = -45f;
		k++;
		p.hardpoints[k] = 150f;
		k++;

		// The last hardpoint has a first value of 4 and zeros in its final three values, unlike
		// the other blocks, which end in 330 or 150.
		p.hardpoints[k] = 4f;
		k++;
		p.hardpoints[k] = -1f;
		k++;
		p.hardpoints[k] = -15f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 0f;
		k++;
		p.hardpoints[k] = 0f;
		k++;

		p.shieldRadius = 110f;
		p.hullScale = 2f;

		// As with the capital ship, this static is replaced with a new object on every call.
		pioneerShip = p;
		return p;
	}

}
