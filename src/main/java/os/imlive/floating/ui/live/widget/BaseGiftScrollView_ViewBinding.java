/*
 * Binds BaseGiftScrollView's viewPager, pageControlView and tvEmpty fields to their ids in a
 * source view and nulls all three on unbind. With one argument the target is its own source, which
 * matches the scroll view inflating its layout into itself. Each lookup throws if the view is
 * missing or has another type.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class BaseGiftScrollView_ViewBinding implements Unbinder {
  public BaseGiftScrollView target;

  @UiThread
  public BaseGiftScrollView_ViewBinding(BaseGiftScrollView target) {
    this(target, target);
  }

  @UiThread
  public BaseGiftScrollView_ViewBinding(BaseGiftScrollView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.pageControlView = Utils.findRequiredViewAsType(source, R.id.page_control_view, "field 'pageControlView'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGiftScrollView target = this.target;
    // The target reference is cleared first, so unbind works once and throws on a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageControlView = null;
    target.tvEmpty = null;
  }
}
