// Stand-in for apkvision.ActivityMonitor, an activity monitor that a repackaging tool put into
// MeisterActivity. Its code can't be had, so attaching does nothing.
package apkvision;

import android.app.Activity;

public final class ActivityMonitor {
    public static void attach(Activity activity) {
    }
}
