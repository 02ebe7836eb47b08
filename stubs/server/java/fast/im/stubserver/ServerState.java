// Stand-in for the app's API server: the in-memory state and its seed.
package fast.im.stubserver;

import java.util.*;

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

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<MemReq> memreqs = new ArrayList<>();
    final Map<String, Message> messages = new HashMap<>(); // none are kept yet
    final Set<String> readMessages = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> uid
    final List<StoredFile> files = new ArrayList<>(); // file n is files.get(n - 1)

    ServerState() {
        String[][] seedUsers = {{"u1", "Ann"}, {"u2", "Bob"}, {"u3", "Cid"}, {"u4", "Dan"}, {"u5", "Eve"}, {"u6", "Fay"}};
        for (String[] u : seedUsers) {
            users.put(u[0], new User(u[0], u[1], "", "123456", 0));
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
}
