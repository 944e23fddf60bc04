/*
 * Binds FanFollowListActivity's title, list and refresh fields and its back-button click to views
 * in the layout. The constructor fails if a required id is missing or has another type. unbind,
 * allowed once, nulls the fields and removes the listener.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class FanFollowListActivity_ViewBinding implements Unbinder {
  public FanFollowListActivity target;

  public View backImgView;

  @UiThread
  public FanFollowListActivity_ViewBinding(FanFollowListActivity target) {
    // The decor view is the search root, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanFollowListActivity_ViewBinding(final FanFollowListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SwipeRefreshLayout.class);
    backImgView = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFollowListActivity target = this.target;
    // A second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contactRv = null;
    target.contactRefresh = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
