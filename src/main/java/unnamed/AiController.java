package unnamed;

import java.util.ArrayList;

/**
 * A ship's AI session: a stack of AiBehavior tasks, of which only the newest runs each update;
 * when it finishes, the one below it runs again. The scene drops the session once done
 * is set.
 */
public final class AiController {
    public GalacticGameScene game;
    public ShipEntity ship;
    public ArrayList behaviors;
    // The task being updated now; finish() ends it.
    public AiBehavior running;
    public boolean done;
    public boolean started;
    public boolean paused;
    // Set to make the steering AI drop its maneuver and pick a new one.
    public boolean replanRequested;

    public AiController(GalacticGameScene game, ShipEntity ship) {
        this.game = game;
        this.ship = ship;
        this.behaviors = new ArrayList();
        if (ship != null) {
            ship.ownerSession = this;
        }
    }

    /** The newest task, or null. */
    public final AiBehavior current() {
        int count = this.behaviors.size();
        return count == 0 ? null : (AiBehavior) this.behaviors.get(count - 1);
    }

    /** Adds a task; it runs from the next update on, set up (onAttach) when it starts, after the caller has set its fields. */
    public final void addBehavior(AiBehavior behavior) {
        this.behaviors.add(behavior);
        if (this.started) {
            behavior.onAttach();
            behavior.onStart();
        }
    }

    /** Ends every task and makes the given one the only task. */
    public final void setBehavior(AiBehavior behavior) {
        stopAll();
        addBehavior(behavior);
    }

    /** Ends the task being updated (or, outside an update, the newest task). */
    public final void finish() {
        AiBehavior ended = this.running != null ? this.running : current();
        if (ended == null || !this.behaviors.remove(ended)) {
            return;
        }
        this.running = null;
        ended.onStop();
    }

    /** Runs the task below the given one for this update: a task with nothing to do hands the ship down. */
    public final void updateBelow(AiBehavior task, long elapsedMs) {
        int index = this.behaviors.indexOf(task);
        if (index > 0) {
            this.running = (AiBehavior) this.behaviors.get(index - 1);
            this.running.update(elapsedMs);
            this.running = task;
        }
    }

    /** The ship lost its target: the target is cleared and the task being updated ends. */
    public final void onTargetLost() {
        ShipEntity ship = this.ship;
        if (ship != null) {
            ship.targeting.target = null;
        }
        finish();
    }

    private void stopAll() {
        ArrayList behaviors = this.behaviors;
        for (int i = behaviors.size() - 1; i >= 0; --i) {
            ((AiBehavior) behaviors.get(i)).onStop();
        }
        behaviors.clear();
        this.running = null;
    }

    /** Ends every task and marks the session done. */
    public final void clear() {
        stopAll();
        this.done = true;
    }

    public final void update(long elapsedMs) {
        ShipEntity ship = this.ship;
        // A removed ship ends its session
        if (ship == null || ship.enabled) {
            clear();
            return;
        }
        ArrayList behaviors = this.behaviors;
        if (!this.started) {
            this.started = true;
            for (int i = 0; i < behaviors.size(); ++i) {
                ((AiBehavior) behaviors.get(i)).onAttach();
                ((AiBehavior) behaviors.get(i)).onStart();
            }
        }
        // The tasks rest while the ship is out of action (destroyed or drifting disabled)
        if (!ship.active) {
            if (!this.paused) {
                this.paused = true;
                for (int i = 0; i < behaviors.size(); ++i) {
                    ((AiBehavior) behaviors.get(i)).onPause();
                }
            }
            return;
        }
        if (this.paused) {
            this.paused = false;
            for (int i = 0; i < behaviors.size(); ++i) {
                ((AiBehavior) behaviors.get(i)).onResume();
            }
        }
        // Only the newest task runs: a task hands over by adding one (a SteeringAi while it sees
        // enemies) and gets the ship back when that one finishes
        this.running = current();
        if (this.running != null) {
            this.running.update(elapsedMs);
        }
        this.running = null;
    }
}
