/*
 * Builds the game's weapon table. initWeapons allocates a 2000-slot array, fills base slots 0 to
 * 77 and then clones every non-null base entry in slots 0 to 99 into three levelled copies. Inline
 * blocks set a Weapon's sprite, power, cooldown, damage and projectile fields directly, while the
 * other slots take whatever a factory method returns. Projectile presets sit in static fields of
 * ProjectileHolder and are built lazily, only while still null, so each one is created once and
 * then shared by every weapon that points at it. Every texture is fetched through
 * Game.gameContext.ui, so that context must exist before initWeapons runs, and the level copies
 * are made only after every base slot has been written.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Abstract and holding only static members, so it is never instantiated. Its public static fields
 * are shared by every caller in the process and stay null until some code assigns them.
 */
public abstract class ShipCatalog {
    public static CachedAsset cachedAsset1;
    public static float[] spriteUvs1;
    public static CachedAsset cachedAsset2;
    public static SpriteSheet spriteSheet1;
    public static CachedAsset cachedAsset3;
    public static float[] spriteUvs2;
    public static CachedAsset cachedAsset4;
    public static SpriteSheet spriteSheet2;
    public static float[] spriteUvs3;
    public static SpriteSheet spriteSheet3;
    public static CachedAsset cachedAsset5;
    public static float[] spriteUvs4;
    public static CachedAsset cachedAsset6;
    public static SpriteSheet spriteSheet4;
    public static CachedAsset cachedAsset7;
    public static float[] spriteUvs5;
    public static SpriteSheet spriteSheet5;
    public static float[] spriteUvs6;
    public static CachedAsset cachedAsset8;
    public static SpriteSheet spriteSheet6;
    public static float[] spriteUvs7;
    public static SpriteSheet spriteSheet7;
    public static float[] spriteUvs8;
    public static SpriteSheet spriteSheet8;
    public static float[] spriteUvs9;
    public static float[] spriteUvs10;
    public static CachedAsset cachedAsset9;
    public static SpriteSheet spriteSheet9;
    public static float[] spriteUvs11;
    public static SpriteSheet spriteSheet10;
    public static CachedAsset cachedAsset10;
    public static float[] spriteUvs12;
    public static SpriteSheet spriteSheet11;
    public static float[] spriteUvs13;
    public static SpriteSheet spriteSheet12;
    public static float[] spriteUvs14;
    public static SpriteSheet spriteSheet13;
    public static float[] spriteUvs15;
    public static SpriteSheet spriteSheet14;
    /**
     * Indexed by weapon id. Base entries sit below 100 and their levelled copies sit 500, 1000 and
     * 1500 above the base id, so the array must reach at least index 1599. The field is null until
     * initWeapons runs, and each call replaces it with a new array.
     */
    public static Weapon[] weaponTable;
    public static SpriteSheet spriteSheet15;
    public static float[] spriteUvs16;
    public static CachedAsset cachedAsset11;
    public static SpriteSheet spriteSheet16;
    public static CachedAsset cachedAsset12;
    public static float[] spriteUvs17;
    public static CachedAsset cachedAsset13;
    public static SpriteSheet spriteSheet17;
    public static CachedAsset cachedAsset14;
    public static float[] spriteUvs18;
    public static CachedAsset cachedAsset15;
    public static SpriteSheet spriteSheet18;
    public static CachedAsset cachedAsset16;
    public static float[] spriteUvs19;
    public static CachedAsset cachedAsset17;
    public static SpriteSheet spriteSheet19;
    public static CachedAsset cachedAsset18;
    public static AssetSet assetSet1;
    public static float[] spriteUvs20;
    public static float[] spriteUvs21;
    public static CachedAsset cachedAsset19;
    public static SpriteSheet spriteSheet20;
    public static CachedAsset cachedAsset20;
    public static float[] spriteUvs22;
    public static CachedAsset cachedAsset21;
    public static SpriteSheet spriteSheet21;
    public static CachedAsset cachedAsset22;
    public static float[] spriteUvs23;
    public static CachedAsset cachedAsset23;
    public static SpriteSheet spriteSheet22;
    public static CachedAsset cachedAsset24;
    public static float[] spriteUvs24;
    public static CachedAsset cachedAsset25;
    public static SpriteSheet spriteSheet23;
    public static CachedAsset cachedAsset26;
    public static AssetSet assetSet2;
    public static float[] spriteUvs25;
    public static float[] spriteUvs26;
    public static CachedAsset cachedAsset27;
    public static AssetSet assetSet3;
    public static SpriteSheet spriteSheet24;
    public static SpriteSheet spriteSheet25;
    public static CachedAsset cachedAsset28;
    public static AssetSet assetSet4;
    public static float[] spriteUvs27;
    public static float[] spriteUvs28;
    public static CachedAsset cachedAsset29;
    public static AssetSet assetSet5;
    public static SpriteSheet spriteSheet26;
    public static SpriteSheet spriteSheet27;
    public static CachedAsset cachedAsset30;
    public static AssetSet assetSet6;
    public static float[] spriteUvs29;
    public static float[] spriteUvs30;
    public static CachedAsset cachedAsset31;
    public static AssetSet assetSet7;
    public static SpriteSheet spriteSheet28;
    public static SpriteSheet spriteSheet29;
    /**
     * A zero-length array has no elements to change, so this one final instance can be handed out
     * wherever an empty int array is needed, with no new allocation each time.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    /**
     * Same reasoning as the int version. Callers may share this instance freely because a
     * zero-length array holds nothing that could be written.
     */
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Builds the table from scratch on every call and drops all earlier entries. The
     * ProjectileHolder presets and Defaults.sharedStats survive a second call because each is
     * created only when null. The first texture load dereferences Game.gameContext.ui, so a null
     * context throws NullPointerException before any slot is filled. Order matters: base slots
     * must all be written before the level loop at the end reads them. A new base weapon therefore
     * belongs above that loop and below index 100 if it is to get level copies.
     */
    public static void initWeapons() {
        // 2000 slots covers the highest copy index, 99 + 1500 = 1599. Every slot not written below
        // stays null, including 78 to 499 and 1600 to 1999, so lookups by id must allow for null.
        ShipCatalog.weaponTable = new Weapon[2000];

        // Slot 0 takes its projectile from ProjectileHolder.getBeamPreset() rather than from a
        // lazily built field. Its sprite frame 7, damage 13, cooldown 60 and projectile frame 199
        // match slot 8 exactly, and the two differ only in the preset they point at.
        Weapon weapon = new Weapon();
        ShipCatalog.weaponTable[0] = weapon;
        // Among the inline blocks, slots 0 to 10 are category 0, and slots 11 to 17 and 25 are
        // category 1. Type is 0 everywhere except slots 9 and 10, which use 2, and slot 25, which
        // uses 5.
        weapon.type = 0;
        weapon.category = 0;
        weapon.preset = Projectile.getBeamPreset();
        // atlasSize 512 over cellSize 32 gives 512 / 32 = 16 cells along each side of the sprite
        // atlas. frame selects one of those cells for this weapon.
        weapon.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon.atlasSize = 512;
        weapon.cellSize = 32;
        weapon.frame = 7;
        weapon.spriteSize = 16.0f;
        // Slots 0 to 5 and 7 and 8 all set minPower and maxPower to the same value, 100.
        weapon.minPower = 100;
        weapon.maxPower = 100;
        weapon.projectileAtlasSize = 512;
        weapon.projectileCellSize = 32;
        weapon.cooldown = 60.0f;
        weapon.damage = 13.0f;
        // projectileAtlasSize and projectileCellSize repeat the 512 and 32 of the sprite atlas.
        // projectileFrame picks a cell of this second atlas. For slots 0 to 8 it equals 192 plus
        // the sprite frame: slot 1 has frame 0 and projectile frame 192, and slot 8 has frame 7
        // and projectile frame 199.
        weapon.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon.projectileFrame = 199;
        weapon.projectileCount = 1;
        weapon.projectileTtl = 60;

        Weapon weapon2 = new Weapon();
        ShipCatalog.weaponTable[1] = weapon2;
        weapon2.type = 0;
        weapon2.category = 0;
        // Lazy guard. The preset is built only on the first call, and a later initWeapons reuses
        // the same object. Because weapons hold a reference to it, a change to one of its fields
        // shows up in every weapon that points at it.
        if (Projectile.weapon1Projectile == null) {
            Projectile.weapon1Projectile = new Projectile();
            Projectile.weapon1Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            // Twelve floats are allocated before the fill. fillTileUvsRows receives tile index 80,
            // the 512 atlas size, the 32 cell size and this array to write into, and the array
            // then becomes the preset's vertices. Presets 1 to 10 use tile 79 plus their number,
            // so preset 1 gets 80 and preset 10 gets 89.
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(80, 512, 32, uvs);
            Projectile.weapon1Projectile.vertices = uvs;
            // Every preset built in this method uses mode 3 and x 16. What varies between them is
            // startTime, layer, y, the velocities, scale and the few extra fields some presets
            // add.
            Projectile.weapon1Projectile.mode = 3;
            Projectile.weapon1Projectile.x = 16.0f;
            Projectile.weapon1Projectile.startTime = 1500;
            Projectile.weapon1Projectile.layer = 1800;
            Projectile.weapon1Projectile.y = 288.0f;
            Projectile.weapon1Projectile.frameIndex = 1;
            Projectile.weapon1Projectile.velX = 4.0f;
            Projectile.weapon1Projectile.velY = 4.0f;
            Projectile.weapon1Projectile.alpha = 0.0f;
            Projectile.weapon1Projectile.rotation = 0.0f;
            Projectile.weapon1Projectile.scale = 1.5f;
            // Each preset loads two textures from different resources: the projectile atlas as
            // texture and the explosion effect atlas as target. frames is 8 in every preset here.
            Projectile.weapon1Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon1Projectile.hits = 0;
            Projectile.weapon1Projectile.frames = 8;
            Projectile.weapon1Projectile.depth = 16.0f;
            Projectile.weapon1Projectile.tint = 0;
            // Speed is derived from two fields already set above. 1500 / 1000.0f = 1.5, and 1.5
            // times y 288 gives 432. The float literal matters, because integer division would
            // truncate 1500 / 1000 to 1 and the result would be 288. This line must come after
            // startTime and y are assigned, since it reads them back from the preset.
            Projectile.weapon1Projectile.speed = (Projectile.weapon1Projectile.startTime / 1000.0f) * Projectile.weapon1Projectile.y;
        }
        // Stores a reference to the shared preset rather than building a new one. Slot 1 and its
        // level copies may therefore use the same Projectile object, depending on how the Weapon
        // copy constructor handles the field.
        weapon2.preset = Projectile.weapon1Projectile;
        weapon2.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon2.atlasSize = 512;
        weapon2.cellSize = 32;
        weapon2.frame = 0;
        weapon2.spriteSize = 16.0f;
        weapon2.minPower = 100;
        weapon2.maxPower = 100;
        weapon2.projectileAtlasSize = 512;
        weapon2.projectileCellSize = 32;
        // Slot 1 has cooldown 80, higher than the 60 used by most of slots 0 to 8. It also has
        // damage 12.
        weapon2.cooldown = 80.0f;
        weapon2.damage = 12.0f;
        weapon2.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon2.projectileFrame = 192;
        weapon2.projectileCount = 1;
        weapon2.projectileTtl = 60;

        Weapon weapon3 = new Weapon();
        ShipCatalog.weaponTable[2] = weapon3;
        weapon3.type = 0;
        weapon3.category = 0;
        if (Projectile.weapon2Projectile == null) {
            Projectile.weapon2Projectile = new Projectile();
            Projectile.weapon2Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            // Tile 81 for the second preset, one above the first, following the 79-plus-number
            // rule.
            GameUtil.fillTileUvsRows(81, 512, 32, uvs);
            Projectile.weapon2Projectile.vertices = uvs;
            Projectile.weapon2Projectile.mode = 3;
            Projectile.weapon2Projectile.x = 16.0f;
            Projectile.weapon2Projectile.startTime = 1600;
            Projectile.weapon2Projectile.layer = 1700;
            Projectile.weapon2Projectile.y = 264.0f;
            Projectile.weapon2Projectile.frameIndex = 2;
            Projectile.weapon2Projectile.velX = 5.0f;
            Projectile.weapon2Projectile.velY = 3.0f;
            Projectile.weapon2Projectile.alpha = 0.0f;
            Projectile.weapon2Projectile.rotation = 0.0f;
            Projectile.weapon2Projectile.scale = 1.0f;
            Projectile.weapon2Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon2Projectile.hits = 0;
            Projectile.weapon2Projectile.frames = 8;
            Projectile.weapon2Projectile.depth = 16.0f;
            Projectile.weapon2Projectile.tint = 0;
            // 1600 / 1000.0f = 1.6, and 1.6 times 264 gives a speed of 422.4.
            Projectile.weapon2Projectile.speed = (Projectile.weapon2Projectile.startTime / 1000.0f) * Projectile.weapon2Projectile.y;
        }
        weapon3.preset = Projectile.weapon2Projectile;
        weapon3.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon3.atlasSize = 512;
        weapon3.cellSize = 32;
        weapon3.frame = 1;
        weapon3.spriteSize = 16.0f;
        weapon3.minPower = 100;
        weapon3.maxPower = 100;
        weapon3.projectileAtlasSize = 512;
        weapon3.projectileCellSize = 32;
        weapon3.cooldown = 60.0f;
        // Damage falls across slots 0 to 3 as 13, 12, 11 and 9. Slot 4 also uses 9, and slots 5 to
        // 7 use 11.
        weapon3.damage = 11.0f;
        weapon3.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon3.projectileFrame = 193;
        weapon3.projectileCount = 1;
        weapon3.projectileTtl = 60;

        Weapon weapon4 = new Weapon();
        ShipCatalog.weaponTable[3] = weapon4;
        weapon4.type = 0;
        weapon4.category = 0;
        if (Projectile.weapon3Projectile == null) {
            Projectile.weapon3Projectile = new Projectile();
            Projectile.weapon3Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(82, 512, 32, uvs);
            Projectile.weapon3Projectile.vertices = uvs;
            Projectile.weapon3Projectile.mode = 3;
            Projectile.weapon3Projectile.x = 16.0f;
            Projectile.weapon3Projectile.startTime = 1600;
            Projectile.weapon3Projectile.layer = 1800;
            Projectile.weapon3Projectile.y = 270.0f;
            Projectile.weapon3Projectile.frameIndex = 3;
            Projectile.weapon3Projectile.velX = 4.0f;
            Projectile.weapon3Projectile.velY = 6.0f;
            Projectile.weapon3Projectile.alpha = 0.0f;
            Projectile.weapon3Projectile.rotation = 0.0f;
            Projectile.weapon3Projectile.scale = 1.5f;
            Projectile.weapon3Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon3Projectile.hits = 0;
            Projectile.weapon3Projectile.frames = 8;
            Projectile.weapon3Projectile.depth = 16.0f;
            Projectile.weapon3Projectile.tint = 0;
            // 1.6 times 270 gives 432, the same speed as the first preset even though its
            // startTime and y both differ.
            Projectile.weapon3Projectile.speed = (Projectile.weapon3Projectile.startTime / 1000.0f) * Projectile.weapon3Projectile.y;
        }
        weapon4.preset = Projectile.weapon3Projectile;
        weapon4.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon4.atlasSize = 512;
        weapon4.cellSize = 32;
        weapon4.frame = 2;
        weapon4.spriteSize = 16.0f;
        weapon4.minPower = 100;
        weapon4.maxPower = 100;
        weapon4.projectileAtlasSize = 512;
        weapon4.projectileCellSize = 32;
        weapon4.cooldown = 60.0f;
        // Slots 3 and 4 share damage 9 and cooldown 60 but point at different presets, 3 and 4.
        // Those presets differ in layer, y, scale, rotation and the hits and tint values.
        weapon4.damage = 9.0f;
        weapon4.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon4.projectileFrame = 194;
        weapon4.projectileCount = 1;
        weapon4.projectileTtl = 60;

        Weapon weapon5 = new Weapon();
        ShipCatalog.weaponTable[4] = weapon5;
        weapon5.type = 0;
        weapon5.category = 0;
        if (Projectile.weapon4Projectile == null) {
            Projectile.weapon4Projectile = new Projectile();
            Projectile.weapon4Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(83, 512, 32, uvs);
            Projectile.weapon4Projectile.vertices = uvs;
            Projectile.weapon4Projectile.mode = 3;
            Projectile.weapon4Projectile.x = 16.0f;
            Projectile.weapon4Projectile.startTime = 1450;
            Projectile.weapon4Projectile.layer = 2000;
            Projectile.weapon4Projectile.y = 300.0f;
            Projectile.weapon4Projectile.frameIndex = 4;
            Projectile.weapon4Projectile.velX = 4.0f;
            Projectile.weapon4Projectile.velY = 4.0f;
            Projectile.weapon4Projectile.alpha = 0.0f;
            // Preset 4 is the only one in this method with rotation 4. Preset 6 uses 1, and all
            // the others leave rotation at 0.
            Projectile.weapon4Projectile.rotation = 4.0f;
            Projectile.weapon4Projectile.scale = 2.0f;
            Projectile.weapon4Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            // Only presets 4 and 7 in this method set hits to 128 and tint to 256. Every other
            // preset built here sets both to 0, except preset 17, which assigns neither field.
            Projectile.weapon4Projectile.hits = 128;
            Projectile.weapon4Projectile.frames = 8;
            Projectile.weapon4Projectile.depth = 16.0f;
            Projectile.weapon4Projectile.tint = 256;
            // 1450 / 1000.0f = 1.45, and 1.45 times 300 gives 435. Without the float literal the
            // truncated factor 1 would give 300.
            Projectile.weapon4Projectile.speed = (Projectile.weapon4Projectile.startTime / 1000.0f) * Projectile.weapon4Projectile.y;
        }
        weapon5.preset = Projectile.weapon4Projectile;
        weapon5.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon5.atlasSize = 512;
        weapon5.cellSize = 32;
        weapon5.frame = 3;
        weapon5.spriteSize = 16.0f;
        weapon5.minPower = 100;
        weapon5.maxPower = 100;
        weapon5.projectileAtlasSize = 512;
        weapon5.projectileCellSize = 32;
        weapon5.cooldown = 60.0f;
        weapon5.damage = 9.0f;
        weapon5.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon5.projectileFrame = 195;
        weapon5.projectileCount = 1;
        weapon5.projectileTtl = 60;

        Weapon weapon6 = new Weapon();
        ShipCatalog.weaponTable[5] = weapon6;
        weapon6.type = 0;
        weapon6.category = 0;
        if (Projectile.weapon5Projectile == null) {
            Projectile.weapon5Projectile = new Projectile();
            Projectile.weapon5Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(84, 512, 32, uvs);
            Projectile.weapon5Projectile.vertices = uvs;
            Projectile.weapon5Projectile.mode = 3;
            Projectile.weapon5Projectile.x = 16.0f;
            Projectile.weapon5Projectile.startTime = 1700;
            Projectile.weapon5Projectile.layer = 2000;
            Projectile.weapon5Projectile.y = 240.0f;
            Projectile.weapon5Projectile.frameIndex = 5;
            Projectile.weapon5Projectile.velX = 3.0f;
            Projectile.weapon5Projectile.velY = 3.0f;
            // One of only two presets here with a non-zero alpha: 5 in this one and 12 in preset
            // 12.
            Projectile.weapon5Projectile.alpha = 5.0f;
            Projectile.weapon5Projectile.rotation = 0.0f;
            Projectile.weapon5Projectile.scale = 1.5f;
            Projectile.weapon5Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon5Projectile.hits = 0;
            Projectile.weapon5Projectile.frames = 8;
            Projectile.weapon5Projectile.depth = 16.0f;
            Projectile.weapon5Projectile.tint = 0;
            // 1.7 times 240 gives 408, the lowest speed among presets 1 to 8 even though its
            // startTime is the highest of the eight.
            Projectile.weapon5Projectile.speed = (Projectile.weapon5Projectile.startTime / 1000.0f) * Projectile.weapon5Projectile.y;
        }
        weapon6.preset = Projectile.weapon5Projectile;
        weapon6.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon6.atlasSize = 512;
        weapon6.cellSize = 32;
        weapon6.frame = 4;
        weapon6.spriteSize = 16.0f;
        weapon6.minPower = 100;
        weapon6.maxPower = 100;
        weapon6.projectileAtlasSize = 512;
        weapon6.projectileCellSize = 32;
        // Slot 5 has cooldown 50, the smallest among slots 0 to 8.
        weapon6.cooldown = 50.0f;
        weapon6.damage = 11.0f;
        weapon6.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon6.projectileFrame = 196;
        weapon6.projectileCount = 1;
        weapon6.projectileTtl = 60;

        Weapon weapon7 = new Weapon();
        ShipCatalog.weaponTable[6] = weapon7;
        weapon7.type = 0;
        weapon7.category = 0;
        if (Projectile.weapon6Projectile == null) {
            Projectile.weapon6Projectile = new Projectile();
            Projectile.weapon6Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(85, 512, 32, uvs);
            Projectile.weapon6Projectile.vertices = uvs;
            Projectile.weapon6Projectile.mode = 3;
            Projectile.weapon6Projectile.x = 16.0f;
            Projectile.weapon6Projectile.startTime = 1600;
            Projectile.weapon6Projectile.layer = 1600;
            Projectile.weapon6Projectile.y = 300.0f;
            Projectile.weapon6Projectile.frameIndex = 6;
            Projectile.weapon6Projectile.velX = 5.0f;
            Projectile.weapon6Projectile.velY = 5.0f;
            Projectile.weapon6Projectile.alpha = 0.0f;
            Projectile.weapon6Projectile.rotation = 1.0f;
            Projectile.weapon6Projectile.scale = 1.5f;
            Projectile.weapon6Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon6Projectile.hits = 0;
            Projectile.weapon6Projectile.frames = 8;
            Projectile.weapon6Projectile.depth = 16.0f;
            Projectile.weapon6Projectile.tint = 0;
            // 1.6 times 300 gives 480. Preset 8 uses the same startTime and y and reaches the same
            // speed.
            Projectile.weapon6Projectile.speed = (Projectile.weapon6Projectile.startTime / 1000.0f) * Projectile.weapon6Projectile.y;
        }
        weapon7.preset = Projectile.weapon6Projectile;
        weapon7.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon7.atlasSize = 512;
        weapon7.cellSize = 32;
        weapon7.frame = 5;
        weapon7.spriteSize = 16.0f;
        weapon7.minPower = 120;
        weapon7.maxPower = 100;
        weapon7.projectileAtlasSize = 512;
        weapon7.projectileCellSize = 32;
        // Slot 6 has cooldown 90, the largest among slots 0 to 8. It is also the only one of them
        // with projectileTtl 80 instead of 60.
        weapon7.cooldown = 90.0f;
        weapon7.damage = 11.0f;
        weapon7.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon7.projectileFrame = 197;
        weapon7.projectileCount = 1;
        weapon7.projectileTtl = 80;

        Weapon weapon8 = new Weapon();
        ShipCatalog.weaponTable[7] = weapon8;
        weapon8.type = 0;
        weapon8.category = 0;
        if (Projectile.weapon7Projectile == null) {
            Projectile.weapon7Projectile = new Projectile();
            Projectile.weapon7Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(86, 512, 32, uvs);
            Projectile.weapon7Projectile.vertices = uvs;
            Projectile.weapon7Projectile.mode = 3;
            Projectile.weapon7Projectile.x = 16.0f;
            Projectile.weapon7Projectile.startTime = 1600;
            Projectile.weapon7Projectile.layer = 2000;
            Projectile.weapon7Projectile.y = 246.0f;
            Projectile.weapon7Projectile.frameIndex = 7;
            Projectile.weapon7Projectile.velX = 3.0f;
            Projectile.weapon7Projectile.velY = 5.0f;
            Projectile.weapon7Projectile.alpha = 0.0f;
            Projectile.weapon7Projectile.rotation = 0.0f;
            Projectile.weapon7Projectile.scale = 1.5f;
            Projectile.weapon7Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon7Projectile.hits = 128;
            Projectile.weapon7Projectile.frames = 8;
            Projectile.weapon7Projectile.depth = 16.0f;
            Projectile.weapon7Projectile.tint = 256;
            // 1.6 times 246 gives 393.6, the lowest speed among presets 1 to 8.
            Projectile.weapon7Projectile.speed = (Projectile.weapon7Projectile.startTime / 1000.0f) * Projectile.weapon7Projectile.y;
        }
        weapon8.preset = Projectile.weapon7Projectile;
        weapon8.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon8.atlasSize = 512;
        weapon8.cellSize = 32;
        weapon8.frame = 6;
        weapon8.spriteSize = 16.0f;
        weapon8.minPower = 100;
        weapon8.maxPower = 100;
        weapon8.projectileAtlasSize = 512;
        weapon8.projectileCellSize = 32;
        weapon8.cooldown = 60.0f;
        weapon8.damage = 11.0f;
        weapon8.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        // Projectile frame 198 follows the 192-plus-frame rule for sprite frame 6.
        weapon8.projectileFrame = 198;
        weapon8.projectileCount = 1;
        weapon8.projectileTtl = 60;

        Weapon weapon9 = new Weapon();
        ShipCatalog.weaponTable[8] = weapon9;
        weapon9.type = 0;
        weapon9.category = 0;
        if (Projectile.weapon8Projectile == null) {
            Projectile.weapon8Projectile = new Projectile();
            Projectile.weapon8Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(87, 512, 32, uvs);
            Projectile.weapon8Projectile.vertices = uvs;
            Projectile.weapon8Projectile.mode = 3;
            Projectile.weapon8Projectile.x = 16.0f;
            Projectile.weapon8Projectile.startTime = 1600;
            Projectile.weapon8Projectile.layer = 1800;
            Projectile.weapon8Projectile.y = 300.0f;
            Projectile.weapon8Projectile.frameIndex = 8;
            // Preset 8 has velX 6 and velY 3, the reverse of preset 3's 4 and 6. Both fall inside
            // the 3 to 6 range shared by presets 1 to 10.
            Projectile.weapon8Projectile.velX = 6.0f;
            Projectile.weapon8Projectile.velY = 3.0f;
            Projectile.weapon8Projectile.alpha = 0.0f;
            Projectile.weapon8Projectile.rotation = 0.0f;
            Projectile.weapon8Projectile.scale = 1.0f;
            Projectile.weapon8Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon8Projectile.hits = 0;
            Projectile.weapon8Projectile.frames = 8;
            Projectile.weapon8Projectile.depth = 16.0f;
            Projectile.weapon8Projectile.tint = 0;
            // 1.6 times 300 gives 480.
            Projectile.weapon8Projectile.speed = (Projectile.weapon8Projectile.startTime / 1000.0f) * Projectile.weapon8Projectile.y;
        }
        weapon9.preset = Projectile.weapon8Projectile;
        weapon9.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon9.atlasSize = 512;
        weapon9.cellSize = 32;
        weapon9.frame = 7;
        weapon9.spriteSize = 16.0f;
        weapon9.minPower = 100;
        weapon9.maxPower = 100;
        weapon9.projectileAtlasSize = 512;
        weapon9.projectileCellSize = 32;
        weapon9.cooldown = 60.0f;
        weapon9.damage = 13.0f;
        weapon9.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon9.projectileFrame = 199;
        weapon9.projectileCount = 1;
        weapon9.projectileTtl = 60;

        Weapon weapon10 = new Weapon();
        ShipCatalog.weaponTable[9] = weapon10;
        // Slots 9 and 10 are type 2. They set power to 0 and burstCount to 6 and clear
        // projectileAtlas to null. They never assign projectileAtlasSize, projectileCellSize,
        // projectileFrame, projectileCount or projectileTtl, so those keep whatever the Weapon
        // constructor gives.
        weapon10.type = 2;
        weapon10.category = 0;
        if (Projectile.weapon9Projectile == null) {
            Projectile.weapon9Projectile = new Projectile();
            Projectile.weapon9Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(88, 512, 32, uvs);
            Projectile.weapon9Projectile.vertices = uvs;
            Projectile.weapon9Projectile.mode = 3;
            Projectile.weapon9Projectile.x = 16.0f;
            Projectile.weapon9Projectile.startTime = 500;
            Projectile.weapon9Projectile.layer = 100;
            Projectile.weapon9Projectile.y = 480.0f;
            Projectile.weapon9Projectile.frameIndex = 9;
            Projectile.weapon9Projectile.velX = 3.0f;
            Projectile.weapon9Projectile.velY = 3.0f;
            Projectile.weapon9Projectile.alpha = 0.0f;
            Projectile.weapon9Projectile.rotation = 0.0f;
            // Presets 9 and 10 use scale 0, layer 100 and depth 12. Presets 1 to 8 use scales of
            // 1.0 to 2.0, layers of 1600 to 2000 and depth 16.
            Projectile.weapon9Projectile.scale = 0.0f;
            Projectile.weapon9Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon9Projectile.hits = 0;
            Projectile.weapon9Projectile.frames = 8;
            Projectile.weapon9Projectile.depth = 12.0f;
            Projectile.weapon9Projectile.tint = 0;
            // 500 / 1000.0f = 0.5, and 0.5 times 480 gives 240. This is the lowest speed here: y
            // is the largest so far, but the short startTime halves it.
            Projectile.weapon9Projectile.speed = (Projectile.weapon9Projectile.startTime / 1000.0f) * Projectile.weapon9Projectile.y;
        }
        weapon10.preset = Projectile.weapon9Projectile;
        weapon10.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon10.atlasSize = 512;
        weapon10.cellSize = 32;
        weapon10.frame = 8;
        weapon10.spriteSize = 16.0f;
        weapon10.minPower = 0;
        weapon10.maxPower = 0;
        weapon10.cooldown = 100.0f;
        weapon10.damage = 13.0f;
        weapon10.burstCount = 6;
        // Set to null explicitly, so this slot and its level copies report no projectile atlas
        // even though preset 9 carries its own texture.
        weapon10.projectileAtlas = null;

        Weapon weapon11 = new Weapon();
        ShipCatalog.weaponTable[10] = weapon11;
        weapon11.type = 2;
        weapon11.category = 0;
        if (Projectile.weapon10Projectile == null) {
            Projectile.weapon10Projectile = new Projectile();
            Projectile.weapon10Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(89, 512, 32, uvs);
            Projectile.weapon10Projectile.vertices = uvs;
            Projectile.weapon10Projectile.mode = 3;
            Projectile.weapon10Projectile.x = 16.0f;
            Projectile.weapon10Projectile.startTime = 700;
            Projectile.weapon10Projectile.layer = 100;
            Projectile.weapon10Projectile.y = 480.0f;
            Projectile.weapon10Projectile.frameIndex = 10;
            Projectile.weapon10Projectile.velX = 4.0f;
            Projectile.weapon10Projectile.velY = 4.0f;
            Projectile.weapon10Projectile.alpha = 0.0f;
            Projectile.weapon10Projectile.rotation = 0.0f;
            Projectile.weapon10Projectile.scale = 0.0f;
            Projectile.weapon10Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon10Projectile.hits = 0;
            Projectile.weapon10Projectile.frames = 8;
            Projectile.weapon10Projectile.depth = 12.0f;
            Projectile.weapon10Projectile.tint = 0;
            // 700 / 1000.0f = 0.7, and 0.7 times 480 gives 336.
            Projectile.weapon10Projectile.speed = (Projectile.weapon10Projectile.startTime / 1000.0f) * Projectile.weapon10Projectile.y;
        }
        weapon11.preset = Projectile.weapon10Projectile;
        weapon11.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon11.atlasSize = 512;
        weapon11.cellSize = 32;
        // Slot 10 uses sprite frame 11 while slot 9 uses 8, so sprite frames are not derived from
        // the slot number and must be set by hand.
        weapon11.frame = 11;
        weapon11.spriteSize = 16.0f;
        weapon11.minPower = 0;
        weapon11.maxPower = 0;
        weapon11.cooldown = 100.0f;
        weapon11.damage = 13.0f;
        weapon11.burstCount = 6;
        weapon11.projectileAtlas = null;

        Weapon weapon12 = new Weapon();
        ShipCatalog.weaponTable[11] = weapon12;
        // Category switches to 1 from slot 11. Like slot 0, this slot takes getBeamPreset() and
        // touches none of the lazy preset fields.
        weapon12.type = 0;
        weapon12.category = 1;
        weapon12.preset = Projectile.getBeamPreset();
        weapon12.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon12.atlasSize = 512;
        weapon12.cellSize = 32;
        weapon12.frame = 32;
        weapon12.spriteSize = 16.0f;
        weapon12.minPower = 100;
        weapon12.maxPower = 100;
        weapon12.projectileAtlasSize = 512;
        weapon12.projectileCellSize = 32;
        weapon12.cooldown = 40.0f;
        weapon12.damage = 18.0f;
        weapon12.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        // The category 1 inline slots use projectile frames 96, 97, 98, 100 and 103 for sprite
        // frames 32, 33, 34, 35 and 38. The offset is 64 for the first three and 65 for the last
        // two, so it cannot be computed from one rule.
        weapon12.projectileFrame = 96;
        weapon12.projectileCount = 1;
        // projectileTtl 150, which slot 12 shares. The category 0 slots use 60 or 80.
        weapon12.projectileTtl = 150;

        Weapon weapon13 = new Weapon();
        ShipCatalog.weaponTable[12] = weapon13;
        weapon13.type = 0;
        weapon13.category = 1;
        if (Projectile.weapon12Projectile == null) {
            Projectile.weapon12Projectile = new Projectile();
            Projectile.weapon12Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            // Presets 12, 13 and 14 use tiles 66, 67 and 68, and preset 17 uses 71. These follow a
            // preset-number-plus-54 pattern, separate from the 79-plus rule of presets 1 to 10.
            GameUtil.fillTileUvsRows(66, 512, 32, uvs);
            Projectile.weapon12Projectile.vertices = uvs;
            Projectile.weapon12Projectile.mode = 3;
            Projectile.weapon12Projectile.x = 16.0f;
            Projectile.weapon12Projectile.startTime = 1500;
            Projectile.weapon12Projectile.layer = 1600;
            Projectile.weapon12Projectile.y = 288.0f;
            Projectile.weapon12Projectile.frameIndex = 12;
            // velX 14 and velY 8 are well above the 3 to 6 of presets 1 to 10. Presets 14 and 17
            // go further, to 16 and 23.
            Projectile.weapon12Projectile.velX = 14.0f;
            Projectile.weapon12Projectile.velY = 8.0f;
            Projectile.weapon12Projectile.alpha = 12.0f;
            Projectile.weapon12Projectile.rotation = 0.0f;
            Projectile.weapon12Projectile.scale = 4.0f;
            Projectile.weapon12Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon12Projectile.hits = 0;
            Projectile.weapon12Projectile.frames = 8;
            Projectile.weapon12Projectile.depth = 26.0f;
            // Presets 12, 13 and 14 are the only ones here that load the greyglow texture as
            // overlay and set size 48. The other presets never assign overlay or size, so those
            // keep Projectile's defaults.
            Projectile.weapon12Projectile.overlay = Game.gameContext.ui.loadTexture(R.drawable.greyglow);
            Projectile.weapon12Projectile.size = 48.0f;
            Projectile.weapon12Projectile.tint = 0;
            // 1.5 times 288 gives 432, matching the first preset's speed.
            Projectile.weapon12Projectile.speed = (Projectile.weapon12Projectile.startTime / 1000.0f) * Projectile.weapon12Projectile.y;
        }
        weapon13.preset = Projectile.weapon12Projectile;
        weapon13.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon13.atlasSize = 512;
        weapon13.cellSize = 32;
        weapon13.frame = 33;
        weapon13.spriteSize = 16.0f;
        weapon13.minPower = 150;
        weapon13.maxPower = 100;
        weapon13.projectileAtlasSize = 512;
        weapon13.projectileCellSize = 32;
        weapon13.cooldown = 30.0f;
        // Damage 22 and cooldown 30 are the highest damage and lowest cooldown among the inline
        // blocks. Slot 13 also uses damage 22, with cooldown 32.
        weapon13.damage = 22.0f;
        weapon13.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon13.projectileFrame = 97;
        weapon13.projectileCount = 1;
        weapon13.projectileTtl = 150;

        Weapon weapon14 = new Weapon();
        ShipCatalog.weaponTable[13] = weapon14;
        weapon14.type = 0;
        weapon14.category = 1;
        if (Projectile.weapon13Projectile == null) {
            Projectile.weapon13Projectile = new Projectile();
            Projectile.weapon13Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(67, 512, 32, uvs);
            Projectile.weapon13Projectile.vertices = uvs;
            Projectile.weapon13Projectile.mode = 3;
            Projectile.weapon13Projectile.x = 16.0f;
            Projectile.weapon13Projectile.startTime = 1500;
            // Preset 13 uses layer 100, the same low value as presets 9 and 10, while the other
            // category 1 presets use 1400 to 1800.
            Projectile.weapon13Projectile.layer = 100;
            Projectile.weapon13Projectile.y = 300.0f;
            Projectile.weapon13Projectile.frameIndex = 13;
            Projectile.weapon13Projectile.velX = 5.0f;
            Projectile.weapon13Projectile.velY = 6.0f;
            Projectile.weapon13Projectile.alpha = 0.0f;
            Projectile.weapon13Projectile.rotation = 0.0f;
            Projectile.weapon13Projectile.scale = 2.0f;
            Projectile.weapon13Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon13Projectile.hits = 0;
            Projectile.weapon13Projectile.frames = 8;
            Projectile.weapon13Projectile.depth = 21.0f;
            Projectile.weapon13Projectile.overlay = Game.gameContext.ui.loadTexture(R.drawable.greyglow);
            Projectile.weapon13Projectile.size = 48.0f;
            Projectile.weapon13Projectile.tint = 0;
            // 1.5 times 300 gives 450.
            Projectile.weapon13Projectile.speed = (Projectile.weapon13Projectile.startTime / 1000.0f) * Projectile.weapon13Projectile.y;
        }
        weapon14.preset = Projectile.weapon13Projectile;
        weapon14.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon14.atlasSize = 512;
        weapon14.cellSize = 32;
        weapon14.frame = 34;
        weapon14.spriteSize = 16.0f;
        weapon14.minPower = 100;
        weapon14.maxPower = 100;
        weapon14.projectileAtlasSize = 512;
        weapon14.projectileCellSize = 32;
        weapon14.cooldown = 32.0f;
        weapon14.damage = 22.0f;
        // Slot 13 is the only inline block that sets shotsFired, shotIndex, isEnabled and
        // isHostile. It also pairs burstCount 2 with projectileCount 2, so these fields keep the
        // Weapon constructor's values on every other inline slot.
        weapon14.shotsFired = 2;
        weapon14.shotIndex = 600;
        weapon14.burstCount = 2;
        weapon14.isEnabled = false;
        weapon14.isHostile = true;
        weapon14.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon14.projectileFrame = 98;
        weapon14.projectileCount = 2;
        weapon14.projectileTtl = 100;

        Weapon weapon15 = new Weapon();
        ShipCatalog.weaponTable[14] = weapon15;
        weapon15.type = 0;
        weapon15.category = 1;
        if (Projectile.weapon14Projectile == null) {
            Projectile.weapon14Projectile = new Projectile();
            Projectile.weapon14Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(68, 512, 32, uvs);
            Projectile.weapon14Projectile.vertices = uvs;
            Projectile.weapon14Projectile.mode = 3;
            Projectile.weapon14Projectile.x = 16.0f;
            Projectile.weapon14Projectile.startTime = 1800;
            Projectile.weapon14Projectile.layer = 1400;
            Projectile.weapon14Projectile.y = 276.0f;
            Projectile.weapon14Projectile.frameIndex = 14;
            Projectile.weapon14Projectile.velX = 16.0f;
            Projectile.weapon14Projectile.velY = 10.0f;
            Projectile.weapon14Projectile.alpha = 0.0f;
            Projectile.weapon14Projectile.rotation = 0.0f;
            Projectile.weapon14Projectile.scale = 2.0f;
            Projectile.weapon14Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon14Projectile.hits = 0;
            Projectile.weapon14Projectile.frames = 8;
            Projectile.weapon14Projectile.depth = 26.0f;
            Projectile.weapon14Projectile.overlay = Game.gameContext.ui.loadTexture(R.drawable.greyglow);
            Projectile.weapon14Projectile.size = 48.0f;
            Projectile.weapon14Projectile.tint = 0;
            // 1800 / 1000.0f = 1.8, and 1.8 times 276 gives 496.8, the highest speed among the
            // presets built in this method.
            Projectile.weapon14Projectile.speed = (Projectile.weapon14Projectile.startTime / 1000.0f) * Projectile.weapon14Projectile.y;
        }
        weapon15.preset = Projectile.weapon14Projectile;
        weapon15.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon15.atlasSize = 512;
        weapon15.cellSize = 32;
        weapon15.frame = 35;
        weapon15.spriteSize = 16.0f;
        weapon15.minPower = 120;
        weapon15.maxPower = 100;
        weapon15.projectileAtlasSize = 512;
        weapon15.projectileCellSize = 32;
        weapon15.cooldown = 40.0f;
        weapon15.damage = 20.0f;
        weapon15.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon15.projectileFrame = 100;
        weapon15.projectileCount = 1;
        weapon15.projectileTtl = 100;

        // Slots 15 and 16 come from factory methods instead of inline blocks. ProjectileHolder
        // fields numbered 15 and 16 are never referenced in this method.
        ShipCatalog.weaponTable[15] = createDefaultWeapon();
        ShipCatalog.weaponTable[16] = createMediumWeapon();

        Weapon weapon16 = new Weapon();
        ShipCatalog.weaponTable[17] = weapon16;
        weapon16.type = 0;
        weapon16.category = 1;
        // Guarded and filled the same way as the earlier presets, but this preset assigns no tint,
        // overlay or size. Those three keep Projectile's defaults.
        if (Projectile.weapon17Projectile == null) {
            Projectile.weapon17Projectile = new Projectile();
            Projectile.weapon17Projectile.texture = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(71, 512, 32, uvs);
            Projectile.weapon17Projectile.vertices = uvs;
            Projectile.weapon17Projectile.mode = 3;
            Projectile.weapon17Projectile.x = 16.0f;
            Projectile.weapon17Projectile.startTime = 1600;
            Projectile.weapon17Projectile.layer = 1800;
            Projectile.weapon17Projectile.y = 276.0f;
            Projectile.weapon17Projectile.frameIndex = 17;
            // velX 23 is the largest velocity set in this method.
            Projectile.weapon17Projectile.velX = 23.0f;
            Projectile.weapon17Projectile.velY = 7.0f;
            Projectile.weapon17Projectile.alpha = 0.0f;
            Projectile.weapon17Projectile.rotation = 0.0f;
            Projectile.weapon17Projectile.scale = 2.5f;
            Projectile.weapon17Projectile.target = Game.gameContext.ui.loadTexture(R.drawable.explosion_effect_atlas);
            Projectile.weapon17Projectile.hits = 0;
            Projectile.weapon17Projectile.frames = 8;
            Projectile.weapon17Projectile.depth = 26.0f;
            // 1.6 times 276 gives 441.6.
            Projectile.weapon17Projectile.speed = (Projectile.weapon17Projectile.startTime / 1000.0f) * Projectile.weapon17Projectile.y;
        }
        weapon16.preset = Projectile.weapon17Projectile;
        weapon16.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon16.atlasSize = 512;
        weapon16.cellSize = 32;
        weapon16.frame = 38;
        weapon16.spriteSize = 16.0f;
        // minPower 200 is the largest power value set inline here.
        weapon16.minPower = 200;
        weapon16.maxPower = 100;
        weapon16.projectileAtlasSize = 512;
        weapon16.projectileCellSize = 32;
        weapon16.cooldown = 70.0f;
        weapon16.damage = 18.0f;
        weapon16.projectileAtlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_projectile_atlas);
        weapon16.projectileFrame = 103;
        // Fires a projectileCount of 2, like slot 13, but sets no burstCount, so that field keeps
        // the constructor's value.
        weapon16.projectileCount = 2;
        weapon16.projectileTtl = 60;

