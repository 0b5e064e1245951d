/*
 * Builds the catalog entries for ships, shop items and torpedo launchers. Each entry is filled in
 * field by field from fixed numbers, string resources and textures loaded through Game.context.
 * Item registrars store a new ShopItem in the shared upgrades array at the slot equal to its id.
 * Ship factories return a new ShipClass and also publish it in a static field. Weapon factories
 * return a fresh Weapon whose ProjectileSpec is built once, then reused from ProjectileCache.
 * Game.context and upgrades must be set up before any of these run, and projectile range works out
 * as 18000 / 1000 × 72 = 1296 for the Styx spec and 12 × 204 = 2448 for the Hunter spec.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Abstract with only static members, so callers use it through the class. Every field is shared by
 * all callers, and each factory call replaces a field's old value instead of merging into it.
 */
public abstract class ShipCatalog {
public static Texture characterAtlas2Frame58Sprite;
public static ShopItem fuelPodUpgrade;
public static SceneSettings escortShip;
public static SceneSettings patrolShip;
public static float[] cachedUvs;
public static float[] cachedIconUvs;
public static ShopItem cargoItem;
public static SceneSettings traderShip;
public static SceneSettings pirateShip;
public static Texture characterAtlas2Frame53Sprite;
public static Texture portraitTexture;
public static ShopItem missionItem;
/**
 * Indexed by item id, because each registrar writes its entry into the slot that matches its own
 * id. The highest id here is 159, for the vault key, so the array must already exist with at least
 * 160 slots; otherwise that store throws. Registering the same id again overwrites the earlier
 * item.
 */
public static ShopItem[] upgrades;
/**
 * Assigned the ShipClass built by each call to createTaAggressorShip, with the newest object
 * replacing the previous reference.
 */
public static SceneSettings interceptorShipType;
public static ShopItem questItem;
/**
 * Assigned the ShipClass built by each call to createReliantShip2, with the newest object
 * replacing the previous reference.
 */
public static SceneSettings alternateShip;
/**
 * After createVaultKeyItem runs, this holds the same object as upgrades[159], so changes through
 * either reference are seen by both.
 */
public static ShopItem vaultKeyItem;
/**
 * Assigned the ShipClass built by each call to createProsperoShip, with the newest object
 * replacing the previous reference.
 */
public static SceneSettings prosperoShip;
public static Texture ambientTextures;
// Builds the launcher weapon; its projectile spec is created once and shared through ProjectileCache. Range is lifetime in seconds times speed.
public static Weapon createStyxTorpedoWeapon() { Weapon weapon = new Weapon(); weapon.category = 1; weapon.subtype = 4; TorpedoSpec spec = ProjectileCache.styxTorpedoSpec; GameContext context = Game.context; if (spec == null) { spec = new TorpedoSpec(); spec.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(5, 512, 32, uvs); spec.uvs = uvs; spec.lifetimeMs = 18000L; spec.speed = 72.0f; spec.turnRate = 45.0f; spec.projectileId = 6; spec.minDamage = 240.0f; spec.maxDamage = 320.0f; spec.blastDamage = 30.0f; spec.blastRadius = 20.0f; spec.size = 16.0f; spec.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); spec.explosionFrameSize = 64; spec.explosionFrameCount = 8; spec.explosionSize = 54.0f; spec.explosionTileCount = 64; spec.explosionDurationMs = 4000; spec.shockwaveTexture = context.textures.load(R.drawable.test_big_red_explosion2_170); spec.shockwaveSize = 120.0f; spec.glowTexture = context.textures.load(R.drawable.orangeglow); spec.glowBlendMode = 1; spec.glowSize = 256; spec.ringTexture = context.textures.load(R.drawable.ring); spec.coreTexture = context.textures.load(R.drawable.core_overload); spec.engineTexture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] engineUvs = new float[12]; GameUtil.fillTileUvsRows(18, 512, 64, engineUvs); spec.engineUvs = engineUvs; float[] glowUvs = new float[12]; GameUtil.fillTileUvsRows(19, 512, 64, glowUvs); spec.engineGlowUvs = glowUvs; spec.engineOffsetX = 0.0f; spec.engineOffsetY = -1.3f; spec.homing = false; spec.homingTurnRate = 0.0f; float speed = spec.speed; spec.range = spec.lifetimeMs / 1000.0f * speed; spec.damageType = 2; spec.effectId = 99; spec.cooldownMs = 3500L; spec.salvoSize = 4; spec.clusterCount = 25; ProjectileCache.styxTorpedoSpec = spec; } weapon.projectile = ProjectileCache.styxTorpedoSpec; weapon.iconTexture = context.textures.load(R.drawable.weapons_atlas); weapon.atlasSize = 512; weapon.tileSize = 32; weapon.tileIndex = 235; weapon.iconSize = 16.0f; return weapon; }
/**
 * Registers the Styx Torpedo ammunition as item 83 in category 2, which the other ammo entries
 * also use, while the launchers use category 1. Its icon is tile 2 of the torpedo atlas, which
 * differs from tile 5, the one the Styx projectile spec draws in flight. The name is a fixed
 * literal, but the description comes from a string resource, so only the description follows the
 * device locale.
 */
