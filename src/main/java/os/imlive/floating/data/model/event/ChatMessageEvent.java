/*
 * Pairs a YoYoChatMsg with an int type that is meant to match one of the EVENT_TYPE constants.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.model.YoYoChatMsg;

/**
 * ChatMessageEvent class
 * 主播端接收到消息通知
 */

public class ChatMessageEvent {

    public YoYoChatMsg yoyoChatMsg;

    public int type;

    public static int EVENT_TYPE_RECEIVE_MSG_IN_CHAT = 1;

    public static int EVENT_TYPE_RECEIVE_MSG_OUT_CHAT = 2;

    public static int EVENT_TYPE_LIST_LOCAL = 3;

    /**
     * Has no initializer, so it holds 0 unless it is assigned elsewhere. None of these constants
     * is final.
     */
    public static int EVENT_TYPE_UNREAD_COUNT_LOCAL;

    public ChatMessageEvent(YoYoChatMsg msg, int type) {
        this.yoyoChatMsg = msg;
        this.type = type;
    }

    public YoYoChatMsg getYoYoChatMsg() {
        return this.yoyoChatMsg;
    }

    public int getType() {
        return type;
    }
}
