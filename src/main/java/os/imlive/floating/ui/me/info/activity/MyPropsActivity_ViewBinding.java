/*
 * Connects the props screen's views to its activity. Each required view is looked up under the
 * given root view, cast to the expected type and stored in a field of the target. The mount tab,
 * the head-wear tab and the back button all send clicks to the target's onViewClick through
 * ButterKnife debouncing listeners. Those three views are also kept in this object so that unbind
 * can detach their listeners. unbind then clears the target's fields and can run only once.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class MyPropsActivity_ViewBinding implements Unbinder {
  public MyPropsActivity target;

  public View view7f0a06d8;

  public View view7f0a06b3;

  public View view7f0a0086;

  @UiThread
  public MyPropsActivity_ViewBinding(MyPropsActivity target) {
    // The decor view serves as the root view, so the activity's content must already be set, or
    // the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPropsActivity_ViewBinding(final MyPropsActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mount, "field 'tvMount' and method 'onViewClick'");
    target.tvMount = Utils.castView(view, R.id.tv_mount, "field 'tvMount'", AppCompatTextView.class);
    // The view is kept so that unbind can remove its listener after the target's field has been
    // cleared.
    view7f0a06d8 = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // dispatched, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_wear, "field 'tvHeadWear' and method 'onViewClick'");
    target.tvHeadWear = Utils.castView(view, R.id.tv_head_wear, "field 'tvHeadWear'", AppCompatTextView.class);
    view7f0a06b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
    target.llyMount = Utils.findRequiredViewAsType(source, R.id.lly_mount, "field 'llyMount'", LinearLayoutCompat.class);
    target.llyBg = Utils.findRequiredViewAsType(source, R.id.lly_bg, "field 'llyBg'", LinearLayoutCompat.class);
    // The back button gets a click listener but no field, so it is reached only through this
    // stored reference.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropsActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the null view
    // references below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.tvMount = null;
    target.tvHeadWear = null;
    target.propsVprPager = null;
    target.llyMount = null;
    target.llyBg = null;

    // Clearing the listener drops the anonymous class's hold on the target, which lets the
    // activity be collected.
    view7f0a06d8.setOnClickListener(null);
    view7f0a06d8 = null;
    view7f0a06b3.setOnClickListener(null);
    view7f0a06b3 = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
