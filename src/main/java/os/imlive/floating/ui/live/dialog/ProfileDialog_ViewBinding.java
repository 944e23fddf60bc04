/*
 * Binds the views of ProfileDialog's layout to its fields by id, and routes clicks on nine of them
 * to the dialog's single onViewClicked method. The constructor looks each id up in the source
 * view, casts it to the field's type and assigns it. It also keeps every clickable view in a field
 * of its own. unbind reverses all of this: it clears the target, nulls every field it set on the
 * dialog and detaches each click listener. It can run only once per binding.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind clears it first and treats null as proof of a
   * second call.
   */
  public ProfileDialog target;

  /**
   * Each view field below keeps a clickable view so unbind can detach its listener. The follow,
   * gift, chat and contact views are held only here, since the dialog has no field for them.
   */
  public View viewProfileIvAvatar;

  public View viewOpenVipImg;

  public View viewManageTv;

  public View viewLlyGuard;

  public View viewLlyTrueLove;

  public View viewProfileLlFollow;

  public View viewProfileTvGift;

  public View viewProfileTvChat;

  public View viewProfileTvContact;

  /**
   * Annotated for the main thread. A missing id or a view of the wrong class throws, and the
   * quoted description names the field or method in the error message.
   */
  @UiThread
  public ProfileDialog_ViewBinding(ProfileDialog target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is looked up untyped first, then cast
    // into the field, then given a listener.
    view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    viewProfileIvAvatar = view;
    // Debouncing drops a repeat click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onViewClicked once. Every listener calls the same
    // method, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: each is found and cast in one call, gets no listener and needs no view
    // field here.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_uid, "field 'mUidTv'", AppCompatTextView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
    // Same find, cast and attach pattern as the avatar, writing into the dialog's field and
    // sharing the one click handler.
    view = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
    viewOpenVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manage_tv, "field 'manageTv'", AppCompatTextView.class);
    viewManageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class passed with each id must match the view the layout inflates for it, or the cast
    // throws IllegalStateException and the dialog cannot be built.
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.vipBgImg = Utils.findRequiredViewAsType(source, R.id.vip_bg_img, "field 'vipBgImg'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mLiangNum = Utils.findRequiredViewAsType(source, R.id.tv_liang_num, "field 'mLiangNum'", AppCompatTextView.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    // These two are bound as plain TextView rather than AppCompatTextView, so the dialog's field
    // types must accept a TextView.
    target.tvWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_wealth_num, "field 'tvWealthNum'", TextView.class);
    target.tvCharmNum = Utils.findRequiredViewAsType(source, R.id.tv_charm_num, "field 'tvCharmNum'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", AppCompatImageView.class);
    // llyGuard and llyTrueLove are LinearLayouts that are both exposed to the dialog and
    // clickable.
    view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
    viewLlyGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
    viewLlyTrueLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only carry clicks: the description names just the method, and no
    // field on the dialog is assigned.
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "method 'onViewClicked'");
    viewProfileLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_gift, "method 'onViewClicked'");
    viewProfileTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_chat, "method 'onViewClicked'");
    viewProfileTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_contact, "method 'onViewClicked'");
    viewProfileTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass overriding this must call it. A second call throws instead of clearing the fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's bound fields are null, so code in the dialog must not use them
    // once unbind has run.
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mUidTv = null;
    target.mGenderIv = null;
    target.mBioTv = null;
    target.mFansTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.profileTvGainUnit = null;
    target.profileTvSendUnit = null;
    target.mFollowTv = null;
    target.followImg = null;
    target.mActionLl = null;
    target.openVipImg = null;
    target.manageTv = null;
    target.profileTvCity = null;
    target.vipBgImg = null;
    target.contentLl = null;
    target.mLiangNum = null;
    target.mHeadwear = null;
    target.mAvatarBorder = null;
    target.rlyMain = null;
    target.rvTableList = null;
    target.tvWealthNum = null;
    target.tvCharmNum = null;
    target.ivVip = null;
    target.ivGenderImg = null;
    target.llyGuard = null;
    target.llyTrueLove = null;

    // Detaching the listeners removes the anonymous listeners, which reference the dialog, from
    // the views; the view fields are then nulled as well.
    viewProfileIvAvatar.setOnClickListener(null);
    viewProfileIvAvatar = null;
    viewOpenVipImg.setOnClickListener(null);
    viewOpenVipImg = null;
    viewManageTv.setOnClickListener(null);
    viewManageTv = null;
    viewLlyGuard.setOnClickListener(null);
    viewLlyGuard = null;
    viewLlyTrueLove.setOnClickListener(null);
    viewLlyTrueLove = null;
    viewProfileLlFollow.setOnClickListener(null);
    viewProfileLlFollow = null;
    viewProfileTvGift.setOnClickListener(null);
    viewProfileTvGift = null;
    viewProfileTvChat.setOnClickListener(null);
    viewProfileTvChat = null;
    viewProfileTvContact.setOnClickListener(null);
    viewProfileTvContact = null;
  }
}
