/*
 * Builds the game's catalog entries: shop items for commodities and upgrades, ship classes and
 * weapons, each filled from localized strings and drawable textures taken from
 * GameContext.resources. Item builders store their result in the shared upgrades array at an index
 * equal to the item id, also put commodities into the commodities array, and then publish the item
 * through a named static field. Ship builders publish the class and also return it. addCargoEntry
 * later resolves cargo keys through the same upgrades array, so an item must be created before
 * cargo that refers to it is added. GameContext.resources and both arrays must be set up before
 * any builder runs.
 */
package unnamed;

import java.util.ArrayList;

import com.jaltenex.spacerpg4.R;

/**
 * Holds only static state and static factory methods; nothing here creates an instance.
 */
public abstract class ShipCatalog
{
	public static ShopItem analyticSensorsUpgrade, advGuidanceUpgrade, foodCommodity, waterCommodity, fuelCommodity, ammoItem;
	/**
	 * upgrades is indexed directly by item id (101, 105, 211 and 216 below), so it must be
	 * allocated longer than the largest id; commodities uses small slot numbers such as 1 and 5.
	 */
	public static ShopItem[] upgrades, commodities;
	public static int itemCounter;
	
	/**
	 * Each ship builder stores its result in one of these before returning it, so a later read
	 * sees the most recently built class.
	 */
	public static SceneSettings bomberShipType, frigateShipType, interceptorShipType, cruiserShipType, retrieverShip, homebaseShip;

	public static Texture nebulaMap, starMap, hazeTexture;
	public static float[] beamCoords, angleTable, shipUvs, itemUvs, effectUvs;

	/**
	 * Builds the metal commodity with id 101 and registers it in both upgrades and commodities.
	 */
	public static void createMetalCommodity() {
		ShopItem u = new ShopItem();
		u.id = 101;
		GameResources g = GameContext.resources;
		u.name = g.activity.getString(R.string.ui_planet_commodity_title_metal);
		u.description = g.activity.getString(R.string.ui_planet_tradecentre_commodity_description_metal);
		u.price = 10000;
		u.weight = 10;
		u.volume = 20;
		u.icon = g.ui.loadTexture(R.drawable.trading_commodity_atlas);
		// MathUtil.fillTileUvsRows fills this 12-float array in place from the arguments 1, 256,
		// 64, and the array is then kept as the item's iconUv.
		float[] uv = new float[12]; 
		GameUtil.fillTileUvsRows(1, 256, 64, uv); 
		u.iconUv = uv;
		u.category = 0;
		// 1+100 equals the id 101, which keeps the upgrades index and the item id in step for the
		// lookup in addCargoEntry.
		upgrades[1+100] = u;
		commodities[1] = u;
		foodCommodity = u;
	}
	
