/*
 * Shows short or long toasts centred on screen using a custom layout. One Toast and its text view
 * are built lazily on first use and reused by every later call on the same instance. The short
 * variants cancel the current toast and show it again after 300 ms through a static main-thread
 * handler.
 */
package os.imlive.floating.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import os.imlive.floating.R;

/**
 * 居中显示的 toast
 *
 */

public class CommToast {
    public Toast toast;
    public TextView textView;

    private void initToast(Context context, int logn) {
        try {
            // Only the first call builds the toast, so that call fixes its duration. If
            // showShortly comes first, later showLong calls still use LENGTH_SHORT.
            if (toast == null) {
                toast = new Toast(context);
                View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
                textView = view.findViewById(R.id.toast_text);
                toast.setView(view);
                //设置toast时长
                toast.setDuration(logn);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {

        }
    }

    public void showLong(Context context, CharSequence charSequence) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(charSequence)) {
            initToast(context, Toast.LENGTH_LONG);
            textView.setText(charSequence);
            toast.show();
        }
    }

    public void showShortly(Context context, CharSequence charSequence) {
        try {
            if (!TextUtils.isEmpty(charSequence)) {
                initToast(context, Toast.LENGTH_SHORT);
                // Cancelling first hides a toast still on screen, so the new text appears in a
                // fresh showing.
                toast.cancel();
                textView.setText(charSequence);
                //延迟300毫秒后显示
                mHandler.postDelayed(() -> toast.show(), 300);
            }
        } catch (Exception e) {

        }
    }

    public void showLong(Context context, int res) {
        initToast(context, Toast.LENGTH_LONG);
        textView.setText(res);
        toast.show();
    }

    public void showShortly(Context context, int res) {
        try {
            initToast(context, Toast.LENGTH_SHORT);
            toast.cancel();
            textView.setText(res);
            //延迟300毫秒后显示
            mHandler.postDelayed(() -> toast.show(), 300);
        } catch (Exception e) {

        }
    }

    /**
     * The handler is static, so all instances share it, and the delayed show runs on the main
     * thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
}
