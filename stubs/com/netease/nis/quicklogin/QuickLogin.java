// Stand-in for the NetEase Yidun one-click login SDK, which no reachable registry serves: carrier
// one-click login is unavailable here, so the app signs in by SMS.
package com.netease.nis.quicklogin;

import android.content.Context;

public class QuickLogin {
    private static QuickLogin instance;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }
}
