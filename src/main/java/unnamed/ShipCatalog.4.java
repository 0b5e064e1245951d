/*
 * Builds fixed game data: ship designs, one shop item and a torpedo launcher, each by filling a
 * newly created object field by field with constants. Every builder reads
 * GameController.resources, so that context must be ready before any call. Its activity supplies
 * the localized strings and its ui supplies the textures. Ship builders also store their result in
 * a static field, and item registration writes into the shared upgrades array, so the order of
 * calls decides what those statics hold. The launcher builder creates one torpedo spec on first
 * use and caches it on Missile for later calls.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Holds static builders and shared fields; being abstract, it cannot be instantiated with new.
 */
public abstract class ShipCatalog {
    public static ShopItem foodCommodity;
    public static SceneSettings brabantShip;
    public static SceneSettings boreasShip;
    public static TextStyle characterAtlas2Frame27Sprite;
    public static TextStyle characterAtlas3Frame3Sprite;
    public static SceneSettings freighterShip;
    public static SceneSettings smallTanker;
    /**
     * Indexed by item id. registerBarbLauncher writes slot 71, so this array must already be
     * allocated with at least 72 slots when that call runs.
     */
    public static ShopItem[] upgrades;
    public static ShopItem armourUpgrade;
    public static SceneSettings pirateShip;
    public static TextStyle ambientTextures;

