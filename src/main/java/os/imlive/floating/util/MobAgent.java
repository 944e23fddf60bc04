/*
 * Reports user-interface analytics events to the Umeng MobclickAgent SDK and echoes each one to
 * the app log. Each public static push method builds a new HashMap payload and hands it, with a
 * Context and an event id, to the private track method through the shared INSTANCE. Most payloads
 * hold one entry whose key is the same string as the event id and whose value is a fixed Chinese
 * label or a caller-supplied string or number. The class keeps no per-event state, so reports are
 * independent of each other and the class imposes no call order.
 */
package os.imlive.floating.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is final and declares no constructor, so Java supplies a default public one. The
 * static push methods are the entry points, and all of them reach the private instance method
 * track through INSTANCE.
 */
public final class MobAgent {
    /**
     * These constants are the event ids handed to MobclickAgent, and most push methods reuse them
     * as the payload key. Changing a value changes the id the SDK receives, so reports sent before
     * and after the change arrive under different ids. The string values, not the Java names, are
     * what the SDK sees.
     */
    public static final String ANCHOR_CONVERSATION_ACCEPT = "anchor_conversation_accept";
    public static final String ANCHOR_CONVERSATION_ENTRANCE = "anchor_conversation_entrance";
    public static final String ANCHOR_CONVERSATION_INVITATION = "anchor_conversation_invitation";
    public static final String BLIND_BOX_GET = "blind_box_get";
    public static final String BLIND_BOX_OPEN = "blind_box_open";
    public static final String BROWSE_LIVE = "browse_live";
    public static final String BROWSE_MESSAGE = "browse_message";
    public static final String BROWSE_RANK = "browse_rank";
    public static final String BROWSE_ROOM_GIFT = "browse_room_gift";
    public static final String CENTER_CAR_BUY = "center_car_buy";
    public static final String CENTER_CAR_EQUIPMENT = "center_car_equipment";
    public static final String CENTER_CAR_OBTAIN = "center_car_obtain";
    public static final String CENTER_CAR_RENEW = "center_car_renew";
    public static final String CENTER_STORE = "center_store";
    public static final String CLICK_LIVE_BANNER = "click_live_banner";
    public static final String CLICK_LIVE_RANK = "click_live_rank";
    public static final String CLICK_LIVE_SEARCH = "click_live_search";
    public static final String CLICK_MINE_FUNCTION = "click_mine_function";
    public static final String CLICK_PHONE_LOGIN_NUMBER = "click_phone_login_number";
    public static final String CLICK_ROOM_BANNER = "click_room_banner";
    public static final String CLICK_ROOM_COMMENT = "click_room_comment";
    public static final String CLICK_ROOM_CREATE = "click_room_create";
    public static final String CLICK_ROOM_FOLLOW = "click_room_follow";
    public static final String CLICK_ROOM_RANK = "click_room_rank";
    public static final String CLICK_ROOM_SHARE = "click_room_share";
    public static final String CLICK_ROOM_TASK = "click_room_task";
    /**
     * The value here is click_moments_reward, which differs from the constant's name.
     * pushClickMomentsReward sends it as both key and event id, so that event is recorded as
     * click_moments_reward.
     */
    public static final String CLICK_TAB_CLICK_NUMBER = "click_moments_reward";
    public static final String CONVERSATION_GUARD = "conversation_guard";
    public static final String CONVERSATION_QUEUE_VIP = "conversation_queue_vip";
    public static final String CONVERSATION_VIP = "conversation_vip";
    public static final String FINISH_MOMENTS_REWARD = "finish_moments_reward";
    public static final String HOME_HOT = "home_hot";
    public static final String HOME_RECOMMENDATION = "home_recommendation";
    public static final String HOME_RETURN_GIFT_LIVE = "home_return_gift_live";
    public static final String HOME_SAY_HELLO_POPUP = "home_say_hello_popup";
    public static final String HOME_TAB_CLICK_NUMBER = "home_tab_click_number";
    public static final String INTO_LIVE_ROOM = "into_live_room";
    /**
     * Holds the same string as CLICK_LIVE_SEARCH, so an event sent under either constant reaches
     * the SDK with one and the same event id.
     */
    public static final String LIVE_CLICK_LIVE_SEARCH = "click_live_search";
    public static final String LIVE_TAB_CLICK_NUMBER = "live_tab_click_number";
    public static final String LOGIN_LOOK_OVER_NUMBER = "login_look_over_number";
    public static final String LOGIN_MODE = "login_mode";
    public static final String MESSAGE_ADD_WE_CHAT = "message_add_wechat";
    public static final String MESSAGE_ANCHOR_SHARE_REWARDS = "message_anchor_share_rewards";
    public static final String MESSAGE_BLIND_BOX_JOIN = "message_blind_box_join";
    public static final String MESSAGE_BLIND_BOX_OPEN = "message_blind_box_open";
    /**
     * pushMessageCheck and pushMessageCheckReceive use string literals as their map keys rather
     * than these constants. The literals repeat these values character for character, so editing
     * only one side makes the key and the event id diverge.
     */
    public static final String MESSAGE_CHECK = "masaage_check";
    public static final String MESSAGE_CHECK_RECEIVE = "masaage_check_receive";
    public static final String MESSAGE_LUCKY_STAR_NITICE = "message_lucky_star_notice";
    public static final String MESSAGE_SUPER_PACKET_NOTICE = "message_super_packet_notice";
    public static final String MOMENTS_CREATE = "moments_create";
    public static final String OPEN_ROOM_GIFT = "open_room_gift";
    public static final String PHONE_LOGIN_GET_SMS_NUMBER = "phone_login_get_sms_number";
    public static final String PROFILE_GUARD_ENTRANCE = "profile_guard_entrance";
    public static final String PUBLIC_SCREEN_BLIND_Box_JOIN = "public_screen_blind_box_join";
    public static final String ROOM_ANCHOR_TASK_ENTRANCE = "room_anchor_task_entrance";
    public static final String ROOM_ANCHOR_TIPS_SHARE = "room_anchor_tips_share";
    public static final String ROOM_BIG_SUBTITLE_OPEN = "room_big_subtitle_open";
    public static final String ROOM_BLIND_BOX_ENTRANCE = "room_blind_box_entrance";
    public static final String ROOM_CAR_SWITCH = "room_car_switch";
    public static final String ROOM_DEFINITION_RECEIVE = "room_definition_receive";
    public static final String ROOM_DEFINITION_SWITCH = "room_definition_switch";
    public static final String ROOM_FREE_GIFT = "room_free_gift";
    public static final String ROOM_GOLDEN_EGGS = "room_golden_eggs";
    public static final String ROOM_GUARD_ENTRANCE = "room_guard_entrance";
    public static final String ROOM_GUARD_PURCHASE = "room_guard_purchase";
    public static final String ROOM_GUARD_RENEW = "room_guard_renew";
    public static final String ROOM_LUCKY_STAR_BUBBLE = "room_lucky_star_bubble";
    public static final String ROOM_LUCKY_STAR_NOTICE = "room_lucky_star_notice";
    public static final String ROOM_LUCKY_STAR_RECAIVE = "room_lucky_star_recaive";
    public static final String ROOM_MASK_ENTRANCE = "room_mask_entrance";
    public static final String ROOM_MESSAGE = "room_message";
    public static final String ROOM_MESSAGE_SEND = "room_message_send";
    public static final String ROOM_MESSAGE_SEND_PAY = "room_message_send_pay";
    public static final String ROOM_MESSAGE_VIP = "room_message_vip";
    public static final String ROOM_NOVICE_GIFT_RECHARGE = "room_novice_gift_recharge";
    public static final String ROOM_RECOMMEND = "room_recommend";
    public static final String ROOM_RECOMMEND_LIST = "room_recommend_list";
    public static final String ROOM_RED_PACKET_FOLLOW_ENTRANCE = "room_red_packet_follow_entrance";
    public static final String ROOM_RED_PACKET_LIST = "room_red_packet_list";
    public static final String ROOM_RED_PACKET_LUCKY = "room_red_packet_lucky";
    public static final String ROOM_RED_PACKET_OPEN = "room_red_packet_open";
    public static final String ROOM_RETURN_GIFT_RECAIVE = "room_return_gift_recaive";
    public static final String ROOM_SAY_HELLO = "room_say_hello";
    public static final String ROOM_SAY_HELLO_RECEIVE = "room_say_hello_receive";
    public static final String ROOM_SCREEN_RED_PACKET_LIST = "room_screen_red_packet_list";
    public static final String ROOM_SUPER_PACKET_BUBBLE = "room_super_packet_bubble";
    public static final String ROOM_SUPER_PACKET_NOTICE = "room_super_packet_notice";
    public static final String ROOM_SUPER_PACKET_OPEN = "room_super_packet_open";
    public static final String ROOM_TASK = "room_task";
    public static final String ROOM_WEEK_STAR_ENTRANCE = "room_week_star_entrance";
    public static final String ROOM_WINNING_BUBBLE = "room_winning_bubble";
    public static final String ROOM_WINNING_NOTICE = "room_winning_notice";
    public static final String ROOM_WISH_LIST_CREATE = "room_wish_list_create";
    public static final String ROOM_WISH_LIST_ENTRANCE = "room_wish_list_entrance";
    public static final String ROOM_WISH_LIST_GIVE = "room_wish_list_give";
    public static final String ROOM_WISH_LIST_SETTING_ENTRANCE = "room_wish_list_setting_entrance";
    /**
     * These values are spelled differently from their constant names. Whatever spelling is in the
     * value is what reaches the SDK and the log.
     */
    public static final String STARTUP_ANCHOR_RECOMMENDATION = "starup_anchor_recommendation";
    public static final String STARTUP_BANNER = "starup_banner";
    /**
     * TAG is not an event id. track passes it as the log tag on every line it writes.
     */
    public static final String TAG = "MobAgent";
    public static final String USER_CONVERSATION_ACCEPT = "user_conversation_accept";
    public static final String USER_CONVERSATION_APPLY = "user_conversation_apply";

