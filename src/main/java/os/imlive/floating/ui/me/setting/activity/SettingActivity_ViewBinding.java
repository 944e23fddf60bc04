/*
 * Connects SettingActivity to its layout. The constructor looks up five views into the activity's
 * fields, routes clicks on ten views to onViewClicked, and routes a long press on the title to
 * onViewLongClicked. It keeps each view that got a listener so unbind can detach it later. Binding
 * happens in the constructor; unbind clears the activity's fields and every listener, and may run
 * only once.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.SlideSwitch;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public SettingActivity target;

  /**
   * Each View field here keeps one view that received a listener, so unbind can remove that
   * listener again.
   */
  public View view7f0a0086;

  public View view7f0a004c;

  public View view7f0a0029;

  public View view7f0a00ff;

  public View view7f0a00a1;

  public View view7f0a01a1;

  public View view7f0a03dc;

  public View view7f0a05b3;

  public View view7f0a04a2;

  public View view7f0a07a7;

  public View view7f0a0660;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has a different type.
    target.accountStateImg = Utils.findRequiredViewAsType(source, R.id.account_state_img, "field 'accountStateImg'", AppCompatImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", AppCompatTextView.class);
    target.cacheNumTv = Utils.findRequiredViewAsType(source, R.id.cache_num_tv, "field 'cacheNumTv'", AppCompatTextView.class);
    target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_message, "field 'switchMessage'", SlideSwitch.class);
    target.switchLocation = Utils.findRequiredViewAsType(source, R.id.switch_location, "field 'switchLocation'", SlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0086 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap on a row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "method 'onViewClicked'");
    view7f0a004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_tv, "method 'onViewClicked'");
    view7f0a07a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklist_tv, "method 'onViewClicked'");
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onViewClicked'");
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onViewClicked'");
    view7f0a0029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "method 'onViewClicked'");
    view7f0a05b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onViewClicked'");
    view7f0a03dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    view7f0a04a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "method 'onViewClicked'");
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets only a long-click listener. Returning true marks the long press as consumed,
    // so no ordinary click follows it.
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onViewLongClicked'");
    view7f0a0660 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View p0) {
        target.onViewLongClicked(p0);
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and removing the listeners breaks the references between the
    // views, the listeners and the activity.
    target.accountStateImg = null;
    target.accountTv = null;
    target.cacheNumTv = null;
    target.switchMessage = null;
    target.switchLocation = null;

    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a004c.setOnClickListener(null);
    view7f0a004c = null;
    view7f0a07a7.setOnClickListener(null);
    view7f0a07a7 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
    view7f0a0029.setOnClickListener(null);
    view7f0a0029 = null;
    view7f0a05b3.setOnClickListener(null);
    view7f0a05b3 = null;
    view7f0a03dc.setOnClickListener(null);
    view7f0a03dc = null;
    view7f0a04a2.setOnClickListener(null);
    view7f0a04a2 = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    // The title had a long-click listener rather than a click listener, so that is the one
    // removed.
    view7f0a0660.setOnLongClickListener(null);
    view7f0a0660 = null;
  }
}
