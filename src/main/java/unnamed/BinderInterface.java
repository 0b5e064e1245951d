package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play Store review service's binder interface (IInAppReviewService), as BinderWrapper calls
 * it on the remote binder.
 */
public interface BinderInterface extends IInterface {
    void requestInAppReview(String packageName, Bundle extras, IBinder callback) throws RemoteException;
}
