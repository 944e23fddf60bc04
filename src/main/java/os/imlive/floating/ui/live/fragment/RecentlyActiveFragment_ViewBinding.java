/*
 * Binds RecentlyActiveFragment's empty-state layout, list and swipe-refresh view from the inflated
 * layout, and clears them again in unbind.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class RecentlyActiveFragment_ViewBinding implements Unbinder {
  public RecentlyActiveFragment target;

  @UiThread
  public RecentlyActiveFragment_ViewBinding(RecentlyActiveFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or has another view type, so the layout
    // must contain all three ids.
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyActiveFragment target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which the response callbacks check through
    // refreshView.
    target.rlyEmpty = null;
    target.rvList = null;
    target.refreshView = null;
  }
}
