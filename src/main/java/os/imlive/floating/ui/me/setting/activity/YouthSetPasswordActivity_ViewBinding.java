/*
 * Fills YouthSetPasswordActivity's title, tip, password and confirm fields from a view tree, which
 * by default is the window's decor view. It puts debouncing click listeners on sure_tv and
 * back_img that forward to onViewClicked. The activity's fields hold views only between this
 * constructor and unbind(). unbind() nulls the fields, then detaches the listeners, and can run
 * only once.
 */
package os.imlive.floating.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds YouthSetPasswordActivity's views and sends back_img and sure_tv to onViewClicked;
 * unbind() reverses this once.
 */
public class YouthSetPasswordActivity_ViewBinding implements Unbinder {
  public YouthSetPasswordActivity target;

  /**
   * Held only so unbind() can remove the back button's listener.
   */
  public View viewBackImg;

  /**
   * The same view as target.sureTv, kept separately so its listener can be removed after the
   * activity's field is nulled.
   */
  public View viewSureTv;

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(YouthSetPasswordActivity target) {
    // The layout must already be set as the content view, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(final YouthSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    // sure_tv is looked up once as a plain View, so the same object serves as both the field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    // Throws naming sureTv if the view found is not an AppCompatTextView.
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", AppCompatTextView.class);
    viewSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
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
    YouthSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind() throws instead of clearing twice.
    this.target = null;

    // Drops the activity's references to its views.
    target.titleTv = null;
    target.tipTv = null;
    target.passwordEt = null;
    target.sureTv = null;

    // Removing the listeners means a later click can no longer call onViewClicked on the captured
    // activity.
    viewSureTv.setOnClickListener(null);
    viewSureTv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
