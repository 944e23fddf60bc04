/*
 * Defines the column names and the shared column list of the two chat tables, and converts
 * YoYoChatMsg objects to and from rows. DBOpenHandler builds both tables from DEFINITION, and
 * toValues makes the values that MessageDao and RemoteMessageDao write. fromCursor and readAll
 * turn query results back into messages. The names in DEFINITION, toValues and fromCursor must
 * stay in step, because fromCursor looks up every column by name. The DAOs paste the payload type
 * constants and USER_TYPES into SQL to select kinds of conversation.
 */
package os.imlive.floating.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.data.model.YoYoChatMsg;

/**
 * Columns a YoYoChatMsg is stored in, shared by the message and remote_message tables.
 */
public class MessageColumns {

    /**
     * Both tables are built from DEFINITION; only remote_message adds conv_key.
     */
    public static final String TABLE_MESSAGE = "message";
    public static final String TABLE_REMOTE = "remote_message";

    //会话标识：user_<uid>、OFFICIAL 或 SECRETARY（仅 remote_message）
    public static final String CONV_KEY = "conv_key";

    /**
     * Server message id. isExistMessage looks messages up by it, and the message table has an
     * index on it for that lookup.
     */
    public static final String MSG_ID = "msg_id";
    /**
     * Client-side message id. Send state updates, and several remote_message updates and deletes,
     * find rows by it.
     */
    public static final String LOCAL_MSG_ID = "local_msg_id";
    public static final String HEAD = "head";
    public static final String HEADWEAR = "headwear";
    public static final String NAME = "name";
    public static final String SORT_INDEX = "sort_index";
    /**
     * Uid of the other party. The message table is indexed on uid together with time, the pair
     * getMessagePageByUid filters and sorts by.
     */
    public static final String UID = "uid";
    public static final String SHORT_ID = "short_id";
    public static final String GENDER = "gender";
    /**
     * Message time, the sort key of every paged and conversation list query.
     */
    public static final String TIME = "time";
    public static final String DIRECTION = "direction";
    public static final String LABELS = "labels";
    public static final String NOTICE_SHOW_CONTENT = "notice_show_content";
    public static final String CONTENT = "content";
    public static final String REMOTE_CONTENT = "remote_content";
    public static final String IMAGE = "image";
    public static final String IMAGE_LOCAL = "image_local";
    //关系：1 已关注
    public static final String IS_FOLLOW = "is_follow";
    /**
     * Send state, which both DAOs change by matching local_msg_id.
     */
    public static final String STATE = "state";
    public static final String UNREAD_COUNT = "unread_count";
    /**
     * Payload type name, which the DAOs compare with USER_TYPES, OFFICIAL and SECRETARY.
     */
    public static final String PAY_LOAD_TYPE = "pay_load_type";
    public static final String SYSTEM_YOYO_URL = "system_yoyo_url";
    public static final String SYSTEM_TITLE = "system_title";
    public static final String SYSTEM_CONTENT = "system_content";
    public static final String BUTTON = "button";
    public static final String GIFT_ICON = "gift_icon";
    public static final String GIFT_TITLE = "gift_title";
    public static final String GIFT_CONTENT = "gift_content";
    public static final String VIP_LEVEL = "vip_level";
    public static final String MSG_TYPE = "msg_type";
    public static final String BE_SUPPORTED = "be_supported";
    public static final String BE_USER_SUPPORTED = "be_user_supported";

