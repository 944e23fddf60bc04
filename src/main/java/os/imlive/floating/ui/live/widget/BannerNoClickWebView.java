/*
 * Puts one web view in a frame, loads a banner page in it and decides how each link the page opens
 * is handled. Each constructor inflates a layout and binds webView, then calls initView. initView
 * sets up the settings and the link client before the first load, so the binding has to happen
 * first. The current user's uid and token are added to the query only when the URL's host matches
 * UrlConfig.BASE_URL. The user comes from UserManager, or from the cached user, which is then
 * stored back. popolive links become in-app actions, other non-http links go to the system, and
 * http links load in the same view.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import common.util.app.intent.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.LollipopFixedNoClickWebView;

import net.HttpParams;

import okhttp3.HttpUrl;

public class BannerNoClickWebView extends FrameLayout {
    // WebView 应用缓存目录
    public static final String APP_CACHE_DIRNAME = "/webcache";

    /**
     * Set by ButterKnife.bind in both constructors; initView reads it right after, so it is
     * non-null once construction ends.
     */
    @BindView(R.id.wv)
    public LollipopFixedNoClickWebView webView;

    /**
     * Set before initView runs; it supplies the files directory for the cache path and the context
     * for page jumps and system intents.
     */
    public FragmentActivity mHost = null;
    /**
     * initView rewrites it in place when it adds the session, so after construction it holds the
     * URL that was actually loaded.
     */
    public String url;
    /**
     * 1 selects the type1 layout and a transparent web view background; any other value keeps the
     * default layout and background.
     */
    public int type = 0;

    public BannerNoClickWebView(FragmentActivity host, String url) {
        super(host);
        mHost = host;
        this.url = url;
        // inflate with this as root returns this, so the binding finds R.id.wv among the frame's
        // own children.
        ButterKnife.bind(this, LayoutInflater.from(host).inflate(R.layout.view_banner_web, this));
        initView();
    }

    public BannerNoClickWebView(FragmentActivity host, String url, int type) {
        super(host);
        mHost = host;
        this.url = url;
        // Stored before inflating and before initView, because both the layout choice and the
        // transparency step read it.
        this.type = type;
        if (type == 1) {
            ButterKnife.bind(this, LayoutInflater.from(host).inflate(R.layout.view_banner_web_type1, this));
        } else {
            ButterKnife.bind(this, LayoutInflater.from(host).inflate(R.layout.view_banner_web, this));
        }
        initView();
    }

    /**
     * Gives an empty string without a user, so the query then ends in token= with no value.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        } else {
            return "";
        }
    }

    /**
     * Gives 0 without a user; together with getMyToken a signed-out load carries uid=0&token=.
     */
    private long getMyUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        } else {
            return 0;
        }
    }

    /**
     * Prefers the in-memory user. If UserManager has none, the cached user from IntentFactory is
     * written back to it so later lookups find it there. Returns null only when both are empty;
     * getMyUid and getMyToken each call this separately.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            User user1 = IntentFactory.getCachedUser();
            if (user1 != null) {
                UserManager.getInstance().setUser(user1);
                user = user1;
            }
        }
        return user;
    }

    private void initView() {

        // Runs first so the client and settings are in place before loadUrl below.
        initWidget();
        // The session goes only to the app's own pages, never to another host's.
        if (!TextUtils.isEmpty(url) && isOwnPage(url)) {
            // Joins with & when a query exists, else starts one: page?a=1 becomes
            // page?a=1&uid=42&token=abc and page becomes page?uid=42&token=abc.
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken();
            }
        }

        if (type == 1) {
            // Color 0 is fully transparent, and the background drawable's alpha is zeroed too so
            // whatever lies behind the frame shows through.
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }

        webView.loadUrl(url);
    }

    /**
     * Compares hosts only; scheme, port and path are ignored. HttpUrl.parse returns null for
     * anything that is not a valid http or https URL, so such a page, or an unparseable BASE_URL,
     * gives false.
     */
    private static boolean isOwnPage(String url) {
        HttpUrl page = HttpUrl.parse(url);
        HttpUrl own = HttpUrl.parse(UrlConfig.BASE_URL);
        return page != null && own != null && page.host().equals(own.host());
    }

    /**
     * Fits the page to the view width with zoom off, and enables JavaScript, DOM storage, the
     * database and the app cache.
     */
    private void initWidget() {
        WebSettings webSettings = webView.getSettings();

        // 使能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 禁用内置缩放
        webSettings.setBuiltInZoomControls(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 是否使用 WebView 推荐使用的 窗口。
        webSettings.setUseWideViewPort(true);
        // 是否使用 WebView 加载页面自适应屏幕大小的。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        // 开启应用数据库
        webSettings.setDatabaseEnabled(true);

        // The leading slash of APP_CACHE_DIRNAME supplies the separator, giving
        // <filesDir>/webcache.
        String appCachePath = mHost.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        // 设置 Application 缓存 API 的缓存路径。
        webSettings.setAppCachePath(appCachePath);
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(1);
        // 启用或禁止浏览器的内容URL访问
        webSettings.setAllowContentAccess(true);

        // Every override below returns true, so the web view never follows a link on its own.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // A certificate error cancels the request, so the page is not shown after a failed
                // handshake.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                if (url.startsWith("popolive")) {
                    //popolive://{action}?pram=param
                    String link = url.replaceAll("popolive", "http");
                    HttpParams params = HttpParams.parse(link);
                    if (params == null) {
                        return true;
                    }
                    if ("close".equals(params.action)) {

                    } else if ("clearcache".equals(params.action)) {
                        if (BannerNoClickWebView.this.webView != null) {
                            // Uses the bound field, not the callback parameter; true also drops
                            // cached files on disk, and reload then fetches the current page
                            // again.
                            BannerNoClickWebView.this.webView.clearCache(true);
                            BannerNoClickWebView.this.webView.reload();
                        }
                    } else {
                        // Other actions pass the original popolive URL, not the rewritten one, to
                        // PageRouter.
                        PageRouter.jump(mHost, url);
                    }

                    return true;
                }

                // 非 http 链接交给系统处理
                if (!url.startsWith("http")){
                    // startsWith("http") also matches https. Anything else, such as tel: or
                    // mailto:, goes out as ACTION_VIEW; if no activity can take it, the exception
                    // is printed and the link is dropped.
                    try{
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        mHost.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                // Loads http links in the view that raised the callback, without the uid and token
                // that initView adds.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Loads the URL exactly as given, with no session query; does nothing if webView is not bound.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
