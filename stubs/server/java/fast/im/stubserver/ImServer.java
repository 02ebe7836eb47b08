// Stand-in for the app's IM server: the socket side of the stand-in API server.
package fast.im.stubserver;

import com.dornetra.imsdk.proto.message.ChatType;
import com.dornetra.imsdk.proto.message.CheckUserAuthority;
import com.dornetra.imsdk.proto.message.FriendDelMessage;
import com.dornetra.imsdk.proto.message.FriendLineStatus;
import com.dornetra.imsdk.proto.message.FriendMessage;
import com.dornetra.imsdk.proto.message.UserGroupUserEventMessage;
import com.dornetra.imsdk.proto.message.UserTranslateConfigUploadMessage;
import com.dornetra.imsdk.proto.message.IMChatMessage;
import com.dornetra.imsdk.proto.message.IMPingMessage;
import com.dornetra.imsdk.proto.message.IMPongMessage;
import com.dornetra.imsdk.proto.message.RequestMessage;
import com.dornetra.imsdk.proto.message.ResponseMessage;
import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames are a kind byte (1 request, 2 response, 3 ping, 4 pong, 5 chat message), a 4-byte length
 * and the protobuf message. A connection first logs in with its token; then the server answers
 * pings, and routes each chat message from its sender to the peer or to every other group member,
 * keeps it, and acknowledges it to the sender with a response whose requestId is the message's fp
 * and whose body is the server's id for it. Messages for a user who is offline wait until they
 * log in.
 */
final class ImServer {
    private static final int REQUEST = 1, RESPONSE = 2, PING = 3, PONG = 4, CHAT = 5, CALL = 12;

    private final ServerState state;
    private final ServerSocket server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, List<IMChatMessage>> inbox = new HashMap<>();
    private int nextId = 1;

