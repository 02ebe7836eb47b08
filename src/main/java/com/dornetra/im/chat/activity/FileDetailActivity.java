/*
 * Shows one file message from a chat and lets the user download, open or forward it; the message
 * is found in the chat history by chat id and message fingerprint. bindFileInfo fills the views
 * and reconciles any local copy with an Aria task keyed by the fingerprint. Clicks then either
 * open the local copy or create, stop or resume that task. Aria callbacks arrive through the
 * listener proxy and are filtered by isSameTask. They update two shared fields, localFileExists
 * and downloadId, which updateButtonState and updateProgress read. A finished file goes through
 * decryptAndSaveFile, which records its path on the message and in the history, decrypting it
 * first when needed.
 */
package com.dornetra.im.chat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.UiModeUtil;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityFileDetailBinding;
import com.dornetra.im.chat.pop.FileDetailActionPop;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.FileCryptoUtils;
import unnamed.FileIconUtils;
import unnamed.LogUtils;
import unnamed.MsgUtils;
import unnamed.PermissionHelper;
import unnamed.Popups;
import unnamed.StorageUtils;
import unnamed.TextFitUtils;
import unnamed.ToastUtils;

/**
 * 文件详情
 */
public class FileDetailActivity extends BaseActivity<ActivityFileDetailBinding> {
    public boolean isGroup;
    public String chatId;
    public String msgFp;
    public MsgBean msg;
    /**
     * File name in first and size in bytes in second; the size feeds the size label and the
     * free-space check before a download.
     */
    public Pair<String, Long> fileInfo;
    /**
     * Id of the Aria task this screen tracks, or -1 when none; a click creates a new task only
     * while it is -1, and completion or failure set it back to -1.
     */
    public long downloadId = -1;
    /**
     * True once a usable local copy is known; while set, the button opens the file instead of
     * downloading.
     */
    public boolean localFileExists;
    public TextView headerTitleView;