    /**
     * The instance is created once, when the class initializes, and every static method uses it as
     * the receiver for track. The class has no instance fields, so sharing it across threads
     * shares no mutable data.
     */
    public static final MobAgent INSTANCE = new MobAgent();

    /**
     * Sends the event first and logs it afterwards. The SDK receives the same map object that
     * GsonTools.toJson later serializes for the log line, which reads eventId, then "=>", a
     * newline, and then that JSON. For example, pushClickRoomShare produces a line starting with
     * click_room_share=> followed by its one-entry map as JSON. If the SDK call throws, no log
     * line is written, because logging comes second.
     */
    private final void track(Context context, String eventId, Map<String, Object> value) {
        MobclickAgent.onEventObject(context, eventId, value);
        LogUtil.d(TAG, eventId + "=>\n" + GsonTools.toJson(value));
    }

    /**
     * The payload key is the literal masaage_check, which equals the MESSAGE_CHECK value. The
     * value is a fixed label, so every call sends an identical event with no caller data.
     */
    public static final void pushMessageCheck(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("masaage_check", "查看打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK, map);
    }

    /**
     * Same shape as pushMessageCheck, but it uses the receive literal and MESSAGE_CHECK_RECEIVE,
     * so checks and receipts arrive as separate event ids.
     */
    public static final void pushMessageCheckReceive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("masaage_check_receive", "收到打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK_RECEIVE, map);
    }

    /**
     * The literal key room_say_hello matches ROOM_SAY_HELLO. The paired method below reports a
     * received hello under its own event id.
     */
    public static final void pushRoomSayHello(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_say_hello", "点击打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO, map);
    }

