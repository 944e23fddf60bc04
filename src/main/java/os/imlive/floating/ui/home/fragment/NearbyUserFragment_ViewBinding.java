/*
 * Binds NearbyUserFragment's views with Butter Knife. The constructor assigns the nearby-user
 * RecyclerView and the refresh layout to the fragment's fields by id, and routes clicks on the
 * search icon to onEdit through a debouncing listener. unbind nulls these fields, detaches the
 * listener and may run only once.
 */
package os.imlive.floating.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;

public class NearbyUserFragment_ViewBinding implements Unbinder {
  public NearbyUserFragment target;

  /**
   * Holds the search icon so unbind can remove the click listener set on it.
   */
  public View view7f0a02f8;

  @UiThread
  public NearbyUserFragment_ViewBinding(final NearbyUserFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout or the view is not a RecyclerView,
    // naming the field in the message.
    target.mRvNearbyUser = Utils.findRequiredViewAsType(source, R.id.rv_nearby_user, "field 'mRvNearbyUser'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wonderful_dynamic, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onEdit'");
    view7f0a02f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyUserFragment target = this.target;
    // A repeated unbind finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNearbyUser = null;
    target.refreshLayout = null;

    view7f0a02f8.setOnClickListener(null);
    view7f0a02f8 = null;
  }
}
