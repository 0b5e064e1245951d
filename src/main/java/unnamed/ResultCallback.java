/*
 * Result receiver that calls setResult(null) on its ServiceRef for any result, ignoring the result
 * code and the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallback extends ResultReceiver {
    public final ServiceRef callback;

    public ResultCallback(Handler handler, ServiceRef serviceRef) {
        super(handler);
        this.callback = serviceRef;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.callback.setResult(null);
    }
}
