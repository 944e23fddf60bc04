/*
 * Binds the RecyclerView and SwipeRefreshLayout of a BaseOnlineFocusAnchorFragment layout to its
 * fields by id. Binding fails if either view is missing or has the wrong type, and unbind clears
 * both fields.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class BaseOnlineFocusAnchorFragment_ViewBinding implements Unbinder {
  public BaseOnlineFocusAnchorFragment target;

  @UiThread
  public BaseOnlineFocusAnchorFragment_ViewBinding(BaseOnlineFocusAnchorFragment target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOnlineFocusAnchorFragment target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
  }
}
