/*
 * Attaches click listeners for the four share buttons of ShareDialog, all forwarding to its
 * onClick, and removes them again in unbind. The dialog has no bound view fields, so these views
 * are held only here.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View shareWxView;
  public View sharePyqView;
  public View shareQqView;
  public View shareQzView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent from the inflated layout, so all four buttons must
    // exist in dialog_share.
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "method 'onClick'");
    shareWxView = view;
    // Debouncing lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_tv, "method 'onClick'");
    sharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qz_tv, "method 'onClick'");
    shareQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that capture the dialog.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    sharePyqView.setOnClickListener(null);
    sharePyqView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQzView.setOnClickListener(null);
    shareQzView = null;
  }
}
