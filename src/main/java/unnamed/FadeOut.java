/*
 * Advances a sprite on each tick and, while the game is not paused, lowers its alpha by 0.05 until
 * it clamps at 0 and the fade marks itself finished. The step ignores deltaTime, so starting from
 * alpha 1.0 it takes 20 unpaused ticks.
 */
package unnamed;

public final class FadeOut implements TimeListener {
    public final SpriteNode target;
    public final GalacticGameScene game;
    public boolean finished;

    public FadeOut(SpriteNode targetSprite, GalacticGameScene gameState) {
        this.target = targetSprite;
        this.game = gameState;
        this.finished = false;
    }

    @Override
    public final void onTime(long deltaTime) {
        if (!this.finished) {
            SpriteNode t = this.target;
            t.onTime(deltaTime);
            if (!this.game.playerState.paused) {
                t.alpha -= 0.05f;
                if (t.alpha <= 0.0f) {
                    t.alpha = 0.0f;
                    this.finished = true;
                }
            }
        }
    }
}
