/*
 * Callback pair: the members on success, or an error code and message.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.GroupMember;

import java.util.List;

/** Receives a list of group members. */
public interface GroupMembersCallback {
    void onSuccess(List<GroupMember> members);

    void onFail(int code, String message);
}
