/*
 * Connects a PubTextViewHolder's view fields to the views inside an inflated item layout, then
 * clears them later. The constructor looks up each of ten views by resource id in the source view
 * and casts each one to its declared widget type. The layout must therefore contain every id with
 * a matching type. unbind drops the holder reference first and then nulls each field, so a second
 * call throws because the reference is already gone.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.R;

public class PubTextViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  public PubTextViewHolder target;

  @UiThread
  public PubTextViewHolder_ViewBinding(PubTextViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when an id is missing or has the
    // wrong type. findRequiredViewAsType throws in that case rather than returning null.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
    target.liveMeassageLayout = Utils.findRequiredViewAsType(source, R.id.live_message_layout, "field 'liveMeassageLayout'", LinearLayoutCompat.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", RelativeLayout.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTextViewHolder target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.contentLl = null;
    target.liveMeassageLayout = null;
    target.userPortraitLayout = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
  }
}
