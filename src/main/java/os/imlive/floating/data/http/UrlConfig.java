package os.imlive.floating.data.http;

import android.text.TextUtils;

import os.imlive.floating.data.repository.AppConfigSharedPreferences;

/**
 * Addresses of the H5 pages. They hang off BASE_URL, which is the API address unless the system
 * property "floating.h5.url[.&lt;type&gt;]" or the stored preference
 * AppConfigSharedPreferences.DEBUG_BASE_URL names another one.
 */
public class UrlConfig {

    public static final String H5_URL_PROPERTY = "floating.h5.url";

    /**
     * Also the default Referer of the pay WebView (PayWebUtils).
     */
    public static String BASE_URL = getBaseUrl(RequestConfig.getUrlType());

    public static String getBaseUrl(UrlType type) {
        String url = RequestConfig.setting(H5_URL_PROPERTY, type, AppConfigSharedPreferences.DEBUG_BASE_URL);
        return TextUtils.isEmpty(url) ? RequestConfig.getBaseUrl(type) : url;
    }

    /**
     * 切换环境
     */
    public static void changeUrl(UrlType type) {
        BASE_URL = getBaseUrl(type);
    }

    //隐私政策
    public static String getPrivacyPolicy() {
        return BASE_URL + "/h5/agreement/privacy.html";
    }

    //用户协议
    public static String getUserAgreement() {
        return BASE_URL + "/h5/agreement/user.html";
    }

    /**
     * Ends in a slash: callers append page names such as "register-drp.html".
     */
    public static String getRedpackUrl() {
        return BASE_URL + "/h5/redpack/";
    }

    //我的直播
    public static String getMyLive() {
        return BASE_URL + "/h5/my-live.html";
    }

    //我的家族
    public static String getCONSORTIA() {
        return BASE_URL + "/h5/consortia.html";
    }

    //邀请好友
    public static String getINVITE() {
        return BASE_URL + "/h5/invite.html";
    }

    /**
     * Callers append "?uid=...".
     */
    public static String getVIP() {
        return BASE_URL + "/h5/vip.html";
    }

    public static String getRankRule() {
        return BASE_URL + "/h5/rule/rank.html";
    }

    public static String getLuckyRule() {
        return BASE_URL + "/h5/rule/lucky.html";
    }

    public static String getLiveRule() {
        return BASE_URL + "/h5/rule/live.html";
    }

    public static String getCoverRule() {
        return BASE_URL + "/h5/rule/cover.html";
    }

    //直播间工具面板
    public static String getLiveTools() {
        return BASE_URL + "/h5/live-tools.html";
    }

    public static String getPlumFlowerRank() {
        return BASE_URL + "/h5/plum-flower-rank.html";
    }

    public static String getHostToChallenge() {
        return BASE_URL + "/h5/host-challenge.html";
    }

    /**
     * Callers append "?uid=...&anchorUid=...".
     */
    public static String getShareLinkLive() {
        return BASE_URL + "/h5/share/live.html";
    }
}
