/*
 * Lists files the user can pick and hands the chosen paths back to the calling screen as the
 * "pathList" string-list extra. Once permission is granted, initView either builds the list at
 * once or first asks ChatHistoryManager for this chat's files. populateList then runs an IO task:
 * it first shows a placeholder video folder at index 0, plus the chat-file folder if there are
 * chat files. It then queries MediaStore and swaps the finished video folder into index 0. Adapter
 * selection changes drive updateSendButton. The header popup leads to the system picker, whose
 * single result is size-checked in onFilePicked before returning. The task field is kept so
 * onDestroy can cancel a load still in flight.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.luck.picture.lib.utils.UiModeUtil;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.FileSelectorAdapter;
import com.dornetra.im.chat.databinding.ActivityFileSelectorBinding;
import com.dornetra.im.chat.pop.FileSelectorChangeDirPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.FileUriHelper;
import unnamed.PermissionHelper;
import unnamed.Popups;
import unnamed.ReceivedFile;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoThumbnailHelper;

/**
 * 文件选择器页面：
 * - 顶部提供切换入口，可打开系统文件选择器
 * - 列表展示聊天内文件与系统视频
 * - 底部显示“发送 (N)”按钮，N 为当前已选数量
 *
 * 关键约束：
 * - 使用 ActivityResult Launcher 打开文件
 * - 视频节点进入页面后异步加载
 */
