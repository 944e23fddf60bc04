/*
 * Connects the dialog's layout to its fields: the constructor looks up six views in source,
 * assigns them to the target's fields, and routes clicks on the mic icon and the hang-up text to
 * onViewClick through debouncing listeners. unbind reverses this, clearing the fields and
 * listeners, and may run only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class VoiceLianMaiDialog_ViewBinding implements Unbinder {
  public VoiceLianMaiDialog target;

  public View ivLianMaiStatusView;

  public View tvHangUpView;

  @UiThread
  public VoiceLianMaiDialog_ViewBinding(VoiceLianMaiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus' and method 'onViewClick'");
    target.ivLianMaiStatus = Utils.castView(view, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus'", AppCompatImageView.class);
    ivLianMaiStatusView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two server calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tvHangUp' and method 'onViewClick'");
    target.tvHangUp = Utils.castView(view, R.id.tv_hang_up, "field 'tvHangUp'", AppCompatTextView.class);
    tvHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", AppCompatTextView.class);
    target.tvSurplusCallTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_call_time, "field 'tvSurplusCallTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceLianMaiDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLianMaiStatus = null;
    target.profileIvAvatar = null;
    target.tvHangUp = null;
    target.tvName = null;
    target.tvCallTime = null;
    target.tvSurplusCallTime = null;

    // Listeners are cleared so the views no longer hold references back to the dialog.
    ivLianMaiStatusView.setOnClickListener(null);
    ivLianMaiStatusView = null;
    tvHangUpView.setOnClickListener(null);
    tvHangUpView = null;
  }
}
