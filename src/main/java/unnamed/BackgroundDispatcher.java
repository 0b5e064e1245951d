/*
 * Hands each submitted event to the executor inside a DeferredAction that is given this
 * dispatcher, and with it the shared lock and the stored listener, after briefly synchronizing on
 * that lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class BackgroundDispatcher {
    public final Object lock = new Object();
    public final Executor executor;
    public final EventListener store;

    public BackgroundDispatcher(Executor executor, EventListener eventListener) {
        this.executor = executor;
        this.store = eventListener;
    }

    public final void submit(Event event) {
        // Waits until no other thread holds the lock before dispatching
        synchronized (this.lock) {
        }
        this.executor.execute(new DeferredAction(this, event, 1));
    }
}
