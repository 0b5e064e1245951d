/*
 * Fails all queued work of a registry once its remote binder dies. On a death notice, if the
 * registry's reference is empty, each queued SafeTask that has an error handler gets a
 * RemoteException naming the registry. The queue is then emptied, and every registration is
 * dropped under the registry lock. If the reference still holds a value, it throws
 * ClassCastException instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ReviewServiceBinder registry;


    public BinderDeathHandler(ReviewServiceBinder registry) {
        this.registry = registry;
    }

    @Override
    public final void binderDied() {
        registry.logger.info("reportBinderDeath");
        
            if (registry.ref.get() == null) {
                 registry.logger.info("%s : Binder has died.", registry.name);
                
                final ArrayList dead = registry.list;
                final int size = dead.size();
                
                for (int i = 0; i < size; i++) {
                    final SafeTask safeTask = (SafeTask) dead.get(i);
                    final String name = String.valueOf(registry.name);
                    final RemoteException e = new RemoteException(name.concat(" : Binder has died."));
                    final ServiceRef errorHandler = safeTask.errorHandler;
                    if (errorHandler != null) {
                        errorHandler.handle(e);
                    }
                }
                
                // Emptied only after the loop, so each task sees the failure before the queue is
                // gone.
                registry.list.clear();
                
                synchronized (registry.lock) {
                    registry.unregisterAll();
                }
                
            } else {
                throw new ClassCastException();
            }
        
    }
}
