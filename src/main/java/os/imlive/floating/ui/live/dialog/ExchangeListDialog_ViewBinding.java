/*
 * Connects the exchange dialog's list, refresh layout and balance label to their views in the
 * inflated layout, and routes taps on the switch label to onViewClicked. unbind undoes all of this
 * and may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ExchangeListDialog_ViewBinding implements Unbinder {
  public ExchangeListDialog target;

  public View switchGlamourView;

  @UiThread
  public ExchangeListDialog_ViewBinding(final ExchangeListDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing. The quoted text names the
    // field or method in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SwipeRefreshLayout.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv, "field 'glamourTv'", TextView.class);
    // The switch view is held only here, not on the dialog, so unbind can remove its listener. The
    // debouncing listener filters out rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.switch_glamour_tv, "method 'onViewClicked'");
    switchGlamourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeListDialog target = this.target;
    // A second unbind throws. The dialog's own null check on the unbinder does not prevent that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
    target.glamourTv = null;

    switchGlamourView.setOnClickListener(null);
    switchGlamourView = null;
  }
}
