/*
 * Both log methods check Log.isLoggable before formatting, so a disabled level costs no
 * String.format call.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Logger of the review client: writes "tag : message" under the log tag PlayCore.
 */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(this.tag, message, args));
        }
    }

    public final void debug(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", format(this.tag, message, args));
        }
    }

    public static String format(String tag, String message, Object[] args) {
        // With no arguments the message is used verbatim, so a stray % cannot throw;
        // format("ReviewService", "Bound %d", {3}) returns "ReviewService : Bound 3".
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return tag + " : " + message;
    }
}
