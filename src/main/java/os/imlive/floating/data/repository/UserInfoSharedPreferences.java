/*
 * Keeps profile and privacy values of the signed-in user in the single file named by
 * sharedPreference. setUserInfoMe and setUserPrivacy write groups of keys through the application
 * context, while the typed getters read one key through the context passed in. Both resolve to the
 * same file by name, so a value written by one is visible to the other.
 */
package os.imlive.floating.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserPrivacy;

/**
 * 用来存取当前登录用户的信息，存于单独的 "_user_info" 文件，退出登录时整体清除
 */
public class UserInfoSharedPreferences {

    ////////////存储key值的文件名///////////////////////////////
    public static String sharedPreference = "_user_info";
    ////////////////存储的key值开始///////////////////////////////

    //vip等级
    public static String VIP = "vip";

    //实名认证状态
    public static String AUTH_STATUS = "auth_status";
    //是否显示我的直播
    public static String IS_SHOW_LIVE = "is_show_live";
    //是否显示我的家族
    public static String IS_SHOW_GUILD = "is_show_guild";
    //钻石
    public static String JEWEL = "jewel";
    //积分
    public static String SCORE = "score";
    //是否绑定手机
    public static String BIND_PHONE = "bind_phone";
    //青少年模式
    public static String IS_YOUTH = "is_youth";

    //是否向他人展示位置
    public static String SHOW_LOCATION = "show_location";
    //是否允许定位
    public static String ALLOW_LOCATION = "allow_location";
    //是否已弹出展示位置的提示
    public static String SHOW_LOCATION_DIALOG = "show_location_dialog";
    ////////////////END///////////////////////////////

    public static int getAppInfoInt(Context context, String keystring, int defaultValue) {
        // Each getter returns defaultValue when the key is absent. The getter must match the type
        // the key was stored with: Android throws ClassCastException if, for example, JEWEL, which
        // is stored with putLong, is read with getAppInfoInt.
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getInt(keystring, defaultValue);
    }

    public static boolean getAppInfoBoolean(Context context, String keystring, boolean defaultValue) {
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getBoolean(keystring, defaultValue);
    }

    public static String getAppInfoString(Context context, String keystring, String defaultValue) {
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getString(keystring, defaultValue);
    }

    public static long getAppInfoLong(Context context, String keystring, long defaultValue) {
        return context.getSharedPreferences(sharedPreference,
                Activity.MODE_PRIVATE).getLong(keystring, defaultValue);
    }

    public static void setAppInfoBoolean(Context context, String keystring, boolean inputValue) {
        // Writes one boolean. In this class, the int and long keys are written only by
        // setUserPrivacy.
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putBoolean(keystring, inputValue);
        // apply returns before the disk write finishes; the new value is already visible to reads
        // in this process.
        editor1.apply();
    }

    /**
     * Removes every stored value of the user.
     */
    public static void clear(Context context) {
        // Removes every key at once, including those written by setUserPrivacy and
        // setAppInfoBoolean, so each later getter falls back to its defaultValue.
        context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Stores the parts of the user's own profile that screens read later; null is ignored.
     */
    public static void setUserInfoMe(UserBase userBase) {
        if (userBase == null) {
            return;
        }
        // Only the VIP key is written here, as the String that getVipLevel returns; read it back
        // with getAppInfoString.
        FloatingApplication.getInstance().getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE).edit()
                .putString(VIP, userBase.getVipLevel())
                .apply();
    }

    /**
     * Stores the user's privacy and account flags; null is ignored.
     */
    public static void setUserPrivacy(UserPrivacy privacy) {
        if (privacy == null) {
            return;
        }
        // All eight values go through one editor and one apply, so the store changes as a unit and
        // not key by key. AUTH_STATUS is an int, JEWEL and SCORE are longs, and the rest are
        // booleans.
        FloatingApplication.getInstance().getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE).edit()
                .putInt(AUTH_STATUS, privacy.getAuthStatus())
                .putBoolean(IS_SHOW_LIVE, privacy.isShowLive())
                .putBoolean(IS_SHOW_GUILD, privacy.isShowGuild())
                .putLong(JEWEL, privacy.getJewel())
                .putLong(SCORE, privacy.getScore())
                .putBoolean(BIND_PHONE, privacy.isBindPhone())
                .putBoolean(IS_YOUTH, privacy.isYouth())
                .putBoolean(SHOW_LOCATION, privacy.isShowLocation())
                .apply();
    }
}
