/*
 * Client-side proxy for a remote Android service: asBinder hands back the wrapped IBinder, and
 * requestInAppReview packs its arguments into a Parcel and sends them as a one-way transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderWrapper implements BinderInterface, IInterface {
   public final IBinder remote;

   public BinderWrapper(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   /** Transaction 2 of IInAppReviewService, one-way: package name, extras, callback binder. */
   @Override
   public final void requestInAppReview(String packageName, Bundle extras, IBinder callback) throws RemoteException {
      Parcel data = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
         data.writeString(packageName);
         // The 1 tells the receiver that a non-null Bundle follows, so extras must not be null
         // here or writeToParcel throws a NullPointerException.
         data.writeInt(1);
         extras.writeToParcel(data, 0);
         data.writeStrongBinder(callback);
         // The reply Parcel is null because a FLAG_ONEWAY transaction returns at once and never
         // carries a reply.
         this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
      } finally {
         // Recycling in finally returns the Parcel to its pool even when transact throws.
         data.recycle();
      }
   }
}
