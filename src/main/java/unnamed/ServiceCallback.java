package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Posted when the review service connects: wraps its binder, watches for the binder's death and
 * runs the calls that waited for the connection.
 */
public final class ServiceCallback extends SafeTask {
    public final ConnectionListener listener;
    public final IBinder binder;

    public ServiceCallback(ConnectionListener listener, IBinder binder) {
        this.listener = listener;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ReviewServiceBinder owner = this.listener.owner;
        owner.service = new BinderWrapper(this.binder);
        owner.logger.info("linkToDeath");
        try {
            owner.service.asBinder().linkToDeath(owner.deathRecipient, 0);
        } catch (RemoteException e) {
            owner.logger.info("linkToDeath failed");
        }
        owner.connected = false;
        final int size = owner.list.size();
        for (int i = 0; i < size; i++) {
            ((Runnable) owner.list.get(i)).run();
        }
        owner.list.clear();
    }
}
