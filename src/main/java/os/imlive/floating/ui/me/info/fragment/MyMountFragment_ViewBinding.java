/*
 * Finds the four required views in the fragment's inflated layout and assigns them to its fields;
 * unbind clears those fields and the stored target.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MyMountFragment_ViewBinding implements Unbinder {
  public MyMountFragment target;

  @UiThread
  public MyMountFragment_ViewBinding(MyMountFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.rlyView = Utils.findRequiredViewAsType(source, R.id.rly_view, "field 'rlyView'", RelativeLayout.class);
    target.rlyTopEmpty = Utils.findRequiredViewAsType(source, R.id.rly_top_empty, "field 'rlyTopEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMountFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.rlyView = null;
    target.rlyTopEmpty = null;
  }
}
