/*
 * Binds HomeFragment's views with Butter Knife. The constructor looks up the RecyclerView and
 * refresh layout by id, assigns them to the fragment's fields, and routes the edit icon's clicks
 * to onEdit through a debouncing listener. unbind undoes all of this and may run only once.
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

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept so unbind can detach the click listener it set on the edit icon.
   */
  public View view7f0a02b7;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, with the quoted text naming the field in the message.
    target.mWonderfulDynamicView = Utils.findRequiredViewAsType(source, R.id.rv_wonderful_dynamic, "field 'mWonderfulDynamicView'", RecyclerView.class);
    target.mDynamicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wonderful_dynamic, "field 'mDynamicRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEdit'");
    view7f0a02b7 = view;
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
    HomeFragment target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWonderfulDynamicView = null;
    target.mDynamicRefreshLayout = null;

    // Removing the listener drops its reference to the fragment held through the captured target.
    view7f0a02b7.setOnClickListener(null);
    view7f0a02b7 = null;
  }
}
