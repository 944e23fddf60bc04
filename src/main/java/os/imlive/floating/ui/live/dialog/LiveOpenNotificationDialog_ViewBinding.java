/*
 * Binds LiveOpenNotificationDialog's avatar field and routes debounced clicks on ok_tv to its
 * onViewClicked. unbind clears both and throws if it runs a second time.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveOpenNotificationDialog_ViewBinding implements Unbinder {
  public LiveOpenNotificationDialog target;

  public View okTvView;

  @UiThread
  public LiveOpenNotificationDialog_ViewBinding(final LiveOpenNotificationDialog target,
      View source) {
    this.target = target;

    View view;
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    // ok_tv is only a click source, so it goes into okTvView for unbind instead of onto a dialog
    // field.
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOpenNotificationDialog target = this.target;
    // A null target means unbind has already run, because it is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIvAvatar = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
