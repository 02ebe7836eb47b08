/*
 * Callback pair for fetching muted members: the list on success, or an error code and message.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.util.ArrayList;

/** A group's muted members. */
public interface ForbidListCallback {
    void onSucceed(ArrayList<GroupEntity.GroupMemberForbidDTO> list);

    void onFail(int code, String message);
}
