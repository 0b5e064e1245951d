/*
 * Logs each Android service connect and disconnect callback through the owner's logger, then
 * queues the follow-up work on the owner's handler(): a ServiceCallback carrying the binder on
 * connect, an UnbindTask on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ConnectionListener implements ServiceConnection {
    public final ReviewServiceBinder owner;

    public ConnectionListener(ReviewServiceBinder owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.owner.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{name});
        // The binder is handed to the posted ServiceCallback; nothing in this callback uses it
        // directly.
        this.owner.handler().post(new ServiceCallback(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{name});
        this.owner.handler().post(new UnbindTask(this, 1));
    }
}
