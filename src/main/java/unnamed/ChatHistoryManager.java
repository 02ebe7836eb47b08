/*
 * Wraps the app's HTTP requests for messages, groups, notices, calls and chat settings. It writes
 * what they return into the local stores (ChatMessageManager, ConversationManager,
 * GroupMemberCache) and passes the result to the caller's callback. Requests are Api maps of field
 * names to values sent through HttpClient, and failure codes pass through code. Message and
 * history listeners are kept per chat id. Store-only searches run on an I/O thread via readStore,
 * while queryConversations, queryChatFiles and the getMessage lookups read the store on the
 * calling thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.ResultException;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.im.chat.R;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.http.api.MessageForwardPreCheckApi;
import com.dornetra.imsdk.http.api.RecommendFriendApi;
import com.dornetra.imsdk.netty.model.ImageMsgContent;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.MergeForwardMessage;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.call.BizCallEvent;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.BiConsumer;

/**
 * The IM SDK's facade for chats and groups: each call goes to the server and answers its callback
 * on the main thread.
 */
public final class ChatHistoryManager {
    private static final ChatHistoryManager INSTANCE = new ChatHistoryManager();
    /**
     * Keyed by chat id, a user or a group. Each list is copy-on-write, so dispatch can loop over
     * it while a screen adds or removes itself.
     */
    private final Map<String, List<ChatMessageListener>> messageListeners = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String currentChat;

    private ChatHistoryManager() {
    }

    public static ChatHistoryManager getInstance() {
        return INSTANCE;
    }

    public UserInfoApi.UserInfo getLoginUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    /** The chat on screen, whose incoming messages count as read. */
    public void setCurrentChat(String peerUid) {
        currentChat = peerUid;
    }

