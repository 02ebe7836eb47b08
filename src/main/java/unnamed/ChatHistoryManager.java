package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.ResultException;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.GroupMember;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

    public Context getContext() {
        return Utils.getApp();
    }

    /** Where a file message of the chat is downloaded to: its own folder, under the file's name. */
    public String getDownloadPath(String chatId, MsgBean msg) {
        String name = new File(MsgUtils.getFileInfo(msg).first).getName();
        return new File(getContext().getFilesDir(), "download/" + chatId + "/" + msg.getFp() + "/" + name).getPath();
    }

    /** Keeps where the message's file now is on this device. */
    public void updateLocalFilePath(String chatId, String fp, String path) {
        ChatMessageManager.getInstance().updateLocalPath(getLoginUser().getUserUid(), fp, path);
    }

    /** The chat's files that are on this device (downloaded or sent from it), newest first. */
    public void queryChatFiles(String chatId, Utils.Consumer<ArrayList<ReceivedFile>> callback) {
        ArrayList<ReceivedFile> files = new ArrayList<>();
        for (MsgBean msg : ChatMessageManager.getInstance().getLocalFileMessages(getLoginUser().getUserUid(), chatId)) {
            if (FileUtils.isFileExists(msg.getLocalFilePath())) {
                Pair<String, Long> info = MsgUtils.getFileInfo(msg);
                files.add(new ReceivedFile(info.first, msg.getLocalFilePath(), info.second, msg.getFromNickName()));
            }
        }
        callback.accept(files);
    }
}
