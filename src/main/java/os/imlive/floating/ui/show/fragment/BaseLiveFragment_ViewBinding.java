/*
 * Butter Knife view binding for the live list fragment: the constructor looks up the refresh
 * layout and RecyclerView by id in the source view and assigns them to the target's fields. unbind
 * nulls both fields and the target reference, so a second unbind throws IllegalStateException.
 */
package os.imlive.floating.ui.show.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;

public class BaseLiveFragment_ViewBinding implements Unbinder {
  public BaseLiveFragment target;

  @UiThread
  public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or has a different view type.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.live_sl_refresh, "field 'mRefreshSl'", MySwipeRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.live_rv_anchor, "field 'mAnchorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAnchorRv = null;
  }
}
