package os.imlive.floating.ui.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.AppUtil;

/**
 * Bridge that H5 pages reach as window.JsAndroid. It lets a page route through the app
 * (popolive:// commands), close its page, show a toast, copy text and read who is logged in.
 * Calls arrive on a WebView thread and are moved to the main thread.
 */
public class JsAndroid {

    public final WeakReference<FragmentActivity> activityRef;

    public JsAndroid(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private FragmentActivity getActivity() {
        FragmentActivity activity = activityRef.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /**
     * Runs a popolive:// link (or opens an http(s) link) through the page router.
     */
    @JavascriptInterface
    public void jump(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (getActivity() != null) {
                PageRouter.jump(activity, url);
            }
        });
    }

    /**
     * Closes the page that holds the WebView.
     */
    @JavascriptInterface
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }

    @JavascriptInterface
    public void toast(String text) {
        FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        activity.runOnUiThread(() -> FloatingApplication.getInstance().showToast(text));
    }

    @JavascriptInterface
    public void copy(String text) {
        FragmentActivity activity = getActivity();
        if (activity == null || text == null) {
            return;
        }
        activity.runOnUiThread(() -> PageRouter.copy(text, activity));
    }

    @JavascriptInterface
    public long getUid() {
        return UserManager.getInstance().getMyUid();
    }

    @JavascriptInterface
    public String getToken() {
        return UserManager.getInstance().getMyToken();
    }

    @JavascriptInterface
    public String getVersion() {
        return AppUtil.getVersionName(FloatingApplication.getInstance());
    }
}
