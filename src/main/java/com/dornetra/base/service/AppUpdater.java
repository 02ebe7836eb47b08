/*
 * Shows an update prompt built from the server's update result and, when the user confirms, opens
 * the download address in another app. The host activity must pass its onActivityResult calls to
 * the listener returned by getActivityResultListener. That listener exists only after a confirm,
 * and for a forced update it shows the prompt again when the user returns.
 */
package com.dornetra.base.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dornetra.base.http.api.AppUpdateApi;
import com.dornetra.base.view.custom.CustomRightBluePopup;

import fast.im.app.R;
import unnamed.Popups;

/**
 * Stand-in for the app-updater module: offers the newer version in a dialog, and on confirm opens
 * its download address; a forced update offers itself again when the user comes back.
 */
public class AppUpdater {
    /**
     * The request code the download screen is started with; the listener matches results against
     * it.
     */
    public static final int REQUEST_DOWNLOAD = 301;
    private final Activity activity;
    private ActivityResultListener resultListener;

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /** Offers the update; false when there is nothing to offer. */
    public boolean update(AppUpdateApi.UpdateResult result) {
        if (result == null || TextUtils.isEmpty(result.getDownloadUrl())) {
            return false;
        }
        // When the update is forced, cancel is hidden, and the builder below also turns off
        // cancelable, so the prompt can't be closed any other way.
        CustomRightBluePopup popup = new CustomRightBluePopup(activity, activity.getString(R.string.home_update_later),
                activity.getString(R.string.home_update_now), activity.getString(R.string.home_update_title, result.getVersionName()),
                result.getDescription(), true, !result.isForceUpdate());
        popup.setOnConfirmClickListener(() -> {
            resultListener = (requestCode, resultCode, data) -> {
                // resultCode is ignored, so any return from the download screen offers a forced
                // update again.
                if (requestCode == REQUEST_DOWNLOAD && result.isForceUpdate()) {
                    update(result);
                }
            };
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDownloadUrl())), REQUEST_DOWNLOAD);
        });
        new Popups.Builder(activity).cancelable(!result.isForceUpdate()).asCustom(popup).show();
        return true;
    }

    /** Hears the result of the download screen once it was opened, else null. */
    public ActivityResultListener getActivityResultListener() {
        return resultListener;
    }
}
