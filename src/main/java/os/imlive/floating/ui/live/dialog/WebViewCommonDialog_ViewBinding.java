/*
 * Binds the views of a WebViewCommonDialog layout to the dialog's fields and wires its two icon
 * clicks, then undoes all of it on unbind. The constructor finds each required view in the source
 * view by id, casts it to the expected type and stores it on the target. The back and close icons
 * both forward clicks to target.onViewClicked. unbind may run only once: it nulls the target's
 * view fields and detaches both listeners.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.RoundWebView;

public class WebViewCommonDialog_ViewBinding implements Unbinder {
  public WebViewCommonDialog target;

  /**
   * Kept here so unbind can still reach the back view and remove its listener after the target's
   * field has been nulled.
   */
  public View ivBackView;

  public View ivCloseView;

  @UiThread
  public WebViewCommonDialog_ViewBinding(final WebViewCommonDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RoundWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // Both icons call the same onViewClicked, so that method has to tell back from close by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewCommonDialog target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.ll = null;
    target.parentLl = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the dialog.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
