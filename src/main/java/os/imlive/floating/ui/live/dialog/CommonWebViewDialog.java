/*
 * Shows a web page in a closable bottom-anchored dialog, using a WebView borrowed from
 * WebViewPools under the unmodified url and handed back to the pool on dismiss. The constructor
 * binds the ll container, acquires the pooled view, moves it into ll, configures settings and the
 * link-handling client, then appends user, anchor, version and app parameters to url and loads it,
 * while originUrl keeps the pool key unchanged. judgeShow then sets the window content and shows
 * the dialog. If the pool yields no view, initView stops early, and the later steps that touch
 * webView check it for null.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

import kit.data.app.cache.IntentFactory;

import net.HttpParams;

import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.widget.ContributionListView;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.PKViewModel;

//公共弹窗配置
public class CommonWebViewDialog extends Dialog {

    /**
     * Container the pooled web view is added to; bound in the constructor before initView runs.
     */
    @BindView(R.id.ll)
    public LinearLayout ll;

    /**
     * Not part of the layout; set from the pool in initView and may stay null.
     */
    public WebView webView;
    public String url;
    /**
     * The url exactly as passed in, before parameters are appended; used as the pool key both when
     * acquiring and when recycling.
     */
    public String originUrl;
    public View view;
    public FragmentActivity context;
    public boolean alphaBg;

    /**
     * Binding precedes initView, which adds the web view to ll. The inflated view is the bind
     * source since the window receives its content only in judgeShow.
     */
    public CommonWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);

        this.context = context;
        this.url = url;
        this.originUrl = url;

        ButterKnife.bind(this, view);
        initView();

    }

    public CommonWebViewDialog(@NonNull FragmentActivity context, String url, boolean alphaBg) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_half_web, null);

        this.context = context;
        this.alphaBg = alphaBg;
        this.url = url;
        this.originUrl = url;

        ButterKnife.bind(this, view);
        initView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the page to run refreshData each time the dialog starts.
        if (null != webView) {
            webView.loadUrl("javascript:refreshData()");
        }
    }

    private void initView() {
        // Pooled views are keyed by originUrl; a null result leaves the dialog with no page at
        // all.
        webView = WebViewPools.getInstance().acquireWebViewInternal1(context, originUrl);
        if (webView == null) {
            return;
        }
        // Context.getColor(int) exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {
            // 设置webView背景透明
            webView.setBackgroundColor(getContext().getColor(R.color.transparent));
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 禁用过度滚动
    	webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 滚动条在不滚动时淡出
        webView.setScrollbarFadingEnabled(true);
        // 触发滚动条的方向--不需要滚动条
        webView.setVerticalScrollBarEnabled(false);

        // A pooled view may still sit in a previous parent, and addView throws
        // IllegalStateException for a child that already has one, so it is detached first.
        ViewGroup rootView = (ViewGroup) webView.getParent();
        if (rootView != null) {
            rootView.removeView(webView);
        }
        // addView gives the child LinearLayout params, either default ones or converted from its
        // existing params, which is what makes the cast below hold.
        ll.addView(webView);

        initWidget();
        long tid = 0;  // 获取主播Id
        if (context instanceof LivePlayActivity && ((LivePlayActivity) context).getFragment() != null) {
            LivePlayActivity activity = (LivePlayActivity) this.context;
            tid = activity.getFragment().getAnchorUid();
        }

        //tid>0在播放界面显示
        if (tid > 0) {
            // Query parameters are appended with ? or & depending on whether url already has a
            // query. For example, with uid 42 and anchor 7, page becomes
            // page?uid=42&token=…&tid=7&version=…&app=popo. The tid pair appears only when the
            // host LivePlayActivity reports an anchor uid above zero.
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + tid + "&version=" + AppUtil.getVersionName(context) + "&app=popo";
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + tid + "&version=" + AppUtil.getVersionName(context) + "&app=popo";
            }
        } else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(context) + "&app=popo";

            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(context) + "&app=popo";
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The params object is changed in place. Height is screen width / 0.65, so 720 px gives
        // 1107 after truncation; width -1 is MATCH_PARENT.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = -1;
        // Logs originUrl, the pool key, not the parameterised url that is actually loaded.
        Log.e("WebView", "webview url = " + originUrl);
        webView.loadUrl(url);
    }

    private void initWidget() {
        // Returns at once when the pool gave no view. The settings match the non-closable
        // dialog's, plus file access, multiple windows and network images.
        if (webView == null) {
            return;
        }
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        //保存缓存
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        webSetting.setAppCacheEnabled(true);
        // Cached resources are used even when stale and the network only on a miss, which is why
        // the page can ask for clearcache.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        //支持多窗口
        webSetting.setSupportMultipleWindows(true);
        //是否使用阻止网络图像  false 网络图片可以显示
        webSetting.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            public boolean isFirst = true;

            // 从assets中读取文件作为响应
            @Nullable
            private WebResourceResponse getWebResourceResponse(String assetPath, String mimeType) {
                InputStream stream;
                try {
                    stream = context.getAssets().open(assetPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    stream = null;
                }
                return new WebResourceResponse(mimeType, "utf-8", stream);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // This and the following error and page-event callbacks only log, leaving loading
                // behaviour to the superclass.
                super.onReceivedError(webView, i, s, s1);
                Log.e("webview", String.format("webview err info s = %s, s1 = %s",s,s1));
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                if(webResourceResponse != null)
                    Log.e("webview", "webview err info onReceivedHttpError = " + webResourceResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if(webResourceError != null)
                    Log.e("webview", "webview err info onReceivedError= " + webResourceError.getDescription());
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e("webview", "webview onPageFinished = " + url);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                Log.e("webview", "webview onLoadResource = " + url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.e("webview", "webview onPageStarted = " + url);
            }

            @Override
            public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // After the superclass handler runs, loading is cancelled on any certificate
                // error.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Both shouldInterceptRequest overloads return the superclass result, so no
                // request is replaced with a custom response.
                return super.shouldInterceptRequest(webView, webResourceRequest);

            }

            /**
             * popolive协议由应用处理，其他非http链接交给系统打开，
             * http链接在当前WebView中加载
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every branch means the WebView never navigates on its own. For
                // popolive links, popolive is replaced by http only so that HttpParams can parse
                // them; a null parse is swallowed, close dismisses and so also recycles the view,
                // clearcache clears and reloads, and anything else goes to PageRouter with the
                // untouched url.
                Log.e("WebView", "webview shouldOverrideUrlLoading newUrl = " + url);
                if (url.startsWith("popolive")) {
                    HttpParams httpParams = HttpParams.parse(url.replaceAll("popolive", "http"));
                    if (httpParams == null) {
                        return true;
                    }
                    if ("close".equals(httpParams.action)) {
                        dismiss();
                    } else if ("clearcache".equals(httpParams.action)) {
                        if (webView != null) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    } else {
                        PageRouter.jump(context, url);
                    }
                    return true;
                }

                // Non-http schemes go to the system as ACTION_VIEW; failures such as no handling
                // app are only logged.
                if (!url.startsWith("http")) {
                    try {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });

        // Downloads are not handled in the page; the listener passes them on to an external
        // viewer.
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Opens each download url in an external activity via ACTION_VIEW; any exception is silently
     * dropped.
     */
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

    public static final String APP_CACHE_DIRNAME = "/webcache";

    /**
     * Hides and destroys the web view, swallowing any exception; dismiss calls it before
     * recycling.
     */
    public void destroyDialog() {
        try {
            if (null != webView) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (webView != null) {
            destroyDialog();
            WebViewPools.getInstance().recycleInternal1(webView, originUrl);
        }
    }

    public PKViewModel mPKViewModel;
    public long mPkId;
    public long mTid;
    public String glamourUnit;

    public ContributionListView mCounterRankFragment;
    public ContributionListView mSelfRankFragment;

    /**
     * Returns without showing when view, context or window is missing. url is only recorded,
     * because the page shown is the one loaded in initView. Width fills the screen and height
     * wraps content (-1 and -2), at the bottom with BottomAnim, and the dim amount is left as the
     * style sets it. show is skipped while the activity is finishing, so no window is added to an
     * activity that is going away.
     */
    public void judgeShow(String url) {
        if (view == null || context == null) {
            return;
        }
        this.url = url;
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        getWindow().setLayout(-1, -2);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);

        if (!context.isFinishing()) {
            show();
        }
    }

    /**
     * Falls back to 0 when no user is known; getMyToken likewise falls back to an empty string.
     */
    private long getMyUid() {
        User user = getUser();
        return user != null ? user.getUid() : 0;
    }

    private String getMyToken() {
        User user = getUser();
        return user != null ? user.getToken() : "";
    }

    /**
     * Checks UserManager first, then IntentFactory's cached user, and stores a cached user back
     * into UserManager so later calls take the first branch. Returns null when neither source has
     * a user.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = IntentFactory.getCachedUser();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }
}