	/**
	 * Returns a new design on every call and requests its textures again each time. The name is a
	 * fixed literal, while the class label and description follow the device locale through
	 * getString.
	 */
	public static SceneSettings createRuinousExecutor() {
		SceneSettings shipDesign = new SceneSettings();
		shipDesign.id = 77;
		shipDesign.flags = 23348;
		shipDesign.name = "Ruinous Executor";
		GameContext context = GameController.resources;
		shipDesign.classLabel = context.activity.getString(R.string.ship_class_label_titanship);
		shipDesign.description = context.activity.getString(R.string.ship_description_asc_predator);
		shipDesign.price = 20000000;
		shipDesign.sizeCategory = 2;
		shipDesign.classLevel = 8;
		shipDesign.hullSize = 346;
		shipDesign.cargoCapacity = 400;
		shipDesign.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		shipDesign.exhaustAtlasOffset = 128;
		shipDesign.exhaustFrameSize = 128;
		shipDesign.exhaustFrameCount = 4;
		shipDesign.exhaustBlend = true;
		shipDesign.spriteSize = 256;
		shipDesign.texture = context.ui.loadTexture(R.drawable.ship_asc_executor);
		shipDesign.damageTexture = context.ui.loadTexture(R.drawable.ship_asc_executor_damage);
		shipDesign.shieldTexture = context.ui.loadTexture(R.drawable.ship_asc_executor_shields);
		shipDesign.tintColor = GameUtil.packRgb(255, 38, 5);
		shipDesign.roleType = 0;
		// The length differs between designs: four values here and two for the small tanker.
		shipDesign.baseStats = new int[]{2100, 3550, 3550, 3550};
		shipDesign.shieldType = 2;
		shipDesign.shieldRegen = 6.0F;
		shipDesign.mass = 2150.0F;
		shipDesign.thrust = 1200.0F;
		shipDesign.turnRate = 0.006F;
		shipDesign.acceleration = 4.0F;
		shipDesign.shieldCapacity = 600.0F;
		shipDesign.armour = 900.0F;
		shipDesign.sensorRange = 20.0F;
		shipDesign.crewSize = 80;
		shipDesign.radius = 60.0F;
		shipDesign.explosionDuration = 4500;
		shipDesign.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		shipDesign.explosionFrameSize = 64;
		shipDesign.explosionFrameCount = 8;
		shipDesign.explosionScale = 22.0F;
		shipDesign.debrisCount = 4;
		shipDesign.faction = -1;
		// Five values per exhaust point
		float[] points = new float[60];
		shipDesign.exhaustPoints = points;
		// The 60 floats give 12 points. The last six mirror the first six with the first value
		// negated, e.g. -0.582,-0.461 and 0.582,-0.461.
		points[0] = -0.582F;
		points[1] = -0.461F;
		points[2] = 0.25F;
		points[3] = 0.25F;
		points[4] = 0.0F;
		points[5] = -0.516F;
		points[6] = -0.492F;
		points[7] = 0.25F;
		points[8] = 0.25F;
		points[9] = 0.0F;
		points[10] = -0.453F;
		points[11] = -0.473F;
		points[12] = 0.25F;
		points[13] = 0.25F;
		points[14] = 0.0F;
		points[15] = -0.402F;
		points[16] = -0.496F;
		points[17] = 0.25F;
		points[18] = 0.25F;
		points[19] = 0.0F;
		points[20] = -0.359F;
		points[21] = -0.52F;
		points[22] = 0.25F;
		points[23] = 0.25F;
		points[24] = 0.0F;
		points[25] = -0.309F;
		points[26] = -0.492F;
		points[27] = 0.25F;
		points[28] = 0.25F;
		points[29] = 0.0F;
		points[30] = 0.582F;
		points[31] = -0.461F;
		points[32] = 0.25F;
		points[33] = 0.25F;
		points[34] = 0.0F;
		points[35] = 0.516F;
		points[36] = -0.492F;
		points[37] = 0.25F;
		points[38] = 0.25F;
		points[39] = 0.0F;
		points[40] = 0.453F;
		points[41] = -0.473F;
		points[42] = 0.25F;
		points[43] = 0.25F;
		points[44] = 0.0F;
		points[45] = 0.402F;
		points[46] = -0.496F;
		points[47] = 0.25F;
		points[48] = 0.25F;
		points[49] = 0.0F;
		points[50] = 0.359F;
		points[51] = -0.52F;
		points[52] = 0.25F;
		points[53] = 0.25F;
		points[54] = 0.0F;
		points[55] = 0.309F;
		points[56] = -0.492F;
		points[57] = 0.25F;
		points[58] = 0.25F;
		points[59] = 0.0F;
		// The 33 values come in 11 triples. Each off-centre triple has a twin with its first value
		// negated, e.g. 126,-73,70 and -126,-73,70, and only the first triple sits at 0.
		shipDesign.collisionCircles = new float[]{0.0F, -27.0F, 130.0F, 126.0F, -73.0F, 70.0F, -126.0F, -73.0F, 70.0F, 135.0F, 21.0F, 50.0F, -135.0F, 21.0F, 50.0F, 136.0F, 89.0F, 25.0F, -136.0F, 89.0F, 25.0F, 137.0F, 125.0F, 17.0F, -137.0F, 125.0F, 17.0F, 133.0F, 149.0F, 6.0F, -133.0F, 149.0F, 6.0F};
		shipDesign.configurations = new FleetLayout[1];
		FleetLayout configuration = new FleetLayout(1, R.string.ship_configuration_standard);
		shipDesign.configurations[0] = configuration;
		// There is one standard configuration. Its 12 loadout entries match the 72 / 6 = 12
		// hardpoint records below, and the last three entries are -1.
		configuration.loadout = new int[]{48, 48, 48, 48, 75, 75, 75, 75, 76, -1, -1, -1};
		// Six values per hardpoint
		points = new float[72];
		shipDesign.hardpoints = points;
		// Records come in mirrored twins that negate the second value and, where nonzero, the
		// fourth and fifth. For example, 2,-147,-53,0,45,120 pairs with 2,147,-53,0,-45,120, and
		// 4,-152,-88,90,90,0 pairs with 4,152,-88,-90,-90,0.
		points[0] = 2.0F;
		points[1] = -147.0F;
		points[2] = -53.0F;
		points[3] = 0.0F;
		points[4] = 45.0F;
		points[5] = 120.0F;
		points[6] = 2.0F;
		points[7] = 147.0F;
		points[8] = -53.0F;
		points[9] = 0.0F;
		points[10] = -45.0F;
		points[11] = 120.0F;
		points[12] = 2.0F;
		points[13] = -108.0F;
		points[14] = -30.0F;
		points[15] = 0.0F;
		points[16] = 45.0F;
		points[17] = 120.0F;
		points[18] = 2.0F;
		points[19] = 108.0F;
		points[20] = -30.0F;
		points[21] = 0.0F;
		points[22] = -45.0F;
		points[23] = 120.0F;
		points[24] = 4.0F;
		points[25] = -182.0F;
		points[26] = -58.0F;
		points[27] = 0.0F;
		points[28] = 0.0F;
		points[29] = 0.0F;
		points[30] = 4.0F;
		points[31] = 182.0F;
		points[32] = -58.0F;
		points[33] = 0.0F;
		points[34] = 0.0F;
		points[35] = 0.0F;
		points[36] = 4.0F;
		points[37] = -152.0F;
		points[38] = -88.0F;
		points[39] = 90.0F;
		points[40] = 90.0F;
		points[41] = 0.0F;
		points[42] = 4.0F;
		points[43] = 152.0F;
		points[44] = -88.0F;
		points[45] = -90.0F;
		points[46] = -90.0F;
		points[47] = 0.0F;
		points[48] = 0.0F;
		points[49] = -142.0F;
		points[50] = -108.0F;
		points[51] = 90.0F;
		points[52] = 90.0F;
		points[53] = 120.0F;
		points[54] = 0.0F;
		points[55] = 142.0F;
		points[56] = -108.0F;
		points[57] = -90.0F;
		points[58] = -90.0F;
		points[59] = 120.0F;
		points[60] = 5.0F;
		points[61] = 40.0F;
		points[62] = -30.0F;
		points[63] = 0.0F;
		points[64] = 0.0F;
		points[65] = 120.0F;
		points[66] = 5.0F;
		points[67] = -40.0F;
		points[68] = -30.0F;
		points[69] = 0.0F;
		points[70] = 0.0F;
		points[71] = 120.0F;
		shipDesign.salvageValue = 1250.0F;
		shipDesign.salvageWeight = 40.0F;
		shipDesign.specialType = 1;
		freighterShip = shipDesign;
		return shipDesign;
	}

