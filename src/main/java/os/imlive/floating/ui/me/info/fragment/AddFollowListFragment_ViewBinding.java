/*
 * Assigns the follow-list fragment's four bound views, including the empty-state text, from the
 * given root view, and clears them on unbind.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AddFollowListFragment_ViewBinding implements Unbinder {
  public AddFollowListFragment target;

  /**
   * Only a constructor taking an explicit source view exists here, so the caller supplies the
   * inflated fragment root.
   */
  @UiThread
  public AddFollowListFragment_ViewBinding(AddFollowListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowListFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null check on sRefresh drops any late list reply.
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
    target.tvContent = null;
  }
}
