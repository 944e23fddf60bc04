/*
 * Creates WebViews wrapped in a MutableContextWrapper around an activity, and later destroys them
 * after pointing that wrapper at the application context. getInstance lazily publishes one shared
 * instance through an AtomicReference. The acquire methods build a new view on each call, or
 * return null for a missing or finishing activity, and the recycle methods expect a view made that
 * way. clearCookies is static and wipes cookies and web storage for the WebView engine.
 */
package os.imlive.floating.ui;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import os.imlive.floating.ui.widget.RoundWebView;

public class WebViewPools {

    public Object lock = new Object();
    public static WebViewPools mWebPools;
    /**
     * compareAndSet decides which instance wins when threads race, and mWebPools caches the winner
     * for later calls.
     */
    public static final AtomicReference<WebViewPools> mAtomicReference = new AtomicReference<WebViewPools>();

    public static void clearCookies(Context context) {
        // Creates the sync manager that the pre-22 branch below uses through getInstance.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        // API 22 and up clears cookies asynchronously and flushes, while older versions use the
        // legacy remove and sync calls.
        if (Build.VERSION.SDK_INT >= 22) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        WebStorage.getInstance().deleteAllData();
    }

    public static WebViewPools getInstance() {
        // A thread whose compareAndSet fails loops until it sees the stored instance.
        for (; ; ) {
            if (mWebPools != null)
                return mWebPools;
            if (mAtomicReference.compareAndSet(null, new WebViewPools()))
                return mWebPools = mAtomicReference.get();
        }
    }

    public RoundWebView acquireWebView(Activity activity, String url) {
        return acquireWebViewInternal(activity, url);
    }

    private RoundWebView acquireWebViewInternal(Activity activity, String url) {
        // Returns null for a null or finishing activity, so callers must check the result.
        if (activity != null && !activity.isFinishing()) {
            // The weak reference is read right away, so the wrapper holds the activity strongly
            // until recycle swaps its base context.
            WeakReference<Activity> context = new WeakReference<>(activity);
            return new RoundWebView(new MutableContextWrapper(context.get()), null);
        }
        return null;
    }

    public WebView acquireWebViewInternal1(Activity activity, String url) {
        if (activity != null && !activity.isFinishing()) {
            WeakReference<Activity> context = new WeakReference<>(activity);
            return new WebView(new MutableContextWrapper(context.get()), null);
        }
        return null;
    }

    public void recycle(RoundWebView webView, String url) {
        recycleInternal(webView,url);
    }

    private void recycleInternal(RoundWebView webView, String url) {
        try {
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper contextWrapper =
                        (MutableContextWrapper) webView.getContext();
                // Moving the wrapper to the application context before destroy drops the view's
                // reference to the activity.
                contextWrapper.setBaseContext(contextWrapper.getApplicationContext());
                // Blanks the page and empties the back history before the view is destroyed.
                webView.loadData(null, "text/html", "utf-8");
                webView.clearHistory();
                webView.destroy();
            }
            // A view created directly on an activity raises "leaked", which the catch below only
            // prints.
            if (webView.getContext() instanceof Activity) {
                throw new RuntimeException("leaked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does the same teardown as recycleInternal, for plain WebViews made by
     * acquireWebViewInternal1.
     */
    public void recycleInternal1(WebView webView, String url) {
        try {
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper contextWrapper =
                        (MutableContextWrapper) webView.getContext();
                contextWrapper.setBaseContext(contextWrapper.getApplicationContext());
                webView.loadData(null, "text/html", "utf-8");
                webView.clearHistory();
                webView.destroy();
            }
            if (webView.getContext() instanceof Activity) {
                throw new RuntimeException("leaked");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
