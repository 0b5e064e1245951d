/*
 * Mutable record of one drawable's values: texture, position, scale, rotation, alpha, depth and
 * frame, plus layer, overlay, motion and hit fields. Defaults give mode 1, size 256, groupId -1,
 * and leave it hidden.
 */
package unnamed;

public final class DrawState {
    public Texture texture;
    public float x;
    public float y;
    public float scale;
    public float rotation;
    public float alpha;
    public float depth;
    public int frameIndex;

    public int layer;
    public float[] vertices = null;
    public Texture overlay = null;
    public int mode = 1;
    public float size = 256f;
    public Texture target;
    public int tint = 0xFFFFFFFF;
    public boolean visible = false;
    public int groupId = -1;

    public int frames;
    public long startTime;
    public float velX;
    public float velY;
    public float speed;

    public int hits;
}
