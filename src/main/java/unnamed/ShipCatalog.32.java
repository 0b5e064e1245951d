/*
 * Builds fixed game definitions (two ship classes, a shop upgrade and a weapon) by filling new
 * objects with hard-coded stats and loading textures and localized strings through the shared
 * Game.resources context. Each factory puts its result in a static field of this class, so later
 * code reads the catalog from those fields instead of building it again. Game.resources, with its
 * activity and ui members, must be ready before any factory runs. The upgrades array must be
 * allocated before the fighter hangar upgrade is created.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Predefined ship, class and upgrade definitions used by the game.
 */
public abstract class ShipCatalog {

	/**
	 * Creates the bulk freighter class and records it in bulkFreighterShip. Each call loads its
	 * textures again and replaces the stored reference.
	 */
	public static SceneSettings createBulkFreighter() {
		SceneSettings sc = new SceneSettings();
		sc.id = 14;
		sc.modelNumber = 23;
		sc.name = "Bulk Freighter";
		GameContext resources = Game.resources;
		sc.classLabel = resources.activity.getString(R.string.ship_class_label_cargohauler);
		sc.description = resources.activity.getString(R.string.ship_description_bulkfreighter);
		sc.price = 850000;
		sc.purchasable = true;
		sc.classType = 2;
		sc.size = 4;
		sc.hull = 100;
		sc.shields = 100;
		sc.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		sc.exhaustAtlasOffset = 0;
		sc.exhaustFrameSize = 128;
		sc.exhaustFrameCount = 4;
		sc.spriteSize = 64;
		sc.sprite = resources.ui.loadTexture(R.drawable.ship_independent_bulkfreighter);
		sc.damageSprite = resources.ui.loadTexture(R.drawable.ship_independent_bulkfreighter_damage);
		sc.shieldSprite = resources.ui.loadTexture(R.drawable.ship_independent_bulkfreighter_shields);
		sc.slotCount = 6;
		sc.armorValues = new int[] {40,50,50,50};
		sc.armorType = 0;
		sc.armorRegen = 0;
		sc.mass = 300;
		sc.cargoCapacity = 200;
		sc.turnRate = 0.005f;
		sc.maxSpeed = 27;
		sc.fuel = 750;
		sc.energyCapacity = 20;
		sc.energyRegen = 30;
		sc.crew = 16;
		sc.collisionRadius = 32;
		sc.explosionDuration = 3000;
		sc.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		sc.explosionFrameSize = 64;
		sc.explosionFrameCount = 8;
		sc.explosionScale = 16f;
		sc.explosionCount = 2;
		sc.overlayMode = 0;
		sc.overlayBounds = new int[] {64,86,-40,-30};
		sc.overlaySource = new int[] {128,11,30,40};
		sc.overlayAnchor = new int[] {64,87};
		// Six five-value entries, arranged in pairs whose first values have opposite signs.
		sc.exhaustPoints = new float[] {-0.353f,-1,0.8f,0.5f,0, 0.359f,-1,0.8f,0.5f,0,
							-0.453f,-1,0.8f,0.5f,0, 0.459f,-1,0.8f,0.5f,0,
							-0.553f,-0.92f,0.8f,0.5f,0, 0.559f,-0.92f,0.8f,0.5f,0};
		// Four groups of three values.
		sc.collisionCircles = new float[] {20,20,30,20,-20,30,-20,20,30,-20,-20,30};
		// The single standard configuration lists one equipment id, matching the single six-value
		// entry in hardpoints below.
		sc.configurations = new FleetLayout[1];
		sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
		sc.configurations[0].equipment = new int[] {1};
		sc.hardpoints = new float[] {0,37,34,0,0,330};
		sc.combatRating = 20;
		sc.combatWeight = 0.5f;

		ShipCatalog.bulkFreighterShip = sc;
		return sc;
	}

