/*
 * Draws the scene backdrop in layers: a far background image, a tiled noise overlay whose texture
 * is swapped every few ticks, a list of ring backdrops, and a batch of 50 stars. The stars shift
 * against the view with parallax and wrap at the screen edges. initStarfield must run before
 * onTime, since it creates the background, noise sprite and star batch that onTime drives.
 * Movement is skipped while the clock is paused, but the sprites and rings are still ticked.
 */
package unnamed;

import android.opengl.Matrix;

import com.jaltenex.spacerpg4.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class StarfieldBackground implements TimeListener {
    public SectorInfo backgroundSprite;
    public ArrayList particles;
    public SpriteNode background;
    public ParticleBatchUpdater starField;
    public SpriteNode starSprite;
    /**
     * A cycle of 12 noise textures, with repeats, stepped through in order by onTime.
     */
    public Texture[] noiseTextures;
    public int nextTextureIndex;
    /**
     * Time left before the next noise texture swap.
     */
    public int respawnTimer;
    public int starTint;
    public int starSpeed;
    /**
     * Running total of unpaused startTime values; this class only adds to it.
     */
    public int scrollX;
    public int scrollY;

    @Override // unnamed.TimeListener
    public final void onTime(long startTime) {
        GameContext context = GameController.resources;
        boolean isPaused = context.clock.paused;

        if (!isPaused) {
            this.scrollX = (int) (this.scrollX + startTime);
            this.scrollY = (int) (this.scrollY + startTime);
        }

        this.background.onTime(startTime);

        if (this.starSprite.enabled) {
            this.starSprite.onTime(startTime);
            if (!isPaused) {
                // The noise texture is swapped every 50 to 99 time units, and the index wraps
                // around the array length.
                this.respawnTimer = (int) (this.respawnTimer - startTime);
                if (this.respawnTimer < 0) {
                    this.respawnTimer = GameUtil.random.nextInt(50) + 50;
                    this.nextTextureIndex = (this.nextTextureIndex + 1) % this.noiseTextures.length;
                    this.starSprite.setTexture(this.noiseTextures[this.nextTextureIndex]);
                }
            }
        }

        // Rings get onTime only when unpaused, but update on every call.
        for (int i = 0; i < this.particles.size(); i++) {
            RingsBackdrop ring = (RingsBackdrop) this.particles.get(i);
            if (!isPaused) {
                ring.onTime(startTime);
            }
            ring.update(startTime);
        }

        if (!isPaused) {
            ViewBounds bounds = context.assets;
            // Shift for this tick: the difference between the view bounds' centre and anchor,
            // times spacing.
            float offsetX = (bounds.center.x - bounds.anchor.x) * bounds.spacing;
            float offsetY = (bounds.center.y - bounds.anchor.y) * bounds.spacing;
            // Parallax: deeper layers move slower, stars wrap around the screen edges
            for (int i = 0; i < 50; i++) {
                // Stars are grouped in five layers of ten, and layer n moves by offset / (n +
                // 1.5). An offset of 11 moves layer 0 by about 7.3 and layer 4 by 2.
                int layer = i / 10;
                this.starField.xs[i] -= offsetX / (layer + 1.5f);
                this.starField.ys[i] -= offsetY / (layer + 1.5f);
                // A star more than 100 past an edge is moved by the screen size plus 200 to the
                // other side. With width 1280, x = -101 becomes 1379.
                if (this.starField.xs[i] < -100.0f) {
                    this.starField.xs[i] += context.gameState.width + 200;
                }
                if (this.starField.ys[i] < -100.0f) {
                    this.starField.ys[i] += context.gameState.height + 200;
                }
                if (this.starField.xs[i] > context.gameState.width + 100) {
                    this.starField.xs[i] -= context.gameState.width + 200;
                }
                if (this.starField.ys[i] > context.gameState.height + 100) {
                    this.starField.ys[i] -= context.gameState.height + 200;
                }
            }
        }

        this.starField.onTime(startTime);
    }

    /**
     * Needs a positive screen width and height, because they bound nextInt when the stars are
     * placed.
     */
    public final void initStarfield() {
        GameContext context = GameController.resources;
        int maxDimension = Math.max(context.gameState.width, context.gameState.height);

        Sprite3 bgSprite = new Sprite3();
        bgSprite.visible = true;
        bgSprite.positionX = (float) context.gameState.width / 2.0f;
        bgSprite.positionY = (float) context.gameState.height / 2.0f;
        // Both full-screen layers are squares with a half-extent of half the larger screen side,
        // centred on the screen, so they cover it at any aspect.
        bgSprite.scale = maxDimension / 2.0f;
        bgSprite.scaleY = maxDimension / 2.0f;
        bgSprite.alpha = 0.8f;
        // The background sits furthest back at Z -5000, the stars at -4900 and the noise overlay
        // at 3990.
        bgSprite.positionZ = -5000.0f;
        bgSprite.cameraSpace = true;
        this.background = UiHelpers.bindSpriteTexture(context.ui, R.drawable.background_orange2, bgSprite, 28);

        Sprite3 starBgSprite = new Sprite3();
        starBgSprite.visible = true;
        starBgSprite.positionX = (float) context.gameState.width / 2.0f;
        starBgSprite.positionY = (float) context.gameState.height / 2.0f;
        starBgSprite.scale = maxDimension / 2.0f;
        starBgSprite.scaleY = maxDimension / 2.0f;
        starBgSprite.alpha = 0.5f;
        starBgSprite.positionZ = 3990.0f;
        starBgSprite.setTexture(context.ui.findSlot(R.drawable.noise1));
        starBgSprite.color = this.starTint;
        // Texture coordinates run to width / 256 on both axes, so the noise repeats once per 256
        // pixels of width; width 1280 gives 5 repeats.
        float texScale = ((float) context.gameState.width / 256.0f) + 0.0f;
        float[] starTexCoords = {0.0f, 0.0f, 0.0f, texScale, texScale, texScale, 0.0f, 0.0f, texScale, texScale, texScale, 0.0f};
        starBgSprite.setTexCoords(starTexCoords);
        this.starSprite = starBgSprite.getChild(0);

        // The repeated entries make the swap cycle 12 steps long over six textures.
        this.noiseTextures = new Texture[]{
                context.ui.findSlot(R.drawable.noise1),
                context.ui.findSlot(R.drawable.noise2),
                context.ui.findSlot(R.drawable.noise3),
                context.ui.findSlot(R.drawable.noise4),
                context.ui.findSlot(R.drawable.noise5),
                context.ui.findSlot(R.drawable.noise6),
                context.ui.findSlot(R.drawable.noise2),
                context.ui.findSlot(R.drawable.noise4),
                context.ui.findSlot(R.drawable.noise1),
                context.ui.findSlot(R.drawable.noise6),
                context.ui.findSlot(R.drawable.noise5),
                context.ui.findSlot(R.drawable.noise3)
        };

        SpriteRenderer spriteRenderer = new SpriteRenderer();
        float[] quadPositions = SpriteRenderer.QUAD_POSITIONS;
        float[] quadColors = SpriteRenderer.poolStorage;
        float[] quadTexCoords = SpriteRenderer.QUAD_TEX_COORDS;

        spriteRenderer.vertexBuffer = null;
        spriteRenderer.texCoordBuffer = null;
        spriteRenderer.matrices = new float[512];
        spriteRenderer.pendingCount = 0;
        spriteRenderer.batchState = null;

        spriteRenderer.vertices = quadPositions;
        // Each quad has 6 vertices and 12 texture floats; poolStorage receives 32 copies of them.
        spriteRenderer.texCoords = new float[12];
        for (int i = 0; i < 12; i++) {
            spriteRenderer.texCoords[i] = quadTexCoords[i];
        }
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 12; j++) {
                quadColors[(i * 12) + j] = quadTexCoords[j];
            }
        }
        spriteRenderer.layer = 1;
        spriteRenderer.scale = 1.0f;
        spriteRenderer.scaleY = 1.0f;
        spriteRenderer.positionX = 0.0f;
        spriteRenderer.positionY = 0.0f;
        spriteRenderer.rotation = 0.0f;
        spriteRenderer.textureIds = new int[2];

        // The vertex buffer is built once and shared through a static field. Its 2304 bytes hold
        // 576 floats, 32 quads of 6 vertices × 3 components, with each vertex's third component
        // set to the quad index 0 to 31.
        if (SpriteRenderer.sharedBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(2304);
            byteBuffer.order(ByteOrder.nativeOrder());
            SpriteRenderer.sharedBuffer = byteBuffer.asFloatBuffer();
            for (int i = 0; i < 32; i++) {
                quadPositions[17] = i;
                quadPositions[14] = i;
                quadPositions[11] = i;
                quadPositions[8] = i;
                quadPositions[5] = i;
                quadPositions[2] = i;
                SpriteRenderer.sharedBuffer.put(quadPositions);
            }
            SpriteRenderer.sharedBuffer.position(0);
        }
        spriteRenderer.vertexBuffer = SpriteRenderer.sharedBuffer;

        // Per-renderer texture buffer of 12 floats × 4 bytes × 32 quads = 1536 bytes, filled from
        // the 32 copies above and rewound to position 0.
        ByteBuffer texBuffer = ByteBuffer.allocateDirect(spriteRenderer.texCoords.length * 4 * 32);
        texBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = texBuffer.asFloatBuffer();
        spriteRenderer.texCoordBuffer = floatBuffer;
        floatBuffer.position(0);
        floatBuffer.put(quadColors);
        floatBuffer.position(0);

        // Replaces the 512-float array with 800 floats: one 4×4 identity matrix for each of the 50
        // stars.
        spriteRenderer.matrices = new float[800];
        for (int i = 0; i < 50; i++) {
            Matrix.setIdentityM(spriteRenderer.matrices, i * 16);
        }
        spriteRenderer.positionZ = -4900.0f;
        spriteRenderer.visible = true;
        spriteRenderer.texture = context.ui.findSlot(R.drawable.background_star);

        // The batch updater holds 50 slots of x, y, z and active flags and takes the renderer's Z
        // as its depth offset.
        if (spriteRenderer.batchState == null) {
            ParticleBatchUpdater batchUpdater = new ParticleBatchUpdater();
            batchUpdater.owner = spriteRenderer;
            batchUpdater.xs = new float[50];
            batchUpdater.ys = new float[50];
            batchUpdater.zs = new float[50];
            batchUpdater.active = new boolean[50];
            batchUpdater.depthOffset = spriteRenderer.positionZ;
            batchUpdater.count = 50;
            batchUpdater.layer = 29;
            spriteRenderer.batchState = batchUpdater;
        }
        this.starField = spriteRenderer.batchState;

        for (int i = 0; i < 50; i++) {
            this.starField.xs[i] = GameUtil.random.nextInt(context.gameState.width);
            this.starField.ys[i] = GameUtil.random.nextInt(context.gameState.height);
            // zs gets 1 to 4 when the larger screen side is under 1024, otherwise 2 to 7.
            if (maxDimension < 1024) {
                this.starField.zs[i] = GameUtil.random.nextInt(4) + 1;
            } else {
                this.starField.zs[i] = GameUtil.random.nextInt(6) + 2;
            }
            this.starField.active[i] = true;
        }
    }
}
