package unnamed;

/**
 * A pooled draw link of SpriteRenderer: up to 32 instance positions (x, y, size) copied into the
 * renderer's model matrices before it draws.
 */
public final class VertexBatchUpdate extends DrawLink {
    public Texture texture;
    /** count × (x, y, size). */
    public float[] positions;
    public int count;
    /** Depth of every instance. */
    public float offset;
    /** True once positions hold a new set. */
    public boolean dirty;

    public VertexBatchUpdate(int batchId) {
        super(batchId);
    }

    @Override
    public final void apply() {
        SpriteRenderer renderer = (SpriteRenderer) target;
        if (texture != null)
            renderer.texture = texture;
        if (!dirty)
            return;
        float[] matrices = renderer.matrices;
        int instances = Math.min(count, matrices.length / 16);
        for (int i = 0; i < instances; i++) {
            int m = i * 16;
            float size = positions[i * 3 + 2];
            matrices[m] = size;
            matrices[m + 5] = size;
            matrices[m + 10] = 1.0f;
            matrices[m + 12] = positions[i * 3];
            matrices[m + 13] = positions[i * 3 + 1];
            matrices[m + 14] = offset;
            matrices[m + 15] = 1.0f;
        }
        renderer.pendingCount = instances;
        dirty = false;
    }
}
