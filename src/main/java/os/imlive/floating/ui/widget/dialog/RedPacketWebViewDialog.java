/*
 * newInstance packs url, name and head into the arguments, and onCreate reads them back along with
 * the host activity. onCreateDialog then builds a full-screen, undimmed dialog around the web view
 * and loads the page. The captured activity is the context for the layout, the dialog, the image
 * loader and PageRouter. onDestroyView hides and destroys the web view when the dialog's view goes
 * away.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import os.imlive.floating.R;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.LollipopFixedWebView;
import os.imlive.floating.util.AppUtil;

/**
 * The new-user red packet: the red-packet H5 page over the main screen, headed by the name and
 * head the server sent with it. The page gets the usual uid, token, version and app parameters,
 * and its popolive links go through PageRouter.
 */
public class RedPacketWebViewDialog extends BaseDialog {

    public FragmentActivity fragmentActivity;
    public String url;
    public String name;
    public String head;
    public LollipopFixedWebView webView;

    public static RedPacketWebViewDialog newInstance(String url, String name, String head) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("name", name);
        args.putString("head", head);
        RedPacketWebViewDialog fragment = new RedPacketWebViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to empty strings. With no arguments at all, the fields stay
            // null.
            url = bundle.getString("url", "");
            name = bundle.getString("name", "");
            head = bundle.getString("head", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(fragmentActivity, R.layout.dialog_red_packet_web_view, null);
        webView = view.findViewById(R.id.web_view);
        ImageView headIv = view.findViewById(R.id.iv_head);
        TextView nameTv = view.findViewById(R.id.tv_name);
        nameTv.setText(name);
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.loadCircle(fragmentActivity, head, headIv, R.drawable.comm_head_round);
        }
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(fragmentActivity, R.style.Dialog_full);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // A dim amount of 0 leaves the screen behind undarkened, so it shows through the
            // page's transparent background.
            window.setDimAmount(0.f);
        }
        // Must run before loadUrl so the settings and link handling apply to the first page.
        initWebView();
        String params = "uid=" + UserManager.getInstance().getMyUid() + "&token=" + UserManager.getInstance().getMyToken()
                + "&version=" + AppUtil.getVersionName(getContext()) + "&app=popo";
        // Appends the parameters with & when the URL already has a query and with ? otherwise. So
        // "page" becomes "page?uid=…", while "page?a=1" becomes "page?a=1&uid=…".
        webView.loadUrl(url + (url.contains("?") ? "&" : "?") + params);
        return dialog;
    }

    private void initWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the H5 page. Wide viewport with overview
        // mode fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Links starting with popolive go to PageRouter, with this dialog passed along.
                // All others are loaded in the same web view. Returning true in both cases tells
                // the web view the link was handled here, so pages load only through these
                // explicit calls.
                if (link.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, RedPacketWebViewDialog.this, link);
                    return true;
                }
                view.loadUrl(link);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
    }
}
