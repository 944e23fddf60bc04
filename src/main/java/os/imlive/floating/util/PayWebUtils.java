/*
 * Loads web payment pages into WebViews and hands Alipay or WeChat app links to the system, so the
 * matching app can finish the payment. showHtmlPayView lazily builds one WebView whose client
 * sends alipay links out by intent and loads every other URL in place. showHtmlPayViewWX builds a
 * second WebView that adds a Referer header to each load and opens only the first weixin pay link
 * it meets per call. hasAskPay records that an external app was asked to pay, and destroy tears
 * both views down.
 */
package os.imlive.floating.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.ui.widget.LollipopFixedWebView;

/**
 * 第三方wap支付公共类
 */

public class PayWebUtils {

    /** 微信支付跳转只执行一次 */
    public boolean hasWchatPay;

    /** 是否已跳转到三方应用进行支付 */
    public boolean hasAskPay;

    /**
     * Used both to create the WebViews and to start the external payment activities.
     */
    public Context mContext;

    /**
     * Sent as the Referer header on every load in the WeChat view. Defaults to the base URL until
     * setPayReferer replaces it.
     */
    public String payReferer = UrlConfig.BASE_URL;

    public LollipopFixedWebView webView;
    public LollipopFixedWebView webView_WX;
    public PayWebUtils (Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each existing view is emptied and destroyed. Any exception is swallowed so teardown never
     * throws to the caller.
     */
    public void destroy () {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.removeAllViews();
                webView.destroy();
            }
            if (webView_WX != null) {
                webView_WX.getSettings().setBuiltInZoomControls(true);
                webView_WX.removeAllViews();
                webView_WX.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置来源 域名
     */
    public void setPayReferer (String url) {
        payReferer = url;
    }



    /**
     * 显示webView 上网或者ali
     */
    public void showHtmlPayView(String str) {
        // Null or empty input shows a data-error toast and loads nothing.
        if (TextUtils.isEmpty(str)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        // The view and its client are built only once; later calls just load the new URL.
        if (webView == null) {
            webView = new LollipopFixedWebView(mContext);
            WebSettings settings = webView.getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setBlockNetworkImage(true);
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(true);
            // Mode 0 lets HTTPS pages load HTTP content.
            settings.setMixedContentMode(0);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 支付宝的scheme交给支付宝应用处理，其他链接在当前webView中加载
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            hasAskPay = true;/* 标识用户已跳转到三方应用支付 */
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        } catch (Exception e) {
                            FloatingApplication.getInstance().showToast(R.string.install_ali);
                        }
                        return true;
                    } else {
                        // Loading here and returning true keeps every other navigation inside this
                        // WebView.
                        view.loadUrl(url);
                        return true;
                    }
                }
            });
        }
        webView.loadUrl(str);
    }

    /**
     * 显示webView 上网或者WX
     */
    public void showHtmlPayViewWX(String str) {
        if (TextUtils.isEmpty(str)) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        // On Android 4.4.3 and 4.4.4 the URL goes to the system's ACTION_VIEW handler instead of
        // the embedded WebView.
        boolean canWebView = (("4.4.3").equals(Build.VERSION.RELEASE) ||
                ("4.4.4").equals(Build.VERSION.RELEASE));

        if (canWebView) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(str));
            mContext.startActivity(intent);
        } else {
            // Reset on each call so every new payment page can launch WeChat once.
            hasWchatPay = false;
            if (webView_WX == null) {
                webView_WX = new LollipopFixedWebView(mContext);
                WebSettings webSettings = webView_WX.getSettings();

                webSettings.setJavaScriptEnabled(true);
                //关闭内置缩放控件
                webSettings.setBuiltInZoomControls(false);
                //不支持缩放
                webSettings.setSupportZoom(false);
                //设置不显示缩放工具
                webSettings.setDisplayZoomControls(false);

                //设置使用宽视口
                webSettings.setUseWideViewPort(true);
                //单列布局算法
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                //缩小内容以适应屏幕宽度
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDomStorageEnabled(true);

                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setBlockNetworkImage(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setMixedContentMode(0);
            }

            // A new client is installed on every call, replacing the old one. The settings above
            // are applied only when the view is first built.
            webView_WX.setWebViewClient(new WebViewClient() {
               @Override
               public void onPageStarted(WebView view, String url, Bitmap favicon) {
                   super.onPageStarted(view, url, favicon);
               }

               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                   // Ordinary pages are reloaded with the Referer header attached.
                   if (!url.startsWith("weixin://wap/pay?")) {
                       Map<String, String> extraHeaders = new HashMap<>();
                       extraHeaders.put("Referer", payReferer);
                       view.loadUrl(url, extraHeaders);
                   } else {
                       // Only the first weixin pay link per call starts WeChat. Later ones, such
                       // as a page redirecting again, load in the WebView with the header.
                       if (!hasWchatPay) {
                           hasWchatPay=true;
                           hasAskPay = true;
                           try {
                               Intent intent = new Intent();
                               intent.setAction(Intent.ACTION_VIEW);
                               intent.setData(Uri.parse(url));
                               mContext.startActivity(intent);
                           } catch (ActivityNotFoundException e) {
                               FloatingApplication.getInstance().showToast(R.string.install_wx);
                           }
                       } else {
                           Map<String, String> extraHeaders = new HashMap<>();
                           extraHeaders.put("Referer", payReferer);
                           view.loadUrl(url, extraHeaders);
                       }
                   }
                   return true;
               }

           });

            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", payReferer);
            // The first load carries the same Referer header as every later navigation.
            webView_WX.loadUrl(str, extraHeaders);
        }
    }

}
