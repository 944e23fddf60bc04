/*
 * Binds the four PrivacyActivity view fields by resource id and routes clicks on back_img to
 * onViewClicked. The click goes through a DebouncingOnClickListener, which drops repeated clicks
 * that arrive in quick succession. unbind reverses this by clearing the fields and the listener,
 * and it may run only once.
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
import os.imlive.floating.ui.widget.SlideSwitch;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View backImgView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.locationSwitchBtn = Utils.findRequiredViewAsType(source, R.id.location_switch_btn, "field 'locationSwitchBtn'", SlideSwitch.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.personalSwitchBtn = Utils.findRequiredViewAsType(source, R.id.personal_switch_btn, "field 'personalSwitchBtn'", SlideSwitch.class);
    // back_img has no activity field; its view is kept in backImgView only so unbind can detach
    // the listener.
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
    PrivacyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTv = null;
    target.locationSwitchBtn = null;
    target.recommendTv = null;
    target.personalSwitchBtn = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
