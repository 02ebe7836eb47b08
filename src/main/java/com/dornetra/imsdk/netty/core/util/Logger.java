/*
 * Writes error lines to the Android log under the one fixed tag imsdk, so all of the SDK's errors
 * can be filtered together.
 */
package com.dornetra.imsdk.netty.core.util;

import android.util.Log;

/** The IM SDK's log. */
public final class Logger {
    private static final String TAG = "imsdk";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