    ImServer(ServerState state) throws IOException {
        this.state = state;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "im-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Session s = new Session(server.accept());
                Thread t = new Thread(s::serve, "im-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A message's status (200, or 403/404 when it may not be sent) and, when sent, the message as kept. */
    record Routed(int status, IMChatMessage stored) {
    }

    /** Keeps the message, acknowledges it and hands it to its recipients. */
    private void route(Session from, IMChatMessage m) {
        Routed r = post(from.uid, m);
        from.send(RESPONSE, ResponseMessage.newBuilder().setRequestId(m.getFp()).setStatus(r.status())
                .setBody(r.stored() == null ? "" : r.stored().getSMsgId()).build());
    }

    /** Keeps a message from fromUid and hands it to its recipients: the peer, or every other group member. */
    Routed post(String fromUid, IMChatMessage m) {
        List<String> to = new ArrayList<>();
        int status = 200;
        IMChatMessage stored = null;
        synchronized (state) {
            if (m.getChatType() == ChatType.GroupChat) {
                ServerState.Group g = state.groups.get(m.getToUid());
                if (g == null) {
                    status = 404;
                } else if (!g.members.containsKey(fromUid) || !state.mayTalk(g, fromUid)) {
                    status = 403;
                } else {
                    for (String uid : g.members.keySet()) {
                        if (!uid.equals(fromUid)) {
                            to.add(uid);
                        }
                    }
                }
            } else if (!state.users.containsKey(m.getToUid())) {
                status = 404;
            } else {
                to.add(m.getToUid());
            }
            if (status == 200) {
                String id = "s" + nextId++;
                state.messages.put(id, new ServerState.Message(id, fromUid, m.getToUid()));
                stored = m.toBuilder().setSMsgId(id).setFromUid(fromUid).setFromNick(state.users.get(fromUid).nickName()).build();
                state.log.add(stored);
                for (String uid : to) {
                    if (!deliver(uid, stored)) {
                        inbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(stored);
                    }
                }
            }
        }
        return new Routed(status, stored);
    }

    /** Whether the user has a live IM connection. */
    boolean isOnline(String uid) {
        return sessions.stream().anyMatch(s -> uid.equals(s.uid));
    }

    /** Sends a message of the server's making, from fromUid, to every member of the group (fromUid too). */
    void pushToGroup(String fromUid, String groupId, int msgType, String content) {
        synchronized (state) {
            String id = "s" + nextId++;
            IMChatMessage m = IMChatMessage.newBuilder().setFp("push-" + id).setSMsgId(id).setFromUid(fromUid)
                    .setFromNick(state.users.get(fromUid).nickName()).setToUid(groupId).setChatType(ChatType.GroupChat)
                    .setMsgType(msgType).setContent(content).setSendTime(System.currentTimeMillis()).build();
            state.messages.put(id, new ServerState.Message(id, fromUid, groupId));
            state.log.add(m);
            for (String uid : state.group(groupId).members.keySet()) {
                if (!deliver(uid, m)) {
                    inbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
                }
            }
        }
    }

    /** Sends a message of the server's making, from fromUid to toUid (a user or a group), to each recipient; keeps it. */
    void push(String fromUid, String toUid, boolean group, int msgType, String content, List<String> recipients) {
        synchronized (state) {
            String id = "s" + nextId++;
            IMChatMessage m = IMChatMessage.newBuilder().setFp("push-" + id).setSMsgId(id).setFromUid(fromUid)
                    .setFromNick(state.users.get(fromUid).nickName()).setToUid(toUid)
                    .setChatType(group ? ChatType.GroupChat : ChatType.SingleChat).setMsgType(msgType).setContent(content)
                    .setSendTime(System.currentTimeMillis()).build();
            state.messages.put(id, new ServerState.Message(id, fromUid, toUid));
            state.log.add(m);
            ServerState.Group g = group ? state.groups.get(toUid) : null;
            if (g != null) { // a group notice sent to some stays out of the pages of the members, and the doer, it was not sent to
                Set<String> others = new HashSet<>(g.members.keySet());
                others.add(fromUid);
                others.removeAll(recipients);
                others.forEach(uid -> state.hidden.computeIfAbsent(uid, k -> new HashSet<>()).add(m.getFp()));
            }
            for (String uid : recipients) {
                if (!deliver(uid, m)) {
                    inbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
                }
            }
        }
    }

    private boolean deliver(String uid, IMChatMessage m) {
        boolean online = false;
        for (Session s : sessions) {
            if (uid.equals(s.uid)) {
                online |= s.send(CHAT, m);
            }
        }
        return online;
    }

    private final class Session {
        private final Socket socket;
        private final DataOutputStream out;
        private volatile String uid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void serve() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                if (in.readByte() != REQUEST) {
                    return;
                }
                RequestMessage login = RequestMessage.parseFrom(payload(in));
                String caller;
                synchronized (state) {
                    caller = state.tokens.get(login.getHeadersMap().getOrDefault("token", ""));
                    boolean ok = caller != null && login.getPath().equals("/im/login");
                    send(RESPONSE, ResponseMessage.newBuilder().setRequestId(login.getRequestId())
                            .setStatus(ok ? 200 : 401).setBody(ok ? caller : "invalid token").build());
                    if (!ok) {
                        return;
                    }
                    uid = caller;
                    sessions.add(this);
                    presence(caller, true);
                    for (IMChatMessage waiting : inbox.getOrDefault(caller, new ArrayList<>())) {
                        send(CHAT, waiting);
                    }
                    inbox.remove(caller);
                }
                while (true) {
                    int kind = in.readByte();
                    byte[] bytes = payload(in);
                    if (kind == PING) {
                        IMPingMessage.parseFrom(bytes);
                        send(PONG, IMPongMessage.getDefaultInstance());
                    } else if (kind == CHAT) {
                        route(this, IMChatMessage.parseFrom(bytes));
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                sessions.remove(this);
                close();
                if (uid != null && !isOnline(uid)) {
                    presence(uid, false);
                }
            }
        }

        synchronized boolean send(int kind, MessageLite message) {
            try {
                byte[] bytes = message.toByteArray();
                out.writeByte(kind);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] payload(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    // sysnotice
    /** A message the server itself sends to uid as from: kept, and delivered now or at their login; gives its id. */
    String push(String from, String uid, ChatType type, int msgType, String content, long time) {
        synchronized (state) {
            String id = "s" + nextId++;
            state.messages.put(id, new ServerState.Message(id, from, uid));
            IMChatMessage m = IMChatMessage.newBuilder().setFp(id).setSMsgId(id).setFromUid(from).setToUid(uid)
                    .setChatType(type).setMsgType(msgType).setContent(content).setSendTime(time).build();
            if (!deliver(uid, m)) {
                inbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
            }
            return id;
        }
    }

    // calls
    /** A call signal (a chat message of the call's type that is not kept) to the user's live connections, from fromUid. */
    void signal(String fromUid, String uid, int msgType, String content) {
        synchronized (state) {
            IMChatMessage m = IMChatMessage.newBuilder().setFp("call-" + nextId++).setFromUid(fromUid)
                    .setFromNick(state.users.get(fromUid).nickName()).setToUid(uid).setChatType(ChatType.SingleChat)
                    .setMsgType(msgType).setContent(content).setSendTime(state.now()).build();
            for (Session s : sessions) {
                if (uid.equals(s.uid)) {
                    s.send(CALL, m);
                }
            }
        }
    }

    /** A message of the server's making in the one-to-one chat of from and to, kept, and delivered to both of them. */
    void record(String from, String to, int msgType, String content) {
        synchronized (state) {
            String id = "s" + nextId++;
            state.messages.put(id, new ServerState.Message(id, from, to));
            IMChatMessage m = IMChatMessage.newBuilder().setFp("push-" + id).setSMsgId(id).setFromUid(from)
                    .setFromNick(state.users.get(from).nickName()).setToUid(to).setChatType(ChatType.SingleChat)
                    .setMsgType(msgType).setContent(content).setSendTime(state.now()).build();
            for (String uid : List.of(from, to)) {
                if (!deliver(uid, m)) {
                    inbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(m);
                }
            }
        }
    }

    // home: the user's own pushes (kinds 6 friend request, 7 friend on/off line, 8 removed by a friend,
    // 9 role authority changed, 10 contacts changed, 11 a translation setting saved), sent to the user's live connections only
    private static final int FRIEND_APPLY = 6, FRIEND_STATUS = 7, FRIEND_DEL = 8, ROLE_AUTHORITY = 9, CONTACT_CHANGE = 10, TRANSLATE_CONFIG = 11;

    /** A protobuf message of the given fields (number, then String or Integer value), parsed by parser. */
    private static <T extends MessageLite> T message(com.google.protobuf.Parser<T> parser, Object... fields) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream out = com.google.protobuf.CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] instanceof Integer n) {
                    out.writeInt32((Integer) fields[i], n);
                } else {
                    out.writeString((Integer) fields[i], (String) fields[i + 1]);
                }
            }
            out.flush();
            return parser.parseFrom(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void push(String uid, int kind, MessageLite m) {
        for (Session s : sessions) {
            if (uid.equals(s.uid)) {
                s.send(kind, m);
            }
        }
    }

    /** Tells uid's friends who are on line that uid came on or went off line. */
    private void presence(String uid, boolean online) {
        List<String> friends;
        synchronized (state) {
            friends = new ArrayList<>(state.friends.getOrDefault(uid, Map.of()).keySet());
        }
        FriendLineStatus status = message(FriendLineStatus.parser(), 1, uid, 3, online ? 1 : 0, 5,
                online ? "{\"ip\":\"127.0.0.1\",\"area\":\"loopback\"}" : "");
        for (String friend : friends) {
            push(friend, FRIEND_STATUS, status);
        }
    }

    void pushFriendApply(String to, String from) {
        push(to, FRIEND_APPLY, message(FriendMessage.parser(), 1, from));
    }

    void pushFriendDeleted(String to, String from) {
        push(to, FRIEND_DEL, FriendDelMessage.newBuilder().setFUid(from).build());
    }

    void pushContactChange(String uid) {
        push(uid, CONTACT_CHANGE, message(UserGroupUserEventMessage.parser(), 1, uid));
    }

    /** The user's saved translation setting of a chat, to their connections (their other devices). */
    void pushTranslateConfig(String uid, com.google.gson.JsonObject c) {
        Object[] fields = {2, 1, 3, c.get("translateSwitch").getAsInt(), 4, c.get("dialogId").getAsString(),
                9, c.get("receiveTranslateSwitch").getAsInt()};
        List<Object> all = new ArrayList<>(List.of(fields));
        String[] names = {"channel", "targetLang", "channelName", "targetLangName", "receiveChannel", "receiveTargetLang",
                "receiveChannelName", "receiveTargetLangName"};
        int[] numbers = {5, 6, 7, 8, 10, 11, 12, 13};
        for (int i = 0; i < names.length; i++) {
            all.add(numbers[i]);
            all.add(c.get(names[i]).getAsString());
        }
        push(uid, TRANSLATE_CONFIG, message(UserTranslateConfigUploadMessage.parser(), all.toArray()));
    }

    void pushRoleAuthority(String uid) {
        push(uid, ROLE_AUTHORITY, message(CheckUserAuthority.parser(), 1, uid));
    }
}
