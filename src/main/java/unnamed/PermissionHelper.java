/*
 * Requests one storage permission, chosen by Android version, and calls back only when it is
 * granted.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Asks, through the utility library's permission screen, to read the device's storage (its
 * videos from Android 13 on) and answers only when allowed.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Callback callback) {
        // From API 33 the broad storage permission no longer covers media files, so the video
        // permission is requested instead.
        PermissionUtils.permission(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback((PermissionUtils.SingleCallback) (allGranted, granted, deniedForever, denied) -> {
                    // A denial, whether temporary or permanent, calls nothing back. The caller
                    // hears nothing and must not wait for an answer.
                    if (allGranted) {
                        callback.onGranted(granted);
                    }
                })
                .request();
    }

    public interface Callback {
        void onGranted(@NonNull List<String> permissions);
    }
}
