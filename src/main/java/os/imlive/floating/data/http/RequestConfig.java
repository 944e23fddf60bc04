package os.imlive.floating.data.http;

import android.text.TextUtils;

import java.util.Locale;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;

/**
 * Address of the app API. BASE_URL is a bare origin without a trailing slash, because callers
 * append paths such as "/im/get/url" to it.
 *
 * It is a setting, looked up in this order: the system property "floating.base.url.&lt;type&gt;"
 * (type in lower case, e.g. floating.base.url.debug), the system property "floating.base.url",
 * the stored preference AppConfigSharedPreferences.DEBUG_REQUEST_BASE_URL, and finally
 * DEFAULT_BASE_URL, which points at this machine.
 */
public class RequestConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    public static final String BASE_URL_PROPERTY = "floating.base.url";

    /**
     * Mutable, so a switch through ServiceFactory.changeUrl also reaches the IM and PK callers.
     */
    public static String BASE_URL = getBaseUrl(getUrlType());

    /**
     * The environment stored by ChooseUrlTypeDialog; RELEASE when none is stored.
     */
    public static UrlType getUrlType() {
        FloatingApplication app = FloatingApplication.getInstance();
        if (app != null) {
            String name = AppConfigSharedPreferences.getAppInfoString(app, AppConfigSharedPreferences.DEBUG_TYPE, "");
            for (UrlType type : UrlType.values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return UrlType.RELEASE;
    }

    public static String getBaseUrl(UrlType type) {
        String url = setting(BASE_URL_PROPERTY, type, AppConfigSharedPreferences.DEBUG_REQUEST_BASE_URL);
        return TextUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }

    /**
     * Reads a URL setting from the system properties (per environment first) and then from the
     * stored preference. Returns null when neither is set. A trailing slash is removed.
     */
    static String setting(String property, UrlType type, String prefKey) {
        String url = null;
        if (type != null) {
            url = System.getProperty(property + "." + type.name().toLowerCase(Locale.ROOT));
        }
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(property);
        }
        FloatingApplication app = FloatingApplication.getInstance();
        if (TextUtils.isEmpty(url) && app != null) {
            url = AppConfigSharedPreferences.getAppInfoString(app, prefKey, null);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
