// Stand-in for the app's API server: the in-memory state and its seed.
package fast.im.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.*;
import javax.imageio.ImageIO;

final class ServerState {
    record User(String uid, String nickName, String avatar, String password, int roleId) {
    }

    static final class Member {
        final String uid;
        int role;
        String groupNickname = "";

        Member(String uid, int role) {
            this.uid = uid;
            this.role = role;
        }
    }

    record Robot(String robotId, String name, String avatar) {
    }

    static final class Group {
        final String groupId;
        String name, avatar = "";
        final Map<String, Member> members = new LinkedHashMap<>(); // join order
        final List<Robot> robots = new ArrayList<>();
        final Map<String, Long> muted = new LinkedHashMap<>(); // uid -> mute end time, -1 for ever

        Group(String groupId, String name) {
            this.groupId = groupId;
            this.name = name;
        }
    }

    static final class MemReq {
        final String uuid, groupId, inviter, applicant, desc;
        final long created;
        int status; // 1 pending, 4 agreed, 2 refused

        MemReq(String uuid, String groupId, String inviter, String applicant, String desc, int status, long created) {
            this.uuid = uuid;
            this.groupId = groupId;
            this.inviter = inviter;
            this.applicant = applicant;
            this.desc = desc;
            this.status = status;
            this.created = created;
        }
    }

    record Message(String id, String from, String to) {
    }

    record StoredFile(String name, byte[] bytes) {
    }

    /** A sticker of a package, or a user's favourite; a url starting with "/" is on this server. */
    record Sticker(String id, String name, String thumbUrl, String contentUrl, int width, int height, long size,
                   String stickersKey) {
    }

    record StickerPackage(String id, String name, String description, String thumbUrl, List<Sticker> stickers) {
    }

    /** A group notice; top 1 pins it, readers are the uids who have opened it. */
    static final class Notice {
        final String id, groupId, creator;
        final long created;
        String content, translateContent = "";
        int top;
        final Set<String> readers = new HashSet<>();

        Notice(String id, String groupId, String creator, String content, long created) {
            this.id = id;
            this.groupId = groupId;
            this.creator = creator;
            this.content = content;
            this.created = created;
        }
    }

    /** A translate channel and the languages it translates into (slug -> name). */
    record Channel(String id, String name, Map<String, String> languages) {
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    int groupSeq = 2; // g1 and g2 are seeded
    final List<MemReq> memreqs = new ArrayList<>();
    final Map<String, Message> messages = new HashMap<>(); // none are kept yet
    final Set<String> readMessages = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> uid
    final List<StoredFile> files = new ArrayList<>(); // file n is files.get(n - 1)
    final Map<String, StickerPackage> stickerPackages = new LinkedHashMap<>(); // the sticker catalogue
    final Map<String, List<String>> addedPackages = new HashMap<>(); // uid -> ids of the packages added, in order
    final Map<String, List<Sticker>> favourites = new HashMap<>(); // uid -> favourite stickers, oldest first
    final Map<String, Set<String>> authorities = new HashMap<>(); // uid -> authorities held, e.g. UPFILE
    int favouriteSeq;
    final List<Notice> notices = new ArrayList<>();
    int noticeSeq;
    final Map<String, Channel> channels = new LinkedHashMap<>();
    /** The translator's word tables: language slug -> lower-case English word -> its translation. */
    final Map<String, Map<String, String>> words = new HashMap<>();
    int maxFileSizeMb = 200; // the largest file a user may send
    // picker: friends (uid -> friend uid -> the owner's subset holding them, "" for the default one),
    // each user's own subsets, and the users whose accounts are disabled
    record Subset(String ugUuid, String ugName) {
    }

    final Map<String, Map<String, String>> friends = new HashMap<>();
    final Map<String, List<Subset>> subsets = new HashMap<>();
    final Set<String> disabled = new HashSet<>();
    /** uid -> dialog id -> that dialog's translation setting as uploaded, with its id. */
    final Map<String, Map<String, com.google.gson.JsonObject>> translateConfigs = new HashMap<>();
    int translateConfigSeq;

