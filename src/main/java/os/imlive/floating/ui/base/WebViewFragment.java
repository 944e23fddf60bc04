/*
 * Shows a web page inside a fragment and prepares it for the signed-in user. The constructors
 * store the page address, a transparent-background flag and a resume-refresh flag in fields and
 * also in the arguments bundle, so an instance re-created through the empty constructor reads them
 * back in initVariables. initViews applies the web settings and the navigation client, adds the
 * user's uid and token to the address (plus the anchor uid when the host is a LivePlayActivity
 * that reports one), and then loads the page. Links with a "popolive" prefix are handled in the
 * app, http links load in the same view and other links go to an ACTION_VIEW intent. Downloads
 * open in an outside viewer, and onResume can ask the page to refresh itself.
 */
package os.imlive.floating.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kit.common.app.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.widget.LollipopFixedWebView;

import okhttp3.HttpUrl;

/**
 * 公共H5的fragment
 *
 */
public class WebViewFragment extends BaseFragment {
    /**
     * Added to the app's private files directory to form the web cache path in initWidget.
     */
    public static final String APP_CACHE_DIRNAME = "/webcache";
    @BindView(R.id.web_view)
    public LollipopFixedWebView    webView;
    //请求地址
    public String          url;
    /**
     * Set by the constructors, or from getActivity() after re-creation. It starts intents, gives
     * the cache directory and is the PageRouter host.
     */
    public FragmentActivity        context;
    public boolean         alphaBg;
    /**
     * When this is 1, onResume calls the page's refreshData() script. Any other value skips that
     * call.
     */
    public int             needResumeRefresh = 1;//默认页面恢复需要重新刷新请求

    /**
     * The system restores the fragment through this one; initVariables takes the page back from
     * the arguments the other constructors keep.
     */
    public WebViewFragment() {
    }

    /**
     * This constructor leaves alphaBg false.
     */
    public WebViewFragment(@NonNull FragmentActivity context, String url, int needResumeRefresh) {
        this.context = context;
        this.url = url;
        this.needResumeRefresh = needResumeRefresh;
        keepArguments();
    }

    /**
     * This constructor leaves needResumeRefresh at its default of 1.
     */
    public WebViewFragment(@NonNull FragmentActivity context, String url, boolean alphaBg ) {
        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        keepArguments();
    }

    /**
     * Copies all three fields into the arguments, because only the arguments come back when the
     * system re-creates the fragment.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("alphaBg", alphaBg);
        args.putInt("needResumeRefresh", needResumeRefresh);
        setArguments(args);
    }
    @Override
    public int getLayoutID() {
        return R.layout.fragment_webview;
    }
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns an empty string when there is no user, so the query then carries "token=" with no
     * value.
     */
    private String getMyToken() {
        String token = "";
        User user = getUser();
        if (null != user) token = user.getToken();
        return token;
    }

    /**
     * Returns 0 when there is no user.
     */
    private long getMyUid() {
        long uid = 0;
        User user = getUser();
        if (null != user) uid = user.getUid();
        return uid;
    }

    //获取用户信息
    private User getUser() {
        // Falls back to the saved user when the manager holds none, and stores it in the manager
        // so later calls find it there.
        User user = UserManager.getInstance().getUser();
        if (null == user) {
            user = IntentFactory.loadSavedUser();
            if (null != user) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Runs only when context is null, that is, after the empty constructor. A fragment built
        // through the other constructors keeps the fields it was given.
        if (context == null && getArguments() != null) {
            context = getActivity();
            url = getArguments().getString("url");
            alphaBg = getArguments().getBoolean("alphaBg");
            needResumeRefresh = getArguments().getInt("needResumeRefresh");
        }
    }

    @Override
    public void initViews(View rootView) {
        initView();
    }

    @Override
    public void loadData() {

    }

    private void initView() {
        // Settings and the client must be in place before loadUrl below, or the first load would
        // run without them.
        initWidget();

        long tid = 0;
        if (context instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) context;
            if (null != activity.getFragment()) {
                //获取主播信息
                tid = activity.getFragment().getAnchorUid();
            }
        }

        if (tid>0){
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid="+tid;
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid="+tid;
            }
        }else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken();
            }
        }
        if (alphaBg){
            // Colour 0 is fully transparent. The background drawable's alpha is also set to 0 so
            // nothing shows behind the page.
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.loadUrl(url);
    }

    private void initWidget() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);          // 关闭内置缩放装置
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setDisplayZoomControls(false);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // The cache sits in a "/webcache" folder under the app's files directory.
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        // 设置缓存模式为优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowContentAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the request after the base handling, so a page with a certificate error
                // is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("popolive")) {
                    HttpUrl mUrlParams = HttpUrl.parse(url.replaceAll("popolive", "http"));
                    if (mUrlParams == null) return true;

                    // For the "close" host the link is consumed and nothing else happens.
                    if (!"close".equals(mUrlParams.host())) {

                        // 清除缓存, 并重新加载
                        if ("clearcache".equals(mUrlParams.host())) {
                            if (null != webView) {
                                webView.clearCache(true);
                                webView.reload();
                            }
                        } else {
                            // PageRouter gets the original "popolive" address, not the http
                            // rewrite.
                            PageRouter.jump(context, url);
                        }
                    }
                    return true;
                } else if (url.startsWith("http")) {
                    // Covers both http and https, loading them in this same view.
                    view.loadUrl(url);
                } else {
                    // Any other scheme goes to the system. A failure, such as no handler, is only
                    // logged.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every branch returns true, so the view never navigates on its own. http pages
                // load only through the loadUrl call above.
                return true;

            }

        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());

    }

    /**
     * Hides the view and then destroys it. Any exception is ignored.
     */
    public void destroyDialog() {
        try {
            if (null != webView) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Does nothing until the view is bound.
     */
    public void loadUrl(String url) {
        if (null != webView) {
            webView.loadUrl(url);
        }
    }

    /**
     * 恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // The call works only if the loaded page defines a refreshData() function.
        if (null != webView&& needResumeRefresh==1) {
            webView.loadUrl("javascript:refreshData()");
        }
    }
}
