/*
 * Binds CommonProgressView's circle progress and background fields from a view tree, and clears
 * them again in unbind. The single-argument constructor uses the target itself as the source to
 * search.
 */
package os.imlive.floating.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.widget.CircleProgressView;

public class CommonProgressView_ViewBinding implements Unbinder {
  public CommonProgressView target;

  @UiThread
  public CommonProgressView_ViewBinding(CommonProgressView target) {
    this(target, target);
  }

  @UiThread
  public CommonProgressView_ViewBinding(CommonProgressView target, View source) {
    this.target = target;

    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    // vBg is a plain View, so no type cast is needed.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProgressView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressView = null;
    target.vBg = null;
  }
}
