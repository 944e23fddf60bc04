package net;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A link a WebView page asks the app to handle, after its "popolive" scheme was replaced by
 * "http", e.g. http://close. The host is the action.
 */
public class HttpParams {

    //操作，即链接的host，如 close、clearcache
    public String action;

    /**
     * Returns null for an empty link or one without a host.
     */
    public static HttpParams parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        HttpParams params = new HttpParams();
        params.action = uri.getHost();
        return params;
    }
}