public static void registerStyxTorpedo() { ShopItem item = new ShopItem(); item.id = 83; item.name = "Styx Torpedo"; GameContext context = Game.context; item.description = context.androidContext.getString(R.string.ui_planet_commerce_item_description_torpedo3_ammo); item.price = 1000; item.mass = 2; item.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(2, 512, 32, uvs); item.uvs = uvs; item.iconSize = 16; item.category = 2; upgrades[83] = item; }
/**
 * Builds the Prospero ship class (id 16) and also stores it in prosperoShip, so each call makes a
 * new object and loads its textures again. The arrays follow the strides used by the other ships
 * here: exhaustEmitters holds two five-value groups with near-mirrored x offsets (-0.137 and
 * 0.153), lightPoints holds two triples, decalSprites two four-value groups, and hardpoints one
 * six-value group. Both configurations take 2 as their first argument and differ only in
 * moduleIds, 1 versus 5. availabilityMask 39 sets bits 0, 1, 2 and 5.
 */
public static SceneSettings createProsperoShip() { SceneSettings ship = new SceneSettings(); ship.id = 16; ship.availabilityMask = 39; ship.name = "Prospero"; GameContext context = Game.context; ship.classLabel = context.androidContext.getString(R.string.ship_class_label_frigate); ship.description = context.androidContext.getString(R.string.ship_description_prospero); ship.price = 255000; ship.tier = 1; ship.sizeClass = 2; ship.collisionWidth = 64; ship.collisionHeight = 48; ship.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1); ship.exhaustAtlasOffset = 0; ship.exhaustFrameSize = 128; ship.exhaustFrameCount = 4; ship.spriteSize = 32; ship.sprite = context.textures.load(R.drawable.ship_independent_prospero); ship.damageSprite = context.textures.load(R.drawable.ship_independent_prospero_damage); ship.shieldSprite = context.textures.load(R.drawable.ship_independent_prospero_shields); ship.aiProfile = 3; ship.weaponSlotLevels = new int[]{80, 100}; ship.specialAbility = 0; ship.abilityStrength = 0.0f; ship.hull = 125.0f; ship.shield = 125.0f; ship.turnRate = 0.03f; ship.maxSpeed = 72.0f; ship.energy = 120.0f; ship.armor = 50.0f; ship.acceleration = 60.0f; ship.cargoCapacity = 8; ship.collisionRadius = 35.0f; ship.explosionDurationMs = 2000; ship.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); ship.explosionFrameSize = 64; ship.explosionFrameCount = 8; ship.explosionScale = 16.0f; ship.debrisCount = 2; ship.wreckType = 0; ship.decalSprites = new int[]{64, 66, 0, 0, 64, 67, 0, 0}; ship.alternateExhaust = false; ship.exhaustEmitters = new float[]{-0.137f, -1.22f, 1.6f, 0.8f, 0.0f, 0.153f, -1.22f, 1.6f, 0.8f, 0.0f}; ship.lightPoints = new float[]{0.0f, 20.0f, 18.0f, 0.0f, -20.0f, 25.0f}; ship.configurations = new FleetLayout[]{new FleetLayout(2, R.string.ship_configuration_standard), new FleetLayout(2, R.string.ship_configuration_high_energy)}; ship.configurations[0].moduleIds = new int[]{1}; ship.configurations[1].moduleIds = new int[]{5}; ship.hardpoints = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 90.0f}; ship.hardpointRange = 20.0f; ship.hardpointSpread = 0.5f; prosperoShip = ship; return ship; }
/**
 * Creates the vault key as item 159 in category 4, the only category-4 entry here, with price 0.
 * Both its name and its description come from string resources. Unlike the other items, it uses
 * its own 64-pixel texture and a 32-pixel icon size. It is published in two places, upgrades[159]
 * and vaultKeyItem, and both point at the same object.
 */
