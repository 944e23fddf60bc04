/*
 * ButterKnife binding that assigns the dialog's ll view from the root view in the constructor and
 * sets it back to null in unbind. unbind works once; a second call throws IllegalStateException
 * because the target has already been cleared.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class PlumFlowerRankDialog_ViewBinding implements Unbinder {
  public PlumFlowerRankDialog target;

  @UiThread
  public PlumFlowerRankDialog_ViewBinding(PlumFlowerRankDialog target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a LinearLayout; the description string
    // names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", android.widget.LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlumFlowerRankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
