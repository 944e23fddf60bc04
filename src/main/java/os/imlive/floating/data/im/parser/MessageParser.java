/*
 * Turns the JSON text of incoming instant messages into typed payload wrappers, or pulls a client
 * id out of a kick message. parse(InstantMessage, ActionType) reads the envelope's "action" and
 * "data" fields and checks the action against the one the caller asked for. It then passes the
 * inner "data" object, re-serialized as a string, to one of two type tables keyed by PayloadType.
 * parseLiveMessage covers live-room types and also fills a display string on many wrappers, while
 * parse(String, PayloadType) covers the chat types. All methods are static, keep no state, and
 * deserialize through GsonUtil.
 */
package os.imlive.floating.data.im.parser;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wheat.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import app.support.json.helper.GsonUtil;

import org.json.JSONObject;

import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.chat.ChatGift;
import os.imlive.floating.data.im.payload.chat.ChatImg;
import os.imlive.floating.data.im.payload.chat.ChatOfficial;
import os.imlive.floating.data.im.payload.chat.ChatSayHelloText;
import os.imlive.floating.data.im.payload.chat.ChatText;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveAudience;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.floating.data.im.payload.live.LiveCar;
import os.imlive.floating.data.im.payload.live.LiveChat;
import os.imlive.floating.data.im.payload.live.LiveChatBarrage;
import os.imlive.floating.data.im.payload.live.LiveComplete;
import os.imlive.floating.data.im.payload.live.LiveDiamond;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LivePKBoard;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LivePKMVP;
import os.imlive.floating.data.im.payload.live.LiveSlide;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.util.LogUtil;

/**
 * Stateless holder of static parsing methods; TAG labels its debug log output.
 */
public class MessageParser {
    public static final String TAG = "MessageParser";

