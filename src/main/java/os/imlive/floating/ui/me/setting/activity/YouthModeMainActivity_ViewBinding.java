/*
 * Binds YouthModeMainActivity's three text views and routes clicks on the operation button and the
 * back image to onViewClicked. It keeps both clicked views so unbind can remove their listeners.
 * unbind may run once; a second call throws.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class YouthModeMainActivity_ViewBinding implements Unbinder {
  public YouthModeMainActivity target;

  public View view7f0a0086;

  public View view7f0a046b;

  @UiThread
  public YouthModeMainActivity_ViewBinding(YouthModeMainActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModeMainActivity_ViewBinding(final YouthModeMainActivity target, View source) {
    this.target = target;

    View view;
    // The operation button is both a field and a click target, so it is looked up once and then
    // cast to TextView; the cast fails with an exception if the view has another type.
    view = Utils.findRequiredView(source, R.id.operation_btn, "field 'operationBtn' and method 'onViewClicked'");
    target.operationBtn = Utils.castView(view, R.id.operation_btn, "field 'operationBtn'", TextView.class);
    view7f0a046b = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts
    // YouthSetPasswordActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.youthModeStateTv = Utils.findRequiredViewAsType(source, R.id.youth_mode_state_tv, "field 'youthModeStateTv'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModeMainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationBtn = null;
    target.youthModeStateTv = null;
    target.tvWechat = null;

    // Both views were kept by the constructor so their click listeners can be removed here.
    view7f0a046b.setOnClickListener(null);
    view7f0a046b = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
