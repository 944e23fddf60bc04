/*
 * Assigns the three PubStyleSysViewHolder fields from views found by ID in the source view, each
 * cast to the field's declared class, and nulls them on unbind. A missing or mistyped view throws
 * during construction; unbind throws if the binding was already cleared.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class PubStyleSysViewHolder_ViewBinding implements Unbinder {
  public PubStyleSysViewHolder target;

  @UiThread
  public PubStyleSysViewHolder_ViewBinding(PubStyleSysViewHolder target, View source) {
    this.target = target;

    target.tvStyleSys = Utils.findRequiredViewAsType(source, R.id.tv_style_sys, "field 'tvStyleSys'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.ivStyleSys = Utils.findRequiredViewAsType(source, R.id.iv_style_sys, "field 'ivStyleSys'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubStyleSysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a second call.
    this.target = null;

    target.tvStyleSys = null;
    target.contentLl = null;
    target.ivStyleSys = null;
  }
}
