/*
 * Shows a web page in a bottom-anchored dialog that the user cannot close by tapping or pressing
 * back; both only show the stored toast text, and the dialog closes only when the page navigates
 * to a popolive link whose action is close. The constructor inflates the layout, binds the web
 * view from it, configures settings and the link-handling client, appends the user's uid, token,
 * optional anchor id, version and app tag to the url, and starts loading. judgeShow must come
 * afterwards, since it alone attaches the inflated view to the window before showing it. Each
 * onStart asks the page to run its refreshData script.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kit.data.app.cache.IntentFactory;

import net.HttpParams;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.widget.ContributionListView;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.PKViewModel;

//公共弹窗配置
public class CommonNoCloseWebViewDialog extends Dialog {

    /**
     * Filled from the inflated layout by ButterKnife.bind in the constructor; initView and
     * initWidget dereference it, so binding has to happen first.
     */
    @BindView(R.id.web_view)
    public RoundWebView webView;

    public String url;
    public View view;
    public FragmentActivity context;
    /**
     * Text shown on a tap on parent_ll or on back; the two-argument constructor leaves it null.
     */
    public String toast;

    /**
     * Binding must precede initView, which reads webView. The inflated view is passed as the bind
     * source because the window has no content until judgeShow calls setContentView.
     */
    public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_no_close_half_web, null);

        this.context = context;
        this.url = url;

        ButterKnife.bind(this, view);

        initView();
    }

    public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url, String toast) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_live_no_close_half_web, null);

        this.context = context;
        this.url = url;
        this.toast = toast;

        ButterKnife.bind(this, view);

        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != webView) {
           // Runs on every start, including after each show, so the page can refresh its own data;
           // the dialog does not reload the url here.
           webView.loadUrl("javascript:refreshData()");
        }
    }

    /**
     * A tap on parent_ll only shows the toast text and never dismisses the dialog.
     */
    @OnClick({R.id.parent_ll })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parent_ll:
                FloatingApplication.getInstance().showToast(toast);
                break;
            default:
        }
    }

    /**
     * Overridden without calling super, so back never cancels the dialog; it only shows the toast
     * text.
     */
    @Override
    public void onBackPressed() {
        FloatingApplication.getInstance().showToast(toast);

    }

    /**
     * Builds the final url by appending query parameters, starting with ? when the url has none
     * and & otherwise. With uid 42, token T, anchor 7 and version V, page becomes
     * page?uid=42&token=T&tid=7&version=V&app=popo, while page?x=1 becomes
     * page?x=1&uid=42&token=T&tid=7&version=V&app=popo. The tid pair is added only when the host
     * is a LivePlayActivity whose fragment exists and reports an anchor uid above zero.
     */
    private void initView() {
        initWidget();
        long tid = 0;  // 获取主播Id
        if (context instanceof LivePlayActivity && ((LivePlayActivity) context).getFragment() != null) {
            LivePlayActivity activity = (LivePlayActivity) this.context;
            tid = activity.getFragment().getAnchorUid();
        }

        //tid>0在播放界面显示
        if (tid > 0) {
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
        // Height is the screen width divided by 0.65, about 1.54 times the width: 1080 px gives
        // 1661 after truncation. Width -1 is MATCH_PARENT.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = -1;
        webView.setLayoutParams(layoutParams);

        webView.loadUrl(url);
    }

    private void initWidget() {
        // JavaScript and DOM storage are enabled for the page's scripts, and every zoom control is
        // turned off.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        //保存缓存
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCachePath(context.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        webSetting.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when stale and uses the network
        // only on a miss, so the page's clearcache action is how fresh content gets fetched.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowContentAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
            }

            @Override
            public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // After the superclass handler runs, the load is cancelled on any certificate
                // error instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so this client decides each navigation itself.
                // popolive links have popolive replaced by http so HttpParams can parse them; an
                // unparsable one is swallowed, close dismisses, clearcache empties the cache and
                // reloads, and any other action goes to PageRouter with the untouched url.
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

                // Other non-http schemes are handed to the system as ACTION_VIEW; a failure such
                // as no app to handle them is only logged.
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

                // Both http and https links match the prefix check and load in this same view.
                view.loadUrl(url);
                return true;
            }


        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Sends each download url to an external activity via ACTION_VIEW; any exception is dropped
     * without logging.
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
     * Hides and destroys the web view, ignoring any exception, after which the view cannot be
     * used. Nothing in this class calls it, dismiss included.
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

    public PKViewModel mPKViewModel;
    public long mPkId;
    public long mTid;
    public String glamourUnit;

    public ContributionListView mCounterRankFragment;
    public ContributionListView mSelfRankFragment;


    /**
     * Only records url; the page on screen is still the one built and loaded in initView. Lays the
     * window out full size at the bottom with no dimming and the BottomAnim animation, then shows
     * it; without a window it returns before showing.
     */
    public void judgeShow(String url) {
        this.url = url;
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        getWindow().setLayout(-1, -1);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;   //不要背景阴影
        params.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        show();
    }

    /**
     * Falls back to 0 when no user is known; getMyToken likewise falls back to an empty string.
     * Each calls getUser separately.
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
     * Checks UserManager first, then the user cached by IntentFactory, and stores a cached user
     * back into UserManager so later lookups take the first branch. Returns null when neither
     * source has a user.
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