        // Slots 18 to 24 take the return value of a factory method, stored as is. If a factory
        // returns null, its slot stays null and the level loop below skips it.
        ShipCatalog.weaponTable[18] = createSecondaryWeapon();
        ShipCatalog.weaponTable[19] = createBeamWeapon();
        ShipCatalog.weaponTable[20] = createPulseWeapon();
        ShipCatalog.weaponTable[21] = createPulseWeapon2();
        ShipCatalog.weaponTable[22] = createMissileLauncher();
        ShipCatalog.weaponTable[23] = createWeaponDefinition();
        ShipCatalog.weaponTable[24] = createTorpedoWeapon5();

        Weapon weapon17 = new Weapon();
        ShipCatalog.weaponTable[25] = weapon17;
        // Slot 25 is type 5 and sets no preset, projectile atlas or projectile fields. Its numbers
        // come from a WeaponStats object instead.
        weapon17.type = 5;
        weapon17.category = 1;
        weapon17.atlas = Game.gameContext.ui.loadTexture(R.drawable.weapons_atlas);
        weapon17.atlasSize = 512;
        weapon17.cellSize = 32;
        weapon17.frame = 46;
        weapon17.spriteSize = 16.0f;
        weapon17.minPower = 120;
        weapon17.maxPower = 100;
        weapon17.cooldown = 32.0f;
        weapon17.damage = 10.0f;
        // Defaults.sharedStats is created only while null. Every weapon that takes it holds the
        // same object, so a change to one field shows up in all of them. The values below apply
        // only on first creation: if other code set sharedStats earlier, that object is used
        // unchanged.
        if (Defaults.sharedStats == null) {
            WeaponStats stats = new WeaponStats();
            stats.speed = 10.1f;
            stats.lifetime = 800;
            stats.range = 2000;
            stats.maxRange = 2500;
            stats.damage = 12;
            stats.count = 6;
            stats.spread = 6;
            stats.radius = 5.0f;
            // Published only after every field is filled. Other reads of Defaults.sharedStats on
            // this thread therefore never see a half-built object.
            Defaults.sharedStats = stats;
        }
        // Assigned after the guard, so it is non-null on both paths, whether the stats were just
        // built or already existed.
        weapon17.stats = Defaults.sharedStats;

