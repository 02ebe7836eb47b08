/*
 * Reads each setting from the utility library's default SPUtils store on every call, so nothing is
 * cached and a change shows at the next read.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's display settings. Role name mode: 1 or 2 always show the Chinese role name, 0 follows
 * the system language, other values show the English one.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public int getRoleNameMode() {
        // An unset mode reads as 0, which follows the system language.
        return SPUtils.getInstance().getInt("roleNameMode", 0);
    }

    /** The user's identity type, kept in the app's preferences (0 when unset). */
    public int getIdentityType() {
        return SPUtils.getInstance().getInt("identityType", 0);
    }

    /** The size the user chose for message text, in sp; 0 when unset (rows keep their own). */
    public int getTextSize() {
        return SPUtils.getInstance().getInt("textSize", 0);
    }
}
