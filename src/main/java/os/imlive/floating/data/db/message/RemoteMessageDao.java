/*
 * Keeps one summary row per conversation in remote_message, keyed by conv_key: user_<uid> for a
 * private chat, and the payload names for the system and secretary feeds. The check methods all go
 * through save, which writes the latest message over the row and changes its unread count in one
 * transaction. The other methods clear unread counts, change state or relation, delete rows, and
 * read the list split into followed and unfollowed groups. Unread totals are summed in SQL over
 * all rows or over the friend section.
 */
package os.imlive.floating.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.YoYoChatMsg;

import static os.imlive.floating.data.db.message.MessageColumns.*;

/**
 * The conversation list (table remote_message) of the signed-in user: one row per user, plus one
 * for the system notices and one for the secretary, each with its latest message, unread count
 * and relation (is_follow).
 */
public class RemoteMessageDao {

    /**
     * Key 1 of getMessages: followed users and the system and secretary rows.
     */
    public static final String FRIEND_WHERE = "(" + IS_FOLLOW + " = 1 OR " + CONV_KEY + " IN ('" + OFFICIAL + "', '" + SECRETARY + "'))";
    /**
     * The friend list as ChatViewModel builds it: key 1 plus the unfollowed rows it moves there
     * (text-link chats and those flagged beSupported or beUserSupported).
     */
    public static final String FRIEND_SECTION_WHERE = "(" + FRIEND_WHERE + " OR " + PAY_LOAD_TYPE + " = 'USER_TEXT_LINK' OR "
            + BE_SUPPORTED + " = 1 OR " + BE_USER_SUPPORTED + " = 1)";

