/*
 * Shows a chat file's name, size and icon, and drives one button that downloads the file through
 * Aria, stops or resumes the download, or opens the file once it is complete. initView reads the
 * intent extras and registers this activity with Aria. initFileInfo then uses the local file and
 * any stored download record to decide whether the file is finished, resumable or new. The fields
 * finished and taskId carry that state between the click handlers and the Aria callbacks forwarded
 * by the listener proxy. Each callback is ignored unless its task's key tag equals the MD5 hex of
 * fileName.
 */
package com.dornetra.im.chat.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import com.luck.picture.lib.utils.UiModeUtil;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityFileDetailBinding;
import com.dornetra.im.chat.pop.FileDetailActionPop;

import io.netty.util.internal.StringUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.PermissionHelper;
import unnamed.MsgUtils;
import unnamed.TextFitUtils;
import unnamed.Popups;
import unnamed.StorageUtils;
import unnamed.ToastUtils;
import unnamed.FileIconUtils;

/**
 * 用于查看其他类型文件
 */
public class CommonFileDetailActivity extends BaseActivity<ActivityFileDetailBinding> {

    /**
     * Title view in the shared header layout, looked up by id rather than through the binding.
     */
    private TextView headerTitle;
    private String fileName;
    private String filePath;
    private long fileSize;
    /**
     * True when the local file exists and matches a stored record of the expected size, or after a
     * completed-task callback; it switches the button from download to open.
     */
    private boolean finished;
    /**
     * Aria id of the current download task; -1 means no task, and it is reset to -1 on completion
     * and on failure.
     */
    private long taskId = -1;
    private boolean isCollect = false;
    /**
     * The extra keys "name", "path" and "size" must match those read in initView.
     */
    public static void start(Context context, String fileName, String filePath, long fileSize) {
        Intent intent = new Intent(context, CommonFileDetailActivity.class);
        intent.putExtra("name", fileName);
        intent.putExtra("path", filePath);
        intent.putExtra("size", fileSize);
        context.startActivity(intent);
    }
    /**
     * Also passes isCollect, which makes initView prefix the name with "collect_", giving a
     * different key tag and a different name for resolveLocalPath.
     */
    public static void startCollect(Context context, String fileName, String filePath, long fileSize, boolean isCollect) {
        Intent intent = new Intent(context, CommonFileDetailActivity.class);
        intent.putExtra("name", fileName);
        intent.putExtra("path", filePath);
        intent.putExtra("size", fileSize);
        intent.putExtra("isCollect", isCollect);
        context.startActivity(intent);
    }
    @Override
    public void onEvent() {
        // Header views sit in an included layout, so they are found by id from the root view.
        click(mBinding.getRoot().findViewById(R.id.header_left_back_iv), this::onBackClick);
        click(mBinding.getRoot().findViewById(R.id.header_right_icon_iv), this::onHeaderRightClick);
        click(mBinding.btDownload, this::onDownloadClick);
    }

    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onHeaderRightClick(View view) {
        showMoreActions();
    }

    private void onDownloadClick(View view) {
        performDownloadAction();
    }


    @Override
    public void initView() {
        fileName = getIntent().getStringExtra("name");
        filePath = getIntent().getStringExtra("path");
        // A missing size extra gives 0, which only matches a stored record whose size is also 0.
        fileSize = getIntent().getLongExtra("size", 0);
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        // For example "report.pdf" becomes "collect_report.pdf", which changes both the displayed
        // name and the MD5 key tag.
        if (isCollect) {
            fileName = "collect_" + fileName;
        }
        headerTitle = mBinding.getRoot().findViewById(R.id.header_title_tv);
        // Registration comes before initFileInfo and any download, so the activity receives task
        // callbacks from the start.
        Aria.download(this).register();
        initFileInfo();
    }

