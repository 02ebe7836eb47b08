/*
 * Shows a file message. The constructor finds the header views plus the name, size, status,
 * thumbnail, upload mask and progress views, and registers a FileViewType once per view type.
 * bindFile sets the name, icon and extension label, then after layout fits the name and may store
 * a shortened name on the MsgBean. setFileSize, setDownloadStatus and showUploadProgress each
 * toggle their own views independently. Every view they touch is null-checked, so a layout lacking
 * one of them simply skips it.
 */
package com.dornetra.im.chat.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import unnamed.FileIconUtils;
import unnamed.FileViewType;
import unnamed.TextFitUtils;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 文件
 */
public class MessageFileHolder extends BaseMessageHolder {

    // 文件名
    public TextView fileNameView;
    // 文件大小
    public TextView fileSizeView;
    // 文件下载状态
    public TextView fileStatusView;
    // 缩略图
    public View thumbIconView;
    // 缩略图遮罩
    public View maskThumbView;
    // 缩略图区域
    public View thumbArea;
    // 上传状态
    public View uploadStatusView;
    // 上传进度
    public TextView uploadPercentView;
    // 长按区域
    public View longClickArea;
    // 扩展文本
    public TextView extensionView;

    public MessageFileHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        thumbIconView = itemView.findViewById(R.id.iv_thumb_file);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        extensionView = itemView.findViewById(R.id.tv_file_extension);
        fileNameView = itemView.findViewById(R.id.tv_file_name);
        fileSizeView = itemView.findViewById(R.id.tv_file_size);
        fileStatusView = itemView.findViewById(R.id.tv_file_status);

        thumbArea = itemView.findViewById(R.id.area_thumb);
        maskThumbView = itemView.findViewById(R.id.mask_thumb);
        uploadStatusView = itemView.findViewById(R.id.iv_file_upload_status);
        uploadPercentView = itemView.findViewById(R.id.tv_file_upload_percent);

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new FileViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // The same area gets both a long-click and a click listener.
        bindLongClick(longClickArea, position);
        bindClickListener(longClickArea, position);
    }

    public void bindFile(MsgBean msgBean, String name) {
        if (fileNameView != null) {
            fileNameView.setText(name);
            // post queues the fitting on the UI thread after the text is set. By the time it runs,
            // the view can have a measured width to fit the name against.
            fileNameView.post(() -> splitFileName(name, msgBean));
        }
        if (thumbIconView != null) {
            thumbIconView.setBackgroundResource(FileIconUtils.getIconRes(name));
        }
        if (extensionView != null) {
            extensionView.setText(FileIconUtils.getExtensionText(name));
        }
    }

    private void splitFileName(String name, MsgBean msgBean) {
        // The name is split into its base and its dotted extension, e.g. "report.final.pdf" gives
        // "report.final" and ".pdf", so the extension is kept apart from the part that gets
        // fitted.
        Pair<Boolean, String> booleanSplitFileNamePair = TextFitUtils.fitFileName(fileNameView, FileUtils.getFileNameNoExtension(name), "." + FileUtils.getFileExtension(name), 2);
        // The fitted name is stored only when the first pair value is true. A null msgBean just
        // skips the storing.
        if (msgBean != null && booleanSplitFileNamePair.first) {
            msgBean.setFileSimpleName(booleanSplitFileNamePair.second);
        }
    }

    public void setFileSize(long size) {
        if (fileSizeView != null) {
            // The byte count is scaled to a fitting memory unit with a precision of two decimal
            // places.
            fileSizeView.setText(ConvertUtils.byte2FitMemorySize(size, 2));
        }
    }

    public void setDownloadStatus(boolean status) {
        if (fileStatusView != null) {
            // Status and size are mutually exclusive: true shows the status text and hides the
            // size, false does the reverse.
            fileStatusView.setVisibility(status ? VISIBLE : GONE);
        }
        if (fileSizeView != null) {
            fileSizeView.setVisibility(status ? GONE : VISIBLE);
        }
    }

    public void showUploadProgress(boolean isUploading, boolean isStop, String progress) {
        if ((actionListener != null)) {
            // The listener is told of the upload state with the current adapter position before
            // any view is updated.
            actionListener.onAction(getBindingAdapterPosition(), -1, 3, isUploading, null);
        }
        // Not uploading hides the mask, status icon and percent. Uploading and stopped shows the
        // mask and status icon. Uploading and running shows the mask and percent.
        if (maskThumbView != null) {
            maskThumbView.setVisibility(isUploading ? VISIBLE : GONE);
        }
        if (uploadStatusView != null) {
            uploadStatusView.setVisibility(isUploading ? (isStop ? VISIBLE : GONE) : GONE);
        }
        if (uploadPercentView != null) {
            uploadPercentView.setVisibility(isUploading ? (isStop ? GONE : VISIBLE) : GONE);
            // The progress text is written even while the percent view is hidden, so it is already
            // current when the view is next shown.
            uploadPercentView.setText(progress);
        }
    }
}
