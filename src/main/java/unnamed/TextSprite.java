/*
 * Draws text by queuing a pooled DeferredTextUpdate on each tick that the sprite is visible,
 * non-transparent and enabled, carrying its params and text size and, after setText, the new
 * string.
 */
package unnamed;

public final class TextSprite extends SpriteNode {
    public String text;
    public float textSize;

    public TextSprite(Sprite3 source, int layer) {
        super(source, layer);
    }

    @Override
    public final void onTime(long time) {
        GameContext context = GameController.resources;
        if (context.assets.isVisible(this)) {
            if (this.alpha != 0.0f) {
                if (this.enabled) {
                    ObjectPool pool = TextLabel.glyphPool;
                    // The pool is used round-robin and wraps at 768, so a record is reused 768
                    // queued texts later.
                    pool.cursor++;
                    if (pool.cursor >= 768) {
                        pool.cursor = 0;
                    }
                    DeferredTextUpdate state = ((DeferredTextUpdate[]) pool.items)[pool.cursor];
                    state.bind(this.params);
                    copyTo(state);
                    // Bit 4, set by setText, sends the string only once per change, because
                    // dirtyFlags is cleared after queuing.
                    if ((this.dirtyFlags & 4) == 4) {
                        state.pendingName = this.text;
                    }
                    state.pendingAmount = this.textSize;
                    this.dirtyFlags = 0;
                    context.gameState.insert(state, this.layer);
                }
            }
        }
    }

    public final void setText(String text) {
        this.text = text;
        this.dirtyFlags |= 4;
    }
}
