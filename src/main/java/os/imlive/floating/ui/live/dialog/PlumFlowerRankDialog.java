/*
 * Shows a bottom-anchored, full-width dialog hosting a pooled web view that loads a rank page URL
 * with uid and token query parameters appended. newInstance stores the URL and anchor uid as
 * arguments, and onCreate reads them back. onCreateDialog then takes a web view from WebViewPools,
 * configures it through initWidget, moves it into the layout and loads the extended URL. The web
 * view client routes app-scheme links to PageRouter, sends other non-http links and downloads to
 * external ACTION_VIEW intents, and keeps http(s) pages inside the view. The web view is destroyed
 * only in destroyDialog, which nothing in this class calls.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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
import butterknife.Unbinder;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import outline.shared.common.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;

public class PlumFlowerRankDialog extends BaseDialog {

  public FragmentActivity fragmentActivity;
  /**
   * Rewritten in onCreateDialog with uid and token parameters; originUrl keeps the value exactly
   * as it was passed in.
   */
  public String url;
  public String originUrl;
  /**
   * Zero when the arguments lack it; any value above zero replaces the current user's uid in the
   * loaded URL.
   */
  public long anchorUid;

  public RoundWebView webView;

  public Unbinder mUnbinder;

  @BindView(R.id.ll)
  public LinearLayout ll;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept so onCreateDialog and the web view callbacks can inflate views and start activities
    // with it.
    fragmentActivity = getActivity();

    Bundle bundle = getArguments();
    if (bundle != null) {
      url = bundle.getString("url", "");
      // Kept unmodified because url is extended in onCreateDialog, while the pool lookup uses this
      // original value.
      originUrl = url;
      anchorUid = bundle.getLong("uid");
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(fragmentActivity, R.layout.dialog_live_half_web, null);
    mUnbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
    Window window = IntentFactory.createDialogWindow(dialog, view, true, true);
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    // A dim amount of zero leaves the screen behind the dialog undarkened.
    window.setDimAmount(0.f);

    // Acquired with the untouched URL. The pool may return null, in which case the dialog shows
    // its layout with no web content and nothing is loaded.
    webView = WebViewPools.getInstance()
        .acquireWebView(getActivity(), originUrl);
    if (webView == null) {
      return dialog;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Context.getColor(int) exists only from API 23, so older versions keep the view's default
      // background.
      webView.setBackgroundColor(getContext().getColor(R.color.transparent));
    }
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    webView.setScrollbarFadingEnabled(true);
    webView.setVerticalScrollBarEnabled(false);
    initWidget();

    getMyUid();
    // The anchor's uid is passed when given, otherwise the current user's
    if (anchorUid > 0) {
      // Example: anchorUid 42 and a URL with no '?' gives the URL plus '?uid=42&token=' and the
      // token. A URL that already has a query gets '&uid=42' instead.
      if (url.contains("?")) {
        url = url + "&uid=" + anchorUid + "&token=" + getMyToken();
      } else {
        url = url + "?uid=" + anchorUid + "&token=" + getMyToken();
      }
    } else {
      if (url.contains("?")) {
        url = url + "&uid=" + getMyUid() + "&token=" + getMyToken();
      } else {
        url = url + "?uid=" + getMyUid() + "&token=" + getMyToken();
      }
    }

    // A pooled web view can still be attached to the parent it was last shown in, and addView
    // throws if the child already has a parent.
    ViewGroup parent = (ViewGroup) webView.getParent();
    if (parent != null) {
      parent.removeView(webView);
    }
    ll.addView(webView);
    // The cast relies on addView having converted the view's params to LinearLayout.LayoutParams,
    // so it must come after addView.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
    // Height is derived from screen width: a 1080 px width gives 1080 / 0.65 ≈ 1661.5, which is
    // truncated to 1661.
    params.height = (int) (float) (DensityUtil.getScreenWidth() / 0.65);
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    webView.setLayoutParams(params);
    webView.loadUrl(url);
    return dialog;
  }

  /**
   * Falls back to the saved user when the manager holds none, and stores that user in the manager
   * so later calls find it there; returns null if neither source has a user.
   */
  private User getUser() {
    User user = UserManager.getInstance().getUser();
    if (user == null) {
      user = IntentFactory.loadSavedUser();
      if (user != null) {
        UserManager.getInstance().setUser(user);
        return user;
      }
    }
    return user;
  }

  /**
   * Returns 0 when no user is available.
   */
  private long getMyUid() {
    User user = getUser();
    long uid = 0;
    if (user != null) {
      uid = user.getUid();
    }
    return uid;
  }

  /**
   * Returns an empty string when no user is available, so the URL then ends with 'token='.
   */
  private String getMyToken() {
    User user = getUser();
    String token = "";
    if (user != null) {
      token = user.getToken();
    }
    return token;
  }

  private void initWidget() {
    if (webView == null) {
      return;
    }
    WebSettings webSetting = webView.getSettings();
    // JavaScript and DOM storage are enabled for the page. Zoom is disabled, and the wide viewport
    // with overview mode fits the page to the view width.
    webSetting.setJavaScriptEnabled(true);
    webSetting.setBuiltInZoomControls(false);
    webSetting.setSupportZoom(false);
    webSetting.setDisplayZoomControls(false);
    webSetting.setDomStorageEnabled(true);
    webSetting.setUseWideViewPort(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSetting.setLoadWithOverviewMode(true);

    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Any SSL error cancels the load rather than proceeding.
        handler.cancel();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links with the app's own scheme prefix are routed in-app and are never loaded by the web
        // view.
        if (url.startsWith("popolive")) {
          PageRouter.jump(fragmentActivity, url);
          return true;
        }

        // Other schemes go to whatever activity handles ACTION_VIEW. A failure, such as no handler
        // being found, is caught and printed, and the link is still consumed.
        if (!url.startsWith("http")) {
          try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            fragmentActivity.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return true;
        }

        // Both http and https match the prefix and load in this same view. Returning true stops
        // the default handling from loading them a second time.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
      }
    });

    webView.setDownloadListener(new MyWebViewDownLoadListener());
  }

  /**
   * Passes each download URL to an external ACTION_VIEW intent; any failure to start it is
   * silently ignored.
   */
  public class MyWebViewDownLoadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimeType, long contentLength) {
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragmentActivity.startActivity(intent);
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * The argument keys here must match the ones onCreate reads.
   */
  public static PlumFlowerRankDialog newInstance(String url, long anchorUid) {
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putLong("uid", anchorUid);

    PlumFlowerRankDialog fragment = new PlumFlowerRankDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    // Releases the ButterKnife binding of ll. The web view is neither removed nor destroyed here.
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  /**
   * Hides and destroys the web view. Any exception thrown along the way is swallowed.
   */
  public void destroyDialog() {
    try {
      if (webView != null) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webView.setVisibility(View.GONE);
        webView.destroy();
      }
    } catch (Exception ignored) {
    }
  }
}
