package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The review client's connection to the Play Store's review service (Play Core's service
 * connection manager): it binds the service on demand, runs the calls once bound, counts the
 * requests in flight and unbinds when the last one is answered. Its work runs on a handler thread
 * named after the service.
 */
public final class ReviewServiceBinder {
    /** One handler thread per service name. */
    public static final HashMap handlers = new HashMap();

    public final Object lock = new Object();
    /** The ServiceRefs of the requests not yet answered. */
    public final List pendingRequests = new ArrayList();
    public final AtomicInteger connectionCount = new AtomicInteger();
    /** The SafeTasks waiting for the binding to finish. */
    public final ArrayList list = new ArrayList();
    public final WeakReference ref = new WeakReference(null);
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathHandler(this);
    public final Context context;
    public final PlayCoreLogger logger;
    public final String name;
    public final Intent intent;
    public ServiceConnection connection;
    public IInterface service;
    /** True while a binding is under way. */
    public boolean connected;

    public ReviewServiceBinder(Context context, PlayCoreLogger logger, String name, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.intent = intent;
    }

    public final Handler handler() {
        synchronized (handlers) {
            if (!handlers.containsKey(this.name)) {
                HandlerThread thread = new HandlerThread(this.name, 10);
                thread.start();
                handlers.put(this.name, new Handler(thread.getLooper()));
            }
            return (Handler) handlers.get(this.name);
        }
    }

    /** Runs the task at once when the service is bound, else queues it and binds the service. */
    public static void startConnection(ReviewServiceBinder binder, SafeTask task) {
        if (binder.service != null || binder.connected) {
            if (binder.connected) {
                binder.logger.info("Waiting to bind to the service.");
                binder.list.add(task);
            } else {
                task.run();
            }
            return;
        }
        binder.logger.info("Initiate binding to the service.");
        binder.list.add(task);
        binder.connection = new ConnectionListener(binder);
        binder.connected = true;
        if (!binder.context.bindService(binder.intent, binder.connection, Context.BIND_AUTO_CREATE)) {
            binder.logger.info("Failed to bind to the service.");
            binder.connected = false;
            final int size = binder.list.size();
            for (int i = 0; i < size; i++) {
                ServiceRef errorHandler = ((SafeTask) binder.list.get(i)).errorHandler;
                if (errorHandler != null) {
                    errorHandler.handle(new GameException("Failed to bind to the service."));
                }
            }
            binder.list.clear();
        }
    }

    /** The request has its answer: it is no longer pending, and the connection is released. */
    public final void unbind(ServiceRef request) {
        synchronized (this.lock) {
            this.pendingRequests.remove(request);
        }
        handler().post(new UnbindTask(this, 0));
    }

    /** Fails every request still pending; called with lock held. */
    public final void unregisterAll() {
        final int size = this.pendingRequests.size();
        for (int i = 0; i < size; i++) {
            ((ServiceRef) this.pendingRequests.get(i)).handle(
                    new RemoteException(String.valueOf(this.name).concat(" : Binder has died.")));
        }
        this.pendingRequests.clear();
    }
}
