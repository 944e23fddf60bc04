/*
 * Reads and writes settings in a SharedPreferences file chosen per user. Every call builds the
 * file name from the prefix and the uid that UserManager reports at that moment, so the same key
 * holds a separate value for each uid. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package os.imlive.floating.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import os.imlive.floating.data.model.manager.UserManager;

/**
 * 用来存取每个用户自己的App设置（如消息通知开关），每个uid一个文件，退出登录后保留
 */
public class UserAppConfigSharedPreferences {

    ////////////存储key值的文件名前缀，后接uid///////////////////////////////
    public static String sharedPreference = "_user_app_";
    ////////////////存储的key值开始///////////////////////////////

    //私信消息通知
    public static String MESSAGE_NOTICE = "message_notice";
    ////////////////END///////////////////////////////

    /**
     * The file of the signed-in user; uid 0 when nobody is signed in.
     */
    private static SharedPreferences preferences(Context context) {
        // The uid is read on each call and not cached, so after an account switch the next read or
        // write goes to the new user's file. With uid 1024 the file is _user_app_1024.
        return context.getSharedPreferences(sharedPreference + UserManager.getInstance().getMyUid(),
                Activity.MODE_PRIVATE);
    }

    public static boolean getAppInfoBoolean(Context context, String keystring, boolean defaultValue) {
        return preferences(context).getBoolean(keystring, defaultValue);
    }

    public static String getAppInfoString(Context context, String keystring, String defaultValue) {
        return preferences(context).getString(keystring, defaultValue);
    }

    public static void setAppInfoBoolean(Context context, String keystring, boolean inputValue) {
        preferences(context).edit().putBoolean(keystring, inputValue).apply();
    }

    public static void setAppInfoString(Context context, String keystring, String inputValue) {
        preferences(context).edit().putString(keystring, inputValue).apply();
    }
}
