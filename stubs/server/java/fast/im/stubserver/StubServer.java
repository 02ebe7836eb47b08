// Stand-in for the app's API server: start/stop, routing, JSON envelope, auth and the endpoints.
package fast.im.stubserver;

import com.dornetra.imsdk.proto.message.ChatType;
import com.dornetra.imsdk.proto.message.IMChatMessage;
import com.dradario.network.proto.Nav;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import fast.im.stubserver.ServerState.*;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: raw body, its content type and the decoded query parameters. */
    private record Req(byte[] body, String contentType, Map<String, String> query) {
        JsonObject json() {
            String text = new String(body, UTF_8).trim();
            try {
                return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(400, "bad json");
            }
        }
    }

    private interface Handler {
        JsonElement handle(String caller, Req r);
    }

    private record Part(String name, String filename, byte[] data) {
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PARAM = "(?i)(?:^|;)\\s*%s\\s*=\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^;]*))";
    private static final Pattern NAME = Pattern.compile(String.format(PARAM, "name"));
    private static final Pattern FILENAME = Pattern.compile(String.format(PARAM, "filename"));

    private final ServerState state = new ServerState();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final ImServer im;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/im/nav", this::nav);
        im = new ImServer(state);
        routes.put("POST /user/login", this::login);
        routes.put("POST /user/info", this::userInfo);
        routes.put("POST /group/info", this::groupInfo);
        routes.put("POST /group/updateName", this::updateName);
        routes.put("POST /group/updateNickname", this::updateNickname);
        routes.put("POST /group/updateAvatar", this::updateAvatar);
        routes.put("POST /group/admins", this::admins);
        routes.put("POST /group/setAdmins", this::setAdmins);
        routes.put("GET /group/robots", this::robots);
        routes.put("POST /group/apply/list", this::applyList);
        routes.put("POST /group/apply/verify", this::applyVerify);
        routes.put("POST /file/upload", this::upload);
        routes.put("POST /message/read", this::messageRead);
        routes.put("POST /user/authority", this::authority);
        routes.put("POST /stickers/collect/list", this::favouriteList);
        routes.put("POST /stickers/collect/add", this::favouriteAdd);
        routes.put("POST /stickers/collect/delete", this::favouriteDelete);
        routes.put("POST /collect/list", this::savedList);
        routes.put("POST /stickers/package/used/list", this::usedPackages);
        routes.put("POST /stickers/package/used/delete", this::usedPackageDelete);
        // notices
        routes.put("POST /group/notice/list", this::noticeList);
        routes.put("POST /group/notice/get", this::noticeGet);
        routes.put("POST /group/notice/publish", this::noticePublish);
        routes.put("POST /group/notice/update", this::noticeUpdate);
        routes.put("POST /group/notice/delete", this::noticeDelete);
        routes.put("POST /translate/channel/list", this::translateChannels);
        routes.put("POST /translate/to", this::translateTo);
        // picker
        routes.put("POST /friend/list", this::friendList);
        routes.put("POST /friend/subsets", this::friendSubsets);
        routes.put("POST /group/list", this::groupList);
        routes.put("POST /message/forward/precheck", this::forwardPreCheck);
        routes.put("POST /message/forward", this::forward);
        routes.put("POST /friend/recommend", this::recommend);
        // sysnotice
        routes.put("POST /message/history", this::messageHistory);
        routes.put("POST /message/delete", this::messageDelete);
        // chatparts
        routes.put("POST /phone/requestCall", this::phoneRequest);
        routes.put("POST /phone/acceptCall", (c, r) -> phoneStep(c, r, "requested", "accepted"));
        routes.put("POST /phone/confirmCall", (c, r) -> phoneStep(c, r, "accepted", "confirmed"));
        routes.put("POST /phone/discardCall", this::phoneDiscard);
        routes.put("POST /phone/group/request", this::groupCallRequest);
        routes.put("POST /phone/group/accept", (c, r) -> groupCallJoin(c, r, true));
        routes.put("POST /phone/group/join", (c, r) -> groupCallJoin(c, r, false));
        routes.put("POST /phone/group/invite", this::groupCallInvite);
        routes.put("POST /phone/group/discard", this::groupCallDiscard);
        routes.put("POST /phone/group/info", this::groupCallInfo);
        routes.put("POST /group/members/remove", this::removeMembers);
        routes.put("POST /group/transfer", this::transferOwner);
        routes.put("POST /group/forbid/update", this::updateForbid);
        routes.put("POST /complain/add", this::complain);
        // history
        routes.put("POST /group/members", this::groupMembers);
        // calls
        routes.put("POST /rtc/room/join", (c, r) -> room(r, true));
        routes.put("POST /rtc/room/state", (c, r) -> room(r, false));
        routes.put("POST /rtc/room/leave", this::roomLeave);
        // mall
        routes.put("GET /stickers/package/mall/list", this::mallPackages);
        routes.put("GET /stickers/search/list", this::featuredStickers);
        routes.put("GET /stickers/package/detail", this::packageDetail);
        routes.put("GET /stickers/package/detail/byStickersId", this::packageOfSticker);
        routes.put("POST /stickers/package/used/add", this::usedPackageAdd);
        routes.put("POST /translate/config/upload", this::translateConfigUpload);
        // masssend
        routes.put("POST /user/role/authority", this::roleAuthority);
        routes.put("POST /groupSend/label/create", this::massSendLabel);
        routes.put("POST /groupSend/message/send", this::massSend);
        routes.put("POST /groupSend/message/list", this::massSendList);
        routes.put("POST /groupSend/message/delete", this::massSendDelete);
        routes.put("POST /groupSend/members", this::massSendMembers);
        routes.put("POST /groupSend/members/failed", this::massSendFailedMembers);
        // chat
        routes.put("POST /message/page", this::history);
        routes.put("POST /message/recall", this::recall);
        routes.put("POST /message/read/counts", this::readCounts);
        routes.put("POST /friend/detail", this::friendDetail);
        routes.put("POST /friend/apply", this::friendApply);
        routes.put("POST /group/messages/clear", this::clearMemberMessages);
        routes.put("POST /group/mute/status", this::muteStatus);
        routes.put("POST /group/notice/check", this::noticeCheck);
        // settings
        routes.put("POST /chat/setting", this::chatSetting);
        routes.put("POST /group/setting", this::groupSetting);
        routes.put("POST /group/joinVerify", this::joinVerify);
        routes.put("POST /group/robots/count", this::robotCount);
        routes.put("POST /group/forbid/list", this::forbidList);
        routes.put("POST /group/quit", this::quitGroup);
        routes.put("POST /message/clear", this::clearHistory);
        routes.put("POST /group/invite", this::invite);
        routes.put("POST /group/create", this::createGroup);
        // home
        routes.put("POST /app/boot", (c, r) -> GSON.toJsonTree(Map.of("configInfo", state.boot)));
        routes.put("POST /user/setting", this::userSetting);
        routes.put("GET /role/config/list", this::roleConfigs);
        routes.put("POST /translate/config/default", this::defaultTranslate);
        routes.put("POST /group/activeConfig", this::activeConfig);
        routes.put("POST /friend/apply/sync", this::friendApplySync);
        routes.put("POST /discovery/list", this::discoveryList);
        routes.put("POST /app/update/check", this::updateCheck);
        routes.put("GET /user/encryptKey", this::encryptKey);
        routes.put("POST /user/password/weakCheck", this::weakCheck);
        routes.put("POST /translate/config/list", this::translateConfigList);
        // chatjobs
        routes.put("POST /qrcode/resolve", this::resolveQrCode);
        routes.put("POST /group/join", this::joinGroup);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        im.stop();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8590).url());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject env = obj("code", 200, "msg", "ok", "data", null);
            try {
                Handler h = routes.get(method + " " + path);
                if (h == null) {
                    throw new ApiException(404, "not found");
                }
                Req r = new Req(ex.getRequestBody().readAllBytes(),
                        ex.getRequestHeaders().getFirst("Content-Type"), query(ex.getRequestURI().getRawQuery()));
                String token = ex.getRequestHeaders().getFirst("token");
                synchronized (state) {
                    String caller = token == null ? null : state.tokens.get(token);
                    if (caller == null && !path.equals("/user/login") && !path.startsWith("/rtc/")) {
                        throw new ApiException(401, "invalid token");
                    }
                    JsonElement data = h.handle(caller, r);
                    env.add("data", data == null ? JsonNull.INSTANCE : data);
                }
            } catch (ApiException e) {
                env = obj("code", e.code, "msg", e.getMessage(), "data", null);
            } catch (RuntimeException e) {
                env = obj("code", 500, "msg", "server error", "data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        }
    }

    /** Navigation: a NavMessage asking for the IM servers gets one answering with this server's IM socket. */
    private void nav(HttpExchange ex) throws IOException {
        try (ex) {
            Nav.NavMessage.parseFrom(ex.getRequestBody().readAllBytes());
            boolean ok;
            synchronized (state) {
                ok = state.tokens.containsKey(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            }
            Nav.IMServerListResponseBody body = Nav.IMServerListResponseBody.newBuilder()
                    .addImEndpoints(Nav.IMServerEndpoint.newBuilder().setIp("127.0.0.1").setPort(im.port())
                            .setStatus("active").addProtocols("tcp"))
                    .setCacheTtl(300).build();
            Nav.IMServerListResponse.Builder answer = Nav.IMServerListResponse.newBuilder().setStatusCode(ok ? 200 : 401)
                    .setServerTimestamp(System.currentTimeMillis());
            if (ok) {
                answer.setResponseBody(body.toByteString());
            }
            send(ex, 200, "application/x-protobuf", Nav.NavMessage.newBuilder()
                    .setDataType(Nav.NavMessage.DataType.imServerListResp).setImServerListResponse(answer).build().toByteArray());
        }
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        StoredFile f = null;
        int slash = rest.indexOf('/');
        synchronized (state) {
            if (slash > 0 && rest.substring(0, slash).matches("\\d{1,9}")) {
                int n = Integer.parseInt(rest.substring(0, slash));
                f = n >= 1 && n <= state.files.size() ? state.files.get(n - 1) : null;
            }
        }
        if (f == null || !f.name().equals(rest.substring(slash + 1))) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // a byte range "bytes=start-" or "bytes=start-end" gets just those bytes (206)
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int total = f.bytes().length;
        if (!range.matches()) {
            send(ex, 200, "application/octet-stream", f.bytes());
        } else if (Long.parseLong(range.group(1)) >= total) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
            send(ex, 416, "text/plain", new byte[0]);
        } else {
            int start = Integer.parseInt(range.group(1));
            int end = range.group(2).isEmpty() ? total - 1 : (int) Math.min(Long.parseLong(range.group(2)), total - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
            send(ex, 206, "application/octet-stream", Arrays.copyOfRange(f.bytes(), start, end + 1));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(k, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    // ---- JSON helpers ----

    /** Builds an object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String opt(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e != null && !e.isJsonNull() && !e.isJsonPrimitive()) {
            throw new ApiException(400, "bad " + key);
        }
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String str(JsonObject b, String key) {
        String s = opt(b, key);
        if (s == null) {
            throw new ApiException(400, "missing " + key);
        }
        return s;
    }

    private static boolean bool(JsonObject b, String key) {
        String s = str(b, key);
        if (!s.equals("true") && !s.equals("false")) {
            throw new ApiException(400, "bad " + key);
        }
        return s.equals("true");
    }

    private static int num(JsonObject b, String key, int dflt) {
        String s = opt(b, key);
        if (s != null && (!s.matches("\\d{1,9}(\\.0*)?") || Double.parseDouble(s) < 1)) {
            throw new ApiException(400, "bad " + key);
        }
        return s == null ? dflt : (int) Double.parseDouble(s);
    }

    private static JsonArray array(JsonObject b, String key) {
        JsonElement e = b.get(key);
        if (e == null || !e.isJsonArray()) {
            throw new ApiException(400, "missing " + key);
        }
        return e.getAsJsonArray();
    }

    // ---- endpoints ----

    private JsonElement login(String caller, Req r) {
        JsonObject b = r.json();
        User u = state.users.get(str(b, "account"));
        if (u == null || !u.password().equals(str(b, "password"))) {
            throw new ApiException(403, "wrong account or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, u.uid());
        return obj("userUID", u.uid(), "token", token, "userName", u.uid(), "nickname", u.nickName(), "avatar", u.avatar());
    }

    private JsonElement userInfo(String caller, Req r) {
        User u = state.users.get(str(r.json(), "userUid"));
        if (u == null) {
            throw new ApiException(404, "user not found");
        }
        return obj("userUid", u.uid(), "nickName", u.nickName(), "avatar", u.avatar(), "maxFileSize", String.valueOf(state.maxFileSizeMb),
                "userName", u.uid(), "roleId", u.roleId());
    }

    private JsonElement groupInfo(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        Member me = state.member(g, caller);
        return withSettings(g, caller, obj("groupId", g.groupId, "groupName", g.name, "groupAvatar", g.avatar, "memberCount", g.members.size(),
                "userGroupRole", me.role, "nicknameInGroup", me.groupNickname,
                "groupMemberList", groupMemberList(g), "groupNotice", topNotice(g, caller),
                "groupInformStatus", !state.quietGroups.contains(g.groupId), "netCall", state.callsClosed.contains(g.groupId)));
    }

    private JsonElement updateName(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        String name = opt(b, "groupName");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(400, "empty group name");
        }
        g.name = name;
        groupEvent(g, caller, 210, name, new ArrayList<>(g.members.keySet()));
        return null;
    }

    private JsonElement updateNickname(String caller, Req r) {
        JsonObject b = r.json();
        state.member(state.group(str(b, "groupId")), caller).groupNickname = str(b, "nickname");
        return null;
    }

    private JsonElement updateAvatar(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        g.avatar = str(b, "avatar");
        groupEvent(g, caller, 231, g.avatar, new ArrayList<>(g.members.keySet()));
        return null;
    }

    private JsonElement admins(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        state.member(g, caller);
        JsonArray list = new JsonArray();
        for (Member m : g.members.values()) {
            if (m.role == 1) {
                User u = state.users.get(m.uid);
                list.add(obj("userUid", m.uid, "userAvatar", u.avatar(), "userNickname", u.nickName(),
                        "groupNickname", m.groupNickname));
            }
        }
        return list;
    }

    private JsonElement setAdmins(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        if (state.member(g, caller).role != 2) {
            throw new ApiException(403, "owner only");
        }
        JsonArray uids = array(b, "userUids");
        boolean grant = bool(b, "grant");
        List<Member> targets = new ArrayList<>();
        for (JsonElement e : uids) {
            Member m = e.isJsonPrimitive() ? g.members.get(e.getAsString()) : null;
            if (m == null) {
                throw new ApiException(404, "not a group member");
            }
            if (m.role == 2) {
                throw new ApiException(400, "cannot change the owner");
            }
            targets.add(m);
        }
        targets.forEach(m -> m.role = grant ? 1 : 0);
        return null;
    }

    private JsonElement robots(String caller, Req r) {
        String groupId = r.query().get("groupId");
        if (groupId == null) {
            throw new ApiException(400, "missing groupId");
        }
        Group g = state.group(groupId);
        state.member(g, caller);
        return GSON.toJsonTree(g.robots);
    }

    private JsonElement applyList(String caller, Req r) {
        JsonObject b = r.json();
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your list");
        }
        boolean all = bool(b, "beStatus");
        String groupId = opt(b, "groupId");
        int page = num(b, "pageNumber", 1);
        int size = num(b, "pageSize", 10);
        List<MemReq> found = new ArrayList<>();
        for (MemReq q : state.memreqs) {
            if (state.isManager(q.groupId, caller) && (all || q.status == 1)
                    && (groupId == null || groupId.isEmpty() || groupId.equals(q.groupId))) {
                found.add(q);
            }
        }
        found.sort(Comparator.comparingLong((MemReq q) -> q.created).reversed());
        JsonArray records = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(found.size(), from + size); i++) {
            MemReq q = found.get((int) i);
            User inviter = state.users.get(q.inviter);
            User applicant = state.users.get(q.applicant);
            records.add(obj("memreqUuid", q.uuid, "groupId", q.groupId, "groupName", state.groups.get(q.groupId).name,
                    "userUid", q.inviter, "userNickName", inviter.nickName(), "beInviteUserId", q.applicant,
                    "beInviteNickname", applicant.nickName(), "beUserAvatarFileName", applicant.avatar(),
                    "beDesc", q.desc, "beStatus", q.status, "roleId", applicant.roleId(), "roleName", "", "roleNameEn", ""));
        }
        return obj("records", records, "total", found.size());
    }

    private JsonElement applyVerify(String caller, Req r) {
        JsonObject b = r.json();
        boolean agree = bool(b, "verfiyStatus");
        if (!caller.equals(str(b, "verfiyUserId"))) {
            throw new ApiException(403, "not your verification");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : array(b, "memreqParams")) {
            if (!e.isJsonObject()) {
                throw new ApiException(400, "bad memreqParams");
            }
            String uuid = opt(e.getAsJsonObject(), "memreqUuid");
            String groupId = opt(e.getAsJsonObject(), "groupId");
            MemReq q = state.memreqs.stream().filter(m -> m.uuid.equals(uuid)).findFirst().orElse(null);
            boolean ok = q != null && q.groupId.equals(groupId) && state.isManager(groupId, caller) && q.status == 1;
            if (ok) {
                q.status = agree ? 4 : 2;
                if (agree) {
                    join(state.groups.get(groupId), q.applicant);
                }
            }
            out.add(obj("beStatus", String.valueOf(q == null ? 0 : q.status), uuid == null ? "" : uuid, ok));
        }
        return out;
    }

    private JsonElement upload(String caller, Req r) {
        Part file = multipart(r.body(), r.contentType()).stream()
                .filter(p -> "file".equals(p.name()) && p.filename() != null).findFirst().orElse(null);
        if (file == null) {
            throw new ApiException(400, "no file");
        }
        String name = file.filename().replaceAll(".*[/\\\\]", "");
        name = name.isEmpty() ? "file" : name;
        state.files.add(new StoredFile(name, file.data()));
        return obj("url", url() + "/files/" + state.files.size() + "/"
                + URLEncoder.encode(name, UTF_8).replace("+", "%20"));
    }

    private JsonElement messageRead(String caller, Req r) {
        JsonObject b = r.json();
        String peer = str(b, "peerUid");
        Message m = state.messages.get(str(b, "sMsgId"));
        Group g = m == null ? null : state.groups.get(m.to());
        if (m == null || !m.from().equals(peer) || !(m.to().equals(caller) || g != null && g.members.containsKey(caller))) {
            throw new ApiException(404, "message not found");
        }
        state.readMessages.add(m.id());
        state.readers.computeIfAbsent(m.id(), k -> new HashSet<>()).add(caller);
        return null;
    }

    // ---- stickers ----

    /** The caller, who must be the userUid the request names. */
    private static String self(String caller, JsonObject b) {
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your stickers");
        }
        return caller;
    }

    /** A whole number of at least 0, or 0 when absent. */
    private static long measure(JsonObject b, String key) {
        String s = opt(b, key);
        if (s != null && !s.matches("\\d{1,15}(\\.0*)?")) {
            throw new ApiException(400, "bad " + key);
        }
        return s == null ? 0 : (long) Double.parseDouble(s);
    }

    private String absolute(String url) {
        return url != null && url.startsWith("/") ? url() + url : url;
    }

    private JsonObject sticker(Sticker s) {
        return obj("id", s.id(), "name", s.name(), "thumbUrl", absolute(s.thumbUrl()), "contentUrl", absolute(s.contentUrl()),
                "width", s.width(), "height", s.height(), "size", s.size(), "stickersKey", s.stickersKey());
    }

    private JsonElement authority(String caller, Req r) {
        JsonObject b = r.json();
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your authority");
        }
        return new JsonPrimitive(state.authorities.getOrDefault(caller, Set.of()).contains(str(b, "authorityType")));
    }

    private JsonElement favouriteList(String caller, Req r) {
        JsonObject b = r.json();
        List<Sticker> all = state.favourites.getOrDefault(self(caller, b), List.of());
        int page = num(b, "pageNumber", 1);
        int size = num(b, "pageSize", 20);
        JsonArray records = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            records.add(sticker(all.get((int) i)));
        }
        return obj("records", records, "total", all.size());
    }

    private JsonElement favouriteAdd(String caller, Req r) {
        JsonObject b = r.json();
        List<Sticker> mine = state.favourites.computeIfAbsent(self(caller, b), k -> new ArrayList<>());
        String key = str(b, "stickersKey");
        String content = str(b, "contentUrl");
        String thumb = opt(b, "thumbUrl");
        if (key.isEmpty() || content.isEmpty()) {
            throw new ApiException(400, "missing sticker");
        }
        if (mine.stream().anyMatch(s -> s.stickersKey().equals(key))) {
            throw new ApiException(400, "already in favourites");
        }
        String id = "f" + ++state.favouriteSeq;
        mine.add(new Sticker(id, "", thumb == null || thumb.isEmpty() ? content : thumb, content,
                (int) measure(b, "width"), (int) measure(b, "height"), measure(b, "size"), key));
        return new JsonPrimitive(id);
    }

    private JsonElement favouriteDelete(String caller, Req r) {
        JsonObject b = r.json();
        List<Sticker> mine = state.favourites.getOrDefault(self(caller, b), new ArrayList<>());
        Set<String> ids = new HashSet<>();
        for (JsonElement e : array(b, "idList")) {
            ids.add(e.isJsonPrimitive() ? e.getAsString() : "");
        }
        if (!mine.removeIf(s -> ids.contains(s.id()))) {
            throw new ApiException(404, "sticker not found");
        }
        return null;
    }

    /** The caller's saved files: name, address and size. */
    private JsonElement savedList(String caller, Req r) {
        JsonArray out = new JsonArray();
        for (SavedFile f : state.saved.getOrDefault(caller, List.of())) {
            out.add(obj("name", f.name(), "path", absolute(f.path()), "size", f.size()));
        }
        return out;
    }

    private JsonElement usedPackages(String caller, Req r) {
        JsonArray out = new JsonArray();
        for (String id : state.addedPackages.getOrDefault(self(caller, r.json()), List.of())) {
            StickerPackage p = state.stickerPackages.get(id);
            JsonArray stickers = new JsonArray();
            p.stickers().forEach(s -> stickers.add(sticker(s)));
            out.add(obj("id", p.id(), "name", p.name(), "description", p.description(), "thumbUrl", absolute(p.thumbUrl()),
                    "downLoad", true, "stickersList", stickers));
        }
        return out;
    }

    private JsonElement usedPackageDelete(String caller, Req r) {
        JsonObject b = r.json();
        List<String> mine = state.addedPackages.getOrDefault(self(caller, b), new ArrayList<>());
        if (!mine.remove(str(b, "stickersSetId"))) {
            throw new ApiException(404, "package not added");
        }
        return null;
    }

    // ---- multipart/form-data ----

    /** Parses the body as ISO-8859-1 text, which maps every byte to one char and back, so binary data survives. */
    private static List<Part> multipart(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")
                ? contentType.split(";") : new String[0]) {
            if (p.trim().toLowerCase().startsWith("boundary=")) {
                boundary = p.trim().substring(9).replaceAll("^\"|\"$", "");
            }
        }
        if (boundary == null || boundary.isEmpty()) {
            throw new ApiException(400, "not multipart");
        }
        String text = new String(body, ISO_8859_1);
        String delim = "--" + boundary;
        List<Part> parts = new ArrayList<>();
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            pos += delim.length();
            if (text.startsWith("--", pos)) {
                return parts; // closing delimiter
            }
            int lineEnd = text.indexOf("\r\n", pos);
            int headEnd = lineEnd < 0 ? -1 : text.indexOf("\r\n\r\n", lineEnd);
            int end = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd + 4);
            if (end < 0) {
                break;
            }
            String name = null;
            String filename = null;
            for (String h : new String(text.substring(lineEnd, headEnd).getBytes(ISO_8859_1), UTF_8).split("\r\n")) {
                int colon = h.indexOf(':');
                if (colon > 0 && h.substring(0, colon).trim().equalsIgnoreCase("Content-Disposition")) {
                    name = param(NAME, h.substring(colon + 1));
                    filename = param(FILENAME, h.substring(colon + 1));
                }
            }
            parts.add(new Part(name, filename, text.substring(headEnd + 4, end).getBytes(ISO_8859_1)));
            pos = end + 2;
        }
        throw new ApiException(400, "bad multipart");
    }

    private static String param(Pattern p, String header) {
        Matcher m = p.matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2).trim();
    }

    // ---- notices ----

    private JsonObject notice(Notice n, String caller) {
        User u = state.users.get(n.creator);
        return obj("noticeId", n.id, "content", n.content, "translateContent", n.translateContent,
                "noticeCreateNickName", u.nickName(), "userHeader", u.avatar(), "createTime", n.created,
                "topStatus", n.top, "readStatus", n.readers.contains(caller) ? 1 : 0);
    }

    /** The group's notice with the request's noticeId; 41034 when there is none (it was deleted). */
    private Notice findNotice(Group g, JsonObject b) {
        String id = str(b, "noticeId");
        return state.notices.stream().filter(n -> n.id.equals(id) && n.groupId.equals(g.groupId)).findFirst()
                .orElseThrow(() -> new ApiException(41034, "notice deleted"));
    }

    private JsonElement noticeList(String caller, Req r) {
        JsonObject b = r.json();
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your list");
        }
        Group g = state.group(str(b, "groupId"));
        state.member(g, caller);
        int page = num(b, "pageNumber", 1);
        int size = num(b, "pageSize", 25);
        List<Notice> found = new ArrayList<>(state.notices.stream().filter(n -> n.groupId.equals(g.groupId)).toList());
        found.sort(Comparator.comparingInt((Notice n) -> n.top).thenComparingLong(n -> n.created).reversed());
        JsonArray rows = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(found.size(), from + size); i++) {
            rows.add(notice(found.get((int) i), caller));
        }
        return obj("rows", rows, "total", found.size());
    }

    private JsonElement noticeGet(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.member(g, caller);
        Notice n = findNotice(g, b);
        n.readers.add(caller);
        return notice(n, caller);
    }

    /** Sets a notice's text, translations and pin from the request, and tells the members when it asks to. */
    private void writeNotice(String caller, Group g, Notice n, JsonObject b) {
        String content = opt(b, "content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiException(400, "empty notice");
        }
        String translations = opt(b, "translateContent");
        n.content = content;
        n.translateContent = translations == null ? "" : translations;
        n.top = bool(b, "pinned") ? 1 : 0;
        n.readers.clear();
        n.readers.add(caller);
        if (bool(b, "remind")) {
            im.pushToGroup(caller, g.groupId, 21, GSON.toJson(obj("noticeId", n.id, "content", n.content,
                    "translateContent", n.translateContent)));
        }
    }

    private JsonElement noticePublish(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        Notice n = new Notice("n" + (state.noticeSeq + 1), g.groupId, caller, "", System.currentTimeMillis());
        writeNotice(caller, g, n, b);
        state.noticeSeq++;
        state.notices.add(n);
        return new JsonPrimitive(n.id);
    }

    private JsonElement noticeUpdate(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        writeNotice(caller, g, findNotice(g, b), b);
        return null;
    }

    private JsonElement noticeDelete(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        state.notices.remove(findNotice(g, b));
        return null;
    }

    private JsonElement translateChannels(String caller, Req r) {
        if (!caller.equals(str(r.json(), "userUid"))) {
            throw new ApiException(403, "not your channels");
        }
        JsonArray out = new JsonArray();
        for (Channel c : state.channels.values()) {
            JsonArray langs = new JsonArray();
            c.languages().forEach((slug, name) -> langs.add(obj("slug", slug, "name", name)));
            out.add(obj("id", c.id(), "name", c.name(), "lang_table", langs));
        }
        return out;
    }

    /**
     * Translates word by word from the language's word table, keeping words it lacks, and marks the
     * result with the language; a text without letters cannot be translated (40422).
     */
    private JsonElement translateTo(String caller, Req r) {
        JsonObject b = r.json();
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your translation");
        }
        Channel c = state.channels.get(str(b, "channelCode"));
        String to = str(b, "to");
        String content = str(b, "content");
        if (c == null || !c.languages().containsKey(to)) {
            throw new ApiException(400, "language not offered");
        }
        if (content.codePoints().noneMatch(Character::isLetter)) {
            throw new ApiException(40422, "nothing to translate");
        }
        Map<String, String> table = state.words.getOrDefault(to, Map.of());
        Matcher m = Pattern.compile("\\p{L}+").matcher(content);
        StringBuilder out = new StringBuilder("[" + to + "] ");
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(table.getOrDefault(m.group().toLowerCase(Locale.ROOT), m.group())));
        }
        return new JsonPrimitive(m.appendTail(out).toString());
    }
    // ---- picker: friends, subsets, groups, forwarding and contact cards ----

    private JsonElement friendList(String caller, Req r) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> f : state.friends.getOrDefault(caller, Map.of()).entrySet()) {
            User u = state.users.get(f.getKey());
            out.add(obj("friendUserUID", u.uid(), "userName", u.uid(), "nickname", u.nickName(), "remarks", "",
                    "avatar", u.avatar(), "disableStatus", state.disabled.contains(u.uid()) ? 1 : 0, "ugUuid", f.getValue(),
                    "online", im.isOnline(u.uid())));
        }
        return out;
    }

    /** The caller's subsets, after the default one (ugUuid ""), which holds the friends in no other. */
    private JsonElement friendSubsets(String caller, Req r) {
        JsonArray out = new JsonArray();
        out.add(obj("ugUuid", "", "ugName", "", "isDefault", true));
        for (Subset sub : state.subsets.getOrDefault(caller, List.of())) {
            out.add(obj("ugUuid", sub.ugUuid(), "ugName", sub.ugName(), "isDefault", false));
        }
        return out;
    }

    private JsonElement groupList(String caller, Req r) {
        JsonArray out = new JsonArray();
        for (Group g : state.groups.values()) {
            if (g.members.containsKey(caller)) {
                out.add(groupRow(g, caller));
            }
        }
        return out;
    }

    private static JsonObject groupRow(Group g, String caller) {
        return obj("groupId", g.groupId, "groupName", g.name, "groupAvatar", g.avatar, "userGroupRole", g.members.get(caller).role);
    }

    /** Why the caller may not send to the chat: 41002 not a friend, 41003 not in the group; 0 when they may. */
    private int refusal(String caller, String peer, boolean group) {
        if (group) {
            Group g = state.groups.get(peer);
            return g != null && g.members.containsKey(caller) ? 0 : 41003;
        }
        return state.areFriends(caller, peer) ? 0 : 41002;
    }

    private static String refusalText(int code) {
        return code == 41002 ? "not friends" : "not a group member";
    }

    /** The chats that may not receive the forward, each with why. */
    private JsonElement forwardPreCheck(String caller, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(r.json(), "dialogs")) {
            JsonObject d = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = str(d, "dialogId");
            boolean group = "1".equals(opt(d, "dialogType"));
            int code = refusal(caller, id, group);
            if (code != 0) {
                out.add(obj("dialogInfo", obj("dialogId", id, "dialogType", group ? 1 : 0, "nickname", opt(d, "nickname"),
                        "avatar", opt(d, "avatar")), "exceptionInfo", obj("code", code, "message", refusalText(code),
                        "codeMsg", refusalText(code))));
            }
        }
        return out;
    }

    /** The chats of a request's targets, as peer id and whether a group; all must accept the caller's messages. */
    private Map<String, Boolean> targets(String caller, JsonObject b) {
        Map<String, Boolean> out = new LinkedHashMap<>();
        for (JsonElement e : array(b, "targets")) {
            JsonObject t = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            out.put(str(t, "peerUid"), bool(t, "group"));
        }
        if (out.isEmpty()) {
            throw new ApiException(400, "no targets");
        }
        out.forEach((peer, group) -> {
            int code = refusal(caller, peer, group);
            if (code != 0) {
                throw new ApiException(code, refusalText(code) + ": " + peer);
            }
        });
        return out;
    }

    /** Sends the message from the caller on the IM link and gives it as the sender keeps it. */
    private JsonObject send(String caller, String peer, boolean group, int msgType, String content) {
        long now = state.now();
        IMChatMessage m = IMChatMessage.newBuilder().setFp(UUID.randomUUID().toString()).setToUid(peer)
                .setChatType(group ? ChatType.GroupChat : ChatType.SingleChat).setMsgType(msgType).setContent(content)
                .setSendTime(now).build();
        IMChatMessage kept = im.post(caller, m).stored();
        return obj("fp", kept.getFp(), "sMsgId", kept.getSMsgId(), "fromUid", caller, "fromNickName", kept.getFromNick(),
                "targetId", peer, "chatType", group ? 1 : 0, "messageType", msgType, "content", content, "sendStatus", 2,
                "localSendTime", now, "isRead", 1);
    }

    /** Sends each target a copy of each message, in order. */
    private JsonElement forward(String caller, Req r) {
        JsonObject b = r.json();
        Map<String, Boolean> to = targets(caller, b);
        JsonArray messages = array(b, "messages");
        if (messages.isEmpty()) {
            throw new ApiException(400, "no messages");
        }
        JsonArray out = new JsonArray();
        to.forEach((peer, group) -> {
            for (JsonElement e : messages) {
                JsonObject m = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                out.add(send(caller, peer, group, (int) measure(m, "msgType"), str(m, "content")));
            }
        });
        return out;
    }

    /** Sends a friend's contact card (type 3) to each target. */
    private JsonElement recommend(String caller, Req r) {
        JsonObject b = r.json();
        User u = state.users.get(str(b, "recommendId"));
        if (u == null || !state.areFriends(caller, u.uid())) {
            throw new ApiException(41002, refusalText(41002));
        }
        String card = GSON.toJson(obj("userId", u.uid(), "nickName", u.nickName(), "userName", u.uid(), "headPicUrl", u.avatar()));
        JsonArray out = new JsonArray();
        targets(caller, b).forEach((peer, group) -> out.add(send(caller, peer, group, 3, card)));
        return out;
    }

    // ---- sysnotice: system notices ----

    /** The admin's action: a system notice for uid, kept for their history and pushed on the IM link; gives its id. */
    public String pushSystemNotice(String uid, String title, String notice, String images) {
        synchronized (state) {
            long time = state.now();
            String content = GSON.toJson(obj("title", title, "notice", notice, "images", images));
            String id = im.push(ServerState.SYSTEM_UID, uid, com.dornetra.imsdk.proto.message.ChatType.SystemNotice, 100, content, time);
            state.systemNotices.computeIfAbsent(uid, k -> new ArrayList<>()).add(new SystemNotice(id, time, content));
            return id;
        }
    }

    /** How many of uid's notices are newer than the newest one they have read. */
    public int unreadSystemNotices(String uid) {
        synchronized (state) {
            List<SystemNotice> mine = state.systemNotices.getOrDefault(uid, List.of());
            int unread = mine.size();
            for (int i = 0; i < mine.size(); i++) {
                if (state.readMessages.contains(mine.get(i).id())) {
                    unread = mine.size() - 1 - i;
                }
            }
            return unread;
        }
    }

    /** A page of the caller's chat with peerUid: the size messages just older than before (or the newest), oldest first. Only system notices are kept. */
    private JsonElement messageHistory(String caller, Req r) {
        JsonObject b = r.json();
        if (!str(b, "peerUid").equals(ServerState.SYSTEM_UID)) {
            throw new ApiException(404, "no history kept for this chat");
        }
        List<SystemNotice> mine = state.systemNotices.getOrDefault(caller, List.of());
        String before = opt(b, "before");
        int end = mine.size();
        if (before != null) {
            end = mine.stream().map(SystemNotice::id).toList().indexOf(before);
            if (end < 0) {
                throw new ApiException(404, "message not found");
            }
        }
        JsonArray rows = new JsonArray();
        for (SystemNotice n : mine.subList(Math.max(0, end - num(b, "size", 20)), end)) {
            rows.add(obj("fp", n.id(), "sMsgId", n.id(), "fromUid", ServerState.SYSTEM_UID, "targetId", ServerState.SYSTEM_UID,
                    "chatType", 4, "messageType", 100, "content", n.content(), "localSendTime", n.time()));
        }
        return obj("rows", rows, "total", mine.size());
    }

    /** Deletes the caller's messages with these ids, all or none. */
    private JsonElement messageDelete(String caller, Req r) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : array(r.json(), "sMsgIds")) {
            ids.add(e.getAsString());
        }
        List<SystemNotice> mine = state.systemNotices.getOrDefault(caller, new ArrayList<>());
        synchronized (state) { // chat messages: hidden from the caller's history
            for (IMChatMessage m : state.log) {
                if (ids.remove(m.getSMsgId())) {
                    state.hidden.computeIfAbsent(caller, k -> new HashSet<>()).add(m.getFp());
                }
            }
        }
        if (mine.stream().filter(n -> ids.contains(n.id())).count() != ids.size()) {
            throw new ApiException(404, "message not found");
        }
        mine.removeIf(n -> ids.contains(n.id()));
        return null;
    }

    // ---- chatparts: calls, member operations, complaints ----

    private JsonArray groupMemberList(Group g) {
        JsonArray list = new JsonArray();
        for (Member m : g.members.values()) {
            User u = state.users.get(m.uid);
            list.add(obj("userUid", m.uid, "userAvatar", u.avatar(), "userNickname", u.nickName(),
                    "groupNickname", m.groupNickname, "role", m.role));
        }
        return list;
    }

    /** The uids in the array field, each required to be a member of g. */
    private List<String> memberUids(Group g, JsonObject b, String key) {
        List<String> uids = new ArrayList<>();
        for (JsonElement e : array(b, key)) {
            uids.add(state.member(g, e.getAsString()).uid);
        }
        return uids;
    }

    /** Whether me may act on m: the owner on anyone else, an admin on ordinary members. */
    private static boolean outranks(Member me, Member m) {
        return me != m && (me.role == 2 || me.role == 1 && m.role == 0);
    }

    private Call newCall(String chatId, String caller, JsonObject b) {
        String mode = str(b, "mode");
        if (!mode.equals("0") && !mode.equals("1")) {
            throw new ApiException(400, "bad mode");
        }
        Call c = new Call("call" + ++state.callSeq, chatId, caller, Integer.parseInt(mode), chatId == null ? "requested" : "active");
        state.calls.put(c.hash, c);
        return c;
    }

    private JsonElement phoneRequest(String caller, Req r) {
        JsonObject b = r.json();
        String to = str(b, "to_id");
        if (!state.users.containsKey(to) || to.equals(caller)) {
            throw new ApiException(404, "user not found");
        }
        Call c = newCall(null, caller, b);
        c.invited.add(to);
        if (inCall(to, c)) {
            endSingleCall(c, caller, "busy");
        } else {
            im.signal(caller, to, 15, phoneCall(c, to).toString());
        }
        return phoneCall(c, caller);
    }

    /** The callee accepts a requested call, then the caller confirms the accepted one. */
    private JsonElement phoneStep(String caller, Req r, String from, String to) {
        Call c = state.call(str(r.json(), "hash"));
        if (c.chatId != null || !caller.equals(from.equals("requested") ? c.invited.iterator().next() : c.from)) {
            throw new ApiException(403, "not your call");
        }
        if (!c.state.equals(from)) {
            throw new ApiException(409, "call is " + c.state);
        }
        c.state = to;
        c.joined.add(caller);
        c.confirmedAt = to.equals("confirmed") ? state.now() : 0;
        String peer = caller.equals(c.from) ? c.invited.iterator().next() : c.from;
        im.signal(caller, peer, 15, phoneCall(c, peer).toString());
        return phoneCall(c, caller);
    }

    private JsonElement phoneDiscard(String caller, Req r) {
        JsonObject b = r.json();
        Call c = state.call(str(b, "hash"));
        if (c.chatId != null || !c.from.equals(caller) && !c.invited.contains(caller)) {
            throw new ApiException(403, "not your call");
        }
        if (c.state.equals("discarded")) {
            throw new ApiException(409, "call is discarded");
        }
        endSingleCall(c, caller, opt(b, "reason"));
        return phoneCall(c, caller);
    }

    /** The call as the user sees it, with their way into its media room while it goes on. */
    private JsonObject phoneCall(Call c, String uid) {
        return obj("hash", c.hash, "state", c.state, "mode", c.mode, "from_id", c.from, "to_id", c.invited.iterator().next(),
                "connection", connection(c, uid), "discard_reason", c.reason,
                "duration", c.confirmedAt == 0 ? 0 : (state.now() - c.confirmedAt + 999) / 1000); // a talked call counts a second at least
    }

    private Call liveCall(String groupId) {
        for (Call c : state.calls.values()) {
            if (groupId.equals(c.chatId) && c.state.equals("active")) {
                return c;
            }
        }
        return null;
    }

    private JsonElement groupCallRequest(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "chatId"));
        if (state.member(g, caller).role == 0 && state.callsClosed.contains(g.groupId)) {
            throw new ApiException(403, "calls are for the owner and admins");
        }
        List<String> invited = b.has("to_id") ? memberUids(g, b, "to_id") : List.of();
        if (liveCall(g.groupId) != null) {
            throw new ApiException(409, "the group already has a call");
        }
        Call c = newCall(g.groupId, caller, b);
        c.invited.addAll(invited);
        invited.forEach(uid -> im.signal(caller, uid, 20, groupCall(c, "request", uid).toString()));
        notifyGroup(c, caller, 504);
        return groupCall(c, "request", caller);
    }

    /** An invited member accepts (invitedOnly), or any member joins. */
    private JsonElement groupCallJoin(String caller, Req r, boolean invitedOnly) {
        Call c = state.call(str(r.json(), "hash"));
        if (c.chatId == null || !c.state.equals("active")) {
            throw new ApiException(409, "no such group call going on");
        }
        if (invitedOnly ? !c.invited.contains(caller) : !state.group(c.chatId).members.containsKey(caller)) {
            throw new ApiException(403, "not invited");
        }
        c.joined.add(caller);
        c.invited.remove(caller);
        notifyGroup(c, caller, 5042);
        tellCall(c, caller, invitedOnly ? "accept" : "join");
        return groupCall(c, invitedOnly ? "accept" : "join", caller);
    }

    private JsonElement groupCallInvite(String caller, Req r) {
        JsonObject b = r.json();
        Call c = joinedCall(caller, b);
        List<String> added = new ArrayList<>(memberUids(state.group(c.chatId), b, "user_id"));
        added.removeIf(c.joined::contains);
        c.invited.addAll(added);
        added.forEach(uid -> im.signal(caller, uid, 20, groupCall(c, "request", uid).toString()));
        tellCall(c, caller, "invite");
        return groupCall(c, "invite", caller);
    }

    /** The caller leaves, or an invited member who has not joined declines; the call ends when no one is left in it. */
    private JsonElement groupCallDiscard(String caller, Req r) {
        JsonObject b = r.json();
        Call c = state.call(str(b, "hash"));
        if (c.chatId != null && c.state.equals("active") && !c.joined.contains(caller) && c.invited.remove(caller)) {
            tellCall(c, caller, "decline");
            return groupCall(c, "decline", caller);
        }
        joinedCall(caller, b);
        c.joined.remove(caller);
        c.room.remove(caller);
        c.reason = opt(b, "reason");
        if (c.joined.isEmpty()) {
            c.state = "ended";
            c.room.clear();
        }
        notifyGroup(c, caller, c.joined.isEmpty() ? 5041 : 5043);
        tellCall(c, caller, "discard");
        return groupCall(c, "discard", caller);
    }

    private Call joinedCall(String caller, JsonObject b) {
        Call c = state.call(str(b, "hash"));
        if (c.chatId == null || !c.state.equals("active") || !c.joined.contains(caller)) {
            throw new ApiException(403, "not in this call");
        }
        return c;
    }

    /** A group call's event as the user gets it: those in it, those still rung (args), and their way into its media room. */
    private JsonObject groupCall(Call c, String action, String uid) {
        JsonArray ringing = new JsonArray();
        c.invited.forEach(ringing::add);
        return obj("hash", c.hash, "chat_id", c.chatId, "action", action, "mode", c.mode, "participants", callUsers(c),
                "args", ringing, "connection", connection(c, uid), "reason", c.reason);
    }

    private JsonArray callUsers(Call c) {
        JsonArray list = new JsonArray();
        for (String uid : c.joined) {
            User u = state.users.get(uid);
            list.add(obj("id", uid, "name", u.nickName(), "avatar", u.avatar()));
        }
        return list;
    }

    /** The group's call going on as a notify event, or as a biz event when biz is asked for; null when none. */
    private JsonElement groupCallInfo(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "chatId"));
        state.member(g, caller);
        Call c = liveCall(g.groupId);
        if (c == null) {
            return null;
        }
        if ("true".equals(opt(b, "biz"))) {
            return obj("chatId", g.groupId, "callId", c.hash, "callType", c.mode == 0 ? 2 : 1, "roomUsers", callUsers(c));
        }
        return notifyEvent(c, null, null);
    }

    private JsonObject notifyEvent(Call c, String action, String uid) {
        JsonArray ids = new JsonArray();
        c.joined.forEach(ids::add);
        return obj("chat_id", c.chatId, "hash", c.hash, "mode", c.mode, "participants", ids, "participantDTOs", callUsers(c),
                "action", action, "user_id", uid);
    }

    /** A manager takes members out of the group (they hear 2041, the others 2042). */
    private JsonElement removeMembers(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        Member me = state.manager(g, caller);
        List<String> uids = memberUids(g, b, "userUids");
        for (String uid : uids) {
            if (!outranks(me, g.members.get(uid))) {
                throw new ApiException(403, "may not remove " + uid);
            }
        }
        uids.forEach(g.members::remove);
        groupEvent(g, caller, 2041, null, uids);
        groupEvent(g, caller, 2042, null, new ArrayList<>(g.members.keySet()));
        return null;
    }

    /** The owner hands the group to another member (the members hear 215). */
    private JsonElement transferOwner(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        Member me = state.member(g, caller);
        Member to = state.member(g, str(b, "userUid"));
        if (me.role != 2 || to == me) {
            throw new ApiException(403, "owner only, to another member");
        }
        me.role = 0;
        to.role = 2;
        groupEvent(g, caller, 215, null, new ArrayList<>(g.members.keySet()));
        return null;
    }

    /** status 1 mutes the members until endTime (-1 for ever), 0 lifts their mute. */
    private JsonElement updateForbid(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        Member me = state.manager(g, caller);
        String status = str(b, "status");
        String end = str(b, "endTime");
        if (!status.matches("[01]") || !end.matches("-?\\d{1,15}")) {
            throw new ApiException(400, "bad status or endTime");
        }
        List<String> uids = memberUids(g, b, "userUids");
        for (String uid : uids) {
            if (!outranks(me, g.members.get(uid))) {
                throw new ApiException(403, "may not mute " + uid);
            }
        }
        for (String uid : uids) {
            if (status.equals("1")) {
                g.muted.put(uid, Long.parseLong(end));
            } else {
                g.muted.remove(uid);
            }
        }
        groupEvent(g, caller, status.equals("1") ? 206 : 2061, null, new ArrayList<>(g.members.keySet())); // the members' chats ask their mute again
        return null;
    }

    /** A report on a user (type 0) or on a group of the caller's (type 1). */
    private JsonElement complain(String caller, Req r) {
        JsonObject b = r.json();
        String type = str(b, "type");
        String target = str(b, "targetId");
        String content = opt(b, "content");
        if (type.equals("1")) {
            state.member(state.group(target), caller);
        } else if (!type.equals("0") || !state.users.containsKey(target)) {
            throw new ApiException(404, "user not found");
        }
        if (content == null || content.isBlank()) {
            throw new ApiException(400, "empty complaint");
        }
        state.complaints.add(new Complaint(caller, target, type, content.trim()));
        return null;
    }

    // ---- history ----

    /** The group's members in join order; with a keyword, those whose id, nickname or group nickname (as asked) contains it, in any case. */
    private JsonElement groupMembers(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.member(g, caller);
        String keyword = opt(b, "keyword");
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        java.util.function.BiPredicate<String, String> match = (flag, text) ->
                opt(b, flag) != null && bool(b, flag) && text.toLowerCase(Locale.ROOT).contains(key);
        for (Member m : g.members.values()) {
            User u = state.users.get(m.uid);
            if (keyword == null || match.test("byUid", m.uid) || match.test("byNickname", u.nickName())
                    || match.test("byGroupNickname", m.groupNickname)) {
                list.add(obj("userUid", m.uid, "userAvatar", u.avatar(), "userNickname", u.nickName(), "groupNickname", m.groupNickname,
                        "roleName", "", "roleNameEn", "", "headWearUrl", ""));
            }
        }
        return list;
    }

    // ---- calls ----

    /** Whether the user is in a call other than this one: ringing or talking one-to-one, or in a group's call. */
    private boolean inCall(String uid, Call except) {
        for (Call c : state.calls.values()) {
            boolean single = c.chatId == null && !c.state.equals("discarded") && (c.from.equals(uid) || c.invited.contains(uid));
            if (c != except && (single || c.chatId != null && c.state.equals("active") && c.joined.contains(uid))) {
                return true;
            }
        }
        return false;
    }

    /** Ends a one-to-one call: the peer hears it, and both chats get its record (type 15), from the caller. */
    private void endSingleCall(Call c, String by, String reason) {
        String callee = c.invited.iterator().next();
        c.reason = reason;
        c.state = "discarded";
        c.room.clear();
        String ended = phoneCall(c, by).toString();
        im.signal(by, by.equals(c.from) ? callee : c.from, 15, ended);
        im.record(c.from, callee, 15, ended);
    }

    /** Tells the others in the group call what the user did, on the IM link. */
    private void tellCall(Call c, String actor, String action) {
        c.joined.stream().filter(uid -> !uid.equals(actor)).forEach(uid -> im.signal(actor, uid, 20, groupCall(c, action, uid).toString()));
    }

    /** A group-call notice (type 100: 504 started, 5042 joined, 5043 left, 5041 ended) to the group, from the user it is about. */
    private void notifyGroup(Call c, String uid, int displayType) {
        String action = displayType == 504 ? "start" : displayType == 5042 ? "join" : displayType == 5043 ? "leave" : "end";
        im.pushToGroup(uid, c.chatId, 100, obj("displayType", displayType, "extra", notifyEvent(c, action, uid).toString()).toString());
    }

    /** The user's way into the call's media room (this server, the room named by the hash, their token); none once it is over. */
    private JsonElement connection(Call c, String uid) {
        if (c.state.equals("discarded") || c.state.equals("ended")) {
            return null;
        }
        String token = c.roomTokens.computeIfAbsent(uid, k -> UUID.randomUUID().toString());
        return obj("endpoint", url(), "room", c.hash, "token", token);
    }

    /** The media room: joining it (as the token's holder, with microphone on, and camera on for video), or
     *  setting one's microphone and camera (mic, camera: "1" on, "0" off); both give who is in it. */
    private JsonElement room(Req r, boolean join) {
        JsonObject b = r.json();
        Call c = state.call(str(b, "room"));
        String token = str(b, "token");
        String uid = c.roomTokens.entrySet().stream().filter(e -> e.getValue().equals(token)).map(Map.Entry::getKey)
                .findFirst().orElseThrow(() -> new ApiException(401, "invalid room token"));
        if (c.state.equals("discarded") || c.state.equals("ended")) {
            throw new ApiException(410, "the call is over");
        }
        if (join) {
            c.room.putIfAbsent(uid, new int[]{1, c.mode == 0 ? 1 : 0});
        }
        int[] me = c.room.get(uid);
        if (me == null) {
            throw new ApiException(403, "not in the room");
        }
        me[0] = opt(b, "mic") == null ? me[0] : Integer.parseInt(str(b, "mic"));
        me[1] = opt(b, "camera") == null ? me[1] : Integer.parseInt(str(b, "camera"));
        JsonArray list = new JsonArray();
        c.room.forEach((id, av) -> list.add(obj("id", id, "mic", av[0], "camera", av[1])));
        return list;
    }

    private JsonElement roomLeave(String caller, Req r) {
        JsonObject b = r.json();
        Call c = state.call(str(b, "room"));
        c.roomTokens.forEach((uid, token) -> {
            if (token.equals(str(b, "token"))) {
                c.room.remove(uid);
            }
        });
        return null;
    }
    // ---- mall ----

    /** A GET request's query as a JSON object, for the body helpers. */
    private static JsonObject query(Req r) {
        return GSON.toJsonTree(r.query()).getAsJsonObject();
    }

    /** The package with its stickers, and whether uid added it. */
    private JsonObject stickerPackage(StickerPackage p, String uid) {
        JsonArray stickers = new JsonArray();
        p.stickers().forEach(s -> stickers.add(sticker(s)));
        return obj("id", p.id(), "name", p.name(), "description", p.description(), "thumbUrl", absolute(p.thumbUrl()),
                "downLoad", state.addedPackages.getOrDefault(uid, List.of()).contains(p.id()), "stickersList", stickers);
    }

    /** Items pageNumber (from 1) of pageSize, as the rows (or records) with the total. */
    private static JsonObject page(List<JsonObject> all, JsonObject q, String key) {
        int size = num(q, "pageSize", 20);
        long from = (long) (num(q, "pageNumber", 1) - 1) * size;
        JsonArray items = new JsonArray();
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get((int) i));
        }
        return obj(key, items, "total", all.size());
    }

    private JsonElement mallPackages(String caller, Req r) {
        JsonObject q = query(r);
        String uid = self(caller, q);
        List<JsonObject> all = new ArrayList<>();
        state.stickerPackages.values().forEach(p -> all.add(stickerPackage(p, uid)));
        return page(all, q, "rows");
    }

    private JsonElement featuredStickers(String caller, Req r) {
        JsonObject q = query(r);
        self(caller, q);
        List<JsonObject> all = new ArrayList<>();
        state.stickerPackages.values().forEach(p -> p.stickers().forEach(s -> all.add(sticker(s))));
        return page(all, q, "records");
    }

    private JsonElement packageDetail(String caller, Req r) {
        JsonObject q = query(r);
        StickerPackage p = state.stickerPackages.get(str(q, "stickersSetId"));
        if (p == null) {
            throw new ApiException(404, "package not found");
        }
        return stickerPackage(p, self(caller, q));
    }

    private JsonElement packageOfSticker(String caller, Req r) {
        JsonObject q = query(r);
        String id = str(q, "stickersId");
        for (StickerPackage p : state.stickerPackages.values()) {
            if (p.stickers().stream().anyMatch(s -> s.id().equals(id))) {
                return stickerPackage(p, self(caller, q));
            }
        }
        throw new ApiException(404, "sticker not found");
    }

    /** Adds the package to the caller's packages; one already added stays once. */
    private JsonElement usedPackageAdd(String caller, Req r) {
        JsonObject b = r.json();
        List<String> mine = state.addedPackages.computeIfAbsent(self(caller, b), k -> new ArrayList<>());
        String id = str(b, "stickersSetId");
        if (!state.stickerPackages.containsKey(id)) {
            throw new ApiException(404, "package not found");
        }
        if (!mine.contains(id)) {
            mine.add(id);
        }
        return null;
    }

    /** A switch, 0 or 1; on (1) needs a channel and one of its languages under the given keys. */
    private boolean translateSide(JsonObject b, String switchKey, String channelKey, String langKey) {
        String on = str(b, switchKey);
        if (!on.matches("[01](\\.0*)?")) {
            throw new ApiException(400, "bad " + switchKey);
        }
        Channel c = state.channels.get(String.valueOf(opt(b, channelKey)));
        if (on.startsWith("1") && (c == null || !c.languages().containsKey(String.valueOf(opt(b, langKey))))) {
            throw new ApiException(400, "language not offered");
        }
        return on.startsWith("1");
    }

    /** Saves the caller's setting for one dialog (level 1), in place of the one it had; answers its id. */
    private JsonElement translateConfigUpload(String caller, Req r) {
        JsonObject b = r.json();
        Map<String, JsonObject> mine = state.translateConfigs.computeIfAbsent(self(caller, b), k -> new HashMap<>());
        String dialog = str(b, "dialogId");
        if (num(b, "level", 0) != 1 || dialog.isEmpty()) {
            throw new ApiException(400, "level 1 needs a dialog");
        }
        JsonObject config = obj("id", mine.containsKey(dialog) ? mine.get(dialog).get("id") : "t" + ++state.translateConfigSeq,
                "dialogId", dialog, "translateSwitch", translateSide(b, "translateSwitch", "channel", "targetLang") ? 1 : 0,
                "receiveTranslateSwitch", translateSide(b, "receiveTranslateSwitch", "receiveChannel", "receiveTargetLang") ? 1 : 0);
        for (String key : List.of("channel", "channelName", "targetLang", "targetLangName",
                "receiveChannel", "receiveChannelName", "receiveTargetLang", "receiveTargetLangName")) {
            config.addProperty(key, Objects.requireNonNullElse(opt(b, key), ""));
        }
        config.addProperty("updateTime", System.currentTimeMillis());
        mine.put(dialog, config);
        im.pushTranslateConfig(caller, config);
        JsonArray ids = new JsonArray();
        ids.add(config.get("id"));
        return ids;
    }

    /** The translation setting the user saved for the dialog, or null: what a client reads back. */
    public JsonObject translateConfig(String uid, String dialogId) {
        synchronized (state) {
            JsonObject config = state.translateConfigs.getOrDefault(uid, Map.of()).get(dialogId);
            return config == null ? null : config.deepCopy();
        }
    }

    // ---- masssend ----

    /** The caller, who must be the userUid the request names. */
    private static String own(String caller, JsonObject b) {
        if (!caller.equals(str(b, "userUid"))) {
            throw new ApiException(403, "not your account");
        }
        return caller;
    }

    /** The page of list that pageNumber and pageSize name. */
    private static <T> List<T> page(List<T> list, JsonObject b) {
        int size = num(b, "pageSize", 15);
        long from = (long) (num(b, "pageNumber", 1) - 1) * size;
        return from >= list.size() ? List.of() : list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static List<String> uidList(JsonObject b, String key) {
        List<String> out = new ArrayList<>();
        if (b.has(key) && !b.get(key).isJsonNull()) {
            for (JsonElement e : array(b, key)) {
                if (!e.isJsonPrimitive()) {
                    throw new ApiException(400, "bad " + key);
                }
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The caller's rights, each a config entry whose value is "true" or "false". */
    private JsonElement roleAuthority(String caller, Req r) {
        Set<String> held = state.authorities.getOrDefault(own(caller, r.json()), Set.of());
        return obj("upFile", obj("configValue", String.valueOf(held.contains("UPFILE"))),
                "upImageVideoFile", obj("configValue", String.valueOf(held.contains("UPIMAGEVIDEO"))),
                "groupSend", obj("configValue", String.valueOf(held.contains("GROUPSEND"))),
                "translateSwitch", obj("configValue", String.valueOf(held.contains("TRANSLATE"))),
                "fileHelperSwitch", obj("configValue", String.valueOf(held.contains("FILEHELPER"))));
    }

    private JsonElement massSendLabel(String caller, Req r) {
        JsonObject b = r.json();
        own(caller, b);
        List<String> users = uidList(b, "userUidList");
        List<String> groups = uidList(b, "groupUidList");
        if (users.isEmpty() && groups.isEmpty()) {
            throw new ApiException(400, "no recipients");
        }
        String name = opt(b, "label");
        Label label = new Label("l" + ++state.massSendSeq, caller, name == null ? "" : name, users, groups);
        state.labels.put(label.id(), label);
        return new JsonPrimitive(label.id());
    }

    /** Sends the body to each of the label's recipients the caller can reach: a friend, or a group the caller is in. */
    private JsonElement massSend(String caller, Req r) {
        JsonObject b = r.json();
        Label label = state.labels.get(str(b, "labelId"));
        if (label == null || !label.owner().equals(own(caller, b))) {
            throw new ApiException(404, "label not found");
        }
        int mtype = (int) measure(b, "mtype");
        String body = str(b, "body");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new ApiException(400, "bad body");
        }
        String key = mtype == 0 ? "content" : mtype == 5 ? "path" : "name";
        String main = parsed.isJsonObject() ? opt(parsed.getAsJsonObject(), key) : null;
        if (!List.of(0, 1, 2, 5).contains(mtype) || main == null || main.trim().isEmpty()) {
            throw new ApiException(400, "empty message");
        }
        List<String[]> failed = new ArrayList<>();
        for (String uid : label.users()) {
            reach(caller, uid, false, mtype, body, failed);
        }
        for (String gid : label.groups()) {
            reach(caller, gid, true, mtype, body, failed);
        }
        Task task = new Task(++state.massSendSeq, caller, label, mtype, body, failed);
        state.tasks.add(task);
        return new JsonPrimitive(String.valueOf(task.id()));
    }

    /** Sends the message from the caller on the IM link, or, when the caller may not send there, notes the recipient as failed. */
    private void reach(String caller, String peer, boolean group, int mtype, String body, List<String[]> failed) {
        if (refusal(caller, peer, group) == 0) {
            send(caller, peer, group, mtype, body);
        } else {
            failed.add(new String[]{group ? "1" : "0", peer});
        }
    }

    /** The caller's tasks, newest page first, each page oldest first. */
    private JsonElement massSendList(String caller, Req r) {
        JsonObject b = r.json();
        own(caller, b);
        List<Task> mine = new ArrayList<>(state.tasks.stream().filter(t -> t.owner().equals(caller)).toList());
        Collections.reverse(mine);
        List<Task> shown = new ArrayList<>(page(mine, b));
        Collections.reverse(shown);
        JsonArray records = new JsonArray();
        for (Task t : shown) {
            Label l = t.label();
            records.add(obj("id", t.id(), "labelId", l.id(), "label", l.name(), "userUidList", GSON.toJsonTree(l.users()),
                    "groupUidList", GSON.toJsonTree(l.groups()), "mtype", t.mtype(), "body", t.body(),
                    "totalCount", l.users().size() + l.groups().size(), "status", 2, "errorCount", t.failed().size()));
        }
        return obj("records", records, "total", mine.size());
    }

    private JsonElement massSendDelete(String caller, Req r) {
        JsonObject b = r.json();
        own(caller, b);
        String id = str(b, "taskId");
        return new JsonPrimitive(state.tasks.removeIf(t -> t.owner().equals(caller) && String.valueOf(t.id()).equals(id)));
    }

    private JsonElement massSendMembers(String caller, Req r) {
        return recipients(caller, r.json(), false);
    }

    private JsonElement massSendFailedMembers(String caller, Req r) {
        return recipients(caller, r.json(), true);
    }

    /** A task's recipients, or those it failed to reach, as {chatType (0 friend, 1 group), uid}. */
    private JsonElement recipients(String caller, JsonObject b, boolean failedOnly) {
        own(caller, b);
        String id = str(b, "taskId");
        Task task = state.tasks.stream().filter(t -> t.owner().equals(caller) && String.valueOf(t.id()).equals(id))
                .findFirst().orElse(null);
        if (task == null || !task.label().id().equals(str(b, "labelId"))) {
            throw new ApiException(404, "task not found");
        }
        List<String[]> all = new ArrayList<>(failedOnly ? task.failed() : List.of());
        if (!failedOnly) {
            task.label().users().forEach(u -> all.add(new String[]{"0", u}));
            task.label().groups().forEach(g -> all.add(new String[]{"1", g}));
        }
        JsonArray records = new JsonArray();
        for (String[] x : page(all, b)) {
            records.add(obj("chatType", Integer.parseInt(x[0]), failedOnly ? "errorUserUid" : "memberUid", x[1]));
        }
        return obj("records", records, "total", all.size());
    }

    // ---- chat: history pages, recall, delete, read counts, friends, group mutes ----

    private static long lng(JsonObject b, String key) {
        String v = opt(b, key);
        try {
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "bad " + key);
        }
    }

    /** The messages between the caller and peer (a user, or a group the caller is in) they have not deleted, by send time. */
    private List<IMChatMessage> conversation(String caller, String peer) {
        Group g = state.groups.get(peer);
        if (g != null) {
            state.member(g, caller);
        }
        Set<String> hidden = state.hidden.getOrDefault(caller, Set.of());
        List<IMChatMessage> out = new ArrayList<>();
        for (IMChatMessage m : state.log) {
            boolean group = m.getChatType() == ChatType.GroupChat;
            boolean in = g != null ? group && m.getToUid().equals(peer) : !group
                    && (m.getFromUid().equals(caller) && m.getToUid().equals(peer) || m.getFromUid().equals(peer) && m.getToUid().equals(caller));
            if (in && !hidden.contains(m.getFp()) && m.getSendTime() > state.clearedAt.getOrDefault(caller + ">" + peer, 0L)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong(IMChatMessage::getSendTime));
        return out;
    }

    /** From after on (after > 0), else the size newest sent before before (0: now). */
    private JsonElement history(String caller, Req r) {
        JsonObject b = r.json();
        long after = lng(b, "after");
        long before = lng(b, "before");
        List<IMChatMessage> page = new ArrayList<>();
        synchronized (state) {
            for (IMChatMessage m : conversation(caller, str(b, "peerUid"))) {
                if (after > 0 ? m.getSendTime() >= after : before <= 0 || m.getSendTime() < before) {
                    page.add(m);
                }
            }
        }
        int size = num(b, "size", 20);
        if (after <= 0 && page.size() > size) {
            page = page.subList(page.size() - size, page.size());
        }
        JsonArray out = new JsonArray();
        for (IMChatMessage m : page) {
            out.add(obj("fp", m.getFp(), "sMsgId", m.getSMsgId(), "fromUid", m.getFromUid(), "fromNick", m.getFromNick(),
                    "chatType", m.getChatTypeValue(), "msgType", m.getMsgType(), "content", m.getContent(), "sendTime", m.getSendTime()));
        }
        return out;
    }

    /** The sender, or in a group a member of a higher role, takes a message back; everyone in the chat gets a recall notice (type 8). */
    private JsonElement recall(String caller, Req r) {
        JsonObject b = r.json();
        String fp = str(b, "fp");
        String peer = str(b, "peerUid");
        synchronized (state) {
            IMChatMessage m = conversation(caller, peer).stream().filter(x -> x.getFp().equals(fp)).findFirst()
                    .orElseThrow(() -> new ApiException(404, "message not found"));
            Group g = state.groups.get(peer);
            Member sender = g == null ? null : g.members.get(m.getFromUid());
            if (!m.getFromUid().equals(caller) && (g == null || state.member(g, caller).role <= (sender == null ? 0 : sender.role))) {
                throw new ApiException(403, "only your own messages");
            }
            state.log.remove(m);
            List<String> to = g != null ? new ArrayList<>(g.members.keySet()) : List.of(m.getFromUid(), m.getToUid());
            im.push(caller, peer, g != null, 8, GSON.toJson(obj("fp", fp, "backMsgType", 1)), to);
        }
        return null;
    }

    /** For each of the caller's messages: [how many it went to, how many read it]. */
    private JsonElement readCounts(String caller, Req r) {
        JsonObject out = new JsonObject();
        for (JsonElement id : array(r.json(), "sMsgIds")) {
            Message m = state.messages.get(id.getAsString());
            if (m != null && m.from().equals(caller)) {
                Group g = state.groups.get(m.to());
                JsonArray counts = new JsonArray();
                counts.add(g == null ? 1 : g.members.size() - 1);
                counts.add(state.readers.getOrDefault(m.id(), Set.of()).size());
                out.add(m.id(), counts);
            }
        }
        return out;
    }

    private JsonElement friendDetail(String caller, Req r) {
        User u = state.users.get(str(r.json(), "friendUserUid"));
        if (u == null) {
            throw new ApiException(404, "user not found");
        }
        JsonObject o = obj("friendUserUID", u.uid(), "userName", u.uid(), "nickname", u.nickName(), "avatar", u.avatar(),
                "disableStatus", state.disabled.contains(u.uid()) ? 1 : 0);
        return withChatSettings(o, caller, u.uid(), state.friends.getOrDefault(caller, Map.of()).get(u.uid()));
    }

    /** True when the request is new. */
    private JsonElement friendApply(String caller, Req r) {
        String to = str(r.json(), "friendUserUid");
        if (!state.users.containsKey(to) || to.equals(caller)) {
            throw new ApiException(404, "user not found");
        }
        boolean fresh = state.friendApplies.stream().noneMatch(a -> a.from().equals(caller) && a.to().equals(to));
        friendApply(caller, to);
        return new JsonPrimitive(fresh);
    }

    /** The owner clears anyone's messages from the group, an admin only ordinary members'. */
    private JsonElement clearMemberMessages(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        Member me = state.manager(g, caller);
        Set<String> uids = new HashSet<>();
        for (JsonElement e : array(b, "userUids")) {
            Member target = g.members.get(e.getAsString());
            if (target != null && me.role < 2 && target.role >= me.role) {
                throw new ApiException(403, "not above that member");
            }
            uids.add(e.getAsString());
        }
        synchronized (state) {
            state.log.removeIf(m -> m.getChatType() == ChatType.GroupChat && m.getToUid().equals(g.groupId) && uids.contains(m.getFromUid()));
        }
        return null;
    }

    private JsonElement muteStatus(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        state.member(g, caller);
        Long end = g.muted.get(caller);
        long now = System.currentTimeMillis();
        return obj("muteAll", state.mutedGroups.contains(g.groupId), "muted", end != null && (end == -1 || end > now),
                "now", now, "endTime", end == null ? 0 : end);
    }

    /** The group's pinned notice, or its newest, or null. */
    private JsonElement topNotice(Group g, String caller) {
        Notice top = null;
        for (Notice n : state.notices) {
            if (n.groupId.equals(g.groupId) && (top == null || n.top > top.top || n.top == top.top && n.created > top.created)) {
                top = n;
            }
        }
        return top == null ? null : notice(top, caller);
    }

    private JsonElement noticeCheck(String caller, Req r) {
        String id = str(r.json(), "noticeId");
        return new JsonPrimitive(state.notices.stream().anyMatch(n -> n.id.equals(id)));
    }

    // ---- home: start-up configuration, settings, friend requests, discovery, updates, password check; its admin actions ----

    /** The caller's per-chat translation settings saved after lastSyncTime (ms; all when absent). */
    private JsonElement translateConfigList(String caller, Req r) {
        JsonObject b = r.json();
        String since = opt(b, "lastSyncTime");
        JsonArray list = new JsonArray();
        for (JsonObject config : state.translateConfigs.getOrDefault(self(caller, b), Map.of()).values()) {
            if (since == null || config.get("updateTime").getAsLong() > Long.parseLong(since)) {
                list.add(config);
            }
        }
        return list;
    }

    private JsonElement userSetting(String caller, Req r) {
        int[] on = state.notifySettings.getOrDefault(self(caller, r.json()), new int[]{1, 1, 1});
        return obj("isNewMsgNotify", on[0], "isVoiceNotice", on[1], "isShakeNotice", on[2]);
    }

    private JsonElement roleConfigs(String caller, Req r) {
        JsonArray list = new JsonArray();
        for (Object[] role : state.roles) {
            list.add(obj("roleId", role[0], "showRoleName", role[1], "roleName", role[2], "enName", role[3]));
        }
        return list;
    }

    private JsonElement defaultTranslate(String caller, Req r) {
        Map<String, String> config = state.defaultTranslate.get(self(caller, r.json()));
        return config == null ? null : GSON.toJsonTree(config);
    }

    private JsonElement activeConfig(String caller, Req r) {
        JsonArray levels = new JsonArray();
        for (Object[] level : state.activeLevels) {
            levels.add(obj("level", level[0], "alias", level[1], "minScore", level[2]));
        }
        return obj("levels", levels);
    }

    /** The friend requests the caller got after lastSyncTime (ms; all when empty), oldest first, from pageStart on. */
    private JsonElement friendApplySync(String caller, Req r) {
        JsonObject b = r.json();
        String since = opt(b, "lastSyncTime");
        long after = since == null || since.isEmpty() ? -1 : Long.parseLong(since);
        int size = num(b, "pageSize", 100);
        String start = opt(b, "pageStart");
        int from = start == null ? 0 : (int) Double.parseDouble(start);
        String me = self(caller, b);
        List<FriendApply> found = state.friendApplies.stream()
                .filter(a -> a.to().equals(me) && a.time() > after)
                .sorted(Comparator.comparingLong(FriendApply::time)).toList();
        JsonArray records = new JsonArray();
        for (FriendApply a : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            records.add(obj("userUid", a.from(), "status", 0, "latestUpdateTime", String.valueOf(a.time()), "isRead", 0));
        }
        return obj("records", records, "total", found.size());
    }

    private JsonElement discoveryList(String caller, Req r) {
        JsonArray list = new JsonArray();
        for (Discovery d : state.discoveries) {
            list.add(obj("discoverUuid", d.uuid(), "discoverName", d.name(), "discoverIcon", d.icon(), "discoverUrl", d.url()));
        }
        return list;
    }

    /** The newest released version when it is newer than the caller's (numbers compared part by part), else null. */
    private JsonElement updateCheck(String caller, Req r) {
        String mine = Objects.requireNonNullElse(opt(r.json(), "version"), "");
        if (state.appVersions.isEmpty()) {
            return null;
        }
        AppVersion newest = state.appVersions.get(state.appVersions.size() - 1);
        String[] a = newest.name().split("\\."), m = mine.isEmpty() ? new String[0] : mine.split("\\.");
        for (int i = 0; i < a.length; i++) {
            int cmp = Integer.compare(Integer.parseInt(a[i]), i < m.length && m[i].matches("\\d+") ? Integer.parseInt(m[i]) : 0);
            if (cmp != 0) {
                return cmp > 0 ? obj("versionName", newest.name(), "downloadUrl", newest.url(),
                        "description", newest.description(), "forceUpdate", newest.force()) : null;
            }
        }
        return null;
    }

    private JsonElement encryptKey(String caller, Req r) {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        state.encryptKeys.put(key, caller);
        return new JsonPrimitive(key);
    }

    /**
     * The password is LatM's AES of the one-time key followed by the password the user signed in
     * with; it must be theirs. Weak: equal to the account (PASSWORD_EQ_ACCOUNT), or shorter than 8,
     * or of digits or letters only (PASSWORD_SIMPLE). Without a password only a forced reset is told.
     */
    private JsonElement weakCheck(String caller, Req r) {
        JsonObject b = r.json();
        User u = state.users.get(self(caller, b));
        boolean forced = state.forcedPasswordReset.contains(caller);
        String sent = opt(b, "password");
        if (sent == null) {
            return obj("weakPassword", forced, "type", forced ? "FORCED_RESET" : "", "forcedPasswordReset", forced);
        }
        String key = str(b, "encryptKey");
        if (!caller.equals(state.encryptKeys.remove(key))) {
            throw new ApiException(403, "unknown key");
        }
        String plain;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] secret = java.security.MessageDigest.getInstance("SHA-256").digest("lat-stand-in".getBytes(UTF_8));
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(secret, 0, 16, "AES"));
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(sent)), UTF_8);
        } catch (Exception e) {
            throw new ApiException(400, "bad password");
        }
        if (!plain.startsWith(key) || !plain.substring(key.length()).equals(u.password())) {
            throw new ApiException(403, "wrong password");
        }
        String password = plain.substring(key.length());
        String type = password.equals(u.uid()) ? "PASSWORD_EQ_ACCOUNT"
                : password.length() < 8 || password.matches("\\d+|[A-Za-z]+") ? "PASSWORD_SIMPLE" : "";
        return obj("weakPassword", forced || !type.isEmpty(), "type", type.isEmpty() && forced ? "FORCED_RESET" : type,
                "forcedPasswordReset", forced);
    }

    /** The admin's action: a friend request from one user to another, told to the other on the IM link. */
    public void friendApply(String from, String to) {
        synchronized (state) {
            state.friendApplies.removeIf(a -> a.from().equals(from) && a.to().equals(to));
            state.friendApplies.add(new FriendApply(from, to, System.currentTimeMillis()));
        }
        im.pushFriendApply(to, from);
    }

    /** The admin's action: uid removes friendUid; friendUid hears it on the IM link, uid's contacts change. */
    public void deleteFriend(String uid, String friendUid) {
        synchronized (state) {
            state.friends.getOrDefault(uid, new HashMap<>()).remove(friendUid);
            state.friends.getOrDefault(friendUid, new HashMap<>()).remove(uid);
        }
        im.pushFriendDeleted(friendUid, uid);
        im.pushContactChange(uid);
    }

    /** The admin's action: the user's role holds the authority (e.g. UPFILE) or no longer; the user hears it on the IM link. */
    public void setAuthority(String uid, String authority, boolean held) {
        synchronized (state) {
            Set<String> set = state.authorities.computeIfAbsent(uid, k -> new HashSet<>());
            if (held) {
                set.add(authority);
            } else {
                set.remove(authority);
            }
        }
        im.pushRoleAuthority(uid);
    }

    /** The admin's action: releases a version of the app. */
    public void releaseApp(String version, String url, String description, boolean force) {
        synchronized (state) {
            state.appVersions.add(new AppVersion(version, url, description, force));
        }
    }

    /** The admin's action: the user must change their password (or no longer). */
    public void forcePasswordReset(String uid, boolean forced) {
        synchronized (state) {
            if (forced) {
                state.forcedPasswordReset.add(uid);
            } else {
                state.forcedPasswordReset.remove(uid);
            }
        }
    }

    // ---- settings: a chat's pin and do-not-disturb, group switches, join verification, mutes, quitting, clearing ----

    /** A group change as a system message (type 100) in the group, from who made it (its operated user), to the uids given. */
    private void groupEvent(Group g, String from, int displayType, String extra, List<String> to) {
        groupEvent(g, from, List.of(from), displayType, extra, to);
    }

    /** As above, naming the users it was done to (operatedUsers). */
    private void groupEvent(Group g, String from, List<String> operated, int displayType, String extra, List<String> to) {
        JsonArray users = new JsonArray();
        operated.forEach(uid -> users.add(obj("uid", uid, "name", state.users.get(uid).nickName())));
        im.push(from, g.groupId, true, 100, GSON.toJson(obj("displayType", String.valueOf(displayType), "extra", extra, "operatedUsers", users)), to);
    }

    /** The caller's pin and do-not-disturb of the chat, and what they last cleared of it, on its information. */
    private JsonObject withChatSettings(JsonObject o, String caller, String chatId, String ugUuid) {
        String key = caller + ">" + chatId;
        o.addProperty("msgTop", state.pinnedChats.contains(key) ? 1 : 0);
        o.addProperty("msgNoPromt", state.quietChats.contains(key) ? 1 : 0);
        o.addProperty("ugUuid", ugUuid);
        return o;
    }

    private JsonObject withSettings(Group g, String caller, JsonObject o) {
        Set<String> on = state.switches(g.groupId);
        String key = caller + ">" + g.groupId;
        for (String name : List.of("needVerify", "privateChat", "messageInform", "isShowHistory", "activeEnabled")) {
            o.addProperty(name, on.contains(name));
        }
        o.addProperty("showQrCode", !on.contains("hideQrCode"));
        o.addProperty("msgTop", state.pinnedChats.contains(key));
        o.addProperty("msgNoPromt", state.quietChats.contains(key));
        return o;
    }

    /** Pins (msgTop) or mutes (msgNoPromt) a chat for the caller: a group they are in, or a user. */
    private JsonElement chatSetting(String caller, Req r) {
        JsonObject b = r.json();
        String chatId = str(b, "chatId");
        String name = str(b, "name");
        boolean on = bool(b, "on");
        Group g = state.groups.get(chatId);
        if (g != null) {
            state.member(g, caller);
        } else if (!state.users.containsKey(chatId)) {
            throw new ApiException(404, "no such chat");
        }
        Set<String> set = name.equals("msgTop") ? state.pinnedChats : name.equals("msgNoPromt") ? state.quietChats : null;
        if (set == null) {
            throw new ApiException(400, "bad name");
        }
        if (on) {
            set.add(caller + ">" + chatId);
        } else {
            set.remove(caller + ">" + chatId);
        }
        return null;
    }

    /** The owner or an admin turns a group switch on or off; the members hear of the ones the chat shows. */
    private JsonElement groupSetting(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, caller);
        String name = str(b, "name");
        boolean on = bool(b, "on");
        Set<String> set = name.equals("allForbid") ? state.mutedGroups : name.equals("netCall") ? state.callsClosed : null;
        if (set == null && !List.of("privateChat", "messageInform", "isShowHistory", "hideQrCode", "activeEnabled").contains(name)) {
            throw new ApiException(400, "bad name");
        }
        String item = set != null ? g.groupId : name;
        set = set != null ? set : state.switches(g.groupId);
        if (on) {
            set.add(item);
        } else {
            set.remove(item);
        }
        int event = Map.of("allForbid", 207, "privateChat", 212, "netCall", 234, "messageInform", 236).getOrDefault(name, 0);
        if (event != 0) {
            groupEvent(g, caller, on ? event : event * 10 + 1, null, new ArrayList<>(g.members.keySet()));
        }
        return null;
    }

    private JsonElement joinVerify(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        state.manager(g, own(caller, b));
        if (bool(b, "status")) {
            state.switches(g.groupId).add("needVerify");
        } else {
            state.switches(g.groupId).remove("needVerify");
        }
        return new JsonPrimitive(true);
    }

    private JsonElement robotCount(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        state.member(g, caller);
        return new JsonPrimitive(String.valueOf(g.robots.size()));
    }

    /** The members whose mute has not ended, for the owner and admins. */
    private JsonElement forbidList(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        state.manager(g, caller);
        JsonArray list = new JsonArray();
        g.muted.forEach((uid, end) -> {
            if (g.members.containsKey(uid) && (end == -1 || end > System.currentTimeMillis())) {
                User u = state.users.get(uid);
                list.add(obj("forbidUserUid", uid, "forbidUserNickname", u.nickName(), "forbidUserAvatar", u.avatar()));
            }
        });
        return list;
    }

    /** A member leaves (they hear 2031, the others 204); the owner leaving dissolves the group (all hear 205). */
    private JsonElement quitGroup(String caller, Req r) {
        Group g = state.group(str(r.json(), "groupId"));
        Member me = state.member(g, caller);
        if (me.role == 2) {
            groupEvent(g, caller, 205, g.name, new ArrayList<>(g.members.keySet()));
            state.groups.remove(g.groupId);
        } else {
            g.members.remove(caller);
            g.muted.remove(caller);
            groupEvent(g, caller, 2031, null, List.of(caller));
            groupEvent(g, caller, 204, null, new ArrayList<>(g.members.keySet()));
        }
        return null;
    }

    /** The chat's messages so far leave the caller's history (type 1 a group they are in, 0 a user). */
    private JsonElement clearHistory(String caller, Req r) {
        JsonObject b = r.json();
        String peer = str(b, "peerUid");
        if (str(b, "type").equals("1")) {
            state.member(state.group(peer), caller);
        } else if (!state.users.containsKey(peer)) {
            throw new ApiException(404, "user not found");
        }
        state.clearedAt.put(caller + ">" + peer, state.now());
        return null;
    }

    /**
     * A member brings users in: they join (the members hear 203, their contacts change), or, when the group verifies joins
     * and the caller is an ordinary member, each becomes a pending join request; true when they joined.
     */
    private JsonElement invite(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        boolean ask = state.member(g, caller).role == 0 && state.switches(g.groupId).contains("needVerify");
        List<String> uids = new ArrayList<>();
        for (JsonElement e : array(b, "userUids")) {
            String uid = e.getAsString();
            if (!state.users.containsKey(uid) || g.members.containsKey(uid)) {
                throw new ApiException(400, "cannot invite " + uid);
            }
            uids.add(uid);
        }
        for (String uid : uids) {
            if (ask) {
                state.memreqs.add(new MemReq("m" + (state.memreqs.size() + 1), g.groupId, caller, uid, "", 1, state.now()));
            } else {
                join(g, uid);
            }
        }
        if (!ask) {
            groupEvent(g, caller, uids, 203, null, new ArrayList<>(g.members.keySet()));
        }
        return new JsonPrimitive(!ask);
    }

    /**
     * The caller starts a group as its owner with the users given, named from all their names: each hears that their
     * contacts changed, and the members 203 with the users brought in. The group as the caller's group list has it.
     */
    private JsonElement createGroup(String caller, Req r) {
        List<String> uids = new ArrayList<>();
        for (JsonElement e : array(r.json(), "userUids")) {
            if (!state.users.containsKey(e.getAsString()) || e.getAsString().equals(caller)) {
                throw new ApiException(400, "cannot invite " + e.getAsString());
            }
            uids.add(e.getAsString());
        }
        List<String> names = new ArrayList<>(List.of(state.users.get(caller).nickName()));
        uids.forEach(uid -> names.add(state.users.get(uid).nickName()));
        Group g = new Group("g" + ++state.groupSeq, String.join(", ", names));
        state.groups.put(g.groupId, g);
        state.join(g, caller, 2);
        im.pushContactChange(caller);
        uids.forEach(uid -> join(g, uid));
        groupEvent(g, caller, uids, 203, null, new ArrayList<>(g.members.keySet()));
        return groupRow(g, caller);
    }

    /** A group's QR code or link ("…/join/<groupId>?from=<sharer>"): the group as one not in it sees it; 403 when its QR code is hidden. */
    private JsonElement resolveQrCode(String caller, Req r) {
        String content = str(r.json(), "content");
        int at = content.indexOf("/join/");
        if (at < 0) {
            throw new ApiException(400, "not a group's code");
        }
        String[] parts = content.substring(at + 6).split("\\?from=", 2);
        Group g = state.group(parts[0]);
        if (state.switches(g.groupId).contains("hideQrCode")) {
            throw new ApiException(403, "the group's QR code is hidden");
        }
        JsonArray members = new JsonArray();
        g.members.keySet().forEach(uid -> members.add(obj("userUid", uid, "userAvatarFileName", state.users.get(uid).avatar(),
                "nickName", state.users.get(uid).nickName())));
        return obj("groupInfo", obj("gid", g.groupId, "gName", g.name, "avatar", g.avatar, "groupMemberCount", g.members.size(),
                "isNeedVerify", state.switches(g.groupId).contains("needVerify") ? 1 : 0),
                "shareUserUid", parts.length > 1 ? parts[1] : null, "groupMemberList", members);
    }

    /** uid joins the group as an ordinary member, and hears on the IM link that their contacts changed. */
    private void join(Group g, String uid) {
        state.join(g, uid, 0);
        im.pushContactChange(uid);
    }

    /** The caller joins (the members hear 203, the caller's contacts change, with the pin and do-not-disturb asked for), or asks to when the group verifies joins. */
    private JsonElement joinGroup(String caller, Req r) {
        JsonObject b = r.json();
        Group g = state.group(str(b, "groupId"));
        if (g.members.containsKey(caller)) {
            throw new ApiException(400, "already in the group");
        }
        String inviter = opt(b, "inviteUserId");
        if (state.switches(g.groupId).contains("needVerify")) {
            state.memreqs.add(new MemReq("m" + (state.memreqs.size() + 1), g.groupId, inviter == null ? caller : inviter, caller,
                    opt(b, "applyDesc") == null ? "" : opt(b, "applyDesc"), 1, state.now()));
            return new JsonPrimitive("");
        }
        join(g, caller);
        if ("1".equals(opt(b, "topStatus"))) {
            state.pinnedChats.add(caller + ">" + g.groupId);
        }
        if ("1".equals(opt(b, "adviceStatus"))) {
            state.quietChats.add(caller + ">" + g.groupId);
        }
        groupEvent(g, caller, 203, null, new ArrayList<>(g.members.keySet()));
        return new JsonPrimitive(g.groupId);
    }
}
