package unnamed;

import com.dornetra.imsdk.db.greendao.GroupEntity;

/** Receives a group's information; source tells where it came from (SOURCE_SERVER). */
public interface GroupInfoCallback {
    int SOURCE_SERVER = 1;

    default void onGroupLoaded(GroupEntity group, int source) {
        onGroupInfo(group);
    }

    default void onGroupInfo(GroupEntity group) {
    }

    /** The group can't be shown: -2 it is gone, -4 the user is not in it. */
    default void onGroupError(GroupEntity group, int statusCode) {
        onFail(statusCode, null);
    }

    void onFail(int code, String message);
}
