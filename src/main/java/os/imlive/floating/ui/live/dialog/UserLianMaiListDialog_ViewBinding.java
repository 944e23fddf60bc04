/*
 * Binds UserLianMaiListDialog's five view fields by id from the inflated layout and clears them
 * again on unbind; a missing view or a second unbind fails with an exception.
 */
package os.imlive.floating.ui.live.dialog;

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

public class UserLianMaiListDialog_ViewBinding implements Unbinder {
  public UserLianMaiListDialog target;

  /**
   * Utils.findRequiredViewAsType throws if an id is absent or has the wrong type, so the dialog
   * never receives a null field at bind time.
   */
  @UiThread
  public UserLianMaiListDialog_ViewBinding(UserLianMaiListDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiListDialog target = this.target;
    // A second unbind throws instead of silently succeeding; the dialog's onDestroyView calls it
    // once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.numTv = null;
    target.rlTop = null;
    target.lianMaiRankRv = null;
    target.refreshView = null;
  }
}