public static void createVaultKeyItem() { ShopItem item = new ShopItem(); item.id = 159; GameContext context = Game.context; item.name = context.androidContext.getString(R.string.ui_mission_special_vaultkey_title); item.description = context.androidContext.getString(R.string.ui_mission_special_vaultkey_description); item.price = 0; item.mass = 1; item.iconSize = 32; item.texture = context.textures.load(R.drawable.vault_key); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(0, 64, 64, uvs); item.uvs = uvs; item.category = 4; upgrades[159] = item; vaultKeyItem = item; }
/**
 * Registers the Chaser Launcher as equipment item 68 in category 1, priced 55000 with mass 55. Its
 * icon is tile 239 of the general weapons atlas, while the ammo items draw from the torpedo atlas.
 * The Weapon and its projectile are built separately by createChaserTorpedoWeapon, and this method
 * sets no link between the item and that weapon.
 */
public static void registerChaserLauncher() { ShopItem item = new ShopItem(); item.id = 68; item.name = "Chaser Launcher"; GameContext context = Game.context; item.description = context.androidContext.getString(R.string.ui_planet_commerce_item_description_torpedo8); item.price = 55000; item.mass = 55; item.texture = context.textures.load(R.drawable.weapons_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(239, 512, 32, uvs); item.uvs = uvs; item.iconSize = 16; item.category = 1; upgrades[68] = item; }
// Builds the launcher weapon; its projectile spec is created once and shared through ProjectileCache.
public static Weapon createChaserTorpedoWeapon() { Weapon weapon = new Weapon(); weapon.category = 1; weapon.subtype = 4; TorpedoSpec spec = ProjectileCache.chaserTorpedoSpec; GameContext context = Game.context; if (spec == null) { spec = new TorpedoSpec(); spec.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(6, 512, 32, uvs); spec.uvs = uvs; spec.lifetimeMs = 18000L; spec.speed = 102.0f; spec.turnRate = 45.0f; spec.projectileId = 7; spec.minDamage = 200.0f; spec.maxDamage = 200.0f; spec.blastDamage = 30.0f; spec.blastRadius = 20.0f; spec.size = 16.0f; spec.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); spec.explosionFrameSize = 64; spec.explosionFrameCount = 8; spec.explosionSize = 54.0f; spec.explosionTileCount = 64; spec.explosionDurationMs = 4000; spec.glowTexture = context.textures.load(R.drawable.orangeglow); spec.glowBlendMode = 1; spec.glowSize = 256; spec.ringTexture = context.textures.load(R.drawable.ring); spec.coreTexture = context.textures.load(R.drawable.core_overload); spec.engineTexture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] engineUvs = new float[12]; GameUtil.fillTileUvsRows(20, 512, 64, engineUvs); spec.engineUvs = engineUvs; float[] glowUvs = new float[12]; GameUtil.fillTileUvsRows(21, 512, 64, glowUvs); spec.engineGlowUvs = glowUvs; spec.engineOffsetX = 0.0f; spec.engineOffsetY = -1.3f; spec.homing = true; spec.homingTurnRate = 21.0f; float speed = spec.speed; spec.range = spec.lifetimeMs / 1000.0f * speed; spec.damageType = 2; spec.effectId = 35; spec.cooldownMs = 3500L; spec.salvoSize = 3; ProjectileCache.chaserTorpedoSpec = spec; } weapon.projectile = ProjectileCache.chaserTorpedoSpec; weapon.iconTexture = context.textures.load(R.drawable.weapons_atlas); weapon.atlasSize = 512; weapon.tileSize = 32; weapon.tileIndex = 237; weapon.iconSize = 16.0f; return weapon; }
/**
 * Follows the same shape as the other ammo registrars: item 84, category 2, torpedo atlas tile 3,
 * price 1250 and mass 2. The slot is written as a literal upgrades[84] rather than read from
 * item.id, so renumbering must change both numbers together.
 */
