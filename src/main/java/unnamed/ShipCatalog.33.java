/*
 * Builds static game data: one loader fills many texture-and-UV pairs from three character
 * atlases, two factories build ship class templates, one method puts a weapon item into the
 * upgrades array, and one builds a projectile weapon with a shared explosion config. Every method
 * reads Game.context for its Android context and texture loader, so that context must exist before
 * any of them run. Results go into public static fields. Each field stays null until its method
 * has run, and a second call replaces the earlier object. Array data is a flat float run with a
 * fixed number of values per entry, so array lengths must stay multiples of that stride.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public abstract class ShipCatalog {

	// Character sprites: each texture is paired with the UVs of its tile in that atlas
	public static Texture	characterAtlasTile0Texture;
	/**
	 * Like every Texture and Uvs field here, this is null until loadCharacterAtlasFrames runs.
	 * Code that draws from these fields must run after that call.
	 */
	public static float[] characterAtlasTile0Uvs;
	public static Texture characterAtlasTile38Texture;
	public static float[] characterAtlasTile38Uvs;
	public static Texture characterAtlas2Tile5Texture;
	public static float[] characterAtlas2Tile5Uvs;
	public static Texture characterAtlas2Tile8Texture;
	public static float[] characterAtlas2Tile8Uvs;
	public static Texture characterAtlasTile35Texture;
	public static float[] characterAtlasTile35Uvs;
	public static Texture characterAtlas2Tile21Texture;
	public static float[] characterAtlas2Tile21Uvs;
	public static Texture characterAtlas2Tile48Texture;
	public static float[] characterAtlas2Tile48Uvs;
	public static Texture characterAtlas2Tile49Texture;
	public static float[] characterAtlas2Tile49Uvs;
	public static Texture characterAtlas2Tile50Texture;
	public static float[] characterAtlas2Tile50Uvs;
	public static Texture characterAtlas2Tile3Texture;
	public static float[] characterAtlas2Tile3Uvs;
	public static Texture characterAtlasTile58Texture;
	public static float[] characterAtlasTile58Uvs;
	public static Texture characterAtlas2Tile13Texture;
	public static float[] characterAtlas2Tile13Uvs;
	public static Texture characterAtlasTile7Texture;
	public static float[] characterAtlasTile7Uvs;
	public static Texture characterAtlas2Tile24Texture;
	public static float[] characterAtlas2Tile24Uvs;
	public static Texture characterAtlas2Tile18Texture;
	public static float[] characterAtlas2Tile18Uvs;
	public static Texture characterAtlas2Tile20Texture;
	public static float[] characterAtlas2Tile20Uvs;
	public static Texture characterAtlas2Tile27Texture;
	public static float[] characterAtlas2Tile27Uvs;
	public static Texture characterAtlas2Tile30Texture;
	public static float[] characterAtlas2Tile30Uvs;
	public static Texture characterAtlas2Tile26Texture;
	public static float[] characterAtlas2Tile26Uvs;
	public static Texture characterAtlasTile27Texture;
	public static float[] characterAtlasTile27Uvs;
	public static Texture characterAtlas2Tile51Texture;
	public static float[] characterAtlas2Tile51Uvs;
	public static Texture characterAtlasTile60Texture;
	public static float[] characterAtlasTile60Uvs;
	public static Texture characterAtlas2Tile52Texture;
	public static float[] characterAtlas2Tile52Uvs;
	public static Texture characterAtlas2Tile53Texture;
	public static float[] characterAtlas2Tile53Uvs;
	public static Texture characterAtlas2Tile54Texture;
	public static float[] characterAtlas2Tile54Uvs;
	public static Texture characterAtlas2Tile42Texture;
	public static float[] characterAtlas2Tile42Uvs;
	public static Texture characterAtlas2Tile41Texture;
	public static float[] characterAtlas2Tile41Uvs;
	public static Texture characterAtlas2Tile55Texture;
	public static float[] characterAtlas2Tile55Uvs;
	public static Texture characterAtlas2Tile56Texture;
	public static float[] characterAtlas2Tile56Uvs;
	public static Texture characterAtlas2Tile40Texture;
	public static float[] characterAtlas2Tile40Uvs;
	public static Texture characterAtlas2Tile46Texture;
	public static float[] characterAtlas2Tile46Uvs;
	public static Texture characterAtlas2Tile57Texture;
	public static float[] characterAtlas2Tile57Uvs;
	public static Texture characterAtlas2Tile36Texture;
	public static float[] characterAtlas2Tile36Uvs;
	public static Texture characterAtlas2Tile45Texture;
	public static float[] characterAtlas2Tile45Uvs;
	public static Texture characterAtlas2Tile38Texture;
	public static float[] characterAtlas2Tile38Uvs;
	public static Texture characterAtlas2Tile58Texture;
	public static float[] characterAtlas2Tile58Uvs;
	public static Texture characterAtlas2Tile60Texture;
	public static float[] characterAtlas2Tile60Uvs;
	public static Texture characterAtlas2Tile61Texture;
	public static float[] characterAtlas2Tile61Uvs;
	public static Texture characterAtlas2Tile63Texture;
	public static float[] characterAtlas2Tile63Uvs;
	public static Texture characterAtlas3Tile0Texture;
	public static float[] characterAtlas3Tile0Uvs;
	public static Texture characterAtlas3Tile1Texture;
	public static float[] characterAtlas3Tile1Uvs;
	public static Texture characterAtlas3Tile2Texture;
	public static float[] characterAtlas3Tile2Uvs;
	public static Texture characterAtlas3Tile3Texture;
	public static float[] characterAtlas3Tile3Uvs;
	public static Texture characterAtlas3Tile4Texture;
	public static float[] characterAtlas3Tile4Uvs;
	public static Texture characterAtlas3Tile5Texture;
	public static float[] characterAtlas3Tile5Uvs;
	public static Texture characterAtlas3Tile6Texture;
	public static float[] characterAtlas3Tile6Uvs;
	public static Texture characterAtlas3Tile8Texture;
	public static float[] characterAtlas3Tile8Uvs;
	public static Texture characterAtlas3Tile9Texture;
	public static float[] characterAtlas3Tile9Uvs;
	public static Texture characterAtlas3Tile10Texture;
	public static float[] characterAtlas3Tile10Uvs;
	public static Texture characterAtlas3Tile11Texture;
	public static float[] characterAtlas3Tile11Uvs;
	public static Texture characterAtlas3Tile15Texture;
	public static float[] characterAtlas3Tile15Uvs;
	public static Texture characterAtlas3Tile16Texture;
	public static float[] characterAtlas3Tile16Uvs;
	public static Texture characterAtlas3Tile14Texture;
	public static float[] characterAtlas3Tile14Uvs;
	public static Texture characterAtlas3Tile13Texture;
	public static float[] characterAtlas3Tile13Uvs;
	// Shop items, indexed by item index
	public static ShopItem[]					upgrades;
	public static ShopItem						defaultItem;
	public static ShopItem						selectedItem;
	// Ship class templates
	public static SceneSettings			conveyorShipTemplate;
	/**
	 * Written only by createFrigateShip2, which puts a new ShipClass here on every call, so this
	 * always holds the most recent result.
	 */
	public static SceneSettings						hermesShip;
	public static SceneSettings					selectedShipClass;
	public static SceneSettings					defaultShipClass;
	
	/**
	 * Loads each atlas once and gives the same Texture object to every field that uses that atlas.
	 * Each UV field gets its own freshly allocated 12-float array. Because no array is shared,
	 * changing one tile's UVs cannot change another's.
	 */
	public static void loadCharacterAtlasFrames()
    {
        // Reading the context once keeps all three loads on the same texture loader.
        GameContext gameContext2 = Game.context;
        // The local names map as follows: texture is character_atlas, texture1 is character_atlas2
        // and texture2 is character_atlas3. Every field name's atlas number must match the local
        // it is given.
        Texture texture = gameContext2.textures.load(R.drawable.character_atlas);
        Texture texture1 = gameContext2.textures.load(R.drawable.character_atlas2);
        Texture texture2 = gameContext2.textures.load(R.drawable.character_atlas3);
        // Each pair is set in the same order: assign the texture, allocate 12 floats, fill them
        // for one tile index, then store them. Adding a tile means repeating all four steps with
        // the right texture local.
        characterAtlasTile0Texture = texture;
        float af[] = new float[12];
        // Every call in this method passes 1024 and 128 after the tile index, so tiles on all
        // three atlases are computed with the same sizes.
        GameUtil.fillTileUvsRows(0, 1024, 128, af);
        characterAtlasTile0Uvs = af;
        characterAtlasTile38Texture = texture;
        float af1[] = new float[12];
        GameUtil.fillTileUvsRows(38, 1024, 128, af1);
        characterAtlasTile38Uvs = af1;
        // The atlas2 entries use texture1. The index in the field name must equal the first
        // argument of the fill call, for example 5 for characterAtlas2Tile5.
        characterAtlas2Tile5Texture = texture1;
        float af2[] = new float[12];
        GameUtil.fillTileUvsRows(5, 1024, 128, af2);
        characterAtlas2Tile5Uvs = af2;
        characterAtlas2Tile8Texture = texture1;
        float af3[] = new float[12];
        GameUtil.fillTileUvsRows(8, 1024, 128, af3);
        characterAtlas2Tile8Uvs = af3;
        characterAtlasTile35Texture = texture;
        float af4[] = new float[12];
        GameUtil.fillTileUvsRows(35, 1024, 128, af4);
        characterAtlasTile35Uvs = af4;
        characterAtlas2Tile21Texture = texture1;
        float af5[] = new float[12];
        GameUtil.fillTileUvsRows(21, 1024, 128, af5);
        characterAtlas2Tile21Uvs = af5;
        characterAtlas2Tile48Texture = texture1;
        float af6[] = new float[12];
        GameUtil.fillTileUvsRows(48, 1024, 128, af6);
        characterAtlas2Tile48Uvs = af6;
        characterAtlas2Tile49Texture = texture1;
        float af7[] = new float[12];
        GameUtil.fillTileUvsRows(49, 1024, 128, af7);
        characterAtlas2Tile49Uvs = af7;
        characterAtlas2Tile50Texture = texture1;
        float af8[] = new float[12];
        GameUtil.fillTileUvsRows(50, 1024, 128, af8);
        characterAtlas2Tile50Uvs = af8;
        characterAtlas2Tile3Texture = texture1;
        float af9[] = new float[12];
        GameUtil.fillTileUvsRows(3, 1024, 128, af9);
        characterAtlas2Tile3Uvs = af9;
        characterAtlasTile58Texture = texture;
        float af10[] = new float[12];
        GameUtil.fillTileUvsRows(58, 1024, 128, af10);
        characterAtlasTile58Uvs = af10;
        characterAtlas2Tile13Texture = texture1;
        float af11[] = new float[12];
        GameUtil.fillTileUvsRows(13, 1024, 128, af11);
        characterAtlas2Tile13Uvs = af11;
        characterAtlasTile7Texture = texture;
        float af12[] = new float[12];
        GameUtil.fillTileUvsRows(7, 1024, 128, af12);
        characterAtlasTile7Uvs = af12;
        characterAtlas2Tile24Texture = texture1;
        float af13[] = new float[12];
        GameUtil.fillTileUvsRows(24, 1024, 128, af13);
        characterAtlas2Tile24Uvs = af13;
        characterAtlas2Tile18Texture = texture1;
        float af14[] = new float[12];
        GameUtil.fillTileUvsRows(18, 1024, 128, af14);
        characterAtlas2Tile18Uvs = af14;
        characterAtlas2Tile20Texture = texture1;
        float af15[] = new float[12];
        GameUtil.fillTileUvsRows(20, 1024, 128, af15);
        characterAtlas2Tile20Uvs = af15;
        characterAtlas2Tile27Texture = texture1;
        float af16[] = new float[12];
        GameUtil.fillTileUvsRows(27, 1024, 128, af16);
        characterAtlas2Tile27Uvs = af16;
        characterAtlas2Tile30Texture = texture1;
        float af17[] = new float[12];
        GameUtil.fillTileUvsRows(30, 1024, 128, af17);
        characterAtlas2Tile30Uvs = af17;
        characterAtlas2Tile26Texture = texture1;
        float af18[] = new float[12];
        GameUtil.fillTileUvsRows(26, 1024, 128, af18);
        characterAtlas2Tile26Uvs = af18;
        // Index 27 appears for both the first and second atlas. The two fields get UVs from
        // identical arguments and differ only in which Texture they are paired with.
        characterAtlasTile27Texture = texture;
        float af19[] = new float[12];
        GameUtil.fillTileUvsRows(27, 1024, 128, af19);
        characterAtlasTile27Uvs = af19;
        characterAtlas2Tile51Texture = texture1;
        float af20[] = new float[12];
        GameUtil.fillTileUvsRows(51, 1024, 128, af20);
        characterAtlas2Tile51Uvs = af20;
        characterAtlasTile60Texture = texture;
        float af21[] = new float[12];
        GameUtil.fillTileUvsRows(60, 1024, 128, af21);
        characterAtlasTile60Uvs = af21;
        characterAtlas2Tile52Texture = texture1;
        float af22[] = new float[12];
        GameUtil.fillTileUvsRows(52, 1024, 128, af22);
        characterAtlas2Tile52Uvs = af22;
        characterAtlas2Tile53Texture = texture1;
        float af23[] = new float[12];
        GameUtil.fillTileUvsRows(53, 1024, 128, af23);
        characterAtlas2Tile53Uvs = af23;
        characterAtlas2Tile54Texture = texture1;
        float af24[] = new float[12];
        GameUtil.fillTileUvsRows(54, 1024, 128, af24);
        characterAtlas2Tile54Uvs = af24;
        characterAtlas2Tile42Texture = texture1;
        float af25[] = new float[12];
        GameUtil.fillTileUvsRows(42, 1024, 128, af25);
        characterAtlas2Tile42Uvs = af25;
        characterAtlas2Tile41Texture = texture1;
        float af26[] = new float[12];
        GameUtil.fillTileUvsRows(41, 1024, 128, af26);
        characterAtlas2Tile41Uvs = af26;
        characterAtlas2Tile55Texture = texture1;
        float af27[] = new float[12];
        GameUtil.fillTileUvsRows(55, 1024, 128, af27);
        characterAtlas2Tile55Uvs = af27;
        characterAtlas2Tile56Texture = texture1;
        float af28[] = new float[12];
        GameUtil.fillTileUvsRows(56, 1024, 128, af28);
        characterAtlas2Tile56Uvs = af28;
        characterAtlas2Tile40Texture = texture1;
        float af29[] = new float[12];
        GameUtil.fillTileUvsRows(40, 1024, 128, af29);
        characterAtlas2Tile40Uvs = af29;
        characterAtlas2Tile46Texture = texture1;
        float af30[] = new float[12];
        GameUtil.fillTileUvsRows(46, 1024, 128, af30);
        characterAtlas2Tile46Uvs = af30;
        characterAtlas2Tile57Texture = texture1;
        float af31[] = new float[12];
        GameUtil.fillTileUvsRows(57, 1024, 128, af31);
        characterAtlas2Tile57Uvs = af31;
        characterAtlas2Tile36Texture = texture1;
        float af32[] = new float[12];
        GameUtil.fillTileUvsRows(36, 1024, 128, af32);
        characterAtlas2Tile36Uvs = af32;
        characterAtlas2Tile45Texture = texture1;
        float af33[] = new float[12];
        GameUtil.fillTileUvsRows(45, 1024, 128, af33);
        characterAtlas2Tile45Uvs = af33;
        characterAtlas2Tile38Texture = texture1;
        float af34[] = new float[12];
        GameUtil.fillTileUvsRows(38, 1024, 128, af34);
        characterAtlas2Tile38Uvs = af34;
        characterAtlas2Tile58Texture = texture1;
        float af35[] = new float[12];
        GameUtil.fillTileUvsRows(58, 1024, 128, af35);
        characterAtlas2Tile58Uvs = af35;
        // Tile 59 is computed but not kept
        float af36[] = new float[12];
        GameUtil.fillTileUvsRows(59, 1024, 128, af36);
        characterAtlas2Tile60Texture = texture1;
        float af37[] = new float[12];
        GameUtil.fillTileUvsRows(60, 1024, 128, af37);
        characterAtlas2Tile60Uvs = af37;
        characterAtlas2Tile61Texture = texture1;
        float af38[] = new float[12];
        GameUtil.fillTileUvsRows(61, 1024, 128, af38);
        characterAtlas2Tile61Uvs = af38;
        characterAtlas2Tile63Texture = texture1;
        float af39[] = new float[12];
        GameUtil.fillTileUvsRows(63, 1024, 128, af39);
        characterAtlas2Tile63Uvs = af39;
        // Indices start again at 0 for the third atlas. The calls are independent of each other,
        // so this atlas can skip 7 and 12 and list 13 to 16 out of order without effect.
        characterAtlas3Tile0Texture = texture2;
        float af40[] = new float[12];
        GameUtil.fillTileUvsRows(0, 1024, 128, af40);
        characterAtlas3Tile0Uvs = af40;
        characterAtlas3Tile1Texture = texture2;
        float af41[] = new float[12];
        GameUtil.fillTileUvsRows(1, 1024, 128, af41);
        characterAtlas3Tile1Uvs = af41;
        characterAtlas3Tile2Texture = texture2;
        float af42[] = new float[12];
        GameUtil.fillTileUvsRows(2, 1024, 128, af42);
        characterAtlas3Tile2Uvs = af42;
        characterAtlas3Tile3Texture = texture2;
        float af43[] = new float[12];
        GameUtil.fillTileUvsRows(3, 1024, 128, af43);
        characterAtlas3Tile3Uvs = af43;
        characterAtlas3Tile4Texture = texture2;
        float af44[] = new float[12];
        GameUtil.fillTileUvsRows(4, 1024, 128, af44);
        characterAtlas3Tile4Uvs = af44;
        characterAtlas3Tile5Texture = texture2;
        float af45[] = new float[12];
        GameUtil.fillTileUvsRows(5, 1024, 128, af45);
        characterAtlas3Tile5Uvs = af45;
        characterAtlas3Tile6Texture = texture2;
        float af46[] = new float[12];
        GameUtil.fillTileUvsRows(6, 1024, 128, af46);
        characterAtlas3Tile6Uvs = af46;
        characterAtlas3Tile8Texture = texture2;
        float af47[] = new float[12];
        GameUtil.fillTileUvsRows(8, 1024, 128, af47);
        characterAtlas3Tile8Uvs = af47;
        characterAtlas3Tile9Texture = texture2;
        float af48[] = new float[12];
        GameUtil.fillTileUvsRows(9, 1024, 128, af48);
        characterAtlas3Tile9Uvs = af48;
        characterAtlas3Tile10Texture = texture2;
        float af49[] = new float[12];
        GameUtil.fillTileUvsRows(10, 1024, 128, af49);
        characterAtlas3Tile10Uvs = af49;
        characterAtlas3Tile11Texture = texture2;
        float af50[] = new float[12];
        GameUtil.fillTileUvsRows(11, 1024, 128, af50);
        characterAtlas3Tile11Uvs = af50;
        characterAtlas3Tile15Texture = texture2;
        float af51[] = new float[12];
        GameUtil.fillTileUvsRows(15, 1024, 128, af51);
        characterAtlas3Tile15Uvs = af51;
        characterAtlas3Tile16Texture = texture2;
        float af52[] = new float[12];
        GameUtil.fillTileUvsRows(16, 1024, 128, af52);
        characterAtlas3Tile16Uvs = af52;
        characterAtlas3Tile14Texture = texture2;
        float af53[] = new float[12];
        GameUtil.fillTileUvsRows(14, 1024, 128, af53);
        characterAtlas3Tile14Uvs = af53;
        // This is the last assignment. After it, every Texture field refers to one of the three
        // loaded atlases and every Uvs field holds a filled array.
        characterAtlas3Tile13Texture = texture2;
        float af54[] = new float[12];
        GameUtil.fillTileUvsRows(13, 1024, 128, af54);
        characterAtlas3Tile13Uvs = af54;
    
    }

	/**
	 * Builds a new ShipClass with fixed stats, loads its textures from resources, stores it in
	 * conveyorShipTemplate and returns the same object. Because the caller and the static field
	 * share that reference, a change made through either one is seen by both. Calling it again
	 * builds and stores a fresh object.
	 */
	public static SceneSettings createConveyorShip()
	{
		SceneSettings q = new SceneSettings();
		// id and modelId are separate numbers, 15 and 37 here, so neither can be derived from the
		// other.
		q.id = 15;
		q.modelId = 37;
		q.name = "F.T. Conveyor";
		GameContext u = Game.context;
		// Display text comes from Android string resources through androidContext. Only name is a
		// literal, so it does not change with the resource set.
		q.classLabel = u.androidContext.getString(R.string.ship_class_label_fastcargo);
		q.description = u.androidContext.getString(R.string.ship_description_conveyor);
		q.price = 950000;
		q.sizeClass = 2;
		q.tier = 4;
		q.baseWidth = 120;
		q.baseHeight = 80;
		// The frigate loads the same exhaust atlas but with exhaustOffset 256. This ship uses
		// offset 0 with four 128-pixel frames.
		q.exhaustTexture = u.textures.load(R.drawable.ship_exhaust_atlas_1);
		q.exhaustOffset = 0;
		q.exhaustFrameSize = 128;
		q.exhaustFrameCount = 4;
		q.drawSize = 128;
		// The normal, damage and shields textures are loaded separately from three resources, one
		// for each state.
		q.texture = u.textures.load(R.drawable.ship_independent_conveyor);
		q.damageTexture = u.textures.load(R.drawable.ship_independent_conveyor_damage);
		q.shieldsTexture = u.textures.load(R.drawable.ship_independent_conveyor_shields);
		q.factionId = 5;
        // The four slot sizes line up with weaponSlotCount 4 set below.
        q.slotSizes = (new int[] {
                    50, 100, 100, 100
                });
		q.mountType = 1;
		q.baseRotation = 0.0F;
		q.maxHull = 300F;
		q.maxShields = 250F;
		q.turnRate = 0.015F;
		q.acceleration = 40F;
		q.cargoCapacity = 550F;
		q.maxSpeed = 50F;
		q.boostSpeed = 54F;
		q.armor = 20;
		q.radius = 37F;
		q.explosionDuration = 3000;
		// The frigate uses the same explosion atlas, with frame size 256 instead of 64. Both use 8
		// frames and scale 16.
		q.explosionTexture = u.textures.load(R.drawable.explosion_effect_atlas2);
		q.explosionFrameSize = 64;
		q.explosionFrameCount = 8;
		q.explosionScale = 16F;
		q.weaponSlotCount = 4;
		q.specialWeaponSlot = 0;
        // The port and starboard arrays differ only in their second value, 72 against 73, and in
        // the sign of the last value, -40 against 40.
        q.portMount = (new int[] { 64, 72, 0, -40
                });
        q.starboardMount = (new int[] { 64, 73, 0, 40
                });
		// Exhaust points, five values each
		float af[] = new float[25];
        // The array is attached before it is filled. This works because q.exhaustPoints and af are
        // the same array, so the writes below are seen through the field.
        q.exhaustPoints = af;
        // Five points of five values each give 25 floats. The first values pair up as mirror
        // images in x, -0.13 with 0.13 and -0.065 with 0.065, plus one centre point at 0 that has
        // slightly larger third and fourth values, 0.55 and 0.275.
        af[0] = -0.13F;
        af[1] = -0.6F;
        af[2] = 0.5F;
        af[3] = 0.25F;
        af[4] = 0.0F;
        af[5] = 0.13F;
        af[6] = -0.6F;
        af[7] = 0.5F;
        af[8] = 0.25F;
        af[9] = 0.0F;
        af[10] = -0.065F;
        af[11] = -0.62F;
        af[12] = 0.5F;
        af[13] = 0.25F;
        af[14] = 0.0F;
        af[15] = 0.065F;
        af[16] = -0.62F;
        af[17] = 0.5F;
        af[18] = 0.25F;
        af[19] = 0.0F;
        af[20] = 0.0F;
        af[21] = -0.65F;
        af[22] = 0.55F;
        af[23] = 0.275F;
        af[24] = 0.0F;
        // Collision circles as x, y, radius
        float af1[] = new float[15];
        q.collisionCircles = af1;
        // The five circles lie on x = 0 at y = 40, 20, 0, -20 and -40, with radii 25, 30, 30, 30
        // and 30. Worked through, they cover y from 40 + 25 = 65 down to -40 - 30 = -70.
        af1[0] = 0.0F;
        af1[1] = 40F;
        af1[2] = 25F;
        af1[3] = 0.0F;
        af1[4] = 20F;
        af1[5] = 30F;
        af1[6] = 0.0F;
        af1[7] = 0.0F;
        af1[8] = 30F;
        af1[9] = 0.0F;
        af1[10] = -20F;
        af1[11] = 30F;
        af1[12] = 0.0F;
        af1[13] = -40F;
        af1[14] = 30F;
        // The array length fixes how many configurations exist. All three slots are filled below,
        // and any slot left unfilled would stay null.
        q.configurations = new FleetLayout[3];
		// One local is reused for three different objects. Each one is stored in its array slot
		// before the local is pointed at the next new object.
		FleetLayout shipconfiguration = new FleetLayout(2, R.string.ship_configuration_standard);
		shipconfiguration.slotLayout = (new int[] {
                    1, 1, 1
                });
		q.configurations[0] = shipconfiguration;
		shipconfiguration = new FleetLayout(6, R.string.ship_configuration_standard);
		shipconfiguration.slotLayout = (new int[] {
                    1, 1, 1
                });
		// Only loadout index 4 is set, to 37. This relies on the ShipConfiguration constructor
		// giving loadout more than four entries.
		shipconfiguration.loadout[4] = 37;
		q.configurations[1] = shipconfiguration;
		shipconfiguration = new FleetLayout(6, R.string.ship_configuration_standard);
		shipconfiguration.slotLayout = (new int[] {
                    1, 1, 1
                });
		// The third configuration matches the second except that it sets loadout index 1 to 10
		// instead of index 4.
		shipconfiguration.loadout[1] = 10;
		q.configurations[2] = shipconfiguration;
		// Weapon mounts, six values each
		float af2[] = new float[18];
        q.weaponMounts = af2;
        // Three mounts of six values each give 18 floats. All three are 0, 0, y, 0, 0, 330, with y
        // set to 50, 23 and -6 in that order.
        af2[0] = 0.0F;
        af2[1] = 0.0F;
        af2[2] = 50F;
        af2[3] = 0.0F;
        af2[4] = 0.0F;
        af2[5] = 330F;
        af2[6] = 0.0F;
        af2[7] = 0.0F;
        af2[8] = 23F;
        af2[9] = 0.0F;
        af2[10] = 0.0F;
        af2[11] = 330F;
        af2[12] = 0.0F;
        af2[13] = 0.0F;
        af2[14] = -6F;
        af2[15] = 0.0F;
        af2[16] = 0.0F;
        af2[17] = 330F;
		q.displaySize = 40F;
		q.displayScale = 1.0F;
		// The template is stored only after every field is set, so a reader of
		// conveyorShipTemplate never sees a half-built object from this call.
		conveyorShipTemplate = q;
		return q;
	
	}

	/**
	 * Builds the smaller ship in the same order as createConveyorShip and stores it in hermesShip.
	 * It has two exhaust points, three collision circles, one configuration and two weapon mounts,
	 * so its arrays are shorter but use the same strides.
	 */
	public static SceneSettings createFrigateShip2()
	{
		SceneSettings q = new SceneSettings();
		q.id = 71;
		q.modelId = 11;
		q.name = "Kynigos";
		GameContext u = Game.context;
		q.classLabel = u.androidContext.getString(R.string.ship_class_label_frigate);
		q.description = u.androidContext.getString(R.string.ship_description_player_frigate);
		q.price = 200000;
		q.sizeClass = 1;
		q.tier = 2;
		q.baseWidth = 64;
		q.baseHeight = 32;
		q.exhaustTexture = u.textures.load(R.drawable.ship_exhaust_atlas_1);
		// The offset is 256 while the exhaust atlas is shared with the conveyor, so this ship
		// takes its frames from a different place in the same texture.
		q.exhaustOffset = 256;
		q.exhaustFrameSize = 128;
		q.exhaustFrameCount = 4;
		// exhaustMirrored is set here and not in createConveyorShip. There that field keeps
		// whatever ShipClass assigns by default.
		q.exhaustMirrored = false;
		q.drawSize = 32;
		q.texture = u.textures.load(R.drawable.ship_player_frigate);
		q.damageTexture = u.textures.load(R.drawable.ship_player_frigate_damage);
		q.shieldsTexture = u.textures.load(R.drawable.ship_player_frigate_shields);
		q.factionId = 0;
        // Only two slot sizes are given, 50 and 70.
        q.slotSizes = new int[]{50, 70};
		q.mountType = 0;
		q.baseRotation = 0.0F;
		q.maxHull = 105F;
		q.maxShields = 150F;
		q.turnRate = 0.022F;
		q.acceleration = 90F;
		q.cargoCapacity = 30F;
		q.maxSpeed = 80F;
		q.boostSpeed = 85F;
		q.armor = 10;
		q.radius = 45F;
		q.explosionDuration = 1500;
		q.explosionTexture = u.textures.load(R.drawable.explosion_effect_atlas2);
		q.explosionFrameSize = 256;
		q.explosionFrameCount = 8;
		q.explosionScale = 16F;
		q.weaponSlotCount = 3;
		q.specialWeaponSlot = -1;
		float af[] = new float[10];
        q.exhaustPoints = af;
        // Two points of five values give 10 floats. The points differ only in the sign of x, -0.12
        // and 0.12, so they sit as a mirrored pair behind the hull at y = -1.18.
        af[0] = -0.12F;
        af[1] = -1.18F;
        af[2] = 1.3F;
        af[3] = 0.88F;
        af[4] = 0.0F;
        af[5] = 0.12F;
        af[6] = -1.18F;
        af[7] = 1.3F;
        af[8] = 0.88F;
        af[9] = 0.0F;
        float af1[] = new float[9];
        q.collisionCircles = af1;
        // Three circles of x, y and radius give 9 floats. They lie at y = 15, 0 and -15 with radii
        // 12, 15 and 16, which covers y from 27 down to -31.
        af1[0] = 0.0F;
        af1[1] = 15F;
        af1[2] = 12F;
        af1[3] = 0.0F;
        af1[4] = 0.0F;
        af1[5] = 15F;
        af1[6] = 0.0F;
        af1[7] = -15F;
        af1[8] = 16F;
        // Unlike the conveyor, this ship has a single configuration, built with 1 as its first
        // constructor argument and with no loadout entries set.
        q.configurations = new FleetLayout[1];
		FleetLayout shipconfiguration = new FleetLayout(1, R.string.ship_configuration_standard);
		// The slot layout has two entries, 1 and 11, where the conveyor's layouts hold three
		// entries of 1.
		shipconfiguration.slotLayout = new int[]{1, 11};
		q.configurations[0] = shipconfiguration;
		float af2[] = new float[12];
        q.weaponMounts = af2;
        // Two mounts of six values give 12 floats. The first is 0, 0, 5, 0, 0, 150. The second
        // starts with 1.0 instead of 0 and has -14 as its third value.
        af2[0] = 0.0F;
        af2[1] = 0.0F;
        af2[2] = 5F;
        af2[3] = 0.0F;
        af2[4] = 0.0F;
        af2[5] = 150F;
        af2[6] = 1.0F;
        af2[7] = 0.0F;
        af2[8] = -14F;
        af2[9] = 0.0F;
        af2[10] = 0.0F;
        af2[11] = 150F;
		q.displaySize = 70F;
		// displayScale is 1.75, against 1.0 for the conveyor, and displaySize is 70, against 40.
		q.displayScale = 1.75F;
		hermesShip = q;
		return q;
	}

	/**
	 * Creates a new ShopItem and writes it to upgrades[i], with i also stored as the item's index.
	 * upgrades must already be allocated with more than i entries, or the last line throws. Any
	 * item already at that position is replaced.
	 */
	public static void registerSpitfireWeapon(int i) {
        ShopItem item = new ShopItem();
        item.index = i;
        item.name = "Spitfire";
        GameContext ctx = Game.context;
        item.description = ctx.androidContext.getString(R.string.ui_planet_commerce_item_description_mediumweapon13);
        item.price = 35000;
        item.level = 28;
        // This loads weapons_atlas, the same resource createBulletTemplate uses.
        item.texture = ctx.textures.load(R.drawable.weapons_atlas);
        float[] uvs = new float[12];
        // These arguments, 512 and 32, differ from the 1024 and 128 used for the character tiles.
        // Tile 44 here is computed with this weapon atlas's own sizes.
        GameUtil.fillTileUvsRows(44, 512, 32, uvs);
        item.uvs = uvs;
        item.iconSize = 16;
        item.category = 1;
        // The item is stored only after all its fields are set, so the array never holds a partly
        // filled entry from this method.
        upgrades[i] = item;
    }

    /**
     * Returns a new Weapon each call, but every Weapon's explosion points to one ExplosionConfig
     * kept in BeamWeapon2.defaultStats. That config is built by the first call that finds the
     * field null and reused after that.
     */
    public static Weapon createBulletTemplate()
    {
        Weapon weapon = new Weapon();
        weapon.type = 7;
        weapon.damage = 5;
        weapon.texture = Game.context.textures.load(R.drawable.weapons_atlas);
        // The atlas size, frame size and frame index are stored on the weapon rather than turned
        // into UVs here, unlike the character tiles, which are filled in at load time.
        weapon.atlasSize = 512;
        weapon.frameSize = 64;
        weapon.frameIndex = 40;
        // width and height are both 32, half the 64-pixel frame size set above.
        weapon.width = 32F;
        weapon.range = 120;
        weapon.speed = 100;
        weapon.height = 32F;
        weapon.spread = 10F;
        // Shared explosion settings, created on first use
        if(BeamWeapon2.defaultStats == null)
        {
            // The config is filled in fully before it is assigned to the static field, so no later
            // call can pick up a partly set ExplosionConfig from this path.
            ExplosionConfig b = new ExplosionConfig();
            b.radius = 150F;
            b.damage = 1000;
            b.duration = 2000;
            b.fadeTime = 2500;
            b.particleCount = 60;
            b.frameWidth = 16;
            b.frameHeight = 16;
            b.force = 100F;
            // If something else has already set defaultStats, that config is used as it is and
            // none of these values are applied.
            BeamWeapon2.defaultStats = b;
        }
        // This assigns the shared object itself, so changing weapon.explosion on one template
        // changes the explosion of every weapon built here.
        weapon.explosion = BeamWeapon2.defaultStats;
        return weapon;
    }

}
