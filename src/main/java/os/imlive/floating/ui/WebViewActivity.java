/*
 * Shows a web page in an in-app WebView; its address comes from the "url" intent extra, and the
 * user's uid, token and app version are appended as query parameters before loading. initVariables
 * reads the extra, initViews binds the views and configures the WebView, and loadData relies on
 * both to load the page while a loading dialog stays up until progress reaches 95. Navigation is
 * split by scheme: popolive links go to PageRouter, http(s) stays in the WebView, and anything
 * else goes out through an ACTION_VIEW intent. Downloads also go out through ACTION_VIEW. The back
 * key walks the WebView history before leaving the screen, and onDestroy tears the WebView down.
 */
package os.imlive.floating.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.js.JsAndroid;
import os.imlive.floating.ui.widget.LollipopFixedWebView;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.LogUtil;

/**
 * description：webview页面
 */
public class WebViewActivity extends BaseActivity {

    public static final String TAG = "WebViewActivity";

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    /**用户获取url*/
    public String url;

    /**
     * The extra key shared by newIntent and initVariables.
     */
    public static final String URL ="url";

    /**
     * 上个页面传入的参数，必须存在
     * @param context 上下文
     * @param url 必须存在，空页面会导致白屏
     * @return Intent
     */
    public static final Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of a back press is taken over, and only while the WebView has
        // history. Returning false keeps it from reaching super, so the activity does not leave on
        // that press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // url is null when the extra is absent, and loadData then loads nothing.
        url = getIntent().getStringExtra(URL);
    }

    @Override
    public void initViews() {
        // webView and titleTv stay null until this bind, so every WebView setup below must come
        // after it.
        ButterKnife.bind(this);
        WebSettings webSettings = webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 禁用内置缩放
        webSettings.setBuiltInZoomControls(false);
        // 不支持二指缩放
        webSettings.setSupportZoom(false);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);

        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);

        //是否使用WebView宽的viewport(虚拟)
        webSettings.setUseWideViewPort(true);

        // A single-column layout combined with overview mode and the wide viewport fits the page
        // to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // With JavaScript enabled, page script can call the JsAndroid object's exposed methods
        // under the global name "JsAndroid".
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(url)) {
            showDialogWith(R.string.loading);
            // An address that already has a query such as ?a=1 gets &uid=…&token=…&version=…
            // added, while one with no query gets ?uid=… instead. The values are joined without
            // encoding, and because url is overwritten, a second call would append the parameters
            // again.
            if (url.contains("?")) {
                url = url + "&uid=" + UserManager.getInstance().getMyUid()
                        + "&token=" + UserManager.getInstance().getMyToken()
                        + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            } else {
                url = url + "?uid=" + UserManager.getInstance().getMyUid()
                        + "&token=" + UserManager.getInstance().getMyToken()
                        + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // WebView teardown runs after super, and any exception it throws is only logged, so
        // destroy always completes.
        super.onDestroy();
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            // Child views are detached before destroy releases the WebView.
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // Finishes at once from the back image, without walking WebView history as the back key
        // does.
        finish();
    }

    /**
     * WebChromeClient
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // onProgressChanged fires for every page, so cancelDialog can run several times in
                // one load. The dialog closes at 95 rather than waiting for 100.
                if (newProgress >= 95) {
                    cancelDialog();
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    /**
     * WebViewClient
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //popolive协议交给PageRouter跳转
                if (url.startsWith("popolive")) {
                    PageRouter.jump(WebViewActivity.this, url);
                } else if (url.startsWith("http")) {
                    // Loading in the same view keeps the navigation in the app and adds it to the
                    // history the back key uses.
                    view.loadUrl(url);//拦截http,采用WebView加载
                } else {
                    // Other schemes go to whatever app handles ACTION_VIEW. If no app does, or the
                    // address cannot be parsed, the exception is caught and printed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;//true表示已自行处理
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // A null page title is shown as empty text.
                    titleTv.setText((view.getTitle() == null) ? "" : view.getTitle());
                } catch (Exception e) {
                    e.printStackTrace(); // 捕捉异常，防止应用挂掉
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError e) {
                super.onReceivedSslError(webView, sslErrorHandler, e);
                // Cancelling on any certificate error stops pages with invalid certificates from
                // loading.
                sslErrorHandler.cancel(); //证书无效时中止访问
            }
        };
    }

    /**
     * Instead of downloading in the app, this hands the file address to an external app through
     * ACTION_VIEW. The constructor is private, but the enclosing activity can still create it.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {}

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }
}
