// Stand-in for PictureSelector's UiModeUtil (the served v3 lacks it): whether the night theme is on.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class UiModeUtil {
    private UiModeUtil() {
    }

    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
