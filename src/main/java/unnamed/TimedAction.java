/*
 * Abstract action bound for life to one SteeringAi. Subclasses decide completion in isDone() and
 * do their work in update() from elapsed time and a target ship or point.
 */
package unnamed;

/**
 * Base for actions run by a {@link SteeringAi}; holds the state that {@link #reset()} clears.
 */
public abstract class TimedAction {

    public int phase = 0;
    public boolean started = false;
    public boolean finished = false;
    public float progress = 0.0F;
    public boolean looping = false;
    public boolean cancelled = false;
    public final SteeringAi engine;

    public TimedAction(SteeringAi engine) {
        this.engine = engine;
    }

    public abstract boolean isDone();

    public abstract void update(long elapsedMs, ShipEntity target, float targetX, float targetY);

    /**
     * Leaves engine as it is and returns every other field to the value its initializer gives.
     */
    public final void reset() {
        this.phase = 0;
        this.started = false;
        this.finished = false;
        this.progress = 0.0F;
        this.looping = false;
        this.cancelled = false;
    }
}
