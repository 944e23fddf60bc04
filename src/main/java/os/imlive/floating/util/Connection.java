/*
 * Reports whether the device has an active network that claims internet access, reading
 * NetworkCapabilities from Android 6.0 (M) on and the older NetworkInfo below it.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network reachability.
 */
public class Connection {

    /**
     * True when an active network exists and reports internet access.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that
            // access was validated, so a captive-portal network still gives true.
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Below M any connected active network counts; internet access is not checked.
        return info != null && info.isConnected();
    }
}
