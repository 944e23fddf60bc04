/*
 * Binds the dialog's one layout field, ll, from a source view and nulls it on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ContributionRankDialog_ViewBinding implements Unbinder {
  public ContributionRankDialog target;

  @UiThread
  public ContributionRankDialog_ViewBinding(ContributionRankDialog target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionRankDialog target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
