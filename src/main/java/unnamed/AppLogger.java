/*
 * A singleton that writes every message at info level to the Android log, under the caller's tag.
 */
package unnamed;

import android.util.Log;

/** The app's tagged log. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }
}
