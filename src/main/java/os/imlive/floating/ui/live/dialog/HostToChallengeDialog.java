/*
 * Shows a web page in a bottom dialog. The signed-in user's uid and token and the app version are
 * passed as query parameters, plus the anchor uid when one is given. newInstance stores the URL
 * and anchor uid in the arguments; onCreate reads them, and onCreateDialog binds the web view,
 * configures it, builds the full URL and loads it. The WebViewClient routes in-page links three
 * ways, and downloads are handed to the system. onDestroyView destroys the web view before
 * unbinding it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import shared.kit.app.common.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;

public class HostToChallengeDialog extends BaseDialog {

    @BindView(R.id.webView)
    public RoundWebView webView;
    public String url;
    /**
     * 0 means no anchor, in which case the tid parameter is left off the URL.
     */
    public long anchorUid = 0;
    public FragmentActivity fragmentActivity;
    public Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to an empty string when the key is absent.
            url = bundle.getString("url", "");
            anchorUid = bundle.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View mView = View.inflate(fragmentActivity, R.layout.dialog_host_challenge_web, null);
        mUnbinder = ButterKnife.bind(this, mView);
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        Window window = IntentFactory.attachDialogView(dialog, mView, true, true);
        IntentFactory.applyWindowSize(window, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0);
        // Makes the web view's background fully transparent before any content loads.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        window.getAttributes();
        initWidget();

        // This call goes through getUser, which may restore a cached user into UserManager before
        // the URL is built.
        getMyUid();

        // 完整路径
        if (anchorUid > 0) {
            // The separator depends on whether a query already exists; for example, "page?a=1"
            // with uid 42 and anchor 7 becomes
            // "page?a=1&uid=42&token=<token>&version=<name>&tid=7", while "page" becomes
            // "page?uid=42&token=<token>&version=<name>&tid=7".
            if (url.contains("?")) { // 存在 ？ 就传
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
            }
        } else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            }
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The height is the screen width divided by 0.65; for example, a 1080 px screen gives 1661
        // px.
        layoutParams.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
        webView.loadUrl(url);


        return dialog;
    }

    public static HostToChallengeDialog newInstance(String url, long anchorUid) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", anchorUid);
        HostToChallengeDialog toChallengeDialog = new HostToChallengeDialog();
        toChallengeDialog.setArguments(args);
        return toChallengeDialog;
    }

    private void initWidget() {
        WebSettings settings = webView.getSettings(); // 设置允许和js通信
        // JavaScript and DOM storage are enabled for the page's own scripts.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false); // 启用或禁用缩放
        settings.setSupportZoom(false); // 缩放
        settings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); // 使用宽视口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排布算法
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // cancel aborts the load on any SSL error instead of continuing.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the "popolive" prefix go to the in-app router together with this
                // dialog.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, HostToChallengeDialog.this,url);
                    return true;
                } else if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // The URL is loaded in the same view, and every branch returns true, so the
                    // web view never handles navigation on its own.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }


    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                // The download URL is handed to the system viewer, and any failure is ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Called from onDestroyView before unbind, because unbind nulls webView; the destroyed view
     * must not be used afterwards.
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


    /**
     * 获取登录用户
     */
    private User getUser() {
        // Falls back to the cached user and stores it back, so later calls in the same session
        // skip the cache.
        User mLoginUser = UserManager.getInstance().getUser();
        if (mLoginUser == null) {
            mLoginUser = IntentFactory.loadCachedUser();
            if (mLoginUser != null) {
                UserManager.getInstance().setUser(mLoginUser);
            }
        }
        return mLoginUser;
    }

    /**
     * 获取登录用户id
     */
    private long getMyUid() {
        User mLoginUser = getUser();
        long mLoginUid = 0L;
        if (mLoginUser != null) {
            mLoginUid = mLoginUser.getUid();
        }
        return mLoginUid;
    }

    /**
     * 获取登录用户 token
     */
    private String getMyToken() {
        User mLoginUser = getUser();
        // Returns an empty token when no user is signed in, just as getMyUid returns 0.
        String mLoginToken = "";
        if (mLoginUser != null) {
            mLoginToken = mLoginUser.getToken();
        }
        return mLoginToken;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }
}
