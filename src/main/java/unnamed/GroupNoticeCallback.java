/*
 * Callback pair for fetching one notice: success with the notice, or failure with its code and
 * message.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.GroupEntity;

/** The outcome of fetching a group notice: the notice, or a failure code (41034: it was deleted) and message. */
public interface GroupNoticeCallback {
    void onSuccess(GroupEntity.GroupNoticeDTO notice);

    void onFail(int code, String message);
}
