/*
 * Finds the text view and content container in the source view by ID and stores them in a
 * PubPKTipViewHolder, failing if either is missing or mistyped; unbind clears both fields once and
 * rejects any later call.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class PubPKTipViewHolder_ViewBinding implements Unbinder {
  public PubPKTipViewHolder target;

  @UiThread
  public PubPKTipViewHolder_ViewBinding(PubPKTipViewHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubPKTipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so only the first unbind gets past the check.
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
