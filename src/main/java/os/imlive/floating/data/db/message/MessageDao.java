/*
 * Reads and writes the message table of the current user's chat database, which db() gets from the
 * application on every call. Messages are added one at a time, checked for duplicates by server id
 * and deleted by conversation kind. They are read in pages of PAGE_SIZE, counting from the newest,
 * and each page comes back oldest first.
 */
package os.imlive.floating.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.YoYoChatMsg;

import static os.imlive.floating.data.db.message.MessageColumns.*;

/**
 * Every stored message (table message) in the signed-in user's chat database.
 */
public class MessageDao {

    //每页条数
    public static final int PAGE_SIZE = 20;

    public static SQLiteDatabase db() {
        // Fetched on each call and not cached, so every query uses the database the application
        // returns at that moment.
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    public static void insertMessage(YoYoChatMsg msg) {
        // Plain insert with no duplicate check, so the same msg_id is stored twice unless
        // isExistMessage is asked first.
        db().insert(TABLE_MESSAGE, null, toValues(msg));
    }

    /**
     * Whether a message with this server id is already stored.
     */
    public static boolean isExistMessage(long msgId) {
        Cursor c = db().rawQuery("SELECT 1 FROM " + TABLE_MESSAGE + " WHERE " + MSG_ID + " = ? LIMIT 1",
                new String[]{String.valueOf(msgId)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * 删除与某人的私信
     */
    public static void DeleteMessageByUid(long uid) {
        // Only private message payload types are deleted, so system and secretary rows that share
        // this uid stay.
        db().delete(TABLE_MESSAGE, UID + " = ? AND " + PAY_LOAD_TYPE + " IN " + USER_TYPES,
                new String[]{String.valueOf(uid)});
    }

    /**
     * 删除系统消息
     */
    public static void DeletefSystemMessage() {
        db().delete(TABLE_MESSAGE, PAY_LOAD_TYPE + " = ?", new String[]{OFFICIAL});
    }

    /**
     * 删除小秘书消息
     */
    public static void DeleteSecretaryMessage() {
        db().delete(TABLE_MESSAGE, PAY_LOAD_TYPE + " = ?", new String[]{SECRETARY});
    }

    /**
     * 更新发送状态
     */
    public static void UpdateMessageStateByLocalId(int state, String localMsgId) {
        ContentValues values = new ContentValues();
        values.put(STATE, state);
        db().update(TABLE_MESSAGE, values, LOCAL_MSG_ID + " = ?", new String[]{localMsgId});
    }

    /**
     * The private messages with a user, one page of PAGE_SIZE older than the newest offset rows,
     * oldest first (the chat prepends each page).
     */
    public static List<YoYoChatMsg> getMessagePageByUid(long uid, int offset) {
        // Example: offset 0 returns the newest 20 messages and offset 20 the 20 before them, and a
        // negative offset counts as 0. Ordering ties in time by id keeps page edges stable when
        // messages have equal times.
        Cursor c = db().rawQuery("SELECT * FROM " + TABLE_MESSAGE
                        + " WHERE " + UID + " = ? AND " + PAY_LOAD_TYPE + " IN " + USER_TYPES
                        + " ORDER BY " + TIME + " DESC, id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(uid), String.valueOf(PAGE_SIZE), String.valueOf(Math.max(offset, 0))});
        List<YoYoChatMsg> list = readAll(c);
        Collections.reverse(list);
        return list;
    }

    /**
     * The system notices, paged like getMessagePageByUid.
     */
    public static List<YoYoChatMsg> getSystemMessagePageByUid(int offset) {
        Cursor c = db().rawQuery("SELECT * FROM " + TABLE_MESSAGE
                        + " WHERE " + PAY_LOAD_TYPE + " = ?"
                        + " ORDER BY " + TIME + " DESC, id DESC LIMIT ? OFFSET ?",
                new String[]{OFFICIAL, String.valueOf(PAGE_SIZE), String.valueOf(Math.max(offset, 0))});
        List<YoYoChatMsg> list = readAll(c);
        Collections.reverse(list);
        return list;
    }

    /**
     * 小秘书消息，最新的在前
     */
    public static List<YoYoChatMsg> getSecretaryMessage() {
        Cursor c = db().rawQuery("SELECT * FROM " + TABLE_MESSAGE
                        + " WHERE " + PAY_LOAD_TYPE + " = ? ORDER BY " + TIME + " DESC, id DESC",
                new String[]{SECRETARY});
        // Unlike the paged readers, this returns every secretary message at once, newest first.
        return readAll(c);
    }
}
