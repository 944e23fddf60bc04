/*
 * Looks up both views under the given root, or under the window's decor view when none is given; a
 * missing or wrongly typed view throws IllegalStateException at bind time.
 */
package os.imlive.floating.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds the country list and sends back_img to onViewClicked; unbind() reverses this once.
 */
public class SelectCountryCodeActivity_ViewBinding implements Unbinder {
  public SelectCountryCodeActivity target;

  /**
   * Held only so unbind() can detach the back button's listener.
   */
  public View viewBackImg;

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(SelectCountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(final SelectCountryCodeActivity target, View source) {
    this.target = target;

    View view;
    target.countryRv = Utils.findRequiredViewAsType(source, R.id.country_rv, "field 'countryRv'", RecyclerView.class);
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
    SelectCountryCodeActivity target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryRv = null;

    // Removing the listener drops the reference from the view back to the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
