/*
 * Reads and writes the conversation table through ImDbHelper. There is one row per owner and peer
 * uid, holding the last activity time, unread count, pin time and do-not-disturb flag. Incoming
 * messages create or bump a row through onMessage, and reads reset its count. List, count and
 * settings calls query the same rows. Methods that take no owner use UserSession's uid instead.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.db.greendao.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

/** Each user's conversations in the local store, pinned ones first, then newest first. */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public List<ConversationEntity> getConversations(String owner) {
        return getConversations(owner, false);
    }

    /** The owner's conversations (pinned ones first, then newest first), or only those with unread messages. */
    public List<ConversationEntity> getConversations(String owner, boolean onlyUnread) {
        List<ConversationEntity> list = new ArrayList<>();
        // Only the peer uid and dialog type are read into each entity. unread >= 0 matches every
        // row, and >= 1 matches only unread ones. pinned_time > 0 sorts pinned rows first; within
        // each group the latest last_time comes first, so pinned rows are ordered by activity, not
        // by pin time.
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery("SELECT peer_uid, dialog_type FROM conversation"
                + " WHERE owner = ? AND unread >= ? ORDER BY pinned_time > 0 DESC, last_time DESC", new String[]{owner, onlyUnread ? "1" : "0"})) {
            while (c.moveToNext()) {
                list.add(new ConversationEntity(c.getString(0), c.getInt(1)));
            }
        }
        return list;
    }

    /** Moves the conversation with peerUid to the top for a message at time; an incoming unread one counts. */
    public void onMessage(String owner, String peerUid, int dialogType, long time, boolean unread) {
        SQLiteDatabase db = ImDbHelper.getInstance().getWritableDatabase();
        // The insert is ignored when it would break a table constraint, and the update that
        // follows runs either way.
        db.execSQL("INSERT OR IGNORE INTO conversation (owner, peer_uid, dialog_type) VALUES (?, ?, ?)", new Object[]{owner, peerUid, dialogType});
        // MAX keeps the newest time: with last_time 500, a message at 300 leaves it at 500 but
        // still adds its unread count.
        db.execSQL("UPDATE conversation SET last_time = MAX(last_time, ?), unread = unread + ? WHERE owner = ? AND peer_uid = ?",
                new Object[]{time, unread ? 1 : 0, owner, peerUid});
    }

    /** The user has seen the conversation: nothing in it is unread; the unread count is told again. */
    public void markRead(String owner, String peerUid) {
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE conversation SET unread = 0 WHERE owner = ? AND peer_uid = ?",
                new Object[]{owner, peerUid});
        // ImClient.getInstance can return null; the cleared count is then stored, but nobody is
        // told.
        ImClient client = ImClient.getInstance();
        if (client != null) {
            client.tellUnread();
        }
    }

    /** The user sent a message in the conversation at time. */
    public void updateLocalSendTime(String peerUid, long time) {
        // Only an existing row is touched; with no row for peerUid, nothing is written.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE conversation SET last_time = MAX(last_time, ?) WHERE owner = ? AND peer_uid = ?",
                new Object[]{time, UserSession.getUserUid(), peerUid});
    }

    /** The chat's translation setting changed (TranslateManager has it): open screens of the chat hear its id. */
    public void refreshTranslateSetting(String owner, String chatId) {
        // LiveData.postValue hands the id to the main thread; several posts made before it runs
        // reach observers as the last one only.
        EventBus.getInstance().with("refreshTranslateSetting").postValue(chatId);
    }

    // home

    /** How many messages are unread in all the owner's conversations. */
    public int getUnreadCount(String owner) {
        // COALESCE turns the SUM of no rows (NULL) into 0, so an owner with no conversations gets
        // 0.
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT COALESCE(SUM(unread), 0) FROM conversation WHERE owner = ?", new String[]{owner})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** How many messages are unread in the conversation with peerUid. */
    public int getUnreadCount(String owner, String peerUid) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT unread FROM conversation WHERE owner = ? AND peer_uid = ?", new String[]{owner, peerUid})) {
            // No row for the pair gives 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void delete(String owner, String peerUid) {
        // The row goes whatever its unread count, so getUnreadCount(owner) drops by that count
        // too.
        ImDbHelper.getInstance().getWritableDatabase().delete("conversation", "owner = ? AND peer_uid = ?", new String[]{owner, peerUid});
    }

    // settings: a conversation's pin time and do-not-disturb, kept per owner

    /** The signed-in user's conversation with peerUid, or null. */
    public ConversationEntity getConversation(String peerUid) {
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().rawQuery("SELECT dialog_type, pinned_time, dnd FROM conversation"
                + " WHERE owner = ? AND peer_uid = ?", new String[]{UserSession.getUserUid(), peerUid})) {
            if (!c.moveToFirst()) {
                return null;
            }
            ConversationEntity entity = new ConversationEntity(peerUid, c.getInt(0));
            entity.setMyId(UserSession.getUserUid());
            // dnd is stored as 1 or 0, so only 1 reads as true.
            entity.setSettings(c.getLong(1), c.getInt(2) == 1);
            return entity;
        }
    }

    public void setPinnedTime(String peerUid, long time) {
        // A time above 0 puts the row among the pinned ones in getConversations; 0 sets it back
        // among the others.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE conversation SET pinned_time = ? WHERE owner = ? AND peer_uid = ?",
                new Object[]{time, UserSession.getUserUid(), peerUid});
    }

    public void setDnd(String peerUid, boolean dnd) {
        // Stored as 1 or 0, the form getConversation reads back.
        ImDbHelper.getInstance().getWritableDatabase().execSQL("UPDATE conversation SET dnd = ? WHERE owner = ? AND peer_uid = ?",
                new Object[]{dnd ? 1 : 0, UserSession.getUserUid(), peerUid});
    }
}
