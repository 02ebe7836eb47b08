package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.ResultException;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * The IM SDK's facade for chats and groups: each call goes to the server and answers its callback
 * on the main thread.
 */
public final class ChatHistoryManager {
    private static final ChatHistoryManager INSTANCE = new ChatHistoryManager();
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

    /** Sends a message through the IM link; it is stored at once, and its listeners hear the ack. */
    public void sendMessage(MsgBean msg) {
        ImClient.getInstance().send(msg);
    }

    /**
     * The signed-in user's stored message with this fp (msgId may be its server id, and is not
     * needed), or null.
     */
    public MsgBean findMessage(String msgId, String fp) {
        ImClient client = ImClient.getInstance();
        UserInfoApi.UserInfo user = getLoginUser();
        String owner = client != null ? client.getUserUid() : user != null ? user.getUserUid() : null;
        return owner == null ? null : ChatMessageManager.getInstance().find(owner, fp);
    }

    /** Hears the messages of the chat with sessionId (a user or a group) as they arrive or change. */
    public void addMessageListener(String sessionId, ChatMessageListener listener) {
        messageListeners.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Tells the chat's listeners, on the main thread, that a message arrived or changed. */
    void dispatch(MsgBean msg, String code) {
        main.post(() -> {
            for (ChatMessageListener listener : messageListeners.getOrDefault(msg.getTargetId(), Collections.emptyList())) {
                listener.onMessage(msg, code);
            }
        });
    }

    public void getGroupInfo(String groupId, GroupInfoCallback callback) {
        HttpClient.request(new Api("/group/info").with("groupId", groupId), new HttpCallback<HttpData<GroupEntity>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupEntity> result) {
                callback.onGroupLoaded(result.getData(), GroupInfoCallback.SOURCE_SERVER);
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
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

    private static void send(Api api, ResultCallback callback) {
        HttpClient.request(api, new HttpCallback<HttpData<Object>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                callback.onSuccess();
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(code(e), e.getMessage());
            }
        });
    }

    private static int code(Exception e) {
        return e instanceof ResultException ? ((ResultException) e).getHttpData().getCode() : -1;
    }

    // ---- history, receipts and deletes (sysnotice) ----

    private static final int HISTORY_PAGE = 20;
    private final Map<String, List<ChatHistoryListener>> historyListeners = new ConcurrentHashMap<>();

    public void addHistoryListener(String sessionId, ChatHistoryListener listener) {
        historyListeners.computeIfAbsent(sessionId, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeHistoryListener(String sessionId, ChatHistoryListener listener) {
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
        Api api = new Api("/message/history").with("peerUid", sessionId).with("size", HISTORY_PAGE)
                .with("before", anchor == null ? null : anchor.getsMsgId());
        List<ChatHistoryListener> listeners = historyListeners.getOrDefault(sessionId, Collections.emptyList());
        HttpClient.request(api, new HttpCallback<HttpData<HistoryPage>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<HistoryPage> result) {
                String owner = getLoginUser().getUserUid();
                List<MsgBean> page = result.getData().rows;
                for (MsgBean msg : page) {
                    msg.setOwner(owner);
                    msg.setSendStatus(MsgBean.STATUS_SENT);
                    ChatMessageManager.getInstance().save(msg);
                }
                List<MsgBean> held = ChatMessageManager.getInstance().getMessages(owner, sessionId, 0, loadedCount + page.size());
                for (ChatHistoryListener listener : listeners) {
                    if (page.isEmpty()) {
                        listener.onHistoryFinished(page, true);
                    } else {
                        listener.onHistoryLoaded(new ArrayList<>(held), result.getData().total);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                for (ChatHistoryListener listener : listeners) {
                    listener.onHistoryError();
                }
            }
        });
    }

    /** Tells the server the chat is read up to msg, from fromUid; the callback gets msg's fp and whether it was taken. */
    public void markRead(MsgBean msg, String fromUid, String sessionId, boolean isGroup, BiConsumer<String, Boolean> callback) {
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
            local.onSuccess();
        }
    }

    /** One page of a chat's history, oldest first, and how many messages the chat has. */
    private static final class HistoryPage {
        List<MsgBean> rows;
        int total;
    }

    /** A request whose fields are its map entries. */
    private static final class Api extends HashMap<String, Object> implements IRequestApi {
        private final transient String path;

        Api(String path) {
            this.path = path;
        }

        Api with(String key, Object value) {
            put(key, value);
            return this;
        }

        @NonNull
        @Override
        public String getApi() {
            return path;
        }
    }
}