    /**
     * Holds every column except the id primary key, which each CREATE TABLE adds in front.
     * unread_count is NOT NULL with default 0, so rows inserted without it start at 0 and SUM and
     * the increment in save still work on them.
     */
    public static final String DEFINITION = MSG_ID + " INTEGER, "
            + LOCAL_MSG_ID + " TEXT, "
            + HEAD + " TEXT, "
            + HEADWEAR + " TEXT, "
            + NAME + " TEXT, "
            + SORT_INDEX + " INTEGER, "
            + UID + " INTEGER, "
            + SHORT_ID + " INTEGER, "
            + GENDER + " TEXT, "
            + TIME + " INTEGER, "
            + DIRECTION + " INTEGER, "
            + LABELS + " TEXT, "
            + NOTICE_SHOW_CONTENT + " TEXT, "
            + CONTENT + " TEXT, "
            + REMOTE_CONTENT + " TEXT, "
            + IMAGE + " TEXT, "
            + IMAGE_LOCAL + " TEXT, "
            + IS_FOLLOW + " INTEGER, "
            + STATE + " INTEGER, "
            + UNREAD_COUNT + " INTEGER NOT NULL DEFAULT 0, "
            + PAY_LOAD_TYPE + " TEXT, "
            + SYSTEM_YOYO_URL + " TEXT, "
            + SYSTEM_TITLE + " TEXT, "
            + SYSTEM_CONTENT + " TEXT, "
            + BUTTON + " TEXT, "
            + GIFT_ICON + " TEXT, "
            + GIFT_TITLE + " TEXT, "
            + GIFT_CONTENT + " TEXT, "
            + VIP_LEVEL + " TEXT, "
            + MSG_TYPE + " TEXT, "
            + BE_SUPPORTED + " INTEGER, "
            + BE_USER_SUPPORTED + " INTEGER";

    //PayloadType 名称
    public static final String OFFICIAL = "OFFICIAL";
    /**
     * Both payload names are also the conv_key values of the system row and the secretary row in
     * remote_message.
     */
    public static final String SECRETARY = "SECRETARY";
    //私信类型，用于 SQL 的 IN (...)
    public static final String USER_TYPES = "('USER_TEXT', 'USER_IMG', 'USER_GIFT', 'USER_TEXT_LINK')";

    /**
     * All columns but unread_count, which each table manages itself.
     */
    public static ContentValues toValues(YoYoChatMsg msg) {
        ContentValues values = new ContentValues();
        values.put(MSG_ID, msg.getMsgId());
        values.put(LOCAL_MSG_ID, msg.getLocalMsgId());
        values.put(HEAD, msg.getHead());
        values.put(HEADWEAR, msg.getHeadwear());
        values.put(NAME, msg.getName());
        values.put(SORT_INDEX, msg.getSortIndex());
        values.put(UID, msg.getUid());
        values.put(SHORT_ID, msg.getShortId());
        values.put(GENDER, msg.getGender());
        values.put(TIME, msg.getTime());
        values.put(DIRECTION, msg.getDirection());
        values.put(LABELS, msg.getLabels());
        values.put(NOTICE_SHOW_CONTENT, msg.getNoticeShowContent());
        values.put(CONTENT, msg.getContent());
        values.put(REMOTE_CONTENT, msg.getRemoteContent());
        values.put(IMAGE, msg.getImage());
        values.put(IMAGE_LOCAL, msg.imageLocal);
        // Booleans are stored as 1 or 0, and fromCursor reads them back by comparing with 1, so
        // any other stored value reads as false.
        values.put(IS_FOLLOW, msg.isFollow() ? 1 : 0);
        values.put(STATE, msg.getState());
        values.put(PAY_LOAD_TYPE, msg.payLoadType);
        values.put(SYSTEM_YOYO_URL, msg.getSystemYoYoUrl());
        values.put(SYSTEM_TITLE, msg.getSystemTitle());
        values.put(SYSTEM_CONTENT, msg.getSystemContent());
        values.put(BUTTON, msg.getSystemButton());
        values.put(GIFT_ICON, msg.getGiftIcon());
        values.put(GIFT_TITLE, msg.getGiftTitle());
        values.put(GIFT_CONTENT, msg.getGiftContent());
        values.put(VIP_LEVEL, msg.getVipLevel());
        values.put(MSG_TYPE, msg.getMsgType());
        values.put(BE_SUPPORTED, msg.isBeSupported() ? 1 : 0);
        values.put(BE_USER_SUPPORTED, msg.isBeUserSupported() ? 1 : 0);
        return values;
    }

