/*
 * Keeps a map from group id to that group's members, keyed by uid, for the whole process. put
 * builds a new inner map and swaps it in whole, so a reader sees either the old members or the new
 * ones, never a half-filled map.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The members of each group as last fetched, by user id. */
public final class GroupMemberCache {
    private static final GroupMemberCache INSTANCE = new GroupMemberCache();
    private final Map<String, Map<String, GroupMember>> groups = new ConcurrentHashMap<>();

    private GroupMemberCache() {
    }

    public static GroupMemberCache getInstance() {
        return INSTANCE;
    }

    /** Replaces what is kept of the group with these members. */
    public void put(String groupId, List<GroupMember> members) {
        Map<String, GroupMember> byUid = new ConcurrentHashMap<>();
        // A null list stores an empty map, so the group counts as known but without members.
        if (members != null) {
            for (GroupMember m : members) {
                // A uid listed twice keeps the later member.
                byUid.put(m.getUserUid(), m);
            }
        }
        groups.put(groupId, byUid);
    }

    /** The member, or null when the group's members are not known or uid is not one. */
    public GroupMember getMember(String groupId, String uid) {
        // A null group id or uid returns null before any lookup.
        Map<String, GroupMember> byUid = groupId == null ? null : groups.get(groupId);
        return byUid == null || uid == null ? null : byUid.get(uid);
    }
}
