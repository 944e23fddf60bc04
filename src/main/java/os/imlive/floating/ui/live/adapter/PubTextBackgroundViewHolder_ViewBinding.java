/*
 * Populates the fifteen PubTextBackgroundViewHolder fields by finding each ID in the source view
 * and casting it to the field's class, then releases them on unbind. Construction throws as soon
 * as one view is missing or has an incompatible class, so fields assigned before it may already be
 * set when it fails. unbind works once: it clears target first, then every field, and a second
 * call throws IllegalStateException.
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

public class PubTextBackgroundViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; becoming null is what marks the binding as already cleared.
   */
  public PubTextBackgroundViewHolder target;

  @UiThread
  public PubTextBackgroundViewHolder_ViewBinding(PubTextBackgroundViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the exception message when the lookup fails.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
    // The ID iv_prize goes to prizeImage here, whereas PubMessageViewHolder calls the same ID
    // prize.
    target.prizeImage = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'prizeImage'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
    // text_background_layout is bound as LinearLayoutCompat, the same class as content_ll.
    target.textBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.text_background_layout, "field 'textBackgroundLayout'", LinearLayoutCompat.class);
    target.ivRedPacketTop = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_top, "field 'ivRedPacketTop'", AppCompatImageView.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivIcTrueLove = Utils.findRequiredViewAsType(source, R.id.iv_ic_true_love, "field 'ivIcTrueLove'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
    // These two content IDs are looked up separately from iv_vip_top and iv_vip_bottom above.
    target.ivVipTopContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_top_content, "field 'ivVipTopContent'", AppCompatImageView.class);
    target.ivVipBottomContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom_content, "field 'ivVipBottomContent'", AppCompatImageView.class);
  }

  /**
   * Overrides must call this so the field clearing still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    PubTextBackgroundViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's hold on the row's views.
    target.textTv = null;
    target.prizeImage = null;
    target.contentLl = null;
    target.userPortrait = null;
    target.headwear = null;
    target.userPortraitLayout = null;
    target.textBackgroundLayout = null;
    target.ivRedPacketTop = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivIcTrueLove = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
    target.ivVipTopContent = null;
    target.ivVipBottomContent = null;
  }
}
