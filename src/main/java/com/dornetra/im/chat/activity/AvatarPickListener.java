/*
 * Takes the result of an image pick and, when the first picked item is an image with a compressed
 * path, hands that compressed file to GroupInfoActivity.startAvatarUpload. Every other outcome
 * shows a failed-update toast, logs the reason and stops without starting an upload.
 */
package com.dornetra.im.chat.activity;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dornetra.im.chat.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.ToastUtils;

public class AvatarPickListener implements OnResultCallbackListener<LocalMedia> {
    private final GroupInfoActivity activity;

    public AvatarPickListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty result list ends the flow here, before any loading dialog is shown.
        if (result == null || result.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.common_data_update_fail));
            AppLogger.getInstance().log("UpdateGroupAvatar", "更新头像失败，onResult方法中返回的result为空。。。");
            return;
        }
        // Only the first picked item is used; any further items are ignored.
        LocalMedia localMedia = result.get(0);
        // The mime type check is a substring test, so a value such as "image/jpeg" passes.
        if (localMedia == null || !localMedia.getMimeType().contains("image")) {
            ToastUtils.show(activity.getString(R.string.common_data_update_fail));
            if (localMedia == null) {
                AppLogger.getInstance().log("UpdateGroupAvatar", "更新头像失败，选择的数据为空。。。");
            } else {
                AppLogger.getInstance().log("UpdateGroupAvatar", "更新头像失败，选择的数据不是图片，mimeType=" + localMedia.getMimeType());
            }
            return;
        }
        String compressPath = localMedia.getCompressPath();
        if (TextUtils.isEmpty(compressPath)) {
            ToastUtils.show(activity.getString(R.string.common_data_update_fail));
            AppLogger.getInstance().log("UpdateGroupAvatar", "更新头像失败，获取到的压缩后的图片路径为：" + compressPath);
            return;
        }
        // The compressed copy is uploaded, not the original file.
        File file = new File(localMedia.getCompressPath());
        activity.startAvatarUpload(file);
    }

    /**
     * Cancelling does nothing, which leaves the screen unchanged because no dialog or upload has
     * started yet.
     */
    @Override
    public void onCancel() {
    }
}