    ServerState() {
        String[][] seedUsers = {{"u1", "Ann"}, {"u2", "Bob"}, {"u3", "Cid"}, {"u4", "Dan"}, {"u5", "Eve"}, {"u6", "Fay"}};
        for (String[] u : seedUsers) {
            users.put(u[0], new User(u[0], u[1], "", "123456", 0));
            authorities.computeIfAbsent(u[0], k -> new HashSet<>()).add("FILEHELPER"); // the file helper is offered
        }
        Group g1 = addGroup("g1", "Team");
        join(g1, "u1", 2);
        join(g1, "u2", 1);
        join(g1, "u3", 0);
        g1.robots.add(new Robot("r1", "Helper bot", ""));
        g1.robots.add(new Robot("r2", "Quiz bot", ""));
        Group g2 = addGroup("g2", "Club");
        join(g2, "u3", 2);
        join(g2, "u1", 0);
        memreqs.add(new MemReq("m1", "g1", "u3", "u4", "let me in", 1, 3));
        memreqs.add(new MemReq("m2", "g1", "u5", "u5", "", 1, 2));
        memreqs.add(new MemReq("m3", "g1", "u2", "u6", "", 4, 1));
        join(g1, "u6", 0); // m3 was agreed
        for (String uid : List.of("u1", "u2", "u3", "u4", "u5")) {
            authorities.computeIfAbsent(uid, k -> new HashSet<>()).add("UPFILE"); // u6 may not upload
        }
        authorities.get("u1").add("TRANSLATE"); // u1 may translate
        String[][] packs = {{"p1", "Cats", "Cats being cats"}, {"p2", "Dogs", "Good dogs"}, {"p3", "Birds", "Early birds"}};
        for (int p = 0; p < packs.length; p++) {
            List<Sticker> list = new ArrayList<>();
            for (int i = 1; i <= 4 - p / 2; i++) {
                String id = "s" + (p + 1) + i;
                String url = storeImage(id + ".png", Color.getHSBColor((p * 4 + i) / 12f, 0.7f, 0.9f));
                list.add(new Sticker(id, packs[p][1] + " " + i, url, url, 64, 64, files.get(files.size() - 1).bytes().length, id));
            }
            stickerPackages.put(packs[p][0], new StickerPackage(packs[p][0], packs[p][1], packs[p][2], list.get(0).thumbUrl(), list));
        }
        for (int i = 1; i <= 26; i++) { // g1's notices, an hour apart; the first is pinned
            Notice n = new Notice("n" + ++noticeSeq, "g1", i % 2 == 0 ? "u2" : "u1", "Weekly update " + i,
                    1_700_000_000_000L + i * 3_600_000L);
            n.top = i == 1 ? 1 : 0;
            notices.add(n);
        }
        channels.put("c1", new Channel("c1", "Standard", orderedMap("en", "English", "fr", "French", "de", "German", "no", "Norwegian")));
        channels.put("c2", new Channel("c2", "Regional", orderedMap("en", "English", "lbb", "Luxembourgish", "nor", "Norwegian (nor)")));
        String[] english = {"hello", "team", "meeting", "today", "tomorrow", "welcome"};
        String[][] tables = {{"fr", "bonjour", "équipe", "réunion", "aujourd'hui", "demain", "bienvenue"},
                {"de", "hallo", "Team", "Besprechung", "heute", "morgen", "willkommen"},
                {"no", "hei", "lag", "møte", "i dag", "i morgen", "velkommen"},
                {"nor", "hei", "lag", "møte", "i dag", "i morgen", "velkommen"},
                {"lbb", "moien", "Equipe", "Reunioun", "haut", "muer", "wëllkomm"}};
        for (String[] t : tables) {
            Map<String, String> table = words.computeIfAbsent(t[0], k -> new HashMap<>());
            for (int i = 0; i < english.length; i++) {
                table.put(english[i], t[i + 1]);
            }
        }
        addedPackages.put("u1", new ArrayList<>(List.of("p1", "p2")));
        addedPackages.put("u2", new ArrayList<>(List.of("p1")));
        for (Sticker s : List.of(stickerPackages.get("p1").stickers().get(0), stickerPackages.get("p2").stickers().get(0))) {
            favourites.computeIfAbsent("u1", k -> new ArrayList<>()).add(new Sticker("f" + ++favouriteSeq, s.name(),
                    s.thumbUrl(), s.contentUrl(), s.width(), s.height(), s.size(), s.stickersKey()));
        }
        // picker: u1's friends u2, u3 (in u1's subset "Work"), u4 and u5 (disabled); u2 and u3 are friends too
        subsets.put("u1", new ArrayList<>(List.of(new Subset("sw1", "Work"))));
        for (String[] f : new String[][]{{"u1", "u2", "sw1"}, {"u1", "u3", "sw1"}, {"u1", "u4", ""}, {"u1", "u5", ""}, {"u2", "u3", ""}}) {
            friends.computeIfAbsent(f[0], k -> new HashMap<>()).put(f[1], f[2]);
            friends.computeIfAbsent(f[1], k -> new HashMap<>()).put(f[0], "");
        }
        disabled.add("u5");
        // masssend
        for (String uid : List.of("u1", "u2", "u3")) {
            authorities.computeIfAbsent(uid, k -> new HashSet<>()).addAll(List.of("UPIMAGEVIDEO", "GROUPSEND"));
        }
        // saved items: u1 has saved one file
        byte[] notes = "Agenda: budget, hiring, launch date\n".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        files.add(new StoredFile("notes.txt", notes));
        saved.put("u1", new ArrayList<>(List.of(new SavedFile("notes.txt", "/files/" + files.size() + "/notes.txt", notes.length))));
    }

