/*
 * Bottom dialog that shows a web page in an smtt WebView. newInstance puts the url and title into
 * arguments, onCreate reads them and keeps the host activity, and onCreateDialog inflates and
 * binds the layout, builds the window, configures the web view and loads the url. Link taps are
 * routed by scheme to the app's page router, to other apps, or back into the same view, and titles
 * received from pages form a stack that the back button walks. onDestroyView destroys the web view
 * before releasing the bindings.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import shared.outline.helper.util.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

public class WebViewCommonDialog extends BaseDialog {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_close)
    public AppCompatImageView ivClose;
    @BindView(R.id.ll)
    public LinearLayout ll;
    @BindView(R.id.web_view)
    public RoundWebView webView;
    @BindView(R.id.parent_ll)
    public LinearLayout parentLl;

    public String url;
    public String mTitle;
    public Unbinder mUnbinder;
    public ArrayList<String> titles = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fragmentActivity must be set here because onCreateDialog, which runs after onCreate,
        // uses it as the context for inflation and for the Dialog.
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist but lack a key, the value becomes an empty string rather than
            // null.
            url = bundle.getString("url", "");
            mTitle = bundle.getString("title", "");
        }
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        WebSettings settings = webView.getSettings();
        // 设置 js可用
        settings.setJavaScriptEnabled(true);
        // 不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 隐藏缩放控件
        settings.setDisplayZoomControls(false);
        // 启用dom存储
        settings.setDomStorageEnabled(true);
        // 打开页面时，自适应屏幕
        settings.setUseWideViewPort(true);

        // Single-column layout with overview mode makes wide pages fit the dialog width instead of
        // needing horizontal scrolling.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {

                if (s.startsWith("popolive")){
                    PageRouter.jump(fragmentActivity, s);
                    return true;
                }else if (!s.startsWith("http")){
                    // Starting the intent can throw when no app handles the scheme; the error is
                    // only printed and the link still counts as handled.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                view.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String s) {
            }
        });


        webView.setDownloadListener(new MyWebViewDownLoadListener());

    }

    public FragmentActivity fragmentActivity;

    public static WebViewCommonDialog newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);

        WebViewCommonDialog fragment = new WebViewCommonDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflation and binding happen here rather than in onCreateView because the view is
        // attached directly to the Dialog built below.
        View view = View.inflate(fragmentActivity, R.layout.dialog_webview_common_half, null);
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        // Passes full width, wrap-content height, bottom gravity and zero dim to the IntentFactory
        // helpers for this dialog's window.
        IntentFactory.applyWindowLayout(
                IntentFactory.attachDialogView(dialog, view, true, true),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
                0.0f);

        initWidget();
        // titles must exist before loadUrl, since ChromeClient.onReceivedTitle appends to it.
        titles = new ArrayList<>();
        webView.loadUrl(url);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Hides and destroys the web view; any exception during teardown is swallowed so onDestroyView
     * still reaches unbind.
     */
    public void destroyDialog() {
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back first walks the web history: titles [A, B, C] become [A, B] with B shown,
                // and a single title is left as it is. With no history the dialog closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                    if (titles.size() > 1) {
                        titles.remove(titles.size() - 1);
                        tvTitle.setText(titles.get(titles.size() - 1));
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tvTitle.setText(title);
            titles.add(title);
            super.onReceivedTitle(view, title);
        }

    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

}
