/*
 * Wires a MyGuardActivity to its layout: the constructor looks up each required view under a root
 * view, assigns the typed ones to the activity's fields, and attaches click listeners that all
 * forward to the activity's onViewClick; unbind reverses this. The four clickable views are kept
 * in this object's own fields, so that unbind can remove their listeners later. This includes the
 * back and hint views, which the activity has no field for. The constructor runs once after the
 * layout is set, and unbind may run at most once after that.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class MyGuardActivity_ViewBinding implements Unbinder {
  public MyGuardActivity target;

  public View viewTvMyGuard;

  public View viewTvGuardMe;

  public View viewBackImg;

  public View viewIvHint;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuardActivity_ViewBinding(final MyGuardActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_my_guard, "field 'tvMyGuard' and method 'onViewClick'");
    target.tvMyGuard = Utils.castView(view, R.id.tv_my_guard, "field 'tvMyGuard'", AppCompatTextView.class);
    viewTvMyGuard = view;
    // The debouncing listener drops a repeat tap that lands before the previous one has been
    // handled, so one tap calls onViewClick once; passing the view lets onViewClick switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guard_me, "field 'tvGuardMe' and method 'onViewClick'");
    target.tvGuardMe = Utils.castView(view, R.id.tv_guard_me, "field 'tvGuardMe'", AppCompatTextView.class);
    viewTvGuardMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    // The back and hint views are only clickable, not fields of the activity, so they are kept
    // here solely for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "method 'onViewClick'");
    viewIvHint = view;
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
    MyGuardActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvMyGuard = null;
    target.tvGuardMe = null;
    target.propsVprPager = null;
    target.tvRightBottom = null;
    target.tvLeftBottom = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewTvMyGuard.setOnClickListener(null);
    viewTvMyGuard = null;
    viewTvGuardMe.setOnClickListener(null);
    viewTvGuardMe = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewIvHint.setOnClickListener(null);
    viewIvHint = null;
  }
}
