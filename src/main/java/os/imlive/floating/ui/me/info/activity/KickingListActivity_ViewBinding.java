/*
 * Assigns KickingListActivity's four view fields from views found by id under a source root
 * through ButterKnife's Utils, and forwards back button clicks to onViewClick through a
 * DebouncingOnClickListener. Each required lookup fails if its id is absent or of the wrong type,
 * so the layout must already be set when the constructor runs. unbind reverses all of this once.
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

public class KickingListActivity_ViewBinding implements Unbinder {
  public KickingListActivity target;

  public View view7f0a0086;

  @UiThread
  public KickingListActivity_ViewBinding(KickingListActivity target) {
    // Passing the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KickingListActivity_ViewBinding(final KickingListActivity target, View source) {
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
    KickingListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // Detaching the listener keeps back clicks from calling onViewClick after the fields have been
    // cleared.
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
