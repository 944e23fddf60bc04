/*
 * Binds the audience RecyclerView and the VIP icon of an AudienceOnlineFragment layout to its
 * fields by id. Binding fails if either view is missing or has the wrong type, and unbind clears
 * both fields.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AudienceOnlineFragment_ViewBinding implements Unbinder {
  public AudienceOnlineFragment target;

  @UiThread
  public AudienceOnlineFragment_ViewBinding(AudienceOnlineFragment target, View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceOnlineFragment target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
