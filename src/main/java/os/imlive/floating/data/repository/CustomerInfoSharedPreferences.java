/*
 * Stores two customer contact strings, under the EMAIL and WECHAT keys, in a private preferences
 * file named by sharedPreference, and offers the same typed getters and setters as the app config
 * helper over that file. setCustomerInfo saves both fields of a CustomerInfo at once, the
 * single-field getters read one back, and getCustomerInfo rebuilds an object from both. clear
 * empties the whole file. Readers that receive a Context and writers that use the application
 * instance reach the same data because the file is found by name.
 */
package os.imlive.floating.data.repository;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.CustomerInfo;

public class CustomerInfoSharedPreferences {

    ////////////存储key值的文件名///////////////////////////////
    public static String sharedPreference = "customer";
    ////////////////存储的key值开始///////////////////////////////

    public static String EMAIL = "email";

    public static String WECHAT = "wechat";


    ////////////////END///////////////////////////////

    public static int getAppInfoInt(Context context, String keystring, int defaultValue) {
        // Returns defaultValue only for a missing key; a value of another type makes the platform
        // getter throw ClassCastException.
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

    public static void setAppInfoInt(Context context, String keystring, int inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putInt(keystring, inputValue);
        // apply updates the in-memory values at once and writes to disk later.
        editor1.apply();
    }

    public static void setAppInfoString(Context context, String keystring, String inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putString(keystring, inputValue);
        editor1.apply();
    }

    public static void setAppInfoLong(Context context, String keystring, long inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putLong(keystring, inputValue);
        editor1.apply();
    }

    public static void setAppInfoBoolean(Context context, String keystring, boolean inputValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putBoolean(keystring, inputValue);
        editor1.apply();
    }

    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in this file, so getCustomerInfo afterwards returns an object with
        // both fields empty.
        editor.clear();
        editor.apply();
    }


    public static void setCustomerInfo(CustomerInfo info) {
        // A null info leaves the stored values as they are.
        if(info!=null){
            SharedPreferences prefs = FloatingApplication.getInstance().getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Both values go through one editor and one apply, so the two fields change together
            // in memory; a null getter result removes that key.
            editor.putString(EMAIL,info.getEmail());
            editor.putString(WECHAT,info.getWechat());
            editor.apply();
        }
    }

    public static String getCustomerInfoEmail(Context context) {
        // Returns an empty string when nothing was saved.
        return getAppInfoString(context, EMAIL,"");
    }

    public static String getCustomerInfoWechat(Context context) {
        return getAppInfoString(context, WECHAT,"");
    }

    public static CustomerInfo getCustomerInfo(Context context) {
        SharedPreferences sp = FloatingApplication.getInstance().getSharedPreferences(sharedPreference, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Missing keys read as empty strings, and an earlier null put removed the key, so neither
        // field comes back null.
        String email = getAppInfoString(context, EMAIL,"");
        String wechat = getAppInfoString(context, WECHAT,"");

        // A new object is built on every call; changing it does not touch the stored values unless
        // it is passed to setCustomerInfo.
        CustomerInfo customerInfo = new CustomerInfo();
        customerInfo.setEmail(email);
        customerInfo.setWechat(wechat);

        return customerInfo;
    }
}