	/**
	 * Builds the capital homebase class with one standard configuration that has no positions and
	 * no slot data.
	 */
	public static SceneSettings createHomebaseShip() {
		SceneSettings sc = new SceneSettings();
		sc.id = 70;
		sc.code = 2117;
		sc.key = "Homebase";
		GameResources g = GameContext.resources;
		sc.name = g.activity.getString(R.string.ship_class_label_verylargecargo);
		sc.description = g.activity.getString(R.string.ship_description_homebase);
		sc.price = 30000000;
		sc.isCapital = true;
		sc.size = 2;
		sc.crew = 5;
		sc.width = 240;
		sc.height = 100;
		sc.exhaustImage = g.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		sc.exhaustOffset = 0;
		sc.exhaustSize = 128;
		sc.exhaustFrames = 4;
		sc.collisionRadius = 128;
		sc.image = g.ui.loadTexture(R.drawable.ship_itinerant_homebase);
		sc.damageImage = g.ui.loadTexture(R.drawable.ship_itinerant_homebase_damage);
		sc.shieldImage = g.ui.loadTexture(R.drawable.ship_itinerant_homebase_shields);
		sc.hullMask = 0;
		// Four armour sections: the first is 50 and the other three are 100.
		sc.armourSections = new int[] { 50, 100, 100, 100 };
		sc.flags = 0;
		sc.evasion = 0;
		sc.mass = 165000;
		sc.maxSpeed = 850;
		sc.drag = 0.006f;			
		sc.turnSpeed = 30;
		sc.thrust = 1600;
		sc.hull = 100.f;
		sc.shield = 15.0f;
		sc.cargoCapacity = 50;
		sc.debris = 3000;
		sc.explosionAtlas = g.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		sc.explosionSize = 64;
		sc.explosionFrames = 8;
		sc.explosionDuration = 16;
		sc.explosionStages = 4;
		sc.lod = 0;
		sc.engineMounts = new int[]{128,2,0,-80};
		sc.turretMounts = new int[]{128,3,0,70};
		sc.dockingPorts = new int[]{128, 10};

		// Sixty floats laid out as twelve rows of five, two rows per source line.
		sc.vertexData = new float[]{
				-0.347f,-1.02f,0.5f,0.25f,0,0.353f,-1.02f,0.5f,0.25f,0,
				-0.287f,-1.02f,0.5f,0.25f,0,0.293f,-1.02f,0.5f,0.25f,0,
				-0.227f,-1.05f,0.5f,0.25f,0,0.233f,-1.05f,0.5f,0.25f,0,
				-0.167f,-1.05f,0.5f,0.25f,0,0.173f,-1.05f,0.5f,0.25f,0,
				-0.107f,-1.05f,0.5f,0.25f,0,0.113f,-1.05f,0.5f,0.25f,0,
				-0.047f,-1.08f,0.5f,0.25f,0,0.053f,-1.08f,0.5f,0.25f,0,
		};
		// Five triples; the second value steps through 80, 50, 0, -50 and -80, and the other two
		// stay at 0 and 65.
		sc.hardpoints = new float[]{
				0,80,65, 0,50,65, 0,0,65, 0,-50,65,0,-80,65
		};
		sc.configurations = new FleetLayout[1];
		sc.configurations[0] = new FleetLayout(1,R.string.ship_configuration_standard);
		sc.configurations[0].positions = new int[0];
		sc.slotData = new float[0];
		sc.cruiseSpeed = 60;
		sc.spawnRadius = 1.5f;
		homebaseShip = sc;
		return sc;
	}

		/**
		 * Builds the tier 1, category 3 guidance upgrade; 1+215 places it at upgrades[216],
		 * matching its id.
		 */
		public static void createAdvGuidanceUpgrade() {
		ShopItem u = new ShopItem();
		u.id = 216;
		GameResources g = GameContext.resources;
		u.name = g.activity.getString(R.string.ui_planet_item_upgrade_advguidance_title);
		u.description = g.activity.getString(R.string.ui_planet_item_upgrade_advguidance_description);
		u.price = 20000;
		u.weight = 10;
		u.volume = 16;
		u.icon = g.ui.loadTexture(R.drawable.upgrade_icon_atlas);
		float[] uv = new float[12]; 
		GameUtil.fillTileUvsRows(16, 256, 32, uv); 
		u.iconUv = uv;
		u.category = 3;
		u.tier = 1;
		upgrades[1+215] = u;
		advGuidanceUpgrade = u;
	}
	
	/**
	 * Returns a new Weapon on each call, but creates its projectile only on the first call and
	 * caches it in ProjectileHolder.cannonProjectile. Every later weapon shares that same
	 * Projectile object, so changing a field on one weapon's projectile changes it for all of
	 * them.
	 */
	public static Weapon createProjectileWeapon3() {
		Weapon wpn = new Weapon();
		wpn.category = 0;
		wpn.slotType = 2;
		Projectile p = Projectile.cannonProjectile;
		GameResources g = GameContext.resources;
		if (p == null) {
			p = new Projectile();
			p.texture = g.ui.loadTexture(R.drawable.weapons_projectile_atlas);
			float[] vertices = new float[12]; 
			GameUtil.fillTileUvsRows(1, 512, 64, vertices); 
			p.vertices = vertices;
			p.mode = 3;
			p.x = 32;
			p.startTime = 1800;
			p.layer = 2800;
			p.y = 300;
			p.frameIndex = 32;
			p.velX = 52;
			p.velY = 62;
			p.alpha = 20;
			p.rotation = 4;
			p.scale = 24;
			p.target = g.ui.loadTexture(R.drawable.explosion_effect_atlas);
			p.hits = 128;
			p.frames = 8;
			p.depth = 32;
			p.groupId = 0;
			p.overlay = g.ui.loadTexture(R.drawable.greyglow);
			p.size = 64;
			p.tint = 384;
			// Speed is derived from startTime and y: 1800 / 1000.0 * 300 = 540. The 1000.0f
			// literal keeps the division in floating point, so the factor 1.8 is not cut down to
			// 1.
			p.speed = p.startTime/1000.0f*p.y;
			Projectile.cannonProjectile = p;
		}
		// Reads the weapon's projectile back from the holder, so it always gets the cached
		// instance even when creation was skipped.
		wpn.projectile = Projectile.cannonProjectile;
		wpn.atlas = g.ui.loadTexture(R.drawable.weapons_atlas);
		wpn.atlasWidth = 512;
		wpn.atlasHeight = 64;
		wpn.frameCount = 17;
		wpn.fireDelay = 32;
		wpn.ammoCost = 100;
		wpn.energyCost = 280;
		wpn.spread = 16;
		wpn.reach = 40;
		wpn.effectAtlas = g.ui.loadTexture(R.drawable.weapons_largefx_atlas);
		wpn.effectWidth = 512;
		wpn.effectHeight = 128;
		wpn.effectStart = 0;
		wpn.effectFrames = 4;
		wpn.effectDuration = 70;
		return wpn;
	}

