/*
 * Looks up the total text, list, empty view and refresh layout under the fragment's root view and
 * stores them in the target. A missing or wrongly typed view throws IllegalStateException.
 * unbind() nulls them again, which is what loadRecords checks on sRefresh.
 */
package os.imlive.floating.ui.me.income.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds the record list views. Subclasses such as WithdrawRecordFragment have no binding of
 * their own and are bound through this one.
 */
public class BaseIncomeRecordFragment_ViewBinding implements Unbinder {
  public BaseIncomeRecordFragment target;

  /**
   * Takes the root view explicitly, since a fragment has no window of its own to search.
   */
  @UiThread
  public BaseIncomeRecordFragment_ViewBinding(BaseIncomeRecordFragment target, View source) {
    this.target = target;

    target.totalTv = Utils.findRequiredViewAsType(source, R.id.record_total_tv, "field 'totalTv'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIncomeRecordFragment target = this.target;
    // A second unbind() finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
  }
}
