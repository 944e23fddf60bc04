package http;

import android.net.Uri;
import android.text.TextUtils;

/**
 * An in-app link after its "popolive" scheme was replaced by "http", e.g.
 * http://live?tid=6151. The host names the jump type; the query carries its parameters.
 */
public class HttpParams {

    //跳转类型，即链接的host
    public String type;
    public String host;
    public Uri uri;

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
        params.uri = uri;
        params.host = uri.getHost();
        params.type = params.host;
        return params;
    }

    /**
     * The decoded value of a query parameter, or null when the link has none of that name.
     */
    public String getParam(String name) {
        try {
            return uri.getQueryParameter(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String get(String name) {
        return getParam(name);
    }

    public String queryParameter(String name) {
        return getParam(name);
    }
}
