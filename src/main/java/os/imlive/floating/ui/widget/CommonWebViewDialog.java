/*
 * Builds a web view in code inside a dialog fragment, loads the URL passed through newInstance
 * with the user's parameters appended, and routes every link the page opens itself. onStart sizes
 * the window into a full-width panel at the bottom. onCreateView creates and configures the web
 * view before loading the page. onDestroyView detaches and destroys the web view so the next view
 * creation starts fresh.
 */
package os.imlive.floating.ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.DensityUtil;

/**
 * Bottom sheet showing an H5 page (rules and similar) with the user's uid, token and app version
 * appended. popolive:// links inside it go through the page router.
 */
public class CommonWebViewDialog extends BaseDialog {

    public static final String ARG_URL = "url";

    public LollipopFixedWebView webView;

    /**
     * The URL travels in the arguments bundle rather than a field, so the fragment gets it back
     * when it is recreated.
     */
    public static CommonWebViewDialog newInstance(String url) {
        CommonWebViewDialog dialog = new CommonWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // Without a window there is nothing to size, so the dialog keeps its default layout.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 65% of the screen, so a screen 2000 px tall gives 1300 px; width fills the
        // screen and gravity pins the panel to the bottom.
        params.height = (int) (DensityUtil.getScreenHeight() * 0.65f);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        webView = new LollipopFixedWebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Settings and the link handler are set before loadUrl, so the first page already runs
        // with JavaScript and DOM storage and its links go through the handler.
        initWebView();
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // A missing or empty URL leaves a blank white page instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(appendUserParams(url));
        }
        return root;
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the web view never navigates on its own: router
                // links go to the page router, URLs starting with http are reloaded in this view,
                // and any other scheme is handed to the system as a view intent.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                if (url.startsWith(PageRouter.JUMP_PRE)) {
                    // Once the fragment is detached there is no activity to jump from, and the
                    // link is dropped.
                    if (getActivity() != null) {
                        PageRouter.jump(getActivity(), CommonWebViewDialog.this, url);
                    }
                    return true;
                }
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                    // No app handles this scheme.
                }
                return true;
            }
        });
    }

    private String appendUserParams(String url) {
        String params = "uid=" + UserManager.getInstance().getMyUid()
                + "&token=" + UserManager.getInstance().getMyToken()
                + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The view is taken out of its parent before destroy so it is no longer attached;
            // nulling the field keeps later calls off a destroyed view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
