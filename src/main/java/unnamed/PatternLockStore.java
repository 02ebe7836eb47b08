/*
 * Reads whether a user's pattern lock is on from the private pattern_lock preferences, where each
 * entry is keyed by the user's id.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Whether a user has turned the pattern lock on (the pattern-lock module, which keeps the pattern, sets it). */
public final class PatternLockStore {
    private PatternLockStore() {
    }

    public static boolean isEnabled(String uid) {
        // A user with no stored entry reads as off.
        return Utils.getApp().getSharedPreferences("pattern_lock", Context.MODE_PRIVATE).getBoolean(uid, false);
    }
}