public static void registerRaptorTorpedo() { ShopItem item = new ShopItem(); item.id = 84; item.name = "Raptor Torpedo"; GameContext context = Game.context; item.description = context.androidContext.getString(R.string.ui_planet_commerce_item_description_torpedo4_ammo); item.price = 1250; item.mass = 2; item.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(3, 512, 32, uvs); item.uvs = uvs; item.iconSize = 16; item.category = 2; upgrades[84] = item; }
/**
 * Builds the Reliant class (id 8) and stores it in alternateShip. It has one weapon slot level,
 * one hardpoint group whose y offset is -4, one decal group, and two exhaust emitters mirrored at
 * x ±0.06. All three configurations take 3 as their first argument and the standard label, and
 * they differ by moduleIds 2, 1 and 3. The third also sets slotIds[3] = 27, which needs slotIds to
 * have at least four entries or the store throws ArrayIndexOutOfBoundsException. availabilityMask
 * 5 sets bits 0 and 2.
 */
public static SceneSettings createReliantShip2() { SceneSettings ship = new SceneSettings(); ship.id = 8; ship.availabilityMask = 5; ship.name = "Reliant"; GameContext context = Game.context; ship.classLabel = context.androidContext.getString(R.string.ship_class_label_general); ship.description = context.androidContext.getString(R.string.ship_description_reliant); ship.price = 95000; ship.tier = 0; ship.sizeClass = 1; ship.collisionWidth = 50; ship.collisionHeight = 35; ship.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1); ship.exhaustAtlasOffset = 0; ship.exhaustFrameSize = 128; ship.exhaustFrameCount = 4; ship.spriteSize = 32; ship.sprite = context.textures.load(R.drawable.ship_independent_reliant_mk1); ship.damageSprite = context.textures.load(R.drawable.ship_independent_reliant_damage); ship.shieldSprite = context.textures.load(R.drawable.ship_independent_reliant_shields); ship.aiProfile = 1; ship.weaponSlotLevels = new int[]{90}; ship.specialAbility = 0; ship.abilityStrength = 1.0f; ship.hull = 110.0f; ship.shield = 80.0f; ship.turnRate = 0.02f; ship.maxSpeed = 78.0f; ship.energy = 30.0f; ship.armor = 20.0f; ship.acceleration = 60.0f; ship.cargoCapacity = 4; ship.collisionRadius = 32.0f; ship.explosionDurationMs = 1500; ship.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); ship.explosionFrameSize = 64; ship.explosionFrameCount = 8; ship.explosionScale = 12.0f; ship.debrisCount = 0; ship.wreckType = 0; ship.decalSprites = new int[]{64, 85, 0, 0}; ship.exhaustEmitters = new float[]{0.06f, -0.9f, 1.4f, 0.5f, 0.0f, -0.06f, -0.9f, 1.4f, 0.5f, 0.0f}; ship.lightPoints = new float[]{0.0f, 5.0f, 12.0f, 0.0f, -5.0f, 20.0f}; ship.configurations = new FleetLayout[]{new FleetLayout(3, R.string.ship_configuration_standard), new FleetLayout(3, R.string.ship_configuration_standard), new FleetLayout(3, R.string.ship_configuration_standard)}; ship.configurations[0].moduleIds = new int[]{2}; ship.configurations[1].moduleIds = new int[]{1}; ship.configurations[2].moduleIds = new int[]{3}; ship.configurations[2].slotIds[3] = 27; ship.hardpoints = new float[]{0.0f, 0.0f, -4.0f, 0.0f, 0.0f, 90.0f}; ship.hardpointRange = 20.0f; ship.hardpointSpread = 0.5f; alternateShip = ship; return ship; }
/**
 * Builds the T.A. Aggressor (id 47) and stores it in interceptorShipType. It is the only ship here
 * that sets minRank (3) and minReputation (2), and availabilityMask 511 sets every bit from 0 to
 * 8. Its 24 hardpoint floats form four six-value groups, matching the four weaponSlotLevels
 * entries, and it uses hardpointRange 210 where the smaller ships use 20. The slotIds stores need
 * index 6 in configurations 2 and 3 and index 4 in configuration 4. If any of these throws,
 * interceptorShipType keeps its old value, because it is assigned only at the end.
 */
