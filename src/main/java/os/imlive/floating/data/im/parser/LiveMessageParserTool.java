/*
 * Turns live-room message JSON into typed PayloadWrapper objects and publishes them on the default
 * EventBus. The String overload of parseLiveMessage does the core work: it maps each PayloadType
 * to a Gson TypeToken describing PayloadWrapper and its payload class. Some branches parse at once
 * and fill contentShow with display text, often HTML built by HtmlContentUtils. Other branches
 * only choose the type and leave parsing to a shared step after the switch. The JSONObject
 * overload and preParseLiveMessage feed that method, and only non-null results are posted; every
 * member is static and no state is kept between calls.
 */
package os.imlive.floating.data.im.parser;

import android.text.TextUtils;

import app.shared.json.util.IntentFactory;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveAudience;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.floating.data.im.payload.live.LiveCar;
import os.imlive.floating.data.im.payload.live.LiveChat;
import os.imlive.floating.data.im.payload.live.LiveChatBarrage;
import os.imlive.floating.data.im.payload.live.LiveComplete;
import os.imlive.floating.data.im.payload.live.LiveDiamond;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveGiftList;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveGuardSeat;
import os.imlive.floating.data.im.payload.live.LiveHistoryChat;
import os.imlive.floating.data.im.payload.live.LiveHostText;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LivePKBoard;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LivePKMVP;
import os.imlive.floating.data.im.payload.live.LivePKMVPReal;
import os.imlive.floating.data.im.payload.live.LiveRedPacketReward;
import os.imlive.floating.data.im.payload.live.LiveSlide;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.payload.live.LiveVoiceInvite;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.im.payload.live.LiveVoiceNotice;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.floating.data.im.payload.live.LiveWishText;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.model.BeautyListInfo;
import os.imlive.floating.data.model.LiveGuard;
import os.imlive.floating.data.model.LiveGuideGuard;
import os.imlive.floating.data.model.LiveGuideSayHello;
import os.imlive.floating.data.model.LiveGuideTrueLove;
import os.imlive.floating.data.model.LiveGuideVip;
import os.imlive.floating.data.model.LiveVoiceEnd;
import os.imlive.floating.data.model.LiveVoiceStart;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.LuckyRedpackInfo;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.util.LogUtil;

public class LiveMessageParserTool {

    /**
     * Log tag passed to LogUtil when preParseLiveMessage rejects empty content.
     */
    public static final String TAG = "LiveMessageParserTool";

    /**
     * Serializes the JSONObject back to a string so both entry points share the String overload.
     * It posts the result only when that overload returns non-null, so unhandled types produce no
     * event.
     */
    public static void parseLiveMessage(JSONObject jsonObject, PayloadType payloadType) {
        // A null jsonObject throws here, and a null payloadType throws when the switch runs, so
        // callers must supply both.
        PayloadWrapper payloadWrapper = parseLiveMessage(jsonObject.toString(), payloadType);
        if (payloadWrapper != null) {
            // Subscribers receive the raw PayloadWrapper and tell messages apart by its payload
            // class or by fields the wrapper carries.
            EventBus.getDefault().post(payloadWrapper);
        }
    }

