/*
 * Builds fixed game definitions from hard-coded numbers: thruster and torpedo subsystem effects
 * chosen by card id, a purchasable mass upgrade, a primary weapon with a shared projectile preset,
 * and three ship hull templates. Every factory that builds a named card or a ship reads
 * GameController.gameContext for localized strings through its activity and for textures through
 * its ui, so that context must be set before those calls. Several factories also publish their
 * result into static state: massUpgrade and the upgrades table, ProjectileHolder.sharedPreset,
 * ferFrigate, raiderShip and flagship. Calling one of them again replaces the earlier shared
 * object. The ship templates pack positional data into flat arrays with a fixed number of values
 * per entry.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Holds only static factories and fields; being abstract, it cannot be instantiated directly.
 */
public abstract class ShipCatalog {
	/**
	 * Builds a thruster effect for cardId 40, 41 or 42. The LinkedPool carries the id, the
	 * localized name and description, a weight and a slot index from 0 to 2. The returned effect's
	 * strength then gets a per-card multiplier; for example, 42 yields slot 2, weight 1.15 and
	 * strength 1.35, while 41 keeps the default strength of 1.
	 */
	public static ThrusterTurnEffect createThruster(int cardId, int level, float xValue) {
		ScreenSize injectedValues = new ScreenSize();
		injectedValues.pool = cardId;
		GameContext context = GameController.gameContext;
		// Multiplier written to strength at the end; cards that don't set their own value keep 1.
		float boost = 1f;
		switch (cardId) {
		//::Engines
		case 40:
			injectedValues.head = context.activity.getString(R.string.subsystem_thrusters_blowtorch_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_thrusters_blowtorch_description);
			injectedValues.weight = 0.4f;
			injectedValues.count = 0;
			injectedValues.slot = 0;
			boost = 0.7f;
			break;

		case 41:
			injectedValues.head = context.activity.getString(R.string.subsystem_thrusters_ion_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_thrusters_ion_description);
			injectedValues.weight = 0.8f;
			injectedValues.count = 0;
			injectedValues.slot = 1;
			break;
		case 42:
			injectedValues.head = context.activity.getString(R.string.subsystem_thrusters_magnetoplasma_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_thrusters_magnetoplasma_description);
			injectedValues.weight = 1.15f;
			injectedValues.count = 0;
			injectedValues.slot = 2;
			boost = 1.35f;
			break;
		// Any other id still returns an effect, with head and table left unset and strength 1; no
		// error is raised.
		default:
			break;
		}
		ThrusterTurnEffect newicon = new ThrusterTurnEffect(injectedValues, level, xValue);

		// Set after construction, so the constructor, which receives only the pool, level and
		// xValue, never sees the boost.
		newicon.strength = boost;
		return newicon;
	}
	
/**
 * Follows the same pattern as createThruster for torpedo loaders 16, 17 and 18: slots 0 to 2,
 * weights 0.4, 0.85 and 1.25, and strengths 0.65, 1 and 1.3. Any other id gets an effect with no
 * name or description and strength 1.
 */
public static FireSpeedTorpedoEffect createTorpedo(int cardId, int level, float xValue) {
		
		ScreenSize injectedValues = new ScreenSize();
		injectedValues.pool = cardId;
		GameContext context = GameController.gameContext;
		float boost = 1f;
		switch(cardId){
		case 16:
			injectedValues.head = context.activity.getString(R.string.subsystem_torpedoes_manualcrane_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_torpedoes_manualcrane_description);
			injectedValues.weight = 0.4f;
			
			
			
			
			injectedValues.count = 0;
			injectedValues.slot = 0;
			boost = 0.65f;
			break;
		case 17:
			injectedValues.head = context.activity.getString(R.string.subsystem_torpedoes_pneumaticautoloader_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_torpedoes_pneumaticautoloader_description);
			injectedValues.weight = 0.85f;
			
			
			
			
			injectedValues.count = 0;
			injectedValues.slot = 1;
			break;
		case 18:
			injectedValues.head = context.activity.getString(R.string.subsystem_torpedoes_levloader_name);
			injectedValues.table = context.activity.getString(R.string.subsystem_torpedoes_levloader_description);
			injectedValues.weight = 1.25f;
			
			
			
			
			injectedValues.count = 0;
			injectedValues.slot = 2;
			boost = 1.3f;
			break;
		default:
			break;
		}
		
		FireSpeedTorpedoEffect newicon = new FireSpeedTorpedoEffect(injectedValues,level,xValue);
		newicon.strength = boost;
		return newicon;
	}
	/**
	 * Set by addMassUpgrade to the same object it stores at upgrades[212].
	 */
	public static ShopItem massUpgrade;
	
