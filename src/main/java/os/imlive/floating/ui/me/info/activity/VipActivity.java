/*
 * Shows the VIP purchase page in a web view and turns links clicked in that page into app actions.
 * The page URL carries the current user's uid and token, plus sceneCode when the launching intent
 * has one. Links starting with "popolive" go to PageRouter, except type "chargevip", which opens
 * BuyVipDialog. The dialog's two buttons request a charge order through WalletViewModel and pass
 * the returned URL to PayWebUtils. Every onResume after the first refetches the user info, and
 * reloads the page once if PayWebUtils recorded a payment request.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.ChargeOrderInfo;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.js.JsAndroid;
import os.imlive.floating.ui.me.info.dialog.BuyVipDialog;
import os.imlive.floating.ui.widget.LollipopFixedWebView;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.util.PayWebUtils;
import os.imlive.floating.util.XStatusBarHelper;
import os.imlive.floating.vm.UserViewModel;
import os.imlive.floating.vm.WalletViewModel;

import http.HttpParams;

/**
 * 开通vip
 */

public class VipActivity extends BaseActivity {

    public static final String TAG = "VipActivity";
    @BindView(R.id.web_view)
    public LollipopFixedWebView webView;
    public UserViewModel userViewModel;
    public WalletViewModel walletViewModel;
    /**
     * Starts true and is cleared by the first onResume, so only later resumes refresh the user
     * info and the page.
     */
    public boolean first = true;
    public PayWebUtils payWebUtils;
    public BuyVipDialog buyVipDialog;
    /**
     * True from the moment an order is requested until handleCharge runs; taps on either pay
     * button in between are ignored.
     */
    public boolean loading;
    /**
     * Read once from the "sceneCode" intent extra; a null or empty value keeps it out of the page
     * URL.
     */
    public String mSceneCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_vip;
    }

    @Override
    public void setStatusBar(int type, boolean isDarkTextColor) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mSceneCode = getIntent().getStringExtra("sceneCode");
    }

    @Override
    public void initViews() {
        // Binding has to come first, because webView is only filled in by the generated binding
        // and is used right below.
        ButterKnife.bind(this);
        // 设置可以使用js等
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 设置WebView双向的支持
        webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        // 监听
        webView.setWebViewClient(getWebViewClient());
        webView.setDownloadListener(new MyWebViewDownLoadListener());

        String url;
        // With uid 42 and token t, the URL is the VIP base followed by "?uid=42&token=t";
        // "&sceneCode=" and the code are appended only when a scene code was passed.
        if (TextUtils.isEmpty(mSceneCode)) {
            url = UrlConfig.getVIP()
                    + "?uid=" + UserManager.getInstance().getMyUid()
                    + "&token=" + UserManager.getInstance().getMyToken();
        } else {
            url = UrlConfig.getVIP()
                    + "?uid=" + UserManager.getInstance().getMyUid()
                    + "&token=" + UserManager.getInstance().getMyToken()
                    + "&sceneCode=" + mSceneCode;
        }


        // The dialog stays up until onPageFinished calls cancelDialog.
        showDialogWith(R.string.loading);
        webView.loadUrl(url);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view teardown is wrapped so that a failure there is only logged and payWebUtils
        // still gets destroyed below.
        try {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

        if (payWebUtils != null) {
            payWebUtils.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //首次onResume时跳过刷新
        if (first) {
            first = false;
        } else {
            // On a later resume, such as a return from a payment page, the user info is fetched
            // again. The hasAskPay flag is cleared before the reload, so one pay request leads to
            // exactly one reload.
            getUserInfo();
            if (payWebUtils != null && payWebUtils.hasAskPay) {
                payWebUtils.hasAskPay = false;
                webView.reload();
            }
        }
    }

    /**
     * The client sorts each URL into one of three paths. App-scheme links go to PageRouter,
     * http(s) links load in this web view, and anything else goes to an external ACTION_VIEW
     * intent. Every path returns true, so the web view never follows a link on its own.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("popolive")) {
                    String type = PageRouter.parseType(url);
                    // Only type "chargevip" opens the purchase dialog with the link's query
                    // params; any other type, including a null one, goes to PageRouter.jump.
                    if (type != null && type.equals("chargevip")) {
                        HttpParams params = PageRouter.parseHttp(url);
                        showBuyVipDialog(params);
                    } else {
                        PageRouter.jump(VipActivity.this, url);
                    }
                    return true;
                }

                //webView控件加载http或者https的资源
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                } else {
                    // If no app can handle the scheme, startActivity throws; the exception is
                    // caught and the link is dropped.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成
                cancelDialog();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }
        };
    }

    /**
     * On success with non-null data, the user base is saved to UserInfoSharedPreferences and the
     * whole UserInfo to the application. A failed response changes nothing.
     */
    private void getUserInfo() {
        userViewModel.fetchUserInfo(UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.succeed()) {
                UserInfo data = response.getData();
                if (data == null) {
                    return;
                }
                UserInfoSharedPreferences.setUserInfoMe(data.getUserBase());
                FloatingApplication.getInstance().setUserInfo(data);
            }
        });
    }

    /**
     * The dialog is created once and reused. Each call binds fresh listeners to the codes and
     * price from the current link.
     */
    private void showBuyVipDialog(HttpParams params) {
        String catalogCodeWx = params.get("catalogCodeWx");
        String catalogCodeAli = params.get("catalogCodeAli");
        String price = params.get("price");
        if (buyVipDialog == null) {
            buyVipDialog = new BuyVipDialog(VipActivity.this);
        }
        buyVipDialog.judgeShow(getAliClickListener(catalogCodeAli), getWxClickListener(catalogCodeWx), price);
    }

    private View.OnClickListener getAliClickListener(String catalogCodeAli) {
        return v -> {
            buyVipDialog.dismiss();
            // The Ali button uses payType 2 and the Wx button uses 1; handleCharge treats only 1
            // differently.
            getOrderInfo(2, catalogCodeAli);
        };
    }

    private View.OnClickListener getWxClickListener(String catalogCodeWx) {
        return v -> {
            buyVipDialog.dismiss();
            getOrderInfo(1, catalogCodeWx);
        };
    }

    /**
     * A non-zero liveId in the application makes the order carry that live id; otherwise the
     * overload without it is used. Both paths end in handleCharge, which clears loading.
     */
    private void getOrderInfo(int payType, String catalogCode) {
        if (loading) {
            return;
        }
        loading = true;
        showDialogWith(R.string.loading_pay_info);

        if (FloatingApplication.getInstance().liveId != 0) {
            walletViewModel.createCharge(catalogCode, FloatingApplication.getInstance().liveId).observe(this, response -> handleCharge(response, payType));
        } else {
            walletViewModel.createCharge(catalogCode).observe(this, response -> handleCharge(response, payType));
        }
    }

    /**
     * The dialog is hidden and loading is cleared first, whether or not the request succeeded. On
     * success, payType 1 sets the order's referer URL and then calls showHtmlPayViewWX, while any
     * other type calls showHtmlPayView. PayWebUtils is created lazily and kept, so onResume and
     * onDestroy can reach it. On failure, the response message is shown as a toast.
     */
    private void handleCharge(BaseResponse<ChargeOrderInfo> response, int type) {
        cancelDialog();
        loading = false;
        if (response.succeed()) {
            ChargeOrderInfo data = response.getData();
            String url = data.getUrl();
            if (payWebUtils == null) {
                payWebUtils = new PayWebUtils(this);
            }
            if (type == 1) {
                payWebUtils.setPayReferer(data.getRefererUrl());
                payWebUtils.showHtmlPayViewWX(url);
            } else {
                payWebUtils.showHtmlPayView(url);
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * 将下载链接交给外部应用打开
     */
    public class MyWebViewDownLoadListener
            implements DownloadListener {

        /**
         * The private constructor means only VipActivity creates this listener.
         */
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // A download link is handed to an external app through ACTION_VIEW. Any exception,
            // such as there being no handler, is swallowed.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