	/**
	 * Adds one unit of the item at this upgrades index as cargo with an empty note.
	 */
	public static void addCargoItem(int index, ArrayList<CargoEntry> cargoItems) {
		addCargoEntry(cargoItems, index, "");
	}
	
	/**
	 * Builds the water commodity with id 105; 1+100+4 stores it at upgrades[105], and it also
	 * fills commodities slot 5.
	 */
	public static void createWaterCommodity() {
		ShopItem u = new ShopItem();
		u.id = 105;
		GameResources g = GameContext.resources;
		u.name = g.activity.getString(R.string.ui_planet_commodity_title_water);
		u.description = g.activity.getString(R.string.ui_planet_tradecentre_commodity_description_water);
		u.price = 4000;
		u.weight = 10;
		u.volume = 20;
		u.icon = g.ui.loadTexture(R.drawable.trading_commodity_atlas);
		float[] uv = new float[12]; 
		GameUtil.fillTileUvsRows(5, 256, 64, uv); 
		u.iconUv = uv;
		u.category = 0;
		upgrades[1+100+4] = u;
		commodities[5] = u;
		waterCommodity = u;
	}
	
	/**
	 * Builds the Kalo class, stored in interceptorShipType. Its single standard configuration has
	 * two positions, two hardpoints and two six-float slot rows, one per mount, mirrored at 12 and
	 * -12 in the second slot value.
	 */
	public static SceneSettings createKaloShip() {
		SceneSettings sc = new SceneSettings();
		sc.id = 63;
		sc.code = 7013;
		sc.key = "Kalo";
		GameResources g = GameContext.resources;
		sc.name = g.activity.getString(R.string.ship_class_label_destroyer);
		sc.description = g.activity.getString(R.string.ship_description_irohaem_destroyer);
		sc.price = -1;
		sc.size = 0;
		sc.crew = 3;
		sc.width = 96;
		sc.height = 56;
		sc.exhaustImage = g.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		sc.exhaustOffset = 384;
		sc.exhaustSize = 128;
		sc.exhaustFrames = 4;
		sc.isFighter = true;
		sc.collisionRadius = 64;
		sc.image = g.ui.loadTexture(R.drawable.ship_kalo_1);
		sc.damageImage = g.ui.loadTexture(R.drawable.ship_kalo_damage);
		sc.shieldImage = g.ui.loadTexture(R.drawable.ship_kalo_shields);
		// The tint is packed by MathUtil.packRgb from red 255, green 105 and blue 67.
		sc.tint = GameUtil.packRgb(255, 105, 67);
		sc.armourSections = new int[] { 120 };
		sc.flags = 0;
		sc.evasion = 3;
		sc.mass = 100;
		sc.maxSpeed = 350;
		sc.drag = 0.1f;			
		sc.turnSpeed = 140;
		sc.thrust = 50;
		sc.hull = 200.f;
		sc.shield = 140.f;
		sc.cargoCapacity = 30;
		sc.boost = 75;
		sc.debris = 1000;
		sc.explosionAtlas = g.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		sc.explosionSize = 64;
		sc.explosionFrames = 8;
		sc.explosionDuration = 16;
		sc.explosionStages = 4;
				sc.vertexData = new float[] {
			-0.26f,-0.54f,0.8f,0.4f,0,0.26f,-0.54f,0.8f,0.4f,0,
			-0.16f,-0.57f,0.8f,0.4f,0,0.16f,-0.57f,0.8f,0.4f,0,
			-0.06f,-0.6f,0.8f,0.4f,0,0.06f,-0.6f,0.8f,0.4f,0
					};
				sc.hardpoints = new float[]{
				0,-17,30, 0,17,30
					};
		sc.configurations = new FleetLayout[1];
		sc.configurations[0] = new FleetLayout(1,R.string.ship_configuration_standard);
		sc.configurations[0].positions = new int[]{ 46,46 };
				sc.slotData = new float[]{
			2,12,1,0,0,0,
			2,-12,1,0,0,0,
				};
				sc.cruiseSpeed = 800;
				sc.spawnRadius = 30f;
				// Eleven variant textures; the first reuses the same drawable as image.
				sc.variantImages = new Texture[] { 
				g.ui.loadTexture(R.drawable.ship_kalo_1),
				g.ui.loadTexture(R.drawable.ship_kalo_2),
				g.ui.loadTexture(R.drawable.ship_kalo_3),
				g.ui.loadTexture(R.drawable.ship_kalo_4),
				g.ui.loadTexture(R.drawable.ship_kalo_5),
				g.ui.loadTexture(R.drawable.ship_kalo_6),
				g.ui.loadTexture(R.drawable.ship_kalo_7),
				g.ui.loadTexture(R.drawable.ship_kalo_8),
				g.ui.loadTexture(R.drawable.ship_kalo_9),
				g.ui.loadTexture(R.drawable.ship_kalo_10),
				g.ui.loadTexture(R.drawable.ship_kalo_11)				
				};
				interceptorShipType = sc;
		return sc;
	}

