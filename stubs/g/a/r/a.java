// Stand-in for the ShareTrace install query (obfuscated g.a.r.a), which no reachable registry
// serves: there is no attribution service here, so the listener gets, on the main thread, an error
// saying no install data is available.
package g.a.r;

import android.os.Handler;
import android.os.Looper;

import j.a.a.a.b;

public class a {
    private static final int NO_INSTALL_DATA = -1;

    /** Asks for the data this install was attributed with. */
    public static void o0(b listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(NO_INSTALL_DATA, "no install data: no attribution service"));
    }
}