    /**
     * Sends a message through the IM link; it is stored at once, and its listeners hear the ack. An
     * image from a local file is uploaded first, and goes with its address.
     */
    public void sendMessage(MsgBean msg) {
        // Only an image whose file path names an existing file is uploaded first. Every other
        // message, and an image whose local file is missing, goes straight to the IM link as it
        // is.
        String path = msg.getMessageType() == MsgBean.TYPE_IMAGE ? msg.getFilePath() : null;
        if (path == null || !new File(path).isFile()) {
            ImClient.getInstance().send(msg);
            return;
        }
        // The file is uploaded with one extra field. However the upload ends, the message is
        // either sent once or stored as failed, never both.
        HttpClient.upload("/file/upload", new File(path), Collections.singletonMap("type", "4"), new HttpCallback<HttpData<UploadResult>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UploadResult> result) {
                // The message object itself is changed before it is sent, so any holder of the
                // same object sees the uploaded address.
                msg.setContent(GsonProvider.getGson().toJson(ImageMsgContent.from(msg.getContent()).uploadedTo(result.getData().getUrl())));
                ImClient.getInstance().send(msg);
            }

            @Override
            public void onFail(Exception e) {
                // A failed upload never reaches the IM link. The message is stored as failed under
                // the current IM user, and its chat's listeners get the failure code as text: the
                // server's code, or -1 when the error carries none.
                msg.setSendStatus(MsgBean.STATUS_FAILED);
                msg.setOwner(ImClient.getInstance().getUserUid());
                msg.setFromRealUid(ImClient.getInstance().getUserUid());
                ChatMessageManager.getInstance().save(msg);
                dispatch(msg, String.valueOf(code(e)));
            }
        });
    }

    /**
     * The signed-in user's stored message with this fp (msgId may be its server id, and is not
     * needed), or null.
     */
    public MsgBean findMessage(String msgId, String fp) {
        ImClient client = ImClient.getInstance();
        UserInfoApi.UserInfo user = getLoginUser();
        // The IM client's user is preferred, with the signed-in user as fallback. With neither
        // there is no owner to look under, so the result is null.
        String owner = client != null ? client.getUserUid() : user != null ? user.getUserUid() : null;
        return owner == null ? null : ChatMessageManager.getInstance().find(owner, fp);
    }

    /** Hears the messages of the chat with sessionId (a user or a group) as they arrive or change. */
    public void addMessageListener(String sessionId, ChatMessageListener listener) {
        // A chat's list is made on its first listener. The same listener added twice is called
        // twice, and each listener needs removeMessageListener to stop hearing.
        messageListeners.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Tells the chat's listeners, on the main thread, that a message arrived or changed. */
    void dispatch(MsgBean msg, String code) {
        main.post(() -> {
            // Listeners are looked up when the post runs, not when dispatch is called, so one
            // removed in between is not told.
            for (ChatMessageListener listener : messageListeners.getOrDefault(msg.getTargetId(), Collections.emptyList())) {
                listener.onMessage(msg, code);
            }
        });
    }

    public void getGroupInfo(String groupId, GroupInfoCallback callback) {
        // getGroupMembers and refreshGroupMembers also go through this request, so every member
        // load has the same side effects.
        HttpClient.request(new Api("/group/info").with("groupId", groupId), new HttpCallback<HttpData<GroupEntity>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupEntity> result) {
                // Every load refreshes the member cache and tells the group change listener before
                // the caller hears, so both already hold the new data when the callback runs.
                GroupMemberCache.getInstance().put(groupId, result.getData().getGroupMemberList());
                // Read once into a local, since removeGroupChangeListener may clear the field on
                // another thread between the check and the call.
                GroupChangeListener changes = groupChangeListener;
                if (changes != null) {
                    changes.onGroupChanged(result.getData());
                }
                callback.onGroupLoaded(result.getData(), GroupInfoCallback.SOURCE_SERVER);
            }

            @Override
            public void onFail(Exception e) {
                int code = code(e);
                // Only 404 and 403 go to onGroupError, with no group. Every other code goes to
                // onFail, including -1 for an error without server data.
                if (code == 404 || code == 403) { // the group is gone (-2), or the user is not in it (-4)
                    callback.onGroupError(null, code == 404 ? -2 : -4);
                } else {
                    callback.onFail(code, e.getMessage());
                }
            }
        });
    }

    public void updateGroupName(String groupId, String name, ResultCallback callback) {
        send(new Api("/group/updateName").with("groupId", groupId).with("groupName", name), callback);
    }

    public void updateGroupNickname(String groupId, String nickname, ResultCallback callback) {
        send(new Api("/group/updateNickname").with("groupId", groupId).with("nickname", nickname), callback);
    }

    public void updateGroupAvatar(String groupId, String avatarUrl, ResultCallback callback) {
        send(new Api("/group/updateAvatar").with("groupId", groupId).with("avatar", avatarUrl), callback);
    }

    public void getGroupAdmins(String groupId, GroupMembersCallback callback) {
        HttpClient.request(new Api("/group/admins").with("groupId", groupId), new HttpCallback<HttpData<List<GroupMember>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<GroupMember>> result) {
                // A null list from the server reaches the caller as an empty one.
                callback.onSuccess(result.getData() == null ? new ArrayList<>() : result.getData());
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    /** Makes the users admins of the group (grant true) or takes the role away (false). */
    public void setGroupAdmins(String groupId, ArrayList<String> userUids, boolean grant, ResultCallback callback) {
        send(new Api("/group/setAdmins").with("groupId", groupId).with("userUids", userUids).with("grant", grant), callback);
    }

    /** Tells the peer that this user has read up to the message sMsgId. */
    public void sendReceipt(String sMsgId, String peerUid, ResultCallback callback) {
        send(new Api("/message/read").with("sMsgId", sMsgId).with("peerUid", peerUid), callback);
    }

    /** A notice of the group; fetching it marks it read for the signed-in user. */
    public void getGroupNotice(String groupId, String noticeId, GroupNoticeCallback callback) {
        HttpClient.request(new Api("/group/notice/get").with("groupId", groupId).with("noticeId", noticeId),
                new HttpCallback<HttpData<GroupEntity.GroupNoticeDTO>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<GroupEntity.GroupNoticeDTO> result) {
                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(code(e), e.getMessage());
                    }
                });
    }

    /**
     * Publishes a notice with its translations (JSON, or ""); pinned puts it on top, remind tells
     * the members with a group-notice message. The callback gets the new notice's id.
     */
    public void publishGroupNotice(String groupId, String content, String translateContent, boolean pinned, boolean remind,
                                   StringResultCallback callback) {
        HttpClient.request(new Api("/group/notice/publish").with("groupId", groupId).with("content", content)
                .with("translateContent", translateContent).with("pinned", pinned).with("remind", remind),
                new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        callback.onSuccess(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(code(e), e.getMessage());
                    }
                });
    }

    /** Replaces a notice's text and translations, as publishGroupNotice. */
    public void updateGroupNotice(String groupId, String noticeId, String content, String translateContent, boolean pinned,
                                  boolean remind, ResultCallback callback) {
        send(new Api("/group/notice/update").with("groupId", groupId).with("noticeId", noticeId).with("content", content)
                .with("translateContent", translateContent).with("pinned", pinned).with("remind", remind), callback);
    }

    public void deleteGroupNotice(String groupId, String noticeId, ResultCallback callback) {
        send(new Api("/group/notice/delete").with("groupId", groupId).with("noticeId", noticeId), callback);
    }

    /** The group's call going on, as a biz event (isBiz) or a notify event; null when there is none. */
    public void getGroupCallInfo(String groupId, boolean isBiz, CallInfoCallback callback) {
        HttpClient.request(new Api("/phone/group/info").with("chatId", groupId).with("biz", isBiz), new HttpCallback<HttpData<JsonElement>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<JsonElement> result) {
                // isBiz is sent to the server as biz and also picks the class the answer is read
                // into. Gson reads a null or JSON-null answer as null, which is how "no running
                // call" arrives.
                callback.onCallInfo(isBiz, GsonProvider.get().fromJson(result.getData(), isBiz ? BizCallEvent.class : GroupCallNotifyEvent.class));
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    /** Takes the members out of the group. */
    public void removeGroupMembers(String groupId, ArrayList<String> userUids, ResultCallback callback) {
        send(new Api("/group/members/remove").with("groupId", groupId).with("userUids", userUids), new ResultCallback() {
            @Override
            public void onSuccess() {
                // GroupSyncManager hears of the removed members before the caller's callback runs.
                GroupSyncManager.getInstance().notifyMembersRemoved(userUids.toArray(new String[0]));
                callback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** Makes the member the group's owner, and the user an ordinary member. */
    public void transferGroupOwner(String groupId, String userUid, ResultCallback callback) {
        send(new Api("/group/transfer").with("groupId", groupId).with("userUid", userUid), callback);
    }

    /** status 1 mutes the members until endTime (-1 for ever), 0 lifts their mute. */
    public void updateMemberForbid(String groupId, int status, long endTime, ArrayList<String> userUids, ResultCallback callback) {
        send(new Api("/group/forbid/update").with("groupId", groupId).with("status", status).with("endTime", endTime)
                .with("userUids", userUids), callback);
    }

    // ---- chat: message pages, recall, delete, read state, members, mutes ----

    private static final int PAGE = 20;

    /**
     * newer: the chat's messages from anchorTime on (the newest page for 0); else the page sent
     * before anchorTime (0: the newest). The server's copies come into the store first (or, when it
     * can't be reached, the store alone answers); the callback gets the page oldest first, whether
     * older ones may follow, and whether it is the newest page.
     */
    public void loadMessages(String chatId, boolean newer, long anchorTime, MessagesCallback callback) {
        // A signed-in user is required: the owner keys every store read and write below.
        String owner = getLoginUser().getUserUid();
        // The answer always comes from the local store, either after the server's messages are
        // merged in or after the request fails. A chat that cannot reach the server still gets a
        // page.
        Runnable answer = () -> {
            // For example, newer with anchorTime 5000 returns every stored message from 5000 on.
            // Any other case asks the store for PAGE messages before the anchor, where 0 means the
            // newest.
            List<MsgBean> page = newer && anchorTime > 0 ? ChatMessageManager.getInstance().getMessagesFrom(owner, chatId, anchorTime)
                    : ChatMessageManager.getInstance().getMessages(owner, chatId, anchorTime, PAGE);
            // A full page of 20 older messages means more may follow, while 7 means the start was
            // reached. A newer load always reports that more may follow.
            callback.onMessages(page, newer || page.size() >= PAGE, anchorTime == 0);
        };
        // Only one of after and before is non-zero, chosen by direction. For example, an older
        // load from anchorTime 5000 sends after 0 and before 5000.
        HttpClient.request(new Api("/message/page").with("peerUid", chatId).with("after", newer ? anchorTime : 0)
                .with("before", newer ? 0 : anchorTime).with("size", PAGE), new HttpCallback<HttpData<List<JsonObject>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<JsonObject>> result) {
                for (JsonObject o : result.getData() == null ? new ArrayList<JsonObject>() : result.getData()) {
                    // Only fps not yet stored are saved, so a local copy keeps its own fields,
                    // such as a failed send status. The whole page is written before the answer
                    // runs.
                    if (ChatMessageManager.getInstance().find(owner, o.get("fp").getAsString()) == null) {
                        MsgBean m = new MsgBean();
                        m.setOwner(owner);
                        m.setFp(o.get("fp").getAsString());
                        m.setsMsgId(o.get("sMsgId").getAsString());
                        m.setFromRealUid(o.get("fromUid").getAsString());
                        m.setFromNickName(o.get("fromNick").getAsString());
                        m.setTargetId(chatId);
                        m.setChatType(o.get("chatType").getAsInt());
                        m.setMessageType(o.get("msgType").getAsInt());
                        m.setContent(o.get("content").getAsString());
                        m.setLocalSendTime(o.get("sendTime").getAsLong());
                        m.setSendStatus(MsgBean.STATUS_SENT);
                        ChatMessageManager.getInstance().save(m);
                    }
                }
                answer.run();
            }

            @Override
            public void onFail(Exception e) {
                answer.run();
            }
        });
    }

    /** For each of the user's sent messages (server ids), how many it went to and how many have read it. */
    public void getReadCounts(List<String> sMsgIds, Consumer<Map<String, int[]>> callback) {
        HttpClient.request(new Api("/message/read/counts").with("sMsgIds", sMsgIds), new HttpCallback<HttpData<Map<String, int[]>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Map<String, int[]>> result) {
                // A null map from the server becomes an empty one.
                callback.accept(result.getData() == null ? new HashMap<>() : result.getData());
            }
        });
    }

    /** Takes the message back from everyone in its chat; they all get a recall notice. */
    public void recallMessage(MsgBean msg, ResultCallback callback) {
        send(new Api("/message/recall").with("fp", msg.getFp()).with("peerUid", msg.getTargetId()), callback);
    }

    /** The group's members (with the group's information), kept in GroupMemberCache. */
    public void getGroupMembers(String groupId, GroupMembersCallback callback) {
        getGroupInfo(groupId, new GroupInfoCallback() {
            @Override
            public void onGroupLoaded(GroupEntity group, int source) {
                if (callback != null) {
                    // Members come from the full group load, so this also refreshes the cache and
                    // the change listener. A null member list becomes empty.
                    callback.onSuccess(group.getGroupMemberList() == null ? new ArrayList<>() : group.getGroupMemberList());
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (callback != null) {
                    callback.onFail(code, message);
                }
            }
        });
    }

    public void refreshGroupMembers(String groupId, GroupMembersCallback callback) {
        getGroupMembers(groupId, callback);
    }

    /** Marks the notice read for the user (fetching it does). */
    public void markNoticeRead(String groupId, String noticeId, ResultCallback callback) {
        // No separate read request is made: fetching the notice is what marks it read, and the
        // notice itself is then dropped.
        getGroupNotice(groupId, noticeId, new GroupNoticeCallback() {
            @Override
            public void onSuccess(GroupEntity.GroupNoticeDTO notice) {
                callback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** Removes every message of these members from the group (owner, or an admin for members). */
    public void clearMemberMessages(String groupId, List<String> userUids, ResultCallback callback) {
        send(new Api("/group/messages/clear").with("groupId", groupId).with("userUids", userUids), new ResultCallback() {
            @Override
            public void onSuccess() {
                String owner = UserSession.getUserUid(); // gone from the local store too, so the reload does not bring them back
                // Runs only after the server succeeds. Every stored message of the group from time
                // 0 on is checked, and those whose real sender is in the list are deleted.
                for (MsgBean m : ChatMessageManager.getInstance().getMessagesFrom(owner, groupId, 0)) {
                    if (userUids.contains(m.getFromRealUid())) {
                        ChatMessageManager.getInstance().delete(owner, m.getFp());
                    }
                }
                callback.onSuccess();
                // The caller hears success before the history-changed notice goes out.
                GroupSyncManager.getInstance().notifyHistoryChanged();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** Whether the whole group is muted, and whether and until when the user is. */
    public void queryMuteStatus(String groupId, MuteStatusCallback callback) {
        HttpClient.request(new Api("/group/mute/status").with("groupId", groupId), new HttpCallback<HttpData<JsonObject>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<JsonObject> result) {
                JsonObject o = result.getData();
                // The server's own now comes with endTime, so the time left is measured on one
                // clock, not against the device's. For example, 61000 - 1000 leaves 60000.
                callback.onMuteStatus(o.get("muteAll").getAsBoolean(), o.get("muted").getAsBoolean(),
                        o.get("now").getAsLong(), o.get("endTime").getAsLong());
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    /**
     * Shared by every request whose answer carries no data. A null callback is allowed and simply
     * hears nothing.
     */
    private static void send(Api api, ResultCallback callback) {
        HttpClient.request(api, new HttpCallback<HttpData<Object>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    callback.onFail(code(e), e.getMessage());
                }
            }
        });
    }

    private static int code(Exception e) {
        // The server's code when the error carries its response, else -1 for any other exception.
        return e instanceof ResultException ? ((ResultException) e).getHttpData().getCode() : -1;
    }

    // ---- history, receipts and deletes (sysnotice) ----

    private static final int HISTORY_PAGE = 20;
    private final Map<String, List<ChatHistoryListener>> historyListeners = new ConcurrentHashMap<>();

    public void addHistoryListener(String sessionId, ChatHistoryListener listener) {
        historyListeners.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeHistoryListener(String sessionId, ChatHistoryListener listener) {
        // For a chat with no listeners, the removal acts on a throwaway list and changes nothing.
        historyListeners.getOrDefault(sessionId, new ArrayList<>()).remove(listener);
    }

    public void removeMessageListener(String sessionId, ChatMessageListener listener) {
        messageListeners.getOrDefault(sessionId, new ArrayList<>()).remove(listener);
    }

    /**
     * Fetches the page of the chat's history just older than anchor (null: the newest page) into the
     * local store. The chat's history listeners then get the loadedCount messages held plus the page,
     * oldest first, with the server's total; or onHistoryFinished when there is no older page. The
     * server needs neither first, isGroup nor the total held.
     */
    public void loadHistory(String sessionId, boolean first, boolean isGroup, MsgBean anchor, int loadedCount, int totalCount) {
        // A null before asks for the newest page; otherwise the anchor's server id bounds the
        // page.
        Api api = new Api("/message/history").with("peerUid", sessionId).with("size", HISTORY_PAGE)
                .with("before", anchor == null ? null : anchor.getsMsgId());
        // Taken when the request starts. For a chat that already has listeners this is the live
        // list, so later additions are heard; for a chat with none yet, nobody hears this load.
        List<ChatHistoryListener> listeners = historyListeners.getOrDefault(sessionId, Collections.emptyList());
        HttpClient.request(api, new HttpCallback<HttpData<HistoryPage>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<HistoryPage> result) {
                String owner = getLoginUser().getUserUid();
                List<MsgBean> page = result.getData().rows;
                for (MsgBean msg : page) {
                    msg.setOwner(owner);
                    msg.setSendStatus(MsgBean.STATUS_SENT);
                    // Every message of the page is saved as sent, under the signed-in user, before
                    // any listener is told.
                    ChatMessageManager.getInstance().save(msg);
                }
                // Re-reads the newest loadedCount plus page-size messages from the store. For
                // example, 20 held plus a page of 20 reads 40, so the list includes the new page.
                List<MsgBean> held = ChatMessageManager.getInstance().getMessages(owner, sessionId, 0, loadedCount + page.size());
                for (ChatHistoryListener listener : listeners) {
                    // An empty page means the start of the history was reached, whatever the total
                    // says.
                    if (page.isEmpty()) {
                        listener.onHistoryFinished(page, true);
                    } else {
                        // Each listener gets its own copy, so one that changes its list cannot
                        // change another's.
                        listener.onHistoryLoaded(new ArrayList<>(held), result.getData().total);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed request leaves the store untouched and gives every listener of the chat
                // the same error.
                for (ChatHistoryListener listener : listeners) {
                    listener.onHistoryError();
                }
            }
        });
    }

    /** Marks the chat read here and tells the server it is read up to msg, from fromUid; the callback gets msg's fp and whether it was taken. */
    public void markRead(MsgBean msg, String fromUid, String sessionId, boolean isGroup, BiConsumer<String, Boolean> callback) {
        // The local unread state clears before the server is asked, and stays cleared even if the
        // receipt fails.
        ConversationManager.getInstance().markRead(UserSession.getUserUid(), sessionId);
        sendReceipt(msg.getsMsgId(), fromUid, new ResultCallback() {
            @Override
            public void onSuccess() {
                callback.accept(msg.getFp(), true);
            }

            @Override
            public void onFail(int code, String message) {
                callback.accept(msg.getFp(), false);
            }
        });
    }

    /** Deletes the messages from the server (if remote), then from the local store; the callback gets their fps. */
    public void deleteMessages(List<MsgBean> messages, boolean remote, BiConsumer<List<String>, Boolean> callback) {
        // ids go into the server request and fps into the callback; both keep the messages' order.
        ArrayList<String> ids = new ArrayList<>();
        List<String> fps = new ArrayList<>();
        for (MsgBean msg : messages) {
            ids.add(msg.getsMsgId());
            fps.add(msg.getFp());
        }
        ResultCallback local = new ResultCallback() {
            @Override
            public void onSuccess() {
                for (MsgBean msg : messages) {
                    // Each message is deleted under its own owner. After a failed server delete,
                    // nothing local is removed.
                    ChatMessageManager.getInstance().delete(msg.getOwner(), msg.getFp());
                }
                callback.accept(fps, true);
            }

            @Override
            public void onFail(int code, String message) {
                callback.accept(fps, false);
            }
        };
        if (remote) {
            send(new Api("/message/delete").with("sMsgIds", ids), local);
        } else {
            // A local-only delete finishes at once, on the calling thread, before this method
            // returns.
            local.onSuccess();
        }
    }

    /** One page of a chat's history, oldest first, and how many messages the chat has. */
    private static final class HistoryPage {
        /**
         * Filled from the response data: rows is the page, and total is the chat's message count.
         */
        List<MsgBean> rows;
        int total;
    }

    /** The signed-in account. */
    public Account getAccount() {
        UserInfoApi.UserInfo user = getLoginUser();
        // With nobody signed in, the account's uid is null.
        return new Account(user == null ? null : user.getUserUid());
    }

    /** The IM settings. */
    public Config getConfig() {
        return new Config();
    }

    /** The group's members, in join order. */
    public void fetchGroupMembers(String groupId, GroupMembersCallback callback) {
        requestMembers(new Api("/group/members").with("groupId", groupId), callback);
    }

    /** The group's members whose id, nickname or nickname in the group (as chosen) contains the keyword, in any case. */
    public void searchGroupMembers(String groupId, String keyword, boolean byUid, boolean byNickname, boolean byGroupNickname,
                                   GroupMemberSearchCallback callback) {
        requestMembers(new Api("/group/members").with("groupId", groupId).with("keyword", keyword).with("byUid", byUid)
                .with("byNickname", byNickname).with("byGroupNickname", byGroupNickname), new GroupMembersCallback() {
            @Override
            public void onSuccess(List<GroupMember> members) {
                callback.onResult(members);
            }

            @Override
            public void onFail(int code, String message) {
                // A failed search reports an empty list, the same as finding no match.
                callback.onResult(new ArrayList<>());
            }
        });
    }

    private static void requestMembers(Api api, GroupMembersCallback callback) {
        HttpClient.request(api, new HttpCallback<HttpData<List<GroupMember>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<GroupMember>> result) {
                callback.onSuccess(result.getData() == null ? new ArrayList<>() : result.getData());
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    /** The chat's images and videos sent before the given time (0 for all) by these senders (any when empty), newest first. */
    public void queryMedia(String chatId, long before, Set<String> senderIds, MessageCallback callback) {
        // The store query gets the signed-in uid, the two media types, the sender filter and the
        // cut-off time, and runs on an I/O thread.
        readStore(() -> ChatMessageManager.getInstance().getMessagesOfTypes(getAccount().getUid(), chatId,
                new int[]{MsgBean.TYPE_IMAGE, MsgBean.TYPE_VIDEO}, senderIds, before), callback);
    }

    /** The chat's file messages from these senders (any when empty), newest first. */
    public void loadMessages(String chatId, Set<String> senderIds, MessageCallback callback) {
        // The same as searchMessages with an empty query and page 0, so every file message
        // matches.
        searchMessages(chatId, "", 0, senderIds, callback);
    }

    /**
     * The chat's file messages from these senders (any when empty) whose file name contains the
     * query in any case, newest first: page 1 and on of SEARCH_PAGE each, or all for page 0.
     */
    public void searchMessages(String chatId, String query, int page, Set<String> senderIds, MessageCallback callback) {
        // A null or empty query matches every file name.
        String key = query == null ? "" : query.toLowerCase(Locale.ROOT);
        readStore(() -> {
            List<MsgBean> found = new ArrayList<>();
            for (MsgBean msg : ChatMessageManager.getInstance().getMessagesOfTypes(getAccount().getUid(), chatId,
                    new int[]{MsgBean.TYPE_FILE}, senderIds, 0)) {
                // The file name comes from MsgUtils.getFileInfo and is compared in lower case
                // under Locale.ROOT, so matching does not change with the device language.
                if (String.valueOf(MsgUtils.getFileInfo(msg).first).toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(msg);
                }
            }
            // Page 0 returns every match. For example, page 2 of 70 matches is items 50 to 69, and
            // page 3 is empty.
            return page <= 0 ? found : found.subList(Math.min(found.size(), (page - 1) * SEARCH_PAGE), Math.min(found.size(), page * SEARCH_PAGE));
        }, callback);
    }

    /**
     * The page size for file and text searches; e.g. page 3 starts at item 100.
     */
    private static final int SEARCH_PAGE = 50;

    private static void readStore(Callable<List<MsgBean>> read, MessageCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MsgBean>>() {
            @Override
            public List<MsgBean> doInBackground() throws Exception {
                // Copied, so a subList view is detached from the list it was cut from before it
                // leaves the I/O thread.
                return new ArrayList<>(read.call());
            }

            @Override
            public void onSuccess(List<MsgBean> result) {
                // ThreadUtils delivers this on the main thread.
                callback.onMessagesLoaded(result);
            }
        });
    }

    /**
     * The merged forward (type 18) msgFp of the chat, from the store; when curMsgFp names another
     * message, the merged forward with that fp inside it, looked for at most layers - 1 levels
     * down. Null when there is none.
     */
    public MergeForwardMessage getMergeForwardMessage(String chatId, String msgFp, String curMsgFp, int layers) {
        MsgBean outer = findMessage(null, msgFp);
        // The outer message must be stored, belong to this chat and be a merged forward; anything
        // else gives null.
        if (outer == null || !outer.getTargetId().equals(chatId) || outer.getMessageType() != MsgBean.TYPE_FORWARD) {
            return null;
        }
        // When curMsgFp is msgFp itself, the outer forward is the answer. For example, layers 3
        // lets the search go two levels down, while layers 1 finds only the outer forward.
        return findForward(MergeForwardMessage.from(outer.getContent()), msgFp.equals(curMsgFp) ? null : curMsgFp, layers - 1);
    }

    private static MergeForwardMessage findForward(MergeForwardMessage merged, String fp, int depth) {
        if (fp == null || depth <= 0) {
            // A null fp means the forward just opened is the one asked for. Running out of depth
            // with fp still set means it was not found.
            return fp == null ? merged : null;
        }
        for (MsgBean inner : merged.getMsgBeans()) {
            if (inner.getMessageType() == MsgBean.TYPE_FORWARD) {
                // A matching inner forward is returned as soon as it is opened, even on the last
                // level allowed.
                MergeForwardMessage found = findForward(MergeForwardMessage.from(inner.getContent()), fp.equals(inner.getFp()) ? null : fp, depth - 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The signed-in account: its user id. */
    public static final class Account {
        private final String uid;

        Account(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }

    /** Where relative file paths are served, and how many levels merged forwards may be opened down. */
    public static final class Config {
        public String getBaseUrl() {
            // Read from AccountManager on each call, so a server change is picked up.
            return AccountManager.getInstance().getServerUrl();
        }

        public int getMaxForwardLayers() {
            // Read from the app's resources on each call.
            return Utils.getApp().getResources().getInteger(R.integer.chat_max_forward_layers);
        }
    }

    /** A request whose fields are its map entries. */
    private static final class Api extends HashMap<String, Object> implements IRequestApi {
        private final transient String path;

        Api(String path) {
            this.path = path;
        }

        Api with(String key, Object value) {
            // Returns the same map so fields chain. A null value is stored as an entry like any
            // other, as before is for the newest history page.
            put(key, value);
            return this;
        }

        @NonNull
        @Override
        public String getApi() {
            return path;
        }
    }
    // picker: what the forward target picker asks of the SDK

    /**
     * The signed-in user's stored message fp of the chat with chatId, else the message fp inside one
     * of the chat's merged forwards (at any depth), or null.
     */
    public MsgBean getMessage(String chatId, String fp) {
        MsgBean msg = findMessage(null, fp);
        // A stored message that belongs to another chat is not returned; the chat's forwards are
        // searched instead.
        return msg != null && msg.getTargetId().equals(chatId) ? msg : findInForwards(chatId, fp);
    }

    private MsgBean findInForwards(String chatId, String fp) {
        // Every merged forward of the chat is opened in turn until one holds the fp.
        for (MsgBean forward : ChatMessageManager.getInstance().getMessagesOfTypes(getAccount().getUid(), chatId,
                new int[]{MsgBean.TYPE_FORWARD}, Collections.emptySet(), 0)) {
            MsgBean found = findEntry(forward.getContent(), fp);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static MsgBean findEntry(String mergedContent, String fp) {
        try {
            for (MsgBean inner : MergeForwardMessage.from(mergedContent).getMsgBeans()) {
                // A direct match wins. Otherwise only nested merged forwards are opened, with no
                // depth limit.
                MsgBean found = fp.equals(inner.getFp()) ? inner
                        : inner.getMessageType() == MsgBean.TYPE_FORWARD ? findEntry(inner.getContent(), fp) : null;
                if (found != null) {
                    return found;
                }
            }
        } catch (RuntimeException e) {
            // content that is not a merged forward holds nothing
        }
        return null;
    }

    /** Those of the messages fps of the chat with chatId that are stored, oldest first. */
    public List<MsgBean> getMessages(String chatId, List<String> fps) {
        List<MsgBean> list = new ArrayList<>();
        for (String fp : fps) {
            MsgBean msg = getMessage(chatId, fp);
            if (msg != null) {
                list.add(msg);
            }
        }
        // Sorted by local send time, so the order of fps does not matter. Fps found nowhere are
        // left out.
        list.sort(Comparator.comparingLong(MsgBean::getLocalSendTime));
        return list;
    }

    /** The signed-in user's conversations, with each peer's name and avatar from the contacts, pinned ones first, then newest first. */
    public void queryConversations(boolean onlyUnread, ConversationCallback callback) {
        String owner = getLoginUser().getUserUid();
        List<ConversationEntity> all = ConversationManager.getInstance().getConversations(owner);
        // Without onlyUnread both names refer to one list, so the callback gets the same list
        // twice.
        List<ConversationEntity> asked = onlyUnread ? ConversationManager.getInstance().getConversations(owner, true) : all;
        for (List<ConversationEntity> list : Arrays.asList(all, asked)) {
            for (ConversationEntity c : list) {
                c.setMyId(owner);
                // Dialog type 0 is looked up as a friend and type 1 as a group. Other types get no
                // name and no avatar.
                ContactEntity friend = c.getDialogType() == 0 ? ContactDaoManager.getInstance().getFriend(owner, c.getPeerUid()) : null;
                com.dornetra.imsdk.contact.model.GroupEntity group = c.getDialogType() == 1
                        ? ContactDaoManager.getInstance().getGroup(owner, c.getPeerUid()) : null;
                c.setUserName(friend != null ? friend.getNickname() : group != null ? group.getGroupName()
                        : c.getDialogType() == 0 ? ChatMessageManager.getInstance().getPeerName(owner, c.getPeerUid()) : null); // one in neither: the name on his messages
                c.setAvatar(friend != null ? friend.getAvatar() : group != null ? group.getGroupAvatar() : null);
            }
        }
        // Runs on the calling thread and answers before returning: first with the lists, then with
        // onCompleted.
        callback.onConversationsLoaded(0, all, asked);
        callback.onCompleted();
    }

    /** Asks the server which of the chats may not receive count forwarded messages. */
    public void preCheck(List<MessageForwardPreCheckApi.Body> bodies, int count, PreCheckCallback callback) {
        HttpClient.request(new MessageForwardPreCheckApi().setDialogs(bodies).setCount(count),
                new HttpCallback<HttpData<List<MessageForwardPreCheckApi.Response>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<List<MessageForwardPreCheckApi.Response>> result) {
                        // A null list becomes empty, meaning no chat was flagged.
                        callback.onResult(result.getData() == null ? new ArrayList<>() : result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(code(e), e.getMessage());
                    }
                });
    }

    public void forwardSingleMessage(MsgBean msg, ArrayList<ForwardRequest.Target> targets, boolean isGroupMsg, String remark,
                                     ForwardCallback callback) {
        // A single message goes the same way as many, as a one-item list.
        forwardMultiMessages(Collections.singletonList(msg), targets, isGroupMsg, remark, callback);
    }

    /** Has the server send each target a copy of each message; the copies are kept as sent by this user. */
    public void forwardMultiMessages(List<MsgBean> msgs, ArrayList<ForwardRequest.Target> targets, boolean isGroupMsg, String remark,
                                     ForwardCallback callback) {
        HttpClient.request(new ForwardRequest(msgs, targets, isGroupMsg, remark), new HttpCallback<HttpData<List<MsgBean>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<MsgBean>> result) {
                // The copies are stored and dispatched before the caller hears success, so they
                // are already in the store when it runs.
                keepSent(result.getData());
                callback.onResult(true, result);
            }

            @Override
            public void onFail(Exception e) {
                // On failure the caller gets the server's response when there was one, else null.
                callback.onResult(false, e instanceof ResultException ? ((ResultException) e).getHttpData() : null);
            }
        });
    }

    /** Sends a merged forward (type 18) through the IM link, as any message. */
    public void sendForwardMessage(MsgBean msg) {
        sendMessage(msg);
    }

    /** Has the server send the friend recommendId's contact card to each target; the cards are kept as sent by this user. */
    public void recommendFriends(String recommendId, ArrayList<RecommendFriendApi.Request> targets, Consumer<Boolean> callback) {
        HttpClient.request(new RecommendFriendApi().setRecommendId(recommendId).setTargets(targets),
                new HttpCallback<HttpData<List<MsgBean>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<List<MsgBean>> result) {
                        keepSent(result.getData());
                        callback.accept(true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.accept(false);
                    }
                });
    }

    /** Stores messages the server sent on this user's behalf, and tells their chats' listeners. */
    private void keepSent(List<MsgBean> sent) {
        String owner = getLoginUser().getUserUid();
        // A null list stores nothing. Each message is saved under this user, updates its
        // conversation and is dispatched to its chat as ok.
        for (MsgBean msg : sent == null ? Collections.<MsgBean>emptyList() : sent) {
            msg.setOwner(owner);
            ChatMessageManager.getInstance().save(msg);
            ConversationManager.getInstance().onMessage(owner, msg.getTargetId(), msg.getChatType(), msg.getLocalSendTime(), false);
            dispatch(msg, "ok");
        }
    }

    // files: where a chat's files are kept on this device
    public Context getContext() {
        return Utils.getApp();
    }

    /** Where a file message of the chat is downloaded to: its own folder, under the file's name. */
    public String getDownloadPath(String chatId, MsgBean msg) {
        String name = new File(MsgUtils.getFileInfo(msg).first).getName();
        // For example, chat g1, fp abc and the file a/b.pdf give files/download/g1/abc/b.pdf. Only
        // the last part of the name is kept, and the fp folder keeps same-named files of one chat
        // apart.
        return new File(getContext().getFilesDir(), "download/" + chatId + "/" + msg.getFp() + "/" + name).getPath();
    }

    /** Keeps where the message's file now is on this device. */
    public void updateLocalFilePath(String chatId, String fp, String path) {
        // Updated on the signed-in user's copy of the message, found by fp.
        ChatMessageManager.getInstance().updateLocalPath(getLoginUser().getUserUid(), fp, path);
    }

    /** The chat's files that are on this device (downloaded or sent from it), newest first. */
    public void queryChatFiles(String chatId, Utils.Consumer<ArrayList<ReceivedFile>> callback) {
        ArrayList<ReceivedFile> files = new ArrayList<>();
        for (MsgBean msg : ChatMessageManager.getInstance().getLocalFileMessages(getLoginUser().getUserUid(), chatId)) {
            // Only messages whose stored local path still names an existing file are listed. The
            // list is built on the calling thread.
            if (FileUtils.isFileExists(msg.getLocalFilePath())) {
                Pair<String, Long> info = MsgUtils.getFileInfo(msg);
                files.add(new ReceivedFile(info.first, msg.getLocalFilePath(), info.second, msg.getFromNickName()));
            }
        }
        callback.accept(files);
    }

    // masssend: where a file that is no chat message's is kept on this device
    /** Where the file at this server path is downloaded to, under the name given. */
    public String resolveLocalPath(String fileName, String path) {
        // All such files share one folder, so two with the same name land on the same path.
        return new File(getContext().getFilesDir(), "download/common/" + fileName).getPath();
    }

    // ---- settings: a chat's pin and do-not-disturb, group switches and mutes, quitting, clearing ----

    private volatile GroupChangeListener groupChangeListener;

    /** Hears each group's information as it is loaded (one listener, the open settings screen's). */
    public void setGroupChangeListener(GroupChangeListener listener) {
        // Setting another listener replaces the current one.
        groupChangeListener = listener;
    }

    public void removeGroupChangeListener() {
        groupChangeListener = null;
    }

    public void setGroupTop(String groupId, boolean top, ResultCallback callback) {
        setChatSetting(groupId, "msgTop", top, callback);
    }

    public void setGroupNoPrompt(String groupId, boolean noPrompt, ResultCallback callback) {
        setChatSetting(groupId, "msgNoPromt", noPrompt, callback);
    }

    /** Pins the chat with the user (or a group) for the signed-in user; the callback gets the stored conversation (null when none). */
    public void setConversationPinned(String peerUid, boolean pinned, ConversationCallback callback) {
        setChatSetting(peerUid, "msgTop", pinned, conversationResult(peerUid, callback));
    }

    public void setConversationDnd(String peerUid, boolean dnd, ConversationCallback callback) {
        setChatSetting(peerUid, "msgNoPromt", dnd, conversationResult(peerUid, callback));
    }

    /** The server keeps the user's setting of the chat; the stored conversation takes it too (a pin from now). */
    private static void setChatSetting(String chatId, String name, boolean on, ResultCallback callback) {
        send(new Api("/chat/setting").with("chatId", chatId).with("name", name).with("on", on), new ResultCallback() {
            @Override
            public void onSuccess() {
                // Any name other than msgTop counts as do-not-disturb. A pin stores the current
                // time and an unpin 0, and the local conversation changes only after the server
                // accepts.
                if (name.equals("msgTop")) {
                    ConversationManager.getInstance().setPinnedTime(chatId, on ? TimeFormatter.currentTime() : 0);
                } else {
                    ConversationManager.getInstance().setDnd(chatId, on);
                }
                callback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    private static ResultCallback conversationResult(String peerUid, ConversationCallback callback) {
        return new ResultCallback() {
            @Override
            public void onSuccess() {
                // Answers with the conversation as stored after the change, read once the server
                // has accepted it.
                callback.onSucceed(ConversationManager.getInstance().getConversation(peerUid));
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        };
    }

    /** The owner or an admin turns one of the group's switches on or off. */
    private static void setGroupSwitch(String groupId, String name, boolean on, ResultCallback callback) {
        // Unlike setChatSetting, a group switch changes no local store; only the server is told.
        send(new Api("/group/setting").with("groupId", groupId).with("name", name).with("on", on), callback);
    }

    /** Only the owner and admins may talk. */
    public void setAllForbid(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "allForbid", on, callback);
    }

    public void setPrivateChat(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "privateChat", on, callback);
    }

    /** Only the owner and admins may call. */
    public void setNetCall(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "netCall", on, callback);
    }

    public void setServerMsgNotify(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "messageInform", on, callback);
    }

    public void setNewMemberSeeHistory(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "isShowHistory", on, callback);
    }

    /** hidden: the group's QR code is not shown (the management switch's state). */
    public void setShowQrCode(String groupId, boolean hidden, ResultCallback callback) {
        // The value goes to the server as it is, so true hides the code.
        setGroupSwitch(groupId, "hideQrCode", hidden, callback);
    }

    public void setGroupActive(String groupId, boolean on, ResultCallback callback) {
        setGroupSwitch(groupId, "activeEnabled", on, callback);
    }

    /** Whether the whole group is muted, and whether and until when the signed-in user is. */
    public void getGroupForbidInfo(String groupId, ForbidInfoCallback callback) {
        // The same request as queryMuteStatus; only the callback type differs.
        queryMuteStatus(groupId, new MuteStatusCallback() {
            @Override
            public void onMuteStatus(boolean isMuteAll, boolean muted, long now, long endTime) {
                callback.onSucceed(isMuteAll, muted, now, endTime);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /** The group's members who are muted now. */
    public void getForbidMembers(String groupId, ForbidListCallback callback) {
        HttpClient.request(new Api("/group/forbid/list").with("groupId", groupId),
                new HttpCallback<HttpData<ArrayList<GroupEntity.GroupMemberForbidDTO>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupEntity.GroupMemberForbidDTO>> result) {
                        callback.onSucceed(result.getData() == null ? new ArrayList<>() : result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(code(e), e.getMessage());
                    }
                });
    }

    /** The user leaves the group; when the owner leaves, the group is dissolved. */
    public void quitGroup(String groupId, ResultCallback callback) {
        send(new Api("/group/quit").with("groupId", groupId), callback);
    }

    /** Removes the group's conversation, messages and contact entry from the signed-in user's store. */
    public void deleteLocalGroup(String groupId) {
        String owner = UserSession.getUserUid();
        ConversationManager.getInstance().delete(owner, groupId);
        ChatMessageManager.getInstance().deleteChat(owner, groupId);
        // Local only: no request goes to the server. The group's row is deleted straight from the
        // contact_group table by owner and group id.
        com.dornetra.imsdk.db.ImDbHelper.getInstance().getWritableDatabase().delete("contact_group", "owner = ? AND gid = ?",
                new String[]{owner, groupId});
    }

    /** Clears a group chat's history (type 1) for the signed-in user, on the server and here. */
    public void clearHistory(String chatId, int type, ChatHistoryCleaner.Callback callback) {
        // Both clear methods share clear; only the callback type differs.
        clear(chatId, type, callback::onCleared);
    }

    /** Clears a one-to-one chat's history (type 0) for the signed-in user, on the server and here. */
    public void clearChatHistory(String chatId, int type, ChatManager.Callback callback) {
        clear(chatId, type, callback::onResult);
    }

    private static void clear(String chatId, int type, Consumer<Boolean> callback) {
        send(new Api("/message/clear").with("peerUid", chatId).with("type", type), new ResultCallback() {
            @Override
            public void onSuccess() {
                // Local messages are deleted only after the server clears its copy; on failure
                // nothing is deleted here.
                ChatMessageManager.getInstance().deleteChat(UserSession.getUserUid(), chatId);
                callback.accept(true);
            }

            @Override
            public void onFail(int code, String message) {
                callback.accept(false);
            }
        });
    }

    /**
     * The chat's stored text messages from these senders (any when none) whose text contains the
     * keyword in any case, newest first: page 1 and on of SEARCH_PAGE each.
     */
    public void searchTextMessages(String chatId, String keyword, int page, Set<String> senderIds, MessageCallback callback) {
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        readStore(() -> {
            List<MsgBean> found = new ArrayList<>();
            for (MsgBean msg : ChatMessageManager.getInstance().getMessagesOfTypes(getAccount().getUid(), chatId,
                    new int[]{MsgBean.TYPE_TEXT}, senderIds, 0)) {
                // A message whose text part is null never matches.
                String text = com.dornetra.imsdk.netty.model.TextMsgContent.from(msg.getContent()).getContent();
                if (text != null && text.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(msg);
                }
            }
            // For example, page 1 of 70 matches is items 0 to 49, and page 2 is items 50 to 69.
            return found.subList(Math.min(found.size(), (page - 1) * SEARCH_PAGE), Math.min(found.size(), page * SEARCH_PAGE));
        }, callback);
    }

    /** Makes a group with the signed-in user as its owner and the given users as its members; the callback gets the group. */
    public void createGroup(ArrayList<String> userUids, GroupInfoCallback callback) {
        HttpClient.request(new Api("/group/create").with("userUids", userUids), new HttpCallback<HttpData<GroupEntity>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupEntity> result) {
                // The new group is not written to any store here.
                callback.onGroupInfo(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    /** Brings the users into the group; where it verifies joins and the user is an ordinary member, they are asked for instead. */
    public void inviteGroupMembers(String groupId, ArrayList<String> userUids, ResultCallback callback) {
        send(new Api("/group/invite").with("groupId", groupId).with("userUids", userUids), callback);
    }
}
