/*
 * Looks up the dialog's three required views by id, writes them into its fields, and clears them
 * again on unbind.
 */
package os.imlive.floating.ui.me.info.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class BuyVipDialog_ViewBinding implements Unbinder {
  public BuyVipDialog target;

  @UiThread
  public BuyVipDialog_ViewBinding(BuyVipDialog target) {
    // This form searches the dialog window's decor view; the two-argument form searches whatever
    // view it is given, such as the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipDialog_ViewBinding(BuyVipDialog target, View source) {
    this.target = target;

    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.aliPayImg = Utils.findRequiredViewAsType(source, R.id.ali_pay_img, "field 'aliPayImg'", AppCompatImageView.class);
    target.wxPayImg = Utils.findRequiredViewAsType(source, R.id.wx_pay_img, "field 'wxPayImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipDialog target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.aliPayImg = null;
    target.wxPayImg = null;
  }
}
