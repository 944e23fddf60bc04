/*
 * Binds a MoreBeautySettingDialog to its layout by storing the RecyclerView in the dialog's field
 * and routing debounced clicks on the close view to onClose. unbind clears that field, the
 * listener and the target, and throws if called again.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class MoreBeautySettingDialog_ViewBinding implements Unbinder {
  public MoreBeautySettingDialog target;

  public View viewBeautySettingMoreTvClose;

  @UiThread
  public MoreBeautySettingDialog_ViewBinding(final MoreBeautySettingDialog target, View source) {
    this.target = target;

    target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.beauty_setting_more_rv_beauty, "field 'mBeautyRv'", RecyclerView.class);
    View view;
    // The close view is kept only in this class, since the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.beauty_setting_more_tv_close, "method 'onClose'");
    viewBeautySettingMoreTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBeautySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeautyRv = null;

    viewBeautySettingMoreTvClose.setOnClickListener(null);
    viewBeautySettingMoreTvClose = null;
  }
}
