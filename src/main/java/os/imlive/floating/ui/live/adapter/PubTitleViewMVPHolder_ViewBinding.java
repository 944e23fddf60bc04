/*
 * Binds the two view fields of a PubTitleViewMVPHolder to views found by id in the item layout and
 * clears them in unbind. Here the content_ll id must resolve to a LinearLayoutCompat, while the
 * other holders expect a RelativeLayout under the same id. Each holder therefore needs a layout
 * matching its own types.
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

public class PubTitleViewMVPHolder_ViewBinding implements Unbinder {
  public PubTitleViewMVPHolder target;

  @UiThread
  public PubTitleViewMVPHolder_ViewBinding(PubTitleViewMVPHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTitleViewMVPHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