    private void initFileInfo() {
        String baseName = FileUtils.getFileNameNoExtension(fileName);
        String extension = FileUtils.getFileExtension(fileName);

        headerTitle.setText(baseName);
        // The plain base name shows at once, and the post defers fitting until the view has a
        // measured width.
        headerTitle.post(() -> setHeaderTitle(baseName, extension));

        mBinding.tvFileName.setText(fileName);
        mBinding.tvFileName.post(() -> setFileNameText(baseName, extension));

        mBinding.tvFileSize.setText(StringUtils.getString(R.string.chat_file_detail_tv_file_size,
                ConvertUtils.byte2FitMemorySize(fileSize, 2)));

        mBinding.tvFileExtension.setText(FileIconUtils.getExtensionText(fileName));
        mBinding.ivThumbFile.setBackgroundResource(FileIconUtils.getIconRes(fileName));

        String localFilePath = ChatHistoryManager.getInstance().resolveLocalPath(fileName, filePath);
        File targetFile = new File(localFilePath);

        // Stored records are found by the MD5 hex of fileName, the same tag that startDownload
        // gives new tasks.
        DownloadEntity downloadEntity = Aria.download(this).getFirstDownloadEntityByKeyTag(computeMd5(fileName));
        // For example, a file that is present with a record size of 500 against an expected 1000
        // is not finished, so the record goes to restoreDownloadState.
        finished = targetFile.exists()
                && downloadEntity != null
                && downloadEntity.getFileSize() == fileSize;

        // With no record, finished is false, so the button offers a fresh download; a finished
        // file shows open.
        if (finished || downloadEntity == null) {
            updateButtonState();
        } else {
            restoreDownloadState(downloadEntity);
        }
    }

    private void setHeaderTitle(String baseName, String extension) {
        // Fits the name into two lines while keeping the "." plus extension suffix visible.
        TextFitUtils.fitFileName(headerTitle, baseName, "." + extension, 2);
    }

    private void setFileNameText(String baseName, String extension) {
        TextFitUtils.fitFileName(mBinding.tvFileName, baseName, "." + extension, 2);
    }