    public static final void pushRoomSayHelloReceive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_say_hello_receive", "接收到打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO_RECEIVE, map);
    }

    /**
     * LIVE_TAB_CLICK_NUMBER serves as both key and event id, and the value is a constant label.
     * Repeated calls therefore send identical events, which the backend can only tell apart by
     * arrival.
     */
    public static final void pushClickLiveTab(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(LIVE_TAB_CLICK_NUMBER, "点击次数");
        INSTANCE.track(context, LIVE_TAB_CLICK_NUMBER, map);
    }

    /**
     * The home-screen events here and below follow one pattern: the constant is used as both key
     * and event id, with a fixed label as the value.
     */
    public static final void pushClickHomeSayHelloPopup(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(HOME_SAY_HELLO_POPUP, "点击打招呼弹框查看按钮次数");
        INSTANCE.track(context, HOME_SAY_HELLO_POPUP, map);
    }

    public static final void pushClickHomeReturnGiftLive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(HOME_RETURN_GIFT_LIVE, "点击进入直播间领取回归礼包按钮次数");
        INSTANCE.track(context, HOME_RETURN_GIFT_LIVE, map);
    }

    public static final void pushClickHomeRecommendation(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(HOME_RECOMMENDATION, "点击官方推荐位");
        INSTANCE.track(context, HOME_RECOMMENDATION, map);
    }

    /**
     * Sends under CLICK_LIVE_SEARCH, the same event id as pushClickLiveSearch. Only the map key
     * separates the two reports: click_nearby_user_search here, click_live_search there.
     */
    public static final void pushNearbyClickLiveSearch(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("click_nearby_user_search", "点击次数");
        INSTANCE.track(context, CLICK_LIVE_SEARCH, map);
    }

    /**
     * Here the key equals the event id CLICK_LIVE_SEARCH. Compare pushNearbyClickLiveSearch, which
     * shares the id but not the key.
     */
    public static final void pushClickLiveSearch(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_LIVE_SEARCH, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_SEARCH, map);
    }

    public static final void pushClickLiveRank(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_LIVE_RANK, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_RANK, map);
    }

    /**
     * The value is a fixed prefix followed by url. Java string concatenation does not throw on a
     * null url; it yields the prefix followed by the text null.
     */
    public static final void pushClickLiveBanner(Context context, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_LIVE_BANNER, "Banner页URL:" + url);
        INSTANCE.track(context, CLICK_LIVE_BANNER, map);
    }

    /**
     * Uses CLICK_TAB_CLICK_NUMBER, whose value is click_moments_reward, as key and event id.
     * pushFinishMomentsReward reports the completed action under a separate id.
     */
    public static final void pushClickMomentsReward(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_TAB_CLICK_NUMBER, "点击打赏");
        INSTANCE.track(context, CLICK_TAB_CLICK_NUMBER, map);
    }

    public static final void pushFinishMomentsReward(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(FINISH_MOMENTS_REWARD, "完成打赏");
        INSTANCE.track(context, FINISH_MOMENTS_REWARD, map);
    }

    /**
     * This method, like the room-click methods that follow, puts its event-id constant as the key
     * and a fixed label as the value.
     */
    public static final void pushClickMomentsCreate(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(MOMENTS_CREATE, "动态发布");
        INSTANCE.track(context, MOMENTS_CREATE, map);
    }

    public static final void pushClickRoomFollow(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_FOLLOW, "点击关注按钮");
        INSTANCE.track(context, CLICK_ROOM_FOLLOW, map);
    }

    public static final void pushClickRoomComment(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_COMMENT, "点击发言按钮");
        INSTANCE.track(context, CLICK_ROOM_COMMENT, map);
    }

    public static final void pushClickRoomShare(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_SHARE, "点击分享按钮");
        INSTANCE.track(context, CLICK_ROOM_SHARE, map);
    }

    public static final void pushClickRoomCreate(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_CREATE, "点击开播次数");
        INSTANCE.track(context, CLICK_ROOM_CREATE, map);
    }

    /**
     * The value is the caller's name, passed through unchanged. HashMap accepts a null value, so a
     * null name goes into the payload as is, without any check here.
     */
    public static final void pushClickRoomBanner(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_BANNER, name);
        INSTANCE.track(context, CLICK_ROOM_BANNER, map);
    }

    public static final void pushClickRoomTask(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_TASK, "点击每日任务按钮");
        INSTANCE.track(context, CLICK_ROOM_TASK, map);
    }

    /**
     * ROOM_GOLDEN_EGGS is used for both the key and the event id. The label is constant, so the
     * payload carries no call-specific data.
     */
    public static final void pushRoomGoldenEggs(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_GOLDEN_EGGS, "点击砸蛋入口次数次数");
        INSTANCE.track(context, ROOM_GOLDEN_EGGS, map);
    }

    public static final void pushOpenRoomGift(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(OPEN_ROOM_GIFT, "打开礼物弹框");
        INSTANCE.track(context, OPEN_ROOM_GIFT, map);
    }

    public static final void pushClickRoomRank(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_ROOM_RANK, "点击贡献榜按钮");
        INSTANCE.track(context, CLICK_ROOM_RANK, map);
    }

    public static final void pushRoomFreeGift(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_FREE_GIFT, "领取免费礼物点击次数");
        INSTANCE.track(context, ROOM_FREE_GIFT, map);
    }

    /**
     * Uses the literal into_live_room in both places instead of the INTO_LIVE_ROOM constant. The
     * strings are equal, so the event id is the same either way.
     */
    public static final void pushIntoLiveRoom(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("into_live_room", "进入直播间次数");
        INSTANCE.track(context, "into_live_room", map);
    }

    /**
     * The literal browse_live equals BROWSE_LIVE. The value is the caller's name, so the backend
     * sees one event id with the name as its only distinguishing data.
     */
    public static final void pushLiveBrowse(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("browse_live", name);
        INSTANCE.track(context, "browse_live", map);
    }

    /**
     * The two startup events below take their ids from the STARTUP_ constants, so they reach the
     * SDK with those constants' spelling.
     */
    public static final void pushClickStartupBanner(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(STARTUP_BANNER, "点击启动页BANNER");
        INSTANCE.track(context, STARTUP_BANNER, map);
    }

    public static final void pushClickStartupAnchorRecommendation(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(STARTUP_ANCHOR_RECOMMENDATION, "点击主播推荐启动页");
        INSTANCE.track(context, STARTUP_ANCHOR_RECOMMENDATION, map);
    }

    /**
     * Covers a login button tap. pushClickGetSms reports the request for a verification code
     * separately, so the two steps of phone login can be compared.
     */
    public static final void pushClickPhoneLogin(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CLICK_PHONE_LOGIN_NUMBER, "登录次数");
        INSTANCE.track(context, CLICK_PHONE_LOGIN_NUMBER, map);
    }

    public static final void pushClickGetSms(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(PHONE_LOGIN_GET_SMS_NUMBER, "获取验证码次数");
        INSTANCE.track(context, PHONE_LOGIN_GET_SMS_NUMBER, map);
    }

    /**
     * The integer mode selects one of three labels: 1 gives the WeChat label, 2 the QQ label and 3
     * the phone label. For any other value, such as 0 or 4, no entry is added, yet track still
     * runs, so the event goes out under LOGIN_MODE with an empty payload.
     */
    public static final void pushLoginMode(Context context, int mode) {
        Map<String, Object> map = new HashMap<>();
        if (mode == 1) {
            map.put("login_mode", "微信登录");
        } else if (mode == 2) {
            map.put("login_mode", "QQ登录");
        } else if (mode == 3) {
            map.put("login_mode", "手机登录");
        }
        INSTANCE.track(context, LOGIN_MODE, map);
    }

    /**
     * LOGIN_LOOK_OVER_NUMBER is used as both key and id, with a fixed label as the value.
     */
    public static final void pushLoginLookOver(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(LOGIN_LOOK_OVER_NUMBER, "浏览次数");
        INSTANCE.track(context, LOGIN_LOOK_OVER_NUMBER, map);
    }

    /**
     * The literal home_tab_click_number matches HOME_TAB_CLICK_NUMBER, so this event shares its id
     * with anything else sent under that constant.
     */
    public static final void pushClickHomeTab(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("home_tab_click_number", "点击次数");
        INSTANCE.track(context, "home_tab_click_number", map);
    }

    /**
     * The literal click_mine_function matches CLICK_MINE_FUNCTION. The caller's name is the only
     * per-call data.
     */
    public static final void pushClickMineFunction(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("click_mine_function", name);
        INSTANCE.track(context, "click_mine_function", map);
    }

    /**
     * Sends under HOME_HOT with the literal key home_hot_anchor, which is not one of the
     * constants. The value is a fixed prefix followed by anchorId in decimal; for example, 10086
     * becomes the prefix followed by 10086, and a negative id keeps its minus sign.
     */
    public static final void pushClickAnchor(Context context, long anchorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("home_hot_anchor", "主播：" + anchorId);
        INSTANCE.track(context, HOME_HOT, map);
    }

    /**
     * The three browse methods share one shape. Each uses its constant as key and event id and
     * takes the caller's name, unchecked, as the value.
     */
    public static final void pushBrowseMessage(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(BROWSE_MESSAGE, name);
        INSTANCE.track(context, BROWSE_MESSAGE, map);
    }

    public static final void pushBrowseRank(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(BROWSE_RANK, name);
        INSTANCE.track(context, BROWSE_RANK, map);
    }

    public static final void pushBrowseRoomGift(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(BROWSE_ROOM_GIFT, name);
        INSTANCE.track(context, BROWSE_ROOM_GIFT, map);
    }

    /**
     * Definition switch and definition receive are separate ids. This one carries the switch-tap
     * label, and the next one carries the prompt label.
     */
    public static final void pushRoomDefinitionSwitch(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_DEFINITION_SWITCH, "点击切换清晰度次数");
        INSTANCE.track(context, ROOM_DEFINITION_SWITCH, map);
    }

    public static final void pushRoomDefinitionReceive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_DEFINITION_RECEIVE, "切换清晰度提示次数");
        INSTANCE.track(context, ROOM_DEFINITION_RECEIVE, map);
    }

    /**
     * The five conversation methods split user-side actions (apply, accept) from anchor-side
     * actions (invitation, accept, menu entrance) into distinct event ids. An accept from each
     * side is therefore counted apart.
     */
    public static final void pushClickUserConversationApply(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(USER_CONVERSATION_APPLY, "点击用户端申请连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_APPLY, map);
    }

    public static final void pushClickUserConversationAccept(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(USER_CONVERSATION_ACCEPT, "点击用户端接受连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_ACCEPT, map);
    }

    public static final void pushClickAnchorConversationInvitation(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ANCHOR_CONVERSATION_INVITATION, "点击主播端邀请连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_INVITATION, map);
    }

    public static final void pushClickAnchorConversationAccept(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ANCHOR_CONVERSATION_ACCEPT, "点击主播端接受连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ACCEPT, map);
    }

    public static final void pushClickAnchorConversationEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ANCHOR_CONVERSATION_ENTRANCE, "点击主播端菜单栏的连麦入口次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ENTRANCE, map);
    }

    /**
     * Takes a FragmentActivity rather than a Context and passes it to track, which works because
     * FragmentActivity is a Context subclass. Callers that hold only a plain Context cannot call
     * this method or pushClickMessageAddWechat.
     */
    public static final void pushClickMessageAnchorShareRewards(FragmentActivity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_ANCHOR_SHARE_REWARDS, "点击主播分享赚福利按钮");
        INSTANCE.track(activity, MESSAGE_ANCHOR_SHARE_REWARDS, map);
    }

    /**
     * Same shape as the share-rewards method above. MESSAGE_ADD_WE_CHAT, whose value is
     * message_add_wechat, is used as both key and event id.
     */
    public static final void pushClickMessageAddWechat(FragmentActivity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_ADD_WE_CHAT, "点击充值加微信复制按钮");
        INSTANCE.track(activity, MESSAGE_ADD_WE_CHAT, map);
    }

    /**
     * The three room guard methods report entrance, purchase and renew under their own ids.
     * pushClickProfileGuardEntrance covers the same entrance reached from a profile page instead
     * of a room.
     */
    public static final void pushClickRoomGuardEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_GUARD_ENTRANCE, "点击直播间守护席入口次数");
        INSTANCE.track(context, ROOM_GUARD_ENTRANCE, map);
    }

    public static final void pushClickRoomGuardPurchase(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_GUARD_PURCHASE, "点击即刻开通守护次数");
        INSTANCE.track(context, ROOM_GUARD_PURCHASE, map);
    }

    public static final void pushClickRoomGuardRenew(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_GUARD_RENEW, "点击续费守护次数");
        INSTANCE.track(context, ROOM_GUARD_RENEW, map);
    }

    public static final void pushClickProfileGuardEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(PROFILE_GUARD_ENTRANCE, "点击个人资料页守护入口次数");
        INSTANCE.track(context, PROFILE_GUARD_ENTRANCE, map);
    }

    /**
     * The wish-list methods track entrance from the room, entrance from the settings menu,
     * creation and giving, each under its own constant.
     */
    public static final void pushClickRoomWishListEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WISH_LIST_ENTRANCE, "点击心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_ENTRANCE, map);
    }

    public static final void pushClickRoomWishListSettingEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WISH_LIST_SETTING_ENTRANCE, "点击菜单栏心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_SETTING_ENTRANCE, map);
    }

    public static final void pushClickRoomWishListCreate(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WISH_LIST_CREATE, "点击生成心愿单按钮次数");
        INSTANCE.track(context, ROOM_WISH_LIST_CREATE, map);
    }

    public static final void pushClickRoomWishListGive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WISH_LIST_GIVE, "点击帮TA达成按钮点击次数");
        INSTANCE.track(context, ROOM_WISH_LIST_GIVE, map);
    }

    /**
     * The room entrance methods from here to the mask entrance use the constant as key and id,
     * with a fixed label as the value.
     */
    public static final void pushClickRoomWeekStarEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WEEK_STAR_ENTRANCE, "点击周星入口次数");
        INSTANCE.track(context, ROOM_WEEK_STAR_ENTRANCE, map);
    }

    public static final void pushClickRoomBlindBoxEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_BLIND_BOX_ENTRANCE, "点击直播间任务盲盒入口次数");
        INSTANCE.track(context, ROOM_BLIND_BOX_ENTRANCE, map);
    }

    public static final void pushClickRoomAnchorTaskEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_ANCHOR_TASK_ENTRANCE, "点击直播间主播任务入口次数");
        INSTANCE.track(context, ROOM_ANCHOR_TASK_ENTRANCE, map);
    }

    public static final void pushClickRoomMaskEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_MASK_ENTRANCE, "点击脸萌特效入口次数");
        INSTANCE.track(context, ROOM_MASK_ENTRANCE, map);
    }

    public static final void pushClickRoomAnchorTipsShare(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_ANCHOR_TIPS_SHARE, "点击主播分享提示按钮");
        INSTANCE.track(context, ROOM_ANCHOR_TIPS_SHARE, map);
    }

    /**
     * Covers the large-subtitle toggle. The payload is a fixed label and records nothing about the
     * direction of the toggle.
     */
    public static final void pushRoomBigSubtitleOpen(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_BIG_SUBTITLE_OPEN, "点击切换大字幕次数");
        INSTANCE.track(context, ROOM_BIG_SUBTITLE_OPEN, map);
    }

    /**
     * One event id covers both show and hide, as the label names both. The payload does not say
     * which state was chosen.
     */
    public static final void pushClickRoomCarSwitch(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_CAR_SWITCH, "点击显示/隐藏按钮");
        INSTANCE.track(context, ROOM_CAR_SWITCH, map);
    }

    /**
     * The four center car methods separate buy, equip, obtain and renew. CENTER_STORE below covers
     * the store button.
     */
    public static final void pushClickCenterCarBuy(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CENTER_CAR_BUY, "点击购买座驾按钮");
        INSTANCE.track(context, CENTER_CAR_BUY, map);
    }

    public static final void pushClickCenterCarEquipment(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CENTER_CAR_EQUIPMENT, "点击装备座驾按钮");
        INSTANCE.track(context, CENTER_CAR_EQUIPMENT, map);
    }

    public static final void pushClickCenterCarObtain(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CENTER_CAR_OBTAIN, "点击获取座驾按钮");
        INSTANCE.track(context, CENTER_CAR_OBTAIN, map);
    }

    public static final void pushClickCenterCarRenew(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CENTER_CAR_RENEW, "点击续费座驾按钮");
        INSTANCE.track(context, CENTER_CAR_RENEW, map);
    }

    public static final void pushClickCenterStore(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CENTER_STORE, "点击商店按钮");
        INSTANCE.track(context, CENTER_STORE, map);
    }

    /**
     * Sends under ROOM_RECOMMEND but keys the map with the literal room_recommend_click. The value
     * puts anchorId between two fixed label fragments.
     */
    public static final void pushClickRoomRecommend(Context context, long anchorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_recommend_click", "点击更多推荐列表主播" + anchorId + " 封面");
        INSTANCE.track(context, ROOM_RECOMMEND, map);
    }

    /**
     * The event id is ROOM_RECOMMEND_LIST, while the map key is ROOM_RECOMMEND, so here the key
     * and the id are different strings. The value ends with the id and a trailing space; for
     * example, anchorId 7 gives the label followed by "7 ".
     */
    public static final void pushClickRoomRecommendList(Context context, long anchorId) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RECOMMEND, "点击更多推荐列表" + anchorId + " ");
        INSTANCE.track(context, ROOM_RECOMMEND_LIST, map);
    }

    /**
     * The four room message methods cover the entrance, the send tap, the paid-send confirmation
     * and the VIP button in the payment popup. Each step has its own id, so drop-off between steps
     * can be read.
     */
    public static final void pushClickRoomMessage(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_MESSAGE, "点击直播间私信入口");
        INSTANCE.track(context, ROOM_MESSAGE, map);
    }

    public static final void pushClickRoomMessageSend(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_MESSAGE_SEND, "点击直播间私信发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND, map);
    }

    public static final void pushClickRoomMessageSendPay(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_MESSAGE_SEND_PAY, "点击直播间私信确认发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND_PAY, map);
    }

    public static final void pushClickRoomMessageVip(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_MESSAGE_VIP, "点击直播间私信付费弹窗开通贵族按钮");
        INSTANCE.track(context, ROOM_MESSAGE_VIP, map);
    }

    /**
     * Two red packet list events separate the public-screen button from the result-page button.
     */
    public static final void pushClickScreenRoomRedPacketList(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_SCREEN_RED_PACKET_LIST, "点击公屏查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_SCREEN_RED_PACKET_LIST, map);
    }

    public static final void pushClickRoomRedPacketList(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RED_PACKET_LIST, "点击红包结果页查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LIST, map);
    }

    /**
     * The gift methods below use constants spelled RECAIVE and RECHARGE as written. Those values
     * are the ids the SDK receives.
     */
    public static final void pushClickRoomReturnGiftRecaive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RETURN_GIFT_RECAIVE, "点击领取回归礼包按钮次数");
        INSTANCE.track(context, ROOM_RETURN_GIFT_RECAIVE, map);
    }

    public static final void pushClickRoomNoviceGiftRecharge(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_NOVICE_GIFT_RECHARGE, "点击首充礼包充值按钮次数");
        INSTANCE.track(context, ROOM_NOVICE_GIFT_RECHARGE, map);
    }

    /**
     * Lucky star has three ids, for the receive button, the floating bubble and the public-screen
     * notice. Taps from different placements of the same feature stay apart.
     */
    public static final void pushClickRoomLuckyStarRecaive(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_LUCKY_STAR_RECAIVE, "点击超级幸运星礼包领取按钮次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_RECAIVE, map);
    }

    public static final void pushClickRoomLuckyStarBubble(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_LUCKY_STAR_BUBBLE, "点击超级幸运星礼包飘屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_BUBBLE, map);
    }

    public static final void pushClickRoomLuckyStarNotice(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_LUCKY_STAR_NOTICE, "点击超级幸运星礼包公屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_NOTICE, map);
    }

    /**
     * The super packet and red packet methods from here to pushRoomSuperPacketNotice follow the
     * same single-entry pattern, each under its own constant.
     */
    public static final void pushRoomSuperPacketOpen(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_SUPER_PACKET_OPEN, "拆天降红包次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_OPEN, map);
    }

    public static final void pushRoomRedPacketOpen(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RED_PACKET_OPEN, "幸运红包拆红包点击次数");
        INSTANCE.track(context, ROOM_RED_PACKET_OPEN, map);
    }

    public static final void pushMessageSuperPacketNotice(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_SUPER_PACKET_NOTICE, "点击天降红包站内信次数");
        INSTANCE.track(context, MESSAGE_SUPER_PACKET_NOTICE, map);
    }

    public static final void pushRoomRedPacketLucky(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RED_PACKET_LUCKY, "点击幸运红包入口次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LUCKY, map);
    }

    public static final void pushClickRoomRedPacketFollowEntrance(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_RED_PACKET_FOLLOW_ENTRANCE, "点击幸运红包关注按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_FOLLOW_ENTRANCE, map);
    }

    /**
     * Reports under MESSAGE_LUCKY_STAR_NITICE, whose value is message_lucky_star_notice. The
     * value, not the constant's spelling, reaches the SDK.
     */
    public static final void pushClickMessageLuckyStarNotice(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_LUCKY_STAR_NITICE, "点击超级幸运星站内信按钮次数");
        INSTANCE.track(context, MESSAGE_LUCKY_STAR_NITICE, map);
    }

    public static final void pushRoomSuperPacketBubble(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_SUPER_PACKET_BUBBLE, "点击天降红包飘屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_BUBBLE, map);
    }

    public static final void pushRoomSuperPacketNotice(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_SUPER_PACKET_NOTICE, "点击天降红包公屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_NOTICE, map);
    }

    /**
     * Reports under PUBLIC_SCREEN_BLIND_Box_JOIN, used as both key and id, whose value is
     * public_screen_blind_box_join. The blind box methods that follow split joining from a
     * message, opening, taking the gift and opening from a message.
     */
    public static final void pushClickPublicScreenBlindBoxJoin(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(PUBLIC_SCREEN_BLIND_Box_JOIN, "点击公屏参与任务盲盒按钮次数");
        INSTANCE.track(context, PUBLIC_SCREEN_BLIND_Box_JOIN, map);
    }

    public static final void pushClickMessageBlindBoxJoin(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_BLIND_BOX_JOIN, "点击站内信参与助攻抢盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_JOIN, map);
    }

    /**
     * Winning bubble and winning notice are separate ids for the floating and public-screen
     * placements of the draw announcement.
     */
    public static final void pushRoomWinningBubble(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WINNING_BUBBLE, "抽奖飘屏点击次数");
        INSTANCE.track(context, ROOM_WINNING_BUBBLE, map);
    }

    public static final void pushRoomWinningNotice(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_WINNING_NOTICE, "抽奖公告点击次数");
        INSTANCE.track(context, ROOM_WINNING_NOTICE, map);
    }

    public static final void pushClickBlindBoxOpen(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(BLIND_BOX_OPEN, "点击拆开盲盒按钮次数");
        INSTANCE.track(context, BLIND_BOX_OPEN, map);
    }

    public static final void pushClickBlindBoxGet(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(BLIND_BOX_GET, "点击收下盲盒礼物按钮次数");
        INSTANCE.track(context, BLIND_BOX_GET, map);
    }

    public static final void pushClickMessageBlindBoxOpen(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(MESSAGE_BLIND_BOX_OPEN, "点击站内信拆盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_OPEN, map);
    }

    /**
     * The three conversation upsell methods separate guard purchase, VIP purchase and VIP purchase
     * from the queue, each with a fixed label.
     */
    public static final void pushClickConversationGuard(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CONVERSATION_GUARD, "点击连麦开通守护按钮次数");
        INSTANCE.track(context, CONVERSATION_GUARD, map);
    }

    public static final void pushClickConversationVip(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CONVERSATION_VIP, "点击连麦开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_VIP, map);
    }

    public static final void pushClickConversationQueueVip(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(CONVERSATION_QUEUE_VIP, "点击连麦排队开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_QUEUE_VIP, map);
    }

    /**
     * The caller's name is the whole payload value under ROOM_TASK. Unlike pushClickRoomTask,
     * which sends a fixed label under CLICK_ROOM_TASK, this method carries per-task data.
     */
    public static final void pushRoomTask(Context context, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_TASK, name);
        INSTANCE.track(context, ROOM_TASK, map);
    }
}
