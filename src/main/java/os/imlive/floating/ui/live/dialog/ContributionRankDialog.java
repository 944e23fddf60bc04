/*
 * Half-screen bottom dialog that shows a web page in a pooled web view. newInstance stores the
 * page URL and an anchor uid as arguments, and onCreate reads them back. onCreateDialog then
 * borrows a web view from WebViewPools keyed by the original URL, configures it, and adds the
 * current user's uid, token, app version and, for a positive anchor uid, tid to the query. It then
 * moves the web view into ll and loads the page. onDismiss detaches the web view and returns it to
 * the pool under the same key. Link taps and downloads go to the in-app router or to external
 * activities.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;

public class ContributionRankDialog extends BaseDialog {

    /**
     * Pool key. It stays unchanged while url gains the query parameters, so acquire and recycle
     * use the same key.
     */
    public String originUrl;
    public String url;
    public Unbinder mUnbinder;
    /**
     * Values of 0 or below leave tid out of the query.
     */
    public long anchorUid = 0L;
    @BindView(R.id.ll)
    public LinearLayout ll;
    public RoundWebView webView;
    public FragmentActivity fragmentActivity;

    /**
     * Returns an empty token when no user is found, so the query still carries a token parameter.
     */
    private String getMyToken() {
        User user = getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns uid 0 when no user is found.
     */
    private long getMyUid() {
        User user = getUser();

        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Prefers the in-memory user. If there is none, it loads the cached user and stores it back
     * into UserManager so later calls find it directly.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            User user1 = AppUtil.loadCachedUser();
            if (user1 != null) {
                UserManager.getInstance().setUser(user1);
                return user1;
            }
        }
        return user;
    }

    private void initWidget() {
        // Runs after the pool lookup; a null web view skips all setup.
        if (webView == null) {
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Serves cached resources when present, even stale ones, and falls back to the network
        // only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the popolive prefix go to PageRouter together with this dialog. Other
                // non-http schemes open an external ACTION_VIEW activity, and a failure such as no
                // matching app is only printed. http and https links load in this same view. Every
                // branch returns true, so the web view never navigates on its own.
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, ContributionRankDialog.this, url);
                    return true;
                } else {
                    if (!url.startsWith("http")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            fragmentActivity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                view.loadUrl(url);
                return true;
            }
        });

        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Values go into the arguments bundle, and onCreate reads them back from there.
     */
    public static ContributionRankDialog newInstance(String url, long uid) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", uid);
        ContributionRankDialog fragment = new ContributionRankDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Re-enables built-in zoom controls, hides the view, then destroys it. Any exception is
     * swallowed, and the webView field keeps its reference.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or null url argument becomes an empty string, so the later contains checks
            // get a non-null string.
            originUrl = url = arguments.getString("url", "");
            anchorUid = arguments.getLong("uid");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
        mUnbinder = ButterKnife.bind(this, v);
        // The layout is bound before the Dialog is built, so ll is ready when the web view is
        // added below.
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);


        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of zero leaves the content behind the sheet undimmed.
        window.setDimAmount(0.0f);
        webView = WebViewPools.getInstance().acquireWebView(getActivity(), originUrl);
        // Without a pooled web view, the dialog shows the empty layout and nothing is loaded.
        if (webView == null) return dialog;
        // Context.getColor(int) exists only from API 23, so older versions keep the web view's
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setBackgroundColor(getContext().getColor(R.color.transparent));
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        initWidget();
        long myUid = getMyUid();
        // A url that already has a query gets the parameters joined with '&'; one without starts
        // them with '?'. A positive anchorUid adds tid last. For example, a base without a query
        // and anchorUid 7 ends in ?uid=<uid>&token=<token>&version=<version>&tid=7.
        if (anchorUid > 0) {

            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() +
                        "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() +
                        "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
            }
        } else {

            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() +
                        "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() +
                        "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
            }
        }
        // A pooled web view can still be attached to an earlier parent, and adding a view that has
        // a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        ll.addView(webView);
        // The cast holds because adding the view to the LinearLayout just gave it LinearLayout
        // params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Height is screen width divided by 0.65, truncated to int. A width of 1080 gives 1080 /
        // 0.65 = 1661.5, stored as 1661.
        params.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
        webView.loadUrl(url);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateDialog. It is skipped when binding never happened.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching first lets the pool place the same view in another container. It is returned
        // under originUrl, the key it was acquired with.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            WebViewPools.getInstance().recycle(webView, originUrl);
        }
    }

    /**
     * Hands every download URL to an external ACTION_VIEW activity instead of downloading in the
     * app. The mime type and length arguments go unused, and a failure to start the activity is
     * only printed.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {

            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
