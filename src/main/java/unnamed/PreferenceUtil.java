/*
 * Opens the app's private preferences file, which is named app.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The app's own key-value settings (e.g. a user's default translation, TranslateDefaultConfig_<uid>). */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    public static SharedPreferences getPreferences() {
        // Each call asks the context for the file, and the platform returns the same instance for
        // the same name.
        return Utils.getApp().getSharedPreferences("app", Context.MODE_PRIVATE);
    }
}