	/**
	 * Follows the same build steps as the larger designs, but it is marked restricted and carries
	 * no weapons: an empty loadout is matched by an empty hardpoint array, 0 entries for 0 / 6
	 * records.
	 */
	public static SceneSettings createSmallTanker() {
		SceneSettings shipDesign = new SceneSettings();
		shipDesign.id = 27;
		shipDesign.flags = 16;
		shipDesign.name = "Small Tanker";
		GameContext context = GameController.resources;
		shipDesign.classLabel = context.activity.getString(R.string.ship_class_label_fueltanker);
		shipDesign.description = context.activity.getString(R.string.ship_description_smalltanker);
		shipDesign.price = 250000;
		shipDesign.restricted = true;
		shipDesign.sizeCategory = 1;
		shipDesign.classLevel = 2;
		shipDesign.hullSize = 80;
		shipDesign.cargoCapacity = 55;
		shipDesign.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		shipDesign.exhaustAtlasOffset = 0;
		shipDesign.exhaustFrameSize = 128;
		shipDesign.exhaustFrameCount = 4;
		shipDesign.spriteSize = 64;
		shipDesign.texture = context.ui.loadTexture(R.drawable.ship_fuel_smalltanker);
		shipDesign.damageTexture = context.ui.loadTexture(R.drawable.ship_fuel_smalltanker_damage);
		shipDesign.shieldTexture = context.ui.loadTexture(R.drawable.ship_fuel_smalltanker_shields);
		shipDesign.roleType = 2;
		shipDesign.baseStats = new int[]{50, 75};
		shipDesign.shieldType = 0;
		shipDesign.shieldRegen = 0.0F;
		shipDesign.mass = 80.0F;
		shipDesign.thrust = 100.0F;
		shipDesign.turnRate = 0.012F;
		shipDesign.acceleration = 63.0F;
		shipDesign.shieldCapacity = 10.0F;
		shipDesign.armour = 10.0F;
		shipDesign.sensorRange = 50.0F;
		shipDesign.crewSize = 48;
		shipDesign.radius = 35.0F;
		shipDesign.explosionDuration = 1500;
		shipDesign.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		shipDesign.explosionFrameSize = 64;
		shipDesign.explosionFrameCount = 8;
		shipDesign.explosionScale = 16.0F;
		shipDesign.debrisCount = 2;
		shipDesign.faction = 0;
		shipDesign.frontLights = new int[]{32, 32, 0, 10};
		// The 10 floats give two exhaust points, with the first value at -0.079 and 0.085. The
		// rest of the two points is identical.
		float[] points = new float[10];
		shipDesign.exhaustPoints = points;
		points[0] = -0.079F;
		points[1] = -0.82F;
		points[2] = 0.8F;
		points[3] = 0.5F;
		points[4] = 0.0F;
		points[5] = 0.085F;
		points[6] = -0.82F;
		points[7] = 0.8F;
		points[8] = 0.5F;
		points[9] = 0.0F;
		// There are two triples stacked on the centre line, at second values 10 and -10, with the
		// same third value of 20.
		shipDesign.collisionCircles = new float[]{0.0F, 10.0F, 20.0F, 0.0F, -10.0F, 20.0F};
		shipDesign.configurations = new FleetLayout[1];
		FleetLayout configuration = new FleetLayout(1, R.string.ship_configuration_standard);
		shipDesign.configurations[0] = configuration;
		configuration.loadout = new int[0];
		shipDesign.hardpoints = new float[0];
		shipDesign.salvageValue = 30.0F;
		shipDesign.salvageWeight = 0.5F;
		// Each call replaces the stored tanker with the new instance, so references taken earlier
		// keep the old object.
		smallTanker = shipDesign;
		return shipDesign;
	}

