/*
 * Checks the permission to draw over other apps and, when it is missing, sends the user to this
 * package's page in the system settings.
 */
package com.dornetra.call.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The permission to draw over other apps, which the call window needs. */
object PermissionUtils {
    /** Whether the app may draw over other apps; asks nothing. */
    fun checkFloatPermissionNoRequest(activity: Activity): Boolean = Settings.canDrawOverlays(activity)

    /** Runs granted when the permission is held, else opens the system screen that grants it (denied then runs). */
    fun checkFloatPermission(activity: Activity, granted: () -> Unit, denied: (() -> Unit)?) {
        if (checkFloatPermissionNoRequest(activity)) {
            granted()
            return
        }
        // denied runs right after the settings screen is launched, not after the user decides; on
        // this path granted is never called.
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        denied?.invoke()
    }
}
