/*
 * Writes the remaining time to a text view on each tick of the platform countdown. On finish it
 * shows 0 and invokes the callback; both the view and the callback may be null.
 */
package os.imlive.floating.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import os.imlive.floating.data.model.IPKUserInfoCallback;

/**
 * Countdown shown as whole seconds plus a suffix ("10s", "9s", ...); when it runs out the
 * callback is told.
 */
public class NumCountTimer extends CountDownTimer {

    public TextView textView;
    public String suffix;
    public IPKUserInfoCallback callback;

    public NumCountTimer(long millisInFuture, long countDownInterval, TextView textView, String suffix,
                         IPKUserInfoCallback callback) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.suffix = suffix != null ? suffix : "";
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            // Integer division drops the fraction, so 9,999 ms left shows as 9 followed by the
            // suffix.
            textView.setText((millisUntilFinished / 1000) + suffix);
        }
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText(0 + suffix);
        }
        if (callback != null) {
            callback.pkUserInfo();
        }
    }
}
