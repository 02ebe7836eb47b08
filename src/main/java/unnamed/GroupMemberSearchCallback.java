/*
 * Single callback for member searches; a failure arrives as an empty list, not as a separate error
 * call.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.List;

/** Receives the group members a search found (empty when none, or when the search failed). */
public interface GroupMemberSearchCallback {
    void onResult(List<GroupMember> members);
}
