// Stand-in for the NetEase Yidun captcha SDK, which no reachable registry serves: there is no
// captcha service to show a puzzle from, so validate() passes the check at once. On the main
// thread the listener gets onReady, then onValidate with a fresh one-time token, then onClose.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    private static Captcha instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        final CaptchaListener listener = config.listener;
        final String token = UUID.randomUUID().toString();
        mainHandler.post(() -> {
            listener.onReady();
            listener.onValidate("true", token, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    /** Drops the configuration and any check still to be reported. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        configuration = null;
    }

    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE
    }
}