    /**
     * One button opens a finished file; otherwise it starts, stops or resumes the download.
     */
    private void performDownloadAction() {
        if (finished) {
            openFile();
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // All work happens in onGranted, so nothing changes if permission is refused.
        PermissionHelper.request(new PermissionHelper.Callback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                // The first press creates the task, and later presses toggle it between stop and
                // resume.
                if (taskId == -1) {
                    // Keep 20 MB free on top of the file itself
                    long requiredSpace = fileSize + 20971520L;
                    // For example, a 1,048,576-byte file needs 1,048,576 + 20,971,520 = 22,020,096
                    // bytes free.
                    if (!StorageUtils.hasFreeSpace(requiredSpace)) {
                        ToastUtils.showToast(R.string.device_storage_too_low);
                        return;
                    }

                    // The task is keyed by the MD5 of fileName and writes to the same path that
                    // initFileInfo and openFile resolve, so later lookups find it.
                    taskId = Aria.download(this)
                            .load(MsgUtils.getDownloadUrl(filePath), computeMd5(fileName))
                            .setFilePath(ChatHistoryManager.getInstance().resolveLocalPath(fileName, filePath))
                            .create();
                } else {
                    // isDownloading counts states 3 to 6 as running.
                    if (isDownloading()) {
                        Aria.download(this).load(taskId).stop();
                    } else {
                        Aria.download(this).load(taskId).resume();
                    }
                }
            }
        });
    }

    private void openFile() {
        String localFilePath = ChatHistoryManager.getInstance().resolveLocalPath(fileName, filePath);
        File file = FileUtils.getFileByPath(localFilePath);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK and the URI grants let the chosen viewer app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);

        String authority = Utils.getApp().getPackageName() + ".fileprovider";
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; getUriForFile throws if the file lies outside that provider's
        // configured paths.
        intent.setData(FileProvider.getUriForFile(getApplicationContext(), authority, file));

        try {
            // If no installed app handles the file type, a toast is shown instead of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(StringUtils.getString(R.string.chat_file_detail_error_no_support_app));
        }
    }

    private void restoreDownloadState(DownloadEntity entity) {
        // Records in states -1, 0, 1, 3 and 7 are cancelled together with their files, which
        // leaves taskId at -1 so the button offers a fresh download. States 2, 4, 5 and 6 are
        // adopted and their progress is shown; any other state changes nothing.
        switch (entity.getState()) {
            case -1:
            case 0:
            case 3:
            case 7:
                // Drop the old task record and its file
                Aria.download(CommonFileDetailActivity.this).load(entity.getId()).cancel(true);
                break;
            case 1:
                entity.getFilePath();
                Aria.download(CommonFileDetailActivity.this).load(entity.getId()).cancel(true);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                // Continue showing the unfinished task
                taskId = entity.getId();
                int progress = entity.getPercent();
                long totalSize = entity.getFileSize();
                long currentSize = entity.getCurrentProgress();
                updateProgress(progress, currentSize, totalSize);
                break;
        }

        updateButtonState();
    }

    private void updateProgress(int progress, long currentSize, long totalSize) {

        mBinding.tvProgressSize.setText(ConvertUtils.byte2FitMemorySize(currentSize, 2));
        mBinding.tvProgressTotal.setText(ConvertUtils.byte2FitMemorySize(totalSize, 2));
        mBinding.pbDownloadProgress.setProgress(progress);

        // Outside states 3 to 6 the label is left to updateButtonState, for example "continue" for
        // a paused task.
        if (isDownloading()) {
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_downloading,  progress + "%"));
        }
    }

    private void updateButtonState() {
        // Checked in order: finished shows open, no task shows download, a running task shows
        // progress (label set by updateProgress), and anything else shows continue.
        if (finished) {
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.VISIBLE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_open));
        } else if (taskId == -1) {
            mBinding.areaTvProgress.setVisibility(View.GONE);
            mBinding.tvNotSupport.setVisibility(View.GONE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_download));
        } else if (isDownloading()) {
            mBinding.areaTvProgress.setVisibility(View.VISIBLE);
            mBinding.tvNotSupport.setVisibility(View.GONE);
        } else {
            mBinding.areaTvProgress.setVisibility(View.VISIBLE);
            mBinding.tvNotSupport.setVisibility(View.GONE);
            mBinding.tvDownloadProgress.setText(StringUtils.getString(R.string.chat_file_detail_bt_continue));
        }

        mBinding.btDownload.setEnabled(true);
    }

    private boolean isDownloading() {
        // With no task id there is nothing to ask Aria, so the result is false.
        AbsEntity entity = taskId != -1 ? Aria.download(this).load(taskId).getEntity() : null;

        if (entity == null) {
            return false;
        }

        return entity.getState() == 3
                || entity.getState() == 4
                || entity.getState() == 5
                || entity.getState() == 6;
    }

    private void showMoreActions() {
        // The menu's open action mirrors the download button: it opens a finished file, otherwise
        // it starts or toggles the download.
        FileDetailActionPop popupView = new FileDetailActionPop(this, true).setListener(new FileDetailActionPop.ActionListener() {
            @Override
            public void onOpen() {
                if (finished) {
                    openFile();
                } else {
                    startDownload();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        new Popups.Builder(this)
                .lightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasShadowBg(false)
                .darkTheme(UiModeUtil.isDarkMode(this))
                .setCustomView(popupView)
                .show();


    }

    private boolean isTaskMatch(DownloadTask task) {
        // Callbacks for other files' tasks also reach this activity and are filtered out by
        // comparing key tags.
        return task != null && task.getDownloadEntity().getKeyTag().equals(computeMd5(fileName));
    }

    /**
     * Hashes the key's bytes in the platform default charset and renders them as hex with netty's
     * StringUtil; returns null only if MD5 is unavailable.
     */
    private String computeMd5(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(key.getBytes());
            return StringUtil.toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleTaskRunning(DownloadTask task) {
        if (!isTaskMatch(task)) {
            return;
        }
        int progress = task.getPercent();
        long totalSize = task.getFileSize();
        long currentSize = task.getCurrentProgress();
        updateProgress(progress, currentSize, totalSize);
    }

    public void handleTaskPre(DownloadTask task) {
        if (!isTaskMatch(task)) {
            return;
        }
        // The button state is refreshed first, then the bar and size labels are zeroed for the new
        // run.
        updateButtonState();
        updateProgress(0, 0, 0);
    }

    public void handleTaskComplete(DownloadTask task) {
        if (!isTaskMatch(task)) {
            return;
        }

        // finished is set before updateButtonState so the button switches to open; clearing taskId
        // makes isDownloading report false.
        finished = true;
        taskId = -1;

        long totalSize = task.getFileSize();
        // Shows a full bar, for example 1000 of 1000 bytes at 100%.
        updateProgress(100, totalSize, totalSize);

        updateButtonState();
    }

    public void handleTaskFail(DownloadTask task) {
        if (!isTaskMatch(task)) {
            return;
        }
        // Clearing taskId makes the next press create a new task rather than resume the failed
        // one.
        taskId = -1;
        ToastUtils.showToast(StringUtils.getString(R.string.chat_file_detail_error_download_fail));
        updateButtonState();
    }

    public void handleTaskStopped(DownloadTask task) {
        if (!isTaskMatch(task)) {
            return;
        }
        // Only the button and visibility are refreshed; the progress numbers stay as last shown.
        updateButtonState();
    }
}
