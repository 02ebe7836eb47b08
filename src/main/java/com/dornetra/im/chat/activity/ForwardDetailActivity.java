/*
 * Shows the messages inside a merge-forwarded message as a read-only chat list. Intent extras give
 * the chat, the outer message fp, an optional inner fp and the nesting depth. loadMergeMessage
 * fetches the MergeForwardMessage on a cached thread, and every outcome goes through
 * onMessageLoadDone: the page either fills the adapter or shows a toast and closes. Clicks are
 * routed by message type to media preview, voice playback, the file detail page, or another
 * instance of this page one level deeper. A nested page keeps the outer msgFp and passes the
 * clicked message's fp as curMsgFp.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.audio.VoicePlayer;
import com.dornetra.base.view.custom.RecycleViewDivider;
import com.dornetra.base.view.web.ChatLinkActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ForwardDetailAdapter;
import com.dornetra.im.chat.databinding.ActivityForwardDetailBinding;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.imsdk.netty.model.MergeForwardMessage;
import com.dornetra.imsdk.netty.model.MsgBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.ChatHistoryManager;
import unnamed.MediaPreviewItem;
import unnamed.MediaPreviewNavigator;
import unnamed.ToastUtils;
import unnamed.VoicePlayListener;
import unnamed.VoiceSourceHelper;

/**
 * 合并转发详情页面：
 * - 主要作用：根据 chatId/msgFp 拉取合并转发消息，并展示静态聊天记录列表
 *
 * 关键约束：
 * - 消息 UI 由 {@link com.dornetra.im.chat.adapter.ForwardDetailAdapter} 展示
 */
public class ForwardDetailActivity extends BaseActivity<ActivityForwardDetailBinding> {
    /**
     * 会话 id。
     */
    public String chatId;
    /**
     * msgFp is the outer merge-forward message; curMsgFp picks the forward to load and defaults to
     * msgFp.
     */
    public String msgFp;
    public String curMsgFp;
    /**
     * Passed to the adapter and on to nested and file-detail pages.
     */
    public boolean isGroup;
    /**
     * 最大支持的嵌套层数。
     */
    public final int maxLayers = ChatHistoryManager.getInstance().getConfig().getMaxForwardLayers();
    /**
     * Nesting depth of this page; the top page is 1 and each nested open adds 1.
     */
    public int layers;
    /**
     * Stays null until a load succeeds; showMergeMessage closes the page if it is still null.
     */
    public MergeForwardMessage mergeMessage;
    /**
     * Its rows come from mergeMessage's message list, so click positions index that same list.
     */
    public ForwardDetailAdapter adapter;

    /**
     * 初始化视图与事件。
     */
    @Override
    public void initView() {
        // step 1：读取并解析页面参数（chatId/msgFp）
        chatId = getIntent().getStringExtra("chatId");
        msgFp = getIntent().getStringExtra("msgFp");
        curMsgFp = getIntent().getStringExtra("curMsgFp");
        // step 1.1：群标识
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // A missing extra means the top level.
        layers = getIntent().getIntExtra("layers", 1);
        if (TextUtils.isEmpty(curMsgFp)) {
            // Pages opened by startDetail or startDetailWithLayers carry no curMsgFp, so they load
            // the outer forward itself.
            curMsgFp = msgFp;
        }
        // step 2：参数不完整时，直接提示并退出，避免进入无效页面
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(msgFp)) {
            // Without both ids no query can be made, so the page closes before any list or load is
            // set up.
            ToastUtils.showToast(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }
        // step 3：取消 item 动画
        disableItemAnimator();
        // step 4：标题样式：去掉粗体并设置字号（仅影响标题）
        applyTitleStyle();
        // step 5：初始化列表并加载合并转发数据
        initAdapter();
        // The load starts after initAdapter because its result is handed straight to the adapter.
        loadMergeMessage();
    }

