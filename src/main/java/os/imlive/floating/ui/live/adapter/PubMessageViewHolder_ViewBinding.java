/*
 * Resolves the six PubMessageViewHolder fields from the source view by ID with a checked cast,
 * then on unbind detaches from the holder and nulls every field. A lookup throws when an ID is
 * absent or the view has another class, and a second unbind throws because target is already null.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class PubMessageViewHolder_ViewBinding implements Unbinder {
  public PubMessageViewHolder target;

  @UiThread
  public PubMessageViewHolder_ViewBinding(PubMessageViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the exception if this view cannot be found or
    // cast.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'prize'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call it so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PubMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before clearing fields so repeated unbind calls hit the check above.
    this.target = null;

    target.textTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.prize = null;
    target.contentLl = null;
    target.userPortraitLayout = null;
  }
}
