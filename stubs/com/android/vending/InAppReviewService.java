// Stand-in for the Play Store's in-app review service (package com.android.vending, action
// com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE), the host that ReviewClient binds. The Play
// Store can't be had here. This service takes the client's requestInAppReview call (transaction 2
// of IInAppReviewService: package name, extras bundle, callback binder) and answers it through the
// client's own callback (transaction 2 of IInAppReviewServiceCallback) with a bundle holding a
// "confirmation_intent" and "is_review_no_op" = false, so that the review flow runs to its end.
package com.android.vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppReviewService extends Service {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    public static final String CALLBACK_DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";

    @Override
    public IBinder onBind(Intent intent) {
        return new ReviewBinder(this);
    }

    /** The service's binder; a test can hand it to bindService directly (see README). */
    public static final class ReviewBinder extends Binder implements IInterface {
        public final Context context;

        public ReviewBinder(Context context) {
            this.context = context;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            data.readString();
            if (data.readInt() != 0) {
                Bundle.CREATOR.createFromParcel(data);
            }
            IBinder callback = data.readStrongBinder();
            Bundle result = new Bundle();
            result.putParcelable("confirmation_intent",
                    PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            result.putBoolean("is_review_no_op", false);
            Parcel answer = Parcel.obtain();
            try {
                answer.writeInterfaceToken(CALLBACK_DESCRIPTOR);
                answer.writeInt(1);
                result.writeToParcel(answer, 0);
                callback.transact(2, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
            return true;
        }
    }
}