    /**
     * Each column is looked up by name, so a query may select columns in any order but must
     * include all of them, unread_count too. getColumnIndexOrThrow throws IllegalArgumentException
     * when a column is missing.
     */
    public static YoYoChatMsg fromCursor(Cursor c) {
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setMsgId(c.getLong(c.getColumnIndexOrThrow(MSG_ID)));
        msg.setLocalMsgId(c.getString(c.getColumnIndexOrThrow(LOCAL_MSG_ID)));
        msg.setHead(c.getString(c.getColumnIndexOrThrow(HEAD)));
        msg.setHeadwear(c.getString(c.getColumnIndexOrThrow(HEADWEAR)));
        msg.setName(c.getString(c.getColumnIndexOrThrow(NAME)));
        msg.setSortIndex(c.getInt(c.getColumnIndexOrThrow(SORT_INDEX)));
        msg.setUid(c.getLong(c.getColumnIndexOrThrow(UID)));
        msg.setShortId(c.getLong(c.getColumnIndexOrThrow(SHORT_ID)));
        msg.setGender(c.getString(c.getColumnIndexOrThrow(GENDER)));
        msg.setTime(c.getLong(c.getColumnIndexOrThrow(TIME)));
        msg.setDirection(c.getInt(c.getColumnIndexOrThrow(DIRECTION)));
        msg.setLabels(c.getString(c.getColumnIndexOrThrow(LABELS)));
        msg.setLabelList();
        msg.setNoticeShowContent(c.getString(c.getColumnIndexOrThrow(NOTICE_SHOW_CONTENT)));
        msg.setContent(c.getString(c.getColumnIndexOrThrow(CONTENT)));
        msg.setRemoteContent(c.getString(c.getColumnIndexOrThrow(REMOTE_CONTENT)));
        msg.setImage(c.getString(c.getColumnIndexOrThrow(IMAGE)));
        msg.setImageLocal(c.getString(c.getColumnIndexOrThrow(IMAGE_LOCAL)));
        msg.setFollow(c.getInt(c.getColumnIndexOrThrow(IS_FOLLOW)) == 1);
        msg.setState(c.getInt(c.getColumnIndexOrThrow(STATE)));
        // toValues never writes unread_count, so in message table rows this reads the column
        // default of 0.
        msg.setUnreadCount(c.getInt(c.getColumnIndexOrThrow(UNREAD_COUNT)));
        msg.setPayLoadType(c.getString(c.getColumnIndexOrThrow(PAY_LOAD_TYPE)));
        msg.setSystemYoYoUrl(c.getString(c.getColumnIndexOrThrow(SYSTEM_YOYO_URL)));
        msg.setSystemTitle(c.getString(c.getColumnIndexOrThrow(SYSTEM_TITLE)));
        msg.setSystemContent(c.getString(c.getColumnIndexOrThrow(SYSTEM_CONTENT)));
        msg.setSystemButton(c.getString(c.getColumnIndexOrThrow(BUTTON)));
        msg.setGiftIcon(c.getString(c.getColumnIndexOrThrow(GIFT_ICON)));
        msg.setGiftTitle(c.getString(c.getColumnIndexOrThrow(GIFT_TITLE)));
        msg.setGiftContent(c.getString(c.getColumnIndexOrThrow(GIFT_CONTENT)));
        msg.setVipLevel(c.getString(c.getColumnIndexOrThrow(VIP_LEVEL)));
        msg.setMsgType(c.getString(c.getColumnIndexOrThrow(MSG_TYPE)));
        msg.setBeSupported(c.getInt(c.getColumnIndexOrThrow(BE_SUPPORTED)) == 1);
        msg.setBeUserSupported(c.getInt(c.getColumnIndexOrThrow(BE_USER_SUPPORTED)) == 1);
        return msg;
    }

    /**
     * Reads every row of the cursor and closes it.
     */
    public static List<YoYoChatMsg> readAll(Cursor c) {
        // An empty cursor gives an empty list, not null, and the finally block closes the cursor
        // even if fromCursor throws.
        List<YoYoChatMsg> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
