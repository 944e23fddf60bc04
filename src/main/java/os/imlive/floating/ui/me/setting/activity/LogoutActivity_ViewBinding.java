/*
 * Puts debouncing click listeners on back_img and logout_btn, and both forward to
 * LogoutActivity.onViewClicked. No activity fields are filled here, because the activity binds
 * only click handlers. unbind() removes both listeners and may run only once.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Routes LogoutActivity's back and cancel-account buttons to onViewClicked.
 */
public class LogoutActivity_ViewBinding implements Unbinder {
  public LogoutActivity target;

  /**
   * Held only so unbind() can detach the listener.
   */
  public View backImgView;

  public View logoutBtnView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // The content view must already be set, or the lookups fail because the ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back_img, naming onViewClicked as the member that needed it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops later clicks from reaching the activity through the captured
    // target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
