/*
 * Base class for timed objects that hold a sprite body and an enabled flag, which starts false.
 * Subclasses supply update, and reset does nothing unless overridden.
 */
package unnamed;

public abstract class TimedEntity implements TimeListener {
    public SpriteNode body;
    public boolean enabled;

    public TimedEntity() {
        this.enabled = false;
    }

    public void reset() {
    }

    public abstract void update(long time);
}