public static SceneSettings createTaAggressorShip() { SceneSettings ship = new SceneSettings(); ship.id = 47; ship.availabilityMask = 511; ship.name = "T.A. Aggressor"; GameContext context = Game.context; ship.classLabel = context.androidContext.getString(R.string.ship_class_label_destroyer); ship.description = context.androidContext.getString(R.string.ship_description_ta_aggressor); ship.price = 895000; ship.minRank = 3; ship.minReputation = 2; ship.tier = 2; ship.sizeClass = 3; ship.collisionWidth = 70; ship.collisionHeight = 70; ship.exhaustTexture = context.textures.load(R.drawable.ship_exhaust_atlas_1); ship.exhaustAtlasOffset = 384; ship.exhaustFrameSize = 128; ship.exhaustFrameCount = 4; ship.alternateExhaust = true; ship.spriteSize = 64; ship.sprite = context.textures.load(R.drawable.ship_ta_aggressor); ship.damageSprite = context.textures.load(R.drawable.ship_ta_aggressor_damage); ship.shieldSprite = context.textures.load(R.drawable.ship_ta_aggressor_shields); ship.aiProfile = 0; ship.weaponSlotLevels = new int[]{70, 100, 100, 100}; ship.specialAbility = 0; ship.abilityStrength = 1.0f; ship.hull = 220.0f; ship.shield = 380.0f; ship.turnRate = 0.011f; ship.maxSpeed = 42.0f; ship.energy = 40.0f; ship.armor = 200.0f; ship.acceleration = 37.0f; ship.cargoCapacity = 12; ship.collisionRadius = 50.0f; ship.explosionDurationMs = 2000; ship.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); ship.explosionFrameSize = 256; ship.explosionFrameCount = 8; ship.explosionScale = 16.0f; ship.debrisCount = 3; ship.wreckType = 0; ship.decalSprites = new int[]{128, 44, 0, 0, 64, 111, 0, -35}; ship.exhaustEmitters = new float[]{-0.14f, -0.7f, 0.9f, 0.5f, 0.0f, 0.143f, -0.7f, 0.9f, 0.5f, 0.0f, 0.045f, -0.73f, 0.9f, 0.5f, 0.0f, -0.043f, -0.73f, 0.9f, 0.5f, 0.0f}; ship.lightPoints = new float[]{0.0f, 0.0f, 31.0f}; ship.configurations = new FleetLayout[]{new FleetLayout(3, R.string.ship_configuration_standard), new FleetLayout(3, R.string.ship_configuration_standard), new FleetLayout(7, R.string.ship_configuration_antiarmour), new FleetLayout(4, R.string.ship_configuration_standard), new FleetLayout(4, R.string.ship_configuration_standard)}; ship.configurations[0].moduleIds = new int[]{4, 20, 20, 36}; ship.configurations[1].moduleIds = new int[]{4, 20, 20, 38}; ship.configurations[2].moduleIds = new int[]{5, 19, 19, 38}; ship.configurations[2].slotIds[6] = 52; ship.configurations[3].moduleIds = new int[]{4, 20, 20, 36}; ship.configurations[3].slotIds[6] = 52; ship.configurations[4].moduleIds = new int[]{4, 20, 20, 38}; ship.configurations[4].slotIds[4] = 37; ship.hardpoints = new float[]{0.0f, 0.0f, -18.0f, -180.0f, -180.0f, 210.0f, 1.0f, 18.0f, -9.0f, 0.0f, -60.0f, 240.0f, 1.0f, -18.0f, -9.0f, 0.0f, 60.0f, 240.0f, 2.0f, 0.0f, 11.0f, 0.0f, 0.0f, 270.0f}; ship.hardpointRange = 210.0f; ship.hardpointSpread = 5.0f; interceptorShipType = ship; return ship; }
/**
 * Registers the Hunter Launcher as item 69 in category 1, priced 60000 with mass 60 and drawn from
 * weapons-atlas tile 241. Like the Chaser entry, it leaves the projectile to its own weapon
 * factory, createHunterWeapon.
 */