        // Several factories are called more than once. createMissileLauncher fills slots 22, 28,
        // 29 and 30, and createCannonWeapon fills slots 43, 50, 55, 58, 59 and 60. Each call
        // stores its own return value, so whether those slots share one object depends on the
        // factory.
        ShipCatalog.weaponTable[26] = createProjectileWeapon4();
        ShipCatalog.weaponTable[27] = createPrimaryWeapon3();
        ShipCatalog.weaponTable[28] = createMissileLauncher();
        ShipCatalog.weaponTable[29] = createMissileLauncher();
        ShipCatalog.weaponTable[30] = createMissileLauncher();
        ShipCatalog.weaponTable[31] = createProjectileWeapon();
        ShipCatalog.weaponTable[32] = createProjectileWeapon3();
        ShipCatalog.weaponTable[33] = createRailgunWeapon();
        ShipCatalog.weaponTable[34] = createWeapon3();
        ShipCatalog.weaponTable[35] = createPulseWeapon3();
        ShipCatalog.weaponTable[36] = createHeavyWeapon();
        ShipCatalog.weaponTable[37] = createPrimaryWeapon2();
        ShipCatalog.weaponTable[38] = createSecondaryWeapon2();
        ShipCatalog.weaponTable[39] = buildPulseWeapon();
        ShipCatalog.weaponTable[40] = createWeapon();
        ShipCatalog.weaponTable[41] = createPulseWeapon4();
        ShipCatalog.weaponTable[42] = createBeamWeapon3();
        ShipCatalog.weaponTable[43] = createCannonWeapon();
        ShipCatalog.weaponTable[44] = createWeapon2();
        ShipCatalog.weaponTable[45] = createPulseCannon();
        ShipCatalog.weaponTable[46] = createBeamWeapon2();
        ShipCatalog.weaponTable[47] = createPrimaryWeapon();
        ShipCatalog.weaponTable[48] = createSecondaryWeapon3();
        ShipCatalog.weaponTable[49] = createProjectileWeapon2();
        ShipCatalog.weaponTable[50] = createCannonWeapon();
        ShipCatalog.weaponTable[51] = createWeapon4();
        ShipCatalog.weaponTable[52] = createSuperheavyCannon();
        ShipCatalog.weaponTable[53] = createSuperheavyWeapon();
        ShipCatalog.weaponTable[54] = createBulletTemplate();
        ShipCatalog.weaponTable[55] = createCannonWeapon();
        ShipCatalog.weaponTable[56] = createPulseCannon3();
        ShipCatalog.weaponTable[57] = createSuperheavyWeapon2();
        ShipCatalog.weaponTable[58] = createCannonWeapon();
        ShipCatalog.weaponTable[59] = createCannonWeapon();
        ShipCatalog.weaponTable[60] = createCannonWeapon();
        ShipCatalog.weaponTable[61] = createTorpedoWeapon();
        ShipCatalog.weaponTable[62] = createTorpedoWeaponOne();
        ShipCatalog.weaponTable[63] = createTorpedoWeaponTwo();
        ShipCatalog.weaponTable[64] = createBlueTorpedo();
        ShipCatalog.weaponTable[65] = createRedTorpedo();
        ShipCatalog.weaponTable[66] = createStyxTorpedoWeapon();
        ShipCatalog.weaponTable[67] = createChaserTorpedoWeapon();
        ShipCatalog.weaponTable[68] = createHunterWeapon();
        ShipCatalog.weaponTable[69] = createTorpedoWeapon4();
        ShipCatalog.weaponTable[70] = getTorpedoLauncher();
        ShipCatalog.weaponTable[71] = createTorpedoWeapon2();
        ShipCatalog.weaponTable[72] = createTorpedoWeapon3();
        ShipCatalog.weaponTable[73] = buildPrimaryTorpedo();
        ShipCatalog.weaponTable[74] = buildSecondaryTorpedo();
        ShipCatalog.weaponTable[75] = buildShieldTorpedo();
        ShipCatalog.weaponTable[76] = createStormDroneWeapon();
        // Slot 77 is the last base entry written. Base ids 78 to 99 stay null, although the level
        // loop below scans up to 99.
        ShipCatalog.weaponTable[77] = createBombWeapon();

        // Copies at offsets 500, 1000 and 1500 are the level 1, 2 and 3 variants.
        for (int i2 = 0; i2 < 100; i2++) {
            // The null check skips unfilled base slots such as 78 to 99, so their level slots stay
            // null as well.
            if (ShipCatalog.weaponTable[i2] != null) {
                // Each level copy is a new Weapon built by the copy constructor from the base
                // entry. For base id 13 the copies land at 513, 1013 and 1513 with levels 1, 2 and
                // 3.
                ShipCatalog.weaponTable[i2 + 500] = new Weapon(ShipCatalog.weaponTable[i2]);
                // level is set after construction, so it replaces whatever value the copy
                // constructor left in the new object.
                ShipCatalog.weaponTable[i2 + 500].level = 1;
                ShipCatalog.weaponTable[i2 + 1000] = new Weapon(ShipCatalog.weaponTable[i2]);
                ShipCatalog.weaponTable[i2 + 1000].level = 2;
                ShipCatalog.weaponTable[i2 + 1500] = new Weapon(ShipCatalog.weaponTable[i2]);
                ShipCatalog.weaponTable[i2 + 1500].level = 3;
            }
        }
    }
}
