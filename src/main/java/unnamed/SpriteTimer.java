/*
 * Plays a frame sequence on one SpriteNode, swapping its texture each time the added-up time
 * reaches intervalMs, and stops after the last frame.
 */
package unnamed;

public final class SpriteTimer implements TimeListener {
    public long elapsedMs;
    public long intervalMs;
    public Texture[] frames;
    public boolean done;
    public int index;
    public SpriteNode target;

    @Override
    public final void onTime(long elapsedTime) {
        if (this.done) {
            return;
        }
        this.elapsedMs += elapsedTime;
        if (this.elapsedMs >= this.intervalMs) {
            // Leftover time carries over, but at most one frame advances per tick.
            this.elapsedMs -= this.intervalMs;
            this.target.setTexture(this.frames[index++]);
            if (this.index >= this.frames.length) {
                this.done = true;
                this.index = 0;
            }
        }
    }
}
