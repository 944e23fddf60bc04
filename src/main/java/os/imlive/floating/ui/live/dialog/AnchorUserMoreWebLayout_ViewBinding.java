/*
 * Binds AnchorUserMoreWebLayout's views: it looks up the web view and its container by id and
 * wires the space view's click to onViewClicked through a debouncing listener. unbind clears these
 * references and detaches the click listener.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.RoundLolliWebView;

public class AnchorUserMoreWebLayout_ViewBinding implements Unbinder {
  public AnchorUserMoreWebLayout target;

  public View viewSpace;

  @UiThread
  public AnchorUserMoreWebLayout_ViewBinding(AnchorUserMoreWebLayout target) {
    // Uses the layout itself as the source, since it is the root of its inflated views.
    this(target, target);
  }

  @UiThread
  public AnchorUserMoreWebLayout_ViewBinding(final AnchorUserMoreWebLayout target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type, and puts the quoted field
    // description in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", RoundLolliWebView.class);
    target.mFlWebView = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_space, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    viewSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorUserMoreWebLayout target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mFlWebView = null;

    viewSpace.setOnClickListener(null);
    viewSpace = null;
  }
}
