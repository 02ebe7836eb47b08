/*
 * Runs a chat's message screen around one list, messages, and its fingerprint index msgFpMap,
 * which every load, live message, recall and delete updates together before notifying the shared
 * adapter. onEvent subscribes to ChatHistoryManager, fetches the user's rights and loads the
 * newest page. Older pages come from pull-to-refresh, and locateMsg reloads around a message's
 * time to find it. Text, stickers and locations go straight to ChatHistoryManager.sendMessage.
 * Media is saved and shown first, then uploaded one local file at a time by uploadThenSend and
 * sent once no local path is left. Row taps and long presses dispatch by action or message type,
 * and the remaining decisions go to the subclass hooks at the end.
 */
package com.dornetra.im.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.audio.VoicePlayer;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ChatLinkRvAdapter;
import com.dornetra.im.chat.adapter.ChatListAdapter;
import com.dornetra.im.chat.adapter.MsgLongActionPopRvAdapter;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.databinding.ActivityChatBinding;
import com.dornetra.im.chat.pop.MessageAtPickerPopup;
import com.dornetra.im.chat.pop.MessageDeleteConfirmPopup;
import com.dornetra.im.chat.pop.MsgLongActionPop;
import com.dornetra.im.chat.view.ChatBottomBar;
import com.dornetra.im.chat.viewholder.BaseMessageHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import unnamed.AccountManager;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ChatMessageListener;
import unnamed.ChatMessageManager;
import unnamed.ConversationManager;
import unnamed.ErrorMessageHelper;
import unnamed.GsonProvider;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.IntentFactory;
import unnamed.MediaPickHelper;
import unnamed.MediaPreviewItem;
import unnamed.MediaPreviewNavigator;
import unnamed.MessageBinder;
import unnamed.Popups;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.GameStickersViewType;
import unnamed.VoicePlayListener;

/**
 * The chat screen the one-to-one, group and file-helper chats share: the message list with older
 * pages on pull, live messages from the IM link, the composer and its menu, the row actions and
 * multi-select. The subclass says what kind of chat it is (isGroup) before initView, and answers
 * the hooks.
 */
public abstract class ChatActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements ChatBottomBar.ChatBottomBarCallback, ChatBottomBar.ChatMenuClickListener {
    /** Own messages younger than this may be recalled by an ordinary member. */
    private static final long RECALL_WINDOW_MS = 2 * 60_000L;