    @Override
    public void initView() {
        // 获取参数
        chatId = getIntent().getStringExtra("chatId");
        msgFp = getIntent().getStringExtra("msgFp");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        headerTitleView = mBinding.getRoot().findViewById(R.id.header_title_tv);
        // If either extra is missing the message cannot be looked up, so the screen closes before
        // any view is bound.
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(msgFp)) {
            ToastUtils.showToast(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }
        msg = ChatHistoryManager.getInstance().getMessage(chatId, msgFp);
        if (msg == null) {
            ToastUtils.showToast(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }
        bindFileInfo();
        // Reached only after the message was found; the early returns above skip registration when
        // the screen closes.
        Aria.download(this).register();
    }

    @Override
    public void onEvent() {
        // 返回
        click(mBinding.getRoot().findViewById(R.id.header_left_back_iv), this::onBackClick);
        // 更多
        click(mBinding.getRoot().findViewById(R.id.header_right_icon_iv), this::onRightIconClick);
        // 下载
        click(mBinding.btDownload, this::onDownloadClick);
    }

    private void onBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onRightIconClick(View v) {
        showActionPop();
    }

    /**
     * 绑定文件信息
     */
    public final void bindFileInfo() {
        // 文件信息
        fileInfo = MsgUtils.getFileInfo(msg);
        String resolvedName = FileUtils.getFileNameNoExtension(fileInfo.first);
        String resolvedExtension = FileUtils.getFileExtension(fileInfo.first);
        // 文件名
        headerTitleView.setText(fileInfo.first);
        // Deferred with post so fitting runs after the full name has been set; it gets the base
        // name and the extension with a leading dot, so for report.pdf it gets report and .pdf.
        headerTitleView.post(() -> applyTitleEllipsis(resolvedName, resolvedExtension));
        // 文件名称
        mBinding.tvFileName.setText(fileInfo.first);
        mBinding.tvFileName.post(() -> applyNameEllipsis(resolvedName, resolvedExtension));
        // 文件大小
        mBinding.tvFileSize.setText(StringUtils.getString(R.string.chat_file_detail_tv_file_size,
                ConvertUtils.byte2FitMemorySize(fileInfo.second, 2)));
        // 文件扩展名
        mBinding.tvFileExtension.setText(FileIconUtils.getExtensionText(fileInfo.first));
        // 文件icon
        mBinding.ivThumbFile.setBackgroundResource(FileIconUtils.getIconRes(fileInfo.first));
        // 本地是否存在文件
        localFileExists = !TextUtils.isEmpty(msg.getLocalFilePath())
                && FileUtils.isFileExists(msg.getLocalFilePath());
        // 查找已有的下载任务
        DownloadEntity first = Aria.download(this).getFirstDownloadEntityByKeyTag(msg.getFp());
        if (localFileExists) {
            // 本地有缓存，取消下载任务
            if (first != null) {
                // A local copy makes the old task redundant, so it is cancelled and the button
                // goes straight to Open.
                Aria.download(this).load(first.getId()).cancel();
            }
        } else if (first != null) {
            // restoreDownloadState calls updateButtonState itself, so returning here avoids a
            // second update.
            restoreDownloadState(first);
            return;
        }
        // 更新按钮状态
        updateButtonState();
    }

    /**
     * 应用文件名省略样式
     */
    private void applyTitleEllipsis(String resolvedName, String resolvedExtension) {
        TextFitUtils.fitFileName(headerTitleView, resolvedName, "." + resolvedExtension, 2);
    }

    /**
     * 应用名称省略样式
     */
    private void applyNameEllipsis(String resolvedName, String resolvedExtension) {
        TextFitUtils.fitFileName(mBinding.tvFileName, resolvedName, "." + resolvedExtension, 2);
    }

    /**
     * Rebuilds screen state from a task found at startup, by its Aria state code: -1, 0, 3 and 7
     * cancel it with cancel(true); 1 reuses the task's file if it still exists and otherwise
     * cancels it; 2, 4, 5 and 6 adopt the task id and show its saved progress. Any other code
     * changes nothing before the button refresh.
     */
    public final void restoreDownloadState(DownloadEntity entity) {
        String filePath;
        switch (entity.getState()) {
            case -1:
            case 0:
            case 3:
            case 7:
                Aria.download(this).load(entity.getId()).cancel(true);
                break;
            case 1:
                filePath = entity.getFilePath();
                // The entity may name a file that no longer exists, so the task is trusted only
                // when the file is really there.
                if (TextUtils.isEmpty(filePath) || !FileUtils.isFileExists(filePath)) {
                    Aria.download(this).load(entity.getId()).cancel(true);
                } else {
                    localFileExists = true;
                    // Treats the existing file like a freshly finished download, decrypting it if
                    // needed and saving its path.
                    decryptAndSaveFile(entity.getFilePath());
                }

                break;
            case 2:
            case 4:
            case 5:
            case 6:
                // Keeping the id lets the next button press stop or resume this task instead of
                // creating another one.
                downloadId = entity.getId();
                int percent = entity.getPercent();
                long fileSize = entity.getFileSize();
                updateProgress(percent, entity.getCurrentProgress(), fileSize);
        }
        updateButtonState();
    }

    private void onDownloadClick(View v) {
        // 按钮点击
        onDownloadButtonClick();
    }

    /**
     * 按钮点击事件
     */
    public final void onDownloadButtonClick() {
        // The choice depends only on localFileExists, which bindFileInfo, restoreDownloadState and
        // onDownloadComplete set.
        if (localFileExists) {
            openFile();
        } else {
            handleDownloadClick();
        }
    }

    /**
     * 文件下载点击事件
     */
    public final void handleDownloadClick() {
        PermissionHelper.request(new PermissionHelper.Callback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                // No tracked task yet, so a new one is created, keyed by the message fingerprint
                // so that callbacks and bindFileInfo can find it.
                if (downloadId == -1) {
                    // Requires the file size plus 20 MiB (20,971,520 bytes) of headroom; a 5 MiB
                    // file needs 25 MiB free, otherwise only a toast is shown and downloadId stays
                    // -1.
                    if (StorageUtils.hasFreeSpace(fileInfo.second + 20 * 1024 * 1024)) {
                        downloadId = Aria.download(this)
                                .load(MsgUtils.getDownloadUrl(msg.getFilePath()), msg.getFp())
                                .setFilePath(ChatHistoryManager.getInstance().getDownloadPath(chatId, msg))
                                .create();
                    } else {
                        ToastUtils.showToast(R.string.device_storage_too_low);
                    }
                } else {
                    // With a tracked task, a state of 3, 4, 5 or 6 (see isDownloadEnded) sends
                    // stop; any other state sends resume.
                    if (isDownloadEnded()) {
                        Aria.download(this).load(downloadId).stop();
                    } else {
                        Aria.download(this).load(downloadId).resume();
                    }
                }
            }
        });
    }

    /**
     * 更新下载按钮状态
     */
    public final void updateButtonState() {
        // Three layouts: a local file hides progress and shows Open; no task hides progress and
        // shows Download; a tracked task shows progress, with Continue text unless its state is 3,
        // 4, 5 or 6, where the text is left to updateProgress.
        if (localFileExists) {
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.VISIBLE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_open));
        } else {
            if (downloadId == -1) {
                mBinding.areaTvProgress.setVisibility(View.GONE);
                mBinding.tvNotSupport.setVisibility(View.GONE);
                mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_download));
            } else {
                if (isDownloadEnded()) {
                    mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                    mBinding.tvNotSupport.setVisibility(View.GONE);
                } else {
                    mBinding.areaTvProgress.setVisibility(View.VISIBLE);
                    mBinding.tvNotSupport.setVisibility(View.GONE);
                    mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_continue));
                }
            }
        }
        // Reached from every branch, so each call leaves the button clickable.
        mBinding.btDownload.setEnabled(true);
    }

    /**
     * 解密并保存文件路径
     */
    public final void decryptAndSaveFile(String filePath) {
        // Set before the background task starts because doInBackground reads the path back from
        // msg.
        msg.setLocalFilePath(filePath);
        // 判断是否加密
        if (FileCryptoUtils.isEncrypted(filePath)) {
            // 异步解密，解密文件
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<String>() {
                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    // On failure the message keeps the encrypted path in memory and the history is
                    // not updated; the error is only logged.
                    LogUtils.log("EncryptFile", String.format("文件解密失败，调用类：%s,失败原因：%s", FileDetailActivity.class.getSimpleName(), t.toString()));
                }

                @Override
                public String doInBackground() throws IOException {
                    return FileCryptoUtils.decrypt(msg.getLocalFilePath());
                }

                @Override
                public void onSuccess(String resultS) {
                    msg.setLocalFilePath(resultS);
                    // 更新消息列表
                    ChatHistoryManager.getInstance().updateLocalFilePath(chatId, msg.getFp(), resultS);
                }
            });
        } else {
            // 更新消息列表
            ChatHistoryManager.getInstance().updateLocalFilePath(chatId, msg.getFp(), filePath);
        }
    }

    // region 下载回调
    public void onDownloadPre(DownloadTask task) {
        // Each callback ignores tasks whose key tag is not this message's fingerprint.
        if (!isSameTask(task)) {
            return;
        }
        // 更新按钮状态
        updateButtonState();
        // 清空进度条
        updateProgress(0, 0, 0);
    }

    public void onDownloadStopped(DownloadTask task) {
        if (!isSameTask(task)) {
            return;
        }
        // 更新按钮状态
        updateButtonState();
    }

    public void onDownloadComplete(DownloadTask task) {
        if (!isSameTask(task)) {
            return;
        }
        // Set before decryptAndSaveFile and updateButtonState, so the button switches to Open and
        // the task is no longer tracked.
        localFileExists = true;
        downloadId = -1;
        // 保存文件路径
        decryptAndSaveFile(task.getDownloadEntity().getFilePath());
        // 更新进度条
        long fileSize = task.getFileSize();
        // Shows the bar full, with both labels set to the task's size.
        updateProgress(100, fileSize, fileSize);
        // 更新按钮状态
        updateButtonState();
    }

    public void onDownloadFail(DownloadTask task) {
        if (!isSameTask(task)) {
            return;
        }
        // Clearing the id lets the next click create a fresh task instead of resuming the failed
        // one.
        downloadId = -1;
        ToastUtils.showToast(StringUtils.getString(R.string.chat_file_detail_error_download_fail));
        updateButtonState();
    }

    public void onDownloadRunning(DownloadTask task) {
        if (!isSameTask(task)) {
            return;
        }
        int percent = task.getPercent();
        long currentProgress = task.getCurrentProgress();
        long fileSize = task.getFileSize();
        updateProgress(percent, currentProgress, fileSize);
    }
    // endregion 下载回调

    public final void openFile() {
        // Uses a content URI from FileProvider, so the receiving app gets read and write grants
        // rather than a raw file path.
        File file = FileUtils.getFileByPath(msg.getLocalFilePath());
        // 配置intent
        Intent intent = new Intent();
        // 设置flag
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置action
        intent.setAction(Intent.ACTION_VIEW);
        // Must match a FileProvider declared under this authority; getUriForFile rejects a file
        // outside that provider's configured paths.
        String authority = Utils.getApp().getPackageName() + ".fileprovider";
        // 设置uri数据
        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), authority, file);
        intent.setData(uri);
        try {
            //打开文件
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles ACTION_VIEW for this URI, so the user gets a toast instead
            // of the screen crashing.
            ToastUtils.showToast(StringUtils.getString(R.string.chat_file_detail_error_no_support_app));
        }
    }

    /**
     * Shared by restore, start, running and complete; percent drives the bar, and byte counts are
     * formatted with two decimals, so 1,572,864 of 10,485,760 bytes show as about 1.50 MB of 10.00
     * MB.
     */
    public final void updateProgress(int percent, long progress, long fileSize) {
        // 当前进度
        mBinding.tvProgressSize.setText(ConvertUtils.byte2FitMemorySize(progress, 2));
        // 总进度
        mBinding.tvProgressTotal.setText(ConvertUtils.byte2FitMemorySize(fileSize, 2));
        // 更新进度条
        mBinding.pbDownloadProgress.setProgress(percent);
        // 更新按钮文字
        if (isDownloadEnded()) {
            mBinding.tvDownloadProgress.setText(StringUtils.getString(
                    R.string.chat_file_detail_bt_downloading, percent + "%"));
        }
    }

    public final boolean isDownloadEnded() {
        // No tracked id, or no entity for it, gives false, so the -1 case never reaches the state
        // check.
        AbsEntity absEntity = downloadId != -1 ? Aria.download(this).load(downloadId).getEntity() : null;
        return absEntity != null &&
                (absEntity.getState() == 3 ||
                        absEntity.getState() == 4 ||
                        absEntity.getState() == 5
                        || absEntity.getState() == 6);
    }

    public final void openContactsSelect() {
        // 打开通讯录选择界面
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        // Forward target selection receives the chat id, the message fingerprint and whether the
        // chat is a group.
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msg.getFp());
        intent.putExtra("isGroupMsg", isGroup);
        startActivity(intent);
    }

    /**
     * 更多操作
     */
    public final void showActionPop() {
        FileDetailActionPop moreActionPop = new FileDetailActionPop(this)
                .setOnActionListener(new FileDetailActionPop.OnActionListener() {
                    @Override
                    public void onOpen() {
                        // Reuses the download button logic, so Open downloads first when no local
                        // copy exists.
                        onDownloadButtonClick();
                    }

                    @Override
                    public void onForward() {
                        openContactsSelect();
                    }
                });
        new Popups.Builder(this)
                .lightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasShadowBg(false)
                .darkTheme(UiModeUtil.isDarkMode(this))
                .asCustom(moreActionPop)
                .show();
    }

    /**
     * 是否为当前消息的下载任务
     */
    public final boolean isSameTask(DownloadTask task) {
        if (task == null) {
            return false;
        }
        // Matched against the message fingerprint, the same tag used when the task was created.
        return task.getDownloadEntity().getKeyTag().equals(msg.getFp());
    }
}
