/*
 * Links BannerWebView's webView field to the R.id.wv child of a source view and nulls it on
 * unbind. With one argument, the target is its own source. The lookup throws if the child is
 * missing or not a LollipopFixedWebView.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.LollipopFixedWebView;

public class BannerWebView_ViewBinding implements Unbinder {
  public BannerWebView target;

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target) {
    this(target, target);
  }

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebView target = this.target;
    // Clearing target first lets unbind succeed once and throw on any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
