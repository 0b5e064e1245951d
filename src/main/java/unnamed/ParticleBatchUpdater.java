/*
 * Each tick takes the next VertexBatchUpdate from a shared ring of 2048 in
 * SpriteRenderer.spritePool, packs the positions of the active particles into it, and inserts it
 * into the game state at this layer.
 */
package unnamed;

public final class ParticleBatchUpdater implements TimeListener {
    /** Renderer the batch is submitted for. */
    public SpriteRenderer owner;
    public float[] xs;
    public float[] ys;
    public float[] zs;
    public boolean[] active;
    public float depthOffset;
    public int count;         /* particle count */
    public int layer;         /* render layer */

    @Override
    public final void onTime(long deltaMs) {
        ObjectPool pool = SpriteRenderer.spritePool;
        // The cursor wraps from 2047 to 0, so a slot is reused after 2048 calls.
        if (++pool.cursor >= 2048) pool.cursor = 0;
        VertexBatchUpdate update = ((VertexBatchUpdate[]) pool.items)[pool.cursor];
        int j;
        update.target = owner;
        update.texture = null;
        update.count = 0;
        // k counts only active particles, so positions stay dense. For example, active [true,
        // false, true] fills slots 0 to 2 from particle 0 and slots 3 to 5 from particle 2, with
        // count 2.
        for (int i = 0, k = 0; i < this.count; i++) {
            if (this.active[i]) {
                update.count++;
                j = 3 * k++;
                update.positions[j] = this.xs[i];
                update.positions[j + 1] = this.ys[i];
                update.positions[j + 2] = this.zs[i];
            }
        }
        update.offset = this.depthOffset;
        update.dirty = true;
        GameController.resources.gameState.insert(update, this.layer);
    }

}
