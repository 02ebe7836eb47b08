/*
 * Builds a new AppUpdater bound to the given activity on every call; nothing is shared.
 */
package unnamed;

import android.app.Activity;

import com.dornetra.base.service.AppUpdater;

/** Makes the updater for a screen. */
public final class AppUpdaterFactory {
    private AppUpdaterFactory() {
    }

    public static AppUpdater create(Activity activity) {
        return new AppUpdater(activity);
    }
}