public class FileSelectorActivity extends BaseActivity<ActivityFileSelectorBinding> {
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * AndroidX requires; results go to onFilePicked.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onFilePicked(result)
    );

    /**
     * Created in initAdapter; finishWithSelection and updateSendButton read its current selection.
     */
    public FileSelectorAdapter adapter;
    /**
     * Holds the list-building task from populateList so onDestroy can cancel it.
     */
    public ThreadUtils.Task task;
    /**
     * Its text and visibility are owned by updateSendButton.
     */
    public TextView sendButton;
    /**
     * Empty or absent means only system videos are listed and no chat-file query is made.
     */
    public String chatId;

    /**
     * 初始化视图与事件。
     *
     * 关键逻辑：
     * - 解析 chatId
     * - 初始化列表
     * - 权限授予后加载列表
     */
    @Override
    public void initView() {
        // step 1：解析 chatId（用于加载聊天内文件）
        chatId = getIntent().getStringExtra("chatId");
        // step 2：拿到顶部发送按钮
        sendButton = mBinding.getRoot().findViewById(R.id.header_bt_send);
        // step 3：初始化列表
        initAdapter();
        // step 4：更新标题
        TextView titleView = mBinding.getRoot().findViewById(R.id.tv_title);
        // The app name is formatted into the title string resource.
        String appWord = getString(R.string.app_name);
        String title = getString(R.string.chat_file_selector_title_in_chat, appWord);
        titleView.setText(title);
        // step 5：申请权限，权限授予后加载列表
        PermissionHelper.request(new PermissionHelper.Callback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                // step 5.1：没有 chatId 时只展示系统视频，否则先拉取聊天内文件
                if (TextUtils.isEmpty(chatId)) {
                    // A null argument makes populateList leave out the chat-file folder.
                    populateList(null);
                } else {
                    // This shows a loading dialog first; populateList hides it as its first step
                    // when the query calls back.
                    loadReceivedFiles();
                }
            }
        });
    }

    /**
     * 绑定事件。
     *
     * 关键逻辑：
     * - 返回按钮关闭页面
     * - 发送按钮回传选中列表
     * - 顶部选择器弹出切换菜单
     */
    @Override
    public void onEvent() {
        // Each of the three header controls is wired to one private handler.
        click(mBinding.getRoot().findViewById(R.id.header_bt_back), this::onBackClick);
        click(sendButton, this::onSendClick);
        click(mBinding.getRoot().findViewById(R.id.bt_selector), this::onSelectorClick);
    }

    /**
     * 顶部选择器点击：弹出切换菜单。
     */
    private void onSelectorClick(View v) {
        showChangeDirPopup();
    }

    /**
     * 返回按钮点击。
     *
     * @param v 点击的 View
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 发送按钮点击：封装已选文件路径并返回调用方。
     *
     * @param v 点击的 View
     */
    private void onSendClick(View v) {
        // 发送：汇总文件地址并返回调用方
        finishWithSelection();
    }

    /**
     * 加载聊天内文件并刷新列表。
     */
    public final void loadReceivedFiles() {
        // step 1：展示加载弹窗
        showLoadingDialog("");
        // step 2：查询当前会话内的文件
        ChatHistoryManager.getInstance().queryChatFiles(chatId, receivedFiles -> {
            // step 2.1：刷新列表（包含 empty 视频节点 + 聊天内 + 系统视频）
            populateList(receivedFiles);
        });
    }

    /**
     * 初始化列表适配器并监听选择变化。
     */
    public final void initAdapter() {
        // step 1：创建适配器并监听选择变化用于更新按钮数量
        adapter = new FileSelectorAdapter(() -> updateSendButton());
        // step 2：初始化 RecyclerView（关闭嵌套滚动）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list has a single vertical layout manager and nested scrolling turned off.
        mBinding.rv.setLayoutManager(layoutManager);
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setNestedScrollingEnabled(false);
    }

    /**
     * 接收文件选择结果并转换为文件路径。
     *
     * @param result 系统选择结果
     */
    private void onFilePicked(ActivityResult result) {
        // step 1：只处理 OK 结果
        if (result.getResultCode() != RESULT_OK) {
            // A cancelled or failed pick returns silently, with no toast.
            return;
        }
        // step 2：取到系统返回的 uri
        Intent intent = result.getData();
        // A null result intent is also ignored silently; only a missing Uri or an unresolvable
        // path shows the invalid-file toast.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                // step 2.1：选择器返回空，作为无效文件处理
                ToastUtils.showToast(R.string.chat_file_selector_error_invalid);
                return;
            }
            // step 3：将 uri 转为文件路径
            String path = FileUriHelper.getPath(this, uri);
            // FileUriHelper returning empty means the Uri could not be mapped to a local file.
            if (TextUtils.isEmpty(path)) {
                // step 3.1：转换失败，作为无效文件处理
                ToastUtils.showToast(R.string.chat_file_selector_error_invalid);
                return;
            }
            // step 4：大小校验（上限以 MB 计，读取失败时默认 200）
            String maxSizeStr = UserManager.getInstance().getMaxFileSize();
            // The limit is in megabytes; a null or non-numeric config value throws inside
            // parseLong, is caught, and leaves the default of 200.
            long maxFileSize = 200;
            try {
                maxFileSize = Long.parseLong(maxSizeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long fileSize = FileUtils.getLength(path);
            // MB are converted to bytes, for example a configured "50" gives 50 * 1024 * 1024 =
            // 52,428,800 bytes; any larger file is rejected with a toast.
            if (fileSize > maxFileSize * 1024 * 1024) {
                ToastUtils.showToast(R.string.ps_select_above_max_size);
                return;
            }
            // step 5：外部文件按单选处理，回传路径并结束页面
            ArrayList<String> list = new ArrayList<>();
            // An external pick always returns exactly one path.
            list.add(path);
            finishWithPaths(list);
        }
    }

    /**
     * 回传文件路径并结束页面。
     *
     * @param list 文件路径列表
     */
    public final void finishWithPaths(ArrayList<String> list) {
        // step 1：空列表不回传
        if (list.size() <= 0) {
            // With nothing to send the page stays open; the send button is already hidden in that
            // case.
            return;
        }
        // step 2：回传 Intent，交由上层处理
        Intent data = new Intent();
        // The caller reads the result from the "pathList" key with RESULT_OK.
        data.putStringArrayListExtra("pathList", list);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 汇总已选文件路径并返回调用方。
     */
    public final void finishWithSelection() {
        // The adapter is null only before initAdapter has run.
        if (adapter != null) {
            ArrayList<String> list = new ArrayList<>();
            // The fileHash field is where both node builders store the file's path, so this
            // collects paths, not display names.
            for (FileSelectorAdapter.FileNode fileNode : adapter.getSelectedFiles()) {
                // step 1：只返回 path
                list.add(fileNode.getFileHash());
            }
            finishWithPaths(list);
        }
    }

    /**
     * 统一更新发送按钮显示与数字。
     */
    @SuppressLint("SetTextI18n")
    public final void updateSendButton() {
        // step 1：实时读取已选数量，更新按钮文案（发送 (N)）
        int selectedCount = adapter.getSelectedFiles().size();
        // For example, 3 selected formats 3 into the send label and shows the button; 0 hides it.
        sendButton.setText(StringUtils.getString(R.string.chat_file_selector_send_num, selectedCount));
        // INVISIBLE rather than GONE keeps the button's space in the header.
        sendButton.setVisibility(selectedCount <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 刷新列表：先展示占位视频节点与聊天内文件，再异步加载系统视频。
     *
     * @param receivedFiles 聊天内文件列表（允许为 null）
     */
    public final void populateList(ArrayList<ReceivedFile> receivedFiles) {
        // This closes any dialog left open by loadReceivedFiles; if the page is already finishing,
        // no new work starts.
        hideDialog();
        if (isFinishing()) {
            return;
        }
        // step 1：显示 loading
        showLoadingDialog("");
        // step 2：在 IO 线程构建列表（查询媒体库可能耗时，不能阻塞主线程）
        task = new ThreadUtils.SimpleTask<FileSelectorAdapter.FolderNode>() {
            // Runs on the main thread with the finished video folder.
            @Override
            public void onSuccess(FileSelectorAdapter.FolderNode result) {
                // step 2.3：视频加载完成后刷新“视频文件”节点
                adapter.getData().set(0, result);
                // Index 0 is the placeholder video folder that doInBackground posted through
                // setList; only that row is redrawn.
                adapter.notifyItemChanged(0);
                // step 2.4：任务完成隐藏弹窗
                hideDialog();
            }

            @Override
            public FileSelectorAdapter.FolderNode doInBackground() {
                // step 2.1：聊天内文件先展示，保证页面尽快可用
                List<BaseNode> list = new ArrayList<>();
                // step 2.1.1：先插入 empty 的视频节点，后续异步加载完成再刷新
                list.add(createEmptyVideoNode());
                // Without chat files, the posted list holds only the placeholder.
                if (receivedFiles != null) {
                    // step 2.1.2：插入接收文件节点
                    list.add(buildReceivedNode(receivedFiles));
                }
                // The adapter is only touched on the main thread. The dialog is hidden here so the
                // chat files can be used while the slower video query continues.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(list);
                        // step 2.2：刷新列表并隐藏弹窗
                        hideDialog();
                    }
                });
                // step 2.2：加载系统视频（以 title 排序）
                FileSelectorAdapter.FolderNode videoNode = buildVideoNode();
                // The value returned here is what onSuccess swaps into index 0.
                return videoNode;
            }

            // On cancel or failure only the dialog is closed, so the placeholder keeps its loading
            // title.
            @Override
            public void onCancel() {
                super.onCancel();
                hideDialog();
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                hideDialog();
            }
        };
        // The task runs on ThreadUtils' IO pool.
        ThreadUtils.executeByIo(task);
    }

    /**
     * 构建聊天内文件节点。
     *
     * @param receivedFiles 聊天内文件列表
     * @return 聊天内文件节点
     */
    public final FileSelectorAdapter.FolderNode buildReceivedNode(ArrayList<ReceivedFile> receivedFiles) {
        // step 1：创建“聊天内文件”一级节点
        FileSelectorAdapter.FolderNode receivedNode = new FileSelectorAdapter.FolderNode();
        // The chat-file folder has a fixed title and one child per ReceivedFile, in the order
        // given.
        receivedNode.setTitle(StringUtils.getString(R.string.chat_file_selector_type_received));
        // step 2：将文件数据转换为列表项
        List<BaseNode> receivedChildren = new ArrayList<>();
        for (ReceivedFile entity : receivedFiles) {
            FileSelectorAdapter.FileNode fileNode = new FileSelectorAdapter.FileNode();
            // true marks chat files and false marks system videos, as set in queryVideos.
            fileNode.setFileType(true);
            // filePath holds the display name, taken from the entity's file name.
            fileNode.setFilePath(FileUtils.getFileName(entity.getFileName()));
            // fileHash holds the real path, which finishWithSelection returns.
            fileNode.setFileHash(entity.getFilePath());
            fileNode.setFileSize(entity.getFileSize());
            fileNode.setRemark(entity.getRemark());
            receivedChildren.add(fileNode);
        }
        receivedNode.setChildNode(receivedChildren);
        return receivedNode;
    }

    /**
     * 构建系统视频节点。
     *
     * @return 视频节点
     */
    public final FileSelectorAdapter.FolderNode buildVideoNode() {
        // step 1：读取系统视频并构建视频节点
        List<BaseNode> videos = queryVideos();
        FileSelectorAdapter.FolderNode videoNode = new FileSelectorAdapter.FolderNode();
        // The video count fills the title's format argument, for example 12 videos gives the title
        // with 12.
        videoNode.setTitle(StringUtils.getString(R.string.chat_file_selector_type_video, videos.size()));
        videoNode.setChildNode(videos);
        return videoNode;
    }

    /**
     * 创建空视频节点，作为占位与后续刷新锚点。
     *
     * @return 初始视频节点
     */
    public final FileSelectorAdapter.FolderNode createEmptyVideoNode() {
        // step 1：配置视频分组标题（加载中）
        List<BaseNode> children = new ArrayList<>();
        FileSelectorAdapter.FolderNode videoNode = new FileSelectorAdapter.FolderNode();
        // The same format resource is filled with the loading text instead of a count until
        // buildVideoNode replaces this node.
        videoNode.setTitle(StringUtils.getString(R.string.chat_file_selector_type_video, StringUtils.getString(R.string.http_loading)));
        videoNode.setChildNode(children);
        return videoNode;
    }
    /**
     * 通过 MediaStore 查询系统视频（按标题排序）。
     *
     * @return 视频节点列表
     */
    public final List<BaseNode> queryVideos() {
        // step 1：准备容器与 ContentResolver
        List<BaseNode> list = new ArrayList<>();
        // The resolver comes from ChatHistoryManager's context, not from this activity.
        ContentResolver contentResolver = ChatHistoryManager.getInstance().getContext().getContentResolver();
        Cursor cursor = null;
        try {
            // step 2：按标题排序查询系统视频
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
            // step 2.1：遍历游标并构建视频节点
            while (cursor.moveToNext()) {
                // The DATA column gives the file path; rows whose file no longer exists on disk
                // are skipped.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (!FileUtils.isFile(path)) {
                    continue;
                }
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                FileSelectorAdapter.FileNode fileNode = new FileSelectorAdapter.FileNode();
                fileNode.setFileType(false);
                fileNode.setFilePath(displayName);
                fileNode.setFileHash(path);
                fileNode.setFileSize(size);
                // Any exception in the loop, including a null cursor from the query, jumps to the
                // catch. The nodes collected before it are still returned.
                fileNode.setThumbUrl(VideoThumbnailHelper.getThumbnailFile(getApplicationContext(), FileUtils.getFileByPath(path), 10).getAbsolutePath());
                list.add(fileNode);
            }
        } catch (Exception e) {
            // step 3：查询异常仅打印，返回已收集的结果
            e.printStackTrace();
        } finally {
            // step 4：关闭游标释放资源
            if (cursor != null) {
                // The cursor is closed on both the normal and the exception path.
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 弹出切换菜单。
     *
     * 关键逻辑：
     * - popup 仅负责展示与事件分发
     * - 选择外部文件时打开系统选择器
     */
    public final void showChangeDirPopup() {
        // Only the external-files choice does anything here; the chat-files choice has an empty
        // handler.
        FileSelectorChangeDirPopup pop = new FileSelectorChangeDirPopup(this);
        pop.setOnSelectListener(new FileSelectorChangeDirPopup.OnSelectListener() {
            @Override
            public void onChatFilesSelected() {
            }

            @Override
            public void onExternalFilesSelected() {
                // 选择外部文件：打开系统文件选择器
                openFile();
            }
        });
        // The popup is anchored to the header's attach view, and its status-bar and theme flags
        // follow the current dark mode.
        new Popups.Builder(this)
                .lightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasShadowBg(false)
                .darkTheme(UiModeUtil.isDarkMode(this))
                .atView(mBinding.areaHeader.attach)
                .asCustom(pop)
                .show();
    }

    /**
     * 打开系统文件选择器（单选、仅本地文件）。
     *
     * 完成后回调在 {@link #onFilePicked(ActivityResult)}
     */
    public final void openFile() {
        // The picker opens only from the permission-granted callback.
        PermissionHelper.request(new PermissionHelper.Callback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                Intent.createChooser(intent, Intent.ACTION_SEND);
                // The plain intent is launched, and its result arrives in onFilePicked.
                filePickerLauncher.launch(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the task keeps its callbacks from touching the adapter or dialogs after the
        // page is gone.
        super.onDestroy();
        // step 1：取消加载视频任务，避免页面销毁后继续回调
        ThreadUtils.cancel(this.task);
        task = null;
    }
}
