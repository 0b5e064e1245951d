/*
 * Runnable that drives the beamloop1 loop on the SoundManager's pool by action code. Action 0
 * stops the stream in playCountK and starts a new loop, 1 only starts one, and any other value
 * stops it.
 */
package unnamed;

// Restarts, starts or stops the looping sound depending on the action code
public final class SoundPlayTask2 implements Runnable {
    public final SoundManager player;
    public final int action;
    public SoundPlayTask2(SoundManager sound, int action) {
        this.action = action;
        this.player = sound;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0: 
            this.player.soundPool.stop(this.player.playCountK);
            // Loop -1 repeats until stopped. The returned stream ID is kept so a later stop can
            // target it.
            this.player.playCountK = this.player.soundPool.play(SoundManager.beamloop1, 1.0f, 1.0f, 80, -1, 1.0f);
                break;

            case 1: 
            this.player.playCountK = this.player.soundPool.play(SoundManager.beamloop1, 1.0f, 1.0f, 80, -1, 1.0f);
                break;
            default:
            this.player.soundPool.stop(this.player.playCountK);
        }
    }
}
