// Stand-in for androidx.loader.app.services.l, an obfuscated outside class that MeisterActivity
// calls as l.j(this) in onCreate. No registry serves it and its code can't be had, so j does nothing.
package androidx.loader.app.services;

import android.app.Activity;

public final class l {
    public static void j(Activity activity) {
    }
}
