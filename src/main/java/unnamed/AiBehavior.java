package unnamed;

/**
 * One task of a ship's AI session (AiController): the newest task of the session is updated each
 * frame, and the tasks pause while the ship is out of action.
 */
public abstract class AiBehavior {
    public AiController controller;

    public AiBehavior(AiController controller) {
        this.controller = controller;
    }

    /** Called when the task starts, before onStart (sets up its target or destination). */
    public void onAttach() {
    }

    /** Called before the task's first update. */
    public void onStart() {
    }

    /** Called when the task is ended and removed from the session. */
    public void onStop() {
    }

    /** Called when the ship goes out of action (destroyed or disabled). */
    public void onPause() {
    }

    /** Called when the ship is back in action. */
    public void onResume() {
    }

    public abstract void update(long elapsedMs);
}