	/**
	 * Builds the fighter hangar upgrade and returns nothing, so callers read it from upgrades[227]
	 * or itemY.
	 */
	public static void createFighterHangarUpgrade() {
		ShopItem si = new ShopItem();
		si.id = 227;
		GameContext resources = Game.resources;
		si.title = resources.activity.getString(R.string.ui_planet_item_upgrade_playerfighterhangar_title);
		si.description = resources.activity.getString(R.string.ui_planet_item_upgrade_playerfighterhangar_description);
		si.price = 105000;
		si.requiredLevel = 70;
		si.iconSize = 16;
		si.iconTexture = resources.ui.loadTexture(R.drawable.ship_bomber_atlas);
		// Twelve floats are allocated here and filled by fillTileUvsRows before being kept as the
		// icon's texture coordinates.
		float[] uvs = new float[12];
		GameUtil.fillTileUvsRows(8, 128, 32, uvs);
		si.iconUvs = uvs;
		si.category = 3;
		si.maxCount = 3;

		// upgrades must already hold at least 228 slots. A null array throws NullPointerException
		// and a shorter one throws ArrayIndexOutOfBoundsException. The index matches si.id.
		ShipCatalog.upgrades[227] = si;
		ShipCatalog.itemY = si;
	}

	/**
	 * Creates the Void Titan class and stores it in altSpriteT1. Unlike the freighter it does not
	 * set purchasable, so that flag keeps the ShipClass default.
	 */
	public static SceneSettings createVoidTitan() {
		SceneSettings sc = new SceneSettings();
		sc.id = 64;
		sc.modelNumber = 665;
		sc.name = "Void Titan";
		GameContext resources = Game.resources;
		sc.classLabel = resources.activity.getString(R.string.ship_class_label_titanship);
		sc.description = resources.activity.getString(R.string.ship_description_voidraider_titan);
		sc.price = 6_000_000;
		sc.classType = 2;
		sc.size = 6;
		sc.hull = 380;
		sc.shields = 180;
		sc.exhaustTexture = resources.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		sc.exhaustAtlasOffset = 256;
		sc.exhaustFrameSize = 128;
		sc.exhaustFrameCount = 4;
		sc.largeExhaust = true;
		sc.spriteSize = 256;
		sc.sprite = resources.ui.loadTexture(R.drawable.ship_vr_titan);
		sc.damageSprite = resources.ui.loadTexture(R.drawable.ship_vr_titan_damage);
		sc.shieldSprite = resources.ui.loadTexture(R.drawable.ship_vr_titan_shields);
		sc.slotCount = 8;
		sc.armorValues = new int[] {90,130,130,130};
		sc.armorType = 0;
		sc.armorRegen = 2;
		sc.mass = 750;
		sc.cargoCapacity = 1200;
		sc.turnRate = 0.011f;
		sc.maxSpeed = 24;
		sc.fuel = 500;
		sc.energyCapacity = 950;
		sc.energyRegen = 34;
		sc.crew = 72;
		sc.collisionRadius = 80;
		sc.explosionDuration = 3000;
		sc.explosionTexture = resources.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		sc.explosionFrameSize = 64;
		sc.explosionFrameCount = 8;
		sc.explosionScale = 16f;
		sc.explosionCount = 5;
		// Fourteen five-value exhaust entries in opposite-signed pairs, drawn with largeExhaust
		// set above.
		sc.exhaustPoints = new float[] {-0.170f,-0.62f,0.25f,0.125f,0, 0.170f,-0.62f,0.25f,0.125f,0,
														-0.145f,-0.64f,0.25f,0.125f,0, 0.145f,-0.64f,0.25f,0.125f,0,
														-0.120f,-0.64f,0.25f,0.125f,0, 0.120f,-0.64f,0.25f,0.125f,0,
														-0.095f,-0.66999996f,0.25f,0.125f,0, 0.095f,-0.66999996f,0.25f,0.125f,0,
														-0.070f,-0.66999996f,0.25f,0.125f,0, 0.070f,-0.66999996f,0.25f,0.125f,0,
														-0.045f,-0.66999996f,0.25f,0.125f,0, 0.045f,-0.66999996f,0.25f,0.125f,0,
														-0.020f,-0.70f,0.25f,0.125f,0, 0.020f,-0.70f,0.25f,0.125f,0};
		// Eight groups of three values, each group starting with 0.
		sc.collisionCircles = new float[] {0,205,13,0,171,24,0,136,33,0,85,45,0,28,55,0,-40,65,0,-104,75,0,-194,23};
		sc.configurations = new FleetLayout[1];
		sc.configurations[0] = new FleetLayout(1, R.string.ship_configuration_standard);
		// Twenty-five ids in order: six 56, twelve 26, five 47, two 74. The hardpoint entries
		// below have first values in the same run: six 0, twelve 1, five 2, two 4. Change both
		// lists together or the two counts fall out of step.
		sc.configurations[0].equipment = new int[] {56,56,56,56,56,56, 26,26,26,26,26,26,26,26,26,26,26,26, 47,47,47,47,47, 74,74};
		// Twenty-five six-value entries, one for each equipment id above.
		sc.hardpoints = new float[] {	0,14,25,0,0,360, 0,-14,25,0,0,360,
								0,14,-3,0,0,360, 0,-14,-3,0,0,360,
								0,35,-149,0,0,360, 0,-35,-149,0,0,360,
								1,13,151,0,-90,210, 1,-13,151,0,90,210,
								1,20,93,0,-90,210, 1,-20,93,0,90,210,
								1,28,36,0,-90,210, 1,-28,36,0,90,210,
								1,33,-12,0,-90,210, 1,-33,-12,0,90,210,
								1,39,-60,0,-90,210, 1,-39,-60,0,90,210,
								1,43,-105,0,-90,210, 1,-43,-105,0,90,210,
								2,0,174,0,0,240, 2,0,118,0,0,240,
								2,0,63,0,0,240, 2,0,-38,0,0,240,
								2,0,-90,0,0,240, 4,16,-133,-90,-90,0,
								4,-16,-133,90,90,0};
		sc.combatRating = 970;
		sc.combatWeight = 21;

		ShipCatalog.altSpriteT1 = sc;
		return sc;
	}

