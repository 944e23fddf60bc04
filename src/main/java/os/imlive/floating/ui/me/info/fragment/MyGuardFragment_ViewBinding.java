/*
 * Connects a MyGuardFragment to its layout. The list and empty-state views go into its fields, and
 * clicks on tv_guard reach onViewClick through a listener that filters rapid repeated clicks.
 * unbind clears the fields and the listener.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MyGuardFragment_ViewBinding implements Unbinder {
  public MyGuardFragment target;

  public View view7f0a06ae;

  @UiThread
  public MyGuardFragment_ViewBinding(final MyGuardFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guard, "method 'onViewClick'");
    // Kept so that unbind can remove the listener, which otherwise holds a reference to the
    // fragment.
    view7f0a06ae = view;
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
    MyGuardFragment target = this.target;
    // Calling unbind twice throws instead of acting on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;

    view7f0a06ae.setOnClickListener(null);
    view7f0a06ae = null;
  }
}
