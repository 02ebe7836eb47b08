// Stand-in for XXPermissions (com.hjq.permissions, not served): asks for runtime permissions through
// the activity and tells the callback which were granted and which denied ("never" once the system
// no longer shows the request).
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // The activity must be a ComponentActivity here, or the cast throws. XXPermissions itself
        // accepts any Activity.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permissions-" + UUID.randomUUID(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
                    for (String p : permissions) {
                        (result.getOrDefault(p, !missing.contains(p)) ? granted : denied).add(p);
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        boolean never = false;
                        for (String p : denied) {
                            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                        }
                        callback.onDenied(denied, never);
                    }
                });
        // Every permission goes through the runtime request. Special permissions such as
        // SYSTEM_ALERT_WINDOW, which XXPermissions sends to their settings page, therefore come
        // back denied here.
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
