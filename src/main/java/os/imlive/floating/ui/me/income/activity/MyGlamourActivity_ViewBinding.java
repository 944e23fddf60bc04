/*
 * Looks up the four header and pager views under the given root, failing with
 * IllegalStateException if any is missing or of another type. It also makes back_img call
 * onViewClicked() without passing the tapped view. unbind() clears those fields and the listener
 * once; a second call throws.
 */
package os.imlive.floating.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import os.imlive.floating.R;

/**
 * Binds MyGlamourActivity's views and routes the back button to onViewClicked().
 */
public class MyGlamourActivity_ViewBinding implements Unbinder {
  public MyGlamourActivity target;

  /**
   * Kept only to remove the back button's listener in unbind().
   */
  public View backImgView;

  @UiThread
  public MyGlamourActivity_ViewBinding(MyGlamourActivity target) {
    // Without a root, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGlamourActivity_ViewBinding(final MyGlamourActivity target, View source) {
    this.target = target;

    View view;
    target.jewelTv = Utils.findRequiredViewAsType(source, R.id.jewel_tv, "field 'jewelTv'", TextView.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv, "field 'glamourTv'", TextView.class);
    target.glamourTab = Utils.findRequiredViewAsType(source, R.id.glamour_tab, "field 'glamourTab'", SlidingTabLayout.class);
    target.glamourVp = Utils.findRequiredViewAsType(source, R.id.glamour_vp, "field 'glamourVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGlamourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so later calls see null and throw.
    this.target = null;

    target.jewelTv = null;
    target.glamourTv = null;
    target.glamourTab = null;
    target.glamourVp = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