    /**
     * Entry point for a raw message string; it checks that the string is a JSON object and then
     * routes it as a LIVE_GIFT message, whatever the content is.
     */
    public static void preParseLiveMessage(String content) {
        // TextUtils.isEmpty is true for both null and "", so either one is logged and dropped
        // before any parsing.
        if (TextUtils.isEmpty(content)) {
            LogUtil.d(TAG, "message data is empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            // The string is built into a JSONObject and then turned back into a string, so
            // malformed JSON fails here before any payload parsing.
            parseLiveMessage(jsonObject, PayloadType.LIVE_GIFT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据消息类型，解析
     *
     * @param content  消息的payload数据
     * @param payloadType 消息类型
     * @return 消息推送数据类
     */
    public static PayloadWrapper parseLiveMessage(String content, PayloadType payloadType) {
        // Stays null for the branches that only pick a type; a non-null value after the switch
        // means parsing and contentShow are already done.
        PayloadWrapper payloadWrapper = null;
        // Holds the full generic type, wrapper plus payload class, that the fallback step after
        // the switch parses with.
        Type type = null;
        // A PayloadType with no case here leaves both locals null, so the method returns null.
        switch (payloadType) {
            case LIVE_CHAT:// 聊天消息
                // The trailing {} makes an anonymous TypeToken subclass, which keeps the generic
                // argument LiveChat at runtime despite erasure; without it, the parser would not
                // know the payload class.
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml((LiveChat) payloadWrapper.getPayload(), false));
                break;
            // These three types share the LiveChat payload and differ from LIVE_CHAT only in the
            // true flag passed to getChatActionHtml.
            case LIVE_ACTION: // 观众点赞分享关注
            case LIVE_FOLLOW:
            case LIVE_LIKE:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getChatActionHtml((LiveChat) payloadWrapper.getPayload(), true));
                //点赞图片使用cms_tag中的
                if (PayloadType.LIVE_LIKE == payloadType) {
                    // Appends a non-breaking space and an img tag pointing to the like icon. For
                    // example, a contentShow of "Tom liked" becomes "Tom liked&nbsp;<img
                    // src='…icon_room_like.png'/>".
                    StringBuffer stringBuffer = new StringBuffer(payloadWrapper.getContentShow());
                    stringBuffer.append("&nbsp;<img src='");
                    stringBuffer.append("https://img.cdn.example/cms/live_tag/icon_room_like.png");
                    stringBuffer.append("'");
                    stringBuffer.append("/>");
                    payloadWrapper.setContentShow(stringBuffer.toString());
                }

                break;
            // System, title, tip, warning, PK phase and live-notice messages show the payload text
            // as it is, with no HTML wrapping.
            case LIVE_SYS:
            case LIVE_TITLE:
            case LIVE_TIPS:
            case LIVE_WARN:
            case LIVE_PK_END:
            case LIVE_PK_RUSH:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_USER_LIVE_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            // Same LiveText payload as the group above, but the text is rendered as HTML when a
            // user is attached.
            case LIVE_CLICK_SYS:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_WINNING_BULLETIN:
            case LIVE_LUCK_GIFT_BULLETIN:
            case LIVE_LUCK_STAR_BULLETIN:
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);

                LiveText liveText = ((LiveText) payloadWrapper.getPayload());
                // A user on the payload selects getTextHtml with false; with no user, the plain
                // text is used so no empty user markup is built.
                if (liveText.getUser() != null) {
                    payloadWrapper.setContentShow(HtmlContentUtils.getTextHtml(liveText, false));
                } else {
                    payloadWrapper.setContentShow(liveText.getText());
                }
                break;
            // Gift messages get their display line from getGiftHtml, built from the whole LiveGift
            // payload.
            case LIVE_GIFT:// 用戶送礼
                type = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) payloadWrapper.getPayload()));
                break;
            // From here on, cases that set only type are parsed by the fallback after the switch,
            // and this method leaves contentShow unset for them.
            case LIVE_DIAMOND:// 更新钻石数
            case LIVE_SELF_DIAMOND:
                type = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
                break;
            case LIVE_AUDIENCE:// 在线用户
                type = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            case LIVE_KICK:
            case LIVE_FORBID:
            case LIVE_ADMIN:
                type = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            case LIVE_COMPLETE:
                type = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            case LIVE_CAR:// 进场
                type = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();
                // Entrance messages are parsed here instead of in the fallback because contentShow
                // needs getCarHtml.
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getCarHtml((LiveCar) payloadWrapper.getPayload()));
                break;
            case LIVE_CHAT_WORLD:
                type = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();

                break;
            case LIVE_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            // All of these types, and LIVE_GIFT_VIP500B below, share the LiveGiftWorld payload and
            // are only typed here, not rendered.
            case LIVE_GIFT_500B:
            case LIVE_GIFT_WORLD:// 刷屏礼物
            case LIVE_WINNING_SLIDE:
            case LIVE_LUCK_GIFT_SLIDE:
            case LIVE_LUCK_STAR_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case LIVE_GIFT_VIP500B:
                type = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            // Unlike the bulletin group above, the luxe gift always goes through getTextHtml, with
            // true as the second argument and no check on the user.
            case LIVE_GIFT_LUXE:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(HtmlContentUtils.getTextHtml((LiveText) payloadWrapper.getPayload(), true));
                break;

            // Parsed inside the branch but given no contentShow, so the result returns early
            // through the non-null check after the switch.
            case LIVE_PK_BOARD:
                type = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                break;

            // The invite, reject and begin branches share the LivePKInvite payload and use its
            // getText() as the display line.
            case LIVE_PK_INVITED:// PK邀请
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);;
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_INVITE_REJECT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);;
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_BEGIN:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LivePKInvite) payloadWrapper.getPayload()).getText());
                break;
            // Accepted invites are parsed with the same payload class but get no contentShow.
            case LIVE_PK_INVITE_SUCCESS:// 同意PK
            case LIVE_PK_INVITE_AND_ACCEPT:
                type = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                break;
            // The PK win message uses LivePKMVP, while LIVE_PK_MVP below uses LivePKMVPReal; both
            // copy their getText() into contentShow.
            case LIVE_PK_WIN:
                type = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LivePKMVP) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_PK_MVP:
                type = new TypeToken<PayloadWrapper<LivePKMVPReal>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LivePKMVPReal) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_LUCKY_REDPACK: {
                type = new TypeToken<PayloadWrapper<LuckyRedpackInfo>>() {
                }.getType();
                break;
            }
            case LIVE_CHARGE_ACTIVITY: {
                // The payload here is a JSON array, so the token describes a List of
                // BeautyListInfo, not a single object.
                type = new TypeToken<PayloadWrapper<List<BeautyListInfo>>>() {
                }.getType();
                break;
            }
            case LIVE_REGISTER_GIFT: {
                type = new TypeToken<PayloadWrapper<LiveGiftList>>() {
                }.getType();
                break;
            }
            case LIVE_CHARGE_ACTIVITY_GUIDE: {
                // This raw PayloadWrapper token carries no payload type argument, so no payload
                // class guides parsing of its payload. LIVE_SEND_GIFT_PROMPT, LIVE_TASK_ICON_HIDE,
                // LIVE_VOICE_REPLY and LIVE_REMIND_USER do the same.
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            case LIVE_SEND_GIFT_PROMPT: {
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            case LIVE_USER_GREET: {
                // Greetings reuse the LiveChat payload, but unlike LIVE_CHAT they get no HTML line
                // here.
                type = new TypeToken<PayloadWrapper<LiveChat>>() {}.getType();
                break;
            }
            case LIVE_HISTORY_CHAT: {
                type = new TypeToken<PayloadWrapper<LiveHistoryChat>>() {}.getType();
                break;
            }
            case LIVE_CAR_SPECIAL: {
                type = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            }
            case LIVE_LUCK_STAR_PRIZE: {
                type = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            }
            // Anchor task messages: the guide icon, timed-task and stop notices, and the blind-box
            // logo each map to their own payload class and are only typed.
            case LIVE_ANCHOR_TASK_GUIDE_ICON:
                type = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
            case LIVE_TASK_STOP_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO:
                type = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {}.getType();
                break;
            case LIVE_TASK_ICON_HIDE: {
                type = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            }
            // The data push carries one WeekEntranceInfo, while the list update below carries a
            // whole WeekEntranceList.
            case LIVE_TASK_DATA_PUSH:
                type = new TypeToken<PayloadWrapper<WeekEntranceList.WeekEntranceInfo>>() {
                }.getType();
                break;
            case LIVE_TASK_LIST_UPDATE:
                type = new TypeToken<PayloadWrapper<WeekEntranceList>>() {
                }.getType();
                break;
            // Seat and seat-update messages share the LiveGuardSeat payload.
            case LIVE_GUARD_SEAT:
            case LIVE_GUARD_SEAT_UPDATE:
                type = new TypeToken<PayloadWrapper<LiveGuardSeat>>() {
                }.getType();
                break;
            // The slide variants of guard purchase and fans group are only typed, while the
            // bulletin variants below also copy getText() into contentShow.
            case LIVE_GUARD_BUY_SLIDE:
            case LIVE_FANS_GROUP_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                break;
            case LIVE_GUARD_BUY_BULLETIN: {
                type = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuard) payloadWrapper.getPayload()).getText());
                break;
            }
            case LIVE_FANS_GROUP_BULLETIN: {
                type = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuard) payloadWrapper.getPayload()).getText());
                break;
            }
            // Voice-related types, from entrance to mike, each pick their payload class and rely
            // on the fallback parse.
            case LIVE_VOICE_ENTRANCE: {
                type = new TypeToken<PayloadWrapper<VoiceEntrance>>() {
                }.getType();
                break;
            }
            case LIVE_VOICE_INVITE:
                type = new TypeToken<PayloadWrapper<LiveVoiceInvite>>() {
                }.getType();
                break;
            case LIVE_VOICE_WINDOW:
                type = new TypeToken<PayloadWrapper<LiveVoiceWindowList>>() {}.getType();
                break;
            case LIVE_VOICE_START:
                type = new TypeToken<PayloadWrapper<LiveVoiceStart>>() {}.getType();
                break;
            case LIVE_VOICE_END:
                type = new TypeToken<PayloadWrapper<LiveVoiceEnd>>() {}.getType();
                break;
            case LIVE_VOICE_NOTICE:
                type = new TypeToken<PayloadWrapper<LiveVoiceNotice>>() {}.getType();
                break;
            case LIVE_VOICE_MIKE:
                type = new TypeToken<PayloadWrapper<LiveVoiceMike>>() {}.getType();
                break;
            case LIVE_VOICE_REPLY:
            case LIVE_REMIND_USER:
                type = new TypeToken<PayloadWrapper>() {}.getType();
                break;
            case LIVE_ANCHOR_WISH_LIST_ENTRANCE1:
                type = new TypeToken<PayloadWrapper<LiveWishWindow>>() {}.getType();
                break;
            case LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR:
            case LIVE_WISH_REACH_THE_STANDARD_TO_USER:
                type = new TypeToken<PayloadWrapper<LiveWishGiftComplete>>() {}.getType();
                break;
            // These wish types and LIVE_ANNOUNCEMENT_TITLE use LiveText like the system texts, but
            // are only typed, so contentShow stays unset.
            case LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1:
            case LIVE_WISH_EXPIRE:
                type = new TypeToken<PayloadWrapper<LiveText>>() {}.getType();
                break;
            // The reward message shows the payload's getText() directly.
            case LIVE_LUCKY_REDPACK_REWARD:
                type = new TypeToken<PayloadWrapper<LiveRedPacketReward>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveRedPacketReward) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_ANNOUNCEMENT_TITLE:
                type = new TypeToken<PayloadWrapper<LiveText>>() {}.getType();
                break;
            case LIVE_USER_ACTIVATION_WISH:
                type = new TypeToken<PayloadWrapper<LiveHostText>>() {
                }.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                // getHostChatHtml builds the display line from the LiveHostText payload, with true
                // as its second argument.
                payloadWrapper.setContentShow(HtmlContentUtils.getHostChatHtml((LiveHostText) payloadWrapper.getPayload(), true));
                break;
            // The wish-pool slide is only typed, while the wish-pool bulletin below copies its
            // LiveWishText getText() into contentShow.
            case WISH_POOL_GIFT_SLIDE:
                type = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {}.getType();
                break;
            case WISH_POOL_GIFT_BULLETIN:
                type = new TypeToken<PayloadWrapper<LiveWishText>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveWishText) payloadWrapper.getPayload()).getText());
                break;
            // The four user-activation guides each have their own payload class and all use its
            // getText() as contentShow.
            case LIVE_USER_ACTIVATION_LOVE:
                type = new TypeToken<PayloadWrapper<LiveGuideTrueLove>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuideTrueLove) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_USER_ACTIVATION_GUARD:
                type = new TypeToken<PayloadWrapper<LiveGuideGuard>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuideGuard) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_USER_ACTIVATION_VIP:
                type = new TypeToken<PayloadWrapper<LiveGuideVip>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuideVip) payloadWrapper.getPayload()).getText());
                break;
            case LIVE_USER_ACTIVATION_GREET:
                type = new TypeToken<PayloadWrapper<LiveGuideSayHello>>() {}.getType();
                payloadWrapper = (PayloadWrapper) IntentFactory.parseJson(content, type);
                payloadWrapper.setContentShow(((LiveGuideSayHello) payloadWrapper.getPayload()).getText());
                break;

        }
        // Returning here keeps branches that already parsed from being parsed a second time by the
        // fallback, which would also drop the contentShow they set.
        if (payloadWrapper != null) {
            return payloadWrapper;
        }
        // cases that only chose a type are parsed here
        if (type != null) {
            return (PayloadWrapper) IntentFactory.parseJson(content, type);
        }
        // Reached only when payloadType matched no case, so the caller gets null and nothing is
        // posted.
        return null;
    }

}