    /**
     * Looked up on every call like MessageDao.db, so both DAOs use the same database.
     */
    public static SQLiteDatabase db() {
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    /**
     * Example: uid 1001 gives user_1001, the conv_key that save, UpdateMessageByUid and the
     * relation updates all match.
     */
    public static String userKey(long uid) {
        return "user_" + uid;
    }

    /**
     * Makes msg the latest message of the conversation key, adding unreadDelta to its unread count,
     * and creates the row when there is none.
     */
    public static synchronized void save(String key, YoYoChatMsg msg, int unreadDelta) {
        // The method is synchronized and runs in one transaction, so two saves for a new key
        // cannot both insert and break the UNIQUE conv_key constraint.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentValues values = toValues(msg);
            // The update writes every message column but not unread_count, so the stored count
            // survives a new latest message.
            int updated = db.update(TABLE_REMOTE, values, CONV_KEY + " = ?", new String[]{key});
            if (updated > 0) {
                if (unreadDelta != 0) {
                    // Example: a row at 3 with unreadDelta 1 becomes 4. A negative delta lowers
                    // the count and is not held at 0 here.
                    db.execSQL("UPDATE " + TABLE_REMOTE + " SET " + UNREAD_COUNT + " = " + UNREAD_COUNT + " + ? WHERE " + CONV_KEY + " = ?",
                            new Object[]{unreadDelta, key});
                }
            } else {
                values.put(CONV_KEY, key);
                // A new row never starts below 0: delta -1 gives 0 and delta 1 gives 1.
                values.put(UNREAD_COUNT, Math.max(unreadDelta, 0));
                db.insert(TABLE_REMOTE, null, values);
            }
            // Without this call, endTransaction rolls back both the update and the insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void update(ContentValues values, String where, String... args) {
        db().update(TABLE_REMOTE, values, where, args);
    }

    /**
     * 收到私信，addUnread 为 true 时未读数加一
     */
    public static void checkChattingMessageByUidFrom(YoYoChatMsg msg, boolean addUnread) {
        save(userKey(msg.getUid()), msg, addUnread ? 1 : 0);
    }

    /**
     * 自己发出的私信，不计未读
     */
    public static void checkChattingMessageByUid(YoYoChatMsg msg) {
        save(userKey(msg.getUid()), msg, 0);
    }

    /**
     * 系统消息
     */
    public static void checkSystemMessage(YoYoChatMsg msg, boolean addUnread) {
        save(OFFICIAL, msg, addUnread ? 1 : 0);
    }

    /**
     * 小秘书消息，不计未读
     */
    public static void checkSecretaryMessage(YoYoChatMsg msg) {
        save(SECRETARY, msg, 0);
    }

    /**
     * 会话列表，最新的在前：key 1 为关注的用户及系统、小秘书会话，key 0 为未关注的用户
     */
    public static HashMap<Integer, List<YoYoChatMsg>> getMessages() {
        HashMap<Integer, List<YoYoChatMsg>> map = new HashMap<>();
        // save always writes is_follow as 1 or 0 and conv_key is NOT NULL, so FRIEND_WHERE and its
        // negation split the rows into two lists with no overlap.
        map.put(1, readAll(db().rawQuery("SELECT * FROM " + TABLE_REMOTE + " WHERE " + FRIEND_WHERE
                + " ORDER BY " + TIME + " DESC", null)));
        map.put(0, getUnFollowMessages());
        return map;
    }

    /**
     * 未关注用户的会话，最新的在前
     */
    public static List<YoYoChatMsg> getUnFollowMessages() {
        return readAll(db().rawQuery("SELECT * FROM " + TABLE_REMOTE + " WHERE NOT " + FRIEND_WHERE
                + " ORDER BY " + TIME + " DESC", null));
    }

    /**
     * 全部未读数
     */
    public static int getUnreadCount() {
        return sum("SELECT SUM(" + UNREAD_COUNT + ") FROM " + TABLE_REMOTE);
    }

    /**
     * 好友列表（关注）部分的未读数
     */
    public static int getUnreadCountFollowCount() {
        // Counts more rows than key 1 of getMessages: text-link chats and supported rows count
        // here even when unfollowed.
        return sum("SELECT SUM(" + UNREAD_COUNT + ") FROM " + TABLE_REMOTE + " WHERE " + FRIEND_SECTION_WHERE);
    }

    public static int sum(String sql) {
        Cursor c = db().rawQuery(sql, null);
        try {
            // SUM returns one row even when nothing matches, holding NULL, which the SQLite
            // cursor's getInt reads as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * 全部标为已读
     */
    public static void ignoreUnread() {
        ContentValues values = new ContentValues();
        values.put(UNREAD_COUNT, 0);
        // A null where clause clears the count of every conversation row.
        update(values, null);
    }

    /**
     * 与某人的会话标为已读
     */
    public static void UpdateMessageByUid(long uid) {
        ContentValues values = new ContentValues();
        values.put(UNREAD_COUNT, 0);
        update(values, CONV_KEY + " = ?", userKey(uid));
    }

    /**
     * 以会话最新消息的 localMsgId 标为已读
     */
    public static void UpdateMessageState(String localMsgId) {
        ContentValues values = new ContentValues();
        values.put(UNREAD_COUNT, 0);
        // Matches only while this message is still the row's latest; once a newer message replaces
        // it, nothing is updated.
        update(values, LOCAL_MSG_ID + " = ?", localMsgId);
    }

    /**
     * 更新会话最新消息的发送状态
     */
    public static void UpdateMessageState(int state, String localMsgId) {
        ContentValues values = new ContentValues();
        values.put(STATE, state);
        update(values, LOCAL_MSG_ID + " = ?", localMsgId);
    }

    /**
     * 更新与某人的关注关系，relation 1 为已关注
     */
    public static void updateMessageRelation(long uid, int relation) {
        ContentValues values = new ContentValues();
        values.put(IS_FOLLOW, relation);
        update(values, CONV_KEY + " = ?", userKey(uid));
    }

    /**
     * 更新会话的 beUserSupported（被聊天用户是否被用户关注），1 为是
     */
    public static void updateMessageBeUserSupported(long uid, int beUserSupported) {
        ContentValues values = new ContentValues();
        values.put(BE_USER_SUPPORTED, beUserSupported);
        update(values, CONV_KEY + " = ?", userKey(uid));
    }

    /**
     * 删除会话
     */
    public static void DeleteMessageByLocalMsgId(String localMsgId) {
        // Deletes only the conversation row; the messages stay in the message table unless
        // MessageDao removes them.
        db().delete(TABLE_REMOTE, LOCAL_MSG_ID + " = ?", new String[]{localMsgId});
    }

    public static void DeleteSystemMessage() {
        db().delete(TABLE_REMOTE, CONV_KEY + " = ?", new String[]{OFFICIAL});
    }

    public static void DeleteSecretaryMessage() {
        db().delete(TABLE_REMOTE, CONV_KEY + " = ?", new String[]{SECRETARY});
    }
}
