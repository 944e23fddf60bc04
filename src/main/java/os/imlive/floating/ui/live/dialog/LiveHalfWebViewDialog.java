/*
 * Shows a web page in a bottom sheet, using a WebView taken from a shared pool and returned to it
 * on dismiss. newInstance stores the URL in the arguments, and onCreate copies it into originUrl
 * and url. onCreateDialog acquires a view keyed by originUrl, configures it, and moves it into the
 * layout's container. It then appends the current user's id, token, app version and an app marker
 * to url and loads it. Links are routed by scheme: popolive links go to PageRouter, other non-http
 * links and downloads go out as ACTION_VIEW intents, and http(s) links load in place. onDismiss
 * detaches the view and hands it back to the pool under the same originUrl.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import common.helper.base.util.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.AppUtil;

public class LiveHalfWebViewDialog extends BaseDialog {

    /**
     * Taken from WebViewPools. When the pool returns null, the dialog is shown without web
     * content.
     */
    public RoundWebView webView;
    /**
     * Starts equal to originUrl and gains query parameters in onCreateDialog. originUrl stays
     * untouched so it can serve as the pool key.
     */
    public String url;
    public String originUrl;
    public FragmentActivity fragmentActivity;

    public LinearLayout ll;

    /**
     * Falls back to the cached user when the manager has none, and stores that user back in the
     * manager so later calls find it directly. Returns null if neither source has a user.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = IntentFactory.loadCachedUser();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * Returns 0 when no user is available, so the URL then carries uid=0.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Returns an empty token when no user is available, which yields token= with nothing after it.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    public static LiveHalfWebViewDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        LiveHalfWebViewDialog fragment = new LiveHalfWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns zoom controls back on, hides the view and destroys it. Any exception thrown on the way
     * is swallowed.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private void initWidget() {
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the page, and zoom is disabled. LOAD_NO_CACHE
        // makes each load bypass the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);// 不显示控件
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The checks run in order, and https links fall to the last branch because they
                // also start with http. For example, a tel: link opens through ACTION_VIEW, while
                // an https link loads in this view.
                if (s.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, s);
                    return true;
                } else if (!s.startsWith("http")) {
                    try {
                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(s));
                        fragmentActivity.startActivity(myIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Loading the URL explicitly and returning true keeps the navigation inside
                    // this view.
                    webView.loadUrl(s);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler refuses the page on any certificate error instead of
                // proceeding.
                sslErrorHandler.cancel();
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentActivity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string for both fields.
            originUrl = bundle.getString("url", "");
            url = originUrl;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);

        ll = contentView.findViewById(R.id.ll);

        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        Window dialogWindow = IntentFactory.createDialogWindow(dialog, contentView, true, true);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setDimAmount(0.0f);

        // Acquired under originUrl, the same key onDismiss uses to recycle the view.
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        if (webView == null) {
            return dialog;
        }

        // Context.getColor(int) exists only from API 23, hence the version check. On older
        // versions the background is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            webView.setBackgroundColor(getContext().getColor(R.color.transparent));
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();

        // A pooled view may still be attached to an earlier parent, and addView throws for a view
        // that already has one, so it is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);

        getMyUid();
        // The separator depends on whether a query already exists. A url ending in ?a=1 gets
        // &uid=..., while one with no ? gets ?uid=..., and the rest of the parameters follow with
        // &.
        if (url.contains("?")) {
            url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(getContext()) + "&app=popo";
        } else {
            url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(getContext()) + "&app=popo";
        }

        webView.loadUrl(url);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Guarded because onCreateDialog can return before a view is acquired. Detaching before
        // recycling lets the next dialog attach the same view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView, originUrl);
        }
    }

    /**
     * 文件下载
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Nothing is downloaded inside the app: the URL goes out as an ACTION_VIEW intent for
         * another app to open, and any failure is ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