	/**
	 * Indexed by commodity id. addMassUpgrade writes index 212, so this array must already exist
	 * with a length of at least 213 before that call, or the write throws.
	 */
	public static ShopItem[] upgrades;
	
	public static ShopItem foodCommodity;
	
	public static SceneSettings ferFrigate, raiderShip, alternateShip, pirateShip, frigateShip, 
		bomberShipType, flagship;
	
	/**
	 * Creates the mass upgrade with id 212, price 45000 and modifier -50, and registers it in both
	 * upgrades and massUpgrade. Calling it again replaces both with a new object.
	 */
	public static void addMassUpgrade(){
		ShopItem cu = new ShopItem();
		cu.id = 212;
		GameContext context = GameController.gameContext;
		cu.name = context.activity.getString(R.string.ui_planet_item_upgrade_massup_title);
		cu.description = context.activity.getString(R.string.ui_planet_item_upgrade_massup_description);
		cu.price = 45000;
		cu.modifier = -50;
		cu.iconSize = 16;
		
		
		cu.iconTexture = context.ui.loadTexture(R.drawable.upgrade_icon_atlas);
		// Twelve floats are allocated and handed to fillTileUvsRows, which fills them in place
		// before they become the icon's uvs.
		float h[] = new float[12];
		GameUtil.fillTileUvsRows(12, 256, 32, h);
		cu.iconUvs = h;
		cu.category = 3;
		cu.tier = 3;
		upgrades[cu.id]= cu;
		massUpgrade = cu;
	}
	/**
	 * Returns a new weapon on each call, but the projectile preset is built only on the first call
	 * and then reused. Every weapon made here therefore points at the same DrawState, and a change
	 * to that preset shows up in all of them.
	 */
	public static UnitStats createPrimaryWeapon3(){
		UnitStats weapon = new UnitStats();
		weapon.type = 0;
		weapon.level = 1;
		GameContext context = GameController.gameContext;
		// Only the first call finds the preset null and fills it; later calls skip straight to the
		// assignment after this block.
		if(Projectile.sharedPreset==null){
			DrawState preset = Projectile.sharedPreset = new DrawState();
			preset.texture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
			float[] h = new float[12];
			GameUtil.fillTileUvsRows(78,512,32,h);
			
			preset.uvs = h;
			preset.frameCount = 3;
			preset.size = 16;
			preset.lifetime = 2000;
			preset.fadeTime = 1000;
			// With speed 300 and lifetime 2000, the range computed at the end of this block is 300
			// * (2000 / 1000) = 600.
			preset.speed = 300;
			preset.damage = 25;
			
			preset.startHitbox = 6;//start hitbox
			// Both end values come from this single 10f assignment.
			preset.endRadius = preset.endHitbox = 10f;//end rad
			preset.hoverWidth = 6;//hover proj width
			
			preset.wiggleAmplitude = 2f;//wiggle a
			
			preset.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
			preset.explosionAtlasY = 8 * 16;
			preset.explosionFrames = 8;
			preset.explosionSize = 18;
			
			preset.glowTexture = context.ui.loadTexture(R.drawable.greyglow);
			preset.glowSize = 48;
			preset.glyphRow = 0;//glyph row from top
			
			// distance travelled over the projectile's lifetime
			preset.range = preset.speed*(preset.lifetime/1000f);
		}
		weapon.projectile = Projectile.sharedPreset;
		// Unlike the shared preset, the weapon's own textures are requested again on every call.
		weapon.texture = context.ui.loadTexture(R.drawable.weapons_atlas);
		weapon.atlasSize = 512;
		weapon.tileSize = 32;
		weapon.atlasRow = 16*3;
		// Energy cost and cooldown both evaluate to 100, and range to 40. The weapon's damage of
		// 100 is a separate value from the preset's damage of 25.
		weapon.energyCost = 50 * 2;
		weapon.cooldown = 50 * 2;
		weapon.width = 16f;
		weapon.range = 20f * 2;
		
		weapon.muzzleOffset = 18;
		
		weapon.projectileTexture = context.ui.loadTexture(R.drawable.weapons_projectile_atlas);
		weapon.projectileAtlasSize = 512;
		weapon.projectileTileSize = 32;
		// Evaluates to row 114 of the projectile atlas.
		weapon.projectileAtlasRow = 128 - 14;
		weapon.projectileFrames = 1;
		weapon.damage = 100;
		
		
		return weapon;
	}
	public static float[] alternateUvs;
	public static TextStyle altMesh, ambientTextures, characterSprite;
	
