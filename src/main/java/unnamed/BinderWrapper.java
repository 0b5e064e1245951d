package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds a remote IBinder and returns it as this interface's binder.
 */
public final class BinderWrapper implements BinderInterface, IInterface {
   public final IBinder remote;

   public BinderWrapper(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }
}
