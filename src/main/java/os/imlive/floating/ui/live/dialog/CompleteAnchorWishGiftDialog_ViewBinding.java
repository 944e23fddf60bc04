/*
 * Connects CompleteAnchorWishGiftDialog's four annotated view fields to views in a source
 * hierarchy, and clears them again on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class CompleteAnchorWishGiftDialog_ViewBinding implements Unbinder {
  public CompleteAnchorWishGiftDialog target;

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. A layout that drops
    // one of these ids therefore fails at bind time, not later.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAnchorWishGiftDialog target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
  }
}
