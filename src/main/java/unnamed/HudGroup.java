package unnamed;

/**
 * The round pad behind the flight HUD's big button: a back sprite and a frame that lights up when
 * the pad is highlighted.
 */
public final class HudGroup implements TimeListener {
    public int layer;
    public int size;
    public SpriteNode backChild;
    /** The highlight ring, hidden until something enables it. */
    public SpriteNode frameChild;

    @Override
    public final void onTime(long time) {
        this.backChild.onTime(time);
        this.frameChild.onTime(time);
    }
}
