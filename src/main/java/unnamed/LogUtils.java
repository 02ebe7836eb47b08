/*
 * Writes info-level log lines, under the tag "app" unless one is given.
 */
package unnamed;

import android.util.Log;

/** The app's plain log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        Log.i("app", message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