    /**
     * 绑定页面事件（仅列表交互）。
     */
    @Override
    public void onEvent() {
        // The adapter is null if initView closed the page early.
        if (adapter == null) {
            return;
        }
        // Positions from the adapter index mergeMessage's message list.
        adapter.setMessageListener(new BaseMessageHolder.ActionListener() {
            @Override
            public void onAction(int position, int messageType, int action, boolean haveMessageTop, String info) {
                // step 1：定位被点击的消息项，并按消息类型处理交互
                MsgBean message = mergeMessage.getMsgBeans().get(position);
                // A null entry at that position is ignored.
                if (message == null) {
                    return;
                }
                // Any action other than 0 is handled only when it is 6, which opens info as a link
                // with this message's fp.
                if (action != 0) {
                    // step 1.1：非普通点击时只处理链接动作（6）
                    if (action == 6) {
                        // The link page is started from the current top activity.
                        ChatLinkActivity.start(ActivityUtils.getTopActivity(), 1, info, message.getFp());
                    }
                    return;
                }
                // Types 1 and 2 preview media, 4 plays voice, 5 opens file detail and 18 opens a
                // nested forward; type 3 goes to an empty handler and other types are ignored.
                switch (message.getMessageType()) {
                    case 1:
                    case 2:
                        // step 1.2：图片/视频点击做媒体预览
                        if (message.getFilePath() != null) {
                            // Media and file clicks are ignored while the message has no filePath.
                            previewMedia(message);
                        }
                        break;
                    case 3:
                        onUnhandledClick(message);
                        break;
                    case 4:
                        // step 1.3：语音点击播放
                        togglePlayVoice(message, true);
                        // Voice playback always passes true for haveMessageTop here.
                        break;
                    case 5:
                        // step 1.4：文件点击跳转文件详情
                        if (message.getFilePath() != null) {
                            openFileDetail(message);
                        }
                        break;
                    case 18:
                        // step 1.5：合并转发点击跳转下一层详情页，超过最大层数时不处理
                        if (layers > maxLayers) {
                            // For example, with maxLayers 3, pages up to depth 3 can open a
                            // depth-4 page, and a depth-4 page ignores these clicks.
                            return;
                        }
                        openNestedForward(message);
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 启动合并转发详情页面（必须携带 chatId 与外部合并转发消息 fp）。
     *
     * @param context 上下文
     * @param chatId  会话 id（用于查询合并转发）
     * @param msgFp   合并转发消息 fingerprint
     * @param isGroup 是否群聊
     */
    public static void startDetail(Context context, String chatId, String msgFp, boolean isGroup) {
        // The outer entry point starts at depth 1.
        startDetailWithLayers(context, chatId, msgFp, isGroup, 1);
    }

    /**
     * No curMsgFp is sent, so the new page loads the outer forward.
     */
    public static void startDetailWithLayers(Context context, String chatId, String msgFp, boolean isGroup, int layers) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msgFp);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("layers", layers);
        context.startActivity(intent);
    }

    /**
     * Used for nested pages, so a deeper forward is loaded by its own fp under the same outer
     * msgFp.
     */
    public static void startDetailWithFp(Context context, String chatId, String msgFp, String curMsgFp, boolean isGroup, int layers) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msgFp);
        intent.putExtra("curMsgFp", curMsgFp);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("layers", layers);
        context.startActivity(intent);

    }

    /**
     * 页面销毁释放列表与播放资源。
     */
    @Override
    public void onDestroy() {
        // If initView closed the page before initAdapter, the null adapter throws here and the
        // exception is swallowed, so the steps below still run.
        try {
            // step 1：解除 RecyclerView 与 adapter 的绑定并释放 adapter
            mBinding.rv.setAdapter(null);
            adapter.release();
        } catch (Exception e) {
            // ignore
        }
        super.onDestroy();
        // step 2：释放语音播放器
        VoicePlayer.getInstance().onDestroy();
    }

    /**
     * 页面暂停时停止语音播放。
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only a playing voice is paused.
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().pause();
        }
    }

    /**
     * 去除标题的粗体效果，并设置 16dp 字号（仅影响标题文本）。
     */
    public final void applyTitleStyle() {
        // The title view comes from the base activity and may be absent.
        if (mTvCenterTitle != null) {
            // The size is converted to pixels once and applied in PX units, so no further scaling
            // is done on it.
            float size16spPx = AutoSizeUtils.dp2px(getApplicationContext(), 16f);
            mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size16spPx);
            mTvCenterTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 取消 RecyclerView item 动画。
     */
    public final void disableItemAnimator() {
        // refreshItem redraws rows on every playback progress tick; with no animator these updates
        // apply in place.
        if (mBinding.rv.getItemAnimator() == null) {
            return;
        }
        mBinding.rv.setItemAnimator(null);
    }

    /**
     * 初始化适配器与滚动容器。
     */
    public final void initAdapter() {
        // step 1：创建适配器（标记是否已超过最大嵌套层数）
        boolean layersTooDeep = layers > maxLayers;
        // Pages deeper than maxLayers tell the adapter so its rows can reflect that depth.
        adapter = new ForwardDetailAdapter(isGroup, layersTooDeep);

        // step 3：初始化列表（纵向滚动 + 分割线）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The list is vertical and not reversed, with a divider between items.
        mBinding.rv.setLayoutManager(layoutManager);
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.addItemDecoration(new RecycleViewDivider(
                getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_chat,
                true
        ));

        // step 4：固定尺寸可减少布局计算
        mBinding.rv.setHasFixedSize(true);

    }

    public final void openNestedForward(MsgBean message) {
        // The outer msgFp stays the same; only the inner fp and the depth change.
        startDetailWithFp(this, chatId, msgFp, message.getFp(), isGroup, layers + 1);
    }

    /**
     * 加载合并转发消息内容并刷新列表。
     */
    public final void loadMergeMessage() {
        // The dialog is closed in onMessageLoadDone on every outcome.
        showLoadingDialog("");
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<MergeForwardMessage>() {
            @Override
            public MergeForwardMessage doInBackground() {
                // The depth is passed to the query along with all three ids.
                return ChatHistoryManager.getInstance().getMergeForwardMessage(chatId, msgFp,curMsgFp, layers);
            }

            @Override
            public void onCancel() {
                // Cancel and failure leave mergeMessage null, so the page shows the
                // no-such-message toast and closes.
                onMessageLoadDone();
            }

            @Override
            public void onSuccess(MergeForwardMessage result) {
                mergeMessage = result;
                // The result is stored before onMessageLoadDone reads it.
                onMessageLoadDone();
            }

            @Override
            public void onFail(Throwable t) {
                onMessageLoadDone();
            }
        });
    }

    /**
     * 消息加载完成后统一收口：
     * - 隐藏 loading；
     * - 校验合并转发数据并驱动 UI 展示。
     */
    public final void onMessageLoadDone() {
        // Hiding the dialog first means it is closed even when the page then finishes.
        hideDialog();
        showMergeMessage();
    }

    /**
     * 展示合并转发内容列表：校验消息 -> 更新标题与列表。
     */
    private void showMergeMessage() {
        // Both a missing message and a missing list count as no such message.
        if (mergeMessage == null || mergeMessage.getMsgBeans() == null) {
            ToastUtils.showToast(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }
        // step 1：更新页面标题
        setTitle(mergeMessage.getTitle());
        // step 2：提交子消息列表给转发适配器
        adapter.setMessages(mergeMessage.getMsgBeans());
    }

    /**
     * 刷新单条消息对应的列表项。
     */
    public final void refreshItem(MsgBean messageBean) {
        // Rows cannot be refreshed before the list exists.
        if (adapter == null || mergeMessage == null) {
            return;
        }
        // The row is found in the same list the adapter shows; indexOf relies on MsgBean equality.
        int position = mergeMessage.getMsgBeans().indexOf(messageBean);
        adapter.notifyItemChanged(position);
    }

    /**
     * 播放/暂停语音消息。
     */
    public final void togglePlayVoice(MsgBean message, boolean haveMessageTop) {
        // The message's own play flag decides whether this call stops or starts playback.
        if (message.isPlay()) {
            // step 1：已在播放则停止并重置状态
            VoicePlayer.getInstance().stop();
            // Only this message's flag is cleared here; the row is redrawn below.
            message.setPlay(false);
        } else {
            // step 1：解析播放地址
            Pair<?, String> pair = VoiceSourceHelper.resolve(message);
            // The flag is set before play so the immediate refresh at the end already shows the
            // playing state.
            message.setPlay(true);
            // step 2：播放回调驱动进度与状态刷新
            VoicePlayer.getInstance().play(new VoicePlayListener() {
                @Override
                public void onStart(String url) {
                    // Each callback writes the play flag or progress into the message and redraws
                    // its row, which is how the adapter sees playback state.
                    message.setProgress(0L);
                    message.setPlay(true);
                    refreshItem(message);
                }

                @Override
                public void onProgress(String url, int duration) {
                    // The value passed as duration is stored as the message's progress.
                    message.setProgress(duration);
                    refreshItem(message);
                }

                @Override
                public void onStop(String url) {
                    // Stopping from the player side clears the flag the same way a second click
                    // does.
                    message.setPlay(false);
                    refreshItem(message);
                }

            }, message.getFp(), pair.second, this, haveMessageTop);
        }
        // Runs for both branches, so a click updates the row at once.
        refreshItem(message);
    }

    /**
     * 预览图片或视频（统一走预览页）。
     */
    public final void previewMedia(MsgBean message) {
        // step 1：消息类型 2 按视频预览
        boolean isVideo = message.getMessageType() == MsgBean.TYPE_VIDEO;
        // step 2：使用 filePath 作为主地址，thumbPath 作为预览封面
        MediaPreviewNavigator.preview(this,
                new MediaPreviewItem(toAbsoluteUrl(message.getThumbPath()), toAbsoluteUrl(message.getFilePath()), isVideo));
    }

    /**
     * 将相对路径拼接为可访问的绝对地址。
     */
    public final String toAbsoluteUrl(String path) {
        // Empty input gives an empty string rather than the bare base URL.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Any path starting with "http", including https, is returned unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // Otherwise the path is appended to the configured base URL, for example "/f/a.jpg" gives
        // base URL + "/f/a.jpg" with no separator added.
        return ChatHistoryManager.getInstance().getConfig().getBaseUrl() + path;
    }

    /**
     * 打开文件详情页面。
     */
    public final void openFileDetail(MsgBean message) {
        // File detail gets the clicked message's own fp and the chat id, not the outer
        // merge-forward fp.
        Intent intent = new Intent(this, FileDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", message.getFp());
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    /**
     * 类型 3 的消息点击：不做处理。
     */
    public final void onUnhandledClick(MsgBean message) {
    }
}
