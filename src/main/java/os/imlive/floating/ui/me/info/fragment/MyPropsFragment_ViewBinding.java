/*
 * Finds the fragment's four required views and assigns them to its fields. It forwards clicks on
 * the select button to onViewClick through a debouncing listener and keeps that button so unbind
 * can detach the listener.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MyPropsFragment_ViewBinding implements Unbinder {
  public MyPropsFragment target;

  /**
   * Kept after binding so unbind can remove the click listener from this view.
   */
  public View tvSelectView;

  @UiThread
  public MyPropsFragment_ViewBinding(MyPropsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyempty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyempty'", RelativeLayout.class);
    target.llyBtn = Utils.findRequiredViewAsType(source, R.id.lly_btn, "field 'llyBtn'", LinearLayout.class);
    View view;
    // The description names both the field and the click method, so a missing view is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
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
    MyPropsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyempty = null;
    target.llyBtn = null;
    target.tvSelect = null;

    // Detaches the click listener so the view no longer calls into the fragment after unbinding.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
