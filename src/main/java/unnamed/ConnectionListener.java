package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Both callbacks only log and then post their work to the owner's handler. The binder or
 * disconnect is handled there, not inside the callback itself.
 */
public final class ConnectionListener implements ServiceConnection {
    public final ServiceManager owner;

    public ConnectionListener(ServiceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.owner.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{name});
        this.owner.getHandler().post(new ServiceCallback(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{name});
        this.owner.getHandler().post(new UnbindTask(this, 1));
    }
}
