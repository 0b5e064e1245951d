package unnamed;

/**
 * Lowers alpha by 0.05 per unpaused tick regardless of deltaTime, so a fade from 1.0 finishes
 * after 20 ticks.
 */
public final class FadeOut implements Updatable {
    public final Sprite2 target;
    public final GameState game;
    public boolean finished;

    public FadeOut(Sprite2 targetSprite, GameState gameState) {
        this.target = targetSprite;
        this.game = gameState;
        this.finished = false;
    }

    @Override
    public final void onTime(long deltaTime) {
        if (!this.finished) {
            Sprite2 t = this.target;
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
