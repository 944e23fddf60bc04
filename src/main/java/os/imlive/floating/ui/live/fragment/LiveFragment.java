package os.imlive.floating.ui.live.fragment;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import k.t.a.i_2;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveAdvertisementInfo;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.PreloadUrlInfo;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.AudienceVSAdapter;
import os.imlive.floating.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.floating.ui.live.dialog.AudienceListDialog;
import os.imlive.floating.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.floating.ui.live.dialog.CommonWebViewDialog;
import os.imlive.floating.ui.live.dialog.ContributionDialog;
import os.imlive.floating.ui.live.dialog.ContributionRankDialog;
import os.imlive.floating.ui.live.dialog.HostToChallengeDialog;
import os.imlive.floating.ui.live.dialog.LianMaiRankDialog;
import os.imlive.floating.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.floating.ui.live.dialog.LuckyStarDialog;
import os.imlive.floating.ui.live.dialog.MemberManageDialog;
import os.imlive.floating.ui.live.dialog.NewUserGiftDialog;
import os.imlive.floating.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.floating.ui.live.dialog.RecommendLiveDialog;
import os.imlive.floating.ui.live.dialog.RedPacketDialog;
import os.imlive.floating.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.floating.ui.live.dialog.UserLianMaiDialog;
import os.imlive.floating.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.floating.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GiftAnimationItemView;
import os.imlive.floating.ui.live.widget.GiftAnimationOperation;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.live.widget.NewUserGuideView;
import os.imlive.floating.ui.live.widget.PKMatchPopupWindow;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.floating.ui.rank.dialog.LiveRankDialog;
import os.imlive.floating.ui.widget.PKProgressView;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.floating.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.floating.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.floating.ui.widget.dialog.ReturnPackageDialog;
import os.imlive.floating.ui.widget.dialog.SignInResultDialog;
import os.imlive.floating.util.ImageGetterUtils;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.PKViewModel;
import os.imlive.floating.vm.RelationViewModel;
import os.imlive.floating.vm.UserViewModel;

public class LiveFragment extends BaseFragment {

    public static final String TAG = LiveFragment.class.getSimpleName();
    /**
     * The HANDLE_ message codes form one unbroken block from 100 to 111. Each value must stay
     * unique so code that switches on the message code can tell them apart. Give a new code the
     * next free value after 111 rather than reusing one.
     */
    public static final int HANDLE_PK_TOUCH = 100;
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;
    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;
    public static final int HANDLE_SWITCH_CAMERA = 103;
    public static final int HANDLE_MVP_MSG_SHOW = 104;
    public static final int HANDLE_PK_COUNT_TIMER = 105;
    public static final int HANDLE_PK_INVITED = 106;
    public static final int HANDLE_VOICE_HEARTBEAT = 107;
    public static final int HANDLE_LIVE_ACTION = 108;
    public static final int HANDLE_GLOBAL_TIME = 109;
    public static final int HANDLE_WAIT_TIME = 110;
    public static final int HANDLE_PRELOAD = 111;

