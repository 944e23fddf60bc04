/*
 * Links BannerNoClickWebView's webView field to the R.id.wv child of a source view and clears it
 * on unbind. The one-argument constructor uses the target as its own source.
 * findRequiredViewAsType throws if the child is missing or is not a LollipopFixedNoClickWebView.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.LollipopFixedNoClickWebView;

public class BannerNoClickWebView_ViewBinding implements Unbinder {
  public BannerNoClickWebView target;

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target) {
    this(target, target);
  }

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", LollipopFixedNoClickWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerNoClickWebView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
