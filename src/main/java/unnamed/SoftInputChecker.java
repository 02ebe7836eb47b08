/*
 * Answers true only for a non-null activity whose soft keyboard KeyboardUtils reports as visible;
 * a null activity gives false.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/** Tells whether the soft keyboard is up over an activity, i.e. the input holds it. */
public final class SoftInputChecker {
    private SoftInputChecker() {
    }

    public static boolean isLocked(Activity activity) {
        return activity != null && KeyboardUtils.isSoftInputVisible(activity);
    }
}
