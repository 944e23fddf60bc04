/*
 * Connects LiveAnchorForbidTalkListDialog's @BindView fields and its back-button handler to the
 * views of an inflated layout, and undoes that in unbind. ButterKnife.bind in the dialog's
 * onCreateDialog builds this object, and each lookup throws if the id is missing from source or
 * has the wrong type.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveAnchorForbidTalkListDialog_ViewBinding implements Unbinder {
  public LiveAnchorForbidTalkListDialog target;

  public View viewIvBack;

  @UiThread
  public LiveAnchorForbidTalkListDialog_ViewBinding(final LiveAnchorForbidTalkListDialog target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the back
    // button calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorForbidTalkListDialog target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // Removing the listener drops the click handler's reference to the dialog.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
