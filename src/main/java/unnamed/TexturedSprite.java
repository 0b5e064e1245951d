/*
 * A sprite with a base texture plus four extra texture slots. On draw it binds the extra slots to
 * texture units 1 to 4 and passes a packed RGB tint to the shader. setTexture fills the slots, and
 * getOrCreateBatch copies them into a single ShotEmitter child. Static boundTexture fields
 * remember the last GL id per unit across all instances, so unchanged textures are not rebound;
 * onInit resets that memory. A static block also builds a shared pool of 256 empty
 * UpgradeSettings.
 */
package unnamed;

import static android.opengl.GLES20.*;

public final class TexturedSprite extends Sprite3 {
    public Texture texture0;
    public Texture texture1;
    public Texture texture2;
    public Texture texture3;

    /**
     * Packed 0xRRGGBB with no alpha byte; the default is white.
     */
    public int tint = 0xFFFFFF;

    /**
     * Not supported for this sprite type: throw null raises a NullPointerException, so rows attach
     * it through getOrCreateBatch.
     */
    @Override public final SpriteNode getChild(int slot) {
        throw null;
    }

    @Override public final void onInit() {
        boundTexture0 = boundTexture1 = boundTexture2 = boundTexture3 = -1;
    }

    @Override public final void onDraw(ShaderProgram shaderProgram, GlRenderer glRenderer) {
        Texture t_;
        int i_ = 0;

        // Each extra slot is rebound only when its GL id differs from the cached id for its unit;
        // textureIds[0] holds the id for every slot, since i_ stays 0.
        if ((t_ = texture0) != null) {
            if (boundTexture0 != t_.glId) {
                textureIds[i_] = t_.glId;
                glActiveTexture(GL_TEXTURE0 + 1);
                glBindTexture(GL_TEXTURE_2D, textureIds[i_]);
                boundTexture0 = textureIds[i_];
                glUniform1i(shaderProgram.texture1Location, 1);
            }
        }
        if ((t_ = texture1) != null) {
            if (boundTexture1 != t_.glId) {
                textureIds[i_] = t_.glId;
                glActiveTexture(GL_TEXTURE0 + 2);
                glBindTexture(GL_TEXTURE_2D, textureIds[i_]);
                boundTexture1 = textureIds[i_];
                glUniform1i(shaderProgram.texture2Location, 2);
            }
        }
        if ((t_ = texture2) != null) {
            if (boundTexture2 != t_.glId) {
                textureIds[i_] = t_.glId;
                glActiveTexture(GL_TEXTURE0 + 3);
                glBindTexture(GL_TEXTURE_2D, textureIds[i_]);
                boundTexture2 = textureIds[i_];
                glUniform1i(shaderProgram.texture3Location, 3);
            }
        }
        if ((t_ = texture3) != null) {
            if (boundTexture3 != t_.glId) {
                textureIds[i_] = t_.glId;
                glActiveTexture(GL_TEXTURE0 + 4);
                glBindTexture(GL_TEXTURE_2D, textureIds[i_]);
                boundTexture3 = textureIds[i_];
                glUniform1i(shaderProgram.texture4Location, 4);
            }
        }

        // Unpacks the tint; for example, 0xFF8000 gives 255, 128, 0 and the uniform 1, 0.5, 0.
        float r = (float)((tint >> 16) & 0xFF), g = (float)((tint >> 8) & 0xFF), b = (float)(tint & 0xFF);
        // Unlit sprites are darkened by the renderer's cameraAngle factor before the division by
        // 255.
        if (!lit) {
            r *= glRenderer.cameraAngle;
            g *= glRenderer.cameraAngle;
            b *= glRenderer.cameraAngle;
        }
        glUniform4f(shaderProgram.colourMultiplier2Location, r / 255, g / 255, b / 255, 1);
    }

    /**
     * Creates the batch only on the first call, copying the four slot textures and the tint into
     * it. Later calls return that same batch and ignore batchSize, and later setTexture calls do
     * not reach it.
     */
    public final ShotEmitter getOrCreateBatch(int batchSize) {
        if (child == null) {
            ShotEmitter b = new ShotEmitter(this, batchSize);
            b.firstTarget = texture0;
            b.secondTarget = texture1;
            b.thirdTarget = texture2;
            b.fourthTarget = texture3;
            b.priority = tint;
            child = b;
        }
        return (ShotEmitter) child;
    }

    /**
     * Slot 0 sets the inherited base texture and slots 1 to 4 map to texture0 to texture3; any
     * other slot is ignored.
     */
    public final void setTexture(Texture texture, int slot) {
        switch (slot) {
            case 0: {
                this.texture = texture;
                break;
            }
            case 1: {
                texture0 = texture;
                break;
            }
            case 2: {
                texture1 = texture;
                break;
            }
            case 3: {
                texture2 = texture;
                break;
            }
            case 4: {
                texture3 = texture;
                break;
            }
        }
    }

    /**
     * Shared by every instance: they track what is currently bound on units 1 to 4, and -1 forces
     * the next draw to bind.
     */
    public static int boundTexture0 = -1;
    public static int boundTexture1 = -1;
    public static int boundTexture2 = -1;
    public static int boundTexture3 = -1;

    public static final ObjectPool pool2;

    // pre-fills the pool with 256 empty entries
    static {
        // Each entry starts with all four modules null and every has-flag false.
        ObjectPool pool = new ObjectPool();
        // cursor starts at 0 although all 256 entries exist.
        pool.cursor = 0;
        pool.items = new UpgradeSettings[256];
        for (int i_ = 0; i_ < 256; i_++) {
            UpgradeSettings[] entries = (UpgradeSettings[]) pool.items;
            UpgradeSettings entry = new UpgradeSettings();
            entry.firstModule = null;
            entry.secondModule = null;
            entry.thirdModule = null;
            entry.fourthModule = null;
            entry.hasFirst = false;
            entry.hasSecond = false;
            entry.hasThird = false;
            entry.hasFourth = false;
            entries[i_] = entry;
        }
        pool2 = pool;
    }
}
