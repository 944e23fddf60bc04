/*
 * Names the keys of one app-wide preferences file and offers static typed getters and setters over
 * it. Each getter opens the file named by sharedPreference in private mode and returns the stored
 * value, or the caller's default when the key is absent. Each setter opens the same file, writes
 * one value and commits it with apply, so the change is visible in memory at once while the disk
 * write happens in the background. All keys share that single file, so two constants with the same
 * string address the same entry.
 */
package os.imlive.floating.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用来存取App配置数据
 */
public class AppConfigSharedPreferences {

    ////////////存储key值的文件名///////////////////////////////
    public static String sharedPreference = "_app";
    ////////////////存储的key值开始///////////////////////////////


    public static String SHOW_PERMISSION_DIALOG = "show_permission_dialog";

    /**
     * Like every key here, this field is public static and not final, so an assignment anywhere
     * changes which entry later reads and writes use.
     */
    public static String NOTICE_TIME = "notice_time";

    public static String SHOW_AGREEMENT = "show_agreement";

    public static String IS_AGREE = "is_agree";
    public static String USER_ID = "user_id";

    public static String AGORA_PUSH_URL = "agora_push_url";

    //直播间聊天vip提示
    public static String CHAT_VIP_TIPS = "chatVipTips";
    public static String CHAT_VIP_TIPS_SHOW = "chat_vip_tips_show";
    //发送聊天vip提示
    public static String CHAT_VIP_TIPS_SHOW_SEND = "chat_vip_tips_show_send";

    public static String IS_CHAT_TIP_SHOW = "is_chat_tip_show";
    public static String CHAT_ACTIVE = "chat_active_";
    //主播的用户ID
    public static String ANCHOR_UID = "anchorUid";
    public static String CHANNEL_NAME = "channel_name";

    public static String BLIND_BOX_USER_ID = "blind_box_user_id";
    public static String BLIND_BOX_ANCHOR_ID = "blind_box_anchor_id";

    //是否要显示开宝箱结果
    public static String SHOW_BLIND_BOX_RESULT = "show_blind_box_result";
    //开宝箱结果
    public static String BLIND_BOX_RESULT = "blind_box_result";
    //免费次弹幕
    public static String FREE_BARRAGE_NUM = "free_barrage_num";
    public static String SHOW_FREE_BARRAGE_NUM = "show_free_barrage_num";

    //邀请码
    public static String INVITE_CODE = "invite_code";

    public static String SHARE_TYPE = "shareType";

    //是否有签到
    public static String IS_SIGN_SHOW = "is_sign_show";
    public static String IS_RETURN_PACKAGE = "is_return_package_show";
    public static String RETURN_PACKAGE_URL = "return_package_url";
    public static String RETURN_PACKAGE_TIME = "return_package_time";

    public static String BARRAGE_PRICE = "barrage_price";

    public static String BARRAGE_ORIGINAL_PRICE = "barrage_original_price";

    public static String IS_OPEN_LIAN_MAI = "is_open_lian_mai";



    public static String SIGN_GIFT_DATA = "sign_gift_data";

    public static String PRIVATE_NOTICE = "private_notice";
    public static String TIME_AGO = "time_ago";

    public static String LIVE_NEW_GUIDE_TIP = "live_guide";

    public static String SEND_GIFT_GUIDE = "send_gift_guide";

    /**
     * 青少年模式，记录上次提示时间
     */
    public static String YOUTH_MODE_AGO_HINT_TIME = "youth_mode_ago_hint_time";

    public static String IS_WEB_OPEN = "is_web_open";
    public static String IS_WEB_OPEN_MSG = "is_web_open_msg";
    public static String IS_WEB_OPEN_INVITE_CODE = "is_web_open_inviteCode";

    public static String PERSONAL_NOTICE = "personal_notice";
    public static String NOTICE_SETTING = "notice_setting";

    /**
     * 单日快速登录账户数量
     */
    public static String DAY_QUICK_LOGIN_NUM = "day_quick_login_num";
    /**
     * The stored key ends in a capital E, and preference keys are case-sensitive, so changing this
     * string would leave values saved under the old spelling unread.
     */
    public static String DAY_QUICK_LOGIN_TIME = "day_quick_login_timE";


    public static String IMEI_CREATE_DEVICE = "imei_create_device";


    public static String YOUTH_MODE_USER_ID = "youth_mode_user_id";

    public static String GET_DATA = "get_data";

    public static String CLICK_PUB_TV = "click_pub_tv";

    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP = "first_entry_live_room_after_been_vip";




    public static String LIVE_FOLLOW_NOTIFICATION_OPEN_TIP = "follow_notice_tip";

    public static String WEBP_TIME = "webp_time";
    ////////////////END///////////////////////////////

    ////////////////存储的key值开始///////////////////////////

    //用来判断是否是debug
    public static String DEBUG_TYPE = "debug_type";

    //存储配置信息
    public static String DEBUG_BASE_URL = "debug_base_url";
    /**
     * These debug keys live in the same file as the other keys, so clearing that file erases both
     * groups.
     */
    public static String DEBUG_REQUEST_BASE_URL = "debug_request_base_url";

    public static String FIRST_SET_BEAUTY = "set_beauty_first";
    ////////////////END///////////////////////////////












    public static int getAppInfoInt(Context context, String keystring, int defaultValue){
        // The default only covers a missing key; a key last written with a different type makes
        // the SharedPreferences getter throw ClassCastException.
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getInt(keystring, defaultValue);
    }

    public static boolean getAppInfoBoolean(Context context, String keystring,boolean defaultValue){
        // The file is looked up again on each call; the platform keeps one cached
        // SharedPreferences instance per file name within the process, so repeated lookups are
        // cheap.
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getBoolean(keystring, defaultValue);
    }

    public static String getAppInfoString(Context context, String keystring, String defaultValue) {
        // A null default can be passed and comes back unchanged when the key is absent.
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getString(keystring, defaultValue);
    }

    public static long getAppInfoLong(Context context, String keystring,long defaultValue){
        // Pairs with setAppInfoLong; an int written with setAppInfoInt under the same key cannot
        // be read back here.
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getLong(keystring, defaultValue);
    }

    public static void setAppInfoInt(Context context, String keystring, int inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference,Activity.MODE_PRIVATE);
        // Each setter builds a fresh editor, so one call writes exactly one key.
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putInt(keystring,inputValue);
        // apply returns before the write reaches disk; a read right afterwards still sees the new
        // value because the in-memory map updates first.
        editor1.apply();
    }

    public static void setAppInfoString(Context context, String keystring, String inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        // Putting a null string removes the key, so later reads return the caller's default.
        editor1.putString(keystring,inputValue);
        editor1.apply();
    }

    public static void setAppInfoLong(Context context, String keystring, long inputValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putLong(keystring,inputValue);
        editor1.apply();
    }

    public static void setAppInfoBoolean(Context context, String keystring,boolean inputValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        // Setters called in a row each queue their own apply, and the last value written for a key
        // wins.
        editor1.putBoolean(keystring,inputValue);
        editor1.apply();
    }



}
