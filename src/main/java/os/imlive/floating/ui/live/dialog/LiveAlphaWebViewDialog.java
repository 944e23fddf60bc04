/*
 * A full-screen, transparent dialog that loads a web page over the current screen. The caller
 * passes a URL; onCreateDialog configures the WebView, appends the user's uid and token, the app
 * version and a fixed app tag as query parameters, then loads it. Links with the popolive prefix
 * go to the in-app router, other non-http schemes are sent to the system as view intents, and
 * http(s) links load in place. Downloads are handed to the system, and the WebView is destroyed
 * when the dialog's view goes away.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import shared.app.helper.util.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.LollipopFixedWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.AppUtil;

public class LiveAlphaWebViewDialog extends BaseDialog {

    /**
     * Captured in onCreate and used for the dialog, routing and starting external activities.
     */
    public FragmentActivity fragmentActivity;
    /**
     * Mutated in onCreateDialog when the query parameters are appended; an argument bundle with no
     * url key gives an empty string.
     */
    public String url;
    public LollipopFixedWebView webView;


    /**
     * The URL travels in the fragment arguments, so it is restored if the fragment is recreated.
     */
    public static LiveAlphaWebViewDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        LiveAlphaWebViewDialog fragment = new LiveAlphaWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_live_alpha_web, null);
        webView = view.findViewById(R.id.web_view);
        view.findViewById(R.id.close_img).setOnClickListener(view12 -> dismissAllowingStateLoss());
        // The full-screen style and the MATCH_PARENT layout below make the page cover the whole
        // window, and zero dim keeps the screen behind undarkened.
        final Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_full);
        Window window = IntentFactory.createDialogWindow(dialog, view, true, true);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.f);
        // Settings and the client must be in place before loadUrl so the first page already uses
        // them.
        initWidget();
        // 拼接公共参数
        if (url.contains("?")) {
            url += "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(getContext()) + "&app=popo";
        } else {
            url += "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(getContext()) + "&app=popo";
        }
        webView.loadUrl(url);
        return dialog;
    }

    /**
     * Falls back to 0 when no user can be found.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Falls back to an empty token when no user can be found.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyDialog();
    }

    /**
     * Hides and destroys the WebView; any exception during teardown is swallowed so dismissal
     * still completes.
     */
    private void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ignored) {

        }
    }


    private void initWidget() {

        try {
            // Software rendering with a transparent background lets clear areas of the page show
            // whatever lies behind the dialog.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception ignored) {
        }

        WebSettings settings = webView.getSettings();
        // 支持使用 js
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // 隐藏缩放控件
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setUseWideViewPort(true); // 将图片调整到适合 web ve 的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every load fetches from the network, ignoring cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops the load when the certificate check fails.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never handles navigation on its own;
                // even http(s) links are reloaded explicitly in this view.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                } else {
                    // "http" as a prefix also matches https; anything else is opened through an
                    // ACTION_VIEW intent, and a failure to start it is only printed.
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            fragmentActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }

        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Prefers the cached UserManager user; otherwise takes IntentFactory's current user and caches
     * it so later lookups hit the manager.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = IntentFactory.currentUser();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * Only the download URL is used: it is opened with an ACTION_VIEW intent, and the MIME type
     * and the other arguments are ignored.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            try {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A missing handler for the URL raises an exception here, which is silently
                // ignored.
                fragmentActivity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

}