	/**
	 * Builds the frigate template with id 36, price 21000 * 16 = 336000 and two hull sections,
	 * stores it in ferFrigate and returns it. Each call makes a fresh object and replaces the
	 * static.
	 */
	public static SceneSettings createFrigate3(){
		SceneSettings cu = new SceneSettings();
		cu.id = 36;
		cu.hullCode = 93;
		cu.name = "F.E.R. Frigate";
		GameContext context = GameController.gameContext;
		cu.classLabel = context.activity.getString(R.string.ship_class_label_frigate);
		cu.description = context.activity.getString(R.string.ship_description_fer_frigate);
		cu.price = 21000 * 16;
		
		cu.upgradeLevel = 2;
		cu.upgradeSlots = 2;
		cu.sizeClass = 1;
		cu.tier = 2;
		cu.cargoCapacity = 80;
		cu.crewCapacity = 30;
		
		cu.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		cu.exhaustAtlasY = 0;
		cu.exhaustTileSize = 32*4;
		cu.exhaustFrames = 4;
		cu.exhaustAdditive = true;
		
		cu.spriteSize = 32 * 2;
		cu.hullTexture = context.ui.loadTexture(R.drawable.ship_fer_frigate);
		cu.damageTexture = context.ui.loadTexture(R.drawable.ship_fer_frigate_damage);
		cu.shieldTexture = context.ui.loadTexture(R.drawable.ship_fer_frigate_shields);
		
		cu.faction = 0;
		
		cu.sectionHealth = new int[]{70, 100};
		
		cu.armorType = 0;
		cu.armor = 0;
		cu.speed = 150f;
		cu.boostSpeed = 160f;
		// These fractions give turnRate 0.02 and drag 75; shieldRegen below evaluates to 60.
		cu.turnRate = 2f/100f;
		cu.drag = 150f/2f;
		cu.shieldCapacity = 20f;
		cu.hullStrength = 70;
		cu.shieldRegen = 30*2;
		cu.energyCapacity = 10;
		cu.collisionRadius = 37;
		cu.explosionDuration = 1850;
		cu.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		cu.explosionAtlasY = 32 * 2;
		cu.explosionFrames = 8;
		cu.explosionScale = 16;
		cu.secondaryExplosions = 2;
		
		cu.debrisType = 0;
		// Laid out as groups of four ints, so these eight values describe two pieces.
		cu.debrisPieces = new int[]{64,108,0,0,64,109,6,0};
		
		// Five floats per exhaust point, giving three points here.
		cu.exhaustPoints = new float[]{
			  0f, -0.71f, 0.8f, 0.48000002f, 0f,
			  -0.09f, -0.7f, 0.8f, 0.4f, 0f,
			  0.095f, -0.7f, 0.8f, 0.4f, 0f,
		};
		// Three floats per circle; the scaled third values work out to 12, 15, 15 and 25.
		cu.collisionCircles = new float[]{
				0f,30f,40f* 0.3f,
				0f,15f,50f* 0.3f,
				0f,0f,50f* 0.3f,
				0f,-25f,50f* 0.5f,
		};
		
		// All four entries are filled below; the layouts differ only in their first constructor
		// argument and their positions.
		cu.configurations = new FleetLayout[4];
		cu.configurations[0] = new FleetLayout(3, R.string.ship_configuration_standard);
		cu.configurations[0].positions = new int[]{1,1,21};
		
		cu.configurations[1] = new FleetLayout(3, R.string.ship_configuration_standard);
		cu.configurations[1].positions = new int[]{1,1,22};
		
		cu.configurations[2] = new FleetLayout(4, R.string.ship_configuration_standard);
		cu.configurations[2].positions = new int[]{5,5,21};

		cu.configurations[3] = new FleetLayout(4, R.string.ship_configuration_standard);
		cu.configurations[3].positions = new int[]{5,5,22};
		
		// Six floats per mount, giving three mounts; the first value of each is 0 or 1.
		cu.weaponMounts = new float[]{
				0f,0,26f,0f,0,150f,
				0f,0,0f,0f,0,150f,
				1f,0,-26f,0f,0,150f,
				};
		cu.boundingRadius = 70;
		cu.mass = 1.75f;
		ferFrigate = cu;
		return cu;
	}
	/**
	 * Builds the pirate raider template, faction 2, with eight layouts, stores it in raiderShip
	 * and returns it.
	 */
	public static SceneSettings createRaider(){
		SceneSettings cu = new SceneSettings();
		cu.id = 53;
		cu.hullCode = 22;
		cu.name = "Raider";
		GameContext context = GameController.gameContext;
		cu.classLabel = context.activity.getString(R.string.ship_class_label_frigate);
		cu.description = context.activity.getString(R.string.ship_description_pirate_frigate);
		cu.price = 320000;
		
		cu.sizeClass = 1;
		cu.tier = 2;
		cu.cargoCapacity = 70;
		cu.crewCapacity = 50;
		
		cu.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		cu.exhaustAtlasY = 128;
		cu.exhaustTileSize = 128;
		cu.exhaustFrames = 4;
		cu.exhaustAdditive = false;
		
		cu.spriteSize = 32;
		cu.hullTexture = context.ui.loadTexture(R.drawable.ship_pirate_raider);
		cu.damageTexture = context.ui.loadTexture(R.drawable.ship_pirate_raider_damage);
		cu.shieldTexture = context.ui.loadTexture(R.drawable.ship_pirate_raider_shields);
		
		cu.faction = 2;
		
		cu.sectionHealth = new int[]{40, 50};
		
		cu.armorType = 0;
		cu.armor = 0;
		cu.speed = 100f;
		cu.boostSpeed = 130f;
		cu.turnRate = 0.04f;
		cu.drag = 128f;
		cu.shieldCapacity = 50f;
		cu.hullStrength = 70;
		cu.shieldRegen = 80;
		cu.energyCapacity = 8;
		cu.collisionRadius = 26;
		cu.explosionDuration = 1500;
		cu.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		cu.explosionAtlasY = 0;
		cu.explosionFrames = 8;
		cu.explosionScale = 16;
		cu.secondaryExplosions = 0;
		
		cu.debrisType = 0;
		cu.debrisPieces = new int[]{64,122,0,0,64,123,0,0,64,124,0,0};
		
		cu.exhaustPoints = new float[]{
			  0f, -1.11f, 1.5f, 0.8f, 0f,
			  0.221f, -1.19f, 1.5f, 0.8f, 0f,
			  -0.212f, -1.19f, 1.5f, 0.8f, 0f,
		};
		cu.collisionCircles = new float[]{
				0f,10f,18f,
				0f,-10f,18f,
		};
		
		cu.configurations = new FleetLayout[8];
		cu.configurations[0] = new FleetLayout(5, R.string.ship_configuration_standard);
		cu.configurations[0].positions = new int[]{1,1,13};
		
		cu.configurations[1] = new FleetLayout(8, R.string.ship_configuration_low_energy);
		cu.configurations[1].positions = new int[]{2,2,22};
		
		cu.configurations[2] = new FleetLayout(8, R.string.ship_configuration_standard);
		cu.configurations[2].positions = new int[]{1,1,21};
		
		cu.configurations[3] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
		cu.configurations[3].positions = new int[]{8,6,13};
		// Overrides are written after construction, so FleetLayout's constructor must already have
		// given slotOverrides room for index 4, or this write throws.
		cu.configurations[3].slotOverrides[4] = 37;
		
		cu.configurations[4] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
		cu.configurations[4].positions = new int[]{3,1,14};
		
		cu.configurations[5] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
		cu.configurations[5].positions = new int[]{5,5,22};
		
		// Same positions as layout 1; only the override at index 6 tells the two apart.
		cu.configurations[6] = new FleetLayout(8, R.string.ship_configuration_low_energy);
		cu.configurations[6].positions = new int[]{2,2,22};
		cu.configurations[6].slotOverrides[6] = 48;
		
		cu.configurations[7] = new FleetLayout(8, R.string.ship_configuration_nonstandard);
		cu.configurations[7].positions = new int[]{6,6,18};
		cu.configurations[7].slotOverrides[6] = 53;
		
		cu.weaponMounts = new float[]{
				0f,-11f,-13f,0f,0,60f,
				0f,11f,-13f,0f,0,60f,
				1f,0,-1f,0f,0,60f,
				};
		cu.boundingRadius = 70;
		cu.mass = 1f;
		raiderShip = cu;
		return cu;
	}
	/**
	 * Builds the capital ship template: faction 0, tier 5, four hull sections, extra and wreck
	 * piece lists, one high-energy layout and fifteen weapon mounts. It stores the result in
	 * flagship and returns it.
	 */
	public static SceneSettings createFlagship(){
		SceneSettings cu = new SceneSettings();
		cu.id = 69;
		cu.hullCode = 347;
		cu.name = "F.E.R. Flagship";
		GameContext context = GameController.gameContext;
		cu.classLabel = context.activity.getString(R.string.ship_class_label_capitalship);
		cu.description = context.activity.getString(R.string.ship_description_fer_battleship);
		cu.price = 4500000;
		
		cu.sizeClass = 2;
		cu.tier = 5;
		cu.cargoCapacity = 240;
		cu.crewCapacity = 100;
		
		cu.exhaustTexture = context.ui.loadTexture(R.drawable.ship_exhaust_atlas_1);
		cu.exhaustAtlasY = 0;
		cu.exhaustTileSize = 128;
		cu.exhaustFrames = 4;
		cu.exhaustAdditive = true;
		
		cu.spriteSize = 128;
		cu.hullTexture = context.ui.loadTexture(R.drawable.ship_fer_battleship_seung);
		cu.damageTexture = context.ui.loadTexture(R.drawable.ship_fer_battleship_damage);
		cu.shieldTexture = context.ui.loadTexture(R.drawable.ship_fer_battleship_shields);
		
		cu.faction = 0;
		
		cu.sectionHealth = new int[]{120, 170, 170, 170};
		
		cu.armorType = 0;
		cu.armor = 3f;
		cu.speed = 650f;
		cu.boostSpeed = 690f;
		cu.turnRate = 0.006f;
		cu.drag = 30f;
		cu.shieldCapacity = 120f;
		cu.hullStrength = 400;
		cu.shieldRegen = 30;
		cu.energyCapacity = 30;
		cu.collisionRadius = 65;
		cu.explosionDuration = 3000;
		cu.explosionTexture = context.ui.loadTexture(R.drawable.explosion_effect_atlas2);
		cu.explosionAtlasY = 64;
		cu.explosionFrames = 8;
		cu.explosionScale = 16;
		cu.secondaryExplosions = 4;
		
		cu.debrisType = 0;
		// Two groups of four ints. extraPieces follows the same four-int layout, and wreckPieces
		// holds just one pair.
		cu.debrisPieces = new int[]{128,34,0,-100,128,37,0,110};
		cu.extraPieces = new int[]{128,36,-40,-20};
		cu.wreckPieces = new int[]{128,35};
		
		// Eight exhaust points of five floats each, set as nearly mirrored left and right pairs.
		cu.exhaustPoints = new float[]{
			  -0.227f, -0.96f, 0.5f, 0.25f, 0f,
			  0.233f, -0.96f, 0.5f, 0.25f, 0f,
			  -0.167f, -0.96f, 0.5f, 0.25f, 0f,
			  0.173f, -0.96f, 0.5f, 0.25f, 0f,
			  -0.107f, -0.96f, 0.5f, 0.25f, 0f,
			  0.113f, -0.96f, 0.5f, 0.25f, 0f,
			  -0.047f, -1f, 0.5f, 0.3f, 0f,
			  0.053f, -1f, 0.5f, 0.3f, 0f,
		};
		// Five circles stacked along the centre line, from 80 down to -80.
		cu.collisionCircles = new float[]{
				0f,80f,45f,
				0f,50f,45f,
				0f,0f,55f,
				0f,-50f,65f,
				0f,-80f,55f,
		};
		
		cu.configurations = new FleetLayout[1];
		cu.configurations[0] = new FleetLayout(1, R.string.ship_configuration_high_energy);
		// Fifteen entries, four of which are -1.
		cu.configurations[0].positions = new int[]{9,9,9,9,16,16,16,16,34,34,-1,-1,36,-1,-1};
		cu.configurations[0].slotOverrides[6] = 52;
		
		// Fifteen mounts of six floats each. Most come in pairs that flip the sign of the second
		// and fifth values, for example 18 and -18 with -60 and 60; the 0, 45 mount has no
		// partner.
		cu.weaponMounts = new float[]{
				0f,18f,93f,0f,-60f,180f,
				0f,-18f,93f,0f,60f,180f,
				0f,37f,-99f,0f,-90f,210f,
				0f,-37f,-99f,0f,90f,210f,
				1f,34f,62f,0f,-60f,180f,
				1f,-34f,62f,0f,60f,180f,
				1f,34f,15f,0f,-60f,180f,
				1f,-34f,15f,0f,60f,180f,
				2f,55f,-50f,0f,-60f,180f,
				2f,-55f,-50f,0f,60f,180f,
				2f,25f,-30f,0f,-60f,180f,
				2f,-25f,-30f,0f,60f,180f,
				2f,0f,45f,0f,0f,120f,
				4f,-25f,-70f,90f,90f,0f,
				4f,25f,-70f,-90f,-90f,0f,
				};
		cu.boundingRadius = 540;
		cu.mass = 8f;
		flagship = cu;
		return cu;
	}

	public static ShopItem atlasItem;
	
	public static float[] secondaryUvs;
	
	public static ShopItem armorUpgrade2;
}
