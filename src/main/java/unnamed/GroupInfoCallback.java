package unnamed;

import com.dornetra.imsdk.db.greendao.GroupEntity;

/** Receives a group's information; source tells where it came from (SOURCE_SERVER). */
public interface GroupInfoCallback {
    int SOURCE_SERVER = 1;

    void onGroupLoaded(GroupEntity group, int source);

    default void onGroupInfo(GroupEntity group) {
    }

    void onFail(int code, String message);
}
