/*
 * Attaches the PK overlay's seven views to the base screen's fields from a source view, and clears
 * those fields again on unbind. Construction fills every field at once, and unbind can run only
 * once per binding.
 */
package os.imlive.floating.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

/**
 * Binds the PK overlay views every live-room screen has; the screens' bindings extend this one.
 */
public class LiveBaseActivity_ViewBinding implements Unbinder {
  public LiveBaseActivity target;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    // With no source given, the whole window's decor view is searched, so the overlay that the
    // base screen inflates into android.R.id.content is found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is of another type, with the
    // quoted field name in the message, so the overlay layout must be in place before binding.
    target.flPkOverlay = Utils.findRequiredViewAsType(source, R.id.fl_live_pk_overlay, "field 'flPkOverlay'", FrameLayout.class);
    target.tvPkStart = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_start, "field 'tvPkStart'", AppCompatTextView.class);
    target.tvPkResultLeft = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_result_left, "field 'tvPkResultLeft'", AppCompatTextView.class);
    target.tvPkResultRight = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_result_right, "field 'tvPkResultRight'", AppCompatTextView.class);
    target.llPkMvp = Utils.findRequiredViewAsType(source, R.id.ll_live_pk_mvp, "field 'llPkMvp'", LinearLayout.class);
    target.ivPkMvpAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_mvp_avatar, "field 'ivPkMvpAvatar'", AppCompatImageView.class);
    target.tvPkMvpName = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_mvp_name, "field 'tvPkMvpName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    // A second unbind finds no target left and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the base screen's PK methods that check tvPkStart, llPkMvp or
    // tvPkResultLeft return early, so they do nothing after unbinding.
    target.flPkOverlay = null;
    target.tvPkStart = null;
    target.tvPkResultLeft = null;
    target.tvPkResultRight = null;
    target.llPkMvp = null;
    target.ivPkMvpAvatar = null;
    target.tvPkMvpName = null;
  }
}
