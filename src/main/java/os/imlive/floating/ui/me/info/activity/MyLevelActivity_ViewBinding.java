/*
 * Binds MyLevelActivity's header image, tab strip and pager fields to views found by id under a
 * root view. It also makes the back image call onViewClicked through a debouncing click listener.
 * unbind clears those fields and the listener, and it may run only once.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.floating.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  public MyLevelActivity target;

  public View viewBackImg;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.levelTypeImg = Utils.findRequiredViewAsType(source, R.id.level_type_img, "field 'levelTypeImg'", AppCompatImageView.class);
    target.levelSlTab = Utils.findRequiredViewAsType(source, R.id.level_sl_tab, "field 'levelSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The activity has no field for the back view, so it is kept here only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTypeImg = null;
    target.levelSlTab = null;
    target.viewPager = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
