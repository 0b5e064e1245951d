/*
 * Advances a sprite through atlas frames 1 to 3, one step per 100 time units of accumulated time.
 * On the fourth step it sets enabled instead of changing the frame.
 */
package unnamed;

public final class SpawnTimer extends TimedEntity {
    public int tickCount = 0;
    public int waveCount = 0;

    @Override
    public final void onTime(long time) {
        this.tickCount = (int) (this.tickCount + time);
        if (this.tickCount > 100) {
            // The excess is carried over. For example, a count of 130 leaves 30 toward the next
            // step.
            this.tickCount -= 100;
            this.waveCount++;
            if (this.waveCount > 3) {
                this.enabled = true;
            } else {
                // switch the sprite to the next atlas frame
                float[] coords = new float[12];
                GameUtil.fillTileUvs(this.waveCount, 256, 128, 128, coords);
                this.body.setTransform(coords);
            }
        }
    }

    @Override
    public final void update(long time) {
        this.body.onTime(time);
    }
}
