/*
 * Runs one IM connection per instance on its own thread. connect starts a loop that finds a server
 * through the HTTP navigation call, opens the socket, logs in and then reads frames until the link
 * drops, retrying after a delay that doubles. Outgoing chat messages stay in pending, keyed by fp,
 * until a response frame with that requestId arrives, and they are written again after every
 * login. Writes are serialized on the instance monitor, which also guards socket and out, while
 * pending has its own lock. Only the instance installed by Builder.init publishes messages, call
 * signals, presence and unread counts to the app-wide managers.
 */
package unnamed;

import android.content.Context;

import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.proto.message.ChatType;
import com.dornetra.imsdk.proto.message.CheckUserAuthority;
import com.dornetra.imsdk.proto.message.FriendDelMessage;
import com.dornetra.imsdk.proto.message.FriendLineStatus;
import com.dornetra.imsdk.proto.message.FriendMessage;
import com.dornetra.imsdk.proto.message.IMChatMessage;
import com.dornetra.imsdk.proto.message.IMPingMessage;
import com.dornetra.imsdk.proto.message.RequestMessage;
import com.dornetra.imsdk.proto.message.ResponseMessage;
import com.dornetra.imsdk.proto.message.UserGroupUserEventMessage;
import com.dornetra.imsdk.proto.message.UserTranslateConfigUploadMessage;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.proto.Nav;
import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The IM link: one long-lived socket to the IM server, whose address the API server's navigation
 * answer gives. Frames are a kind byte, a 4-byte length and a protobuf message of imsdk/proto: the
 * login request and its response, ping and pong, chat messages and their acks (a response whose
 * requestId is the message's fp). Messages sent and received go to the local
 * store under this client's user. It reconnects after a lost link, and resends what was pending.
 */
public final class ImClient {
    /**
     * Kind byte that opens each frame; handle dispatches on it. Request, ping and pong kinds are
     * ignored when read.
     */
    public static final int FRAME_REQUEST = 1;
    public static final int FRAME_RESPONSE = 2;
    public static final int FRAME_PING = 3;
    public static final int FRAME_PONG = 4;
    public static final int FRAME_CHAT = 5;
    public static final int FRAME_FRIEND_APPLY = 6;
    public static final int FRAME_FRIEND_STATUS = 7;
    public static final int FRAME_FRIEND_DEL = 8;
    public static final int FRAME_ROLE_AUTHORITY = 9;
    public static final int FRAME_CONTACT_CHANGE = 10;
    public static final int FRAME_TRANSLATE_CONFIG = 11;
    public static final int FRAME_CALL = 12;
    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    /**
     * The first ping goes out one period after connect. Pings are skipped while not connected.
     */
    private static final long PING_SECONDS = 30;
    /**
     * A plain client shared by all instances for the navigation call only. It is built without
     * HttpClientDefaults' cached lookup.
     */
    private static final OkHttpClient NAV_CLIENT = new OkHttpClient();
    /**
     * Set only by Builder.init. publish, tellUnread, handle and handlePush compare against it by
     * identity, so a replaced client stops reaching the app-wide managers and listeners that
     * depend on it.
     */
    private static volatile ImClient instance;

    private final Builder settings;
    /**
     * Messages sent but not yet acknowledged, keyed by fp. It has its own lock because send runs
     * on the caller's thread while acks arrive on the reading thread. A second send with the same
     * fp replaces the first entry.
     */
    private final Map<String, MsgBean> pending = new HashMap<>();
    /**
     * Runs ping. disconnect shuts it down, so connect must not be called after disconnect:
     * scheduling on a shut-down executor is rejected.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /**
     * running keeps the read and retry loops going. connected is true only from a successful login
     * until that connection ends, and it gates send's direct write and ping.
     */
    private volatile boolean running;
    private volatile boolean connected;
    /**
     * Guarded by the instance monitor. out is null whenever no connection is open, which turns
     * write into a no-op.
     */
    private Socket socket;
    private DataOutputStream out;

    private ImClient(Builder settings) {
        this.settings = settings;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    /** The client init() started. */
    public static ImClient getInstance() {
        return instance;
    }

    public String getUserUid() {
        return settings.userUid;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Starts the link in the background. */
    public void connect() {
        // running is set before the thread starts, so the loop in run executes at least once.
        running = true;
        new Thread(this::run, "im-link-" + settings.userUid).start();
        // Pings run on the timer thread, independently of the reading thread.
        timer.scheduleAtFixedRate(this::ping, PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
    }

    /** Ends the link for good. */
    public void disconnect() {
        // Clearing running first makes the reading thread treat the IOException caused by the
        // close as an end, not a failure to report. The retry loop then exits after its pause.
        running = false;
        timer.shutdownNow();
        closeSocket();
    }

    /** Stores the message as sending and sends it; the ack, or a failure, updates it. */
    public void send(MsgBean msg) {
        // The message is stamped with this user as owner and sender before it is stored, so the
        // stored copy and the wire copy agree.
        msg.setOwner(settings.userUid);
        msg.setFromRealUid(settings.userUid);
        msg.setFromNickName(settings.nickname);
        msg.setSendStatus(MsgBean.STATUS_SENDING);
        ChatMessageManager.getInstance().save(msg);
        ConversationManager.getInstance().onMessage(settings.userUid, msg.getTargetId(), msg.getChatType(), msg.getLocalSendTime(), false);
        conversationChanged(msg);
        // The message enters pending before it is written, so a quick ack finds it. When the link
        // is down it is only queued, and resendPending writes it after the next login.
        synchronized (pending) {
            pending.put(msg.getFp(), msg);
        }
        // Listeners see the sending state at once with code "ok". The ack publishes again later
        // with the final status.
        publish(msg, "ok");
        if (connected) {
            write(FRAME_CHAT, toWire(msg));
        }
    }

    private IMChatMessage toWire(MsgBean msg) {
        // A chat type number that the proto enum does not know goes on the wire as SingleChat,
        // while the stored message keeps its own number.
        ChatType chatType = ChatType.forNumber(msg.getChatType());
        return IMChatMessage.newBuilder().setFp(msg.getFp()).setFromUid(settings.userUid).setFromNick(settings.nickname)
                .setToUid(msg.getTargetId()).setChatType(chatType == null ? ChatType.SingleChat : chatType)
                .setMsgType(msg.getMessageType()).setContent(msg.getContent()).setSendTime(msg.getLocalSendTime()).build();
    }

    private void run() {
        // Starts at 500 ms and doubles after each failed or dropped attempt (500, 1000, 2000 and
        // so on), capped at 30000. It resets to 500 once a login succeeds.
        long backoff = 500;
        while (running) {
            // Listeners hear that a connection is starting on every attempt, before the server
            // lookup.
            ImConnectionManager.getInstance().notify(c -> c.onConnecting());
            try {
                // A fresh navigation lookup runs on every attempt, so a reconnect may reach a
                // different server. An IOException here leads to the pause and retry.
                NavigationNodeEntity node = new NavigationNodeEntity(lookUpImServer());
                Socket s = new Socket();
                // settings.timeout, 30000 by default, bounds only the TCP connect, in
                // milliseconds.
                s.connect(new InetSocketAddress(node.getIp(), node.getPort()), settings.timeout);
                // The socket and stream are set under the monitor, so write and closeSocket on
                // other threads see them consistently.
                synchronized (this) {
                    socket = s;
                    out = new DataOutputStream(s.getOutputStream());
                }
                DataInputStream in = new DataInputStream(s.getInputStream());
                // Login is the first frame sent. Its headers are the app's headers plus the token.
                write(FRAME_REQUEST, RequestMessage.newBuilder().setPath("/im/login").setRequestId("login")
                        .putAllHeaders(settings.loginHeaders()).build());
                // The next frame must be a response. Anything else counts as a broken link and is
                // retried.
                if (in.readByte() != FRAME_RESPONSE) {
                    throw new IOException("no login response");
                }
                ResponseMessage login = ResponseMessage.parseFrom(readPayload(in));
                // Any status other than 200 stops the client for good: running is cleared, the app
                // hears that the token expired, and there is no retry. The finally block still
                // closes the socket.
                if (login.getStatus() != 200) {
                    running = false;
                    ImConnectionManager.getInstance().notify(c -> c.onTokenExpired());
                    break;
                }
                // connected becomes true only after login, so send and ping cannot write ahead of
                // it. resendPending then writes every message still waiting for an ack.
                connected = true;
                backoff = 500;
                ImConnectionManager.getInstance().notify(c -> c.onConnected(true));
                resendPending();
                while (running) {
                    // Blocks until a frame arrives. A closed socket or the end of the stream ends
                    // the read with an IOException.
                    int kind = in.readByte();
                    handle(kind, readPayload(in));
                }
            } catch (IOException e) {
                if (running) {
                    // connected still holds its old value here. If the link had been up, listeners
                    // hear that it went down; if it failed before login, they hear that the
                    // connect failed. After disconnect, nothing is reported.
                    ImConnectionManager.getInstance().notify(connected ? c -> c.onConnected(false) : c -> c.onConnectFailed());
                }
            } finally {
                // Runs on every exit, including a refused login, so connected is false and the
                // socket is closed before the pause.
                connected = false;
                closeSocket();
            }
            try {
                Thread.sleep(backoff);
            } catch (InterruptedException e) {
                // An interrupt ends the thread with no further retries.
                return;
            }
            backoff = Math.min(backoff * 2, 30_000);
        }
    }

    /** Asks the API server's navigation for the IM servers and takes the first TCP one, as "ip:port". */
    private String lookUpImServer() throws IOException {
        // The request carries the app id and the current time. It is posted as protobuf to
        // serverUrl + "/im/nav" with the same headers as login, token included.
        Nav.NavMessage request = Nav.NavMessage.newBuilder().setDataType(Nav.NavMessage.DataType.imServerListReq)
                .setImServerListRequest(Nav.IMServerListRequest.newBuilder().setAppId(settings.appId)
                        .setTimestamp(System.currentTimeMillis())).build();
        Request.Builder http = new Request.Builder().url(settings.serverUrl + "/im/nav").post(RequestBody.create(request.toByteArray(), PROTOBUF));
        for (Map.Entry<String, String> header : settings.loginHeaders().entrySet()) {
            http.header(header.getKey(), header.getValue());
        }
        try (Response response = NAV_CLIENT.newCall(http.build()).execute()) {
            // The answer is a NavMessage whose server list response wraps a second serialized body
            // that holds the endpoints.
            Nav.IMServerListResponse answer = Nav.NavMessage.parseFrom(response.body().bytes()).getImServerListResponse();
            Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.parseFrom(answer.getResponseBody());
            List<IMServerListEntity.IMServerEndpoint> servers = new ArrayList<>();
            for (Nav.IMServerEndpoint endpoint : body.getImEndpointsList()) {
                servers.add(new IMServerListEntity.IMServerEndpoint(endpoint));
            }
            IMServerListEntity entity = new IMServerListEntity();
            entity.setImServers(servers);
            // The first active TCP endpoint is chosen. If none is active, the IOException sends
            // run into its retry pause.
            for (IMServerListEntity.IMServerEndpoint endpoint : entity.getTcpEndpoints()) {
                if (endpoint.isActive()) {
                    return endpoint.getTcpUrl();
                }
            }
            throw new IOException("no active IM server");
        }
    }

    private void handle(int kind, byte[] payload) throws IOException {
        if (kind == FRAME_RESPONSE) {
            // After login, every response frame is treated as a chat ack. Its requestId is matched
            // against pending by fp, and unknown ids are dropped.
            ResponseMessage ack = ResponseMessage.parseFrom(payload);
            MsgBean msg;
            synchronized (pending) {
                msg = pending.remove(ack.getRequestId());
            }
            if (msg != null) {
                // Status 200 marks the message sent, with the server's id taken from the body. Any
                // other status marks it failed, clears the server id and publishes that status as
                // the code, for example "403".
                boolean ok = ack.getStatus() == 200;
                msg.setsMsgId(ok ? ack.getBody() : null);
                msg.setSendStatus(ok ? MsgBean.STATUS_SENT : MsgBean.STATUS_FAILED);
                ChatMessageManager.getInstance().updateSendStatus(settings.userUid, msg.getFp(), msg.getsMsgId(), msg.getSendStatus());
                publish(msg, ok ? "ok" : String.valueOf(ack.getStatus()));
            }
        } else if (kind == FRAME_CHAT) {
            IMChatMessage wire = IMChatMessage.parseFrom(payload);
            // Received messages are stored as already sent and owned by this user, whichever user
            // sent them.
            MsgBean msg = new MsgBean();
            msg.setOwner(settings.userUid);
            msg.setFp(wire.getFp());
            msg.setsMsgId(wire.getSMsgId());
            msg.setFromRealUid(wire.getFromUid());
            msg.setFromNickName(wire.getFromNick());
            msg.setChatType(wire.getChatTypeValue());
            // This is the conversation key. For a group it is the group id (toUid). For a
            // one-to-one message it is the peer: the recipient when the sender is this user,
            // otherwise the sender.
            msg.setTargetId(wire.getChatType() == ChatType.GroupChat || wire.getFromUid().equals(settings.userUid) ? wire.getToUid() : wire.getFromUid());
            msg.setMessageType(wire.getMsgType());
            msg.setContent(wire.getContent());
            msg.setLocalSendTime(wire.getSendTime());
            msg.setSendStatus(MsgBean.STATUS_SENT);
            if (msg.getRecalledFp() != null) {
                ChatMessageManager.getInstance().delete(settings.userUid, msg.getRecalledFp());
            }
            ChatMessageManager.getInstance().save(msg);
            ConversationManager.getInstance().onMessage(settings.userUid, msg.getTargetId(), msg.getChatType(), msg.getLocalSendTime(),
                    !wire.getFromUid().equals(settings.userUid)); // what the user sent (a recall notice, a group change) is not unread
            publish(msg, "ok");
            conversationChanged(msg);
        } else if (kind == FRAME_CALL && this == instance) {
            IMChatMessage signal = IMChatMessage.parseFrom(payload);
            // CallManager hears the signal before the app's listener; both run on the reading
            // thread.
            CallManager.getInstance().onSignal(signal.getContent());
            if (callListener != null) {
                callListener.onCallSignal(signal.getFromUid(), signal.getContent());
            }
        } else if (kind >= FRAME_FRIEND_APPLY) {
            handlePush(kind, payload);
        }
    }

    /**
     * Copies pending under its lock and writes outside it, so an arriving ack is not blocked.
     * Entries stay until acked, so every reconnect writes them again.
     */
    private void resendPending() {
        List<MsgBean> toSend;
        synchronized (pending) {
            toSend = new ArrayList<>(pending.values());
        }
        for (MsgBean msg : toSend) {
            write(FRAME_CHAT, toWire(msg));
        }
    }

    private void ping() {
        if (connected) {
            // Each ping carries a random UUID. Pong frames are ignored when read, so nothing waits
            // for an answer.
            write(FRAME_PING, IMPingMessage.newBuilder().setMsgId(UUID.randomUUID().toString()).setUserId(settings.userUid).build());
        }
    }

    private void publish(MsgBean msg, String code) {
        // Only the current instance reaches ChatHistoryManager.
        if (this == instance) {
            ChatHistoryManager.getInstance().dispatch(msg, code);
        }
    }

    /**
     * Frame layout is one kind byte, a big-endian 4-byte payload length, then the payload; a
     * 10-byte message, for example, is written as 15 bytes. The method is synchronized so frames
     * from send, ping and the reading thread never interleave.
     */
    private synchronized void write(int kind, MessageLite message) {
        // With no stream there is no connection, and the frame is dropped. Unacked chat messages
        // stay in pending for resendPending.
        if (out == null) {
            return;
        }
        try {
            byte[] bytes = message.toByteArray();
            out.writeByte(kind);
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            // Closing the socket makes the blocked read on the reading thread fail, which starts a
            // reconnect.
            closeSocket();
        }
    }

    private static byte[] readPayload(DataInputStream in) throws IOException {
        // The buffer size is the length field as received. readFully blocks until that many bytes
        // arrive, or throws EOFException if the stream ends first.
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    /**
     * May be called more than once and from any thread. Close errors are ignored; setting out to
     * null is what makes write stop.
     */
    private synchronized void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
    }

    /** The link's settings, as the app gives them at start. */
    public static final class Builder {
        /**
         * Extra headers for the navigation call and login. setHeaders adds to this map, so later
         * calls merge in and overwrite by key.
         */
        private final Map<String, String> headers = new HashMap<>();
        private String serverUrl;
        /**
         * Socket connect timeout in milliseconds.
         */
        private int timeout = 30_000;
        private String appId = "";
        private String token;
        private String userUid;
        private String nickname = "";

        public Builder setHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserUid(String userUid) {
            this.userUid = userUid;
            return this;
        }

        public Builder setNickname(String nickname) {
            // Null becomes empty, because the nickname is set on every outgoing protobuf message
            // and protobuf string setters reject null.
            this.nickname = nickname == null ? "" : nickname;
            return this;
        }

        /**
         * Builds a new map on each call: the app's headers, with "token" put last so it overrides
         * a header of the same name.
         */
        Map<String, String> loginHeaders() {
            Map<String, String> all = new HashMap<>(headers);
            all.put("token", token);
            return all;
        }

        /** A client with these settings, not yet connected. */
        public ImClient build() {
            // The client keeps this Builder itself as its settings, so later setter calls on it
            // change the running client.
            return new ImClient(this);
        }

        // home: the rest of the settings the app gives at start, and those it changes later (getSettings)
        private boolean debugMode, autoTranslate, newMsgNotify = true, voiceNotice = true, shakeNotice = true;
        private String userName, avatar, roleName, roleNameEn, headWearUrl, translateSourceLanguage, translateTargetLanguage, voiceDir;
        private int maxRecordDuration, speechToTextType;

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setRoleNameEn(String roleNameEn) {
            this.roleNameEn = roleNameEn;
            return this;
        }

        public Builder setHeadWearUrl(String headWearUrl) {
            this.headWearUrl = headWearUrl;
            return this;
        }

        public Builder setTranslateSourceLanguage(String language) {
            this.translateSourceLanguage = language;
            return this;
        }

        public Builder setTranslateTargetLanguage(String language) {
            this.translateTargetLanguage = language;
            return this;
        }

        public Builder setAutoTranslate(boolean autoTranslate) {
            this.autoTranslate = autoTranslate;
            return this;
        }

        /** Where voice messages are kept. */
        public Builder setVoiceDir(String voiceDir) {
            this.voiceDir = voiceDir;
            return this;
        }

        public Builder setMaxRecordDuration(int maxRecordDuration) {
            this.maxRecordDuration = maxRecordDuration;
            return this;
        }

        public Builder setSpeechToTextType(int speechToTextType) {
            this.speechToTextType = speechToTextType;
            return this;
        }

        /** Whether new messages are announced, with a sound and a vibration. */
        public void setNewMsgNotify(boolean on) {
            newMsgNotify = on;
        }

        public void setVoiceNotice(boolean on) {
            voiceNotice = on;
        }

        public void setShakeNotice(boolean on) {
            shakeNotice = on;
        }

        public boolean isNewMsgNotify() {
            return newMsgNotify;
        }

        /** Makes the app's client with these settings and connects it. */
        public ImClient init() {
            // Replaces any earlier client: the old one is disconnected before the new one is set,
            // and from then on only the new one publishes.
            if (instance != null) {
                instance.disconnect();
            }
            // instance is volatile, so other threads calling getInstance see the new client once
            // it is assigned.
            instance = build();
            instance.connect();
            return instance;
        }
    }

    // ---- home: the settings, the user's pushes on the IM link (friend requests, presence, removal) and the listeners ----

    public interface FriendApplyListener {
        void onFriendApply(String userUid);
    }

    public interface OnlineStatusListener {
        void onOnlineStatus(boolean online, String userUid, String ip);
    }

    public interface ContactChangeListener {
        void onContactChanged();
    }

    public interface FriendDeleteListener {
        void onFriendDelete(FriendDelMessage message);
    }

    public interface RoleAuthorityListener {
        void onRoleAuthorityChanged();
    }

    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    /**
     * Posts conversation and unread callbacks, and presence updates to FriendStatusManager, onto
     * the main looper.
     */
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Copy-on-write lists, so listeners may be added or removed while a notification loop is
     * running.
     */
    private final List<ConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnlineStatusListener> onlineStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Each setter replaces the previous listener. A null listener makes its push kind be ignored.
     */
    private volatile FriendApplyListener friendApplyListener;
    private volatile ContactChangeListener contactChangeListener;
    private volatile FriendDeleteListener friendDeleteListener;
    private volatile RoleAuthorityListener roleAuthorityListener;
    private volatile TranslateConfigListener translateConfigListener;
    private volatile ImCallListener callListener;
    private volatile UnreadCountListener unreadCountListener;

    /** The settings the client was started with; the app changes some of them later. */
    public Builder getSettings() {
        return settings;
    }

    /** The user's new name and avatar, for the messages sent from now on. */
    public void updateUserInfo(String userName, String nickname, String avatar) {
        // These setters change the shared Builder. toWire reads settings.nickname on every write,
        // so the new nickname reaches the next message written, including pending ones resent
        // later.
        settings.setUserName(userName).setNickname(nickname).setAvatar(avatar);
    }

    /** Hears the conversations change, on the main thread. */
    public void addConversationListener(ConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationListener(ConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void setFriendApplyListener(FriendApplyListener listener) {
        friendApplyListener = listener;
    }

    public void addOnlineStatusListener(OnlineStatusListener listener) {
        onlineStatusListeners.add(listener);
    }

    public void setContactChangeListener(ContactChangeListener listener) {
        contactChangeListener = listener;
    }

    public void setFriendDeleteListener(FriendDeleteListener listener) {
        friendDeleteListener = listener;
    }

    public void setRoleAuthorityListener(RoleAuthorityListener listener) {
        roleAuthorityListener = listener;
    }

    public void setTranslateConfigListener(TranslateConfigListener listener) {
        translateConfigListener = listener;
    }

    /** Hears the call signals that come in (CallManager hears them too). */
    public void setCallListener(ImCallListener listener) {
        callListener = listener;
    }

    /** Hears, on the main thread, how many messages are unread in all conversations; told at once. */
    public void setUnreadCountListener(UnreadCountListener listener) {
        unreadCountListener = listener;
        // Posts the current count right away, so a new listener does not wait for the next change.
        // Nothing is reported if this is not the current client.
        MAIN.post(this::tellUnread);
    }

    /** Removes the conversation with the peer and its messages from the local store. */
    public void deleteConversation(String peerUid) {
        // The store is changed on the caller's thread. On the main thread, listeners then hear a
        // removal built from the peer uid and 0, followed by the new unread count.
        ConversationManager.getInstance().delete(settings.userUid, peerUid);
        ChatMessageManager.getInstance().deleteChat(settings.userUid, peerUid);
        MAIN.post(() -> {
            ConversationEntity removed = new ConversationEntity(peerUid, 0);
            for (ConversationListener l : conversationListeners) {
                l.onConversationRemoved(removed);
            }
            tellUnread();
        });
    }

    /** The conversation of the message changed: its listeners and the unread count hear it. */
    void conversationChanged(MsgBean msg) {
        // Posts so that listeners always run on the main thread, whichever thread stored the
        // message. The unread count is reported again afterwards.
        MAIN.post(() -> {
            ConversationEntity changed = new ConversationEntity(msg.getTargetId(), msg.getChatType());
            for (ConversationListener l : conversationListeners) {
                l.onConversationChanged(false, false, false, changed);
            }
            tellUnread();
        });
    }

    /** settings: the conversation's settings changed (pinned, muted): its listeners hear it. */
    void conversationChanged(ConversationEntity changed) {
        // Unlike the message overload, this one does not report the unread count again.
        MAIN.post(() -> {
            for (ConversationListener l : conversationListeners) {
                l.onConversationChanged(false, false, false, changed);
            }
        });
    }

    /** Tells the unread listener the count again, e.g. after a chat was read. */
    public void tellUnread() {
        // The listener is read once into a local, so a concurrent setter cannot clear it between
        // the check and the call.
        UnreadCountListener l = unreadCountListener;
        if (l != null && this == instance) {
            l.onUnreadCount(ConversationManager.getInstance().getUnreadCount(settings.userUid));
        }
    }

    private void handlePush(int kind, byte[] payload) throws IOException {
        if (kind == FRAME_FRIEND_APPLY && friendApplyListener != null) {
            // Friend requests, deletions and role and contact pushes reach their single listener
            // on the reading thread, and are dropped when none is set. Role and contact payloads
            // are parsed but not passed on, so a malformed one still throws and drops the link.
            friendApplyListener.onFriendApply(FriendMessage.parseFrom(payload).getFUid());
        } else if (kind == FRAME_FRIEND_STATUS) {
            FriendLineStatus status = FriendLineStatus.parseFrom(payload);
            // Status 1 is passed on as online. Only the current instance posts the update to
            // FriendStatusManager on the main thread, while the listeners are called at once on
            // the reading thread.
            if (this == instance) MAIN.post(() -> FriendStatusManager.getInstance().update(status.getStatus() == 1, status.getFriendId(), status.getExt()));
            for (OnlineStatusListener l : onlineStatusListeners) {
                l.onOnlineStatus(status.getStatus() == 1, status.getFriendId(), status.getExt());
            }
        } else if (kind == FRAME_FRIEND_DEL && friendDeleteListener != null) {
            friendDeleteListener.onFriendDelete(FriendDelMessage.parseFrom(payload));
        } else if (kind == FRAME_ROLE_AUTHORITY && roleAuthorityListener != null) {
            CheckUserAuthority.parseFrom(payload);
            roleAuthorityListener.onRoleAuthorityChanged();
        } else if (kind == FRAME_CONTACT_CHANGE && contactChangeListener != null) {
            UserGroupUserEventMessage.parseFrom(payload);
            contactChangeListener.onContactChanged();
        } else if (kind == FRAME_TRANSLATE_CONFIG && translateConfigListener != null) {
            translateConfigListener.onTranslateConfigUpload(UserTranslateConfigUploadMessage.parseFrom(payload));
        }
    }
}
