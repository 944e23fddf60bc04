/*
 * Connects ForbidTalkListActivity's four view fields and its back button to the views found under
 * a source root, using ButterKnife's Utils lookups, and undoes that in unbind. The constructor
 * must run after the activity's layout is set, because each required lookup fails when its id is
 * missing or has the wrong type. Back clicks pass through a DebouncingOnClickListener to
 * onViewClick.
 */
package os.imlive.floating.ui.me.info.activity;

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

public class ForbidTalkListActivity_ViewBinding implements Unbinder {
  public ForbidTalkListActivity target;

  public View view7f0a0086;

  @UiThread
  public ForbidTalkListActivity_ViewBinding(ForbidTalkListActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidTalkListActivity_ViewBinding(final ForbidTalkListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbidTalkListActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // Removing the listener stops later back clicks from reaching onViewClick once the fields are
    // null.
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
