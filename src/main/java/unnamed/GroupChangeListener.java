/*
 * Single callback with the changed GroupEntity, for screens that show a group.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.GroupEntity;

/** Hears a group's information change while a screen shows it. */
public interface GroupChangeListener {
    void onGroupChanged(GroupEntity group);
}
