/*
 * Connects a LiveFragment to the views of an already inflated layout, and later breaks that link
 * again. The constructor looks up each required view under source by id and checks its class. It
 * stores the view in a field of the fragment, and for clickable views it installs a debouncing
 * listener that passes the tapped view to the fragment's single onViewClicked method. Every view
 * that gets a listener is also kept in one of the view7f0a fields here. That lets unbind remove
 * the listeners and null both those fields and the fragment's view fields. The constructor must
 * run once before any of those fragment fields are read, and unbind at most once afterwards.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GiftAnimationItemView;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.widget.PKProgressView;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.banner.LiveGiftTaskBanner;

/**
 * Holds the fragment and every clicked view between binding and unbind. Because it implements the
 * Butter Knife Unbinder interface, the fragment can keep this one object and release all views and
 * listeners with a single unbind call.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from the end of the constructor's first statement until
   * unbind. unbind clears it before anything else and relies on that null to reject a second call.
   */
  public LiveFragment target;

  /**
   * Each view7f0a field keeps a view that received a click listener in the constructor, including
   * views the fragment has no field for. unbind reads each one, detaches its listener and nulls
   * it, so each field must be assigned before unbind runs. A new clickable binding therefore needs
   * three things here: a field, an assignment next to its setOnClickListener call, and a matching
   * cleanup pair in unbind.
   */
  public View view7f0a034d;
  public View view7f0a033c;
  public View view7f0a04bd;
  public View view7f0a049a;
  public View view7f0a0596;
  public View view7f0a03c5;
  public View view7f0a009f;
  public View view7f0a035a;
  public View view7f0a035b;
  public View view7f0a026e;
  public View view7f0a026f;
  public View view7f0a0375;
  public View view7f0a01bf;
  public View view7f0a01bb;
  public View view7f0a01bc;
  public View view7f0a0536;
  public View view7f0a0537;
  public View view7f0a0538;
  public View view7f0a034e;
  public View view7f0a0362;
  public View view7f0a029e;
  public View view7f0a02e9;
  public View view7f0a02ea;
  public View view7f0a0533;
  public View view7f0a0295;
  public View view7f0a0296;
  public View view7f0a067b;
  public View view7f0a0527;
  public View view7f0a0329;
  public View view7f0a03cc;
  public View view7f0a0378;
  public View view7f0a0671;
  public View view7f0a03b6;
  public View view7f0a06f1;
  public View view7f0a0354;
  public View view7f0a0352;
  public View view7f0a070e;
  public View view7f0a02ae;
  public View view7f0a02af;
  public View view7f0a02b1;
  public View view7f0a0676;
  public View view7f0a00b4;
  public View view7f0a00b3;
  public View view7f0a0340;
  public View view7f0a0343;
  public View view7f0a0687;

  /**
   * Must be called on the main thread after the layout containing source has been inflated. If an
   * id below is missing from source, or present with an incompatible class, the Butter Knife
   * lookup throws IllegalStateException. Its message includes the quoted description, and the
   * bindings after the failing one are never made.
   */
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    // Stored first so unbind can reach the fragment later. The anonymous listeners below capture
    // the final parameter rather than reading this field. That is why unbind must detach them from
    // their views instead of relying on this field being cleared.
    this.target = target;

    // Scratch variable reused by every clickable binding. It holds the untyped view long enough to
    // cast it for the fragment, record it in a view7f0a field and attach the listener.
    View view;
    // Plain bindings like this one do the lookup and the type check in one call and store the view
    // only in the fragment. They get no listener, so unbind just nulls the fragment field. The
    // quoted description is used only to build an exception message on failure.
    target.realContentRl = Utils.findRequiredViewAsType(source, R.id.real_content_rl, "field 'realContentRl'", FrameLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", AppCompatTextView.class);
    // Clickable bindings take three steps. findRequiredView fails on a missing id, castView then
    // fails if the view is not the stated class, and the untyped view is saved for unbind. The
    // description names both the field and onViewClicked, so a failure message points at whichever
    // annotation needs attention.
    view = Utils.findRequiredView(source, R.id.live_follow_img, "field 'liveFollowImg' and method 'onViewClicked'");
    target.liveFollowImg = Utils.castView(view, R.id.live_follow_img, "field 'liveFollowImg'", AppCompatImageView.class);
    view7f0a034d = view;
    // DebouncingOnClickListener turns a tap into a doClick call, then ignores further taps until a
    // runnable it posts re-enables it. Its enable flag is shared by all such listeners. So two
    // quick taps, even on two different views below, can yield only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method and passes the tapped view.
        // onViewClicked can tell the views apart only through that argument, for example by its
        // id, so it must accept a View parameter and must stay accessible to this class.
        target.onViewClicked(p0);
      }
    });
    // A RecyclerView is bound like any plain view. Its adapter and layout manager are left to the
    // fragment, which can set them only after this constructor has returned.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    // This text view is both a display field and a click target. Because of the AppCompatTextView
    // cast, the element under live_audience_tv must be that class or a subclass, or binding fails.
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", AppCompatTextView.class);
    view7f0a033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contribution rank text and its unit text are display-only here. The clickable container
    // for them is live_contribution_rank_ll, which is bound near the end of the constructor
    // without a fragment field.
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_tv, "field 'liveContributionRankTv'", AppCompatTextView.class);
    target.liveContributionRankUnitTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_unit_tv, "field 'liveContributionRankUnitTv'", AppCompatTextView.class);
    // pubUnreadTv gets the same listener as every other clickable view here. To change what a tap
    // on it does, edit onViewClicked, not this binding.
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", AppCompatTextView.class);
    view7f0a04bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.tv_plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    // The field is plumFlowerRankLayout but the id is plum_flower_rank_ll. When editing the
    // layout, search by id rather than by field name. The element must be a LinearLayout for the
    // cast to pass.
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    view7f0a049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and the web banner are custom widget classes. findRequiredViewAsType checks the
    // view against them, so a layout that swaps in a different class under the same id fails here
    // at binding time rather than on first use.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", WebpAnimationView.class);
    // setOnClickListener below replaces any OnClickListener this custom progress view already had,
    // including one set from the layout. From then on its click behaviour comes only from
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    view7f0a0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The entry animation view, the like layout and the gift animation views are custom classes
    // bound display-only. They receive no listener and are released in unbind simply by nulling
    // the fragment field.
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.heartRl = Utils.findRequiredViewAsType(source, R.id.heart_rl, "field 'heartRl'", LoveLikeLayout.class);
    // The three gift animation views are bound as three separate fields rather than as a
    // collection. Each of the ids ending in 1, 2 and 3 must exist in the layout, and adding a
    // fourth means another lookup line here and another null line in unbind.
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'giftAnimationItemView1'", GiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'giftAnimationItemView2'", GiftAnimationItemView.class);
    target.giftAnimationItemView3 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view3, "field 'giftAnimationItemView3'", GiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    // slideView is a custom LiveSlideView bound without a listener. Any touch handling it does is
    // its own, since nothing here attaches to it.
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", LiveSlideView.class);
    target.mFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.rv_family_members, "field 'mFamilyMembersView'", RecyclerView.class);
    target.mLlyFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.lly_family_members, "field 'mLlyFamilyMembersView'", RelativeLayout.class);
    // llyTop is a LinearLayout click target. Its listener applies to the container as a whole, and
    // nothing here attaches listeners to its children.
    view = Utils.findRequiredView(source, R.id.lly_top, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop = Utils.castView(view, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    view7f0a03c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mFamilyName'", MyTextView.class);
    // mFamilyMembersLayout comes from an id starting with bl_, while mFamilyMembersList below
    // comes from family_members_layout. Go by the id, not the field name, when matching fields to
    // layout elements.
    view = Utils.findRequiredView(source, R.id.bl_family_members, "field 'mFamilyMembersLayout' and method 'onViewClicked'");
    target.mFamilyMembersLayout = Utils.castView(view, R.id.bl_family_members, "field 'mFamilyMembersLayout'", LinearLayout.class);
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFamilyMembersList = Utils.findRequiredViewAsType(source, R.id.family_members_layout, "field 'mFamilyMembersList'", LinearLayoutCompat.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", AppCompatTextView.class);
    // live_pk_img and live_pk_img_exit are separate click targets with separate fields and
    // separate view7f0a entries. Both reach onViewClicked, which receives the specific view that
    // was tapped.
    view = Utils.findRequiredView(source, R.id.live_pk_img, "field 'mLivePkImg' and method 'onViewClicked'");
    target.mLivePkImg = Utils.castView(view, R.id.live_pk_img, "field 'mLivePkImg'", AppCompatImageView.class);
    view7f0a035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pk_img_exit, "field 'livePkImgExit' and method 'onViewClicked'");
    target.livePkImgExit = Utils.castView(view, R.id.live_pk_img_exit, "field 'livePkImgExit'", AppCompatImageView.class);
    view7f0a035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Several elements come as A and B pairs: audience lists, avatars, anchor names, ace icons and
    // audience frames. Each side is bound on its own, so a change to one side's layout does not
    // affect the other's binding.
    target.mRvAudienceA = Utils.findRequiredViewAsType(source, R.id.rv_audience_a, "field 'mRvAudienceA'", RecyclerView.class);
    target.mRvAudienceB = Utils.findRequiredViewAsType(source, R.id.rv_audience_b, "field 'mRvAudienceB'", RecyclerView.class);
    target.mLlcontribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlcontribution'", LinearLayout.class);
    // Avatar A is clickable while its matching audience list above is not. A tap on the avatar
    // reaches onViewClicked with this view, and taps inside the list are left to the list itself.
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarA = Utils.castView(view, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA'", AppCompatImageView.class);
    view7f0a026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnchorNameA = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_a, "field 'tvAnchorNameA'", AppCompatTextView.class);
    // fbvPkVs is a SimpleDraweeView and ivPkVs a plain ImageView. Each has its own id and type
    // check, and both must be present in the layout for binding to succeed.
    target.fbvPkVs = Utils.findRequiredViewAsType(source, R.id.fbv_pk_vs, "field 'fbvPkVs'", SimpleDraweeView.class);
    target.ivPkVs = Utils.findRequiredViewAsType(source, R.id.iv_pk_vs, "field 'ivPkVs'", ImageView.class);
    target.tvAnchorNameB = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_b, "field 'tvAnchorNameB'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarB = Utils.castView(view, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB'", AppCompatImageView.class);
    view7f0a026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
    // The follow container is clickable, while tvFollow inside it is bound display-only. A tap on
    // the text therefore reaches onViewClicked only if it propagates to this container.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    view7f0a0375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // PKProgressView comes from the general widget package rather than the live widget package.
    // The type check still applies, so the layout must use that class under pk_progress_view.
    target.mPkProgressView = Utils.findRequiredViewAsType(source, R.id.pk_progress_view, "field 'mPkProgressView'", PKProgressView.class);
    target.mTvTimertask = Utils.findRequiredViewAsType(source, R.id.tv_timertask, "field 'mTvTimertask'", TextView.class);
    target.tvCommunicate = Utils.findRequiredViewAsType(source, R.id.tv_communicate, "field 'tvCommunicate'", TextView.class);
    target.rlPkLayout = Utils.findRequiredViewAsType(source, R.id.rl_pk_layout, "field 'rlPkLayout'", RelativeLayout.class);
    target.tv30Seconds = Utils.findRequiredViewAsType(source, R.id.tv_30_seconds, "field 'tv30Seconds'", AppCompatTextView.class);
    target.llVsAnchorLeft = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_left, "field 'llVsAnchorLeft'", LinearLayout.class);
    target.llVsAnchorRight = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_right, "field 'llVsAnchorRight'", LinearLayout.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
    target.flBlueFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_blue_fire_num_add, "field 'flBlueFireNumAdd'", FrameLayout.class);
    target.flRedFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_red_fire_num_add, "field 'flRedFireNumAdd'", FrameLayout.class);
    target.fbvPkMatch = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match, "field 'fbvPkMatch'", SimpleDraweeView.class);
    // flMatchPk is clickable, while fbvPkMatch just above is display-only. Only taps on the frame
    // produce onViewClicked calls.
    view = Utils.findRequiredView(source, R.id.fl_match_pk, "field 'flMatchPk' and method 'onViewClicked'");
    target.flMatchPk = Utils.castView(view, R.id.fl_match_pk, "field 'flMatchPk'", FrameLayout.class);
    view7f0a01bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPkFollow = Utils.findRequiredViewAsType(source, R.id.iv_pk_follow, "field 'ivPkFollow'", AppCompatImageView.class);
    target.ivPkFollowed = Utils.findRequiredViewAsType(source, R.id.iv_pk_followed, "field 'ivPkFollowed'", AppCompatImageView.class);
    target.ivAudienceAceA = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_a, "field 'ivAudienceAceA'", AppCompatImageView.class);
    // The audience frames A and B are the click targets for each side, while the ace icons around
    // them are display-only fields.
    view = Utils.findRequiredView(source, R.id.fl_audience_a, "field 'flAudienceA' and method 'onViewClicked'");
    target.flAudienceA = Utils.castView(view, R.id.fl_audience_a, "field 'flAudienceA'", FrameLayout.class);
    view7f0a01bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudienceAceB = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_b, "field 'ivAudienceAceB'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_audience_b, "field 'flAudienceB' and method 'onViewClicked'");
    target.flAudienceB = Utils.castView(view, R.id.fl_audience_b, "field 'flAudienceB'", FrameLayout.class);
    view7f0a01bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field is named rlyRes while the id is rly_red, and the same holds for the 01 and 02
    // variants. Each of the three is a separate RelativeLayout click target with its own view7f0a
    // entry.
    view = Utils.findRequiredView(source, R.id.rly_red, "field 'rlyRes' and method 'onViewClicked'");
    target.rlyRes = Utils.castView(view, R.id.rly_red, "field 'rlyRes'", RelativeLayout.class);
    view7f0a0536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_01, "field 'rlyRes01' and method 'onViewClicked'");
    target.rlyRes01 = Utils.castView(view, R.id.rly_red_01, "field 'rlyRes01'", RelativeLayout.class);
    view7f0a0537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_02, "field 'rlyRes02' and method 'onViewClicked'");
    target.rlyRes02 = Utils.castView(view, R.id.rly_red_02, "field 'rlyRes02'", RelativeLayout.class);
    view7f0a0538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counts and progress text for those containers are display-only. Updating them is left to
    // the fragment, which must not do it after unbind has set these fields to null.
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
    target.tvRedNum01 = Utils.findRequiredViewAsType(source, R.id.tv_red_num_01, "field 'tvRedNum01'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.flPKRight = Utils.findRequiredViewAsType(source, R.id.fl_pk_right, "field 'flPKRight'", FrameLayout.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.flPkProgress = Utils.findRequiredViewAsType(source, R.id.fl_pk_progress, "field 'flPkProgress'", RelativeLayout.class);
    // rvFunctionList is bound display-only. Clicks inside it are handled by whatever the fragment
    // attaches, not by onViewClicked.
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    view7f0a034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // livePubTv is a MyTextView, the custom text class, not an AppCompatTextView. The layout
    // element under live_pub_tv must match that class.
    view = Utils.findRequiredView(source, R.id.live_pub_tv, "field 'livePubTv' and method 'onViewClicked'");
    target.livePubTv = Utils.castView(view, R.id.live_pub_tv, "field 'livePubTv'", MyTextView.class);
    view7f0a0362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyUserIm = Utils.findRequiredViewAsType(source, R.id.rly_user_im, "field 'rlyUserIm'", RelativeLayout.class);
    // The cast here is to MyTextView. The element under iv_anchor_im must therefore be that class
    // for binding to succeed.
    view = Utils.findRequiredView(source, R.id.iv_anchor_im, "field 'ivAnchorIm' and method 'onViewClicked'");
    target.ivAnchorIm = Utils.castView(view, R.id.iv_anchor_im, "field 'ivAnchorIm'", MyTextView.class);
    view7f0a029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_pop_gift and iv_pop_live_gift further down are distinct click targets. Each gets its own
    // listener and its own view7f0a field.
    view = Utils.findRequiredView(source, R.id.iv_pop_gift, "field 'ivPopGift' and method 'onViewClicked'");
    target.ivPopGift = Utils.castView(view, R.id.iv_pop_gift, "field 'ivPopGift'", AppCompatImageView.class);
    view7f0a02e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPk = Utils.findRequiredViewAsType(source, R.id.iv_pk, "field 'ivPk'", AppCompatImageView.class);
    target.rlyImgView = Utils.findRequiredViewAsType(source, R.id.rly_img_view, "field 'rlyImgView'", RelativeLayout.class);
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard, "field 'flPkKeyboard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift, "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view, R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", SimpleDraweeView.class);
    // The say-hello and bitrate containers are display-only. Their close and action buttons get
    // click-only bindings near the end of the constructor.
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello, "field 'llySayHello'", LinearLayout.class);
    target.llyChangeBitrate = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate, "field 'llyChangeBitrate'", LinearLayout.class);
    target.llyChangeBitrateCenter = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_center, "field 'llyChangeBitrateCenter'", LinearLayout.class);
    target.llyChangeBitrateSuccess = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_success, "field 'llyChangeBitrateSuccess'", LinearLayout.class);
    // The pop anchor container is clickable as a whole. The head image and texts bound after it
    // get no listener of their own.
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    view7f0a0533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names such as ivSayHelloNead and tvSyaHelloMsg are spelled as their fields are
    // declared in the fragment. Renaming one here alone would not compile.
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head, "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head, "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name, "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg, "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    // ivActivity is a SimpleDraweeView from iv_activity, while ivActivity1 is an
    // AppCompatImageView from iv_activity_2. The two use different classes, so each layout element
    // must match its own cast.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", SimpleDraweeView.class);
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_2, "field 'ivActivity1' and method 'onViewClicked'");
    target.ivActivity1 = Utils.castView(view, R.id.iv_activity_2, "field 'ivActivity1'", AppCompatImageView.class);
    view7f0a0296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyActivityView = Utils.findRequiredViewAsType(source, R.id.rly_activity_view, "field 'rlyActivityView'", RelativeLayout.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons, "field 'mRlPKIcons'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.llyRedpackTop = Utils.findRequiredViewAsType(source, R.id.lly_redpack_top, "field 'llyRedpackTop'", LinearLayout.class);
    // chTime is a platform Chronometer and svgView an SVGAImageView. Both are bound display-only,
    // so starting or stopping them is left to the fragment.
    target.chTime = Utils.findRequiredViewAsType(source, R.id.ch_time, "field 'chTime'", Chronometer.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgView'", SVGAImageView.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    // tvCloseFont is an AppCompatTextView click target. It shares the common listener and handler
    // with all the others.
    view = Utils.findRequiredView(source, R.id.tv_close_font, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    view7f0a067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveOperateLl = Utils.findRequiredViewAsType(source, R.id.live_operate_ll, "field 'liveOperateLl'", LinearLayout.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", AppCompatImageView.class);
    // llyTask is checked against FrameLayout, not LinearLayout. The element under lly_task must be
    // a FrameLayout.
    target.llyTask = Utils.findRequiredViewAsType(source, R.id.lly_task, "field 'llyTask'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.liveTaskBanner = Utils.findRequiredViewAsType(source, R.id.live_task_banner, "field 'liveTaskBanner'", LiveGiftTaskBanner.class);
    // vfView and vfWishListView below are ViewFlipper instances. Their flipping is controlled by
    // the fragment, and unbind only drops the references without stopping them.
    target.vfView = Utils.findRequiredViewAsType(source, R.id.vf_view, "field 'vfView'", ViewFlipper.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", RoundTextView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, R.id.lly_week_entrance, "field 'llyWeekEntrance'", LinearLayout.class);
    // The guard container is clickable. The head and head frame images after it are display-only.
    view = Utils.findRequiredView(source, R.id.rly_guard, "field 'rlyGuard' and method 'onViewClicked'");
    target.rlyGuard = Utils.castView(view, R.id.rly_guard, "field 'rlyGuard'", RelativeLayout.class);
    view7f0a0527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGuardHead = Utils.findRequiredViewAsType(source, R.id.iv_guard_head, "field 'ivGuardHead'", AppCompatImageView.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_guard_head_frame, "field 'ivGuardHeadFrame'", AppCompatImageView.class);
    // lianMaiUserLayout is clickable, while the list rvLianMaiList after it is display-only.
    view = Utils.findRequiredView(source, R.id.lian_mai_user_layout, "field 'lianMaiUserLayout' and method 'onViewClicked'");
    target.lianMaiUserLayout = Utils.castView(view, R.id.lian_mai_user_layout, "field 'lianMaiUserLayout'", LinearLayout.class);
    view7f0a0329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLianMaiList = Utils.findRequiredViewAsType(source, R.id.rv_lian_mai_list, "field 'rvLianMaiList'", RecyclerView.class);
    // The wish list container is the click target. Its text, inner container, flipper and image
    // are bound display-only.
    view = Utils.findRequiredView(source, R.id.lly_wish_list, "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view, R.id.lly_wish_list, "field 'llyWishList'", LinearLayout.class);
    view7f0a03cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list, "field 'tvWishList'", AppCompatTextView.class);
    target.rlyWishListView = Utils.findRequiredViewAsType(source, R.id.rly_wish_list_view, "field 'rlyWishListView'", RelativeLayout.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, R.id.vf_wish_list_view, "field 'vfWishListView'", ViewFlipper.class);
    target.ivWishView = Utils.findRequiredViewAsType(source, R.id.iv_wish_view, "field 'ivWishView'", AppCompatImageView.class);
    // The status container is clickable. civStatus, svLianMai and tvStatus inside it are
    // display-only fields.
    view = Utils.findRequiredView(source, R.id.ll_lian_mai_status, "field 'llLianMaiStatus' and method 'onViewClicked'");
    target.llLianMaiStatus = Utils.castView(view, R.id.ll_lian_mai_status, "field 'llLianMaiStatus'", LinearLayout.class);
    view7f0a0378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civStatus = Utils.findRequiredViewAsType(source, R.id.civ_status, "field 'civStatus'", CircleImageView.class);
    target.svLianMai = Utils.findRequiredViewAsType(source, R.id.sv_lian_mai, "field 'svLianMai'", SimpleDraweeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
    // tvAt is a text click target. Its taps go to onViewClicked like every other binding here.
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    view7f0a0671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'rvHotKey'", RecyclerView.class);
    // llyRecommend is a LinearLayout click target. The unread count, avatar and edit field after
    // it are plain bindings.
    view = Utils.findRequiredView(source, R.id.lly_recommend, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, R.id.lly_recommend, "field 'llyRecommend'", LinearLayout.class);
    view7f0a03b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.live_unread_count_tv, "field 'liveUnreadCountTv'", AppCompatTextView.class);
    target.ivAvatarTAnchor = Utils.findRequiredViewAsType(source, R.id.iv_avatar_tanchor, "field 'ivAvatarTAnchor'", AppCompatImageView.class);
    // et_debug is a required lookup like the rest, so the layout must contain it whenever this
    // binding runs, or construction fails.
    target.etDebug = Utils.findRequiredViewAsType(source, R.id.et_debug, "field 'etDebug'", AppCompatEditText.class);
    // mTvPopVoice is the last binding that gives the fragment a field as well as a listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_voice, "field 'mTvPopVoice' and method 'onViewClicked'");
    target.mTvPopVoice = Utils.castView(view, R.id.tv_pop_voice, "field 'mTvPopVoice'", AppCompatTextView.class);
    view7f0a06f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'mLlLianMaiUser'", LinearLayout.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    // From here on, views are wired only for clicks. The fragment has no field for them, so the
    // description names only the method, and the view is kept solely in a view7f0a field so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.live_ll_user, "method 'onViewClicked'");
    view7f0a0354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each click-only view gets a listener object of its own, but every one of them calls the same
    // fragment method.
    view = Utils.findRequiredView(source, R.id.live_leave_img, "method 'onViewClicked'");
    view7f0a0352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "method 'onViewClicked'");
    view7f0a070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three bitrate close buttons, the change button after them and the invite buttons all
    // have separate listeners. They are distinguished only inside onViewClicked through the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.iv_close_bitrate, "method 'onViewClicked'");
    view7f0a02ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_center_bitrate, "method 'onViewClicked'");
    view7f0a02af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_success_bitrate, "method 'onViewClicked'");
    view7f0a02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_bitrate, "method 'onViewClicked'");
    view7f0a0676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reject and accept are separate views with the same handler. Swapping their ids in the layout
    // would swap their behaviour without any error here.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "method 'onViewClicked'");
    view7f0a00b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "method 'onViewClicked'");
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // live_chat_fl and live_contribution_rank_ll are containers used only as click targets. Their
    // contents are bound separately as display fields, or not bound at all.
    view = Utils.findRequiredView(source, R.id.live_chat_fl, "method 'onViewClicked'");
    view7f0a0340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_contribution_rank_ll, "method 'onViewClicked'");
    view7f0a0343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_debug is the last click-only view. Its debounced listener is removed last in unbind,
    // mirroring this order.
    view = Utils.findRequiredView(source, R.id.tv_debug, "method 'onViewClicked'");
    view7f0a0687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so it can be cleared before the fragment's fields are
    // touched. The local then serves for all the nulling below.
    LiveFragment target = this.target;
    // A second call finds target already null and throws. Each instance can be unbound only once
    // and cannot be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same order. Afterwards any
    // fragment code that reads these fields gets null, so code that may run after unbind must
    // guard against that.
    target.realContentRl = null;
    target.contentRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.liveFollowImg = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveContributionRankTv = null;
    target.liveContributionRankUnitTv = null;
    target.pubUnreadTv = null;
    target.mPlumFlowerRank = null;
    target.plumFlowerRankLayout = null;
    // The banner and web banner references are dropped here without any other call on them.
    // Releasing their own resources is left to the fragment.
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.heartRl = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.giftAnimationItemView3 = null;
    target.globalBarrage = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    // slideView and the family member views are released by reference only, like every other plain
    // binding.
    target.slideView = null;
    target.mFamilyMembersView = null;
    target.mLlyFamilyMembersView = null;
    target.llyTop = null;
    target.mFamilyName = null;
    target.mFamilyMembersLayout = null;
    target.mFamilyMembersList = null;
    target.mRank = null;
    target.mLivePkImg = null;
    target.livePkImgExit = null;
    target.mRvAudienceA = null;
    target.mRvAudienceB = null;
    target.mLlcontribution = null;
    target.itemAudienceSimpleIvAvatarA = null;
    target.tvAnchorNameA = null;
    target.fbvPkVs = null;
    target.ivPkVs = null;
    target.tvAnchorNameB = null;
    target.itemAudienceSimpleIvAvatarB = null;
    target.tvName = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.mPkProgressView = null;
    target.mTvTimertask = null;
    target.tvCommunicate = null;
    target.rlPkLayout = null;
    target.tv30Seconds = null;
    target.llVsAnchorLeft = null;
    target.llVsAnchorRight = null;
    target.llFire = null;
    target.flBlueFireNumAdd = null;
    target.flRedFireNumAdd = null;
    target.fbvPkMatch = null;
    target.flMatchPk = null;
    target.ivPkFollow = null;
    target.ivPkFollowed = null;
    target.ivAudienceAceA = null;
    target.flAudienceA = null;
    target.ivAudienceAceB = null;
    target.flAudienceB = null;
    target.tvTime = null;
    // The three red containers are both fragment fields and clicked views. Their fragment fields
    // are nulled here, and their listeners are removed further down through the matching view7f0a
    // fields.
    target.rlyRes = null;
    target.rlyRes01 = null;
    target.rlyRes02 = null;
    target.tvRedNum = null;
    target.tvRedNum01 = null;
    target.tvProgress = null;
    target.flPKRight = null;
    target.rlGift = null;
    target.flPkProgress = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.livePubTv = null;
    target.rlyUserIm = null;
    target.ivAnchorIm = null;
    target.ivPopGift = null;
    target.ivPk = null;
    target.rlyImgView = null;
    target.flPkKeyboard = null;
    target.ivPopLiveGift = null;
    target.ivRedPacket = null;
    target.llySayHello = null;
    target.llyChangeBitrate = null;
    target.llyChangeBitrateCenter = null;
    target.llyChangeBitrateSuccess = null;
    target.rlyPopAnchorView = null;
    target.ivSayHelloNead = null;
    target.ivPopAnchorHead = null;
    target.tvSayHelloName = null;
    target.tvSyaHelloMsg = null;
    target.ivActivity = null;
    target.ivActivity1 = null;
    target.rlyActivityView = null;
    target.mRlPKIcons = null;
    target.pbBar = null;
    target.llyRedpackTop = null;
    // chTime and svgView are only nulled here. If they are still running, stopping them is the
    // fragment's job before this point.
    target.chTime = null;
    target.svgView = null;
    target.flActivity = null;
    target.tvCloseFont = null;
    target.liveOperateLl = null;
    target.livePubRl = null;
    target.ivProgress = null;
    target.llyTask = null;
    target.tvTitle = null;
    target.liveTaskBanner = null;
    target.vfView = null;
    target.tvActivityContent = null;
    target.llyWeekEntrance = null;
    target.rlyGuard = null;
    target.ivGuardHead = null;
    target.ivGuardHeadFrame = null;
    target.lianMaiUserLayout = null;
    target.rvLianMaiList = null;
    target.llyWishList = null;
    target.tvWishList = null;
    target.rlyWishListView = null;
    target.vfWishListView = null;
    target.ivWishView = null;
    target.llLianMaiStatus = null;
    target.civStatus = null;
    target.svLianMai = null;
    target.tvStatus = null;
    target.llyLianMaiInvite = null;
    target.tvAt = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.liveUnreadCountTv = null;
    target.ivAvatarTAnchor = null;
    // etDebug is cleared like any other field. Text typed into it is not read or saved here.
    target.etDebug = null;
    target.mTvPopVoice = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    // The last fragment field cleared. Listener cleanup below works only on this object's own
    // view7f0a fields.
    target.llWebView = null;

    // Listener removal goes through the view7f0a fields because the fragment fields are already
    // null at this point. It also covers the click-only views the fragment never stored.
    view7f0a034d.setOnClickListener(null);
    // Setting the listener to null drops the anonymous listener, which holds the fragment. Nulling
    // the field then drops this object's own reference to the view.
    view7f0a034d = null;
    view7f0a033c.setOnClickListener(null);
    view7f0a033c = null;
    view7f0a04bd.setOnClickListener(null);
    view7f0a04bd = null;
    view7f0a049a.setOnClickListener(null);
    view7f0a049a = null;
    view7f0a0596.setOnClickListener(null);
    view7f0a0596 = null;
    view7f0a03c5.setOnClickListener(null);
    view7f0a03c5 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
    view7f0a035a.setOnClickListener(null);
    view7f0a035a = null;
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
    view7f0a026e.setOnClickListener(null);
    view7f0a026e = null;
    view7f0a026f.setOnClickListener(null);
    view7f0a026f = null;
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a01bf.setOnClickListener(null);
    view7f0a01bf = null;
    // The A and B audience frames are released one at a time, like every other clicked view.
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a01bc.setOnClickListener(null);
    view7f0a01bc = null;
    view7f0a0536.setOnClickListener(null);
    view7f0a0536 = null;
    view7f0a0537.setOnClickListener(null);
    view7f0a0537 = null;
    view7f0a0538.setOnClickListener(null);
    view7f0a0538 = null;
    view7f0a034e.setOnClickListener(null);
    view7f0a034e = null;
    view7f0a0362.setOnClickListener(null);
    view7f0a0362 = null;
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
    view7f0a02e9.setOnClickListener(null);
    view7f0a02e9 = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;
    view7f0a0533.setOnClickListener(null);
    view7f0a0533 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
    view7f0a0296.setOnClickListener(null);
    view7f0a0296 = null;
    view7f0a067b.setOnClickListener(null);
    view7f0a067b = null;
    view7f0a0527.setOnClickListener(null);
    view7f0a0527 = null;
    view7f0a0329.setOnClickListener(null);
    view7f0a0329 = null;
    view7f0a03cc.setOnClickListener(null);
    view7f0a03cc = null;
    view7f0a0378.setOnClickListener(null);
    view7f0a0378 = null;
    view7f0a0671.setOnClickListener(null);
    view7f0a0671 = null;
    view7f0a03b6.setOnClickListener(null);
    view7f0a03b6 = null;
    view7f0a06f1.setOnClickListener(null);
    view7f0a06f1 = null;
    // From here the pairs release the click-only views bound at the end of the constructor.
    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
    view7f0a0352.setOnClickListener(null);
    view7f0a0352 = null;
    view7f0a070e.setOnClickListener(null);
    view7f0a070e = null;
    view7f0a02ae.setOnClickListener(null);
    view7f0a02ae = null;
    view7f0a02af.setOnClickListener(null);
    view7f0a02af = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
    view7f0a0676.setOnClickListener(null);
    view7f0a0676 = null;
    // The reject and accept listeners are removed before those for the chat and rank containers,
    // matching the order in which they were set.
    view7f0a00b4.setOnClickListener(null);
    view7f0a00b4 = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a0340.setOnClickListener(null);
    view7f0a0340 = null;
    view7f0a0343.setOnClickListener(null);
    view7f0a0343 = null;
    // The final pair removes the debug view's listener. A new click binding needs its own cleanup
    // pair in this sequence so no listener outlives unbind.
    view7f0a0687.setOnClickListener(null);
    view7f0a0687 = null;
  }
}
