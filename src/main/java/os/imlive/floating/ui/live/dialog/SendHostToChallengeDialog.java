/*
 * Shows a web page in a full-screen dialog and lets the page drive the app. Each constructor
 * inflates one of two layouts, binds webView, configures it, and loads the URL after appending the
 * user's uid, token, app version and, inside LivePlayActivity, the anchor id.
 * shouldOverrideUrlLoading steers links: popolive links close the dialog, clear the cache or go to
 * PageRouter; other non-web schemes open external apps; web links stay in the view. judgeShow sets
 * up the window and shows the dialog, onStart asks the page to refresh each time, and
 * destroyDialog tears the view down.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.helper.util.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.widget.ContributionListView;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.vm.PKViewModel;

import net.HttpParams;

public class SendHostToChallengeDialog extends Dialog {
    public View view;
    public FragmentActivity context;
    @BindView(R.id.send_host_web_view)
    public WebView webView;

    public boolean alphaBg;


    public String url;
    public long mTid;
    public long mPkId;
    public String glamourUnit;
    public ContributionListView mCounterRankFragment;
    public ContributionListView mSelfRankFragment;
    /**
     * Appended to the app's files directory to form the web cache path.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";

    public PKViewModel mPKViewModel;


    public SendHostToChallengeDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_host_web, null);
        this.context = context;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Same as the other constructor, but it inflates dialog_live_half_web and also stores alphaBg.
     */
    public SendHostToChallengeDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Empty string when no user can be found; the URL then carries an empty token.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Falls back to the saved user and puts it back into UserManager so later calls find it
     * directly; returns null when neither source has one.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = IntentFactory.getSavedUser();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    private void initView() {
        initWidget();
        // Stays 0 unless the dialog was opened from a LivePlayActivity whose fragment exists, and
        // 0 leaves tid out of the URL.
        long anchorUid = 0;
        if (context instanceof LivePlayActivity) {
            LivePlayActivity liveActivity = (LivePlayActivity) context;
            if (liveActivity.getFragment() != null) {
                anchorUid = liveActivity.getFragment().getAnchorUid();
            }

        }
        if (anchorUid > 0) {
            // The separator depends on whether a query already exists: "/pk" becomes
            // "/pk?uid=7&token=t&tid=9&version=v", while "/pk?a=1" gets "&uid=7..." appended;
            // values are added as they are.
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + anchorUid + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + anchorUid + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            }
        } else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            }
        }

        // The cast assumes webView sits in a LinearLayout in both layouts; any other parent type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setBackgroundColor(context.getResources().getColor(R.color.black_4D));
        // An alpha of 114 out of 255, about 45 percent, is applied to the background drawable.
        webView.getBackground().setAlpha(114);
        webView.setLayoutParams(layoutParams);
        // Loading starts during construction, before judgeShow shows the dialog.
        webView.loadUrl(url);
    }


    private void initWidget() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setBuiltInZoomControls(false);//设置为false是不启用缩放机制

        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);//设置是否显示缩放机制

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDatabaseEnabled(true);
        String appCachePath = context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);          //开启H5(APPCache)缓存功能
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when they are stale, so a changed page
        // may only appear after a clearcache link.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowContentAccess(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }


            // Every branch returns true, so the view never loads a URL on its own; web links are
            // loaded explicitly below.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                Log.d("PageRouter", "Dialog url=" + url);
                // For popolive links, every occurrence of popolive is swapped for http so
                // HttpParams can parse the link. An unparsable link is swallowed, close dismisses
                // the dialog, clearcache empties the cache and reloads, and any other action
                // passes the original link to PageRouter.
                if (url.startsWith("popolive")) {
                    // 处理app内部跳转
                    String httpUrl = url.replaceAll("popolive", "http");
                    HttpParams apiParams = HttpParams.parse(httpUrl);

                    if (apiParams == null) {
                        return true;
                    }

                    if ("close".equals(apiParams.action)) {
                        dismiss();
                    } else if ("clearcache".equals(apiParams.action)) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                } else if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }


    /**
     * Hides and destroys the web view, ignoring any exception thrown while doing so.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Does nothing if the view or the context is null. Otherwise it makes the window full screen,
     * centered and fully opaque, uses BottomAnim, and removes the decor padding so the view
     * reaches the edges.
     */
    public void judgeShow(String url) {
        if (view != null && context != null) {
            this.url = url;
            Window window = getWindow();
            if (window != null) {
                window.setContentView(view);
                WindowManager.LayoutParams attributes = window.getAttributes();
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                attributes.gravity = Gravity.CENTER;
                attributes.alpha = 1.0f;
                attributes.windowAnimations = R.style.BottomAnim;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(attributes);
                show();
            }
        }
    }

    /**
     * Runs each time the dialog starts and calls the page's refreshData function, so reopening the
     * dialog refreshes the content without a reload.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:refreshData()");
        }
    }

    /**
     * 下载监听
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Hands each download URL to another app as an ACTION_VIEW intent; failures such as a
         * missing handler are silently ignored.
         */
        @Override
        public void onDownloadStart(String url, String s, String s1, String s2, long l) {

            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

}
