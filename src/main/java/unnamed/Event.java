package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A task of the review client (Play Core's Task): it completes once, with a result or a failure,
 * and then hands itself to its listeners on the main thread.
 */
public final class Event {
    public static final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper());
    /** Runs each listener call on the main thread. */
    public static final Executor mainThread = mainHandler::post;

    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public Object result;
    public Exception failure;

    public final void checkNotComplete() {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && this.failure == null;
        }
    }

    public final Object getResult() {
        synchronized (this.lock) {
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.failure != null) {
                throw new RuntimeException(this.failure);
            }
            return this.result;
        }
    }

    /** The listener hears of the completion once; if the task is already complete, at once. */
    public final Event addOnCompleteListener(EventListener listener) {
        this.listeners.add(new BackgroundDispatcher(mainThread, listener));
        synchronized (this.lock) {
            if (!this.complete) {
                return this;
            }
        }
        this.listeners.dispatch(this);
        return this;
    }
}