	/**
	 * Beyond the common steps, this design also sets rear lights and glow settings and has a
	 * 14-slot weapon layout.
	 */
	public static SceneSettings createQuilyobodaBc() {
		SceneSettings shipDesign = new SceneSettings();
		shipDesign.id = 60;
		shipDesign.flags = 263;
		shipDesign.name = "Quilyoboda BC";
		GameContext context = GameController.resources;
		shipDesign.classLabel = context.activity.getString(R.string.ship_class_label_capitalship);
		shipDesign.description = context.activity.getString(R.string.ship_description_quilentya_battlecruiser);
		shipDesign.price = 2500000;
		shipDesign.sizeCategory = 2;
		shipDesign.classLevel = 5;
		shipDesign.hullSize = 174;
		shipDesign.cargoCapacity = 100;
		shipDesign.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		shipDesign.exhaustAtlasOffset = 256;
		shipDesign.exhaustFrameSize = 128;
		shipDesign.exhaustFrameCount = 4;
		shipDesign.exhaustBlend = true;
		shipDesign.spriteSize = 128;
		shipDesign.texture = context.ui.loadTexture(R.drawable.ship_quilentya_battlecruiser);
		shipDesign.damageTexture = context.ui.loadTexture(R.drawable.ship_quilentya_battlecruiser_damage);
		shipDesign.shieldTexture = context.ui.loadTexture(R.drawable.ship_quilentya_battlecruiser_shields);
		shipDesign.roleType = 2;
		shipDesign.baseStats = new int[]{80, 120, 120, 120};
		shipDesign.shieldType = 0;
		shipDesign.shieldRegen = 1.0F;
		shipDesign.mass = 500.0F;
		shipDesign.thrust = 700.0F;
		shipDesign.turnRate = 0.01F;
		shipDesign.acceleration = 36.0F;
		shipDesign.shieldCapacity = 120.0F;
		shipDesign.armour = 520.0F;
		shipDesign.sensorRange = 35.0F;
		shipDesign.crewSize = 30;
		shipDesign.radius = 60.0F;
		shipDesign.explosionDuration = 2600;
		shipDesign.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		shipDesign.explosionFrameSize = 64;
		shipDesign.explosionFrameCount = 8;
		shipDesign.explosionScale = 16.0F;
		shipDesign.debrisCount = 5;
		shipDesign.faction = 1;
		shipDesign.frontLights = new int[]{128, 24, 0, -80, 128, 26, -20, -80};
		shipDesign.rearLights = new int[]{128, 25, 0, 70, 128, 27, 20, 70};
		shipDesign.glowSettings = new int[]{64, 1};
		// The 50 floats give ten points in mirrored pairs that step inward. The first value
		// shrinks by 0.05 per pair, from ±0.24 to ±0.04, while the second goes from -0.65 down to
		// -0.74.
		float[] points = new float[50];
		shipDesign.exhaustPoints = points;
		points[0] = -0.24F;
		points[1] = -0.65F;
		points[2] = 0.5F;
		points[3] = 0.25F;
		points[4] = 0.0F;
		points[5] = 0.24F;
		points[6] = -0.65F;
		points[7] = 0.5F;
		points[8] = 0.25F;
		points[9] = 0.0F;
		points[10] = -0.19F;
		points[11] = -0.68F;
		points[12] = 0.5F;
		points[13] = 0.25F;
		points[14] = 0.0F;
		points[15] = 0.19F;
		points[16] = -0.68F;
		points[17] = 0.5F;
		points[18] = 0.25F;
		points[19] = 0.0F;
		points[20] = -0.14F;
		points[21] = -0.7F;
		points[22] = 0.5F;
		points[23] = 0.25F;
		points[24] = 0.0F;
		points[25] = 0.14F;
		points[26] = -0.7F;
		points[27] = 0.5F;
		points[28] = 0.25F;
		points[29] = 0.0F;
		points[30] = -0.09F;
		points[31] = -0.72F;
		points[32] = 0.5F;
		points[33] = 0.25F;
		points[34] = 0.0F;
		points[35] = 0.09F;
		points[36] = -0.72F;
		points[37] = 0.5F;
		points[38] = 0.25F;
		points[39] = 0.0F;
		points[40] = -0.04F;
		points[41] = -0.74F;
		points[42] = 0.5F;
		points[43] = 0.25F;
		points[44] = 0.0F;
		points[45] = 0.04F;
		points[46] = -0.74F;
		points[47] = 0.5F;
		points[48] = 0.25F;
		points[49] = 0.0F;
		// There are three triples, all with first value 0 and therefore centred, with third values
		// 50, 35 and 40.
		shipDesign.collisionCircles = new float[]{0.0F, -37.0F, 50.0F, 0.0F, 52.0F, 35.0F, 0.0F, 13.0F, 40.0F};
		shipDesign.configurations = new FleetLayout[1];
		FleetLayout configuration = new FleetLayout(1, R.string.ship_configuration_standard);
		shipDesign.configurations[0] = configuration;
		// The 14 entries match the 84 / 6 = 14 hardpoint records that follow.
		configuration.loadout = new int[]{56, 56, 56, 25, 25, 25, 25, 25, 25, 32, 32, 32, 73, 73};
		points = new float[84];
		shipDesign.hardpoints = points;
		// The first three records lie on the centre line (second value 20, -20 or 0) and share a
		// last value of 360. Later records mostly come as twins that negate the second and fifth
		// values, e.g. 1,18,55,0,-90,210 and 1,-18,55,0,90,210. The final pair also negates the
		// fourth value.
		points[0] = 0.0F;
		points[1] = 20.0F;
		points[2] = 78.0F;
		points[3] = 0.0F;
		points[4] = 0.0F;
		points[5] = 360.0F;
		points[6] = 0.0F;
		points[7] = -20.0F;
		points[8] = 78.0F;
		points[9] = 0.0F;
		points[10] = 0.0F;
		points[11] = 360.0F;
		points[12] = 0.0F;
		points[13] = 0.0F;
		points[14] = -62.0F;
		points[15] = 0.0F;
		points[16] = 0.0F;
		points[17] = 360.0F;
		points[18] = 1.0F;
		points[19] = 18.0F;
		points[20] = 55.0F;
		points[21] = 0.0F;
		points[22] = -90.0F;
		points[23] = 210.0F;
		points[24] = 1.0F;
		points[25] = -18.0F;
		points[26] = 55.0F;
		points[27] = 0.0F;
		points[28] = 90.0F;
		points[29] = 210.0F;
		points[30] = 1.0F;
		points[31] = 18.0F;
		points[32] = 24.0F;
		points[33] = 0.0F;
		points[34] = -90.0F;
		points[35] = 210.0F;
		points[36] = 1.0F;
		points[37] = -18.0F;
		points[38] = 24.0F;
		points[39] = 0.0F;
		points[40] = 90.0F;
		points[41] = 210.0F;
		points[42] = 1.0F;
		points[43] = 18.0F;
		points[44] = -9.0F;
		points[45] = 0.0F;
		points[46] = -90.0F;
		points[47] = 210.0F;
		points[48] = 1.0F;
		points[49] = -18.0F;
		points[50] = -9.0F;
		points[51] = 0.0F;
		points[52] = 90.0F;
		points[53] = 210.0F;
		points[54] = 2.0F;
		points[55] = 36.0F;
		points[56] = -36.0F;
		points[57] = 0.0F;
		points[58] = -30.0F;
		points[59] = 120.0F;
		points[60] = 2.0F;
		points[61] = -36.0F;
		points[62] = -36.0F;
		points[63] = 0.0F;
		points[64] = 30.0F;
		points[65] = 120.0F;
		points[66] = 2.0F;
		points[67] = 0.0F;
		points[68] = 68.0F;
		points[69] = 0.0F;
		points[70] = 0.0F;
		points[71] = 240.0F;
		points[72] = 4.0F;
		points[73] = 22.0F;
		points[74] = -60.0F;
		points[75] = -90.0F;
		points[76] = -90.0F;
		points[77] = 0.0F;
		points[78] = 4.0F;
		points[79] = -22.0F;
		points[80] = -60.0F;
		points[81] = 90.0F;
		points[82] = 90.0F;
		points[83] = 0.0F;
		shipDesign.salvageValue = 450.0F;
		shipDesign.salvageWeight = 7.0F;
		pirateShip = shipDesign;
		return shipDesign;
	}