		/**
		 * Builds the tier 1, category 3 sensor upgrade; 1+210 stores it at upgrades[211], equal to
		 * its id.
		 */
		public static void createAnalyticSensorsUpgrade() {
		ShopItem u = new ShopItem();
		u.id = 211;
		GameResources g = GameContext.resources;
		u.name = g.activity.getString(R.string.ui_planet_item_upgrade_analyticsensors_title);
		u.description = g.activity.getString(R.string.ui_planet_item_upgrade_analyticsensors_description);
		u.price = 25000;
		u.weight = 15;
		u.volume = 16;
		u.icon = g.ui.loadTexture(R.drawable.upgrade_icon_atlas);
		float[] uv = new float[12]; 
		GameUtil.fillTileUvsRows(11, 256, 32, uv); 
		u.iconUv = uv;
		u.category = 3;
		u.tier = 1;
		upgrades[1+210] = u;
		analyticSensorsUpgrade = u;
	}
	
	/**
	 * Uses the same caching pattern as createProjectileWeapon3 but with
	 * ProjectileHolder.railgunProjectile, so only the first call's projectile values take effect.
	 */
	public static Weapon createRailgunWeapon() {
		Weapon wpn = new Weapon();
		wpn.category = 0;
		wpn.slotType = 2;
		Projectile p = Projectile.railgunProjectile;
		GameResources g = GameContext.resources;
		if (p == null) {
			p = new Projectile();
			p.texture = g.ui.loadTexture(R.drawable.weapons_projectile_atlas);
			float[] vertices = new float[12]; 
			GameUtil.fillTileUvsRows(2, 512, 64, vertices); 
			p.vertices = vertices;
			p.mode = 3;
			p.x = 32;
			p.startTime = 2000;
			p.layer = 2000;
			p.y = 288;
			p.frameIndex = 33;
			p.velX = 24;
			p.velY = 24;
			p.alpha = 4;
			p.rotation = 4;
			p.scale = 5.5f;
			p.target = g.ui.loadTexture(R.drawable.explosion_effect_atlas);
			p.hits = 0;
			p.frames = 8;
			p.depth = 32;
			p.groupId = 1;
			p.overlay = g.ui.loadTexture(R.drawable.greyglow);
			p.size = 64;
			p.tint = 0;
			// 2000 / 1000.0 * 288 gives a speed of 576.
			p.speed = p.startTime/1000.0f*p.y;
			Projectile.railgunProjectile = p;
		}
		wpn.projectile = Projectile.railgunProjectile;
		wpn.atlas = g.ui.loadTexture(R.drawable.weapons_atlas);
		wpn.atlasWidth = 512;
		wpn.atlasHeight = 64;
		wpn.frameCount = 18;
		wpn.fireDelay = 32;
		wpn.ammoCost = 100;
		wpn.energyCost = 200;
		wpn.spread = 24;
		wpn.reach = 36;
		wpn.effectAtlas = g.ui.loadTexture(R.drawable.weapons_largefx_atlas);
		wpn.effectWidth = 512;
		wpn.effectHeight = 64;
		wpn.effectStart = 34;
		wpn.effectFrames = 2;
		wpn.effectDuration = 50;
		return wpn;
	}

