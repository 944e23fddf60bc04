/*
 * Connects SelectGiftNumberDialog's fields and click handling to its layout. The constructor finds
 * the list, number text and sure button, stores them in the dialog, and routes taps on sure, back
 * and the add area to onViewClicked. Each required lookup throws if its view is missing from the
 * layout. unbind clears the dialog's fields and detaches the listeners, and may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class SelectGiftNumberDialog_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, so any later unbind throws.
   */
  public SelectGiftNumberDialog target;

  public View tvSureView;

  public View ivBackView;

  /**
   * The add area is kept only so its listener can be removed later; the dialog has no field for
   * it.
   */
  public View llyBottomAddView;

  @UiThread
  public SelectGiftNumberDialog_ViewBinding(final SelectGiftNumberDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tvNumber has no click handler; it is only stored so the dialog can show the typed number.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_bottom_add, "method 'onViewClicked'");
    llyBottomAddView = view;
    // Taps on the add area reach onViewClicked, which opens the number input dialog; debouncing
    // suppresses a tap that follows too closely on the previous one.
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
    SelectGiftNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's view fields stops it from touching views that belong to a destroyed
    // layout.
    target.rvList = null;
    target.tvNumber = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Every view that got a listener in the constructor has it removed here.
    llyBottomAddView.setOnClickListener(null);
    llyBottomAddView = null;
  }
}
