// Stand-in for apkvision.ActivityTracker, an activity tracker that a repackaging tool put into
// MeisterActivity. Its code can't be had, so registering does nothing.
package apkvision;

import android.app.Activity;

public final class ActivityTracker {
    public static void register(Activity activity) {
    }
}
