/*
 * Looks up each view of a gift cell inside the given root view and stores it in the matching
 * GiftHolder field, then sets those fields back to null on unbind. The constructor must get the
 * cell's root view. Unbind may be called once per binding, since it clears the target it checks.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class GiftAdapter$GiftHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  public GiftAdapter.GiftHolder target;

  /**
   * Runs on the UI thread, since views may only be touched there.
   */
  @UiThread
  public GiftAdapter$GiftHolder_ViewBinding(GiftAdapter.GiftHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.giftNumImg = Utils.findRequiredViewAsType(source, R.id.gift_num_img, "field 'giftNumImg'", AppCompatImageView.class);
    target.animationFl = Utils.findRequiredViewAsType(source, R.id.animation_fl, "field 'animationFl'", RelativeLayout.class);
    target.lianImg = Utils.findRequiredViewAsType(source, R.id.lian_img, "field 'lianImg'", ImageView.class);
    target.giftTagTv = Utils.findRequiredViewAsType(source, R.id.gift_tag_tv, "field 'giftTagTv'", TextView.class);
    target.giftTagVipTv = Utils.findRequiredViewAsType(source, R.id.gift_tag_vip_tv, "field 'giftTagVipTv'", TextView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
    target.giftPriceTv = Utils.findRequiredViewAsType(source, R.id.gift_price_tv, "field 'giftPriceTv'", TextView.class);
    target.giftContentLl = Utils.findRequiredViewAsType(source, R.id.gift_content_ll, "field 'giftContentLl'", LinearLayout.class);
    target.giftWaitImg = Utils.findRequiredViewAsType(source, R.id.gift_wait_img, "field 'giftWaitImg'", AppCompatImageView.class);
    target.giftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'giftLl'", RelativeLayout.class);
    target.giftWaitFl = Utils.findRequiredViewAsType(source, R.id.gift_wait_fl, "field 'giftWaitFl'", FrameLayout.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftAdapter.GiftHolder target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the cell's views.
    target.giftImg = null;
    target.giftNumImg = null;
    target.animationFl = null;
    target.lianImg = null;
    target.giftTagTv = null;
    target.giftTagVipTv = null;
    target.giftNameTv = null;
    target.giftPriceTv = null;
    target.giftContentLl = null;
    target.giftWaitImg = null;
    target.giftLl = null;
    target.giftWaitFl = null;
    target.tvGiftNum = null;
  }
}
