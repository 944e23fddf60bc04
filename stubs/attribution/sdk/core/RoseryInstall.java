// Stand-in for the install-attribution SDK, which no reachable registry serves: there is no
// attribution service here, so the listener gets, on the main thread, an error saying no install
// data is available.
package attribution.sdk.core;

import android.os.Handler;
import android.os.Looper;

import install.sdk.api.data.InstallListener;

public class RoseryInstall {
    private static final int NO_INSTALL_DATA = -1;

    public static void getInstall(InstallListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(NO_INSTALL_DATA, "no install data: no attribution service"));
    }
}
