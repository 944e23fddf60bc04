/*
 * Connects RedPacketResultListDialog to its layout's list and back button, and sends taps on the
 * back and close buttons to the dialog's onViewClicked. It keeps the two clicked views so that
 * unbind can remove their listeners, clear the dialog's fields, and refuse to run twice.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class RedPacketResultListDialog_ViewBinding implements Unbinder {
  public RedPacketResultListDialog target;

  public View ivBackView;

  public View ivCloseView;

  /**
   * Both ids must exist in source. The back button is also stored in the dialog, because the
   * dialog shows or hides it.
   */
  @UiThread
  public RedPacketResultListDialog_ViewBinding(final RedPacketResultListDialog target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button gets only a listener; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketResultListDialog target = this.target;
    // A second call to unbind throws, so the owner must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivBack = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