public static void registerHunterLauncher() { ShopItem item = new ShopItem(); item.id = 69; item.name = "Hunter Launcher"; GameContext context = Game.context; item.description = context.androidContext.getString(R.string.ui_planet_commerce_item_description_torpedo9); item.price = 60000; item.mass = 60; item.texture = context.textures.load(R.drawable.weapons_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(241, 512, 32, uvs); item.uvs = uvs; item.iconSize = 16; item.category = 1; upgrades[69] = item; }
// Builds the launcher weapon; its projectile spec is created once and shared through ProjectileCache.
public static Weapon createHunterWeapon() { Weapon weapon = new Weapon(); weapon.category = 1; weapon.subtype = 4; TorpedoSpec spec = ProjectileCache.hunterTorpedoSpec; GameContext context = Game.context; if (spec == null) { spec = new TorpedoSpec(); spec.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(7, 512, 32, uvs); spec.uvs = uvs; spec.lifetimeMs = 12000L; spec.speed = 204.0f; spec.turnRate = 60.0f; spec.projectileId = 8; spec.minDamage = 60.0f; spec.maxDamage = 90.0f; spec.blastDamage = 5.0f; spec.blastRadius = 10.0f; spec.size = 16.0f; spec.explosionTexture = context.textures.load(R.drawable.explosion_effect_atlas2); spec.explosionFrameSize = 128; spec.explosionFrameCount = 8; spec.explosionSize = 44.0f; spec.explosionTileCount = 64; spec.explosionDurationMs = 4000; spec.shockwaveTexture = context.textures.load(R.drawable.test_big_red_explosion2_170); spec.shockwaveSize = 64.0f; spec.glowTexture = context.textures.load(R.drawable.redglow); spec.glowBlendMode = 1; spec.glowSize = 256; spec.ringTexture = context.textures.load(R.drawable.redring); spec.coreTexture = context.textures.load(R.drawable.core_overload); spec.ringSize = 24.0f; spec.engineTexture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] engineUvs = new float[12]; GameUtil.fillTileUvsRows(22, 512, 64, engineUvs); spec.engineUvs = engineUvs; float[] glowUvs = new float[12]; GameUtil.fillTileUvsRows(23, 512, 64, glowUvs); spec.engineGlowUvs = glowUvs; spec.engineOffsetX = 0.1f; spec.engineOffsetY = -1.3f; spec.homing = true; spec.homingTurnRate = 90.0f; float speed = spec.speed; spec.range = spec.lifetimeMs / 1000.0f * speed; spec.damageType = 3; spec.effectId = 47; spec.cooldownMs = 1250L; spec.salvoSize = 1; ProjectileCache.hunterTorpedoSpec = spec; } weapon.projectile = ProjectileCache.hunterTorpedoSpec; weapon.iconTexture = context.textures.load(R.drawable.weapons_atlas); weapon.atlasSize = 512; weapon.tileSize = 32; weapon.tileIndex = 239; weapon.iconSize = 16.0f; return weapon; }
/**
 * The last of the three ammo entries is id 85, drawn from torpedo atlas tile 4, with the same
 * price and mass as the Raptor. As with every registrar here, Game.context must already be set,
 * because androidContext and textures are read before upgrades[85] is written. The slot is
 * overwritten without any check.
 */
public static void registerBusterTorpedo() { ShopItem item = new ShopItem(); item.id = 85; item.name = "Buster Torpedo"; GameContext context = Game.context; item.description = context.androidContext.getString(R.string.ui_planet_commerce_item_description_torpedo5_ammo); item.price = 1250; item.mass = 2; item.texture = context.textures.load(R.drawable.weapons_torpedo_atlas); float[] uvs = new float[12]; GameUtil.fillTileUvsRows(4, 512, 32, uvs); item.uvs = uvs; item.iconSize = 16; item.category = 2; upgrades[85] = item; }
}