	/**
	 * Builds a superheavy weapon. Each call returns a new Weapon, but all of them share one
	 * ExplosionConfig.
	 */
	public static Weapon createSuperheavyWeapon() {
		Weapon dw = new Weapon();
		dw.id = 6;
		dw.cooldown = 8;
		dw.category = 5;
		dw.texture = Game.resources.ui.loadTexture(R.drawable.weapon_superheavy_2_atlas);
		dw.atlasWidth = 256;
		dw.atlasHeight = 64;
		dw.atlasOffset = 0;
		dw.size = 32;
		dw.damage = 200;
		dw.energyCost = 100;
		dw.projectileSpeed = 8;
		dw.projectileSize = 36;
		// The explosion settings are shared and created only once.
		if (WeaponTables.superheavyExplosion == null) {
			WeaponTables.superheavyExplosion = new ExplosionConfig(0);
			WeaponTables.superheavyExplosion.radius = 200;
			WeaponTables.superheavyExplosion.damage = 1000;
			WeaponTables.superheavyExplosion.duration = 1000;
			WeaponTables.superheavyExplosion.lifetime = 3000;
			WeaponTables.superheavyExplosion.particleCount = 80;
			WeaponTables.superheavyExplosion.frameCount = 12;
			WeaponTables.superheavyExplosion.frameSize = 16;
			WeaponTables.superheavyExplosion.force = 100;
		}
		// Every weapon points at the same instance, so changing dw.explosion fields on one changes
		// the explosion of every superheavy weapon.
		dw.explosion = WeaponTables.superheavyExplosion;

		return dw;
	}

	// Static ships, catalogs, and templates.
	public static ShopItem[] upgrades;
	/**
	 * The fighter hangar upgrade, the same object stored at upgrades[227].
	 */
	public static ShopItem itemY;

	/**
	 * Set to the Void Titan class by createVoidTitan.
	 */
	public static SceneSettings altSpriteT1;

	public static ShopItem atlasU;

	/**
	 * Set by createBulkFreighter and replaced on each call.
	 */
	public static SceneSettings bulkFreighterShip;
	public static SceneSettings prosperoShip;

	public static SceneSettings effectX1;

	public static Texture auxList;

	public static Texture ambientTextures;
}