	/**
	 * Builds the shop entry and stores it in upgrades under its own id, 71, overwriting whatever
	 * that slot held. If upgrades is null or shorter than 72, the store throws.
	 */
	public static void registerBarbLauncher() {
		ShopItem item = new ShopItem();
		item.id = 71;
		item.name = "Barb Launcher";
		GameContext context = GameController.resources;
		item.description = context.activity.getString(R.string.ui_planet_commerce_item_description_torpedo11);
		item.price = 49000;
		item.weight = 50;
		item.texture = context.ui.loadTexture(R.drawable.weapons_atlas);
		// The array is allocated with 12 floats before GameUtil fills it, and the item keeps a
		// reference to this same array.
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(245, 512, 32, uvs);
		item.uvs = uvs;
		item.iconSize = 16;
		item.category = 1;
		upgrades[71] = item;
	}

	/**
	 * Returns a new launcher on every call, but every launcher shares one TorpedoSpec cached in
	 * Missile.missileTypeM. Any change made to that spec therefore reaches every launcher already
	 * handed out.
	 */
	public static UnitStats getTorpedoLauncher() {
		UnitStats launcher = new UnitStats();
		launcher.kind = 1;
		launcher.slotType = 4;
		TorpedoSpec spec = Missile.missileTypeM;
		GameContext context = GameController.resources;
		// The torpedo spec is built once and shared by every launcher of this kind
		if(spec == null) {
			// This block runs only while the cache is empty. Later calls skip it and reuse the
			// stored spec without loading its textures again.
			spec = new TorpedoSpec();
			spec.texture = context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(9, 512, 32, uvs);
			spec.uvs = uvs;
			spec.lifetimeMs = 17000L;
			spec.speed = 138.0F;
			spec.turnRate = 30.0F;
			spec.damage = 10;
			spec.damageMin = 70.0F;
			spec.damageMax = 100.0F;
			spec.splashMin = 10.0F;
			spec.splashMax = 20.0F;
			spec.hitRadius = 16.0F;
			spec.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
			spec.explosionFrameSize = 64;
			spec.explosionFrameCount = 8;
			spec.explosionScale = 48.0F;
			spec.explosionParticles = 64;
			spec.shockDuration = 4000;
			spec.blastTexture = context.ui.loadTexture(R.drawable.test_big_red_explosion2_170);
			spec.blastScale = 85.0F;
			spec.glowTexture = context.ui.loadTexture(R.drawable.orangeglow);
			spec.glowMode = 1;
			spec.glowSize = 256;
			spec.ringTexture = context.ui.loadTexture(R.drawable.ring);
			spec.overloadTexture = context.ui.loadTexture(R.drawable.core_overload);
			spec.ringScale = 20.0F;
			spec.trailTexture = context.ui.loadTexture(R.drawable.weapons_torpedo_atlas);
			// The two trail UV sets come from neighbouring tiles 26 and 27. A fresh array is
			// allocated for the second so that trailUvs and trailAltUvs do not share storage.
			float[] trailUvs = new float[12];
			GameUtil.fillTileUvsRows(26, 512, 64, trailUvs);
			spec.trailUvs = trailUvs;
			trailUvs = new float[12];
			GameUtil.fillTileUvsRows(27, 512, 64, trailUvs);
			spec.trailAltUvs = trailUvs;
			spec.trailSpacing = 0.1F;
			spec.trailOffset = -1.3F;
			spec.homing = true;
			spec.lockRange = 84.0F;
			// Distance covered over the whole lifetime
			spec.range = spec.lifetimeMs / 1000.0F * spec.speed;
			spec.salvoSize = 3;
			spec.soundId = 47;
			spec.reloadMs = 2250L;
			spec.targetMode = 1;
			// The spec is cached only after every field is set, so later calls always receive a
			// fully built spec.
			Missile.missileTypeM = spec;
		}
		launcher.torpedoSpec = spec;
		// Unlike the shop item, which stores precomputed UVs, the launcher describes its icon by
		// tile index, atlas size and tile size fields.
		launcher.texture = context.ui.loadTexture(R.drawable.weapons_atlas);
		launcher.atlasSize = 512;
		launcher.tileSize = 32;
		launcher.tileIndex = 243;
		launcher.iconScale = 16.0F;
		return launcher;
	}
}
