/*
 * Connects SuperRedPacketDialog to its inflated layout. The constructor looks up five views by id
 * and stores them in the dialog's fields. It also attaches debounced click listeners that send the
 * close and open buttons to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners. It runs once, from the dialog's onDestroyView, after ButterKnife.bind
 * created the object in onCreateDialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class SuperRedPacketDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; it is set to null in unbind to mark the binding as cleared.
   */
  public SuperRedPacketDialog target;

  /**
   * Both button views are kept only so unbind can remove their click listeners.
   */
  public View viewIvClose;

  public View viewIvOpen;

  @UiThread
  public SuperRedPacketDialog_ViewBinding(final SuperRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is of a different class,
    // so layout changes must keep these ids and types.
    target.rlyOpen = Utils.findRequiredViewAsType(source, R.id.rly_open, "field 'rlyOpen'", RelativeLayout.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.lly_result, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.lly_amount, "field 'llyAmount'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // processes its next posted task, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    viewIvOpen = view;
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
    SuperRedPacketDialog target = this.target;
    // A second unbind fails loudly instead of clearing an already released binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // These fields become null, which is why the dialog's animation callback checks llyAmount
    // before using it.
    target.rlyOpen = null;
    target.rlyClose = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.tvAmount = null;

    // Detaching the listeners stops the views from holding a reference to the dialog after it is
    // released.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
  }
}