    @BindView(R.id.svga_view)
    public SVGAImageView svgView;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;
    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;
    @BindView(R.id.iv_pk_vs)
    public ImageView ivPkVs;
    @BindView(R.id.tv_anchor_name_a)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.tv_anchor_name_b)
    public AppCompatTextView tvAnchorNameB;
    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;
    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    @BindView(R.id.time_layout_ll)
    public RelativeLayout flPkProgress;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.red_num_add_txt)
    public TextView tvRedNum;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.fl_pk_right)
    public FrameLayout flPKRight;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;
    @BindView(R.id.tv30_seconds)
    public AppCompatTextView tv30Seconds;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.globalBarrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.slide_view)
    public LiveSlideView slideView;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.ll_audience_simple)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.live_audience_simple_rv)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.live_screen_iv)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.rly_img_view)
    public RelativeLayout rlyImgView;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.tv_follow)
    public AppCompatTextView tvFollow;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;
    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.ll_webView)
    public LinearLayout llWebView;
    @BindView(R.id.svLianMai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.iv_live_gift)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.ll_operate)
    public LinearLayout liveOperateLl;
    @BindView(R.id.chat_red_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.live_screen_ll)
    public LinearLayout llyTop;
    @BindView(R.id.rly_redpack_top)
    public LinearLayout llyRedpackTop;
    @BindView(R.id.tvCommunicate)
    public TextView tvCommunicate;
    @BindView(R.id.chat_fl)
    public RelativeLayout livePubRl;
    @BindView(R.id.iv_avatar_t_anchor)
    public AppCompatImageView ivAvatarTAnchor;
    @BindView(R.id.rv_live_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.rly_restart)
    public RelativeLayout rlyRes;
    @BindView(R.id.rly_restart01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_restart02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.live_screen_civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.live_screen_reconnect)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.webpView)
    public WebpAnimationView webpView;

    @BindView(R.id.rly_week_entrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.iv_pk)
    public AppCompatImageView ivPk;
    public RelativeLayout.LayoutParams ivPkParams;
    @BindView(R.id.pk_progress_view)
    public PKProgressView mPkProgressView;
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    @BindView(R.id.ll_lian_mai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;

    @BindView(R.id.rly_user_im)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvSayHelloName)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tvSayHelloMsg)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.ivSayHelloNead)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.live_screen_follow_iv)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.live_screen_follow_ll)
    public LinearLayout llFollow;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.webView)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.liveBanner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_uid_tv)
    public AppCompatTextView liveUidTv;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.ll_follow)
    public LinearLayout llySayHello;
    @BindView(R.id.live_contribution_rank_unit_tv)
    public AppCompatTextView liveContributionRankUnitTv;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.liveTaskBanner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;
    @BindView(R.id.live_operate_ll)
    public LinearLayout llyWishList;
    @BindView(R.id.gift_animation_item_view_1)
    public GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.gift_animation_item_view_2)
    public GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.gift_animation_item_view_3)
    public GiftAnimationItemView giftAnimationItemView3;

    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.villipper_top)
    public ViewFlipper vfView;

    @BindView(R.id.rv_wish_list)
    public RecyclerView rvLianMaiList;
    @BindView(R.id.lianMaiUserLayout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.mLlcontribution)
    public LinearLayout mLlcontribution;
    @BindView(R.id.lly_family_members_view)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.ll_family_members_list)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    @BindView(R.id.iv_ic_pk_follow)
    public AppCompatImageView ivPkFollow;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.ic_activity)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.tvRedTop)
    public TextView tvRedNum01;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;

    @BindView(R.id.tvActivityContent)
    public RoundTextView tvActivityContent;
    @BindView(R.id.ivActivity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.llyPlumFlowerRank)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.mTvTimertask)
    public TextView mTvTimertask;
    @BindView(R.id.rly_red_view)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.rly_gift_webp_view)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    public View mProsView;

    @BindView(R.id.ivAnchorIm)
    public MyTextView ivAnchorIm;
    @BindView(R.id.llyRecommend)
    public LinearLayout llyRecommend;

    @BindView(R.id.ivWishView)
    public AppCompatImageView ivWishView;
    @BindView(R.id.iv_ic_pk_followed)
    public AppCompatImageView ivPkFollowed;

    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;

    /**
     * These flags start true, so the push, player and IM connections count as up until a status
     * change sets them otherwise.
     */
    public boolean mPushConnectSucceed = true, mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    /**
     * mHost is null until assigned, so reach the activity through it only after it has been set.
     */
    public FragmentActivity mHost;
    public LiveEntryData mLiveEntryData;
    public List<PayloadWrapper> giftWrapper;
    /**
     * Both strings start empty rather than null, so they can be read, compared or appended to
     * before any input arrives, without a null check.
     */
    public String chatContent = "";
    public String atContent = "";

    public boolean isAnimation;
    public LiveGift mLiveGift;
    public ArrayList<Anchor> anchorList;
    public UserBase userBase;
    public long sayHelloId;
    public long atTime;
    public long atUid;
    public String effectPath;

    /**
     * This field stays null until it is assigned.
     */
    public i_2 mSVGAParser;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public String title;

    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public boolean isTouch = false;
    public boolean isGetTrueLoveUrl;
    /**
     * isBottom starts true and isTouch starts false. Until the first change, the fragment treats
     * the list as at the bottom and not being touched.
     */
    public boolean isBottom = true;
    /**
     * The map is not created here and stays null until assigned. Its keys are Integer values, and
     * a missing key returns null from get.
     */
    public Map<Integer, RoundTextView> roundTextViews;
    public String mAvatarA;
    public String mAvatarB;
    public LiveResourceInfo mResourceData;
    /**
     * The list is null until assigned. Code must tell a null list apart from an empty one.
     */
    public List<LiveResourceInfo> mLiveResourceData;

    public TimerCountPK mTimerCountPK;
    /**
     * The field holds the last stored response and is null until one is assigned.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;

    public Typeface mTypeface;

    /**
     * ===========================按钮点击事件=====================================
     */
    public final OnUserClickListener onUserClickListener = (uid) -> {
        if (isFastClick()) {
            return;
        }
        showProfileDialog(getLiveId(), false, uid);
    };

    /**
     * These timestamps default to 0 until first set. A time difference computed against 0
     * therefore comes out very large.
     */
    public long lastClickTime;
    public long startTime;
    /**
     * The list is null until assigned. Code must tell a null list apart from an empty one.
     */
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    /**
     * The timestamp defaults to 0, so the first comparison against it sees a large gap.
     */
    public long lastAddLikeTime;
    /**
     * The list is null until assigned. Code must tell a null list apart from an empty one.
     */
    public List<String> mLiveQuickPhrases;

    /**
     * The three heights default to 0 until they are measured and stored.
     */
    public int height1, height2, height3;
    /**
     * A running CountDownTimer keeps calling onTick and onFinish until cancel() is called, whether
     * or not the fragment is still showing. Cancel every timer held in these fields before the
     * views its callbacks touch are released.
     */
    public CountDownTimer mTimer;
    public CountDownTimer mPopTimer;
    public CountDownTimer mCommonTimer;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;//线性布局
    /**
     * The field is final, so the list object is created once and never replaced. Anything holding
     * a reference to it, such as an adapter, keeps seeing the current contents only if the list is
     * changed in place with clear, add or addAll.
     */
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();//直播间家族成员
    public long mAudienceCount;
    public String mHostToChallengeUrl;
    /**
     * mIsQuit starts false when the fragment is created.
     */
    public boolean mIsQuit = false;
    /**
     * The existing comment marks this as the PK matching flag, and it starts false.
     */
    public boolean mIsMatching = false; // PK匹配中
    public int showStatus;
    public int position, function;
    public Anchor mAnchor;
    public long mLrpId;
    public LiveRedPacketInfo mLiveRedPacketInfo;

    public boolean showMount;
    /**
     * This timer follows the same rule as the timers above and must be cancelled before its views
     * go away.
     */
    public CountDownTimer mChangeBitrateTimer;
    public VoiceEntrance voiceEntrance;
    /**
     * Each dialog field is null until an instance is created and stored. Check for null before
     * calling show or dismiss on one.
     */
    public SendGiftDialog sendGiftDialog;
    public ContributionRankDialog mContributionRankDiaolog;
    public ContributionDialog mContributionDialog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public LianMaiRankDialog mLianMaiRankDialog;
    public LiveRankDialog liveRankDialog;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    /**
     * intoLive starts true when the fragment is created.
     */
    public boolean intoLive = true;
    public ReturnPackageDialog returnPackageDialog;
    public RedPacketDialog mRedPacketDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    public OpeningGuardDialog openingGuardDialog;
    public SignInResultDialog mSignInResultDialog;
    public LiveResourceAdapter mLiveResourceAdapter;
    public LinearLayoutManager mPubLayoutManager;
    public MsgFragmentHalf msgFragmentHalf;
    public PubAdapter mPubAdapter;
    public AppCompatTextView pubTv;
    /**
     * The unread count starts at 0 and must not go below 0 when it is reduced.
     */
    public int pubUnreadCount;
    public AudienceListDialog mAudienceListDialog;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public RecommendLiveDialog recommendLiveDialog;
    public SimpleAudienceAdapter mAudienceAdapter;
    public LiveSystemGiftDialog systemGiftDialog;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public UserOpenBlindBoxDialog blindBoxDialog;
    public LiveRecommendInfo recommendInfo;
    /**
     * This timer follows the same rule as the timers above and must be cancelled before its views
     * go away.
     */
    public CountDownTimer mExitLiveCountDownTimer;
    public MemberManageDialog memberManageDialog;
    public CommonWebViewDialog activityDialog;
    public boolean isShowBanner;
    public boolean isVoice;
    public boolean isNewUser;
    public boolean isNewUserHint;
    public LiveResourceInfo mSetResourceData;
    public boolean isNet;
    /**
     * Both PK ids start at 0L, the value they hold before any PK data has been stored.
     */
    public long mPkId = 0L;
    public long tAnchorUid = 0L;//PK时主播的uid
    public UserViewModel mUserViewModel;
    public PKViewModel mPKViewModel;
    public LiveViewModel mLiveViewModel;
    public RelationViewModel mRelationViewModel;
    public boolean mFollowed;
    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public PopupWindow popupWindow;
    public NewUserGuideView newUserGuideView;

    /**
     * mPk starts false, so the fragment begins outside PK mode.
     */
    public boolean mPk = false;
    public boolean isBlack = false;
    public boolean isShowRedPacket;
    public boolean isShowActivity;
    public boolean isShowVoice;
    public boolean isAnchor;
    /**
     * The keyboard height starts at 0 and isKeyBordOpen starts false, so the layout begins in the
     * keyboard-closed state.
     */
    public int keyBordHeight;
    public boolean isKeyBordOpen;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public PayloadWrapper tempAudience;

    public PKMatchPopupWindow mPkPopupWindow;

    /**
     * chatType and showStatus default to 0 until they are assigned.
     */
    public int chatType;

    public GiftAnimationOperation giftAnimationOperation;

    /**
     * The queue is not created here and is null until assigned. Any code that adds to it or polls
     * it must create it first.
     */
    public LinkedList<String> urls;

    public boolean isNetControlOpen;

    /**
     * This timer follows the same rule as the timers above and must be cancelled before its views
     * go away.
     */
    public CountDownTimer mSystemMatchCountDownTimer;

    /**
     * This timer follows the same rule as the timers above and must be cancelled before its views
     * go away.
     */
    public CountDownTimer mGiftRefreshTimer;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public LuckyStarDialog luckyStarDialog;
    /**
     * The list is null until assigned. Code must tell a null list apart from an empty one.
     */
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    public LianMaiUserListAdapter adapter;

    public CommDialog commDialog;
    /**
     * These two fields are set to null explicitly. That is the same default any reference field
     * gets, and they need the same null check before use.
     */
    public PKUserInfoDialog pkUserInfoDialog = null;
    public PKInvite pkInvite = null;
}