    /** Keeps a 64x64 PNG of one colour as a file and gives its path on this server. */
    private String storeImage(String name, Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.add(new StoredFile(name, png.toByteArray()));
        return "/files/" + files.size() + "/" + name;
    }

    private static Map<String, String> orderedMap(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private Group addGroup(String id, String name) {
        return groups.computeIfAbsent(id, k -> new Group(id, name));
    }

    /** Adds uid as a member with the given role unless it already is one. */
    void join(Group g, String uid, int role) {
        g.members.putIfAbsent(uid, new Member(uid, role));
    }

    Group group(String groupId) {
        Group g = groups.get(groupId);
        if (g == null) {
            throw new StubServer.ApiException(404, "group not found");
        }
        return g;
    }

    Member member(Group g, String uid) {
        Member m = g.members.get(uid);
        if (m == null) {
            throw new StubServer.ApiException(403, "not a group member");
        }
        return m;
    }

    /** The caller's membership, required to be owner (2) or admin (1). */
    Member manager(Group g, String uid) {
        Member m = member(g, uid);
        if (m.role < 1) {
            throw new StubServer.ApiException(403, "owner or admin only");
        }
        return m;
    }

    boolean isManager(String groupId, String uid) {
        Group g = groups.get(groupId);
        Member m = g == null ? null : g.members.get(uid);
        return m != null && m.role >= 1;
    }

    // picker

    boolean areFriends(String uid, String other) {
        return friends.getOrDefault(uid, Map.of()).containsKey(other);
    }

    // sysnotice: system notices, sent from SYSTEM_UID, whose chat with each user holds them
    static final String SYSTEM_UID = "system";

    record SystemNotice(String id, long time, String content) {
    }

    final Map<String, List<SystemNotice>> systemNotices = new HashMap<>(); // uid -> their notices, oldest first
    long lastTime;

    /** The server's clock for what it sends: never the same time twice, so order by time is send order. */
    long now() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    /** A call: one-to-one (chatId null, to the one invited user) or a group's; the hash names it. */
    static final class Call {
        final String hash, chatId, from;
        final int mode; // 0 video, 1 voice
        final Set<String> invited = new LinkedHashSet<>(), joined = new LinkedHashSet<>();
        String state, reason; // one-to-one: requested, accepted, confirmed, discarded; group: active, ended
        long confirmedAt; // one-to-one: when the caller confirmed, for the duration
        final Map<String, String> roomTokens = new HashMap<>(); // uid -> their token for the call's media room
        final Map<String, int[]> room = new LinkedHashMap<>(); // uid -> {mic, camera} (1 on) of those in the media room

        Call(String hash, String chatId, String from, int mode, String state) {
            this.hash = hash;
            this.chatId = chatId;
            this.from = from;
            this.mode = mode;
            this.state = state;
            joined.add(from);
        }
    }

    record Complaint(String from, String targetId, String type, String content) {
    }

    final Map<String, Call> calls = new LinkedHashMap<>(); // hash -> call
    final List<Complaint> complaints = new ArrayList<>();
    int callSeq;

    Call call(String hash) {
        Call c = calls.get(hash);
        if (c == null) {
            throw new StubServer.ApiException(404, "call not found");
        }
        return c;
    }

    // chat: what the IM server passed on, who read what, what each user deleted
    final List<com.dornetra.imsdk.proto.message.IMChatMessage> log = new ArrayList<>(); // in the order they came
    final Map<String, Set<String>> readers = new HashMap<>(); // server message id -> uids who read it
    final Map<String, Set<String>> hidden = new HashMap<>(); // uid -> fps of the messages they deleted, and of the group notices not sent to them
    final Set<String> mutedGroups = new HashSet<>(); // groups where only the owner and admins may talk
    final Set<String> quietGroups = new HashSet<>(); // groups whose system notices are not shown in the chat
    final Set<String> callsClosed = new HashSet<>(); // groups where only the owner and admins may start calls
    // masssend: mass-send labels (a named set of friends and groups) and tasks (one message sent to a label)

    record Label(String id, String owner, String name, List<String> users, List<String> groups) {
    }

    /** A message sent to a label's recipients; failed lists {chatType, uid} of those it could not reach. */
    record Task(long id, String owner, Label label, int mtype, String body, List<String[]> failed) {
    }

    final Map<String, Label> labels = new HashMap<>();
    final List<Task> tasks = new ArrayList<>(); // oldest first
    int massSendSeq;

    // settings: each user's pinned and muted chats ("uid>chatId"), the names of each group's switches
    // that are on (group id -> names; the seeded groups tell members of their messages and show their
    // activity), and when each user last cleared a chat ("uid>chatId" -> time)
    final Set<String> pinnedChats = new HashSet<>(), quietChats = new HashSet<>();
    final Map<String, Set<String>> groupSwitches = new HashMap<>();
    final Map<String, Long> clearedAt = new HashMap<>();

    {
        for (String g : List.of("g1", "g2")) {
            groupSwitches.put(g, new HashSet<>(Set.of("messageInform", "activeEnabled")));
        }
    }

    Set<String> switches(String groupId) {
        return groupSwitches.computeIfAbsent(groupId, k -> new HashSet<>());
    }

    /** Whether uid may send to the group: the owner and admins always; others unless all or they are muted. */
    boolean mayTalk(Group g, String uid) {
        Member m = g.members.get(uid);
        Long end = g.muted.get(uid);
        return m != null && (m.role >= 1 || !mutedGroups.contains(g.groupId)
                && (end == null || end != -1 && end <= System.currentTimeMillis()));
    }
    // home: start-up configuration, settings, roles, friend requests, discovery entries, app versions, password checks

    record FriendApply(String from, String to, long time) {
    }

    record Discovery(String uuid, String name, String icon, String url) {
    }

    record AppVersion(String name, String url, String description, boolean force) {
    }

    final Map<String, Object> boot = new LinkedHashMap<>(Map.of("verifyAppVersion", true, "groupMessageInterval", 10,
            "video_source_config", "0", "video_source_config_zg_appId", "0", "oss_config_type", "local", "enableAudioAndVideoCalls", 1, "copyForbidden", "false"));
    final Map<String, int[]> notifySettings = new HashMap<>(); // uid -> new message, voice, shake (1 on), all on when absent
    final List<Object[]> roles = new ArrayList<>(List.of(new Object[]{0, false, "Member", "Member"}, new Object[]{1, true, "Staff", "Staff"}));
    final List<FriendApply> friendApplies = new ArrayList<>(List.of(new FriendApply("u6", "u1", 1_700_000_000_000L)));
    final List<Discovery> discoveries = new ArrayList<>(List.of(new Discovery("d1", "News", "", "https://news.invalid/"),
            new Discovery("d2", "Games", "", "https://games.invalid/")));
    final List<AppVersion> appVersions = new ArrayList<>(); // released versions, oldest first
    final Map<String, String> encryptKeys = new HashMap<>(); // one-time key -> the uid it was issued to
    final Set<String> forcedPasswordReset = new HashSet<>();
    final Map<String, Map<String, String>> defaultTranslate = new HashMap<>(Map.of("u1", Map.of(
            "receiveChannel", "c1", "receiveChannelName", "Standard", "receiveTargetLang", "fr", "receiveTargetLangName", "French",
            "sendChannel", "c1", "sendChannelName", "Standard", "sendTargetLang", "en", "sendTargetLangName", "English")));
    // saved items: a file a user saved, with its path on this server
    record SavedFile(String name, String path, long size) {
    }

    final Map<String, List<SavedFile>> saved = new HashMap<>(); // uid -> the files saved, oldest first
    final List<Object[]> activeLevels = List.of(new Object[]{"3", "Star", 100L}, new Object[]{"2", "Active", 30L}, new Object[]{"1", "New", 0L});
}
