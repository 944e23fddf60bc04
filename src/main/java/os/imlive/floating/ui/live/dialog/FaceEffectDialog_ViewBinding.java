/*
 * Connects FaceEffectDialog's grid field to the rv_list view, and clears it again in unbind, which
 * may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class FaceEffectDialog_ViewBinding implements Unbinder {
  public FaceEffectDialog target;

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target) {
    // This form searches the window's decor view. The dialog's constructor instead binds against
    // its inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEffectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind throw.
    this.target = null;

    target.rvList = null;
  }
}
