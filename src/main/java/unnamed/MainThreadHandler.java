/*
 * Android Handler that runs its messages on the Looper passed to its constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper myLooper) {
        super(myLooper);
    }
}