	/**
	 * Adds one unit to the first card whose commodity id equals key, whose note equals source and
	 * whose destination is -1, the value that new cards get. If no card matches, it appends a new
	 * card with amount 1. For example, with a card for 105, note "" and destination -1 at amount
	 * 2, addCargoItem(105, list) raises it to 3. If that card had destination 4 instead, a second
	 * card with amount 1 is added.
	 */
	public static void addCargoEntry(ArrayList<CargoEntry> cargoItems, int key, String source) {
		for (int i=0;i<cargoItems.size();i++) {
			CargoEntry existing = cargoItems.get(i);
			// equals is called on the stored note, so every card already in the list needs a
			// non-null note and commodity.
			if (existing.commodity.id == key && existing.note.equals(source) && existing.destination == -1) {
				existing.amount++;
				return;
			}
		}
		CargoEntry n = new CargoEntry();
		// The card takes the catalog item at upgrades[key]; the id comparison above relies on each
		// item being stored at the index equal to its id.
		n.commodity = upgrades[key];
		n.amount = 1;
		n.destination = -1;
		n.note = source;
		cargoItems.add(n);
	}
	
	/**
	 * Builds the drone class with no crew, no cargo, zero thrust and zero max speed, an empty
	 * vertexData array and a single hardpoint, and publishes it through retrieverShip.
	 */
	public static SceneSettings createRetrieverShip() {
		SceneSettings sc = new SceneSettings();
		sc.id = 93;
		sc.code = 3;
		sc.key = "Retriever";
		GameResources g = GameContext.resources;
		sc.name = g.activity.getString(R.string.ship_class_label_drone);
		sc.description = g.activity.getString(R.string.ship_description_strikecraft);
		sc.price = 15000;
		sc.isDrone = true;
		sc.size = 0;
		sc.crew = 0;
		sc.width = 25;
		sc.height = 20;
		sc.exhaustImage = g.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		sc.exhaustOffset = 0;
		sc.exhaustSize = 128;
		sc.exhaustFrames = 4;
		sc.collisionRadius = 16;
		sc.image = g.ui.loadTexture(R.drawable.ship_bomber_atlas);
		float[] frameUvs = new float[12];
		// Unlike the other ships shown, its image is a shared atlas, so frameUvs picks its frame
		// using fillTileUvsRows with the arguments 15, 128, 32.
		GameUtil.fillTileUvsRows(15, 128, 32, frameUvs);
		sc.frameUvs = frameUvs;
		// No damage texture is set for this class.
		sc.damageImage = null;
		sc.shieldImage = g.ui.loadTexture(R.drawable.ship_independent_shuttle_shields);
		sc.hullMask = 0;
		sc.armourSections = new int[] { 0 };
		sc.flags = 0;
		sc.evasion = 0;
		sc.mass = 32;
		sc.maxSpeed = 0;
		sc.drag = 0.05f;			
		sc.turnSpeed = 105;
		sc.thrust = 0;
		sc.hull = 10;
		sc.shield = 74;
		sc.cargoCapacity = 0;
		sc.boost = 0;
		sc.debris = 500;
		sc.explosionAtlas = g.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		sc.explosionSize = 64;
		sc.explosionFrames = 8;
		sc.explosionDuration = 8;
		sc.explosionStages = 0;
		sc.vertexData = new float[]{
		};
		sc.hardpoints = new float[]{
			0,0,14,
		};
		sc.configurations = new FleetLayout[1];
		sc.configurations[0] = new FleetLayout(1,R.string.ship_configuration_standard);
		sc.configurations[0].positions = new int[0];
		sc.slotData = new float[0];
		sc.cruiseSpeed = 20;
		sc.spawnRadius = 2f;
		retrieverShip = sc;
		return sc;
	}

}
