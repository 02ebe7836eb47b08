/*
 * Wraps PermissionUtils for RECORD_AUDIO. One single callback splits the answer into granted or
 * refused, so a Callback subclass need only handle the grant.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.dornetra.im.chat.R;

import java.util.ArrayList;
import java.util.List;

/** Asks for the microphone through the utility library's permission screen and reports the answer. */
public final class AudioPermission {
    private AudioPermission() {
    }

    /** Answers at once when the microphone is already allowed, otherwise after the user's choice. */
    public static void request(Callback callback) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback((PermissionUtils.SingleCallback) (allGranted, granted, deniedForever, denied) -> {
                    if (allGranted) {
                        callback.onGranted(granted);
                    } else {
                        // The refused list holds the permissions denied this time first, then
                        // those denied for good, so the caller sees both in one list.
                        List<String> refused = new ArrayList<>(denied);
                        refused.addAll(deniedForever);
                        callback.onDenied(refused, granted);
                    }
                })
                .request();
    }

    /** The answer; a refusal tells the user by default why recording is off. */
    public abstract static class Callback {
        public abstract void onGranted(@NonNull List<String> permissions);

        public void onDenied(@NonNull List<String> permissions, @NonNull List<String> grantedList) {
            // A subclass that overrides onDenied replaces this toast with its own handling.
            ToastUtils.showToast(R.string.audio_permission_needed);
        }
    }
}
