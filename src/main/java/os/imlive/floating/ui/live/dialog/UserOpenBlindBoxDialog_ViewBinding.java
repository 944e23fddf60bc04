/*
 * Fills the three view fields of UserOpenBlindBoxDialog by id lookups under a source view and
 * clears them on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class UserOpenBlindBoxDialog_ViewBinding implements Unbinder {

  public UserOpenBlindBoxDialog target;

  @UiThread
  public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target, View source) {
    this.target = target;
    // Fails with an error naming the field when the id is missing or the view type does not match.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOpenBlindBoxDialog target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the dialog's references to its views.
    target.ivImg = null;
    target.tvGiftName = null;
    target.tvTime = null;
  }
}