    /**
     * Returns a wrapper only when the message's "action" equals actionType. A null message, empty
     * data, a missing or different action, or any exception thrown while decoding all give null.
     * For example, {"action":"LIVE","data":{"payloadType":"LIVE_GIFT",...}} with actionType LIVE
     * goes to parseLiveMessage, while the same envelope with another requested action returns
     * null.
     */
    public static PayloadWrapper parse(InstantMessage message, ActionType actionType) {
        if (message == null) {
            return null;
        }
        String data = message.getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // The full raw payload goes to the debug log before any parsing.
        LogUtil.d(TAG, "instant message:" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string for a missing "action" key, so the check below
            // covers both an absent and an empty value.
            String type = jsonObject.optString("action");
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            // valueOf needs the exact constant name; if it rejects the name by throwing, the catch
            // below turns that into a null result rather than an error for the caller.
            ActionType messageAction = ActionType.valueOf(type);
            if (messageAction.equals(actionType)) {
                // getJSONObject throws if "data" is missing or not an object. optString gives an
                // empty string for a missing payloadType, and PayloadType.valueOf rejects that.
                // Both failures end in the catch and a null result.
                JSONObject dataObj = jsonObject.getJSONObject("data");
                PayloadType payloadType = PayloadType.valueOf(dataObj.optString("payloadType"));
                // Only the LIVE action uses the live table; every other matching action is decoded
                // with the chat table.
                if (actionType == ActionType.LIVE) {
                    return parseLiveMessage(dataObj.toString(), payloadType);
                } else {
                    return parse(dataObj.toString(), payloadType);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside the two table methods are caught here too, so a failed cast
            // or a null wrapper inside them still ends as a null return.
            e.printStackTrace();
        }
        return null;
    }

    public static String parseKick(InstantMessage message) {
        if (message == null) {
            return null;
        }
        String data = message.getData();
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString gives an empty string, not null, when "clientId" is absent. Callers
            // therefore see null for a missing message, empty data or invalid JSON, and see "" for
            // a message with no id.
            return jsonObject.optString("clientId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps each live PayloadType to a Gson target type. Cases that need a display string
     * deserialize at once and set contentShow, either from the payload's own text or from HTML
     * built by HtmlContentUtils. Other cases only choose a type and are deserialized after the
     * switch, and a type with no case returns null. Nothing here catches exceptions, so direct
     * callers receive them.
     */
    public static PayloadWrapper parseLiveMessage(String payload, PayloadType payloadType) {
        // These two locals hold the two outcomes of the switch: a finished wrapper, or only the
        // target type to deserialize later.
        Type type = null;
        PayloadWrapper payloadWrapper = null;
        switch (payloadType) {
            case LIVE_SYS:
            case LIVE_CLICK_SYS:
            case LIVE_TITLE:
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can build the payload as LiveText instead of a generic structure.
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                // The cast depends on the TypeToken chosen just above; the display string is the
                // payload's text, copied unchanged.
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_KICK:
            case LIVE_FORBID:
            case LIVE_ADMIN:
                // These three types share the LiveOnoff shape, get no display string, and are
                // decoded after the switch.
                type = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            case LIVE_AUDIENCE:
                type = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            case LIVE_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            case LIVE_GIFT:
                type = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                // Gift messages display HTML built from the gift payload rather than plain text.
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) payloadWrapper.getPayload()));
                break;
            case LIVE_GIFT_500B:
            case LIVE_GIFT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case LIVE_GIFT_VIP500B:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case LIVE_GIFT_LUXE:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getTextHtml((LiveText) payloadWrapper.getPayload(), true));
                break;
            case LIVE_COMPLETE:
                type = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            case LIVE_ACTION:
            case LIVE_FOLLOW:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml((LiveChat) payloadWrapper.getPayload(), true));
                break;
            case LIVE_LIKE:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml((LiveChat) payloadWrapper.getPayload(), true));
                // Appends a non-breaking space and an image tag after the chat action HTML built
                // above, so a like shows the action text followed by an icon.
                if (PayloadType.LIVE_LIKE == payloadType) {
                    payloadWrapper.setContentShow(new StringBuffer(payloadWrapper.getContentShow()).append("&nbsp;")
                            .append("<img src='").append("https://img.example/cms/live_tag/icon_room_like.png").append("'/>").toString());
                }
                break;
            case LIVE_CHAT:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                // Plain chat passes false to getChatActionHtml, where actions, follows and likes
                // pass true; what the flag changes is decided inside HtmlContentUtils.
                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml((LiveChat) payloadWrapper.getPayload(), false));
                break;
            case LIVE_CHAT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();
                break;
            case LIVE_DIAMOND:
                type = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
                break;
            case LIVE_PK_INVITE_REJECT:
            case LIVE_PK_BEGIN:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_BOARD:
                type = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                // The PK board is decoded immediately but gets no display string.
                break;
            case LIVE_CAR:
                type = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getCarHtml((LiveCar) payloadWrapper.getPayload()));
                break;
            case LIVE_CAR_SPECIAL:
                type = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            case LIVE_PK_WIN:
                type = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(((LivePKMVP) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_INVITED:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;

            case LIVE_TIPS:
            case LIVE_PK_END:
            case LIVE_PK_RUSH:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;

            case LIVE_PK_INVITE_SUCCESS:
            case LIVE_PK_INVITE_AND_ACCEPT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                // Invite success and accept reuse LivePKInvite but, unlike the other invite cases,
                // leave contentShow unset.
                break;

            case LIVE_LUCK_STAR_PRIZE:
                type = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_GUIDE_ICON:
                type = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO:
                type = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
            case LIVE_TASK_STOP_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            // The braces only scope this case; it decodes LiveText and shows its text the same way
            // LIVE_TIPS does.
            case LIVE_USER_LIVE_NOTICE:
            {
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) GsonUtil.fromJson(payload, type);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            }
        }
        // A wrapper built inside the switch already has its display string and is returned as it
        // is.
        if (payloadWrapper != null) {
            return payloadWrapper;
        }
        // Types chosen without an early wrapper are deserialized here, and no display string is
        // set on them.
        if (type != null) {
            return (PayloadWrapper) GsonUtil.fromJson(payload, type);
        }
        // Reached only for payload types that have no case above.
        return null;
    }

    /**
     * Chat counterpart of parseLiveMessage. It picks the wrapper type for five user and official
     * payload types and deserializes with no display string. The switch has no default, so for any
     * other payload type, type is still null when passed to GsonUtil.fromJson.
     */
    public static PayloadWrapper parse(String payload, PayloadType payloadType) {
        Type type = null;
        switch (payloadType) {
            case USER_TEXT:
                type = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                break;
            case USER_IMG:
                type = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                break;
            case USER_GIFT:
                type = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                break;
            case USER_TEXT_LINK:
                type = new TypeToken<PayloadWrapper<ChatSayHelloText>>() {
                }.getType();
                break;
            case OFFICIAL:
                type = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                break;
        }
        // The cast is unchecked; the payload inside is whichever chat class the switch chose.
        return (PayloadWrapper) GsonUtil.fromJson(payload, type);
    }
}