    /**
     * Read from the launching intent in initView; chatId keys the live listener, the history loads
     * and every message made here.
     */
    public String chatId;
    public String chatName;
    public String chatAvatar;
    public boolean comeInWithPosition;
    public String positionMsgFp;
    public long positionMsgTime;
    /**
     * Besides shaping the adapter, it picks newMsg's chat type (1 for a group, 0 otherwise) and
     * lets group rows take any read count.
     */
    public boolean isGroup;
    public boolean isServiceChat;
    public UserInfoApi.UserInfo currentUser;
    /**
     * Empty when no user is signed in; the adapter, the owner fields and the read marks all use
     * it.
     */
    public String userUid;
    /**
     * Oldest first, newest last. The adapter is built on this same list, so every change here must
     * be followed by a notify call.
     */
    public final List<MsgBean> messages = new ArrayList<>();
    /** The fps of the messages in the list. */
    public final Map<String, String> msgFpMap = new HashMap<>();
    public ChatListAdapter messageAdapter;
    public android.widget.TextView headerNicknameText;
    public android.widget.TextView headerIpText;
    public android.widget.TextView statusText;
    public View onlineIcon;
    public View scheduleDeleteButton;
    /** The target picker; RESULT_OK ends multi-select. */
    public final ActivityResultLauncher<Intent> contactSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> {
                // Any other result, such as backing out, keeps the selection.
                if (r.getResultCode() == RESULT_OK) {
                    exitSelectMode();
                }
            });
    private final ActivityResultLauncher<Intent> fileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> {
                // A cancelled picker may return no data, so the paths are read only when an intent
                // came back.
                ArrayList<String> paths = r.getData() == null ? null : r.getData().getStringArrayListExtra("pathList");
                if (r.getResultCode() == RESULT_OK && paths != null && isChatReady()) {
                    for (String path : paths) {
                        File f = new File(path);
                        // Each picked path becomes its own file message carrying its name and byte
                        // length; File.length gives 0 for a missing file.
                        sendMedia(MsgBean.TYPE_FILE, json("name", f.getName(), "path", path, "size", f.length()));
                    }
                }
            });

    /** The location picker (menu 1005) and the saved items (menu 1004): the place, or the saved file, picked is sent. */
    private final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> {
                // The name and address extras become a geo message's body; a missing extra becomes
                // an empty string through json.
                if (r.getResultCode() == RESULT_OK && isChatReady()) {
                    ChatHistoryManager.getInstance().sendMessage(newMsg(MsgBean.TYPE_GEO,
                            json("name", r.getData().getStringExtra("name"), "address", r.getData().getStringExtra("address"))));
                }
            });
    private final ActivityResultLauncher<Intent> collectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), r -> {
                if (r.getResultCode() == RESULT_OK && isChatReady()) {
                    // A saved item comes back as a file message; a missing size extra gives 0.
                    ChatHistoryManager.getInstance().sendMessage(newMsg(MsgBean.TYPE_FILE, json("name", r.getData().getStringExtra("name"),
                            "path", r.getData().getStringExtra("path"), "size", r.getData().getLongExtra("size", 0))));
                }
            });

    private ActivityChatBinding chat;
    /**
     * Set by the Quote row action and cleared by onQuoteClose; while it is set, sent text carries
     * its fp as quoteId.
     */
    private MsgBean quoteMsg;
    /**
     * Turns true after the first newest-page load, so reloadMsgs hears isFirst only once per
     * screen.
     */
    boolean firstLoadDone;
    private boolean moreLinkEnabled;
    private ChatLinkRvAdapter linkAdapter;
    private BasePopupView msgPopup;
    private BasePopupView tipsPopup;
    /**
     * Server ids already receipted or in flight. A failed receipt removes its id so that a later
     * bind can try again.
     */
    private final Set<String> receipted = new HashSet<>();
    /**
     * One listener object, so onDestroy removes the very one that onEvent added; a method
     * reference written twice would make two objects.
     */
    private final ChatMessageListener liveListener = this::onLiveMessage;

    @Override
    public void initView() {
        // The subclass's binding must be an ActivityChatBinding, or the cast fails at once.
        chat = (ActivityChatBinding) mBinding;
        Intent in = getIntent();
        chatId = in.getStringExtra("chatId");
        chatName = in.getStringExtra("chatName");
        chatAvatar = in.getStringExtra("chatAvatar");
        comeInWithPosition = in.getBooleanExtra("isComeInWithPosition", false);
        positionMsgFp = in.getStringExtra("positionMsgFp");
        positionMsgTime = in.getLongExtra("positionMsgTime", 0);
        currentUser = UserManager.getInstance().getCurrentUser();
        userUid = currentUser == null ? "" : currentUser.getUserUid();
        headerNicknameText = chat.headerTitleTv;
        headerIpText = chat.headerIpTv;
        statusText = chat.statusTv;
        onlineIcon = chat.onlineIv;
        scheduleDeleteButton = chat.scheduleDeleteIv;

        // The adapter is given the messages list itself, not a copy.
        messageAdapter = new ChatListAdapter(messages, userUid, isGroup, this);
        messageAdapter.setChatId(chatId);
        messageAdapter.setShowNickname(isGroup);
        messageAdapter.setChatAvatar(chatAvatar);
        messageAdapter.setChatName(chatName);
        messageAdapter.setItemClickListener(this::onRowAction);
        // This long-press listener's onClick opens the message action popup, and its onLongClick
        // passes the row's message to onAvatarLongPress.
        messageAdapter.setItemLongClickListener(new BaseMessageHolder.ItemClickListener() {
            @Override
            public void onClick(int historyIndex, View view, int position, BaseMessageHolder holder) {
                showMsgActions(view, position);
            }

            @Override
            public void onLongClick(View view, int position) {
                MsgBean msg = messageAdapter.getMsgAt(position);
                if (msg != null) {
                    onAvatarLongPress(view, msg);
                }
            }
        });
        messageAdapter.setReadReceiptListener(this::sendReceipt);
        // a game rolls once, then shows its result; redrawn while it rolls, it rolls on
        messageAdapter.setOnGameMsgListener((id, msg) -> chat.chatRv.postDelayed(() -> msg.setPlay(true), GameStickersViewType.ANIMATION_MS));
        chat.chatRv.setLayoutManager(new LinearLayoutManager(this));
        chat.chatRv.setAdapter(messageAdapter);
        // Older history comes only from pull-down refresh; load-more at the bottom stays off.
        chat.refreshLayout.setEnableLoadMore(false);
        chat.refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // Pulls the page older than the first loaded message; with nothing loaded, it
                // reloads the newest page.
                loadMsgs(false, messages.isEmpty() ? null : messages.get(0));
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
            }
        });

        chat.chatBottomBar.setChatBottomBarCallback(this);
        chat.chatBottomBar.setOnChatBottomMenuClickListener(this);
        chat.chatBottomBar.setRecyclerView(chat.chatRv).setContentView(chat.refreshLayout); // the message area, weighted in the screen's column

        linkAdapter = new ChatLinkRvAdapter(new ArrayList<>());
        linkAdapter.setOnItemClickListener((a, v, p) -> onLinkChatItemClick(p, linkAdapter.getItem(p)));
        chat.linkRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chat.linkRv.setAdapter(linkAdapter);

        click(chat.headerBackIv, v -> finish());
        click(chat.headerMoreIv, v -> onMoreClick());
        click(chat.selectCancelTv, v -> exitSelectMode());
        click(chat.selectForwardTv, v -> forwardSelected(false));
        click(chat.selectMergeTv, v -> forwardSelected(true));
        // Nothing happens while no row is selected; otherwise a copy of the selection goes to the
        // confirm popup.
        click(chat.selectDeleteTv, v -> {
            if (!messageAdapter.getSelectedMsgs().isEmpty()) {
                showDeleteConfirm(true, null, new ArrayList<>(messageAdapter.getSelectedMsgs()));
            }
        });
    }

    @Override
    public void onEvent() {
        // The listener is registered before the first load is requested.
        ChatHistoryManager.getInstance().addMessageListener(chatId, liveListener);
        loadAuthorities();
        loadMsgs(true, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ChatHistoryManager knows this chat is on screen only between resume and pause, and each
        // resume also marks the chat read.
        ChatHistoryManager.getInstance().setCurrentChat(chatId);
        ConversationManager.getInstance().markRead(userUid, chatId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatHistoryManager.getInstance().setCurrentChat(null);
    }

    @Override
    public void onDestroy() {
        // Removes the same listener object, drops the game callback and stops any voice message
        // still playing before the screen goes.
        ChatHistoryManager.getInstance().removeMessageListener(chatId, liveListener);
        messageAdapter.clearGameMsgListener();
        VoicePlayer.getInstance().stop();
        super.onDestroy();
    }

    /** The user's rights decide the composer's file and image entries. */
    private void loadAuthorities() {
        HttpClient.request(this, new UserRoleAuthorityApi().setUserUid(userUid),
                new HttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> result) {
                        // A reply without data leaves the composer menu as it was.
                        if (result.getData() != null) {
                            AccountManager.getInstance().setUserRoleAuthority(result.getData());
                            chat.chatBottomBar.updateMenuVisibility();
                        }
                    }
                });
    }

    // ---- loading and locating ----

    /**
     * Loads the newest page (before null), replacing the list, or the page older than before.
     * After the first load the subclass hears reloadMsgs(true), after later newest loads false.
     */
    public void loadMsgs(boolean scrollToEnd, MsgBean before) {
        // Time 0 asks for the newest page; otherwise the local send time of before is the bound.
        ChatHistoryManager.getInstance().loadMessages(chatId, false, before == null ? 0 : before.getLocalSendTime(), (list, hasMore, isFirst) -> {
            chat.refreshLayout.finishRefresh();
            // A newest-page load replaces the list and its index; an older page is added to them.
            if (before == null) {
                messages.clear();
                msgFpMap.clear();
            }
            List<MsgBean> page = new ArrayList<>();
            for (MsgBean m : list) {
                // put returns null only for a new fp, so rows already listed are dropped: a page
                // [x, y, z] with y already loaded adds [x, z].
                if (msgFpMap.put(m.getFp(), "1") == null) {
                    page.add(m);
                }
            }
            // The page goes in front of the list, which keeps it oldest first.
            messages.addAll(0, page);
            // Refresh stays possible only while the store reports more history.
            chat.refreshLayout.setEnableRefresh(hasMore);
            messageAdapter.notifyDataSetChanged();
            // A newest page jumps to the end only when asked. After an older page, the row that
            // was first is now at index page.size() (20 new rows put it at 20), and the list
            // scrolls there so the view does not jump.
            if (before == null && scrollToEnd) {
                scrollToEnd();
            } else if (before != null) {
                ((LinearLayoutManager) chat.chatRv.getLayoutManager()).scrollToPositionWithOffset(page.size(), 0);
            }
            // Read counts are refreshed after every load, for the rows now listed.
            refreshReadState();
            if (before == null) {
                // True only for the screen's first newest-page load; older pages never call
                // reloadMsgs.
                boolean first = !firstLoadDone;
                firstLoadDone = true;
                reloadMsgs(first);
            }
        });
    }

    /**
     * Scrolls to the message fp and flashes it; when it is not loaded, loads from its time on and
     * looks again, at most tries times.
     */
    public void locateMsg(String fp, long time, int tries) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getFp().equals(fp)) {
                // The row is marked for the adapter and redrawn, then scrolled to the top.
                messageAdapter.setPendingScrollPos(i);
                messageAdapter.notifyItemChanged(i);
                ((LinearLayoutManager) chat.chatRv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        // Each reload spends one try, so tries of 3 means at most three loads before the not-found
        // toast.
        if (tries <= 0) {
            ToastUtils.show(getString(R.string.chat_file_detail_error_no_such_msg));
            return;
        }
        // Loads the window from the message's time and replaces the whole list with it, dropping
        // whatever was loaded before.
        ChatHistoryManager.getInstance().loadMessages(chatId, true, time, (list, hasMore, isFirst) -> {
            messages.clear();
            msgFpMap.clear();
            for (MsgBean m : list) {
                msgFpMap.put(m.getFp(), "1");
                messages.add(m);
            }
            // Refresh is turned on, so older pages can be pulled above this window.
            chat.refreshLayout.setEnableRefresh(true);
            messageAdapter.notifyDataSetChanged();
            refreshReadState();
            // An empty page sets tries to 0, so the next search ends with the toast instead of
            // loading again.
            locateMsg(fp, time, list.isEmpty() ? 0 : tries - 1);
        });
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) {
            chat.chatRv.scrollToPosition(messages.size() - 1);
        }
    }

    /** Marks own messages read (one-to-one) or gives them their read counts (group). */
    private void refreshReadState() {
        List<String> ids = new ArrayList<>();
        for (MsgBean m : messages) {
            // Only own messages with a server id are asked about; unsent ones have none.
            if (m.isMeSend() && !TextUtils.isEmpty(m.getsMsgId())) {
                ids.add(m.getsMsgId());
            }
        }
        // With no own sent messages, no request is made.
        if (ids.isEmpty()) {
            return;
        }
        ChatHistoryManager.getInstance().getReadCounts(ids, counts -> {
            for (MsgBean m : messages) {
                // The reply maps server ids to two counts. A group row always takes them, while a
                // one-to-one row takes them only when the second count is above zero; either way
                // the row is then shown as read.
                int[] c = m.getsMsgId() == null ? null : counts.get(m.getsMsgId());
                if (c != null && (isGroup || c[1] > 0)) {
                    m.setReadCounts(c[0], c[1]);
                    m.setSendStatus(MsgBean.STATUS_READ);
                }
            }
            messageAdapter.notifyDataSetChanged();
        });
    }

    /** Tells the sender once that this user read the message ("sMsgId_fromUid_fp"). */
    private void sendReceipt(String key) {
        // The key splits into at most three parts: the server id, the sender uid, and the fp,
        // which may itself contain underscores.
        String[] parts = key.split("_", 3);
        // add returns false for an id already receipted or pending, so each message is receipted
        // once per screen.
        if (receipted.add(parts[0])) {
            ChatHistoryManager.getInstance().sendReceipt(parts[0], parts[1], new ResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String message) {
                    // Forgetting the id lets the row's next bind send the receipt again.
                    receipted.remove(parts[0]);
                }
            });
        }
    }

    private void onLiveMessage(MsgBean msg, String code) {
        int index = indexOf(msg.getFp());
        // A known fp is an update to a listed row, such as an own message's send result; any code
        // but "ok" also shows the send-failed toast.
        if (index >= 0) {
            messages.set(index, msg);
            messageAdapter.notifyItemChanged(index);
            if (!"ok".equals(code)) {
                ToastUtils.show(getString(R.string.chat_message_toast_send_failed));
            }
            return;
        }
        // A recall removes the recalled row; the recall message itself then goes on like any other
        // message.
        if (msg.getMessageType() == MsgBean.TYPE_RECALL) {
            int recalled = indexOf(msg.getRecalledFp());
            if (recalled >= 0) {
                msgFpMap.remove(messages.remove(recalled).getFp());
                messageAdapter.notifyItemRemoved(recalled);
            }
        }
        // The subclass may take the message, and then it is not listed.
        if (handleCustomMsg(msg, msg.getContent())) {
            return;
        }
        msgFpMap.put(msg.getFp(), "1");
        messages.add(msg);
        messageAdapter.notifyItemInserted(messages.size() - 1);
        scrollToEnd();
        // Another user's message marks the chat read only while the screen is resumed, and it also
        // refreshes read counts.
        if (!msg.isMeSend()) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                ConversationManager.getInstance().markRead(userUid, chatId);
            }
            refreshReadState();
        }
    }

    private int indexOf(String fp) {
        // A null fp matches nothing and gives -1.
        for (int i = 0; fp != null && i < messages.size(); i++) {
            if (fp.equals(messages.get(i).getFp())) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the messages of these users out of the list (they left, or an admin cleared them). */
    public void removeGroupUsersByUid(String[] uids) {
        Set<String> gone = new HashSet<>();
        Collections.addAll(gone, uids);
        // Walking backwards keeps the indices not yet visited stable while rows are removed.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (gone.contains(messages.get(i).getFromRealUid())) {
                msgFpMap.remove(messages.remove(i).getFp());
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    /** Deletes this user's copies of the messages sent before beforeTime, delayMs from now. */
    public void scheduleDelete(long beforeTime, long delayMs) {
        // Runs after delayMs on the list view's queue and checks the list as it is at that moment;
        // the delete is local only (sync false).
        chat.chatRv.postDelayed(() -> {
            List<MsgBean> old = new ArrayList<>();
            for (MsgBean m : messages) {
                if (m.getLocalSendTime() < beforeTime) {
                    old.add(m);
                }
            }
            if (!old.isEmpty()) {
                deleteMsgsBatch(old, false);
            }
        }, delayMs);
    }

    // ---- sending ----

    @Override
    public void onSendMessage(String content, ArrayList<HashMap<String, Object>> atInfo) {
        // Whitespace-only text is ignored, and nothing is sent while the subclass reports the chat
        // not ready.
        if (TextUtils.isEmpty(content.trim()) || !isChatReady()) {
            return;
        }
        // The text and mentions are serialised with Gson, then the quote's fp is added to that
        // body.
        JsonObject body = GsonProvider.get().toJsonTree(TextMsgContent.obtain(content, atInfo)).getAsJsonObject();
        if (quoteMsg != null) {
            body.addProperty("quoteId", quoteMsg.getFp());
        }
        ChatHistoryManager.getInstance().sendMessage(newMsg(MsgBean.TYPE_TEXT, body));
        chat.chatBottomBar.clearInput();
        if (quoteMsg != null) {
            chat.chatBottomBar.clearQuote();
        }
    }

    @Override
    public void onStickerClick(StickersBean bean) {
        if (!isChatReady()) {
            return;
        }
        // A sticker with a type above 0 goes out as a game sticker with its type and result. Any
        // other goes out as an image whose name is the content URL and whose thumbnail is the
        // thumb URL.
        MsgBean msg = bean.getType() > 0 ? newMsg(MsgBean.TYPE_GAME_STICKERS, json("type", bean.getType(), "result", bean.getResult()))
                : newMsg(MsgBean.TYPE_IMAGE, json("width", bean.getWidth(), "height", bean.getHeight(), "name", bean.getContentUrl(), "iImg", bean.getThumbUrl()));
        ChatHistoryManager.getInstance().sendMessage(msg);
    }

    @Override
    public void onQuoteClose() {
        quoteMsg = null;
    }

    @Override
    public void onVoiceSend(String audio) {
        // Length in whole seconds, at least 1: 2400 ms rounds to 2, and 300 ms rounds to 0 and
        // becomes 1. A failed read keeps 1.
        long length = 1;
        try {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            r.setDataSource(audio);
            String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            r.release();
            length = ms == null ? 1 : Math.max(1, Math.round(Long.parseLong(ms) / 1000.0));
        } catch (RuntimeException | java.io.IOException ignored) {
        }
        // Readiness is checked only after measuring, so a refused voice note is measured and then
        // dropped.
        if (isChatReady()) {
            sendMedia(MsgBean.TYPE_VOICE, json("name", audio, "length", length));
        }
    }

    @Override
    public void onEmojiSearchClick() {
        startActivity(IntentFactory.create("com.dornetra.im.chat.activity.StickersMallActivity").putExtra("chatId", chatId));
    }

    @Override
    public void onMentionTrigger() {
        onVoiceInput();
    }

    @Override
    public void onMenuClick(int menuId) {
        switch (menuId) {
            case 1000:
                // Each picked item is sent as its own message, and sendPicked checks readiness for
                // each one.
                MediaPickHelper.openImageVideoMultiPicker(this, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            sendPicked(media);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case 1001:
                // 1001 asks for a video call and 1002 for a voice call; both reach onCallClick.
                onCallClick(true);
                break;
            case 1002:
                onCallClick(false);
                break;
            case 1003:
                // The file, saved-item and location pickers return through their launchers, which
                // send the result; the translation settings screen returns nothing.
                fileLauncher.launch(IntentFactory.create("com.dornetra.im.chat.activity.FileSelectorActivity").putExtra("chatId", chatId));
                break;
            case 1004:
                collectLauncher.launch(IntentFactory.create("com.dornetra.im.collect.CollectActivity").putExtra("chatId", chatId));
                break;
            case 1005:
                locationLauncher.launch(IntentFactory.create("com.dornetra.im.location.LocationActivity"));
                break;
            case 1006:
                startActivity(IntentFactory.create("com.dornetra.im.chat.activity.TranslateSettingActivity").putExtra("mChatId", chatId));
                break;
            default:
                break;
        }
    }

    private void sendPicked(LocalMedia media) {
        if (!isChatReady()) {
            return;
        }
        String path = media.getPath();
        // A MIME type starting with "video" makes a video message; anything else, including an
        // unknown type, is sent as an image.
        if (media.getMimeType() != null && media.getMimeType().startsWith("video")) {
            String cover = "";
            long seconds = 0;
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Seconds are truncated: 2999 ms gives 2.
                seconds = ms == null ? 0 : Long.parseLong(ms) / 1000;
                android.graphics.Bitmap frame = r.getFrameAtTime();
                if (frame != null) {
                    // The first frame is saved as a JPEG at quality 80 in the cache dir, named
                    // after the video's file name.
                    File f = new File(getCacheDir(), new File(path).getName() + ".cover.jpg");
                    try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                        frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
                    }
                    cover = f.getPath();
                }
                r.release();
            } catch (RuntimeException | java.io.IOException ignored) {
            }
            // When no cover was made, the path is empty and imageSize gives 0 by 0; a failed read
            // also leaves 0 seconds.
            int[] size = imageSize(cover);
            sendMedia(MsgBean.TYPE_VIDEO, json("cWidth", size[0], "cHeight", size[1], "name", path, "cImg", cover, "length", seconds));
        } else {
            int[] size = imageSize(path);
            sendMedia(MsgBean.TYPE_IMAGE, json("width", size[0], "height", size[1], "name", path, "iImg", path));
        }
    }

    private static int[] imageSize(String path) {
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        // Only the bounds are decoded, not the pixels; a failed decode leaves -1, which is clamped
        // to 0.
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, o);
        return new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
    }

    /** Shows a message whose files are still local, uploads them, then sends it. */
    private void sendMedia(int type, JsonObject body) {
        MsgBean msg = newMsg(type, body);
        // The message is stored and listed first with its local paths, so the row shows before any
        // upload finishes.
        ChatMessageManager.getInstance().save(msg);
        onLiveMessage(msg, "ok");
        uploadThenSend(msg);
    }

    /** Uploads the message's first local file, puts its address in its place, and goes on; sends when none is left. */
    private void uploadThenSend(MsgBean msg) {
        // The content is parsed afresh on each pass, because every finished upload rewrites it.
        JsonObject body = JsonParser.parseString(msg.getContent()).getAsJsonObject();
        for (String key : new String[]{"iImg", "cImg", "name", "path"}) {
            String local = body.has(key) ? body.get(key).getAsString() : null;
            // Missing keys, and values that are not an existing local file (such as an uploaded
            // URL), are skipped, so a retry resumes with only the files that are still local.
            if (local == null || !new File(local).isFile()) {
                continue;
            }
            // The upload type depends on the message and key: a video's own file ("name") gets 5,
            // other image and video files get 4, and everything else gets 7.
            int uploadType = msg.getMessageType() == MsgBean.TYPE_VIDEO && "name".equals(key) ? 5
                    : msg.getMessageType() == MsgBean.TYPE_IMAGE || msg.getMessageType() == MsgBean.TYPE_VIDEO ? 4 : 7;
            HttpClient.upload("/file/upload", new File(local), Collections.singletonMap("type", String.valueOf(uploadType)),
                    new HttpCallback<HttpData<UploadResult>>(new CallbackHolder<>()) {
                        @Override
                        public void onSucceed(HttpData<UploadResult> result) {
                            // Every key holding the same local path takes the URL. An image's name
                            // and iImg share its path, so one upload fills both.
                            for (String k : new String[]{"iImg", "cImg", "name", "path"}) {
                                if (body.has(k) && local.equals(body.get(k).getAsString())) {
                                    body.addProperty(k, result.getData().getUrl());
                                }
                            }
                            msg.setContent(body.toString());
                            // Then looks for the next local file; after the last one, the message
                            // is sent.
                            uploadThenSend(msg);
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed upload marks the message failed and stores it. Passing a
                            // code other than "ok" to onLiveMessage redraws the row and shows the
                            // send-failed toast.
                            msg.setSendStatus(MsgBean.STATUS_FAILED);
                            ChatMessageManager.getInstance().save(msg);
                            onLiveMessage(msg, "upload");
                        }
                    });
            // Only one upload is in flight per message; the rest wait for its reply.
            return;
        }
        ChatHistoryManager.getInstance().sendMessage(msg);
    }

    private MsgBean newMsg(int type, JsonObject body) {
        // A text message serves as the template for the chat id and chat type (1 for a group, 0
        // for one-to-one); its type and content are then replaced.
        MsgBean msg = MsgBean.obtainTextMsg(chatId, isGroup ? 1 : 0, TextMsgContent.obtain(""));
        msg.setMessageType(type);
        msg.setContent(body.toString());
        // The current user is both owner and real sender; without a signed-in user the nickname is
        // empty.
        msg.setOwner(userUid);
        msg.setFromRealUid(userUid);
        msg.setFromNickName(currentUser == null ? "" : currentUser.getNickName());
        return msg;
    }

    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments come as key, value pairs: numbers stay numbers, null becomes an empty string
        // and anything else its string form. For example, ("size", 12L, "name", null) gives
        // {"size":12,"name":""}.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    // ---- rows ----

    private void onRowAction(int position, int historyIndex, int action, boolean enable, String data) {
        // The quoted message is looked up in this user's store, and only one that is found is
        // located, with up to three reloads.
        if (action == 6) { // a quote was tapped: its fp
            MsgBean quoted = ChatMessageManager.getInstance().find(userUid, data);
            if (quoted != null) {
                locateMsg(data, quoted.getLocalSendTime(), 3);
            }
            return;
        }
        // Other actions work on the row's message; an index with no message does nothing.
        MsgBean msg = messageAdapter.getMsgAt(position);
        if (msg == null) {
            return;
        }
        switch (action) {
            case BaseMessageHolder.ActionListener.ITEM_CLICK:
                openMessage(msg);
                break;
            case BaseMessageHolder.ActionListener.AVATAR_CLICK:
                // The adapter's action names and the hooks differ: an avatar click goes to
                // onQuoteClick, and a status click goes to onMsgClick.
                onQuoteClick(msg);
                break;
            case BaseMessageHolder.ActionListener.STATUS_CLICK:
                onMsgClick(msg);
                break;
            case BaseMessageHolder.ActionListener.SEND_FAILED_CLICK:
                if (isChatReady()) {
                    // A failed message is retried through uploadThenSend, which skips files
                    // already uploaded and then sends.
                    msg.setSendStatus(MsgBean.STATUS_SENDING);
                    messageAdapter.notifyItemChanged(position);
                    uploadThenSend(msg);
                }
                break;
            default:
                break;
        }
    }

    /** A tap on a row's content, by its type. */
    private void openMessage(MsgBean msg) {
        JsonObject body;
        try {
            // Content that is not a JSON object is read as an empty one, so a card then opens with
            // an empty userId.
            body = JsonParser.parseString(msg.getContent()).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        switch (msg.getMessageType()) {
            case MsgBean.TYPE_IMAGE:
            case MsgBean.TYPE_VIDEO:
                // Images and videos open in the previewer with both the thumbnail and the full
                // file.
                MediaPreviewNavigator.preview(this, new MediaPreviewItem(MediaPreviewNavigator.toUri(msg.getThumbPath()),
                        MediaPreviewNavigator.toUri(msg.getFilePath()), msg.getMessageType() == MsgBean.TYPE_VIDEO));
                break;
            case MsgBean.TYPE_VOICE:
                playVoice(msg);
                break;
            case MsgBean.TYPE_CARD:
                startActivity(IntentFactory.create("com.dornetra.imsdk.contact.activity.ContactDetailActivity")
                        .putExtra("userId", body.has("userId") ? body.get("userId").getAsString() : ""));
                break;
            case MsgBean.TYPE_FILE:
                startActivity(IntentFactory.create("com.dornetra.im.chat.activity.FileDetailActivity")
                        .putExtra("chatId", chatId).putExtra("msgFp", msg.getFp()).putExtra("isGroup", isGroup));
                break;
            case MsgBean.TYPE_FORWARD:
                startActivity(IntentFactory.create("com.dornetra.im.chat.activity.ForwardDetailActivity")
                        .putExtra("chatId", chatId).putExtra("msgFp", msg.getFp()).putExtra("isGroup", isGroup).putExtra("layers", 1));
                break;
            case MsgBean.TYPE_GROUP_NOTICE:
                onCardClick(msg);
                break;
            case MsgBean.TYPE_SYSTEM: // a one-to-one chat's tip to send a friend request (only it sets the listener)
                if (messageAdapter.applyFriendListener != null) {
                    messageAdapter.applyFriendListener.onApplyFriend();
                }
                break;
            case MsgBean.TYPE_GEO:
                startActivity(IntentFactory.create("com.dornetra.im.location.LocationActivity")
                        .putExtra("name", body.get("name").getAsString()).putExtra("address", body.get("address").getAsString()));
                break;
            default:
                break;
        }
    }

    /** Plays the voice message, or stops it when it is the one playing; its row shows the progress. */
    private void playVoice(MsgBean msg) {
        // Tapping the row that is playing stops it; the row's play state and progress change only
        // through the callbacks below.
        if (msg.isPlay()) {
            VoicePlayer.getInstance().stop();
            return;
        }
        VoicePlayer.getInstance().play(new VoicePlayListener() {
            @Override
            public void onStart(String url) {
                update(true, 0);
            }

            @Override
            public void onProgress(String url, int duration) {
                update(true, duration);
            }

            @Override
            public void onStop(String url) {
                update(false, 0);
            }

            // Updates the message object itself and redraws its row, which is found by fp at
            // callback time because rows may have moved.
            private void update(boolean playing, long position) {
                msg.setPlay(playing);
                msg.setProgress(position);
                int i = indexOf(msg.getFp());
                if (i >= 0) {
                    messageAdapter.notifyItemChanged(i);
                }
            }
        }, msg.getFp(), MediaPreviewNavigator.toUri(msg.getFilePath()), this, false);
    }

    private void showMsgActions(View anchor, int position) {
        MsgBean msg = messageAdapter.getMsgAt(position);
        // No popup is shown for a missing row or during multi-select.
        if (msg == null || messageAdapter.isSelectMode()) {
            return;
        }
        List<MsgLongActionPopRvAdapter.ActionItem> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        // Sent means the message has a server id; an unsent one offers only copy (for text) and
        // delete.
        boolean sent = !TextUtils.isEmpty(msg.getsMsgId());
        // Copy appears only for text rows, and only when the adapter allows it.
        if (msg.getMessageType() == MsgBean.TYPE_TEXT && messageAdapter.allowCopy) {
            addAction(items, actions, R.string.chat_action_copy, () -> copyText(msg));
        }
        if (sent) {
            addAction(items, actions, R.string.chat_action_quote, () -> {
                quoteMsg = msg;
                chat.chatBottomBar.showQuote(msg.getFromNickName(), MessageBinder.summary(msg));
            });
            addAction(items, actions, R.string.chat_action_forward, () -> contactSelectLauncher.launch(
                    IntentFactory.create("com.dornetra.im.chat.activity.ContactsSelectActivity").putExtra("action", 274)
                            .putExtra("chatId", chatId).putExtra("msgFp", msg.getFp()).putExtra("isGroupMsg", isGroup)));
            if (msg.getMessageType() != MsgBean.TYPE_GAME_STICKERS) { // its row can't be selected
                addAction(items, actions, R.string.chat_action_multi_select, () -> enterSelectMode(position));
            }
        }
        // The recall window, or any group role above 0, satisfies the time check; canRecall then
        // decides, by default only for own messages.
        if (sent && canRecall(msg, isInRecallTime(msg, UserManager.getInstance().getBootInfo()) || getGroupMemberRole() > 0)) {
            addAction(items, actions, R.string.chat_action_recall, () -> recall(msg));
        }
        addAction(items, actions, R.string.chat_action_delete, () -> showDeleteConfirm(false, msg, null));
        // items and actions are filled in step by addAction, so the popup's position p runs the
        // action of the same entry.
        msgPopup = new Popups.Builder(this).atView(anchor)
                .asCustom(new MsgLongActionPop(this, items).setOnActionClickListener((p, item) -> actions.get(p).run()));
        msgPopup.show();
    }

    private void addAction(List<MsgLongActionPopRvAdapter.ActionItem> items, List<Runnable> actions, int text, Runnable action) {
        items.add(new MsgLongActionPopRvAdapter.ActionItem(getString(text)));
        actions.add(action);
    }

    private void copyText(MsgBean msg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets only the text part of the content.
        cm.setPrimaryClip(ClipData.newPlainText("message", TextMsgContent.from(msg.getContent()).getContent()));
        ToastUtils.show(getString(R.string.chat_message_toast_copied));
    }

    private void recall(MsgBean msg) {
        ChatHistoryManager.getInstance().recallMessage(msg, new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            // Success shows nothing here; a failure shows the error text for its code.
            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
            }
        });
    }

    /** Whether the message is still young enough for its sender to recall it. */
    public boolean isInRecallTime(MsgBean msg, BootInfo bootInfo) {
        // Measured from the local send time: a message sent 90 s ago gives 90 000 ms, which is
        // within 120 000, so true; at 121 s it is false.
        return System.currentTimeMillis() - msg.getLocalSendTime() <= RECALL_WINDOW_MS;
    }

    /** Removes the message from the list and this user's store; sync also hides it on the server. */
    public void deleteSingleMsg(MsgBean msg, boolean sync) {
        deleteMsgsBatch(Collections.singletonList(msg), sync);
    }

    public void deleteMsgsBatch(List<MsgBean> list, boolean sync) {
        List<MsgBean> gone = new ArrayList<>(list);
        // Rows leave the list and the index first, then select mode ends, and only then is the
        // store asked to delete. A failure shows a toast, but the rows stay removed.
        for (MsgBean m : gone) {
            int i = indexOf(m.getFp());
            if (i >= 0) {
                msgFpMap.remove(messages.remove(i).getFp());
            }
        }
        messageAdapter.notifyDataSetChanged();
        exitSelectMode();
        ChatHistoryManager.getInstance().deleteMessages(gone, sync, (fps, ok) -> {
            if (!ok) {
                ToastUtils.show(getString(R.string.common_operate_fail));
            }
        });
    }

    public void showDeleteConfirm(boolean isMultipleDelete, MsgBean msgBean, List<MsgBean> msgBeans) {
        MessageDeleteConfirmPopup popup = new MessageDeleteConfirmPopup(this, false);
        new Popups.Builder(this).asCustom(popup).show();
        popup.setOnConfirmClickListener(withAuthCode -> {
            // Deletes confirmed here, single or multiple, are always synced.
            if (isMultipleDelete) {
                deleteMsgsBatch(msgBeans, true);
            } else {
                deleteSingleMsg(msgBean, true);
            }
        });
    }

    // ---- multi-select ----

    private void enterSelectMode(int position) {
        // Select mode starts with the pressed row chosen; the composer and the more button hide,
        // and the select bar shows.
        messageAdapter.startSingleSelect(position);
        chat.chatBottomBar.setVisibility(View.GONE);
        chat.areaSelect.setVisibility(View.VISIBLE);
        chat.selectCancelTv.setVisibility(View.VISIBLE);
        chat.headerMoreIv.setVisibility(View.GONE);
        onMultiSelectModeChanged(true);
    }

    private void exitSelectMode() {
        // Does nothing outside select mode, so callers need not check; leaving it restores the
        // composer and tells both hooks.
        if (!messageAdapter.isSelectMode()) {
            return;
        }
        messageAdapter.clearSelection();
        messageAdapter.clearSelectMode();
        chat.chatBottomBar.setVisibility(View.VISIBLE);
        chat.areaSelect.setVisibility(View.GONE);
        chat.selectCancelTv.setVisibility(View.GONE);
        chat.headerMoreIv.setVisibility(View.VISIBLE);
        onMultiSelectModeChanged(false);
        onChatLayoutChanged();
    }

    private void forwardSelected(boolean merged) {
        ArrayList<String> fps = new ArrayList<>();
        for (MsgBean m : messageAdapter.getSelectedMsgs()) {
            fps.add(m.getFp());
        }
        // Nothing is opened for an empty selection.
        if (!fps.isEmpty()) {
            forwardMsgList(fps, merged);
        }
    }

    /** Opens the picker to forward the messages one by one, or merged into one (action 275). */
    public void forwardMsgList(ArrayList<String> fpList, boolean isMultiMerge) {
        // Goes through the picker's launcher, so a RESULT_OK return ends select mode.
        contactSelectLauncher.launch(IntentFactory.create("com.dornetra.im.chat.activity.ContactsSelectActivity")
                .putExtra("action", 275).putExtra("chatId", chatId).putExtra("msgFpList", fpList)
                .putExtra("isGroupMsg", isGroup).putExtra("isMergeMsg", isMultiMerge));
    }

    // ---- the link bar, tips and leaving ----

    /** Shows the link bar: the group notice entry while the group has a notice. */
    public void updateLinkViews() {
        List<ChatLinkRvAdapter.ChatLinkItem> items = new ArrayList<>();
        if (moreLinkEnabled) {
            // Item type 2 is the only entry, and the bar hides when it is off.
            items.add(new ChatLinkRvAdapter.ChatLinkItem(2));
        }
        linkAdapter.setList(items);
        chat.linkRv.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void toggleMoreLink(boolean enabled) {
        moreLinkEnabled = enabled;
        updateLinkViews();
    }

    public void onLinkChatItemClick(int position, ChatLinkRvAdapter.ChatLinkItem item) {
    }

    /** A notice with only an OK button. */
    public void showTips(String text) {
        // An outside tap does not close it; each call replaces the popup kept in tipsPopup.
        tipsPopup = new Popups.Builder(this).dismissOnTouchOutside(false)
                .asCustom(new com.dornetra.base.view.custom.CustomPopup(this, "", text));
        tipsPopup.show();
    }

    /** Tells why the chat can't go on; confirming leaves it. isCurrentQuit: the user left it themselves. */
    public void showExitDialog(String text, boolean isCurrentQuit) {
        com.dornetra.base.view.custom.CustomPopup popup = new com.dornetra.base.view.custom.CustomPopup(this, "", text);
        popup.setOnConfirmClickListener(this::leaveChat);
        // Neither an outside tap nor back closes it, so only confirming, which finishes the
        // screen, ends it; the composer shows the text as well.
        tipsPopup = new Popups.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup);
        tipsPopup.show();
        chat.chatBottomBar.showPrivateChat(text);
    }

    public void dismissQuitTips() {
        // Dismisses the last tips popup, whichever method showed it, and brings the composer back.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
        }
        chat.chatBottomBar.hidePrivateChat();
    }

    public void dismissMsgPopup() {
        if (msgPopup != null) {
            msgPopup.dismiss();
        }
    }

    public void leaveChat() {
        finish();
    }

    /** The @ picker handed back a member: it replaces the typed trigger. */
    public void onAtMemberPicked(MessageAtPickerPopup.AtMember member) {
        chat.chatBottomBar.insertMentionText(member.getUserId(), member.getNickname(), false);
    }

    // ---- hooks ----

    public abstract int getGroupMemberRole();

    /** Whether a message may be sent now; false refuses it (the subclass says why). */
    public abstract boolean isChatReady();

    /** Whether the message may be recalled; isRecallTime: it is young enough, or the user manages the group. */
    public boolean canRecall(MsgBean msgBean, boolean isRecallTime) {
        // By default the time check must pass and the message must be the user's own.
        return isRecallTime && msgBean.isMeSend();
    }

    public void onCallClick(boolean isVideo) {
        // By default every call button starts a group call, and startGroupCall does nothing here.
        startGroupCall(isVideo);
    }

    public void startGroupCall(boolean isVideo) {
    }

    public void onHasPayPassword(boolean hasPayPassword) {
    }

    public void onStart(Call call) {
    }

    public abstract void onAvatarLongPress(View view, MsgBean msgBean);

    /** A tap on the sender's role label. */
    public void onMsgClick(MsgBean msgBean) {
    }

    public void onMsgLongClick(MsgBean msgBean) {
    }

    /** A tap on the sender's avatar. */
    public void onQuoteClick(MsgBean msgBean) {
    }

    /** A tap on a group-notice row. */
    public abstract void onCardClick(MsgBean msgBean);

    public abstract void onMoreClick();

    /** After a newest-page load; isFirst for the screen's first. */
    public abstract void reloadMsgs(boolean isFirst);

    /** The user typed the @ trigger. */
    public abstract void onVoiceInput();

    /** A live message; true keeps it out of the list. */
    public abstract boolean handleCustomMsg(MsgBean msgBean, String content);

    public void onMultiSelectModeChanged(boolean isSelectMode) {
    }

    public void onChatLayoutChanged() {
    }

    public void onChatRefresh() {
    }

    public void onLinkConnected() {
    }

    public boolean canUseLinks() {
        return false;
    }

    /** The group activity on and the user's activity and daily scores; none outside groups. */
    public Pair<Boolean, Pair<Long, Long>> getGroupScoreInfo() {
        // The default reports the group activity as off and both scores as 0.
        return new Pair<>(false, new Pair<>(0L, 0L));
    }
}
