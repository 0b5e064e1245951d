package unnamed;

/**
 * The completion source of an Event (Play Core's TaskCompletionSource): the side of the review
 * client that sets the task's result or failure. Only the first of the two counts.
 */
public final class ServiceRef {
    public final Event task = new Event();

    public final boolean setResult(Object result) {
        synchronized (this.task.lock) {
            if (this.task.complete) {
                return false;
            }
            this.task.complete = true;
            this.task.result = result;
        }
        this.task.listeners.dispatch(this.task);
        return true;
    }

    public final boolean handle(Exception failure) {
        synchronized (this.task.lock) {
            if (this.task.complete) {
                return false;
            }
            this.task.complete = true;
            this.task.failure = failure;
        }
        this.task.listeners.dispatch(this.task);
        return true;
    }
}
