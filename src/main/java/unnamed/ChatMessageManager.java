/*
 * Keeps messages in the local SQLite "message" table under an owner column, so several accounts
 * can share one database. Writes go straight to ImDbHelper's writable database. Every read goes
 * through query, which selects COLUMNS newest first by send_time and rebuilds each MsgBean by
 * column position. The page readers reverse that result so callers get lists with the oldest
 * message first.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dornetra.imsdk.db.ImDbHelper;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The message store: each user's messages, by chat, in the local database. */
public final class ChatMessageManager {
    /**
     * Built eagerly; the class keeps no state of its own, so every caller reaches the same
     * database through ImDbHelper.
     */
    private static final ChatMessageManager INSTANCE = new ChatMessageManager();
    /**
     * This order fixes the cursor indices that query reads, from 0 for owner up to 12 for
     * local_path, so a new column must be added here and read at its matching index.
     */
    private static final String COLUMNS = "owner, fp, s_msg_id, peer_uid, chat_type, from_uid, from_nick, msg_type, content, send_status, send_time, is_read, local_path";

    private ChatMessageManager() {
    }

    public static ChatMessageManager getInstance() {
        return INSTANCE;
    }

    /** Adds the message to its owner's store, or replaces the one with the same fp. */
    public void save(MsgBean msg) {
        ContentValues values = new ContentValues();
        values.put("owner", msg.getOwner());
        values.put("fp", msg.getFp());
        values.put("s_msg_id", msg.getsMsgId());
        values.put("peer_uid", msg.getTargetId());
        values.put("chat_type", msg.getChatType());
        values.put("from_uid", msg.getFromRealUid());
        values.put("from_nick", msg.getFromNickName());
        values.put("msg_type", msg.getMessageType());
        values.put("content", msg.getContent());
        values.put("send_status", msg.getSendStatus());
        values.put("send_time", msg.getLocalSendTime());
        values.put("is_read", msg.getIsRead());
        values.put("local_path", msg.getLocalFilePath());
        // CONFLICT_REPLACE deletes any row that clashes with a uniqueness constraint and inserts
        // this one, so a resaved message overwrites every column, is_read and local_path included,
        // with whatever the bean holds now.
        ImDbHelper.getInstance().getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Records the server's answer to a sent message: its server id and the new status. */
    public void updateSendStatus(String owner, String fp, String sMsgId, int status) {
        ContentValues values = new ContentValues();
        values.put("send_status", status);
        // A null server id leaves any stored s_msg_id as it is, so a bare status change never
        // wipes an id already recorded.
        if (sMsgId != null) {
            values.put("s_msg_id", sMsgId);
        }
        // Matches no row, and changes nothing, when the owner has no message with that fp.
        ImDbHelper.getInstance().getWritableDatabase().update("message", values, "owner = ? AND fp = ?", new String[]{owner, fp});
    }

    /** The owner's message with this fp, or null. */
    public MsgBean find(String owner, String fp) {
        // No limit is given, so all matches are read; if several match, the one with the newest
        // send_time is returned.
        List<MsgBean> found = query("owner = ? AND fp = ?", new String[]{owner, fp}, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Up to limit messages of the chat sent before the given time (0 for the newest), oldest first. */
    public List<MsgBean> getMessages(String owner, String peerUid, long before, int limit) {
        // A before of 0 or less becomes Long.MAX_VALUE, so the first page starts at the newest
        // message. For example, getMessages(o, p, 0, 20) takes the 20 newest; passing the oldest
        // send_time of that page then fetches the 20 before it. The strict < skips other messages
        // that share that exact boundary time.
        List<MsgBean> page = query("owner = ? AND peer_uid = ? AND send_time < ?",
                new String[]{owner, peerUid, String.valueOf(before <= 0 ? Long.MAX_VALUE : before)}, String.valueOf(limit));
        // query returns rows newest first, so reversing puts the oldest message at index 0 for
        // display.
        Collections.reverse(page);
        return page;
    }

    /** The chat's messages sent at or after the given time, oldest first. */
    public List<MsgBean> getMessagesFrom(String owner, String peerUid, long from) {
        // No limit: every message from that time onward is loaded at once.
        List<MsgBean> list = query("owner = ? AND peer_uid = ? AND send_time >= ?", new String[]{owner, peerUid, String.valueOf(from)}, null);
        Collections.reverse(list);
        return list;
    }

    /** The newest message of the signed-in user's chat with peerUid, or null. */
    public MsgBean getMsgBean(String peerUid) {
        // The owner comes from the current user rather than from a parameter, so this needs
        // someone to be signed in.
        String owner = UserManager.getInstance().getCurrentUser().getUserUid();
        List<MsgBean> newest = query("owner = ? AND peer_uid = ?", new String[]{owner, peerUid}, "1");
        return newest.isEmpty() ? null : newest.get(0);
    }

    /** The name the peer gave on his newest message of the chat that carries one, or null. */
    public String getPeerName(String owner, String peerUid) {
        // peerUid is bound twice, as the chat and as the sender, so only the peer's own messages
        // count and the owner's do not. A NULL from_nick also fails the <> test, because a
        // comparison with NULL is never true in SQL.
        List<MsgBean> named = query("owner = ? AND peer_uid = ? AND from_uid = ? AND from_nick <> ''", new String[]{owner, peerUid, peerUid}, "1");
        return named.isEmpty() ? null : named.get(0).getFromNickName();
    }

    public void delete(String owner, String fp) {
        ImDbHelper.getInstance().getWritableDatabase().delete("message", "owner = ? AND fp = ?", new String[]{owner, fp});
    }

    /**
     * The owner's messages of the chat of these types, from these senders (any sender when none are
     * given), sent before the given time (0 for all), newest first.
     */
    public List<MsgBean> getMessagesOfTypes(String owner, String peerUid, int[] types, Set<String> senders, long before) {
        // The argument order must follow the placeholders in where: owner, peer and the time
        // bound, then one per type, then one per sender.
        List<String> args = new ArrayList<>(Arrays.asList(owner, peerUid, String.valueOf(before <= 0 ? Long.MAX_VALUE : before)));
        for (int type : types) {
            args.add(String.valueOf(type));
        }
        args.addAll(senders);
        // There is one ? for each entry. For example, types {1, 3} and two senders give msg_type
        // IN (?, ?) AND from_uid IN (?, ?), with seven arguments in all. An empty senders set
        // drops the sender filter entirely instead of matching nobody.
        String where = "owner = ? AND peer_uid = ? AND send_time < ? AND msg_type IN (" + TextUtils.join(", ", Collections.nCopies(types.length, "?")) + ")"
                + (senders.isEmpty() ? "" : " AND from_uid IN (" + TextUtils.join(", ", Collections.nCopies(senders.size(), "?")) + ")");
        return query(where, args.toArray(new String[0]), null);
    }

    /** Records where the owner's message with this fp had its file downloaded to. */
    public void updateLocalPath(String owner, String fp, String path) {
        ContentValues values = new ContentValues();
        values.put("local_path", path);
        ImDbHelper.getInstance().getWritableDatabase().update("message", values, "owner = ? AND fp = ?", new String[]{owner, fp});
    }

    /** The file messages of the chat with peerUid whose file is on this device, newest first. */
    public List<MsgBean> getLocalFileMessages(String owner, String peerUid) {
        // Only rows whose local_path was recorded, as updateLocalPath does, are returned, and they
        // stay in query's newest-first order.
        return query("owner = ? AND peer_uid = ? AND msg_type = ? AND local_path IS NOT NULL",
                new String[]{owner, peerUid, String.valueOf(MsgBean.TYPE_FILE)}, null);
    }

    /**
     * limit is passed as a string, as SQLiteDatabase.query takes it, with null meaning no limit.
     * Ordering is always send_time DESC, and callers reverse the list themselves when they want it
     * oldest first.
     */
    private List<MsgBean> query(String where, String[] args, String limit) {
        List<MsgBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = ImDbHelper.getInstance().getReadableDatabase().query("message", COLUMNS.split(", "), where, args,
                null, null, "send_time DESC", limit)) {
            while (c.moveToNext()) {
                MsgBean msg = new MsgBean();
                msg.setOwner(c.getString(0));
                msg.setFp(c.getString(1));
                msg.setsMsgId(c.getString(2));
                msg.setTargetId(c.getString(3));
                msg.setChatType(c.getInt(4));
                msg.setFromRealUid(c.getString(5));
                msg.setFromNickName(c.getString(6));
                msg.setMessageType(c.getInt(7));
                msg.setContent(c.getString(8));
                msg.setSendStatus(c.getInt(9));
                msg.setLocalSendTime(c.getLong(10));
                msg.setIsRead(c.getInt(11));
                msg.setLocalFilePath(c.getString(12));
                // play has no column; it is recomputed from msg_type on every load, so every
                // stored game-sticker row comes back true whatever the bean held when it was
                // saved.
                msg.setPlay(msg.getMessageType() == MsgBean.TYPE_GAME_STICKERS); // a stored game has rolled already
                list.add(msg);
            }
        }
        return list;
    }

    // home

    /** Removes all the owner's messages of the chat with peerUid. */
    public void deleteChat(String owner, String peerUid) {
        // Removes the chat only for this owner, so other accounts' rows for the same peer stay.
        ImDbHelper.getInstance().getWritableDatabase().delete("message", "owner = ? AND peer_uid = ?", new String[]{owner, peerUid});
    }
}
