/*
 * Carries an int type plus one payload, chosen by the constructor overload used: a
 * ChatRecommendAnchor, YoYoChatMsg, PayloadWrapper, ChatReturnPackage or LiveSuperLuckyStar. Each
 * constructor sets type and exactly one payload field and leaves the others null, so a reader
 * calls the getter that matches the payload it expects. Nothing checks the type against the
 * payload, so any constant can pair with any overload.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.floating.data.im.payload.chat.ChatReturnPackage;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.model.YoYoChatMsg;

/**
 * SystemNotifyEvent class
 */

public class SystemNotifyEvent {

    /**
     * The type codes run from 0 to 4, with SYSTEM_RECOMMEND_ANCHOR at 0. These fields are static
     * but not final.
     */
    public static int SYSTEM_SAY_HELLO = 1;
    public static int SYSTEM_RETURN_PACKAGE = 2;
    public static int SYSTEM_SPUER_LUCKY_STAR = 3;
    public static int SYSTEM_ANCHOR_TASK_BLIND_BOX = 4;
    public static int SYSTEM_RECOMMEND_ANCHOR = 0;
    public int type;

    public ChatRecommendAnchor data;

    public LiveSuperLuckyStar superLuckyStar;

    public ChatReturnPackage returnPackage;

    public YoYoChatMsg msg;

    public PayloadWrapper wrapper;

    /**
     * A bare null literal would be ambiguous across the five overloads, so callers must pass a
     * typed argument.
     */
    public SystemNotifyEvent(ChatRecommendAnchor data, int type) {
        this.data = data;
        this.type = type;
    }

    public PayloadWrapper getWrapper() {
        return this.wrapper;
    }

    public int getType() {
        return type;
    }

    public ChatRecommendAnchor getData() {
        return data;
    }

    public SystemNotifyEvent(YoYoChatMsg msg, int type) {
        this.type = type;
        this.msg = msg;
    }

    public SystemNotifyEvent(PayloadWrapper wrapper, int type) {
        this.type = type;
        this.wrapper = wrapper;
    }

    public SystemNotifyEvent(ChatReturnPackage returnPackage, int type) {
        this.type = type;
        this.returnPackage = returnPackage;
    }

    public ChatReturnPackage getReturnPackage() {
        return returnPackage;
    }

    public SystemNotifyEvent(LiveSuperLuckyStar superLuckyStar, int type) {
        this.type = type;
        this.superLuckyStar = superLuckyStar;
    }

    public LiveSuperLuckyStar getLiveSuperLuckyStar() {
        return superLuckyStar;
    }

    public YoYoChatMsg getMsg() {
        return msg;
    }
}
