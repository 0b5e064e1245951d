package unnamed;

import java.util.ArrayDeque;

/**
 * The listeners of an Event, each behind its BackgroundDispatcher. dispatch hands the completed
 * event to every listener queued so far, once each.
 */
public final class ListenerQueue {
    public final Object lock = new Object();
    public ArrayDeque queue;
    public boolean dispatching;

    public final void add(BackgroundDispatcher dispatcher) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque();
            }
            this.queue.add(dispatcher);
        }
    }

    public final void dispatch(Event event) {
        synchronized (this.lock) {
            if (this.queue == null || this.dispatching) {
                return;
            }
            this.dispatching = true;
        }
        while (true) {
            BackgroundDispatcher next;
            synchronized (this.lock) {
                next = (BackgroundDispatcher) this.queue.poll();
                if (next == null) {
                    this.dispatching = false;
                    return;
                }
            }
            next.submit(event);
        }
    }
}
