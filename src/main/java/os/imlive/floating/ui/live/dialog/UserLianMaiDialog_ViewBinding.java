/*
 * Connects UserLianMaiDialog to its inflated layout. The constructor fills the title and
 * start-button fields and routes clicks on the start button to onClick through a debounced
 * listener. unbind, called from the dialog's onDestroyView, nulls both fields and detaches the
 * listener. Calling it a second time throws.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class UserLianMaiDialog_ViewBinding implements Unbinder {
  public UserLianMaiDialog target;

  public View viewStartLianMaiTv;

  @UiThread
  public UserLianMaiDialog_ViewBinding(final UserLianMaiDialog target, View source) {
    this.target = target;

    View view;
    target.titleLianMai = Utils.findRequiredViewAsType(source, R.id.title_lian_mai, "field 'titleLianMai'", TextView.class);
    // A single lookup serves both the field and the click target, and castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.start_lian_mai_tv, "field 'startLianMaiTv' and method 'onClick'");
    target.startLianMaiTv = Utils.castView(view, R.id.start_lian_mai_tv, "field 'startLianMaiTv'", TextView.class);
    viewStartLianMaiTv = view;
    // Debouncing drops a second tap that arrives before the next main-thread task, so one tap
    // sends one application.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiDialog target = this.target;
    // A repeated unbind throws rather than clearing an already released binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleLianMai = null;
    target.startLianMaiTv = null;

    // Removing the listener stops the button from holding a reference to the released dialog.
    viewStartLianMaiTv.setOnClickListener(null);
    viewStartLianMaiTv = null;
  }
}
