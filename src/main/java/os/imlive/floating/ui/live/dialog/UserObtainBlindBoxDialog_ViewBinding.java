/*
 * Fills the four view fields of UserObtainBlindBoxDialog by id lookups under a source view and
 * clears them again on unbind.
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

public class UserObtainBlindBoxDialog_ViewBinding implements Unbinder {

  public UserObtainBlindBoxDialog target;

  @UiThread
  public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target) {
    // Uses the dialog window's decor view as the root to search; UserObtainBlindBoxDialog itself
    // binds against its inflated layout instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target, View source) {
    this.target = target;
    // Fails with an error naming the field when the id is missing or the view has the wrong type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserObtainBlindBoxDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views.
    target.ivHead = null;
    target.tvAnchorName = null;
    target.tvContent = null;
    target.ivImg = null;
  }
}
