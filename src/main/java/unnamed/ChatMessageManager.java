package unnamed;

import android.database.Cursor;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.netty.model.MsgBean;

/** Reads the signed-in user's messages from the local store. */
public final class ChatMessageManager {
    private static final ChatMessageManager INSTANCE = new ChatMessageManager();

    private ChatMessageManager() {
    }

    public static ChatMessageManager getInstance() {
        return INSTANCE;
    }

    /** The newest message of the chat with peerUid, or null. */
    public MsgBean getMsgBean(String peerUid) {
        String owner = UserManager.getInstance().getCurrentUser().getUserUid();
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT s_msg_id FROM message WHERE owner = ? AND peer_uid = ? ORDER BY send_time DESC LIMIT 1", new String[]{owner, peerUid})) {
            if (!c.moveToFirst()) {
                return null;
            }
            MsgBean msg = new MsgBean();
            msg.setsMsgId(c.getString(0));
            return msg;
        }
    }
}
