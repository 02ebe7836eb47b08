package unnamed;

import android.database.Cursor;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.db.greendao.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's conversations in the local store. */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public List<ConversationEntity> getConversations(String owner) {
        List<ConversationEntity> list = new ArrayList<>();
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT peer_uid, dialog_type FROM conversation WHERE owner = ?", new String[]{owner})) {
            while (c.moveToNext()) {
                list.add(new ConversationEntity(c.getString(0), c.getInt(1)));
            }
        }
        return list;
    }
}
