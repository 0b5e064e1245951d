package unnamed;

/**
 * A drifting decoration or wreck sprite in a system; it turns by rotation degrees each update.
 */
public final class DebrisEffect extends TimedEntity {
    public float rotation;

    @Override
    public final void onTime(long elapsedMs) {
        this.body.rotation += this.rotation;
    }

    @Override
    public final void update(long elapsedMs) {
        this.body.onTime(elapsedMs);
    }
}
