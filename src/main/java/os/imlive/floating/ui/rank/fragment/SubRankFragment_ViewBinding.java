/*
 * Looks up seven views in the fragment's inflated layout by id, stores them in the fragment's
 * fields, and clears those fields again on unbind. The constructor must run on the UI thread with
 * the fragment's root view as the source. Unbind must then run once, after which every view field
 * it set is null.
 */
package os.imlive.floating.ui.rank.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds SubRankFragment's views. CloseRankFragment has no binding of its own and is bound
 * through this one.
 */
public class SubRankFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  public SubRankFragment target;

  @UiThread
  public SubRankFragment_ViewBinding(SubRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sub_rank_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.sub_rank_rv, "field 'rankRv'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.sub_rank_empty_tv, "field 'emptyTv'", TextView.class);
    target.selfLl = Utils.findRequiredViewAsType(source, R.id.sub_rank_self_ll, "field 'selfLl'", LinearLayout.class);
    target.selfIndexTv = Utils.findRequiredViewAsType(source, R.id.sub_rank_self_index_tv, "field 'selfIndexTv'", TextView.class);
    target.selfNameTv = Utils.findRequiredViewAsType(source, R.id.sub_rank_self_name_tv, "field 'selfNameTv'", TextView.class);
    target.selfCountTv = Utils.findRequiredViewAsType(source, R.id.sub_rank_self_count_tv, "field 'selfCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRankFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rankRv = null;
    target.emptyTv = null;
    target.selfLl = null;
    target.selfIndexTv = null;
    target.selfNameTv = null;
    target.selfCountTv = null;
  }
}
