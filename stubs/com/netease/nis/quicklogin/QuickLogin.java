// Stand-in for the NetEase Yidun one-click login SDK, which no reachable registry serves: carrier
// one-click login is unavailable here, so the app signs in by SMS. Pre-fetching the number and
// asking for a one-pass token both report, on the main thread, that one-click login is unavailable.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final String UNAVAILABLE = "One-click login is unavailable";

    private static QuickLogin instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onGetMobileNumberError("", UNAVAILABLE));
        }
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onGetTokenError("", UNAVAILABLE));
        }
    }
}
