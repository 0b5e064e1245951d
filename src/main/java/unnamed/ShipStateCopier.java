/*
 * Copies a snapshot of position, rotation, size, alpha and color onto its target, which must be a
 * RingSprite, each time apply runs.
 */
package unnamed;

public final class ShipStateCopier extends DrawLink {
    public Texture texture;
    public float x;
    public float y;
    public float rotation;
    public float halfWidth;
    public float halfHeight;
    public float alpha;
    public int color;

    @Override public final void apply() {
        RingSprite t_ = (RingSprite) target;
        t_.positionX = x;
        t_.positionY = y;
        t_.rotation = rotation;
        t_.scale = halfWidth;
        t_.scaleY = halfHeight;
        t_.alpha = alpha;
        t_.color = color;
        // A texture is handed over only once, because it is cleared after every apply; later
        // applies keep the target's current texture until a new one is set here.
        if (texture != null) {
            t_.texture = texture;
        }
        texture = null;
    }

    public ShipStateCopier(int _batchId) {
        super(_batchId);
    }
}
