/*
 * ButterKnife binding that fills the six view fields of CenterMultipleView500 by id from a source
 * view, and nulls them again on unbind.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class CenterMultipleView500_ViewBinding implements Unbinder {
  public CenterMultipleView500 target;

  @UiThread
  public CenterMultipleView500_ViewBinding(CenterMultipleView500 target) {
    this(target, target);
  }

  @UiThread
  public CenterMultipleView500_ViewBinding(CenterMultipleView500 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another type, and
    // the error names the field.
    target.multipleLightImg = Utils.findRequiredViewAsType(source, R.id.multiple_light_img, "field 'multipleLightImg'", AppCompatImageView.class);
    target.mMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'mMultiple'", AppCompatTextView.class);
    target.mWinPrizeUserName = Utils.findRequiredViewAsType(source, R.id.tv_win_prize_user_name, "field 'mWinPrizeUserName'", AppCompatTextView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'mUserPhoto'", CircleImageView.class);
    target.mGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mGift'", AppCompatImageView.class);
    target.mWinPrizeLayout = Utils.findRequiredViewAsType(source, R.id.win_prize_layout, "field 'mWinPrizeLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterMultipleView500 target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a later startAnimation would hit these nulls, because init never binds a second
    // time.
    target.multipleLightImg = null;
    target.mMultiple = null;
    target.mWinPrizeUserName = null;
    target.mUserPhoto = null;
    target.mGift = null;
    target.mWinPrizeLayout = null;
  }
}
