package k.p.a.a;

import java.util.Map;

/**
 * The channel an APK was packed for, with the extra values packed beside it.
 */
public class a {
    public final String a;
    public final Map<String, String> b;

    public a(String channel, Map<String, String> extra) {
        this.a = channel;
        this.b = extra;
    }
}
