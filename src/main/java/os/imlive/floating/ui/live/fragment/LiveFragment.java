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
import com.opensource.svgaplayer.SVGAParser;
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
import android.os.Handler;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.smtt.sdk.WebSettings;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.http.RequestConfig;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PKLidParam;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.http.service.PKService;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.live.HtmlContentUtils;
import os.imlive.floating.data.im.payload.live.LiveAudience;
import os.imlive.floating.data.im.payload.live.LiveVoiceMike;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.LiveVoiceWindowList;
import os.imlive.floating.data.model.PKAgoraInfo;
import os.imlive.floating.data.model.event.LianMaiListRefreshEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.OSUtil;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import lib.fireup.anim.FireAnimation;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.data.model.PKAnchorsInfo;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.PKContributionList;
import os.imlive.floating.data.model.PKMatch;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.event.LivePlayPKStatusEvent;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.dialog.FollowSuccessDialog;
import os.imlive.floating.ui.live.dialog.NotificationPermissionDialog;
import os.imlive.floating.util.DateUtil;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import io.agora.rtc.IRtcEngineEventHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.ui.live.LiveVoiceUtils;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.util.EmptyUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.annotation.RequiresApi;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.WeekEntranceList;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.LinearItemDecoration;
import os.imlive.floating.util.ColorUtils;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.MobAgent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import com.wheat.im.util.EventBusUtils;
import os.imlive.floating.data.im.payload.live.LiveDiamond;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.data.model.IMState;
import os.imlive.floating.data.model.LiveFull;
import os.imlive.floating.data.model.LiveOnData;
import os.imlive.floating.data.model.LivePlayerState;
import os.imlive.floating.data.model.LivePushState;
import os.imlive.floating.data.model.LiveVoiceEnd;
import os.imlive.floating.data.model.LiveVoiceStart;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.live.dialog.LiveGuideDialog;
import os.imlive.floating.util.NumberFormater;
import http.HttpParams;
import android.os.Message;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.live.LivePKBoard;
import os.imlive.floating.data.im.payload.live.LiveSendBody;
import os.imlive.floating.data.im.topic.live.LivePubSendTopic;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.data.model.FamilyMembersModel;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.data.model.PlumFlowerRankModel;
import os.imlive.floating.data.model.event.SystemMatchCancelEvent;
import os.imlive.floating.data.model.event.SystemMatchEvent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.floating.data.im.payload.live.LiveGuardSeat;
import os.imlive.floating.data.im.payload.live.LivePKMVPReal;
import os.imlive.floating.data.im.payload.live.LiveWishWindow;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.util.StringUtils;
import support.app.base.image.ImageLoadHelper;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.data.im.topic.live.LiveAckTopic;
import os.imlive.floating.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.floating.ui.live.dialog.BeautySettingDialog;
import os.imlive.floating.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.floating.ui.live.dialog.FaceEffectDialog;
import os.imlive.floating.ui.live.dialog.GuardListDialog;
import os.imlive.floating.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.floating.util.GsonTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LivePKMVP;
import os.imlive.floating.data.model.PKInviteInfo;
import os.imlive.floating.data.model.WeChatPayBean;
import os.imlive.floating.ui.home.activity.PublishDynamicActivity;
import os.imlive.floating.ui.live.dialog.LianMaiListDialog;
import os.imlive.floating.ui.live.dialog.LiveTaskDetailDialog;
import os.imlive.floating.ui.live.dialog.LiveTaskDialog;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.floating.util.PayUtils;
import android.animation.ValueAnimator;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceRefreshEvent;
import os.imlive.floating.ui.live.dialog.ShareLiveDialog;
import os.imlive.floating.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.floating.ui.live.widget.CenterMultipleView500;
import android.os.SystemClock;
import android.util.Log;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.CountDownTimerType;
import os.imlive.floating.data.model.event.AgoraCDNEvent;
import os.imlive.floating.data.model.event.DismissCameraEvent;
import os.imlive.floating.data.model.manager.IMStateLiveData;
import os.imlive.floating.data.model.manager.LivePlayerStateLiveData;
import os.imlive.floating.data.model.manager.LivePushStateLiveData;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.util.HawkListUtil;
import com.facebook.drawee.interfaces.DraweeController;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.BackSingleEvent;
import os.imlive.floating.data.model.event.PKInviteEvent;
import os.imlive.floating.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.data.im.payload.live.LiveChat;
import os.imlive.floating.data.im.payload.live.LiveChatBarrage;
import os.imlive.floating.data.im.payload.live.LiveGiftList;
import os.imlive.floating.data.im.payload.live.LiveHistoryChat;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.im.payload.live.LiveTaskStatus;
import os.imlive.floating.data.im.payload.live.LiveVoiceNotice;
import os.imlive.floating.data.model.LuckyRedpackInfo;
import os.imlive.floating.data.model.UrlDao;
import os.imlive.floating.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.floating.pusher.agora.V2AgoraLivePusher;
import os.imlive.floating.ui.live.dialog.AnchorStageTaskGiftSuccessDialog;
import os.imlive.floating.ui.live.dialog.AnchorTaskGiftSuccessDialog;
import os.imlive.floating.ui.live.dialog.UpdateAnchorTaskDialog;
import os.imlive.floating.util.LogUtil;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.ColorInt;
import butterknife.OnClick;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.model.GiftFunctionInfo;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.pusher.agora.V2AgoraLiveVoicer;
import os.imlive.floating.util.AppUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import os.imlive.floating.data.im.topic.BaseTopic;
import os.imlive.floating.data.model.event.AnchorInviteVocieEvent;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.live.dialog.ProfileDialog;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.util.PermissionUtils;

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

    @BindView(R.id.svg_view)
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
    @BindView(R.id.fl_pk_progress)
    public RelativeLayout flPkProgress;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.tv_red_num)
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
    @BindView(R.id.tv_30_seconds)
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
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.slide_view)
    public LiveSlideView slideView;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    @BindView(R.id.rv_family_members)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.live_pk_img)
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
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.live_audience_tv)
    public AppCompatTextView liveAudienceTv;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.live_operate_ll)
    public LinearLayout liveOperateLl;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    @BindView(R.id.lly_redpack_top)
    public LinearLayout llyRedpackTop;
    @BindView(R.id.tv_communicate)
    public TextView tvCommunicate;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;
    @BindView(R.id.iv_avatar_tanchor)
    public AppCompatImageView ivAvatarTAnchor;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.rly_red)
    public RelativeLayout rlyRes;
    @BindView(R.id.rly_red_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_red_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;

    @BindView(R.id.lly_week_entrance)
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
    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_sya_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_banner)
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
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.live_contribution_rank_unit_tv)
    public AppCompatTextView liveContributionRankUnitTv;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;
    @BindView(R.id.lly_wish_list)
    public LinearLayout llyWishList;
    @BindView(R.id.gift_animation_view1)
    public GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.gift_animation_view2)
    public GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.gift_animation_view3)
    public GiftAnimationItemView giftAnimationItemView3;

    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;

    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.ll_contribution)
    public LinearLayout mLlcontribution;
    @BindView(R.id.lly_family_members)
    public RelativeLayout mLlyFamilyMembersView;
    @BindView(R.id.family_members_layout)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    @BindView(R.id.iv_pk_follow)
    public AppCompatImageView ivPkFollow;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.iv_activity_2)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.tv_red_num_01)
    public TextView tvRedNum01;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;

    @BindView(R.id.tv_activity_content)
    public RoundTextView tvActivityContent;
    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.tv_timertask)
    public TextView mTvTimertask;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    public View mProsView;

    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;

    @BindView(R.id.iv_wish_view)
    public AppCompatImageView ivWishView;
    @BindView(R.id.iv_pk_followed)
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
    public SVGAParser mSVGAParser;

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
    public boolean tAnchorFollowed = false;
    public long tAnchorId = 0;
    public long currentMillis = 0;

    public LiveVoiceWindowList voiceWindowList = null;


    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public int pkRightY = 0;
    public final long reAnchorId = -1;
    public int height = 186;
    public int mVoiceHeartbeatCounts = 0;
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void pkRightClick() {
            // Taps that come too quickly are ignored, and the room switches only during PK.
            if(isFastClick()) return;
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                if(mPk) {
                    entryNewLiveRoom(true, tAnchorId);
                }
            }
        }

        @Override
        public void priseClick() {
            addPraise(1);
            addPraiseRequest();
        }

        @Override
        public void reEntryRoom(Anchor anchor) {
            // Running animations are cleared before the room reloads, and PK data is fetched again
            // afterwards.
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity)getActivity()).clearAnim();
            }
            reLoad(anchor);
            // 重新获取数据
            fetchPKAnchorsInfo(true, true);
        }

        @Override
        public void slideLeftShow() {
            realContentRl.setVisibility(View.VISIBLE);
            flPkKeyboard.setVisibility(View.VISIBLE);
        }

        @Override
        public void slideRightHide() {
            realContentRl.setVisibility(View.GONE);
            realContentRl.setVisibility(View.GONE);
            flPkKeyboard.setVisibility(View.GONE);
        }
    };

    public int mScreenHeight = 0;
    public int mScreenWidth = 0;

    public boolean mCallToolsJsMethod = false;

    public int rlHeight = 0;
    public int landscape = 0;

    public boolean mHideHotKeyInput = false;
    public final int dValue = OSUtil.isxiaomi() ? 17 : 0;
    /**
     * 6 only on non-Xiaomi devices taller than 2600 px; otherwise 0.
     */
    public final int dValue2 = OSUtil.isxiaomi() || !(DensityUtil.getScreenHeight() > 2600) ? 0 : 6;

    public boolean mHotKeysVisiable = true;
    public boolean mBannerEmpty = true;

    public boolean mBannerWebViewEmpty = true;

    public boolean isInterceptor = false;
    public int step = 0;
    public String mContributePageUrl = "";

    public Set<String> usedUrl = new HashSet<>();

    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;
    /**
     * Holds both a single PayloadWrapper and a List of them while messages are held back, so
     * whoever drains it must check the element type.
     */
    public Queue<Object> msgList = new LinkedList<>();
    public int voiceUserNetStatus = -1;

    public long mChronometerRecordTime ;
    public boolean mNotNeedSetChronometerStop = false;

    public final int MIN_DELAY_TIME = 700;



    public static final String LIVE_PK_WEBP = "asset:///pk_load_72.webp";

    private static final String LIVE_MAI_WEBP = "asset:///lian_mai.webp";
    private int UserGiftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                // Position counted from the end of the list. For example, 5 entries with the match
                // at index 1 give 3. Only the first match counts, and -1 means there is none.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }


    private void agoraMuteLocalVoice(LiveVoiceMike message) {
        // Only messages about this user change the local mic. Types 1 and 2 mute, type 0 unmutes,
        // and any other type leaves it as is.
        if(message.getUuid() == UserManager.getInstance().getMyUid()) {
            if(message.getType() == 1 || message.getType() == 2) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity)getActivity()).agoraMuteLocalVoice(true);
                }
            }else if(message.getType() == 0) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity)getActivity()).agoraMuteLocalVoice(false);
                }
            }
            // Anchors never get the toast, even when text is present.
            if(!TextUtils.isEmpty(message.getText()) && !isAnchor){
                FloatingApplication.getInstance().showToast(message.getText());
            }
        }
    }
    private void buyWishList(CommDialog dialog) {
        // Observed with mHost's lifecycle, so mHost must be set before this runs.
        mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog!= null) {
                    dialog.dismiss();
                }
            } else if (ResponseCode.F_BALANCE == response.getCode()) {
                showRechargeDialog();
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
    private void addPraise(int count) {
        heartRl.addLove(count);
    }
    private void addPraiseRequest() {
        // Sends at most one like request per 30 s, while the heart animation in priseClick still
        // runs on every tap. Zero means nothing has been sent yet, and abs keeps the throttle
        // working if the clock moves backwards.
        if (lastAddLikeTime == 0 || Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(this, stringBaseResponse -> {
                System.out.println("addPraiseRequest");
            });
        }
    }
    private void createChangeBitrateTime(long time) {
        // Cancels any earlier timer so only one countdown can hide the bitrate bar.
        if(mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                // The view can be unbound by the time the timer fires, so nothing is touched then.
                if(llyChangeBitrate == null){
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        };
        mChangeBitrateTimer.start();
    }

    // the response of the touch request is ignored
    private void checkOnlineTouch() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RequestConfig.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        PKService apiService = retrofit.create(PKService.class);
        BaseParam<PKLidParam> request = new BaseParam<>(new PKLidParam(getLiveId()));
        Observable<BaseResponse<String>> observable = apiService.pkTouch(request);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        // While isInterceptor is set and step is below 1, messages are queued instead of shown,
        // keeping arrival order for a later replay.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        mPubAdapter.addData(wrapper);
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount += 1;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void addLiveHistoryMsg(List<PayloadWrapper> wrappers) {
        if (isInterceptor && step < 1) {
            msgList.add(wrappers);
            return;
        }
        mPubAdapter.addAll(wrappers);
        // The scroll waits one second so the adapter can lay out the history first. Handler()
        // binds to the calling thread's looper, so this must run on a thread that has one.
        new Handler().postDelayed(() -> {
            //跳转到底部
            scrollToBottom(true);
        }, 1000);
    }

    private void addLiveGliftMsg(PayloadWrapper wrapper) {

        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }

        if(isExist(wrapper)){
            mPubAdapter.notifyDataSetChanged();
        } else {
            LiveGift payload = (LiveGift) wrapper.getPayload();
            // The shown count starts at the combo's loop count.
            payload.setGiftCount(payload.getLoopCount());
            wrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) wrapper.getPayload()));
            if(giftWrapper==null){
                giftWrapper = new ArrayList<>();
            }
            addGiftWrapper(wrapper);
            // The refresh timer is created once and reused while it exists.
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
            if (isBottom) {
                scrollToBottom(false);
            } else {
                pubUnreadCount += 1;
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }
    private void addGiftWrapper(PayloadWrapper wrapper){
        // Only adds when the list exists; addLiveGliftMsg creates it before calling here.
        if(giftWrapper!=null){
            //移除相同用户、相同礼物类型、相同连击id的数据
            List<PayloadWrapper> removeList = new ArrayList<>();
            for (PayloadWrapper wrap: giftWrapper){
                LiveGift payload1 = (LiveGift)wrapper.getPayload();
                // Within one sender, a different gift flushes the older combo through
                // refreshLiveGliftMsg before dropping it, and the same gift with the same loopId
                // is replaced. The same gift with a different loopId stays as its own entry.
                LiveGift payload2 = (LiveGift)wrap.getPayload();
                if(payload1.getUser().getUid() == payload2.getUser().getUid()){
                    if(payload1.getGid() != payload2.getGid() ){
                        //不同礼物
                        refreshLiveGliftMsg(wrap);
                        removeList.add(wrap);
                    } else if(payload1.getLoopId() == payload2.getLoopId()) {
                        //同一礼物
                        removeList.add(wrap);
                    }
                }
            }
            // Matches are collected first and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            giftWrapper.removeAll(removeList);
            giftWrapper.add(wrapper);
        }
    }
    private void audienceChanged(PayloadWrapper wrapper) {
        // A stored tempAudience takes priority over the passed wrapper and is used only once,
        // since it is cleared below.
        if (tempAudience != null) {
            wrapper = tempAudience;
        }
        if (wrapper == null) {
            return;
        }
        LiveAudience liveAudience = (LiveAudience) wrapper.getPayload();
        tempAudience = null;
        mAudienceCount = liveAudience.getCount();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText("" + mAudienceCount);
        }
        mAudienceAdapter.setList(liveAudience.getAudiences());
        if (mAudienceListDialog != null) {
            mAudienceListDialog.setAudienceCount(mAudienceCount);
        }
        LianMaiListRefreshEvent refreshEvent = new LianMaiListRefreshEvent(true, false, false);
        EventBus.getDefault().post(refreshEvent);
    }
    private void addSelfGift(LiveGift liveGift) {
        PayloadWrapper<LiveGift> payloadWrapper = new PayloadWrapper<>();
        payloadWrapper.setPayloadType(PayloadType.LIVE_GIFT);
        payloadWrapper.setAnchorUid(getAnchorUid());
        payloadWrapper.setPayload(liveGift);
        payloadWrapper.setTime(System.currentTimeMillis());
        payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(payloadWrapper.getPayload()));
        if (liveGift.getGiftType() == 2) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(liveGift.getColumnType() == 2) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(liveGift.getColumnType() == 5) {
            refreshLive2GliftMsg(payloadWrapper);
        } else if(!(!TextUtils.isEmpty(liveGift.getWebpUrl()))) {
            addLiveGliftMsg(payloadWrapper);
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }
    }

    private void adjustHotKeyParams(boolean visiable) {
        int topunit = 0;
        // Screens taller than 2200 px get 8 dp extra. With hot keys shown, that gives 98 dp for
        // the message area and 99 dp for the activity frame; hidden gives 58 and 64.
        if(mScreenHeight > 2200){
            topunit = topunit + 8;
        }
        RelativeLayout.LayoutParams pubLLyParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) flActivity.getLayoutParams();
        if(visiable) {
            // For anchors, a request to show leaves the layout untouched, so hot keys are never
            // shown to them.
            if(!isAnchor) {
                pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 90);
                frameParams.bottomMargin = DensityUtil.dp2px(topunit + 90 + 1);
                rvHotKey.setVisibility(View.VISIBLE);
                mHotKeysVisiable = visiable;
                livePubRl.setLayoutParams(pubLLyParams);
                flActivity.setLayoutParams(frameParams);
            }
        } else {
            pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 50);
            frameParams.bottomMargin = DensityUtil.dp2px(topunit + 50 + 6);
            rvHotKey.setVisibility(View.GONE);
            mHotKeysVisiable = visiable;
            livePubRl.setLayoutParams(pubLLyParams);
            flActivity.setLayoutParams(frameParams);
        }
    }

    private void adjustHotKeyParamsPub(boolean visiablePub) {
        int topunit = 0;
        if(mScreenHeight > 2200){
            topunit = topunit + 8;
        }
        RelativeLayout.LayoutParams pubLLyParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();

        RelativeLayout.LayoutParams pubParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) flActivity.getLayoutParams();
        if(visiablePub) {
            if(!isAnchor) {
                pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 90);
                frameParams.bottomMargin = DensityUtil.dp2px(topunit + 90 + 1);
                rvHotKey.setVisibility(View.VISIBLE);
                mHotKeysVisiable = visiablePub;
                livePubRl.setLayoutParams(pubLLyParams);
                flActivity.setLayoutParams(frameParams);
            }
        } else {
            pubLLyParams.bottomMargin = DensityUtil.dp2px(topunit + 50);
            frameParams.bottomMargin = DensityUtil.dp2px(topunit + 50 + 6);
            rvHotKey.setVisibility(View.GONE);
            mHotKeysVisiable = visiablePub;
            livePubRl.setLayoutParams(pubLLyParams);
            flActivity.setLayoutParams(frameParams);
        }

        // rlHeight is added to 36 without dp conversion, so the sum is in raw pixels.
        int int16dp = rlHeight + 36;
        int pubHeight = livePubRv.getHeight();

        // Mode 1 gets its own width and a 332 list height. Modes 0 and 2 share the width below,
        // with a list of 222 during PK or 296 otherwise.
        if(landscape == 1) {
            if(int16dp > 0) {
                height = int16dp;
                pubLLyParams.width =  DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
                pubLLyParams.height = int16dp;

                pubParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
                // A list that has not been measured yet (height 0) is kept at height 0.
                if(pubHeight > 0) {
                    pubParams.height = DensityUtil.dp2px2(332);
                } else {
                    pubParams.height = 0;
                }
            }
        } else {
            if(landscape == 2) {
                if(int16dp > 0) {
                    height = int16dp;
                    pubLLyParams.height = int16dp;
                }
            } else if(landscape == 0) {
                // Mode 0 ignores rlHeight and uses fixed sizes.
                height = DensityUtil.dp2px(38) + 260;
                pubLLyParams.height = DensityUtil.dp2px2(342);
            }
            pubLLyParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            if(pubHeight > 0) {
                if(mPk) pubParams.height = DensityUtil.dp2px2(222);
                else pubParams.height = DensityUtil.dp2px2(296);
            } else {
                pubParams.height = 0;
            }
        }
        // Params are applied again here because the sizes above changed after the margin update.
        livePubRl.setLayoutParams(pubLLyParams);
        livePubRv.setLayoutParams(pubParams);
    }

    private void adjustPubHeightPK(boolean landscape) {
        // Only the anchor's layout moves. The space below the PK view is the screen height minus
        // pkRightY minus 75 dp.
        if(!isAnchor) return;
        adjustPubHeight(2, mScreenHeight - pkRightY - DensityUtil.dp2px(50) - DensityUtil.dp2px(25));
        setLandscapeGiftLayoutParams(false, 0);
        setGlobalBarrage(false, pkRightY + DensityUtil.dp2px(4));
        setEnterAnimation(2, pkRightY);
    }

    private String buildShareContent(String name, long id) {
        String content = new StringBuffer()
                .append(name == null ? "" : name)
                .append("  ID：")
                .append(id)
                .toString();
        // Every "content" in the template is replaced, and the template holds it exactly once.
        return "【content】性感主播在等你，一起来YoYo偶遇吧>".replace("content", content);
    }

    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // Cache paths need a live activity, so a finishing activity gets the base settings only.
        if (getActivity() != null && !getActivity().isFinishing()) {
            settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
            settings.setAppCacheEnabled(true);
            settings.setCacheMode(1);
            settings.setAllowContentAccess(true);
        }
    }

    /**
     * Each create method cancels its previous timer first, so at most one timer per field runs,
     * and a new call restarts it.
     */
    private void createConmmonTime(long millisecond) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        mCommonTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Bound views are null after the fragment's views are unbound, so a timer
                // finishing later returns early instead of touching them.
                if (llySayHello == null) return;
                hideSayHelloView();
                mCommonTimer.cancel();
            }
        };
        mCommonTimer.start();
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        // The 500 ms duration is shorter than the 1000 ms interval, so only onFinish matters.
        // onFinish restarts the timer, which makes this a 500 ms refresh loop. It stops only when
        // livePubRv has been unbound or the timer is cancelled elsewhere.
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (livePubRv == null) return;
                refreshGiftMsg();
                createGiftRefreshTime();
            }
        };
        mGiftRefreshTimer.start();
    }

    private void createTime(long millisecond) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {
                if (tvTime == null) return;
                // Adding 1000 shifts the shown time up by one second. The first tick of a 60000 ms
                // timer arrives with slightly less than 60000 left and is formatted from about
                // 60999.
                String time = DateUtil.get2Duration(l + 1000);
                tvTime.setText(time);
            }

            @Override
            public void onFinish() {
                if (rlyRes02 == null) return;
                rlyRes02.setVisibility(View.VISIBLE);
                rlyRes01.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    private void createMatchTime(long millisecond) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
        mSystemMatchCountDownTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // When the match wait runs out, the matching flag is cleared and the pending match
                // is cancelled on the server.
                if (mLivePkImg == null) return;
                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();
            }
        };
        mSystemMatchCountDownTimer.start();

    }

    private void createPopTimerTime(View view, long millisecond) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        mPopTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (view != null) {
                    // INVISIBLE keeps the view's layout space, so surrounding views do not shift
                    // when the pop hides.
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        };
        mPopTimer.start();
    }

    private void destoryAgoraVoice() {
        // The Agora voice channel is left only when the host activity is LivePushActivity.
        // Otherwise this does nothing.
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    private void entryMount(UserInfo userInfo) {
        if (userInfo != null) {
            // Only a showCar value of exactly 1 enables the mount animation.
            showMount = userInfo.getShowCar() == 1;
            // The entry mount is played only on the audience side and never for the anchor.
            if (!isAnchor && webpView != null&&showMount) {
                // The show is posted to run after the current message. webpView is checked again
                // in case the view was unbound in the meantime.
                webpView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webpView == null) return;
                        LiveMount liveMount = new LiveMount();
                        liveMount.setCarAnimationType(userInfo.getCarAnimationType());
                        liveMount.setCarAnimationUrl(userInfo.getCarAnimationUrl());
                        liveMount.setWebpHeight(userInfo.getWebpHeight());
                        liveMount.setWebpWidth(userInfo.getWebpWidth());
                        liveMount.setWebpMillisecond(userInfo.getWebpMillisecond());
                        webpView.judgeMountShow(liveMount,getActivity());
                    }
                }, 0);
            }
        }
    }

    private void dealwithFireUp(long blueFireUpNum, long redFireUpNum) {
        // A zero increment shows nothing. Blue floats up over the left container, red over the
        // right.
        if (blueFireUpNum != 0) {
            FireAnimation.Builder builder = new FireAnimation.Builder(getActivity());
            builder.color = FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue);
            builder.textSize = DensityUtil.sp2px(24);
            builder.text = "+" + blueFireUpNum;
            // The fire text is moved horizontally by an eighth of the screen width, for example
            // ±135 px on a 1080 px wide screen, left for blue and right for red.
            builder.offsetX = -mScreenWidth / 8;
            builder.offsetY = DensityUtil.dp2px(20);
            FireAnimation mFireAnimator = builder.build();
            mFireAnimator.start();
            mFireAnimator.showAt(flBlueFireNumAdd);
        }
        if (redFireUpNum != 0) {
            FireAnimation.Builder builder = new FireAnimation.Builder(getActivity());
            builder.color = FloatingApplication.getInstance().getResources().getColor(R.color.pk_red);
            builder.textSize = DensityUtil.sp2px(24);
            builder.text = "+" + redFireUpNum;
            builder.offsetX = mScreenWidth / 8;
            builder.offsetY = DensityUtil.dp2px(20);
            FireAnimation mFireAnimator = builder.build();
            mFireAnimator.start();
            mFireAnimator.showAt(flRedFireNumAdd);
        }
    }

    private void entryNewLiveRoom(boolean isStartRoom, long uId) {
        mUserViewModel.fetchUserInfo(uId).observe(this, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    showMount = userInfo.getShowCar() == 1;
                    if (isStartRoom) {
                        startNewLiveRoom(userInfo);
                    } else {
                        this.userBase = userInfo.getUserBase();
                        // The mount animation plays only when no user info was cached yet. Because
                        // setUserInfo below stores one, later entries in this process skip the
                        // mount. This check must stay before setUserInfo.
                        if (FloatingApplication.getInstance().getUserInfo() == null) {
                            entryMount(userInfo);
                        }
                    }
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    private void fetchContributionList(long blueScore, boolean isReverse, int type) {
        mPKViewModel.fetchPKContributionList(0, type, mPkId, getAnchorUid()).observe(this, response -> {
            if (response != null) {
                PKContributionList data = response.getData();
                if (data != null) {
                    flAudienceA.setVisibility(View.VISIBLE);
                    flAudienceB.setVisibility(View.VISIBLE);
                    // Adapter A, with ace icon A, is filled from getSelf(), and adapter B from
                    // getMatch(). The local names are the other way round.
                    List<PKContribution> selfAudienceList = data.getMatch();
                    List<PKContribution> anchorAudienceList = data.getSelf();
                    long selfScore = data.getSelfScore();
                    long anchorScore = data.getMatchScore();
                    // winState is 0 when the self score is greater than or equal to the match
                    // score, so a tie counts as 0. Otherwise it is 1.
                    int winState = (selfScore > anchorScore
                            || selfScore == anchorScore) ? 0 : 1;
                    setPkProgressView(selfScore, anchorScore);
                    long mvpUid = data.getMvpUid();
                    // When the server reports an MVP, both sides are forced into the reversed,
                    // winning layout no matter what the caller passed.
                    if (mvpUid != 0) {
                        vsAdapterTemp(anchorAudienceList, ivAudienceAceA, true);
                        vsAdapterTemp(selfAudienceList, ivAudienceAceB, true);
                        mAudienceVSAdapterA.setMvpUid(mvpUid, winState);
                        mAudienceVSAdapterB.setMvpUid(mvpUid, winState);
                        mAudienceVSAdapterA.setWin(true);
                        mAudienceVSAdapterB.setWin(true);
                    } else {
                        vsAdapterTemp(anchorAudienceList, ivAudienceAceA, isReverse);
                        vsAdapterTemp(selfAudienceList, ivAudienceAceB, isReverse);
                        mAudienceVSAdapterA.setMvpUid(blueScore, winState);
                        mAudienceVSAdapterB.setMvpUid(blueScore, winState);
                        mAudienceVSAdapterA.setWin(isReverse);
                        mAudienceVSAdapterB.setWin(isReverse);
                    }
                    mAudienceVSAdapterA.setList(anchorAudienceList);
                    mAudienceVSAdapterB.setList(selfAudienceList);
                }
                // The timestamp is updated for any non-null response, even when its data is null.
                currentMillis = System.currentTimeMillis();
            }
        });
    }

    private void fetchContributionScore(long blueScore, boolean isReverse) {
        mPKViewModel.fetchPKContributionList(0, 1, mPkId, getAnchorUid()).observe(this, response -> {
            if (response != null) {
                PKContributionList data = response.getData();
                if (data != null) {
                    long selfScore = data.getSelfScore();
                    long anchorScore = data.getMatchScore();
                    setPkProgressView(selfScore, anchorScore);
                }
            }
        });
    }

    private void fetchPKAnchorsInfo(boolean isFetchScore, boolean isFetch) {
        mPKViewModel.fetchPKAnchorsInfo(getLiveId(), getAnchorUid()).observe(this, response -> {
            if (response != null) {
                PKAnchorsInfo data = response.getData();
                if (data != null) {
                    // Phase, timer and PK id are computed only for playback. The avatars and names
                    // below are set in every case.
                    if (isLivePlay()) {
                        mPkId = data.getPkId();
                        long timeCurrent = System.currentTimeMillis();
                        long acceptTime = data.getAcceptTime();
                        long timeGone = timeCurrent - acceptTime;
                        long timestamp = 0;
                        // The PK phase comes from the time since acceptTime. Over 480000 ms (8
                        // min) the PK is over. Over 300000 ms (5 min) it is in the penalty period
                        // and has 480000 - timeGone left. Otherwise it is in the fight with 300000
                        // - timeGone left. For example, timeGone 360000 leaves 120000 ms of
                        // penalty.
                        if (timeGone > 480000) {
                            timestamp = 0;
                            mPk = false;//pk已结束
                        } else if (timeGone > 300000) {
                            timestamp = 480000 - timeGone;
                            mPk = true;//惩罚
                        } else if (timeGone > 0) {
                            timestamp = 300000 - timeGone;
                            mPk = true;//pk中
                        } else {
                            mPk = true;//pk中
                            timestamp = 300000;
                        }
                        // This runs before the server state switch below, so the score and list
                        // are fetched whenever the elapsed time says a PK is on, even if the state
                        // later turns out to be IDLE or LIVEOFF.
                        if (mPk) {
                            if (isFetchScore) {
                                fetchContributionScore(-1, false);
                            }
                            if (isFetch) {
                                fetchContributionList(-1, false, 3);
                            }
                        }
                        long inviteTime = data.getInviteTime();
                        long rushTimeEnd = data.getRushTime();
                        long winTime = data.getWinTime();
                        // The server state overrides the time-based mPk. The timestamp above is
                        // passed to setPKView with phase 0 for PROCESS, 1 for SUMMARY and 2 for
                        // TIE. Any unknown state only clears mPk.
                        switch (data.getState()) {
                            case "IDLE":
                            case "LIVEOFF":
                                livePlayPKStatus(new LivePlayPKStatusEvent(false));
                                mPk = false;
                                break;
                            case "PROCESS":
                                setPKView(timestamp, 0);
                                mPk = true;
                                break;
                            case "SUMMARY":
                                setPKView(timestamp, 1);
                                mPk = true;
                                break;
                            case "TIE":
                                setPKView(timestamp, 2);
                                mPk = true;
                                break;
                            default:
                                mPk = false;
                                break;
                        }
                    }
                    PKMatch self = data.getSelf();
                    if (self != null) {
                        UserBase user = self.getUser();
                        if (user != null) {
                            ImageLoader.loadCircle(getActivity(), user.getAvatar(), itemAudienceSimpleIvAvatarA, R.drawable.comm_head_round);
                            tvAnchorNameA.setText(user.getName());
                        }
                    }
                    PKMatch match = data.getMatch();
                    if (match != null) {
                        UserBase user = match.getUser();
                        if (user != null) {
                            ImageLoader.loadCircle(getActivity(), user.getAvatar(), itemAudienceSimpleIvAvatarB, R.drawable.comm_head_round);
                            tvAnchorNameB.setText(user.getName());

                            // The top anchor card shows the opposing anchor. tAnchorId is the id
                            // that followPKTAnchor later follows or unfollows.
                            tvName.setText(user.getName());
                            ImageLoader.loadCircle(getActivity(), user.getAvatar(), ivAvatarTAnchor, R.drawable.comm_head_round);
                            tAnchorId = user.getUid();
                        }
                        // The follow state of the opposing anchor is read only from the match
                        // side.
                        tAnchorFollowed = match.isFollow();
                        if (tAnchorFollowed) {
                            ivPkFollow.setVisibility(View.GONE);
                            ivPkFollowed.setVisibility(View.VISIBLE);
                        } else {
                            ivPkFollow.setVisibility(View.VISIBLE);
                            ivPkFollowed.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * The result is also cached in title. An empty string is returned when there is no user info
     * or user base.
     */
    private String fetchProfile() {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                title = getTitle(userBase.getVipLevel());
                return title;
            }
        }
        return "";
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                liveFollowImg.setImageResource(R.drawable.icon_true_love_logo);
                mFollowed = true;
                mPubAdapter.setFollow(true);
                // The open red packet dialog is updated only if it is currently attached.
                if (mRedPacketDialog != null && mRedPacketDialog.isAdded()) {
                    mRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                // With notifications off, the user is offered a dialog that opens this app's
                // system settings page through a package: URI.
                if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                    FollowSuccessDialog dialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                    dialog.setOnFollowOkListener(new FollowSuccessDialog.OnFollowOkListener() {
                        @Override
                        public void onOk() {
                            if (mAnchor != null) {
                                mAnchor.getRelation().setFollow(true);
                                os.imlive.floating.util.NotificationUtils.gotoNotificationSetting(mHost);
                                mLiveViewModel.setAnchorLiveData(mAnchor);
                            }
                        }

                        public void okOnclick(DialogFragment fragment) {
                            String[] strings = {"关闭","确定"};
                            NotificationPermissionDialog permissionDialog = new NotificationPermissionDialog(LiveFragment.this.getResources().getString(R.string.dialog_tips), strings, false, LiveFragment.this.getActivity());
                            permissionDialog.setOnNotificationButtonClickedListener(new NotificationPermissionDialog.OnNotificationButtonClickedListener() {
                                @Override
                                public void onLeftButtonClicked() {

                                }

                                @Override
                                public void onRightButtonClicked() {
                                    String packageName = LiveFragment.this.getActivity().getPackageName();
                                    String packageURI = "package:" + packageName;
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse(packageURI));
                                    startActivity(intent);
                                }
                            });
                            permissionDialog.judgeShow();
                        }

                        public void closeOnclick() {

                        }
                    });
                    dialog.judgeShow();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void followPKTAnchor() {
        // This toggles the follow state. The flag and icons change only after the request
        // succeeds, so a failure leaves both as they were.
        mRelationViewModel.follow(!tAnchorFollowed, tAnchorId).observe(this, response -> {
            if (response.succeed()) {
                if (!tAnchorFollowed) {
                    FloatingApplication.getInstance().showToast(R.string.follow_succeed);
                    ivPkFollowed.setVisibility(View.VISIBLE);
                    ivPkFollow.setVisibility(View.GONE);
                } else {
                    FloatingApplication.getInstance().showToast(R.string.follow_canceled);
                    ivPkFollowed.setVisibility(View.GONE);
                    ivPkFollow.setVisibility(View.VISIBLE);
                }
                tAnchorFollowed = !tAnchorFollowed;
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * 直播间红包信息
     */
    final void getAllLiveRedPacket() {
        // Each scheduled poll passes through this check again, so clearing isShowRedPacket is what
        // ends the 12 s polling chain.
        if (!isShowRedPacket) return;
        mLiveViewModel.live(getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                LiveRedPacketInfo info = response.getData();
                if (info != null) {
                    if (info.getStatus() == 0 || info.getStatus() == 1) {
                        // countDown + 1000 <= 1000 holds exactly when countDown <= 0. So polling
                        // continues for status 1 once its countdown has run out, and for every
                        // status other than 0 and 1. A positive countdown with status 1, or status
                        // 0, stops the polling.
                        if (info.getStatus() == 1 && (info.getCountDown() + 1000) <= 1000) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rlyRes != null) getAllLiveRedPacket();
                                }
                            }, 12000);
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (rlyRes != null) getAllLiveRedPacket();
                            }
                        }, 12000);
                    }
                }
                // This is reached for every successful response, so setRedPacketData may receive
                // null.
                setRedPacketData(info);
            }
        });
    }


    private String getAnchorHead() {
        // Without an anchor, the currently logged-in user is used, with "" or 0 returned when
        // there is none.
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getAvatar();
            }
            return "";
        }
        return mAnchor.getUserBase().getAvatar();
    }

    private String getAnchorName() {
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getName();
            }
            return "";
        }
        return mAnchor.getUserBase().getName();
    }

    private long getAnchorShortUid() {
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return user.getShortId();
            }
            return 0L;
        }
        return mAnchor.getUserBase().getShortId();
    }

    private String getCover() {
        // Cover priority: the anchor's live cover is returned even if empty, then the entry data's
        // cover only if non-empty, then the fixed default image.
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        }
        if (mLiveEntryData != null
                && mLiveEntryData.getLiveFull() != null
                && mLiveEntryData.getLiveFull().getLive() != null
                && !TextUtils.isEmpty(mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl())
        ) {
            return mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl();
        }
        return "https://img.cdn.example/logo/40.png";
    }

    private void getEntrance() {
        mLiveViewModel.entrance(getAnchorUid()).observe(this, response -> {
            if (response.succeed()) {
                setWeekEntrance(response.getData());
            }
        });
    }


    private int getGiftHeight() {
        int[] pointTv = new int[2];
        livePubTv.getLocationInWindow(pointTv);
        // The window y of the public message text, less 20 dp.
        return pointTv[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftItemWidth() {
        int itemWidth = getItemWidth(0);
        return itemWidth;
    }

    private int getGiftWidth() {
        int itemWidth = DensityUtil.dp2px2(42);
        // The screen width minus a 42 dp item and the width at the gift pop position.
        return DensityUtil.getScreenWidth() - itemWidth - getWidth(giftPopPosition());
    }

    /**
     * Horizontal offset for an item in the function bar. Each slot is the list width split evenly,
     * and the item sits 13/21 of a slot in, plus one full slot per earlier position.
     */
    private int getItemWidth(int position) {
        // With no entries there is nothing to divide by, so a fixed 42 dp is used instead.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        // Integer division: a 630 px bar with 5 entries gives 126 px slots. Then 126 * 13 / 21 =
        // 78, so position 2 gives 78 + 2 * 126 = 330. Before layout the width is 0, and every
        // position gives 0.
        int mConfigWith = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = mConfigWith * 13 / 21;
        if (position > 0) {
            return width + position * mConfigWith;
        } else {
            return width;
        }
    }

    private void getHotKey() {
        mLiveViewModel.getQuickPhrase().observe(this, response -> {
            if (response.succeed()) {
                // The phrase list is reused. On a failed response it keeps its old contents; on a
                // parse error it may be left partly filled.
                if (mLiveQuickPhrases == null) {
                    mLiveQuickPhrases = new ArrayList<>();
                } else {
                    mLiveQuickPhrases.clear();
                }
                Object data = response.getData();
                if (data != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(data.toString());
                        JSONArray list = jsonObject.optJSONArray("list");
                        if(list != null) {
                            JSONObject jsonObject2;
                            for(int i=0;i<list.length();i++) {
                                jsonObject2 = (JSONObject) list.get(i);
                                // An entry without "content" adds an empty string.
                                mLiveQuickPhrases.add(jsonObject2.optString("content"));
                            }
                            if (mLiveHotKeyAdapter != null) {
                                mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
                                // Layout is adjusted only when at least one phrase arrived.
                                if (!mLiveQuickPhrases.isEmpty()) {
                                    adjustHotKeyParams(true);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement()
                .observe(this, response -> {
                    if (response.succeed()) {
                        List<LiveAdvertisementInfo> liveAdvertisementInfo = response.getData();
                        // Every ad surface is hidden and every flag cleared first, so types
                        // missing from this response stay hidden. Types other than 1 to 4 are
                        // ignored.
                        isShowActivity = false;
                        rlyRes.setVisibility(View.GONE);
                        rlyRes01.setVisibility(View.GONE);
                        rlyRes02.setVisibility(View.GONE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        plumFlowerRankLayout.setVisibility(View.GONE);

                        isShowBanner = false;
                        isShowRedPacket = false;

                        if (liveAdvertisementInfo != null && liveAdvertisementInfo.size() > 0) {
                            for (LiveAdvertisementInfo liveAdvertisement : liveAdvertisementInfo) {
                                if (liveAdvertisement.getType() == 4) {//梅花排行
                                    plumFlowerRankLayout.setVisibility(View.VISIBLE);
                                } else if (liveAdvertisement.getType() == 2) {//红包
                                    isShowRedPacket = true;
                                    getAllLiveRedPacket();
                                } else if (liveAdvertisement.getType() == 3) {//banner广告
                                    isShowBanner = true;
                                    // The banner stays hidden while the send-gift progress is on
                                    // screen. Otherwise each banner view appears only if its own
                                    // empty flag is false.
                                    if(sendGiftProgress.getVisibility()==View.VISIBLE) {
                                        liveBanner.setVisibility(View.GONE);
                                        liveBannerWebView.setVisibility(View.GONE);
                                    } else {
                                        if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
                                        if (!mBannerWebViewEmpty)
                                            liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                } else if (liveAdvertisement.getType() == 1) {//宣传图
                                    isShowActivity = true;
                                    rlyActivityView.setVisibility(View.VISIBLE);
                                    ivActivity.setVisibility(View.GONE);
                                    ivActivity1.setVisibility(View.GONE);

                                    // The tag carries the click-through URL for the promo area.
                                    rlyActivityView.setTag(liveAdvertisement.getUrl());
                                    // Image type 2 leaves both promo images hidden and shows only
                                    // the container.
                                    if (liveAdvertisement.getImgType() == 2) {

                                    } else if (liveAdvertisement.getImgType() == 1) {
                                        ivActivity1.setVisibility(View.VISIBLE);
                                        s.a.b.d.c.c(getActivity(), liveAdvertisement.getImgUrl(), ivActivity1);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void getLiveCommendList() {
        mLiveViewModel.getLiveCommendList(getAnchorUid(), 0, 100)
                .observe(this, response -> {
                    if (response.succeed()) {
                        LiveHotData liveHot = response.getData();
                        if (liveHot != null && liveHot.getAnchors() != null) {
                            // Checked before the current anchor is inserted, so rendering starts
                            // only when the server returned at least one other anchor.
                            if (liveHot.getAnchors().size() > 0) {
                                startRenderingLiveData();
                            }
                            // The current anchor is put at index 0 of the returned list, so the
                            // slide view opens on it.
                            if (mAnchor != null) {
                                liveHot.getAnchors().add(0, mAnchor);
                            }
                            setSlideViewData(liveHot.getAnchors());
                        }
                    }
                });
    }

    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid())
                .observe(this, response -> {
                    if (response.succeed()) {
                        recommendInfo = response.getData();
                        if (recommendInfo != null) {
                            // When a list exists, the anchor's own view leaves the entry's
                            // visibility unchanged.
                            if (recommendInfo.getRecommendState() == 0
                                    && recommendInfo.getGuildState() == 0) {
                                // 无榜单隐藏入口
                                llyRecommend.setVisibility(View.GONE);
                            } else if (!isAnchor) {// 主播自己不显示推荐标签
                                llyRecommend.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llyRecommend.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The anchor's live takes precedence over the entry data. The result is -1 when neither is
     * available.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        return live != null ? live.getLiveId() : -1;
    }

    private void getLiveResourceList() {
        int type;
        if (isAnchor) {
            type = 1;
        } else {
            type = 0;
        }
        mLiveViewModel.getLiveResourceListV2(type).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> liveResourceInfoList = response.getData();
                if (liveResourceInfoList != null) {
                    // The same list instance is cleared and refilled, so the adapter keeps its
                    // reference across reloads.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }
                    for (LiveResourceInfo liveResourceInfo : liveResourceInfoList) {
                        if ("more".equals(liveResourceInfo.getUrl())) {
                            mResourceData = liveResourceInfo;
                        }
                        // "pk" and "news" entries are never added to the bar; they only reveal the
                        // PK icon area. "more" is remembered and still kept in the bar.
                        if ("pk".equals(liveResourceInfo.getUrl()) || "news".equals(liveResourceInfo.getUrl())) {
                            mRlPKIcons.setVisibility(View.VISIBLE);
                        } else {
                            mLiveResourceData.add(liveResourceInfo);
                        }
                    }
                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }

            // Runs on failed responses too, judged from whatever list was loaded earlier. The gift
            // icon shows only when the bar is empty.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        // An empty token is sent when no user is signed in.
        return user != null ? user.getToken() : "";
    }

    private long getPKInviteAnchorId() {
        if (pkInvite != null && pkInvite.getMatch() != null
                && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        // 0 stands for "no invite partner" when any link in the chain is null.
        return 0;
    }

    /**
     * Appends uid and token, plus tid only when the anchor uid is positive. Uses "&" when the URL
     * already has a query, so "page?x=1" becomes "page?x=1&uid=…&token=…&tid=…".
     */
    private String getParam(String url) {
        if (getAnchorUid() > 0) {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + getAnchorUid();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&tid=" + getAnchorUid();
            }
        } else {
            if (url.contains("?")) {
                url = url + "&uid=" + getMyUid() + "&token=" + getMyToken();
            } else {
                url = url + "?uid=" + getMyUid() + "&token=" + getMyToken();
            }
        }
        return url;
    }

    /**
     * Only "vip1" to "vip5" map to a rank name. Null, empty or any other value gives "".
     */
    private String getTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            int vip = -1;
            switch (title) {
                case "vip1":
                    vip = 0;
                    break;
                case "vip2":
                    vip = 1;
                    break;
                case "vip3":
                    vip = 2;
                    break;
                case "vip4":
                    vip = 3;
                    break;
                case "vip5":
                    vip = 4;
                    break;
            }
            if (vip == 0) {
                return "骑士";
            } else if (vip == 1) {
                return "子爵";
            } else if (vip == 2) {
                return "伯爵";
            } else if (vip == 3) {
                return "公爵";
            } else if (vip == 4) {
                return "国王";
            }
        }
        return "";
    }

    /**
     * Same slot arithmetic as getItemWidth, but the empty-list fallback is 35 dp.
     */
    private int getWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int mConfigWith = rvFunctionList.getWidth() / mLiveResourceData.size();
        int width = mConfigWith * 13 / 21;
        if (position > 0) {
            return width + position * mConfigWith;
        } else {
            return width;
        }
    }

    private void getWishEntrance() {
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, response -> {
            if (response.succeed()) {
                setWishList(response.getData());
            }
        });
    }

    /**
     * Position of the "gift" entry counted from the end of the resource list, or -1 when there is
     * none. mLiveResourceData must be non-null before this is called.
     */
    private int giftPopPosition() {
        for (LiveResourceInfo r : mLiveResourceData) {
            if ("gift".equals(r.getUrl())) {
                // With 5 entries and "gift" at index 1, this gives 5 - 1 - 1 = 3.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(r);
            }
        }
        return -1;
    }

    private void handleErrorCode(BaseResponse response) {
        // Branches on the enum constant's ordinal, not on its name, so reordering or inserting
        // constants in the code enum changes which branch a code takes. Every branch except 24
        // shows the server message as a toast.
        switch (response.getCode().ordinal()) {
            case 5:
            case 7:
            case 25:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case 24:
                // Voice call needs real-name verification: offer to open it
                if (commDialog == null) {
                    // Built once on first need and reused for later errors, so repeated failures
                    // do not stack new dialogs.
                    commDialog = new CommDialog(mHost);
                }
                commDialog.showDialogComm(v -> {
                    mHost.startActivity(new Intent(mHost, RealNameActivity.class));
                    commDialog.dismiss();
                }, getString(R.string.title_not_real_name_can_not_to_voice_call)
                        , null, getString(R.string.give_up_lian_mai),
                        getString(R.string.to_auth), getString(R.string.not_realname));
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * A null entrance or an empty title hides the voice pop and clears its tag. INVISIBLE keeps
     * the layout space.
     */
    private void handleVoiceEntrance(VoiceEntrance voiceEntrance, boolean isFirstLoad) {
        if (voiceEntrance == null || TextUtils.isEmpty(voiceEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(voiceEntrance);
        switch (voiceEntrance.getType()) {
            case 4:
            case 2:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                // Types 2 and 4 fetch a voice token only after the first load.
                if (!isFirstLoad) {
                    voiceGetToken();
                }
                break;
            case 3://收到语音申请，红点标记，弹出信息标记
                updateVoiceUnreadStatus(true);
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user),
                        voiceEntrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    // For the anchor, the entrance is stored even when the applicant count did not
                    // grow.
                    if (this.voiceEntrance == null || this.voiceEntrance.getNum() < voiceEntrance.getNum()) {
                        if (!isAnimation) {

                        }
                    }
                    this.voiceEntrance = voiceEntrance;
                }
                break;
            case 1:
                // Type 1 drops the stored entrance, so the next type 3 compares against null.
                if (this.voiceEntrance != null) {
                    this.voiceEntrance = null;
                }
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
        }
    }

    /**
     * Updates each speaking indicator from one volume report. A volume above 10 counts as speaking
     * (1); anything else counts as silent (0).
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0, size = speakers.size(); i < size; i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = speakers.get(i);
                // A uid of 0 is recorded under the signed-in user's own uid.
                if (info.uid == 0) {
                    adapter.statusChange(UserManager.getInstance().getMyUid(), info.volume > 10 ? 1 : 0);
                } else {
                    adapter.statusChange(info.uid, info.volume > 10 ? 1 : 0);
                }
            }
        }
        // A full refresh runs only when the report is not the local one, or when it is empty.
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the invite bar from 118 dp below to its resting place over 300 ms, then makes it
     * INVISIBLE.
     */
    private void hideAction(View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", DensityUtil.dp2px2(118), 0);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bound view may already be cleared when the animation ends.
                if(llyLianMaiInvite!=null)
                    llyLianMaiInvite.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Resets showStatus to 0 and slides the view horizontally through three keyframes over 800 ms.
     */
    private void hideChangeBitrateView(View view, boolean isHide) {
        //view要移动的距离
        ObjectAnimator oa ;
        showStatus = 0;
        if(isHide) {
            oa = ObjectAnimator.ofFloat(view, "translationX", 0, -DensityUtil.dp2px(100), -view.getWidth());
        } else {
            oa = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), DensityUtil.dp2px(100), 0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The hide path chains straight into showChangeBitrateView(view, false) once the
                // slide-out ends. Android also calls onAnimationEnd after a cancel, so the chained
                // call runs in that case too.
                if(isHide) {
                    view.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(view, false);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Cancels the timer first so it cannot fire during the 300 ms slide, which runs from the
     * view's width through 100 dp to 0.
     */
    private void hideCloseSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        final ObjectAnimator animOut = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animOut);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Same slide as hideCloseSayHelloView, but over 800 ms.
     */
    private void hideSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        final ObjectAnimator animOut = ObjectAnimator.ofFloat(llySayHello, "translationX"
                , llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animOut);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }


    /**
     * Marked as requiring API 23, so callers must check the OS version before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initLiveResourceAdapter() {
        // An existing list is kept so that data filled in before setup is shown.
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // Repeated taps within the multiple-click window are dropped.
            if (isFastClick()) return;
            // Indexes mLiveResourceData by position, so that list must stay in step with the list
            // shown by the adapter.
            LiveResourceInfo liveResourceInfo = mLiveResourceData.get(position);
            // Switching on a String throws on null, so every resource item must carry a url. Any
            // url not listed here is passed to PageRouter as a route.
            switch (liveResourceInfo.getUrl()) {
                case "gift":
                    sendGiftToAnchor();
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                // Same logic as lianMaiClick in the tools layout; change both together.
                case "mike":
                    if(isAnchor)
                    {
                        // A VoiceEntrance tag on mTvPopVoice takes priority. Without one, the
                        // anchor gets the full list dialog and the unread mark is cleared.
                        Object o=mTvPopVoice.getTag();
                        if (o != null && o instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) o);
                        }else {
                            showLianMaiListDialog(0);
                            updateVoiceUnreadStatus(false);
                        }
                        mTvPopVoice.setVisibility(View.INVISIBLE);
                        MobAgent.pushClickAnchorConversationEntrance(getActivity());
                    }else {
                        Object obj = mTvPopVoice.getTag();
                        // An audience member with no tag only gets a toast. A non-null tag that is
                        // not a VoiceEntrance does nothing.
                        if (obj == null) {
                            //可能主播还没有打开连麦
                            FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                        } else {
                            if (obj instanceof VoiceEntrance) {
                                voiceEntranceClick((VoiceEntrance) obj);
                            }
                        }
                    }
                    break;
                case "more":
                    if (mAnchorUserMoreWebLayout != null) {
                        // The "flip" tool state is pushed only on the anchor's first open, and
                        // only when the rear camera is active. mCallToolsJsMethod keeps it from
                        // being sent again.
                        if (isAnchor && !mCallToolsJsMethod) {
                            // The anchor branch assumes the host is a LivePushActivity. The cast
                            // throws otherwise.
                            LivePushActivity livePushActivity = (LivePushActivity) getActivity();
                            if (livePushActivity != null && !livePushActivity.isFront) {
                                mAnchorUserMoreWebLayout.getToolState("flip", 1);
                            }
                            mCallToolsJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "floatview":
                    showWishListDialog();
                    break;
                default:
                    PageRouter.jump(getActivity(),liveResourceInfo.getUrl());
                    break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View mProsView) {
                LiveFragment.this.mProsView = mProsView;
            }

            @Override
            public void onAnimationEnd() {
                boolean isAnimalPet = showGiftPop();
                // Runs after the props animation ends. The gift pop is positioned with
                // sendGiftDialog == null telling it whether the gift dialog has been created.
                showPopLiveGift(isAnimalPet, giftPopPosition(),sendGiftDialog==null, ivPopLiveGift);
            }
        });
    }

    private void initContributionAdapter() {
        // Side index 0 is used for the A list and 1 for the B list. Tapping any item opens the
        // contribution dialog for that whole side, whatever the position.
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter1, view, position) -> {
            showContributionDialog(0);
        });

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter1, view, position) -> {
            showContributionDialog(1);
        });
    }


    /**
     * 初始化贡献数据
     */
    private void initContributionData() {
        // Both sides start from new empty lists, so no earlier PK contributions stay on screen.
        List<PKContribution> mDataB = new ArrayList<>();
        List<PKContribution> mDataA = new ArrayList<>();
        vsAdapterTemp(mDataA, ivAudienceAceA, false);
        vsAdapterTemp(mDataB, ivAudienceAceB, false);
        mAudienceVSAdapterA.setMvpUid(-1, 0);
        mAudienceVSAdapterB.setMvpUid(-1, 0);
        mAudienceVSAdapterA.setList(mDataA);
        mAudienceVSAdapterB.setList(mDataB);
    }

    private void initHotKeyAdapter() {
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(layoutManager);
        // addItemDecoration adds another decoration on every call. This method must run only once,
        // or the transparent 8dp gaps stack up.
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(8),
                Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (isFastClick()) return;
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            // After a phrase is sent, the hot key row is hidden and the public chat area grows by
            // 30dp to take its space.
            adjustHotKeyParamsPub(false);
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            int oldHeight = param.height;
            // Adds 30dp to whatever height is set now. Each tap adds another 30dp.
            param.height = oldHeight + DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(param);
        });
    }

    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();//当前屏幕能看到的顶部子项的偏移值
        int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();//当前所有子项的总高度
        // The list is at the bottom when the visible height plus the scroll offset reaches the
        // total content height. A null view counts as not at the bottom.
        if (computeVerticalScrollExtent + computeVerticalScrollOffset >= computeVerticalScrollRange) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 同一用户同一连击的礼物已在公屏中时，更新其数量
     */
    private boolean isExist(PayloadWrapper wrapper) {
        // The payload is cast to LiveGift without a check, so only LIVE_GIFT wrappers may be
        // passed in. Only LIVE_GIFT rows already on screen are compared.
        LiveGift liveGift = (LiveGift) wrapper.getPayload();
        if (mPubAdapter.getDatas() != null) {
            for (PayloadWrapper item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.LIVE_GIFT) {
                    LiveGift itemGift = (LiveGift) item.getPayload();
                    // A row matches when the sender uid, loop id and gift id are all equal. Only
                    // the first match is changed.
                    if (liveGift.getUser().getUid() == itemGift.getUser().getUid()
                            && liveGift.getLoopId() == itemGift.getLoopId()
                            && liveGift.getGid() == itemGift.getGid()) {
                        // The count is replaced with the latest loop count, not added to it, and
                        // the row's HTML is rebuilt to match. Returning true means an existing row
                        // was updated in place.
                        itemGift.setGiftCount(liveGift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initMatchAnim() {
        // Fresco loads the webp from the app assets and starts the animation as soon as it is
        // ready.
        Uri uri = Uri.parse(LIVE_PK_WEBP);
        AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        fbvPkMatch.setController(c);
    }

    /**
     * Resets the PK UI: the exit icon is hidden, the PK icon is shown and the PK panel goes
     * invisible without giving up its space. A PK timer is cancelled only if one exists.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    private void initLianMaiAnim() {
        // The view is made visible before the looping lian mai webp is attached.
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(LIVE_MAI_WEBP);
        AbstractDraweeController c = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        svLianMai.setController(c);
    }



    private void initPlumFlowerRank() {
        long mAnchorId = getAnchorUid();
        // Observed with the fragment as owner, so updates stop when the fragment's lifecycle ends.
        mLiveViewModel.getPlumFlowerRankData(mAnchorId).observe(this, this::onPlumFlowerRankResponse);
    }




    private void initIndicator(WeekEntranceList.WeekEntranceInfo weekEntranceInfo, RoundTextView roundTextView) {
        String colorAlpha = ColorUtils.RGB2String(weekEntranceInfo.getAlpha());
        if (!TextUtils.isEmpty(weekEntranceInfo.getColor())) {
            // Every "#" in the colour is replaced by colorAlpha, and the result goes to
            // Color.parseColor. colorAlpha must therefore start with "#" itself and add the alpha
            // digits, or parseColor throws. An empty colour leaves the background unchanged. The
            // same colour is used for all three gradient stops.
            String bgStartColor = weekEntranceInfo.getColor().replaceAll("#", colorAlpha);
            setBackgroungColor(Color.parseColor(bgStartColor), Color.parseColor(bgStartColor), Color.parseColor(bgStartColor));
        }
        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imageGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(weekEntranceInfo.getContentText(), imageGetter, null));
        // Each image getter is kept in myImageGetterList, which must already exist when this runs.
        myImageGetterList.add(imageGetter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px2(22));
        layoutParams.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(layoutParams);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        // The info is stored under the view's own id, and the click listener reads it back with
        // that same key.
        roundTextView.setTag(roundTextView.getId(), weekEntranceInfo);
        if (weekEntranceInfo.getIconShow() == 1) {
            Drawable arrow = getResources().getDrawable(R.drawable.icon_arrow_white);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // from its minimum size first.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, arrow, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }
        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(v.getId());
                if (tag != null) {
                    WeekEntranceList.WeekEntranceInfo clickInfo = (WeekEntranceList.WeekEntranceInfo) tag;
                    if (clickInfo != null) {
                        PageRouter.jump(getActivity(), clickInfo.getH5Url());
                        // Only type 1 entrances send the week-star click event. Every type jumps
                        // to its H5 url.
                        if (clickInfo.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });

        // There is one view per entrance type. A second entrance of the same type replaces the
        // earlier map entry.
        roundTextViews.put(weekEntranceInfo.getType(), roundTextView);

    }


    private void initVoiceWindowEntrance() {
        // Same request as initVoiceWindow. Here the data is only stored as a tag on mRlPKIcons. A
        // failed response is ignored.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    private void initVoiceWindow() {
        // A failed response leaves the current lian mai user list as it is.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }


    private void initSVGAParser() {
        int mWith = DensityUtil.getScreenHeight();
        // mWith holds the screen height, not a width. Only screens taller than 1920 px get an
        // extra 70dp, added before the width is derived from it.
        if (mWith > 1920) {
            mWith += DensityUtil.dp2px2(70);

        }
        // Gives a 9:16 portrait box: multiplying by 9 and shifting right by 4 divides by 16. For
        // example, a height of 1920 gives 1920 * 9 = 17280, then 17280 >> 4 = 1080, so the view is
        // 1080 x 1920.
        int width = (mWith * 9) >> 4;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mWith;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // Each SVGA animation loaded into this view plays once and does not repeat.
        svgView.setLoops(1);
    }


    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }


    private void initAnchorUserMoreWebLayout() {
        // The anchor's tools start from the live camera state. Mirroring follows whichever camera
        // is active. This variant passes 0L instead of the anchor uid.
        if (isAnchor) {
            LivePushActivity livePushActivity = (LivePushActivity) getActivity();
            boolean isFlash = livePushActivity.isFlash;
            boolean isFront = livePushActivity.isFront;
            boolean mirror = isFront ? livePushActivity.isMirror : livePushActivity.isMirrorBack;
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), 0L, isFlash, isFront, mirror);
        } else {
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), getAnchorUid());
        }
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }

            @Override
            public void faceEffectClick(List<FaceEffectListInfo.FaceEffectInfo> faceEffectInfoList) {
                showFaceEffectDialog(faceEffectInfoList);
            }

            @Override
            public void lianMaiClick() {
                if (isAnchor) {
                    Object o=mTvPopVoice.getTag();
                    if (o != null && o instanceof VoiceEntrance) {
                        voiceEntranceClick((VoiceEntrance) o);
                    }else {
                        showLianMaiListDialog(0);
                        updateVoiceUnreadStatus(false);
                    }
                    mTvPopVoice.setVisibility(View.INVISIBLE);
                    MobAgent.pushClickAnchorConversationEntrance(getActivity());
                } else {
                    Object obj = mTvPopVoice.getTag();
                    if (obj == null) {
                        //可能主播还没有打开连麦
                        FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                    } else {
                        if (obj instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) obj);
                        }
                    }
                }
            }

            @Override
            public void mountClick(int mountId) {
                showCarSwitch(mountId);
            }

            @Override
            public void netControlClick() {
               // Only flips the local flag. Nothing else reacts to it here.
               isNetControlOpen=!isNetControlOpen;
            }

            @Override
            public void beautyClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void cameraClick() {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
            }

            @Override
            public void mirrorClick() {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchMirror();
                }
            }

            @Override public void flashClick(boolean currentStatusCanOpenFlash) {
                if (isAnchor) {
                    ((LivePushActivity) getActivity()).switchFlash(currentStatusCanOpenFlash);
                }
            }

            @Override
            public void fontClick() {
                // Large-subtitle mode hides the activity area and the bottom operation bar, and
                // shows the close button for this mode.
                flActivity.setVisibility(View.GONE);
                liveOperateLl.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void closeEffectClick() {
                // Only acts while an effect path is set. The path is cleared even if the host is
                // not a LivePushActivity.
                if (!TextUtils.isEmpty(effectPath)) {
                    effectPath = "";
                    if (getActivity() != null && (getActivity() instanceof LivePushActivity)) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSetList) {
                showAnchorWishListDialog(wishListSetList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }
        });
        // Fills the parent and sits at the bottom. It stays hidden until the "more" item is
        // tapped.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);//默认不展示
    }

  private boolean isSetNews(List<LiveResourceInfo> liveEntryData) {
    for (LiveResourceInfo data : liveEntryData) {
      // Returns true only when some entry's URL is exactly "news". An empty list gives false.
      if ("news".equals(data.getUrl())) {
        return true;
      }
    }
    return false;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
    private void isToLiveGift(String urlevent, boolean b) {
        if (b) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        // Anchors only get a toast and never follow the link.
        if (isAnchor) {
            FloatingApplication.getInstance().showToast("");
            return;
        }
        if (!TextUtils.isEmpty(urlevent)) {
            // Every occurrence of "popolive" is rewritten to "http" before parsing, and the
            // rewritten string is what PageRouter receives.
            urlevent = urlevent.replaceAll("popolive", "http");
            HttpParams httpParams = HttpParams.parse(urlevent);
            if (httpParams!=null && httpParams.host != null) {
                if ("liveopenfunction".equals(httpParams.host)) {
                    String uid = httpParams.queryParameter("tid");
                    // The numeric anchor uid is turned into a string to compare with the "tid"
                    // query value. A missing tid never matches.
                    if (("" + getAnchorUid()).equals(uid)) {
                        sendGiftToAnchor();
                    } else {
                        // For another room's anchor, the bubble entry jumps to the link. The
                        // notice entry sends a gift in the current room instead.
                        if (b) {
                            PageRouter.jump(getActivity(), urlevent);
                        } else {
                            sendGiftToAnchor();
                        }
                    }
                } else {
                    PageRouter.jump(getActivity(), urlevent);
                }
            }
        }
    }

    private void joinAgoraChannel() {
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            joinAgoraChannelPre(activity);
            activity.joinAgoraChannel(srcAgoraChannelToken, destAgoraChannelToken);
            // 300000 ms is a five-minute PK countdown.
            startCountdown(300000L, 0);
        }
    }

    private void joinAgoraChannelPre(LivePushActivity activity) {
        // The PK layout is made visible before the channel is joined.
        activity.setFlContainerBg();
        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
        activity.initPKStartAnim();
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LivePushActivity) {
            LivePushActivity activity = (LivePushActivity) getActivity();
            activity.joinAgoraChannelRefresh(srcAgoraChannelToken, destAgoraChannelToken);
        }
    }

    private void judgeTip() {
        // The guide flag is cleared before the dialog shows, so the guide appears once per stored
        // preferences. The new-user gift waits until the guide ends.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            LiveGuideDialog dialog = new LiveGuideDialog();
            dialog.setOnLiveGuideListener(new LiveGuideDialog.OnLiveGuideListener() {
                @Override
                public void onEnd() {
                    if (isNewUser && mLiveGift != null) {
                        // isNewUser is cleared first so the system gift dialog opens only once.
                        isNewUser = false;
                        showLiveSystemGiftDialog(mLiveGift);
                    }
                }
            });
            dialog.show(getChildFragmentManager(), "liveGuideDialog");
            return;
        }
        if (isNewUser && mLiveGift != null) {
            isNewUser = false;
            showLiveSystemGiftDialog(mLiveGift);
        }
    }

    private void leaveLive() {
        // In a voice session, leaving first asks to hang up the mic instead of exiting the room.
        if (isVoice) {
            showLiveHandUpLianMaiDialog();
        } else {
            if(getActivity()!=null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).exitLiveOperation();
            }

        }
    }

    private void liveVoiceEnd(LiveVoiceEnd data) {
        if (data != null) {
            String title = "";
            if (isAnchor) {
                title = String.valueOf(data.getUuid());
            }
            FloatingApplication.getInstance().showToast(data.getText());
        }
        if (getActivity() instanceof LivePlayActivity) {
            LivePlayActivity activity = (LivePlayActivity) getActivity();
            // Only a play activity leaves the voice channel. The heartbeat count is reset with it.
            activity.exitAgoraVoiceChannel();
            mVoiceHeartbeatCounts = 0;
        }
    }

    private void liveVoiceStart(LiveVoiceStart data) {
        if (data != null) {
            String title = "";
            if (isAnchor) {
                title = String.valueOf(data.getUuid());
            }
            FloatingApplication.getInstance().showToast(data.getText());
        }
        // The voice channel is joined only if its token has already been received.
        if (agoraVoiceChannelToken != null) {
            if (getActivity() instanceof LivePlayActivity) {
                LivePlayActivity activity = (LivePlayActivity) getActivity();
                activity.joinAgoraVoiceChannel(agoraVoiceChannelToken);
            }
        }
    }

    private Bitmap loadBitmapFromView(View v) {
        Bitmap b =
                Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return b;
    }

    public static LiveFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        // The anchor is stored under the key "anchor", and reads must use the same key.
        args.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 在线观众进房广播，进房优化，获取拦截器步骤，是否需要更新
     */
   private void onAudienceChanged(PayloadWrapper wrapper) {
       if (isInterceptor){
           // While the interceptor has not reached step 1, only the latest audience broadcast is
           // kept in tempAudience. Each new one overwrites the previous, so only one pending
           // update survives. From step 1 on, or with no interceptor, updates apply at once.
           if (step<1){
               tempAudience=wrapper;
           }else {
               audienceChanged(wrapper);
           }
       }else {
           audienceChanged(wrapper);
       }

    }

    private void onAudienceItemClick(int position) {
        // Rapid repeated taps are ignored so the profile dialog does not open twice.
        if (isFastClick()) return;
        LiveUser user = mAudienceAdapter.getItem(position);
        showProfileDialog(getLiveId(), false, user.getUid());
    }

    private void onDiamondChanged(PayloadWrapper wrapper) {
        // The payload must be a LiveDiamond, otherwise the cast throws ClassCastException.
        LiveDiamond diamond = (LiveDiamond) wrapper.getPayload();
        NumberFormater.countFormatLiveDown(diamond.getContributeCount(), liveContributionRankTv, liveContributionRankUnitTv);
        initPlumFlowerRank();
    }

    //进入直播
    private void onEntryLive(LiveEntryData data) {

        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        setFontIsMax(false);
        // The public-screen list is reset to the same layout that onLiveOn applies.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 0;
        livePubRv.setLayoutParams(layoutParams);

        mLiveEntryData = data;
        UserBase anchorUserBase = mAnchor.getUserBase();
        setAnchor(anchorUserBase.getShortId(), anchorUserBase.getLiangNum(), anchorUserBase.getName(),
                anchorUserBase.getAvatar());

        Relation relation = mAnchor.getRelation();
        // A missing relation counts as not followed.
        mFollowed = relation != null && relation.follow() ? true : false;

        if (mFollowed) {
            liveFollowImg.setImageResource(R.drawable.icon_true_love_logo);
        } else {
            liveFollowImg.setImageResource(R.drawable.btn_follow_live_24);
        }

        liveFollowImg.setVisibility(View.VISIBLE);

        if (mRedPacketDialog != null && mFollowed) {
            mRedPacketDialog.setFollowStatus();
        }

        mPubAdapter.setFollow(mFollowed);
        if(getActivity()!=null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).setShowStatus(false);
        }

        LiveFull liveFull = mLiveEntryData.getLiveFull();
        if (liveFull != null && liveFull.getLive() != null) {
            Live live = liveFull.getLive();
            mContributePageUrl = live.getContributePageUrl();
            mAudienceCount = live.getAudienceCount();
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount));

            long contributeSum = (long) live.getContributeSum();
            NumberFormater.countFormatLiveDown(contributeSum, liveContributionRankTv, liveContributionRankUnitTv);
            initPlumFlowerRank();
        }
        //活动入口
        if (roundTextViews != null) {
            roundTextViews.clear();
        }

        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (vfWishListView != null) {
            vfWishListView.removeAllViews();
        }

        setBanner(data.getBannerList(), data.getBannerCycleSecs());
        setBannerWebView(data.getWebViewBannerList(), data.getWebViewCycleSecs());
        initPlumFlowerRank();
        initFamilyMembers();
        // 5 * 60 * 1000 = 300000 ms, so message 1 fires five minutes after entry.
        commHandler.sendEmptyMessageDelayed(1, 5 * 60 * 1000);

        judgeTip();
        getLiveResourceList();
        getEntrance();
        getLiveAdvertisement();
        // Wish and mic entrances are requested only for users who are not blacklisted.
        if (!isBlack) {
            getWishEntrance();
            setLianMaiEntrance();
        }
        entryNewLiveRoom(false, getMyUid());
        //进房真心进房数埋点
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }

        //清理掉一些资源释放
        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }

        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }

        //入房座驾
        entryMount(FloatingApplication.getInstance().getUserInfo());
        //1.在线领取回流包
        showLiveReturnPackageDialog();
        //获取盲盒任务数量
        showBlindBoxResultDialog();
        //获取签到结果
        showSignInResultDialog();

        //房间控制，语音房语音
        initVoiceWindow();
        //热刷按钮
      if (!isInterceptor||step==1){
        getHotKey();
        getLiveCommendStatus();
      }


        // The recommend list is fetched only when none is cached yet.
        if (anchorList == null || anchorList.size() == 0) {
            getLiveCommendList();
        }
        initAnchorUserMoreWebLayout();
    }

    private void onIMStateChanged(IMState imState) {
        // 按枚举序号区分：0 连接成功，1 连接异常
        switch (imState.ordinal()) {
            case 0: //连接成功
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }

                // The PK icon layout keeps its anchor list as a tag keyed by its own id. A
                // non-empty list means a PK or mic session is shown, so reconnect only refreshes
                // the mic entry and returns early. This skips the isPk query below.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List<Anchor> pkList = (List<Anchor>) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (pkList != null && pkList.size() > 0) {
                    /*
                      断线重连，请求下当前麦下用户信息，主播不做处理
                     */
                        if (!isBlack) {
                            setLianMaiEntrance();
                        }
                        showConnectTips();
                        return;
                    }
                    // Only reached when the tag exists but its list is empty. State 2 was set on
                    // the last disconnect. It becomes -1 here, but only when the user is not
                    // blacklisted.
                    if (voiceUserNetStatus == 2) {
                        //重连则请求入房
                        if (!isBlack) {
                            voiceUserNetStatus = -1;
                            setLianMaiEntrance();
                        }
                        showConnectTips();
                        return;
                    }
                }
                if (!isAnchor) {
                    if (getLiveId() > 0) {
                        // The PK state is queried again after every reconnect. On success the
                        // hosting activity is switched to PK and the Agora PK channel is joined.
                        // Any failed response is treated as "no PK".
                        mLiveViewModel.isPk(getAnchorUid()).observe(this, response -> {
                            if (response.succeed()) {
                                if(getActivity()!=null && getActivity() instanceof LivePlayActivity) {
                                    ((LivePlayActivity) getActivity()).setPkStatus(true);
                                }
                                mPk = true;
                                if (mTimerCountPK != null) {
                                    mTimerCountPK.cancel();
                                }
                                joinAgoraChannel();
                                pkBegin();
                            } else {
                                mPk = false;
                                if(getActivity()!=null && getActivity() instanceof LivePlayActivity) {
                                    ((LivePlayActivity) getActivity()).setPkStatus(false);
                                }
                                pkEnd();
                            }
                        });
                    }
                } else {
                    onRefreshPush(true);
                }
                break;

            case 1: //连接异常
                mIMConnectSucceed = false;
                isNet = true;
                // The exit countdown started here is cancelled only by the next successful IM
                // connection in case 0.
                startExitLiveCountDown();
                if (isAnchor) {
                    if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                        List<Anchor> pkList = (List<Anchor>) mRlPKIcons.getTag(mRlPKIcons.getId());
                        if (pkList != null && pkList.size() > 0) {
                            if(!isBlack){
                                //音频
                                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                                    ((LivePushActivity) getActivity()).stopAgoraVoice();
                                }
                            }
                            showConnectTips();
                            return;
                        }
                    }
                    // Outside PK the anchor's Agora stream is stopped on disconnect. During PK it
                    // is left running.
                    if (!mPk) {
                        //音频
                        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                            ((LivePushActivity) getActivity()).stopAgora();
                        }
                    }


                }

              // This marks the voice user as disconnected-while-connected, so the next successful
              // connection re-requests mic entry.
              if (voiceUserNetStatus==1){
                voiceUserNetStatus=2;
              }
                EventBusUtils.postConnCorruptedEvent();
        }

        // Every path, including the early returns above, refreshes the connection tips after
        // updating the flags.
        showConnectTips();
    }

    private void onLiveOn(LiveOnData data) {

        isShowActivity = false;
        isShowBanner = false;
        isShowRedPacket = false;
        // On going live, the follow icon is forced to the followed state.
        mFollowed=true;
        step=3;
        setFontIsMax(false);
        adjustHotKeyParams(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = 0;
        livePubRv.setLayoutParams(layoutParams);
        liveFollowImg.setImageResource(R.drawable.icon_true_love_logo);
        liveFollowImg.setVisibility(View.VISIBLE);

        mLiveEntryData = data.getEntryData();
        if (mLiveEntryData != null) {
            setBanner(mLiveEntryData.getBannerList(), mLiveEntryData.getBannerCycleSecs());
            setBannerWebView(mLiveEntryData.getWebViewBannerList(), mLiveEntryData.getWebViewCycleSecs());
        }

        if (data != null) {
            if (data.getEntryData() != null && data.getEntryData().getLiveFull() != null) {
                LiveFull liveFull = data.getEntryData().getLiveFull();
                if (liveFull.getLive() != null) {
                    Live live = liveFull.getLive();
                    mContributePageUrl = live.getContributePageUrl();
                    mAudienceCount = live.getAudienceCount();
                    liveAudienceTv.setText(NumberFormater.format(mAudienceCount));

                    long contributeSum = (long) live.getContributeSum();
                    NumberFormater.countFormatLiveDown(contributeSum, liveContributionRankTv, liveContributionRankUnitTv);

                    initPlumFlowerRank();
                }
            }
        }

        getLiveResourceList();
        getEntrance();
        getLiveAdvertisement();
      if (!isBlack) {
        getWishEntrance();
        setLianMaiEntrance();
      }
        entryNewLiveRoom(false, getMyUid());
        //房间控制，语音房语音
        initVoiceWindow();
      if (step==1){
        //热刷按钮
        if (!isInterceptor||step==1){
          getHotKey();
        }
      }

        setPushUI();
        initAnchorUserMoreWebLayout();


    }

    private void onLivePlayerStateChanged(LivePlayerState playerState) {
        // 按枚举序号区分：0 连接成功，1 连接异常
        switch (playerState.ordinal()) {
            case 0: //连接成功
                mPlayerSucceed = true;
                break;

            case 1: //连接异常
                mPlayerSucceed = false;
                break;
        }

        showConnectTips();
    }

    private void onLivePushStateChanged(LivePushState pushState) {
        // 按枚举序号区分推流连接状态
        switch (pushState.ordinal()) {
            case 6: //推流正常
                mPushConnectSucceed = true;
                break;

            case 2:
            case 3:
            case 4:
            case 5: //推流异常
                mPushConnectSucceed = false;
                break;
        }

        showConnectTips();
    }

    private void onReceiveGift(PayloadWrapper wrapper) {
        LiveGift gift = (LiveGift) wrapper.getPayload();
        if(wrapper.getExcludeUidList() != null) {
            // A gift whose exclude list contains the current user is not shown at all. No
            // animation and no webp are played for that user.
            if (wrapper.getExcludeUidList().contains(getMyUid())) return;
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }

        if (!TextUtils.isEmpty(gift.getWebpUrl())) {
            String measuresPath = gift.getWebpUrl().replace(".webp", "");
            String[] measureArray = measuresPath.split("\\.");
            // Every ".webp" is removed, then the string is split on literal dots. For example,
            // "a.b/c.bundle.webp" gives "a.b/c.bundle" and a last segment of "bundle". This
            // triggers a 5000 ms bundle effect.
            if (measureArray.length > 0 && "bundle".equals(measureArray[measureArray.length - 1])) {
                //设置bundle资源
                setEffect(measuresPath, 5000);
            }

            // Runs for any non-empty webp URL, whether or not it was a bundle.
            webpView.judgeShow(gift,getActivity());
        }
    }

    /**
     * PK 刷新
     */

    private void onRefreshPush(boolean bln) {

        // isNet works as a one-shot gate. It is cleared before the request, so further calls
        // return here until something sets it again.
        if (!isNet) return;
        // 是否在PK
        isNet = false;

        mLiveViewModel.isPk(getAnchorUid())
                .observe(this, booleanBaseResponse -> {
                    if (booleanBaseResponse.succeed()) {
                        // With bln true only a change of PK state acts: not-in-PK to in-PK begins
                        // the battle (mode 0), and in-PK to not-in-PK ends it. With bln false the
                        // state is forced and the channel is refreshed (mode 1) or the PK is
                        // ended.
                        if (bln) {
                            if (!mPk) {
                                mPk = true;
                                if (mTimerCountPK != null) {
                                    mTimerCountPK.cancel();
                                }
                                pkGetAgoraInfo(mPkId, 0);
                            }
                        } else {
                            mPk = true;
                            pkGetAgoraInfo(mPkId, 1);
                        }
                    } else {
                        if (bln) {
                            if (mPk) {
                                mPk = false;
                                pkEnd();
                            } else {
                                // Not in PK before or after the check. Only the push side restarts
                                // its own Agora stream.
                                if (getActivity() != null) {
                                    if (getActivity() instanceof LivePushActivity) {
                                        ((LivePushActivity) getActivity()).startAgora();
                                    }
                                }
                            }
                        } else {
                            mPk = false;
                            pkEnd();
                        }
                    }
                });
    }

    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        // The cast is inside the try, so a payload of another type is logged instead of crashing
        // the handler.
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
            if (sendGiftProgress != null) sendGiftProgress.changeAccount(liveDiamond.getCount());
            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(liveDiamond.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> data) {
        // A failed response leaves the previous family display untouched.
        if (data.succeed()) {
            FamilyMembersModel model = data.getData();
            if (model == null) return;
            // An empty guild name hides the whole family block, while the member list below is
            // still refreshed.
            if (!TextUtils.isEmpty(model.getGuildName())) {
                mFamilyMembersLayout.setVisibility(View.VISIBLE);
                mFamilyName.setText(model.getGuildName());
            } else {
                mFamilyMembersLayout.setVisibility(View.GONE);
            }
            // The final list is cleared and refilled in place rather than replaced, so any holder
            // of this reference sees the new contents.
            if (mFamilyMembersDatas.size() > 0) {
                mFamilyMembersDatas.clear();
            }
            List<Anchor> anchorList = model.getAnchorList();

            mFamilyMembersDatas.addAll(anchorList);
            if (mFamilyMembersDatas.size() > 0) {
                mFamilyMembersList.setVisibility(View.VISIBLE);
            } else {
                mFamilyMembersList.setVisibility(View.GONE);
            }
            mFamilyMembersAdapter.notifyDataSetChanged();
        }
    }

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> data) {

        if (data.succeed()) {
            PlumFlowerRankModel model = data.getData();
            // A missing model or a ranking of 0 or below shows the unranked text and hides mRank.
            // A ranking of 7 shows "第 7".
            if (model == null || model.getRanking() <= 0) {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            } else {
                model.getRanking();
                mPlumFlowerRank.setText(new StringBuilder("第 ").append(model.getRanking()).toString());

                mRank.setVisibility(View.VISIBLE);
            }

        }
    }

    private void pkAccept() {
        mPKViewModel.pkAccept(getLiveId(), tAnchorUid)
                .observe(this, pkAgoraInfoBaseResponse -> {
                    if (pkAgoraInfoBaseResponse.succeed()) {
                        pkAgoraInfo = pkAgoraInfoBaseResponse.getData();
                        // Tokens are replaced and the channel is joined only when the response has
                        // data. A successful but empty response changes nothing.
                        if (pkAgoraInfo != null) {
                            srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                            destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                            joinAgoraChannel();
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(pkAgoraInfoBaseResponse.getMsg());
                    }
                });
    }

    private void pkBegin() {
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
            }
        }
        checkOnlineTouch();
        // Message 100 is due 7 s after the PK begins and message 102 after 2 s. pkEnd removes 100
        // only on the push side.
        commHandler.sendEmptyMessageDelayed(100, 7000);
        fetchPKAnchorsInfo(false, false);
        mPk = true;
        matchStatus(new SystemMatchEvent(false, 0));
        if (mPkHappyFragmentHalf != null) {
            mPkHappyFragmentHalf.dismiss();
        }
        initVSAnim();
        commHandler.sendEmptyMessageDelayed(102, 2000);
        adjustPubHeightPK(true);
    }

    private void pkBoard(PayloadWrapper payloadWrapper) {
        LivePKBoard livePKBoard = (LivePKBoard) payloadWrapper.getPayload();
        // 自己的加分
        long selfIncrPoint = livePKBoard.getSelfIncrPoint();
        // 对手的加分
        long targetIncrPoint = livePKBoard.getTargetIncrPoint();
        // 双方的总分
        setPkProgressView(livePKBoard.getSelfPoint(), livePKBoard.getTargetPoint());
        // Every board payload queues another message 101 five seconds later. Messages queued
        // earlier are not removed here.
        commHandler.sendEmptyMessageDelayed(101, 1000 * 5);

        dealwithFireUp(selfIncrPoint, targetIncrPoint);
    }


    private void pkEnd() {
        // The push side removes the pending message 100. The play side instead starts a 5000 ms
        // exit countdown. Each cast is guarded because getActivity() may be null or of the other
        // type.
        if (getActivity() != null) {
            if (getActivity() instanceof LivePushActivity) {
                LivePushActivity livePushActivity = (LivePushActivity) getActivity();
                livePushActivity.liveOffHandle();
                livePushActivity.clearAnim();
                commHandler.removeMessages(100);
            }
        }
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                LivePlayActivity livePlayActivity = (LivePlayActivity) getActivity();
                livePlayActivity.startExitLiveCountDown(1000 * 5);
                livePlayActivity.clearAnim();
            }
        }
        // Zero scores reset the progress bar before the contribution data and anchor views return
        // to the non-PK layout.
        setPkProgressView(0, 0);
        initContributionData();
        showAnchorsInfoView(false);
        setPushUI();
    }

    /**
     * The why argument selects what follows a successful token fetch. 0 joins and starts the PK, 1
     * joins the refresh channel, and -1 only joins. Any other value stores the tokens and does
     * nothing more.
     */
    private void pkGetAgoraInfo(long pkId, int why) {

        mPKViewModel.fetchAgoraInfo(pkId)
                .observe(this, pkAgoraInfoBaseResponse -> {
                    if (pkAgoraInfoBaseResponse.succeed()) {
                        pkAgoraInfo = pkAgoraInfoBaseResponse.getData();
                        if (pkAgoraInfo != null) {
                            srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                            destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                            if (why == 0) {
                                joinAgoraChannel();
                                pkBegin();
                            } else if (why == 1) {
                                joinAgoraRefreshChannel();
                            } else if (why == -1) {
                                joinAgoraChannel();
                            }
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(pkAgoraInfoBaseResponse.getMsg());
                    }
                });
    }

    private void pkInvite(PKInviteList mInvite, int pkItem) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid)
                .observe(this, pkInviteBaseResponse -> {
                    if (pkInviteBaseResponse.succeed()) {
                        pkInvite = pkInviteBaseResponse.getData();
                        if (pkInvite != null) {

                            PKMatch match = pkInvite.getMatch();
                            // mPkId is kept for the later pkGetAgoraInfo call made when the
                            // refresh confirms the PK.
                            mPkId = pkInvite.getPkId();
                            if (match != null) {
                                match.getUser();
                            }
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(pkInviteBaseResponse.getMsg());
                    }
                });
    }

    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel()
                .observe(this, pkInviteBaseResponse -> {
                    if (pkInviteBaseResponse.succeed()) {
                        // On success the local match state is reset before the cancel event is
                        // posted. On failure the match state stays as it was.
                        matchStatus(new SystemMatchEvent(false, 0));
                        EventBus.getDefault().post(new SystemMatchCancelEvent());
                    } else {
                        FloatingApplication.getInstance().showToast(pkInviteBaseResponse.getMsg());
                    }
                });
    }

    final void pkReject() {
        mPKViewModel.pkReject(getLiveId(), tAnchorUid)
                .observe(this, pkRejectBaseResponse -> {
                    if (!pkRejectBaseResponse.succeed()) {
                        FloatingApplication.getInstance().showToast(pkRejectBaseResponse.getMsg());
                    }
                });
    }

    private void pkWin(PayloadWrapper payloadWrapper) {
        // The win view is shown at once. The MVP text follows 1500 ms later as message 104, which
        // carries the wrapper itself.
        if (!TextUtils.isEmpty(payloadWrapper.getMvpText())) {
            Message message = new Message();
            message.what = 104;
            message.obj = payloadWrapper;
            commHandler.sendMessageDelayed(message, 1500);
        }
        showPKWinView(payloadWrapper);
        // Marks the room as finished once a winner is shown.
        mIsQuit = true;
    }

    private void preloadUrl(BaseResponse<PreloadUrlInfo> response) {
        if (response == null) {
            return;
        }
        // Only the first non-null response is cached. Later responses still drive the preload but
        // never replace the cache.
        if (this.responseCache == null) {
            this.responseCache = response;
        }
        PreloadUrlInfo mPreloadUrlInfo = response.getData();
        if (mPreloadUrlInfo == null) {
            return;
        }

        // The list is copied, so later consumption of urls does not change the response data.
        urls = new LinkedList<>(mPreloadUrlInfo.getUrlList());
        // Without an anchor uid the preload is deferred by 1 s through message 111. Otherwise it
        // starts at once.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startPreload();

        }
    }

    // 重置
    private void reLoad(Anchor anchor) {
        mAnchor = anchor;

        // Passing null drops every pending message and runnable on commHandler. This keeps PK
        // timers and deferred preloads queued for the previous anchor from firing after the
        // switch, so it runs before the views are reset.
        commHandler.removeCallbacksAndMessages(null);
        showAnchorInfo();
        NumberFormater.countFormatLiveDown(0, liveContributionRankTv, liveContributionRankUnitTv);
        initPlumFlowerRank();
        liveAudienceTv.setText(NumberFormater.format(0));
        mPubAdapter.setWrappers(new ArrayList<>());
        mAudienceAdapter.setList(null);
        mHotKeysVisiable = true;
        mHideHotKeyInput = false;
        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();

    }

    // 礼物消息
    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {
            List<PayloadWrapper> wrappers = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                // Only entries at least 3000 ms old are flushed. An entry received 2500 ms ago
                // stays queued for a later call.
                long time = System.currentTimeMillis() - payloadWrapper.getTime();
                if (time >= 3 * 1000) {
                    refreshLiveGliftMsg(payloadWrapper);
                    wrappers.add(payloadWrapper);
                }
            }
            // Entries are removed after the loop, not inside it. Removing from giftWrapper during
            // the for-each would throw ConcurrentModificationException.
            giftWrapper.removeAll(wrappers);
        }
    }

    private void refreshLive2GliftMsg(PayloadWrapper payloadWrapper) {
        if (mPubAdapter != null) {
            mPubAdapter.addData(payloadWrapper);
        }
        if (isBottom) {
            scrollToBottom(false);
        } else {
            // The user has scrolled away from the end. The badge counts missed items instead of
            // jumping, for example "3条" followed by the unread text.
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    private void refreshLiveGliftMsg(PayloadWrapper data) {
        // A wrapper that is already listed is only redrawn, so the same gift is never appended
        // twice.
        if (isExist(data)) {
            if (mPubAdapter != null) {
                mPubAdapter.notifyDataSetChanged();
            }
        } else {
            refreshLive2GliftMsg(data);
        }
    }

    private void resetView() {
        pubUnreadTv.setVisibility(View.GONE);
        pubUnreadCount = 0;
        isBottom = true;
        if (heartRl != null)
            heartRl.reSetAni();
        if (commFloatLayout != null)
            commFloatLayout.clearView();
        if (giftFloatLayout != null)
            giftFloatLayout.reset();
        if (globalBarrage != null)
            globalBarrage.clear();
        if (giftAnimationOperation != null)
            giftAnimationOperation.reset();
        if (webpView != null)
            webpView.clear();

    }

    private void sayHello(long uid, boolean removeSayHello) {
        //打招呼
        mLiveViewModel.liveGreet(uid)
                .observe(this, respoonse -> {
                    // The say-hello view is hidden whenever removeSayHello is set, whether or not
                    // the greet succeeded.
                    if (removeSayHello) {
                        hideCloseSayHelloView();
                    }
                });
    }

    private void scrollToBottom(boolean isRecyclerView) {
        if (pubUnreadTv == null) {
            return;
        }
        // Only a scroll started by the list itself clears the unread badge. An automatic scroll
        // leaves the count as it is.
        if (isRecyclerView) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int pubCount = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(pubCount - 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sendAppointGiftToAnchor(int gitType, long giftId) {
        // The popup gift icon and anchor popup are hidden before the dialog opens.
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);

        }
        // With no anchor loaded, the gift dialog targets the current user's uid and name. A
        // gitType of 1 also sets the lucky flag.
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            showGiftDialog(user.getUid(), user.getName(), gitType == 1, gitType, giftId);
        } else {
            showGiftDialog(mAnchor.getUserBase().getUid(), mAnchor.getUserBase().getName(), gitType == 1, gitType, giftId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        // Same fallback as the appointed-gift path, with no preselected gift type or id.
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            showGiftDialog(user.getUid(), user.getName(), false, 0, 0);
        } else
            showGiftDialog(mAnchor.getUserBase().getUid(), mAnchor.getUserBase().getName(), false, 0, 0);
    }

    private void sendLiveMsg(String text) {

        LiveSendBody liveSendBody = new LiveSendBody(text, "");
        IMClient.send(new LivePubSendTopic(getMyUid(), getAnchorUid()), liveSendBody.toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sendLuckyGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            showGiftDialog(user.getUid(), user.getName(), true, 0, 0);
        } else {
            showGiftDialog(mAnchor.getUserBase().getUid(), mAnchor.getUserBase().getName(), true, 0, 0);
        }
    }

    private void setAnchor(long id, long anchorId, String name, String avatar) {
        String uidStr = getString(R.string.uid);
        liveUidTv.setText(String.format(uidStr, id));
        // A positive anchorId takes precedence over id in the displayed uid.
        if (anchorId > 0) {
            liveUidTv.setText(String.format(uidStr, anchorId));
        } else {
            liveUidTv.setText(String.format(uidStr, id));
        }
        liveNameTv.setText(name);
        ImageLoader.loadCircle(getActivity(), avatar, liveAvatarImg, R.drawable.comm_head_round);
    }

    private void setBanner(List<Banner> list, int mCarouselTime) {
        liveBanner.setFragmentActivity(getActivity());
        if (list != null && list.size() > 0) {
            // When data is present, visibility still follows isShowBanner. mBannerEmpty records
            // only whether any banners arrived.
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(list);
            // The carousel time is in seconds. 3 gives 3000 ms, and 0 or below falls back to 5000
            // ms.
            if (mCarouselTime > 0) {
                liveBanner.start(mCarouselTime * 1000);
            } else {
                liveBanner.start(5000);
            }

            mBannerEmpty = false;
        } else {
            mBannerEmpty = true;
            liveBanner.setVisibility(View.GONE);
        }
    }

    private void setRedPacketData(LiveRedPacketInfo data) {

        // Nothing changes, not even the stored info, while red packets are not shown or the data
        // is null.
        if (data == null || !isShowRedPacket) {
            return;
        }
        mLiveRedPacketInfo = data;
        // The open dialog is synced only while it is attached.
        if (mRedPacketDialog != null) {
            if (mRedPacketDialog.isAdded()) {
                mRedPacketDialog.synchronizationData(mLiveRedPacketInfo);
            }
        }

        // All three red packet views are hidden first so at most one is visible afterwards. A
        // status other than 0, 1 or 2 leaves all of them hidden, as does a negative count.
        if (data.getCount() >= 0) {
            rlyRes01.setVisibility(View.GONE);
            rlyRes02.setVisibility(View.GONE);
            rlyRes.setVisibility(View.GONE);
            if (data.getStatus() == 2) {//抢完
                rlyRes02.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 0) {//0进行中
                rlyRes.setVisibility(View.VISIBLE);
                tvProgress.setText("" + data.getProgress());
                pbBar.setProgress(data.getProgress());
                String count = StringUtils.getRedPacketNumber(data.getCount());
                // INVISIBLE rather than GONE, so the count badge keeps its space.
                if (TextUtils.isEmpty(count)) {
                    tvRedNum.setVisibility(View.INVISIBLE);
                } else {
                    if (count.length() == 1) {
                        tvRedNum.setTextSize(9f);
                    } else if (count.length() == 2) {
                        tvRedNum.setTextSize(7f);
                    } else {
                        tvRedNum.setTextSize(6f);
                    }
                    tvRedNum.setText(StringUtils.getRedPacketNumber(data.getCount()));
                    tvRedNum.setVisibility(View.VISIBLE);
                }
            } else if (data.getStatus() == 1) {//1倒计时
                // 1000 is added to the countdown, so the timer only starts when the countdown is
                // above zero. A countdown of 500 gives 1500 and starts it. A countdown of 0 gives
                // exactly 1000 and shows the finished view instead, and so does any negative
                // value.
                long time = data.getCountDown() + 1000;
                if (time > 1000) {
                    //倒计时开始
                    rlyRes01.setVisibility(View.VISIBLE);
                    createTime(time);
                    String num = StringUtils.getRedPacketNumber(data.getCount());
                    String redPacketNumber = StringUtils.getRedPacketNumber(data.getCount());
                    if (TextUtils.isEmpty(redPacketNumber)) {
                        tvRedNum01.setVisibility(View.INVISIBLE);
                    } else {
                        if (num.length() == 1) {
                            tvRedNum01.setTextSize(9f);
                        } else if (num.length() == 2) {
                            tvRedNum01.setTextSize(7f);
                        } else {
                            tvRedNum01.setTextSize(6f);
                        }
                        tvRedNum01.setText(StringUtils.getRedPacketNumber(data.getCount()));
                        tvRedNum01.setVisibility(View.VISIBLE);
                    }

                } else {
                    //倒计时结束
                    rlyRes02.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rlyRes01.setVisibility(View.GONE);
            rlyRes02.setVisibility(View.GONE);
            rlyRes.setVisibility(View.GONE);
        }
    }


    private void setFontIsMax(boolean max) {
        // Both casts require livePubRl and livePubRv to sit inside RelativeLayout parents.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams livePubRvLayoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        int livePubRvheight = livePubRv.getHeight();
        if (max) {
            // height keeps the list height as a plain dp number, not pixels. In every mode the
            // container is 44 dp taller than the list: 280 vs 236, 230 vs 186, 304 vs 260.
            height = 236;
            // The bottom margin is 90 dp while hot keys are visible and 50 dp otherwise, the same
            // in both modes.
            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(mHotKeysVisiable ? 90 : 50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            layoutParams.height = DensityUtil.dp2px2(280);

            livePubRvLayoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);

            // The list only gets a fixed height when it has already been measured taller than
            // zero. A list laid out at height 0 stays collapsed at 0.
            if (livePubRvheight > 0) {
                livePubRvLayoutParams.height = DensityUtil.dp2px2(236);
            } else {
                livePubRvLayoutParams.height = 0;
            }

            mPubAdapter.setFontSize(25);

        } else {
            if (mPk) {
                height = 186;
                layoutParams.height = DensityUtil.dp2px2(230);
            } else {
                height = 260;
                layoutParams.height = DensityUtil.dp2px2(304);
            }

            layoutParams.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(mHotKeysVisiable ? 90 : 50));
            layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);

            if (livePubRvheight > 0) {
                if (mPk) {
                    livePubRvLayoutParams.height = DensityUtil.dp2px2(186);
                } else {
                    livePubRvLayoutParams.height = DensityUtil.dp2px2(260);
                }
            } else {
                livePubRvLayoutParams.height = 0;
            }


            mPubAdapter.setFontSize(14);
        }
        livePubRl.setLayoutParams(layoutParams);
        int height1 = livePubRvLayoutParams.height;

        livePubRv.setLayoutParams(livePubRvLayoutParams);
        // Rebinding every row applies the new font size to rows already on screen.
        mPubAdapter.notifyDataSetChanged();
        adjustHotKeyParams(mHotKeysVisiable);
    }



    private void setPKView(long endTime, int nowTime) {
        startCountdown(endTime, nowTime);
    }

    private void setEffect(String effect, long time) {
        // Only a push activity host receives the effect. Any other host ignores it.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(effect, time);
        }
    }


    /**
     * 设置banner的点击web
     *
     * @param list
     * @param interval_seconds
     */
    private void setBannerWebView(List<Banner> list, int interval_seconds) {
        liveBannerWebView.setFragmentActivity(getActivity());

        // With no banners, the other banner gets a 10 dp bottom margin. Its params are cast to
        // LinearLayout.LayoutParams, so its parent must be a LinearLayout.
        if (list == null || list.size() <= 0) {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (liveBanner != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(layoutParams);
            }
            return;
        } else {
            // When banners exist but isShowBanner is false, the view is hidden yet still receives
            // the list and starts cycling below.
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
        }


        liveBannerWebView.setImageList(list);
        // The interval arrives in seconds and is converted to milliseconds, e.g. 3 becomes 3000.
        // Zero or negative falls back to 5000.
        if (interval_seconds > 0) {
            liveBannerWebView.start(interval_seconds * 1000);
        } else {
            liveBannerWebView.start(5000);
        }
        mBannerWebViewEmpty = false;
    }

    private void setLiveActivityView(LiveBlindBoxLogo logo) {
        ivActivity1.setVisibility(View.VISIBLE);
        // logo must be non-null. Its link URL is kept as the tag of the activity container.
        ImageLoadHelper.load(getActivity(), logo.getIconUrl(), ivActivity1);
        rlyActivityView.setTag(logo.getUrl());
    }

    private void setLiveAnchorTaskView(String url) {
        ivActivity1.setVisibility(View.VISIBLE);
        ImageLoadHelper.load(getActivity(), url, ivActivity1);
    }


    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> data) {

        if (myImageGetterList == null) {
            myImageGetterList = new ArrayList<>();
        }

        // Getters from the previous call are deinit'ed and dropped before new entries are bound,
        // so repeated updates do not keep old ones.
        for (ImageGetterUtils.MyImageGetter imageGetter : myImageGetterList) {
            imageGetter.deinit();
        }
        myImageGetterList.clear();

        if (data != null && data.size() != 0) {
            llyWeekEntrance.setVisibility(View.VISIBLE);
            tvActivityContent.setVisibility(View.GONE);
            vfView.setVisibility(View.GONE);


            // A single entry goes into the fixed text view without flipping. Two or more are
            // rebuilt into the flipper, which is stopped and emptied first so old children are not
            // kept.
            if (data.size() == 1) {
                if (roundTextViews == null) {
                    roundTextViews = new ArrayMap<>();
                }
                initIndicator(data.get(0), tvActivityContent);
                tvActivityContent.setVisibility(View.VISIBLE);
            } else {
                vfView.stopFlipping();
                vfView.removeAllViews();
                if (roundTextViews == null) {
                    roundTextViews = new ArrayMap<>();
                }
                for (WeekEntranceList.WeekEntranceInfo s : data) {
                    // Inflating with a null root means layout params from the item's root element
                    // are not applied.
                    RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(mHost).inflate(R.layout.item_live_task_view, null);
                    initIndicator(s, roundTextView);
                    vfView.addView(roundTextView);
                }
                vfView.startFlipping();
                vfView.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty or null data stops and empties the flipper as well as hiding the whole
            // entrance.
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
        }
    }


    private void setWishList(LiveWishWindow mLiveWishWindow) {
        // A null window, a null list or an empty list all hide the wish area and dismiss its popup
        // if it is showing.
        if (mLiveWishWindow == null || mLiveWishWindow.getList() == null || mLiveWishWindow.getList().size() == 0) {
            llyWishList.setVisibility(View.GONE);
            if (llyWishList != null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return;
        }

        llyWishList.setVisibility(View.VISIBLE);
        // More than one wish rotates in a rebuilt flipper. Exactly one is shown as plain text. The
        // icon and challenge URL below are updated in both cases.
        if (mLiveWishWindow.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            rlyWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String s : mLiveWishWindow.getList()) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_child_view, null);
                appCompatTextView.setText(s);
                vfWishListView.addView(appCompatTextView);
            }
            vfWishListView.startFlipping();
            vfWishListView.setVisibility(View.VISIBLE);
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(mLiveWishWindow.getList().get(0));
            rlyWishListView.setVisibility(View.GONE);
        }
        ImageLoadHelper.load(mHost, mLiveWishWindow.getIco(), ivWishView);
        mHostToChallengeUrl = mLiveWishWindow.getUrl();
    }

    private void setMvp(PayloadWrapper wrapper) {
        // The payload is cast without a type check, so the wrapper must carry a LivePKMVPReal.
        LivePKMVPReal mvp = (LivePKMVPReal) wrapper.getPayload();
        if (mvp == null) {
            return;
        }
        UserBase user = mvp.getUser();

        // The contribution list is fetched only for a known user, but the host activity's MVP view
        // is updated even when user is null.
        if (user != null) {
            fetchContributionList(user.getUid(), true, 3);
        }

        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setMvpView(user);
        }

        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).setMvpView(user);
        }

    }

    private void setEmptyGuardData() {
        if (ivGuardHead != null) {
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setGuardData(PayloadWrapper payloadWrapper) {
        // The payload is cast without a type check, so the wrapper must carry a LiveGuardSeat.
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) payloadWrapper.getPayload();

        if (liveGuardSeat == null) {
            // A missing guard seat uses INVISIBLE so the slot keeps its space, unlike
            // setEmptyGuardData, which shows default images.
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            // setTag(int, Object) requires a resource id as key, so the view's own id is used.
            // setEmptyGuardData stores an empty string under the same key.
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                ImageLoadHelper.load(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }

            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }
        }
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceData) {
        boolean setNews = isSetNews(liveResourceData);
        if (!setNews) {
            return;
        }

        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on a thread that has one. The observer is registered in a later message rather than at
        // once.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment is the lifecycle owner, so updates stop when it is destroyed. Each
                // call that passes isSetNews registers another observer.
                UnreadCountLiveData.getInstance().observe(LiveFragment.this, integer -> {
                    setNewsUnNum(integer);
                });
            }
        });

    }

    private void setNewsUnNum(int integer) {
        if (mLiveResourceData == null) {
            return;
        }

        for (LiveResourceInfo s : mLiveResourceData) {
            // Only entries whose url is "news" get the count. The list is changed in place and
            // handed to the adapter again.
            if ("news".equals(s.getUrl())) {
                s.setUnreadCount(integer);
            }
        }

        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    private void setLianMaiEntrance() {
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            // On failure the voice popup is hidden but keeps its space, and isShowVoice is
            // cleared.
            if (response.succeed()) {
                handleVoiceEntrance(response.getData(), false);
            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
            }
        });
    }

    private void setLianMaiUserList(List<LiveVoiceWindowList.LiveVoiceWindowInfo> list) {
        // The list goes into the tag even when null or empty, before the layout is hidden.
        mRlPKIcons.setTag(mRlPKIcons.getId(), list);
        if (list != null && !EmptyUtil.isEmpty(list)) {
            lianMaiUserLayout.setVisibility(View.VISIBLE);
        } else {
            lianMaiUserLayout.setVisibility(View.GONE);
            return;
        }
        // The adapter and list setup happen only once. isAnchor is passed to the adapter at that
        // moment, while the click handler below reads the current field.
        if (adapter == null) {
            adapter = new LianMaiUserListAdapter(isAnchor);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvLianMaiList.setLayoutManager(linearLayoutManager);
            MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, RecyclerView.VERTICAL);
            myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
            rvLianMaiList.addItemDecoration(myItemDecoration);
            rvLianMaiList.setAdapter(adapter);
            adapter.addChildClickViewIds(R.id.lly_user);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    LiveVoiceWindowList.LiveVoiceWindowInfo voiceWindowInfo = (LiveVoiceWindowList.LiveVoiceWindowInfo) adapter.getData().get(position);
                    if (view.getId() == R.id.lly_user) {
                        // With more than one linked user, a tap opens the full list (mode 2 for
                        // the anchor). With a single user, the anchor or a voice-mode viewer opens
                        // that user's dialog, and other viewers get the list.
                        if (adapter.getData().size() > 1) {
                            if (isAnchor) {
                                showLianMaiListDialog(2);
                            } else {
                                showUserLianMaiListDialog();
                            }
                        } else {
                            if (isAnchor) {
                                showVoiceLianMaiDialog(voiceWindowInfo.getUuid(), getLiveId());
                            } else {
                                if (isVoice) {
                                    showVoiceLianMaiDialog(voiceWindowInfo.getUuid(), getLiveId());
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            }
                        }
                    }
                }
            });
        }
        adapter.setList(list);
        adapter.initStatus();
    }

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> taskGiftInfoList) {
        // The list is stored even when null or empty.
        this.taskGiftInfos = taskGiftInfoList;

        liveTaskBanner.setFragmentActivity(getActivity());
        if (taskGiftInfoList == null || taskGiftInfoList.size() <= 0) {
            llyTask.setVisibility(View.GONE);
        } else {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(taskGiftInfoList);
        }
    }

    // Spins the given view while loading, stops it otherwise
    private void setLoadingStatus(AppCompatImageView view, boolean loading) {
        if (loading) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            // A linear interpolator keeps the spin speed constant.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

    private void setWishListHintPopupWindow(LiveText msg) {
        //设置contentView
        popupWindow = new PopupWindow();
        AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_hint_view, null);
        if(msg != null && !TextUtils.isEmpty(msg.getText())) {
            view.setText(msg.getText());
        }
        popupWindow.setContentView(view);
        //设置宽度
        popupWindow.setWidth(DensityUtil.dp2px2(79));
        //设置高度
        popupWindow.setHeight(DensityUtil.dp2px2(35));
        popupWindow.setOutsideTouchable(true); // 设置点击popup外界隐藏
        popupWindow.setFocusable(true);
        // The popup is 79x35dp. The y offset of minus 35dp lifts it by its own height so its
        // bottom lines up with the anchor's bottom. The x offset of minus 80dp puts it just left
        // of the wish list, with a 1dp gap.
        popupWindow.showAsDropDown(llyWishList, -DensityUtil.dp2px2(80), -DensityUtil.dp2px2(35));
        // Auto-dismiss after 30 s. The check skips the dismiss once the view bindings have been
        // cleared.
        llyWishList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llyWishList == null) {
                    return;
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 30000);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    private void shareLiveSuccess() {
        // Only the anchor reports a share; the response is ignored.
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, response -> {

        });
    }

    private void showAction(View view) {
        // Slides the view 118dp down over 300 ms.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "translationY", 0f, DensityUtil.dp2px2(118));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }


    private void showAnchorInfo() {
        // Without an anchor model, the current user is shown as the anchor. With a model but no
        // UserBase, nothing is set.
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            setAnchor(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar());
        } else {
            UserBase userBase = mAnchor.getUserBase();
            if (userBase != null) {
                setAnchor(userBase.getShortId(), userBase.getLiangNum(),
                        userBase.getName(), userBase.getAvatar());
            }
        }
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete liveWishGiftComplete) {
        AnchorWishGiftCompleteDialog anchorWishGiftCompleteDialog =
                new AnchorWishGiftCompleteDialog(mHost, liveWishGiftComplete);
        anchorWishGiftCompleteDialog.judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        // The anchor passes 0 as the uid; the audience passes the anchor's uid. The wish list
        // argument is not used.
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(), (
                isAnchor ? 0 : getAnchorUid()));
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    //直播间上麦动画 左右
    private void showAnchorsInfoView(boolean isFirstTime) {
        // The VS animation is set up only on the first call. Both audience slots are hidden on
        // every call.
        if (isFirstTime) {
            initVSAnim();
        }

        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }

    private void showAudienceDialog() {
        if (mLiveEntryData == null) {
            return;
        }
        // The live id is read through LiveFull and Live, which are assumed to be present once
        // entry data exists.
        long liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();

        // 互动区 移除
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = AudienceListDialog.newInstance(getAnchorUid(), liveId, 0);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "");
    }


    private void showBeautySettingDialog() {
        BeautySettingDialog beautySettingDialog = new BeautySettingDialog();
        beautySettingDialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff liveOnoff) {
        // The dialog is reused; if it is already on screen it is dismissed before being shown
        // again.
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(liveOnoff);
    }

    private void showCarSwitch(int carShow) {
        showDialog();
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(carShow).observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                // showMount changes only on success. The state toast below is shown either way, so
                // a failure shows the error and then the unchanged state.
                showMount = carShow == 1;
                // 座驾
                UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setShowCar(carShow);
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
        });
    }

    /**
     * The view's width is the horizontal travel. Showing moves it from 0 through 100dp to its full
     * width. Hiding moves it from minus its width through minus 100dp back to 0.
     */
    private void showChangeBitrateView(View view, boolean isShowView) {
        int height = view.getWidth();
        ObjectAnimator showChangeBitrate;
        if (isShowView) {
            showChangeBitrate =
                    ObjectAnimator.ofFloat(view,
                            "translationX", 0f, DensityUtil.dp2px(100),
                            height);
        } else {
            showChangeBitrate =
                    ObjectAnimator.ofFloat(view,
                            "translationX", -height, -DensityUtil.dp2px(100), 0f);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(showChangeBitrate);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A 15000 ms timer is started when the animation starts, only while showStatus is
                // 1.
                if (showStatus == 1) {
                    createChangeBitrateTime(15000);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    private void showChatMsgDialog() {
        // An attached chat list is dismissed before a fresh one is shown.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete liveWishGiftComplete) {
        CompleteAnchorWishGiftDialog completeAnchorWishGiftDialog =
                new CompleteAnchorWishGiftDialog(mHost, liveWishGiftComplete);
        completeAnchorWishGiftDialog.judgeShow();
    }

    private void showConnectTips() {
        // Any one of the three links being down shows the reconnect tip. On the anchor side, the
        // flag makes the chronometer stop once per outage and restart only if this method stopped
        // it.
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            //主播端
            if (isAnchor) {
                if (!mNotNeedSetChronometerStop) {
                    handleLiveChronometer(false);
                    mNotNeedSetChronometerStop = true;
                }
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor) {
                if (mNotNeedSetChronometerStop) {
                    handleLiveChronometer(true);
                    mNotNeedSetChronometerStop = false;
                }
            }
        }
    }

    private void showContributionDialog(int type) {
        // Built once with the anchor uid at that moment. Later calls only pass the current PK id
        // and type.
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost, getAnchorUid(), mPkId, type);
        }
        mContributionDialog.judgeShow(mPkId, type);
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> faceEffectInfoList) {
        FaceEffectDialog faceEffectDialog = new FaceEffectDialog(mHost, faceEffectInfoList, effectPath);
        faceEffectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String localPath) {
                effectPath = localPath;
                setEffect(localPath, 0);
            }

            @Override
            public void closeEffect() {
                // Clearing the path means the next effect dialog opens with nothing selected. Only
                // the push activity turns the effect off.
                effectPath = "";
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).closeEffect();
                }
            }
        });
        faceEffectDialog.judgeShow();
    }

    private void showFollowGuidDialog() {
        if (mAnchor == null || mAnchor.getUserBase() == null || mAnchor.getRelation() == null) {
            return;
        }
        // The guide appears only when the viewer does not already follow the anchor. It is skipped
        // if the anchor, its user data or the relation is missing.
        if (!mAnchor.getRelation().follow()) {
            LiveFollowGuideDialog liveFollowGuideDialog = LiveFollowGuideDialog.newInstance(mAnchor.getUserBase().getAvatar(), mAnchor.getUserBase().getName());
            liveFollowGuideDialog.setFollowListener(() -> {
                // The guide is closed before following. State loss is allowed so the dismiss does
                // not fail after state has been saved.
                liveFollowGuideDialog.dismissAllowingStateLoss();
                followAnchor();
            });
            liveFollowGuideDialog.show(getChildFragmentManager(), "liveFollowGuideDialog");
        }
    }

    @RequiresApi(api = 23)
    private void showGiftDialog(long giftId, String name, boolean showNumberShortcut, int tag, long targetId) {
        MobAgent.pushOpenRoomGift(mHost);
        // The dialog is built and wired only once and then reused. The sender uid, isNewUserHint
        // and isBlack passed here are fixed at that first open; later changes do not reach it.
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            // When getLiveId() returns -1, the anchor uid is used as the target instead of a live
            // id.
            sendGiftDialog = new SendGiftDialog(mHost, true, user != null ? user.getUid() : 0,
                    getLiveId() == -1 ? getAnchorUid() : getLiveId(), 0, 1,
                    true, isNewUserHint, isBlack);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void luckGiftSuccess(GiftSend giftSend) {

                    showSuperRedDialog(giftSend.getLiveGift().getLuckGoldNum());
                    startSVGAAnimation();
                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog();
                }

                @Override
                public void sendSuccess(GiftSend giftSend) {
                    // The gift is shown on screen and recorded as the user's own only when the
                    // send result carries it.
                    if (giftSend != null && giftSend.getLiveGift() != null) {
                        onReceiveGift(giftSend.getLiveGift());
                        addSelfGift(giftSend.getLiveGift());
                    }
                }
            });

            sendGiftDialog.setSendProgressListener(new SendGiftDialog.SendProgressListener() {

                @Override
                public void show(boolean isVisibility) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    if (isVisibility) {
                        // The progress bar takes the banners' place while gifts are being sent.
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account, sendGiftDialog.giftNumIndex);
                    } else {
                        if(isShowBanner){
                            if(!mBannerEmpty){
                                liveBanner.setVisibility(View.VISIBLE);
                            }
                            if(!mBannerWebViewEmpty){
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onProgress(int allGiftNum, int currentGiftNum) {
                    if (sendGiftProgress != null) {
                        // The maximum is set before the progress so the current count is measured
                        // against this batch's total.
                        sendGiftProgress.setMaxProgress(allGiftNum);
                        sendGiftProgress.changeProgress(currentGiftNum);
                    }
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) {
                        sendGiftProgress.changeAccount(account);
                    }
                }

            });
        }
        // Reset before opening: the progress bar is hidden, and each banner shows only when
        // banners are enabled and that banner has content.
        sendGiftProgress.setVisibility(View.GONE);
        if(isShowBanner){
            if(!mBannerEmpty){
                liveBanner.setVisibility(View.VISIBLE);
            }
            if(!mBannerWebViewEmpty){
                liveBannerWebView.setVisibility(View.VISIBLE);
            }
        }
        else{
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        User user = UserManager.getInstance().getUser();

        sendGiftDialog.judgeShow(giftId, name, getLiveId() == -1 ? getAnchorUid() : getLiveId(), showNumberShortcut, tag, targetId);
        PayloadWrapper payloadWrapper = new PayloadWrapper();
        payloadWrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        payloadWrapper.setAnchorUid(getAnchorUid());
        // 弹窗送礼物 消息
        String json = GsonTools.toJson(payloadWrapper);
        // The gift prompt is sent to IM on every open. After that, both new-user flags stay false
        // for the rest of this fragment.
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);
        isNewUser = false;
        isNewUserHint = false;
    }

    private boolean showGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            // True as soon as any resource URL equals "gift"; false for a null or empty list.
            if (("gift").equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            // Leaving is done only from the play activity; elsewhere the confirm just closes the
            // dialog.
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).exitLive();
            }
        }, R.string.change_live_please_out, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    private void showGuardListDialog() {
        GuardListDialog guardListDialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        guardListDialog.setGuardListListener(new GuardListDialog.GuardListListener() {
            @Override
            public void openingUserInfo(long uid) {
                showProfileDialog(uid);
            }
        });
        guardListDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }


    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // Side A's avatar is refreshed from the current user. Side B keeps whatever value was
            // last stored.
            mAvatarA = user.getAvatar();
        }
        // The current matching state is passed when the dialog is created.
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(),
                mAvatarA, mAvatarB, mIsMatching);

        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setOnVoiceAgoraTokenListener(agoraChannelToken -> {
            agoraVoiceChannelToken = agoraChannelToken;
            liveVoiceStart(null);
            isVoice = true;
            // The voice state is mirrored into the application, and sliding is turned off while in
            // voice.
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            if (slideView != null) {
                slideView.isMove(false);
            }
            MobAgent.pushClickUserConversationAccept(getActivity());
            // When the limit is reached, no heartbeat is sent and no further one is scheduled.
            if (voiceHeartbeatLimit()) {
                return;
            }
            //发送心跳
            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid()), "");
            // Only the audience side counts its heartbeats; the anchor's count stays unchanged.
            if (!isAnchor) {
                mVoiceHeartbeatCounts++;
            }
            // schedule the next voice heartbeat
            commHandler.sendEmptyMessageDelayed(107, 9000L);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

    private void showPopLiveGift(final boolean isFromGift, int width, boolean isHardlyAnchor, View view) {
        // A width of -1 skips positioning. When any condition fails, the view's position and
        // visibility stay as they were.
        if (isFromGift && width != -1 && isHardlyAnchor) {
            int marginRight = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                marginRight = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                marginRight = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                marginRight = DensityUtil.dp2px2(120);
            }
            // This value is used as the left margin, not a right one: screen width minus the right
            // inset minus the popup width. For example, on a 1080 px screen where dp2px2(108)
            // gives 324 and getWidth(width) gives 200, the left margin is 1080 - 324 - 200 = 556.
            int right = DensityUtil.getScreenWidth() - marginRight - getWidth(width);
            // The view's parent must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(right, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            // Only the anchor popup gets the 5000 ms timer, which hides the popup itself.
            if (view == rlyPopAnchorView) {
                createPopTimerTime(rlyPopAnchorView, 5000);
            }
        }
    }

    private void showLianMaiListDialog(int type) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), type).show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        // Clicking a rank entry opens that user's profile by uuid.
        mLianMaiRankDialog.setOnLianMaiRankClickListener((item, position) -> showProfileDialog(item.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showPKWinView(PayloadWrapper lastPayloadWrapper) {
        LivePKMVP payload = (LivePKMVP) lastPayloadWrapper.getPayload();
        if (payload != null) {
            long winUid = payload.getWinUid();
            UserBase mvpUser = payload.getMvpUser();

            if (mvpUser != null) {
                // The contribution list is fetched only when an MVP exists, but setMvpView below
                // still receives a possibly null user.
                fetchContributionList(mvpUser.getUid(), true, 3);
            }

            // Pushing and playing hosts get the same handling. Any other host only gets the
            // contribution fetch.
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                LivePushActivity activity = (LivePushActivity) getActivity();
                activity.setMvpView(mvpUser);
                if (payload.getTie() == 1) {//平局
                    // 1 * 60 * 3 * 1000 = 180000 ms, which is three minutes. The second argument
                    // is 2 for a tie here and 1 for a win below.
                    startCountdown(1 * 60 * 3 * 1000, 2);
                    activity.setTieView();
                } else {

                    startCountdown(1 * 60 * 3 * 1000, 1);
                    activity.setWinView(winUid, getAnchorUid());
                }
            }

            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                LivePlayActivity activity = (LivePlayActivity) getActivity();
                activity.setMvpView(mvpUser);
                if (payload.getTie() == 1) {//平局
                    startCountdown(1 * 60 * 3 * 1000, 2);
                    activity.setTieView();
                } else {

                    startCountdown(1 * 60 * 3 * 1000, 1);
                    activity.setWinView(winUid, getAnchorUid());
                }
            }

        }
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            // The dialog is created lazily once with the host activity, then reused for every
            // show.
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showLiveMsgDialog() {
        // Only non-anchors reach the cast, because of short-circuit evaluation. A non-anchor host
        // must be a LivePlayActivity.
        if (!isAnchor && ((LivePlayActivity) mHost).forbidden) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
        } else {
            // The hot key input is hidden for anchors or after a quick phrase was sent. A null
            // title falls back to fetchProfile().
            SendLiveMsgDialog sendLiveMsgDialog = SendLiveMsgDialog.newInstance(getLiveId(), getAnchorUid(), chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
            sendLiveMsgDialog.setLiveQuickPhrases(mLiveQuickPhrases);
            sendLiveMsgDialog.setInputDialogListener(new SendLiveMsgDialog.InputDialogListener() {
                @Override
                public void clickSend() {
                    MobAgent.pushClickRoomComment(mHost);
                }

                @Override
                public void hideKeyBord() {
                    // This guard means repeated hide callbacks animate at most once per opening.
                    if (isKeyBordOpen) {
                        isKeyBordOpen = false;
                        // This moves the content back from the raised offset to 0. With
                        // keyBordHeight 800 and dp2px(20) at 60, it animates from -860 to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20) * 1, 0);
                        animator.setDuration(100);
                        animator.start();
                        livePubRv.setVisibility(View.VISIBLE);
                        rvHotKey.setVisibility(View.VISIBLE);
                        adjustHotKeyParams(mHotKeysVisiable);
                    }
                }

                @Override
                public void onClickKeyHot(int position) {
                    if (isFastClick()) {
                        return;
                    }
                    String content = (String) mLiveHotKeyAdapter.getItem(position);
                    sendLiveMsg(content);
                    adjustHotKeyParamsPub(false);
                    livePubRv.setVisibility(View.VISIBLE);
                    mHotKeysVisiable = false;
                    // After a quick phrase is sent, later dialogs open with the hot key input
                    // hidden.
                    mHideHotKeyInput = true;

                    // Content is moved back from the raised offset without clearing isKeyBordOpen,
                    // and the panel is set to a fixed 270 dp height.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20) * 1, 0);
                    animator.setDuration(100);
                    animator.start();

                    RelativeLayout.LayoutParams hotParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                    hotParams.height = DensityUtil.dp2px(270);
                    livePubRl.setLayoutParams(hotParams);
                }


                @Override
                public void openKeyBord(int keyBordHeight) {
                    if (isKeyBordOpen) {
                        // When the keyboard height changes while it is open, the animation starts
                        // from the old offset, so the field must be updated only after the
                        // animator is built.
                        if (keyBordHeight != LiveFragment.this.keyBordHeight) {
                            ObjectAnimator ob = ObjectAnimator.ofFloat(contentRl, "translationY", -LiveFragment.this.keyBordHeight - DensityUtil.dp2px(20) * 1, -keyBordHeight - DensityUtil.dp2px(20) * 1);
                            ob.setDuration(100);
                            ob.start();
                            LiveFragment.this.keyBordHeight = keyBordHeight;
                        }
                    } else {
                        isKeyBordOpen = true;
                        // The height is stored before the animator is built, because the end value
                        // reads this field.
                        LiveFragment.this.keyBordHeight = keyBordHeight;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(contentRl, "translationY", 0, -LiveFragment.this.keyBordHeight - DensityUtil.dp2px(20) * 1);
                        animator.setDuration(100);
                        animator.start();
                        livePubRv.setVisibility(View.GONE);
                        adjustHotKeyParams(mHotKeysVisiable);
                        rvHotKey.setVisibility(View.GONE);
                    }
                }

                @Override
                public void updateContent(int chatType, String atContent) {
                    // Empty @ content clears the addressed user, so the next message goes to
                    // nobody in particular. The draft text is replaced by atContent.
                    if (TextUtils.isEmpty(atContent)) {
                        atUid = 0;
                    }

                    LiveFragment.this.chatContent = atContent;
                    LiveFragment.this.chatType = chatType;
                }
            });
            sendLiveMsgDialog.show(getChildFragmentManager(), "liveMsgDialog");
        }
    }

    private void showLiveSystemGiftDialog(LiveGift liveGift) {
        // Only one system gift dialog may be attached at a time. Later calls are ignored while it
        // is added.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // The combined width and the sizes below are passed as arguments and read back by the
        // dialog.
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] location = new int[2];
        livePubTv.getLocationInWindow(location);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                // Sizes are refreshed before the LIVE_REGISTER_GIFT ack is sent. The user from
                // UserManager must be non-null, or getUid() throws.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper send = new PayloadWrapper();
                send.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                send.setAnchorUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String jsonString = GsonTools.toJson(send);  // get payload json string
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), jsonString);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void showMemberManageDialog() {
        // The same dialog instance is reused. It is dismissed first because showing an already
        // added fragment throws IllegalStateException. showNow commits synchronously.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else if (memberManageDialog.isAdded()) {
            memberManageDialog.dismiss();
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showSayHelloView() {
        // Keyframes run 0, then 100 dp, then the view's own width, so the view ends shifted right
        // by its width. The 5000 ms timer starts only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llySayHello, "translationX", 0, DensityUtil.dp2px(100), llySayHello.getWidth());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                createConmmonTime(5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog liveTaskDialog = new LiveTaskDialog();
        liveTaskDialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });
        liveTaskDialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showPKUserInfoDialog(LivePKInvite invite) {
        // The dialog opens only on a successful response with data, and only while the activity is
        // alive. Observation is tied to this fragment's lifecycle.
        mPKViewModel.getPKUserInfo(invite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo data = response.getData();
                if (data != null) {

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        pkUserInfoDialog = new PKUserInfoDialog(getActivity(), data, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every button dismisses the dialog before acting, so the field
                                // must hold the shown instance.
                                pkUserInfoDialog.dismiss();
                                pkReject();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkUserInfoDialog.dismiss();
                                pkAccept();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pkUserInfoDialog.dismiss();
                            }
                        }, new PKUserInfoDialog.IntroductionListener() {
                            @Override
                            public void click() {
                                LiveTaskDetailDialog dialog = LiveTaskDetailDialog.openFromPk("答题赢PK");
                                dialog.show(getChildFragmentManager(), "");
                            }
                        });
                        pkUserInfoDialog.showDialogComm();
                    }

                }
            }
        });
    }

    //显示红包小弹窗
    private void showRedDialog() {
        // A new dialog replaces any attached one. It lives on the activity's fragment manager, not
        // the child manager.
        if (mRedPacketDialog != null && mRedPacketDialog.isAdded()) {
            mRedPacketDialog.dismiss();
        }
        mRedPacketDialog = new RedPacketDialog();
        mRedPacketDialog.setData(getLiveId(), mLrpId, mFollowed);


        mRedPacketDialog.setOnGiftGivingListener(new RedPacketDialog.OnGiftGivingListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void clickGiftGiving() {
                sendGiftToAnchor();
            }

            @Override
            public void follow() {
                MobAgent.pushClickRoomRedPacketFollowEntrance(mHost);
                followAnchor();
            }

            @Override
            public void onRefreshRedPacket() {
                getAllLiveRedPacket();
            }

            @Override
            public void openRedPacketList(long lrpId) {
                showRedPacketResultListDialog(lrpId, true);
                MobAgent.pushClickRoomRedPacketList(mHost);
            }

            @Override
            public void synchronizationData(LiveRedPacketInfo liveRedPacketInfo) {
                // Data is synced only for the same packet id with both statuses in 0 or 1. The
                // local count is kept and overrides the incoming one.
                if (mLiveRedPacketInfo.getLiveRedpackId() == liveRedPacketInfo.getLiveRedpackId() && (mLiveRedPacketInfo.getStatus() == 0 || mLiveRedPacketInfo.getStatus() == 1)
                        && (liveRedPacketInfo.getStatus() == 0 || liveRedPacketInfo.getStatus() == 1)) {
                    liveRedPacketInfo.setCount(mLiveRedPacketInfo.getCount());
                    setRedPacketData(liveRedPacketInfo);
                }
            }
        });
        mRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    /**
     * 直播间红包榜单
     */
    private void showRedPacketResultListDialog(long lrpId, boolean isFromDialog) {
        // The same list dialog is reused and dismissed before it is shown again with the new id.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }

        redPacketResultListDialog.setLrpId(lrpId, isFromDialog);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRankDialog(int type) {
        // A fresh rank dialog is created for each type, after dismissing any attached one.
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), type);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    private void showNewUserGiftDialog(boolean isClickGift) {
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        // Any attached instance is dismissed and replaced, so listeners always belong to the shown
        // dialog.
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String data) {
                PayUtils.aliPayData(getActivity(), data, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {

                    }

                    @Override
                    public void onPayError() {

                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean data) {
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(api, data);
            }

            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the resource list is reloaded.
                getLiveResourceList();
            }
        });
        // This tag matches the red packet dialog's, but the two use different fragment managers.
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // Two payloads go out on the same topic, in order. The first is serialized before the type
        // changes, so the reused wrapper yields two different JSON strings.
        if (isClickGift) {
            PayloadWrapper send = new PayloadWrapper();
            send.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            send.setAnchorUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();
            String jsonString = GsonTools.toJson(send);  // get payload json string
            LiveAckTopic liveAckTopic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(liveAckTopic, jsonString);

            send.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);

            IMClient.send(liveAckTopic, GsonTools.toJson(send));

        }
    }

    private void showRechargeDialog() {
        RechargeDialog rechargeDialog = new RechargeDialog();
        // A new recharge dialog is created on each call, on the activity's fragment manager.
        rechargeDialog.show(mHost.getSupportFragmentManager(), "rechargeDialog");
    }

    private void showVoiceLianMaiDialog(long visitorUid, long liveId) {

        VoiceLianMaiDialog dialog = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), visitorUid, liveId);
        dialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
                if (slideView != null) slideView.isMove(true);
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }


    //显示分享的对话框
    private void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (isAnchor) {
            if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                inviteShareLinkInfo = ((LivePushActivity) getActivity()).inviteShareLinkInfo;
            }
        } else {
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                inviteShareLinkInfo = ((LivePlayActivity) getActivity()).inviteShareLinkInfo;
            }
        }
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            if (shareLink.contains("?")) {
                shareLink = shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            } else {
                shareLink = shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid();
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            ShareLiveDialog shareLiveDialog = ShareLiveDialog.newInstance(shareInfo, getAnchorUid());
            shareLiveDialog.setShareLiveListener(new ShareLiveDialog.ShareLiveListener() {
                @Override
                public void shareLive() {
                    shareLiveSuccess();
                }
            });
            shareLiveDialog.show(getChildFragmentManager(), "shareLiveDialog");
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(buildShareContent(getAnchorName(), getAnchorShortUid()));
            shareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            shareInfo.setShareTitle("这个主播太秀了，大家一起看~");
            ShareLiveDialog shareLiveDialog = ShareLiveDialog.newInstance(shareInfo, getAnchorUid());
            shareLiveDialog.setShareLiveListener(new ShareLiveDialog.ShareLiveListener() {
                @Override
                public void shareLive() {
                    shareLiveSuccess();
                }
            });
            shareLiveDialog.show(getChildFragmentManager(), "shareLiveDialog");
        }
    }

    private void showWishListDialog() {
       if(mHostToChallengeUrl!=null){
           PageRouter.jump(this,mHostToChallengeUrl);
       }
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(agoraChannelToken -> {
            this.agoraVoiceChannelToken = agoraChannelToken;
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
                if (slideView != null) slideView.isMove(true);
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    //显示分享提醒的对话框
    private void showShareHintDialog(String content) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    //显示提醒的对话框
    private void showWarnDialog(String content) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, getString(R.string.sure),
                getString(R.string.remind), null);
    }

    /**
     * 随机红包弹窗
     */
    private void showSuperRedDialog(long redPacketId) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(redPacketId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void updateAllMsg() {
        Object o;
        while ((o = msgList.poll()) != null) {
            if (o instanceof List) {
                List<PayloadWrapper> list = (List<PayloadWrapper>) o;
                addLiveHistoryMsg(list);
            } else if (o instanceof PayloadWrapper) {
                PayloadWrapper msg = (PayloadWrapper) o;
                // payload type with ordinal 12 is a gift message
                if (msg.getPayloadType().ordinal() == 12) {
                    addLiveGliftMsg(msg);
                } else {
                    addLiveMsg(msg);
                }
            }
        }
    }


    private void showUnreadCount(int count) {
        if (count > 0) {
            liveUnreadCountTv.setVisibility(View.VISIBLE);
            if (count > 99) {
                liveUnreadCountTv.setText("99+");
            } else {
                liveUnreadCountTv.setText(count + "");
            }
        } else {
            liveUnreadCountTv.setVisibility(View.GONE);
        }
    }

    private void startPubView() {
        if (isInterceptor && step < 1) return;
        if (!intoLive) return;
        intoLive = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);//值从0-1
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (livePubRv == null) return;
                float fraction = (float) animation.getAnimatedValue();//获取当前的百分比
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (DensityUtil.dp2px(height) * fraction);//更新高度
                livePubRv.setLayoutParams(layoutParams);//动态设置RecyclerView高度

            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPubAdapter != null) {
                    mPubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(400);//时长
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        }, 500);
    }

    /**
     * 动画展示位置
     * 匹配滑动动画
     */
    private void startRedpackTopView() {
        int[] start_location = new int[2];
        llyRedpackTop.getLocationInWindow(start_location);// 获取view在窗口的位置
        ObjectAnimator v = ObjectAnimator.ofFloat(llyRedpackTop, "translationX", 0, DensityUtil.dp2px(44));
        v.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(v);
        set.setDuration(1000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideCloseSayHelloView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    private void startRenderingLiveData() {
        mLiveViewModel.getRenderingLiveData().observe(this, rendering -> {
            onRenderingLiveData();
        });
    }

    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) return false;
        boolean isShow = false;
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                isShow = true;
            }
        }
        return isShow;
    }

    private boolean showVoicePop() {
        if (mLiveResourceData == null) return false;
        boolean isShow = false;
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                isShow = true;
            }
        }
        return isShow;
    }

    private int voicePopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    private void startShakeByViewAnim(final View view, AppCompatTextView tvStatus,
                            float scale, int shakeCount, long duration) {

        if (view == null) return;
        isAnimation = true;
        tvStatus.setTextColor(getResources().getColor(R.color.color_FF4747));
        Animation shake = new RotateAnimation(-scale, scale, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        shake.setDuration(duration);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setRepeatCount(shakeCount);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(shake);

        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tvStatus.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }


    private void voiceEntranceClick(VoiceEntrance entrance) {
        //点击后，将未读消息隐藏
        updateVoiceUnreadStatus(false);
        switch (entrance.getType()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
                break;
            case 4:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
            default:
                break;
        }
    }

    private void updateVoiceUnreadStatus(boolean isShow) {
        if (mLiveResourceData == null || !isAnchor) return;
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                if (isShow) {
                    info.setUnreadCount(1);
                } else {
                    info.setUnreadCount(0);
                }
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    private void showVipAnimation(PayloadWrapper msg) {
        LiveGiftWorld g = (LiveGiftWorld) msg.getPayload();
        CenterMultipleView500 view = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(view, layoutParams);
        view.startAnimation(mHost, g.getMultiple(), g);
    }

    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }

        SVGAParser.ParseCompletion parseCompletion=new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgView == null) {
                    return;
                }
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgView.setImageDrawable(drawable);

                svgView.startAnimation();

            }

            @Override
            public void onError() {

            }
        };
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga",
                parseCompletion, null);
    }

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, response -> {
            if (response.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken data = response.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(data, true));
                    initVoiceWindow();
                } else {
                    agoraVoiceChannelToken = response.getData();
                    if (getActivity() instanceof LivePlayActivity) {
                        ((LivePlayActivity) getActivity()).joinAgoraVoiceChannel(agoraVoiceChannelToken);
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        initVoiceWindow();
                        voiceHeartbeat();
                        commHandler.sendEmptyMessageDelayed(107, 9000L);
                    }
                }
            }
        });
    }

    //连麦心跳失败次数达到上限时，观众自动下麦
    private boolean voiceHeartbeatLimit() {
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            if (slideView != null) slideView.isMove(true);
            commHandler.removeMessages(107);
            return true;
        }
        return false;
    }


    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    private void startExitLiveCountDown() {
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }

        mExitLiveCountDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).liveOff(true, true, true);
                }
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).exitLive();
                }
            }
        }.start();
    }

    private void startNewLiveRoom(UserInfo userInfo) {
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        if (activity != null) {
            activity.clearAnim();
            Anchor anchor = new Anchor();
            anchor.setUserBase(userInfo.getUserBase());
            anchor.setLive(userInfo.getLive());
            anchor.setRelation(userInfo.getRelation());
            TopicSubscriber.unsubLiveTopic();
            reLoad(anchor);
            activity.reLoad(anchor);
            fetchPKAnchorsInfo(true, true);
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registration is what delivers DismissCameraEvent and AgoraCDNEvent to the @Subscribe
        // methods on the main thread.
        EventBus.getDefault().register(this);

        mHost = getActivity();
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");

        Bundle arguments = getArguments();
        if (arguments != null) {
            mAnchor = arguments.getParcelable("anchor");
            function = arguments.getInt("function", 0);
            if (mAnchor != null && mAnchor.getLive() != null) {
                mPk = mAnchor.getLive().isPk();
            }
            // position is read only together with anchorList. Otherwise it keeps its default of 0.
            if (arguments.get("anchorList") != null) {
                anchorList = arguments.getParcelableArrayList("anchorList");
                position = arguments.getInt("position", 0);
            }
        }

        initHandler();

        // A missing anchor argument means this fragment is the broadcaster's own room. Every
        // isAnchor check follows from that, and so does the push/player choice below.
        isAnchor = mAnchor == null;
        isInterceptor = !isAnchor;

        mAudienceAdapter = new SimpleAudienceAdapter(mHost);
        // The lambda's position parameter shadows the field. The clicked adapter position is
        // passed, not the page position.
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(position));

        // LiveViewModel is scoped to the host activity and shared with it. The other view models
        // below are scoped to this fragment.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getLiveOnLiveData().observe(this, this::onLiveOn);

        Observer<List<String>> measureNameObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (!strings.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        };
        // Every non-empty list posted, including the one set at the end of this method, triggers a
        // jump.
        mLiveViewModel.getStringListData().observe(this, measureNameObserver);

        mLiveViewModel.getLiveEntryLiveData().observe(this, this::onEntryLive);
        if (anchorList != null) {
            // The rendering observer is registered only when a slide list was passed. The content
            // layer is hidden while the video shows and comes back after 200 ms.
            mLiveViewModel.getRenderingLiveData().observe(this, b -> {
                if (slideView != null) {
                    contentRl.setVisibility(View.INVISIBLE);
                    slideView.showVideo();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentRl.setVisibility(View.VISIBLE);
                        }
                    }, 200L);
                }
            });
        }

        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void follow() {
                followAnchor();
            }

            @Override
            public void showPKDialog(LivePKInvite livePKInvite) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void guideClick(PayloadType payloadType) {
                // This switch uses the position of each constant in PayloadType's declaration, not
                // the constant itself. Adding, removing or reordering constants ahead of these
                // positions changes which branch a guide click reaches.
                switch (payloadType.ordinal()) {
                    case 99:
                        getTrueLoveUrl();
                        break;
                    case 100:
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case 101:
                        mHost.startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case 102:
                        showLiveMsgDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        mPubAdapter.setListener(onUserClickListener);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextClick(String url, PayloadType payloadType) {
                // For the broadcaster, a guard-purchase bulletin does nothing. For the audience it
                // falls through to the generic jump.
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    isToLiveGift(url, false);
                } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN && isAnchor) {

                } else {
                    PageRouter.jump(getActivity(), url);
                    if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
                        // The jump happens even with an empty url, but the click is tracked only
                        // when a url exists.
                        if (!TextUtils.isEmpty(url)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long packetId) {
                showRedPacketResultListDialog(packetId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }
        });

        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);

        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, this::onLivePushStateChanged);
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, this::onLivePlayerStateChanged);
        }

        IMStateLiveData.getInstance().observe(this, this::onIMStateChanged);

        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The context must be set before getList is called.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
    }

    // 补齐到三个占位贡献者
    private void vsAdapterTemp(List<PKContribution> list, AppCompatImageView imageView, boolean hide) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (list.size() == 0) {
            for (int i = 0; i < 3; i++) {
                PKContribution liveVip = new PKContribution();
                UserBase user = new UserBase();
                liveVip.setUser(user);
                list.add(liveVip);
            }
        } else if (list.size() == 1) {
            for (int i = 0; i < 2; i++) {
                PKContribution liveVip = new PKContribution();
                UserBase user = new UserBase();
                liveVip.setUser(user);
                list.add(liveVip);
            }
        } else if (list.size() == 2) {
            PKContribution liveVip = new PKContribution();
            UserBase user = new UserBase();
            liveVip.setUser(user);
            list.add(liveVip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event == null) {
            return;
        }

        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        if (event == null) {
            return;
        }

        //0开启 1关闭
        if (event.type == 0) {
            mPKViewModel.agoraCDNAdd(mPkId).observe(mHost, response -> response.succeed());
        } else if (event.type == 1) {
            mPKViewModel.agoraCDNDelete().observe(mHost, response -> response.succeed());
        }
    }

    public void handlePageRouterClick(String url, int code) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, code);
        }
    }

    public void handleH5SendGiftMsg(GiftSend giftSend) {
        if (giftSend == null || giftSend.getLiveGift() == null) {
            return;
        }
        onReceiveGift(giftSend.getLiveGift());
        addSelfGift(giftSend.getLiveGift());

        // The super red dialog and animation run only for a positive gold amount.
        if (giftSend.getLiveGift().getLuckGoldNum() > 0) {
            showSuperRedDialog(giftSend.getLiveGift().getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        // 0 means no logged-in user.
        return 0;
    }

    public long getAnchorUid() {
        // The broadcaster's own room falls back to the current user's uid. getAnchorUidOnly
        // returns 0 instead.
        if (mAnchor == null) {
            return getMyUid();
        }
        return mAnchor.getUserBase().getUid();
    }

    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        }
        return mAnchor.getUserBase().getUid();
    }

    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        // The running timer is cancelled so only the 3000 ms success timer can fire.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        showStatus = 3;
        createChangeBitrateTime(3000);
    }

    public void hideChangeBitrate() {
        // showStatus 0 means no bitrate panel is shown. Values 1 to 3 select the panel to close.
        // Here status 2 opens the leave dialog instead of hiding the center panel.
        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {
                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;
                case 2:
                    showGoOutLiveDialog();
                    break;
                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }

        // Preloading restarts even when no panel was shown.
        restartPreload();
    }

    public void hideChangeBitrate2() {
        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {
                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;
                case 2:
                    // Unlike hideChangeBitrate, status 2 hides the center panel and does not
                    // restart preloading.
                    hideChangeBitrateView(llyChangeBitrateCenter, true);
                    break;
                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }
    }

    /**
     * Pausing stores the elapsed time as now minus base. Resuming sets the base back by that
     * amount so the display continues. For example, a stop at 90000 ms and a later resume gives
     * base = now - 90000, which shows 01:30. A stored 0 starts again from 00:00.
     */
    public void handleLiveChronometer(boolean isPlay) {
        if (chTime == null) {
            return;
        }

        chTime.setVisibility(View.VISIBLE);
        if (isPlay) {
            if (mChronometerRecordTime != 0) {
                chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
            } else {
                chTime.setBase(SystemClock.elapsedRealtime());
            }
            chTime.start();
        } else {
            chTime.stop();
            mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 100:
                checkOnlineTouch();
                // This reposts itself, so the check repeats every 7 s once started.
                commHandler.sendEmptyMessageDelayed(100, 7 * 1000);
                break;
            case 1:
                showFollowGuidDialog();
                break;
            case 107: //观众每隔9s进行一次心跳
                // The broadcaster does not reschedule, so the 9 s loop stops on the first message.
                if (!isAnchor) {
                    if (voiceHeartbeatLimit()) {
                        break;
                    }
                    voiceHeartbeat();
                    commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                }
                break;
            case 108:

                Log.e("HANDLE_LIVE_ACTION", "2");
                // The sender of 108 and 110 must put a PayloadWrapper in obj, or the cast throws.
                addLiveMsg((PayloadWrapper) msg.obj);
                startPubView();
                break;

            case 101:
                // Refreshes sooner than 5000 ms after currentMillis are dropped. Message 102
                // always refreshes.
                if (System.currentTimeMillis() - currentMillis < 5000) {
                    return;
                }
                fetchContributionList(-1, false, 3);
                break;
            case 102:
                fetchContributionList(-1, false, 3);
                break;
            case 110:
                PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
                enterAnimation.addEnterAnimation(payloadWrapper);
                break;
            case 109:
                int rest = DensityUtil.dp2px(28);
                // Each message 109 moves the barrage another 28dp up from its current margin.
                // Repeated messages add up.
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
                layoutParams1.setMargins(0, layoutParams1.topMargin - rest, 0, 0);
                globalBarrage.setLayoutParams(layoutParams1);
                break;
            case 106:
                scrollToBottom(true);
                break;
            case 105:
                // The previous countdown is cancelled first so two timers never drive the same
                // text views.
                if (mTimerCountPK != null) {
                    mTimerCountPK.cancel();
                }
                CountDownTimerType countDownTimerTypePK = (CountDownTimerType) msg.obj;
                // The countdown starts one second short of the given time and ticks each second. A
                // time of 300000 ms counts down from 299000.
                mTimerCountPK = new TimerCountPK(mHost, countDownTimerTypePK.time - 1000, 1000L, mTvTimertask, tvCommunicate, countDownTimerTypePK.type, tv30Seconds);
                mTimerCountPK.start();
                break;
            case 111:
                startPreload();
                break;
            default:
                break;
        }
    }

    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    public int getHeight3() {
        return height3;
    }

    /**
     * When the hot-key row is visible, its 30dp is taken off before rlHeight is stored. The saved
     * value already excludes it. The fields are saved even if the views are not bound yet.
     */
    public void adjustPubHeight(int landscape, int rlHeight) {
        if (mHotKeysVisiable) {
            rlHeight -= DensityUtil.dp2px(30);
        }

        this.landscape = landscape;
        this.rlHeight = rlHeight;
        if (livePubRl == null) {
            return;
        }

        RelativeLayout.LayoutParams liveLayout = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams livePubParam = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();

        int livePubHeight = livePubRv.getHeight();

        if (landscape == 1) { //横屏
            if (rlHeight > 0) {
                height = rlHeight;

                liveLayout.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
                liveLayout.height = rlHeight;
                livePubParam.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20));
                // A list height of 0 means it has not been laid out or was collapsed. It then
                // stays at 0 instead of taking the fixed size.
                if (livePubHeight > 0) {
                    livePubParam.height = (DensityUtil.dp2px2(296));
                } else {
                    livePubParam.height = (0);
                }
            }
        } else {
            // Any landscape value other than 0, 1 or 2 leaves the container height unchanged. Only
            // the widths and the list height are still applied.
            if (landscape == 2) { //有软键盘
                if (rlHeight > 0) {
                    height = rlHeight;
                    liveLayout.height = rlHeight;
                }
            } else if (landscape == 0) { //有键盘消失了
                height = 260;
                liveLayout.height = DensityUtil.dp2px2(304);
            }

            liveLayout.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120));

            if (livePubHeight > 0) {
                // In PK the portrait list takes the full passed height rather than the fixed
                // 260dp.
                if (mPk) {
                    livePubParam.height = (rlHeight);
                } else {
                    livePubParam.height = (DensityUtil.dp2px2(260));
                }
            } else {
                livePubParam.height = (0);
            }
        }

        livePubRl.setLayoutParams(liveLayout);

        int livePubHeight2 = livePubParam.height;
        livePubRv.setLayoutParams(livePubParam);

        adjustHotKeyParams(mHotKeysVisiable);
    }

    public void getTrueLoveUrl() {
        // The flag blocks overlapping requests. It is cleared after any response, whether or not
        // it succeeded.
        if (isGetTrueLoveUrl) {
            return;
        }
        isGetTrueLoveUrl = true;
        mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> {
            if (response.succeed()) {
                CommonInfo commonInfo = response.getData();
                if (!TextUtils.isEmpty(commonInfo.getUrl())) {
                    PageRouter.jump(getActivity(), commonInfo.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    public String getUrl() {
        // Both urls and usedUrl must be set before this is called. The url taken is recorded as
        // used.
        String usedU = urls.poll();
        usedUrl.add(usedU);
        return usedU;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews(View view) {
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setOnUserClickListener(onUserClickListener);
        giftFloatLayout.setOnUserClickListener(onUserClickListener);
        //贡献排行
        liveContributionRankTv.setTextSize(11);
        liveContributionRankUnitTv.setTextSize(11);
        giftFloatLayout.setOnUserClickTypeListener(new GiftFloatLayout.OnUserClickTypeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onUserClickType(String sendUid) {
                isToLiveGift(sendUid, true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onClickPayloadType(PayloadType type) {
                // Only the lucky-star slide payload is tracked; other payload types are ignored
                // here.
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == type) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickPoPoUrl(String url) {
                // Bubble links open only for viewers; the anchor's taps do nothing.
                if (!isAnchor) {
                    PageRouter.jump(mHost, url);
                }
            }
        });
        //位置信息
        int height1 = DensityUtil.dp2px(224);
        int height2 = DensityUtil.dp2px(267);
        int height3 = DensityUtil.dp2px(310);
        this.height1 = height1;
        this.height2 = height2;
        this.height3 = height3;
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        layoutParams1.setMargins(0, height1, 0, height1);
        giftAnimationItemView1.setLayoutParams(layoutParams1);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        layoutParams2.setMargins(0, height2, 0, height2);
        giftAnimationItemView2.setLayoutParams(layoutParams2);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) giftAnimationItemView3.getLayoutParams();
        layoutParams3.setMargins(0, height3, 0, height3);
        giftAnimationItemView3.setLayoutParams(layoutParams3);
        giftAnimationOperation = new GiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, giftAnimationItemView3, mHost, giftRewardAnimationRl, giftRewardWebpRl, height1);

        liveReconnectTv.setSelected(true);
        //特效
        enterAnimation.setFragmentActivity(mHost);
        enterAnimation.setGlobalListener(new EnterLiveAnimationView.GlobalListener() {
            @Override
            public void changGlobal() {
                // Each call adds 28 dp to whatever top margin the barrage already has, so repeated
                // calls stack the offset.
                int height1 = DensityUtil.dp2px(28);
                FrameLayout.LayoutParams barrageLayoutParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
                barrageLayoutParams.setMargins(0, barrageLayoutParams.topMargin + height1, 0, 0);
                globalBarrage.setLayoutParams(barrageLayoutParams);
                // Message 109 reaches commHandler 4000 ms after the barrage is moved.
                Message message1 = new Message();
                message1.what = 109;
                commHandler.sendMessageDelayed(message1, 4000);
            }
        });
        //公屏
        int ContributionTransparent = getResources().getColor(R.color.transparent);
        int ContributionMarginBottom = DensityUtil.dp2px(4);
        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration decor = new LinearItemDecoration(mHost, LinearLayoutManager.VERTICAL, ContributionMarginBottom, ContributionTransparent);
        livePubRv.addItemDecoration(decor);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The bottom state is only recomputed once scrolling settles, not on every scroll
                // frame. If the user reaches the bottom while the unread badge is showing, the
                // list jumps to the newest message.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) { //滑动到最底部
                        scrollToBottom(true);
                    }
                }
            }
        });
        // Audience avatars run in a single horizontal row.
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);
        //家族
        mFamilyMembersManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter = new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        mFamilyMembersAdapter.setOnItemClickListener((adapter, iView, position) -> {
            Anchor mAnchor = mFamilyMembersAdapter.getItem(position);
            // Switching rooms is refused with a toast while a mic link is active. Otherwise the
            // whole member list and the tapped position are passed on, not just the one anchor.
            if (isVoice) {
                FloatingApplication.getInstance().showToast(this.getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
                return;
            }
            EnterLiveUtils.enterFamilyMembersLivePlay(mHost, mAnchor, position, mFamilyMembersAdapter.getData());
        });
        //家族列表滚动时切换 llyTop 的显示
        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top bar stays hidden while the family list can still scroll down. It only
                // appears at the end of a list with more than 4 members, and it stays hidden for 4
                // or fewer members.
                if (mFamilyMembersView.canScrollVertically(1)) {
                    llyTop.setVisibility(View.GONE);
                } else if (mFamilyMembersDatas.size() > 4) {
                    llyTop.setVisibility(View.VISIBLE);
                } else {
                    llyTop.setVisibility(View.GONE);
                }
            }
        });
        heartRl.init();
        //pk按钮显示
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        //资源位
        initLiveResourceAdapter();
        initHotKeyAdapter();
        //红包
        Uri uri = Uri.parse("asset:///red_packet.webp");
        DraweeController animationController = Fresco.newDraweeControllerBuilder()
                .setUri(uri).setAutoPlayAnimations(true).build();
        ivRedPacket.setController(animationController);
        initSVGAParser();
    }

    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent event) {
        // PK start is handled only on the viewer's play screen, which runs the start animation and
        // shows the PK bar. PK end is handled on either screen.
        if (event.pk) {
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).initPKStartAnim();
                //固定Pk时间
                rlPkLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //固定Pk时间
            livePkImgExit.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the PK bar keeps its space in the layout.
            rlPkLayout.setVisibility(View.INVISIBLE);
            // Clearing the flag and cancelling the countdown together keeps a stale PK timer from
            // ticking after the match ends.
            mPk = false;
            if (mTimerCountPK != null) {
                mTimerCountPK.cancel();
            }
        }
    }

    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        // pubTv points at whichever entry view is visible for this role, so later text updates go
        // to the view the user actually sees.
        if (isAnchor) {
            rlyUserIm.setVisibility(View.GONE);
            ivAnchorIm.setVisibility(View.VISIBLE);
            pubTv = ivAnchorIm;
        } else {
            rlyUserIm.setVisibility(View.VISIBLE);
            ivAnchorIm.setVisibility(View.GONE);
            pubTv = livePubTv;
        }
        showAnchorInfo();
        //贡献排行
        initPlumFlowerRank();
        //家族主播列表
        initFamilyMembers();
        // Only viewers fetch the PK anchors' info on load.
        if (isLivePlay()) {
            fetchPKAnchorsInfo(true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
        setLianMaiEntrance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        // The voice user list wins over the calling user. When both are null no dialog is shown.
        if (event.getVoiceUserList() != null) {
            showProfileDialog(event.getVoiceUserList().getUuid());
        } else if (event.getCallingUser() != null) {
            showProfileDialog(event.getCallingUser().getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        isPkEnd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }

        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }

        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }

        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }

        // The recorded chronometer time is reset to 0 and the flag cleared, so the next room
        // starts from a clean state.
        if (chTime != null) {
            mChronometerRecordTime = 0;
            chTime.stop();
        }
        mNotNeedSetChronometerStop = false;
        // The same clearing also runs in onDestroyView. Clearing an empty map or flipper a second
        // time has no effect, so the repeat is harmless.
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (vfView != null) {
            vfView.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (liveBanner != null) {
            liveBanner.stopCount();
        }
        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
        }
        if (liveTaskBanner != null) {
            liveTaskBanner.stopCount();
        }
        if (heartRl != null) {
            heartRl.clearAni();
        }
        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }
        if (webpView != null) {
            webpView.clear();
        }
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (llWebView != null) {
            llWebView.removeAllViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent event) {
        if (event != null) {
            PKInviteList mPKInviteList = event.mPKInviteList;
            int mPosition = event.mPosition;
            // The invited anchor's uid is stored before pkInvite runs, so it is already set while
            // the invite is handled.
            tAnchorUid = mPKInviteList.getUser().getUid();
            pkInvite(mPKInviteList, mPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * MAIN_ORDERED runs this on the main thread and queues each event in posting order, even when
     * posted from the main thread. That lets every case touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        Log.e("LiveMsg_fragment", "PayloadWrapper data" + wrapper);
        if (wrapper == null) {
            return;
        }

        Log.e("LiveMsg_fragment_id", "getAnchorUid()" + getAnchorUid() + " wrapper.getAnchorUid()" + wrapper.getAnchorUid());

        // Messages for a different anchor's room are ignored, so a stale subscription cannot paint
        // another room's events here.
        if (getAnchorUid() != wrapper.getAnchorUid()) {
            LogUtil.e("onReceiveLiveMessage", "liveUid unMatch");
            return;
        }

        // Messages whose exclude list holds our uid are dropped, except LIVE_CLICK_SYS, which is
        // still handled.
        if (wrapper.getExcludeUidList() != null && wrapper.getExcludeUidList().contains(getMyUid()) && !PayloadType.LIVE_CLICK_SYS.equals(wrapper.getPayloadType())) {
            return;
        }
        //轻提示消息的拦截
        String info = AppConfigSharedPreferences.getAppInfoString(getContext(), wrapper.getPayloadType().toString(), "");
        // Any non-empty string stored under the type's name suppresses that whole type. With the
        // empty default, a type with no stored value is not suppressed.
        if (!info.equals("")) {
            return;
        }
        // 按消息类型的序号分发
        switch (wrapper.getPayloadType().ordinal()) {
            case 8:
            case 10:
            case 11:
            case 13:
            case 21:
            case 22:
            case 29:
            case 42:
            case 44:
                // Only the anchor reacts to this fixed system text. It sets isNet and refreshes
                // the pusher before the line is added to the public screen.
                if (isAnchor && wrapper.getPayloadType() == PayloadType.LIVE_SYS) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null && liveText.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(wrapper);
                startPubView();
                break;
            case 23: //点赞消息和公屏文字消息
                addLiveMsg(wrapper);
                // Each of these messages adds 5 praise.
                addPraise(5);
                break;
            case 14:
                onDiamondChanged(wrapper);
                break;
            case 31:
                onSelfDiamondChanged(wrapper);
                break;
            case 15:
                onAudienceChanged(wrapper);
                break;
            case 12:
                onReceiveGift(wrapper);
                Log.d("hostGift", "have send");
                // The gift always reaches onReceiveGift first. The public-screen line is then
                // skipped for gift type 2, column type 2 or 5, or when the gift carries a webp
                // URL.
                LiveGift liveGift = (LiveGift) wrapper.getPayload();
                if (liveGift.getGiftType() == 2) {
                    return;
                }
                if (liveGift.getColumnType() == 2 || liveGift.getColumnType() == 5) {
                    return;
                }
                if (!TextUtils.isEmpty(liveGift.getWebpUrl())) {
                    return;
                }
                addLiveGliftMsg(wrapper);
                break;
            case 9:
                LiveChat chat = (LiveChat) wrapper.getPayload();
                // Our own chat is replayed through message 108 after 3000 ms, while other users'
                // chat is shown at once.
                if (chat != null && chat.getUser() != null && chat.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION", "1");
                    Message message = new Message();
                    message.what = 108;
                    message.obj = wrapper;
                    commHandler.sendMessageDelayed(message, 3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION", "3");
                    addLiveMsg(wrapper);
                    startPubView();
                }
                break;
            case 24:
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;
            case 25:
            case 28:
            case 95:
                commFloatLayout.addItem(wrapper);
                break;
            case 26:
            case 52:
            case 58:
            case 59:
                // A winning slide is dropped when userBase is not loaded yet, or when our rich
                // level is below the level the message asks for.
                if (wrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE) {
                    LiveGiftWorld giftWorld = (LiveGiftWorld) wrapper.getPayload();
                    if (giftWorld == null || userBase == null) {
                        return;
                    }
                    if (giftWorld.getExpandJsonInfo() != null && userBase.getRichLevel() < giftWorld.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                // 500B gift slides are shown to the audience only. Lucky-gift slides wait 400 ms.
                if (PayloadType.LIVE_GIFT_500B == wrapper.getPayloadType()) {
                    if (!isAnchor) {
                        giftFloatLayout.addItem(wrapper);
                    }
                } else if (PayloadType.LIVE_LUCK_GIFT_SLIDE == wrapper.getPayloadType()) {
                    new Handler().postDelayed(() -> {
                        // The view may be unbound by the time the delayed runnable fires, hence
                        // the null check.
                        if (giftFloatLayout != null)
                            giftFloatLayout.addItem(wrapper);
                    }, 400);
                } else {
                    giftFloatLayout.addItem(wrapper);
                }
                break;
            case 27:
                showVipAnimation(wrapper);
                break;
            case 30:
                showWarnDialog(((LiveText) wrapper.getPayload()).getText());
                break;
            case 32:
                pkBoard(wrapper);
                return;
            case 33:
                addLiveMsg(wrapper);
                // Follows the invite with message 106 after 500 ms.
                commHandler.sendEmptyMessageDelayed(106, 500);
                LivePKInvite livePKInviteOther = (LivePKInvite) wrapper.getPayload();
                // The current PK id is taken from the invite so later PK calls refer to it.
                mPkId = livePKInviteOther.getPkId();
                showPKUserInfoDialog(livePKInviteOther);
                return;
            case 35://拒绝
                FloatingApplication.getInstance().showToast("对方拒绝了您的PK邀请");
                if (mPkHappyFragmentHalf != null) {
                    mPkHappyFragmentHalf.dismiss();
                }
                addLiveMsg(wrapper);
                break;
            case 36:
            case 43:
                LivePKInvite livePKInviteOther2 = (LivePKInvite) wrapper.getPayload();
                mPkId = livePKInviteOther2.getPkId();
                // Accepting stores the PK id, fetches the Agora info and cancels any running
                // system-match countdown.
                pkGetAgoraInfo(livePKInviteOther2.getPkId(), -1);
                if (mSystemMatchCountDownTimer != null) {
                    mSystemMatchCountDownTimer.cancel();
                }
                break;
            case 37://PK开始
                addLiveMsg(wrapper);
                pkBegin();
                return;
            case 38:
                addLiveMsg(wrapper);
                pkWin(wrapper);
                return;
            case 39:
                addLiveMsg(wrapper);
                setMvp(wrapper);
                return;
            case 40://PK结束
                addLiveMsg(wrapper);
                pkEnd();
                return;
            case 45://红包推送
                LuckyRedpackInfo bean = (LuckyRedpackInfo) wrapper.getPayload();
                // The push text is copied onto the red packet. setRedPacketData is called even
                // when the packet is null.
                LiveRedPacketInfo info1 = bean.getLuckyRedpack();
                if (info1 != null) {
                    info1.setText(bean.getText());
                }
                setRedPacketData(info1);
                return;
            case 46:
                addLiveMsg(wrapper);
                break;
            case 53:
            case 55:
            case 56:
            case 57:
            case 69:
            case 87:
                // Same rich-level gate as the winning slide, applied to the winning bulletin.
                if (wrapper.getPayloadType() == PayloadType.LIVE_WINNING_BULLETIN) {
                    LiveText bulletinText = (LiveText) wrapper.getPayload();
                    if (bulletinText == null || userBase == null) {
                        return;
                    }
                    if (bulletinText.getExpandJsonInfo() != null && userBase.getRichLevel() < bulletinText.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                addLiveMsg(wrapper);
                break;
            case 47:
                if (isAnchor) {
                    return;
                }
                // Only one new-user gift dialog is kept. It is shown from a posted runnable, so it
                // appears after this dispatch returns.
                if (newUserGiftDialog != null) {
                    return;//如果弹窗dialog 已经存在就不弹了
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showNewUserGiftDialog(true);
                    }
                });
                return;
            case 48:
                if (isAnchor) {
                    return;
                }
                if (mProsView == null) {
                    return;
                }
                // Only one pop is visible at a time: an already showing gift pop wins, and the
                // other two pops are hidden before this one shows.
                if (ivPopGift.getVisibility() == View.VISIBLE) {//如果正在显示这里就直接跳出了
                    return;
                }
                if (ivPopLiveGift.getVisibility() == View.VISIBLE) {
                    ivPopLiveGift.setVisibility(View.GONE);
                }
                if (rlyPopAnchorView.getVisibility() == View.VISIBLE) {
                    rlyPopAnchorView.setVisibility(View.GONE);
                }

                User user = UserManager.getInstance().getUser();
                // The whole incoming wrapper is sent back as JSON on the ack topic.
                String payload = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);

                // The last argument is true only when no new-user gift dialog exists.
                showPopLiveGift(showUserGiftPop(), UserGiftPopPosition(), newUserGiftDialog == null, ivPopGift);
                return;
            case 49:
                if (isAnchor) {
                    return;
                }
                LiveGiftList giftList = ((LiveGiftList) wrapper.getPayload());
                List<LiveGift> liveGifts = giftList.getList();
                if (liveGifts == null || liveGifts.size() <= 0) {
                    return;
                }
                // Only the first gift of the list is kept for the new-user flow.
                isNewUser = true;
                isNewUserHint = true;
                mLiveGift = liveGifts.get(0);
                break;
            case 50:
                if (isAnchor) {
                    return;
                }

                // Mirrors case 48 for the anchor pop: an already visible anchor pop wins, and the
                // other two are hidden.
                if (rlyPopAnchorView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (ivPopLiveGift.getVisibility() == View.VISIBLE) {
                    ivPopLiveGift.setVisibility(View.GONE);
                }
                if (ivPopGift.getVisibility() == View.VISIBLE) {
                    ivPopGift.setVisibility(View.GONE);
                }

                common.image.loader.util.ImageLoadHelper.load(getActivity(), getAnchorHead(), ivPopAnchorHead);

                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, rlyPopAnchorView);

                // The ack here is a new wrapper of type LIVE_SEND_GIFT_PROMPT carrying only this
                // room's anchor uid.
                PayloadWrapper<String> wrapper1 = new PayloadWrapper<>();
                wrapper1.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
                wrapper1.setAnchorUid(getAnchorUid());
                User user1 = UserManager.getInstance().getUser();
                String payload1 = GsonTools.toJson(wrapper1);
                IMClient.send(new LiveAckTopic(user1.getUid(), getLiveId()), payload1);
                break;
            case 51: // 打招呼小助手信息
                if (isAnchor) {
                    LiveChat liveChat = (LiveChat) wrapper.getPayload();
                    LiveUser liveUser = liveChat.getUser();
                    sayHelloId = liveUser.getUid();
                    tvSayHelloName.setText(liveUser.getName());
                    tvSyaHelloMsg.setText(liveChat.getText());
                    common.image.loader.util.ImageLoadHelper.load(getActivity(), liveUser.getAvatar(), ivSayHelloNead);
                    showSayHelloView();
                }
                // Counted for both anchor and audience, though only the anchor sees the view.
                MobAgent.pushRoomSayHelloReceive(mHost);
                break;
            case 54: {
                LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                    // Each history chat is rewrapped as LIVE_CHAT with the current time, not its
                    // original one, and with this room's ids. A null or empty history adds
                    // nothing.
                    ArrayList<PayloadWrapper> historyList = new ArrayList<>();
                    for (LiveChat historyItem : historyChat.getHistoryList()) {
                        PayloadWrapper historyWrapper = new PayloadWrapper<>();
                        historyWrapper.setTime(System.currentTimeMillis());
                        historyWrapper.setPayload(historyItem);
                        historyWrapper.setContentShow(HtmlContentUtils.getChatActionHtml(historyItem, false));
                        historyWrapper.setPayloadType(PayloadType.LIVE_CHAT);
                        historyWrapper.setLiveShortUid(wrapper.getLiveShortUid());
                        historyWrapper.setAnchorUid(wrapper.getAnchorUid());
                        historyList.add(historyWrapper);
                    }
                    addLiveHistoryMsg(historyList);
                }
                break;
            }
            case 61: {
                LiveMount liveMount = (LiveMount) wrapper.getPayload();
                if (liveMount == null) {
                    return;
                }
                // Our own mount is not animated. Others' mounts animate only when a car animation
                // URL is present and showMount is set.
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    if (webpView != null && showMount) {
                        webpView.judgeMountShow(liveMount, getActivity());
                    }
                }
                break;
            }
            case 18:
                LiveOnoff liveOnoff = ((LiveOnoff) wrapper.getPayload());
                if (liveOnoff == null) {
                    return;
                }
                // Only the switched-on state shows the admin hint.
                if (liveOnoff.isOn()) {
                    showBecomeAdminHIntDialog(liveOnoff);
                }
                break;
            case 20: {
                Message delayMessage = new Message();
                delayMessage.what = 110;
                delayMessage.obj = wrapper;
                // Handled through message 110 after a 2000 ms delay.
                commHandler.sendMessageDelayed(delayMessage, 2000);
                break;
            }
            case 62:
                if (isAnchor) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null) {
                        showShareHintDialog(liveText.getText());
                    }
                    MobAgent.pushClickRoomAnchorTipsShare(mHost);
                }
                break;
            case 63://超级幸运星推送
                LiveSuperLuckyStar liveSuperLuckyStar = (LiveSuperLuckyStar) wrapper.getPayload();
                if (liveSuperLuckyStar != null) {
                    showSuperLuckyStarDialog(liveSuperLuckyStar);
                }
                break;
            case 64:
                LiveTaskGift liveTaskGift = (LiveTaskGift) wrapper.getPayload();
                // Type 1 opens the task URL and shows the activity entry with its icon. Type 2
                // shows the task banner. Any other type changes nothing.
                if (liveTaskGift.getType() == 1) {
                    if (!TextUtils.isEmpty(liveTaskGift.getUrl())) {
                        PageRouter.jump(getActivity(), liveTaskGift.getUrl());
                    }
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    llyTask.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    rlyActivityView.setTag(liveTaskGift.getUrl());
                    setLiveAnchorTaskView(liveTaskGift.getIconUrl());
                } else if (liveTaskGift.getType() == 2) {
                    if (liveTaskGift.getTaskGift() == null || liveTaskGift.getTaskGift().size() <= 0) {
                        return;
                    }
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    tvTitle.setText(liveTaskGift.getName());
                    // A marquee only scrolls while the TextView is single-line and selected, so
                    // these settings go together.
                    tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvTitle.setSingleLine(true);
                    tvTitle.setSelected(true);
                    tvTitle.setFocusable(true);
                    tvTitle.setFocusableInTouchMode(true);

                    // Every task gift inherits the parent task's URL.
                    for (LiveTaskGift.TaskGiftInfo taskGiftInfo : liveTaskGift.getTaskGift()) {
                        taskGiftInfo.setPopoUrl(liveTaskGift.getUrl());
                    }
                    setLiveTaskBanner(liveTaskGift.getTaskGift());
                }
                break;
            case 65://主播礼物任务完成结果
                LiveTaskStatus status = (LiveTaskStatus) wrapper.getPayload();
                if (status != null) {
                    // Types 1 and 2 use the plain success dialog and types 3 and 4 the stage
                    // dialog; other types are ignored.
                    if (status.getType() == 1 || status.getType() == 2) {
                        new AnchorTaskGiftSuccessDialog(getActivity(), status.getType()).judgeShow(status);
                    } else if (status.getType() == 3 || status.getType() == 4) {
                        new AnchorStageTaskGiftSuccessDialog(getActivity(), status.getType()).judgeShow(status);
                    }
                }
                break;
            case 66://跳转链接
                if (!isAnchor) {
                    return;
                }
                LiveTaskStatus liveTaskStatus = (LiveTaskStatus) wrapper.getPayload();
                // The banner countdown is stopped before the task area is hidden.
                if (liveTaskBanner != null) {
                    liveTaskBanner.stopCount();
                    llyTask.setVisibility(View.GONE);
                }
                if (liveTaskStatus != null) {
                    ivActivity.setVisibility(View.GONE);
                    ivActivity1.setVisibility(View.GONE);
                    llyTask.setVisibility(View.GONE);
                    rlyActivityView.setVisibility(View.VISIBLE);
                    rlyActivityView.setTag(liveTaskStatus.getUrl());
                    setLiveAnchorTaskView(liveTaskStatus.getIconUrl());
                    if (!TextUtils.isEmpty(liveTaskStatus.getUrl())) {
                        new UpdateAnchorTaskDialog(getActivity()).judgeShow(() -> {
                            PageRouter.jump(getActivity(), liveTaskStatus.getUrl());
                        });
                    }
                }
                break;
            case 67:
                if (isAnchor) {
                    return;
                }
                LiveBlindBoxLogo liveBlindBoxLogo = (LiveBlindBoxLogo) wrapper.getPayload();
                if (liveTaskBanner != null) {
                    liveTaskBanner.stopCount();
                    llyTask.setVisibility(View.GONE);
                }
                ivActivity.setVisibility(View.GONE);
                ivActivity1.setVisibility(View.GONE);
                rlyActivityView.setVisibility(View.VISIBLE);
                if (liveBlindBoxLogo != null) {
                    setLiveActivityView(liveBlindBoxLogo);
                }
                break;
            case 70:
                ivActivity1.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                llyTask.setVisibility(View.GONE);
                break;
            case 71:
                WeekEntranceList.WeekEntranceInfo weekEntranceInfo = (WeekEntranceList.WeekEntranceInfo) wrapper.getPayload();
                if (weekEntranceInfo != null && roundTextViews != null) {
                    // Views are looked up by the entrance type; a type with no view is ignored.
                    RoundTextView roundTextView = roundTextViews.get(weekEntranceInfo.getType());
                    if (roundTextView != null) {
                        roundTextView.setText(Html.fromHtml(weekEntranceInfo.getContentText(), new ImageGetterUtils.MyImageGetter(getActivity(), roundTextView), null));
                        String alpha = ColorUtils.RGB2String(weekEntranceInfo.getAlpha());
                        if (!TextUtils.isEmpty(weekEntranceInfo.getColor())) {
                            // Color.parseColor accepts #RRGGBB or #AARRGGBB, so the alpha string
                            // must start with '#' and add two hex digits. For example, '#80' turns
                            // '#FF0000' into '#80FF0000'. The same color is passed for all three
                            // arguments.
                            String color = weekEntranceInfo.getColor().replaceAll("#", alpha);
                            setBackgroungColor(Color.parseColor(color), Color.parseColor(color), Color.parseColor(color));
                        }
                    }
                }
                break;
            case 72:
                WeekEntranceList weekEntranceList = (WeekEntranceList) wrapper.getPayload();
                if (weekEntranceList != null) {
                    setWeekEntrance(weekEntranceList.getActivityList());
                }
                break;
            case 73:
            case 74:
                setGuardData(wrapper);
                break;
            case 75:
            case 91:
                giftFloatLayout.addItem(wrapper);
                break;
            case 76:
            case 92:
                addLiveMsg(wrapper);
                break;
            case 77:
                // While in the dark room or muted, all voice messages in this block are ignored.
                if (isBlack) {
                    return;
                }
                VoiceEntrance voiceEnter = (VoiceEntrance) wrapper.getPayload();
                handleVoiceEntrance(voiceEnter, true);
                return;
            case 78:
                if (isBlack) {
                    return;
                }
                if (llyLianMaiInvite != null) {
                    llyLianMaiInvite.setVisibility(View.VISIBLE);
                    showAction(llyLianMaiInvite);
                }
                return;
            case 79://连麦列表刷新
                if (isBlack) {
                    return;
                }
                voiceWindowList = (LiveVoiceWindowList) wrapper.getPayload();
                // The list and the refresh event go out before the emptiness checks. A null or
                // empty window list then clears the pusher's voice flag and tears down the voice
                // session.
                setLianMaiUserList(voiceWindowList != null ? voiceWindowList.getVoiceWindowList() : null);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, false, true));
                if (voiceWindowList == null) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                if (voiceWindowList.getVoiceWindowList() == null) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                if (voiceWindowList.getVoiceWindowList().size() == 0) {
                    V2AgoraLivePusher.getInstance().mIsVoiceNow = false;
                    destoryAgoraVoice();
                    return;
                }
                return;
            case 80:
                if (isBlack) {
                    return;
                }
                // The anchor starts the voice engine before the start payload is applied.
                if (isAnchor) {
                    startAgoraVoice();
                }
                LiveVoiceStart liveVoiceStart = (LiveVoiceStart) wrapper.getPayload();
                liveVoiceStart(liveVoiceStart);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                // Sliding between rooms is disabled for the length of a voice session and
                // re-enabled in case 81.
                if (slideView != null) {
                    slideView.isMove(false);
                }
                if (!isAnchor) {//如果是观众
                    // Audience only: the heartbeat starts now and message 107 fires after 9 × 1000
                    // = 9000 ms. Case 81 removes 107 when the voice session ends.
                    voiceHeartbeat();
                    commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
                }
                if (mLianMaiRankDialog != null) {
                    mLianMaiRankDialog.dismiss();
                }
                return;
            case 81:
                if (isBlack) {
                    return;
                }
                LiveVoiceEnd livevoiceEnd = (LiveVoiceEnd) wrapper.getPayload();
                liveVoiceEnd(livevoiceEnd);
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                EventBus.getDefault().post(new VoiceRefreshEvent(1));
                if (slideView != null) {
                    slideView.isMove(true);
                }
                commHandler.removeMessages(107);
                return;
            case 82:
                if (isBlack) {
                    return;
                }
                LiveVoiceNotice notice = (LiveVoiceNotice) wrapper.getPayload();
                FloatingApplication.getInstance().showToast(notice.getText());
                return;
            case 83://主播禁止某人是否能说话
                if (isBlack) {
                    return;
                }
                LiveVoiceMike mike = (LiveVoiceMike) wrapper.getPayload();
                agoraMuteLocalVoice(mike);
                EventBus.getDefault().post(new VoiceMikeRefreshEvent(mike));
                return;
            case 84:
                if (isAnchor) {
                    return;
                }
                // Audience only: this resets the heartbeat counter that the 107 loop relies on.
                mVoiceHeartbeatCounts = 0;
                return;
            case 85:
                LiveWishWindow liveWishWindow = (LiveWishWindow) wrapper.getPayload();
                setWishList(liveWishWindow);
                return;
            case 86:
                if (isAnchor || isBlack) {
                    return;
                }
                LiveText liveText = (LiveText) wrapper.getPayload();
                setWishListHintPopupWindow(liveText);
                return;
            case 88:
                if (wrapper.getPayloadType() == PayloadType.LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR) {
                    LiveWishGiftComplete liveWishGiftComplete = (LiveWishGiftComplete) wrapper.getPayload();
                    String url = liveWishGiftComplete.getJumpUrl();
                    String toUr = wrapper.getMsgType();
                    // The wish URL is queued, the whole queue is pushed to the view model, and
                    // then the jump is made.
                    HawkListUtil.getInstance().setUrlDao(new UrlDao(url, toUr));
                    mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
                    HawkListUtil.getInstance().jump();
                }
                return;
            case 89:
                showCompleteAnchorWishGiftDialog((LiveWishGiftComplete) wrapper.getPayload());
                return;
            case 90:
                if (isAnchor) {
                    LiveText liveText2 = (LiveText) wrapper.getPayload();
                    // The dialog is created once and reused for later prompts.
                    if (commDialog == null) {
                        commDialog = new CommDialog(mHost);
                    }
                    commDialog.showDialogComm(v -> buyWishList(commDialog), liveText2.getText(), null, mHost.getResources().getString(R.string.cancel), mHost.getResources().getString(R.string.sure_pay), mHost.getResources().getString(R.string.remind));
                }
                return;
            case 93:
                atTime = System.currentTimeMillis();

                if (tvAt != null) {
                    tvAt.setVisibility(View.VISIBLE);
                    tvAt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A newer @ message resets atTime, so this older runnable leaves the
                            // hint visible and the newer one hides it. For example, with @ at 0 ms
                            // and 3000 ms, the first check at 5000 ms sees only 2000 ms elapsed;
                            // the second check at 8000 ms hides it. The 4800 threshold leaves 200
                            // ms of slack against the 5000 ms delay.
                            if ((System.currentTimeMillis() - atTime) >= 4800) {
                                if (tvAt != null) {
                                    tvAt.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, 5000);
                }
                return;
            case 94:
                addLiveMsg(wrapper);
                return;
            case 96:
                addLiveMsg(wrapper);
                return;
            case 97:
                giftFloatLayout.addItem(wrapper);
                return;
            case 98:
                addLiveMsg(wrapper);
                return;
            case 99:
            case 100:
            case 101:
            case 102:
                addLiveMsg(wrapper);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the room content while the video view is shown, then brings it back 200 ms later. The
     * delayed task checks contentRl for null because the view may be unbound by the time it runs.
     * The no-argument Handler uses the calling thread's Looper, so this must be called on the main
     * thread.
     */
    public void onRenderingLiveData(){
        if(slideView != null){
            contentRl.setVisibility(View.INVISIBLE);

            slideView.showVideo();

            Handler handler  = new Handler();
            handler.postDelayed(() ->{
                if(contentRl != null){
                    contentRl.setVisibility(View.VISIBLE);
                }
            },200);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.live_follow_img, R.id.live_audience_tv, R.id.pub_unread_tv, R.id.plum_flower_rank_ll,
            R.id.send_gift_progress, R.id.lly_top, R.id.bl_family_members, R.id.live_pk_img,
            R.id.live_pk_img_exit, R.id.item_audience_simple_iv_avatar_a,
            R.id.item_audience_simple_iv_avatar_b, R.id.ll_follow, R.id.fl_match_pk, R.id.fl_audience_a,
            R.id.fl_audience_b, R.id.rly_red, R.id.rly_red_01, R.id.rly_red_02, R.id.live_gift_img,
            R.id.live_pub_tv, R.id.iv_anchor_im, R.id.iv_pop_gift, R.id.iv_pop_live_gift,
            R.id.rly_pop_anchor_view, R.id.iv_activity, R.id.iv_activity_2, R.id.tv_close_font, R.id.rly_guard,
            R.id.lian_mai_user_layout, R.id.lly_wish_list, R.id.ll_lian_mai_status, R.id.tv_at,
            R.id.lly_recommend, R.id.tv_pop_voice, R.id.live_ll_user, R.id.live_leave_img, R.id.tv_say_hello,
            R.id.iv_close_bitrate, R.id.iv_close_center_bitrate, R.id.iv_close_success_bitrate,
            R.id.tv_change_bitrate, R.id.btn_invite_reject, R.id.btn_invite_accept, R.id.live_chat_fl,
            R.id.live_contribution_rank_ll, R.id.tv_debug})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        // This is handled before the fast-click check, so quick repeated taps on the gift progress
        // button all send. Every other button below is throttled by isFastClick.
        if (view.getId() == R.id.send_gift_progress) {
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.pub_unread_tv://公屏未读消息（上滑到最新消息）

                scrollToBottom(true);
                break;
            case R.id.tv_pop_voice:
                //显示语音事件
                Object tag = mTvPopVoice.getTag();
                if(tag!= null && tag instanceof VoiceEntrance){
                    VoiceEntrance entrance = (VoiceEntrance) tag;
                    //执行点击事件
                    voiceEntranceClick(entrance);
                }
                //执行隐藏事件
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pop_gift:
                //显示送礼物dialog
                showNewUserGiftDialog(true);
                //隐藏按钮
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.bl_family_members: {
                // isTouch tracks whether the family member panel is open; each tap flips it.
                if (!isTouch) {
                    mFamilyName.setVisibility(View.VISIBLE);
                    mLlyFamilyMembersView.setVisibility(View.VISIBLE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = true;
                } else {
                    mFamilyName.setVisibility(View.GONE);
                    mLlyFamilyMembersView.setVisibility(View.GONE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = false;
                }
                break;
            }
            case R.id.fl_match_pk://按钮
                showHappyPKDialog();
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                // showStatus 2 marks the in-progress state shown by the centre bitrate layout.
                showStatus = 2;
                // Cancel any running timer before creating a new one, so only one 30000 ms
                // countdown is ever live.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                createChangeBitrateTime(30 * 1000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);

                // Only the playing side actually switches bitrate; elsewhere just the views
                // change.
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).changeBitrate();
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);
                break;
            case R.id.iv_close_bitrate:
                //关闭
                hideChangeBitrateView(llyChangeBitrate, false);
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                //关闭
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            case R.id.iv_close_success_bitrate:
                hideChangeBitrateView(llyChangeBitrateSuccess, true);
                //关闭
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                break;
            // Restores the views hidden while the font is at max size.
            case R.id.tv_close_font:
                flActivity.setVisibility(View.VISIBLE);
                liveOperateLl.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                // The tag must be a String or null; any other type makes this cast throw.
                String url = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(getActivity(), url);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            case R.id.tv_at:
                tvAt.setVisibility(View.GONE);
                break;
            case R.id.tv_say_hello: {
                //点击打招呼
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            }
            case R.id.lly_top: {
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            }
            case R.id.btn_invite_reject: {
                userRefuseInvite();
                break;
            }
            case R.id.btn_invite_accept: {
                userAgreeInvite();
                break;
            }
            case R.id.lly_recommend: {
                showRecommendLiveDialog();
                break;
            }
            case R.id.live_chat_fl:
                showChatMsgDialog();
                break;
            case R.id.iv_anchor_im:
            case R.id.live_pub_tv:
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.iv_pop_live_gift:
            case R.id.rly_pop_anchor_view:
            case R.id.live_gift_img:
                sendGiftToAnchor();
                break;
            case R.id.ll_follow:
                // tAnchorId 0 means there is no PK opponent to follow.
                if (tAnchorId != 0) {
                    followPKTAnchor();
                }
                break;
            case R.id.live_pk_img_exit:
                //退出PK
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    LivePushActivity activity = (LivePushActivity) getActivity();

                    // mIsQuit chooses between the quit dialog and the give-up dialog.
                    if(mIsQuit){
                        activity.showPKQuitDialog();
                    }else{
                        activity.showPKGiveUpDialog();
                    }

                }
                break;
            case R.id.live_contribution_rank_ll:
                showContributionRankDiaolog();
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.live_follow_img:
                if (mFollowed) {
                    getTrueLoveUrl();
                } else {
                    followAnchor();
                }
                break;
            case R.id.live_pk_img: {
                // The voice window list is stored as a tag keyed by mRlPKIcons' own id. A
                // non-empty list means a voice call is active, so PK is refused, and the early
                // return also skips the break.
                List<LiveVoiceWindowList.LiveVoiceWindowInfo> list = (List<LiveVoiceWindowList.LiveVoiceWindowInfo>) mRlPKIcons.getTag(mRlPKIcons.getId());
                if (list != null && list.size() > 0) {
                    FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                    return;
                }
                showHappyPKDialog();
                break;
            }
            case R.id.live_leave_img:
                // A null mAnchor means this is the pushing side, so leaving asks for confirmation
                // in LivePushActivity.
                if (mAnchor == null) {
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).showLiveOffConfirmDialog(mIsQuit, true);
                    }
                } else {
                    leaveLive();
                }
                break;
            case R.id.live_ll_user:
                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.rly_guard:
                showGuardListDialog();
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.lian_mai_user_layout: {
                if (adapter == null) {
                    return;
                }
                // More than one connected user opens a list dialog. Exactly one opens that user's
                // dialog directly for the anchor or a voice user; other viewers get the list. An
                // empty adapter does nothing.
                if (adapter.getData().size() > 1) {
                    if (isAnchor) {
                        showLianMaiListDialog(2);//观看语音
                    } else {
                        showUserLianMaiListDialog();
                    }
                } else if (adapter.getData().size() == 1) {
                    if (isAnchor) {
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                    } else if(isVoice){
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUuid(), getLiveId());
                    }else {
                        showUserLianMaiListDialog();
                    }
                }
                break;
            }
            case R.id.rly_red:
            case R.id.rly_red_01:
            case R.id.rly_red_02: {
                if (mLiveRedPacketInfo != null) {
                    // mLrpId is taken from the current packet before the dialog is shown. The
                    // analytics event is sent even when there is no packet.
                    mLrpId = mLiveRedPacketInfo.getLiveRedpackId();
                    showRedDialog();
                }
                MobAgent.pushRoomRedPacketLucky(mHost);
                break;
            }
            default:
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        float width = screenWidth;
        rlPkLayout.getLayoutParams().width = screenWidth;
        // PK area height from screen width. For example, a 1080x1920 screen has ratio 1.777 ≤
        // 1.78, so it gets 3:2 and 720 px. A 1080x2340 screen has ratio about 2.17, so it gets 9:8
        // and 960 px.
        float pkHeight = 8.0F * width / 9.0F;
        //屏幕高宽比不大于 1.78 时 PK 区域按 3:2 显示，否则按 9:8 显示
        if (screenHeight / width <= 1.78F) {
            rlPkLayout.getLayoutParams().height = screenWidth * 2 / 3;
            pkHeight = width * 2.0F / 3.0F;
        } else {
            rlPkLayout.getLayoutParams().height = screenWidth * 8 / 9;
        }
        initLiveResourceAdapter();
        ivPkParams = (RelativeLayout.LayoutParams) ivPk.getLayoutParams();
        setPkProgressView(0L, 0L);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlPkLayout.getLayoutParams();
        // The top offset dValue + 145 + dValue2 dp is also used for pkRightY and for the lian mai
        // user list. Change all three together or they stop lining up.
        layoutParams.setMargins(0, DensityUtil.dp2px(dValue + 145 + dValue2), 0, 0);
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // The height actually applied is pkHeight truncated to an int.
        layoutParams.height = (int) pkHeight;
        rlPkLayout.setLayoutParams(layoutParams);
        // pkRightY is the bottom edge of the PK area in pixels. For example, a 720 px PK area
        // under an offset that converts to 500 px gives 1220.
        pkRightY = (int) (pkHeight + DensityUtil.dp2px(dValue + 145 + dValue2));
        // Only viewers get the slide view. In that case mHost must be a LivePlayActivity or the
        // cast throws.
        if (!isAnchor) {
            slideView.setVisibility(View.VISIBLE);
            if (anchorList != null) {
                slideView.init(contentRl, (LivePlayActivity) mHost, slideListener, anchorList, position, pkRightY);
            } else {
                slideView.init(contentRl, (LivePlayActivity) mHost, slideListener, pkRightY);
            }
        }
        FrameLayout.LayoutParams barrageParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        // Barrage and enter animation start at half the screen height until setGlobalBarrage or
        // setEnterAnimation move them.
        barrageParams.setMargins(0, DensityUtil.getScreenHeight() / 2, 0, 0);
        globalBarrage.setLayoutParams(barrageParams);
        FrameLayout.LayoutParams enterParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        enterParams.setMargins(0, DensityUtil.getScreenHeight() / 2, 0, 0);
        enterAnimation.setLayoutParams(enterParams);
        RelativeLayout.LayoutParams lianMaiParams = (RelativeLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
        lianMaiParams.setMargins(0, DensityUtil.dp2px(dValue + 145 + dValue2), 0, 0);
        mLlLianMaiUser.setLayoutParams(lianMaiParams);
    }

    /**
     * 执行第二步
     */
    public void playStep2() {
        // Steps run strictly in order, each at most once per room. step2 needs step 0 and step3
        // needs step 1. setIntoLive resets step to 0. Nothing runs unless isInterceptor is true.
        if (!isInterceptor) {
            return;
        }
        if (step != 0) {
            return;
        }
        step++;
        step2();
    }

    /**
     * 执行第三步
     */
    public void playStep3() {
        if (!isInterceptor) {
            return;
        }
        if (step != 1) {
            return;
        }
        step++;
        step3();
    }
    /**
     * 周星但少女 背景
     */
    public void setBackgroungColor(@ColorInt int startColor, @ColorInt int centerColor, @ColorInt int endColor) {
        int[] colors = {startColor, centerColor, endColor};
        // RIGHT_LEFT puts startColor on the right edge. The corner radius is 40 px, not dp.
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        bgDrawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(bgDrawable);
    }

    //设置进场动画的移动
    public void setEnterAnimation(int type, int height) {
        // Type 0 ignores the passed height and places the view 60 dp above the public chat area.
        // Types 1 and 2 use the passed height, and any other type resets it to 0.
        // livePubRl.getHeight() is 0 before layout.
        switch (type) {
            case 0:
                //直播中文字消息视图的底部高度
                height = DensityUtil.getScreenHeight() - livePubRl.getHeight() - DensityUtil.dp2px(60);

                break;
            case 1:
                break;
            case 2:
                break;
            default:
                height = 0;
        }
        //重置 视图的 上边距
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        enterAnimation.setLayoutParams(layoutParams);
    }

    //设置礼物弹幕的动画视图的移动
    public void setGlobalBarrage(boolean isEnterGlobal, int height) {
        // Entering global and PK cases sit 5 dp below the passed height. Otherwise the passed
        // height is ignored and the view goes 65 dp above the public chat area.
        if (isEnterGlobal) {
            height = height + DensityUtil.dp2px(5);
        } else {
            if (!mPk) {
                height = DensityUtil.getScreenHeight() - livePubRl.getHeight() - DensityUtil.dp2px(65);
            } else {
                height = height + DensityUtil.dp2px(5);
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        globalBarrage.setLayoutParams(layoutParams);
    }

    /**
     * 重新预加载
     */
    public void restartPreload() {
        // Only a preload that was stopped and not finished is restarted. The stop flag is cleared
        // first, so a second call does nothing.
        if (!isPreloadFinish && isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    /**
     * 重置状态
     */
    public void setIntoLive() {
        //切换直播间 重置状态
        step = 0;
        //标识第一次进入
        intoLive = true;
        setEmptyGuardData();
        //语音邀请
        voiceEntrance = null;
        isAnimation = false;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        }
        // The invite bar is only animated away when it is showing.
        if (llyLianMaiInvite != null && llyLianMaiInvite.getVisibility() == View.VISIBLE) {
            hideAction(llyLianMaiInvite);
        }
        //推荐主播关闭
        recommendLiveDialog = null;
        llyRecommend.setVisibility(View.GONE);
    }



    public void setLandscapeGiftLayoutParams(boolean isLandscape, int offsetTop) {
        // The three gift rows sit 43dp apart in both orientations. In landscape the first row
        // moves to 32dp below offsetTop.
        int h1 = DensityUtil.dp2px(224);
        int h2 = DensityUtil.dp2px(267);
        int h3 = DensityUtil.dp2px(310);
        if (isLandscape) {
            h1 = DensityUtil.dp2px(32) + offsetTop;
            h2 = DensityUtil.dp2px(75) + offsetTop;
            h3 = DensityUtil.dp2px(118) + offsetTop;
        }
        // The computed tops are kept in height1..height3 as well as applied as margins.
        height1 = h1;
        height2 = h2;
        height3 = h3;

        // The cast assumes the gift views sit directly in a FrameLayout.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        params1.setMargins(0, h1, 0, 0);
        giftAnimationItemView1.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        params2.setMargins(0, h2, 0, 0);
        giftAnimationItemView2.setLayoutParams(params2);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) giftAnimationItemView3.getLayoutParams();
        params3.setMargins(0, h3, 0, 0);
        giftAnimationItemView3.setLayoutParams(params3);

    }

    public void setPkProgressView(long leftPkNum, long rightPkNum) {
        if (ivPkParams == null) {
            ivPkParams = (RelativeLayout.LayoutParams) ivPk.getLayoutParams();
        }
        // Each side keeps at least a quarter of the bar, so the icon stays between 25% and 75% of
        // the usable width. 0.25 is also the result when only the left count is zero.
        float progress = 0.25f;
        // The offset unit is half the icon width. Before the first layout getWidth() is 0, so 10dp
        // stands in.
        int size = ivPk.getWidth() / 2;
        if (size == 0) {
            size = DensityUtil.dp2px(10);
        }
        int screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(20);

        int offset = 0;
        // Both zero puts the icon in the middle. A single zero side pins the icon at that side's
        // 25% limit and nudges it outward by half the offset unit.
        if (leftPkNum == 0 && rightPkNum == 0) {
            progress = 0.5f;
        }else if(leftPkNum == 0) {
            offset = -(size/2);
        }else if (rightPkNum == 0) {
            progress = 0.75f;
            offset = size / 2;
        }else {
            progress = leftPkNum / (float)(leftPkNum + rightPkNum);
            float percent = rightPkNum / (float)(leftPkNum + rightPkNum);
            // 两侧进度最少各占 25%
            if (progress < 0.25f){
                offset = -(size/2);
                progress = 0.25f;
                percent = 0.75f;
            }
            if (percent < 0.25f){
                offset = size/2;
                progress = 0.75f;
            }
        }

        // Worked example: usable width 1000px, size 20, left 3 and right 1. Progress is 0.75, so
        // the margin is 750 - 20 = 730px. With left 1 and right 9, progress is clamped to 0.25,
        // giving 250 - 20 - 10 = 220px.
        ivPkParams.setMargins((int) (screenWidth * progress - size) + offset, 0, 0, 0);
        ivPk.setLayoutParams(ivPkParams);
        mPkProgressView.setLeftNum(leftPkNum);
        mPkProgressView.setRightNum(rightPkNum);
    }

    /**
     * 直播推流时才调用
     */
    public void setPushUI() {
        if (!isAnchor) return;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();

        // The panel takes 223/812 of the screen height. For example, a 1624px screen gives 446px.
        // The height field keeps this value in dp, while the layout params take px.
        height = DensityUtil.px2dp(DensityUtil.getScreenHeight() * 223 / 812);
        params.height = DensityUtil.getScreenHeight() * 223 / 812;
        ps.height = DensityUtil.getScreenHeight() * 223 / 812;
        livePubRl.setLayoutParams(params);
        livePubRv.setLayoutParams(ps);

        FrameLayout.LayoutParams enterParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        // The entry animation and the global barrage are placed from the bottom, 291dp and 288dp
        // above the screen's bottom edge.
        enterParams.setMargins(0, DensityUtil.getScreenHeight() - DensityUtil.dp2px(291), 0, 0);
        enterAnimation.setLayoutParams(enterParams);
        int top = DensityUtil.getScreenHeight() - DensityUtil.dp2px(288);
        FrameLayout.LayoutParams globalParams = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        globalParams.setMargins(0, top, 0, 0);
        globalBarrage.setLayoutParams(globalParams);
    }



    public void setSlideViewData(List<Anchor> slideInfoList) {

        // The list is copied, so later changes to the caller's list do not reach anchorList. An
        // empty list leaves the slide view showing its previous images.
        anchorList = new ArrayList<>(slideInfoList);
        if (anchorList.size() > 0) {
            slideView.setImgData(anchorList, 0);
        }
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void showActivityDialog(String url) {
        // An existing dialog is dismissed and reused, so a later URL reaches it only through
        // judgeShow.
        if (activityDialog != null) {
            activityDialog.dismiss();
        }else {
            try {
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                activityDialog = new CommonWebViewDialog(getActivity(), decodedUrl);
            }catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        try {
            // judgeShow receives the URL decoded once.
            String u = URLDecoder.decode(url, "UTF-8");
            activityDialog.judgeShow(u);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void showBlindBoxResultDialog(){

        long anchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);

        // A stored blind box result belongs to one anchor. In any other room all four keys are
        // cleared without showing anything.
        if (getAnchorUid() != anchorId) {
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String results = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
        // The dialog needs the show flag, the same logged-in user, and a non-empty result.
        if (!isShow) return;
        if (getMyUid() != userId) return;
        if (TextUtils.isEmpty(results)) return;

        LiveBlindBoxResult liveBlindBox = GsonTools.fromJson(results, LiveBlindBoxResult.class);

        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }

        if (liveBlindBox != null){
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBox);
            blindBoxDialog.judgeShow();
        }

        // The keys are cleared even when the JSON gives no result, so a stored result is tried at
        // most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    /**
     * 显示修改视频分辨率的弹窗
     */
    public void showChangeBitrate(){
        // showStatus going from 0 to 1 keeps the bitrate view from opening twice. Nothing here
        // sets it back to 0.
        if (llyChangeBitrate != null && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            stopPreload();
        }
    }

    public void showContributionRankDiaolog(){
        if(mContributionRankDiaolog == null) {
            // The dialog is built only once, so the URL and anchor uid from the first call stay in
            // use. An anchor passes 0 instead of a uid.
            mContributionRankDiaolog = ContributionRankDialog
                    .newInstance(mContributePageUrl,
                            isAnchor ? 0 : getAnchorUid());
        }
        mContributionRankDiaolog.show(getChildFragmentManager(),"contributionRankDialog");
    }

    /**
     * 显示礼物排行榜
     */
    public void showPlumFlowerRankDiaolog(){
        // A new instance is created on every call.
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }


    /**
     * 举手连麦的逻辑
     */
    public void showLiveHandUpLianMaiDialog() {
        if (commDialog == null){
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户挂断
                mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), (response -> {
                    // F_NOT_EXIST counts as a successful hang-up, so local voice teardown still
                    // runs. The toast is shown whatever the outcome.
                    if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST){
                        isVoice = false;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        liveVoiceEnd(null);
                        V2AgoraLiveVoicer.getInstance().destoryAgoraAudience();
                        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }));
                // The dialog closes right away, without waiting for the server response.
                commDialog.dismiss();
            }
        }, getString(R.string.are_you_sure_to_hand_up_voice_call),
                null,
                getString(R.string.give_up_lian_mai),
                getString(R.string.confirm_to_hand_up),
                getString(R.string.voice_call_end));
    }

    public void showLiveReturnPackageDialog() {
        long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        boolean isReturn = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String url = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long saveTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

        long currentTime = System.currentTimeMillis();
        // All of these must hold: the return flag is set, the save time is less than 24 hours old,
        // the user id matches, and the URL is not empty.
        if (!isReturn) {
            return;
        }

        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. A save time still at its default
        // of 0 always fails this check.
        if(currentTime - saveTime >= 24 * 3600 * 1000){
            return;
        }

        if (getMyUid() != userId) return;

        if (TextUtils.isEmpty(url)) return;

        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }
        returnPackageDialog = new ReturnPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");



        // The keys are cleared after showing, so the package dialog appears once per saved record.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);

    }

    public void showRecommendLiveDialog() {

        MobAgent.pushClickRoomTask(mHost);
        // One instance is reused. If it is already added, it is dismissed before show is called
        // again.
        if (recommendLiveDialog == null){
            recommendLiveDialog = new RecommendLiveDialog();
        }else if(recommendLiveDialog.isAdded()){
            recommendLiveDialog.dismiss();
        }
        // A null recommendInfo keeps whatever info the dialog already holds.
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "");

        //点击推荐房间数
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    public void showProfileDialog(long uid) {
        showProfileDialog(getLiveId(), false, uid);
    }

    public void showSignInResultDialog(){
        long similarityId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String results = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        if (!isShow) return;
        // The owner of the sign-in result is read from YOUTH_MODE_USER_ID.
        if (getMyUid() != similarityId) return;

        if (TextUtils.isEmpty(results)) return;

        SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(results, SignListInfo.SignResultInfo.class);
        if (signResultInfo != null){
            if (mSignInResultDialog != null) {
                mSignInResultDialog.dismiss();
            }
            mSignInResultDialog = new SignInResultDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", signResultInfo);
            mSignInResultDialog.setArguments(bundle);
            mSignInResultDialog.show(getChildFragmentManager(), "signInResultDialog");

        }

        // The keys are cleared even when parsing fails, so a stored result is tried at most once.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");

    }

    public void showPubTvText(){
        if(getActivity() == null || pubTv == null) return;

        boolean isClickPub = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV, false);
        // This flag defaults to true and is cleared at the end of the first call. The looping tip
        // can therefore only appear on that first call.
        boolean isFirstEntryLiveRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, true);
        int freeBarrageCount = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        int nowVersionCode = AppUtil.getVersionCode(getActivity());
        // The looping tip is only enabled when the installed version code is exactly 147.
        boolean hasOpen = 147 == nowVersionCode;
        if (!isClickPub && hasOpen && isFirstEntryLiveRoom && freeBarrageCount > 0) {
            pubTv.setText(String.format(getString(R.string.pub_tv_loop_tips), fetchProfile(), freeBarrageCount));
        }else {
            pubTv.setText(getString(R.string.live_room_msg_tips));
        }
        if(isFirstEntryLiveRoom){
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP, false);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showGiftToAnchor(GiftFunctionInfo info) {
        // A positive type sends that specific gift. A null info or a type of 0 or less sends a
        // lucky gift instead.
        if(info != null && info.getType() > 0){
            sendAppointGiftToAnchor(info.getType(),info.getGid());
        }else {
            sendLuckyGiftToAnchor();
        }
        // The half-screen message panel is closed after the gift is sent.
        if (msgFragmentHalf != null){
            msgFragmentHalf.dismiss();
        }
    }

    public void startPreload() {
        if (0L == getAnchorUid()) {
            // An anchor uid of 0 means the anchor is not known yet, so preloading is deferred by
            // one second through message 111 instead of starting now.
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            // startTime is the reference point for the duration computed when the preload chain
            // ends.
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void step2() {
        onAudienceChanged(tempAudience);
        getHotKey();
        getLiveCommendStatus();//推荐主播
        updateAllMsg();
        playStep3();
        startPubView();
    }

    public void step3() {
        // Every value the LiveData emits starts its own preload chain.
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, this::preloadUrl);
    }

    public void stopPreload() {
        // Once the chain has finished there is nothing left to stop, so the flag is set only while
        // preloading is still running.
        if (!isPreloadFinish) {
            this.isPreloadStop = true;
        }
    }

    public void preloadUrl(String url) {
        // The pool may return no view, and then this url is skipped and the chain ends here.
        final RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }
        WebSettings setting = webView.getSettings();
        config(setting);

        webView.loadUrl(getParam(url));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView1, int i) {
                super.onProgressChanged(webView1, i);

                // Stopping takes effect only on the next progress callback of a view that is still
                // loading.
                if (isPreloadStop) {
                    webView.stopLoading();
                    return;
                }
                // Progress 100 can be reported more than once for the same page. Removing the url
                // from usedUrl succeeds only the first time, so the view is recycled and the next
                // url started only once.
                if (i == 100 && webView1 != null && !TextUtils.isEmpty(webView1.getUrl())) {
                    // Only the part before the first '?' is compared, so a page whose reported url
                    // carries query parameters still matches.
                    boolean remove = usedUrl.remove(webView1.getUrl().split("\\?")[0]);

                    if (remove) {
                        WebViewPools.getInstance().recycle(webView, url);
                        String url1 = getUrl();
                        if (null != url1) {
                            preloadUrl(url1);
                        } else {
                            long end = System.currentTimeMillis();
                            long duration = end - startTime;
                            isPreloadFinish = true;
                        }
                    }
                }
            }
        });
    }

    public void showSuperLuckyStarDialog(LiveSuperLuckyStar luckyStar) {
        // Only one lucky star dialog is kept on screen, so a newer event replaces the older
        // dialog.
        if (null != luckyStarDialog) {
            luckyStarDialog.dismiss();
        }
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", luckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    public void startCountdown(long time, int tag) {
        // The running PK timer is cancelled first. The new countdown reaches the handler one
        // second later as message 105 carrying its tag and time.
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }

        Message toMessage = new Message();
        toMessage.what = 105;
        toMessage.obj = new CountDownTimerType(tag, time);
        commHandler.sendMessageDelayed(toMessage, 1000);
    }

    public void userAgreeInvite() {

        // Without mic permission the request is started and the server is not called. The user has
        // to accept the invite again.
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
            return;
        }
        mLiveViewModel.userAgreeInvite(getAnchorUid(), getLiveId()).observe(getActivity(), response -> {
            if (response.succeed()) {
                agoraVoiceChannelToken = response.getData();
                liveVoiceStart(null);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                // Sliding to another room is disabled while this user is on the mic.
                if (slideView != null) slideView.isMove(!isVoice);
                MobAgent.pushClickUserConversationAccept(getActivity());

                // 连麦心跳
                if (voiceHeartbeatLimit()) return;
                IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid()), "");
                // Only audience heartbeats are counted. The anchor's sends never raise
                // mVoiceHeartbeatCounts.
                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                // Message 107 drives the next heartbeat, nine seconds apart.
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
            } else {
                handleErrorCode(response);
            }
            if (null != llyLianMaiInvite) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid()).observe(getActivity(), response -> {
            if (!response.succeed()) {
                handleErrorCode(response);
            }
            if (null != llyLianMaiInvite) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent anchorInviteVocieEvent) {
        if (anchorInviteVocieEvent != null) {
            // Any non-null invite event sets the status to 1. No field of the event is read.
            voiceUserNetStatus = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent voiceHeartbeatEvent) {
        if (voiceHeartbeatEvent != null) {
            // 心跳开始
            if (voiceHeartbeatEvent.type == 1) {
                Log.e("mqtt", "voiceHeartbeatEvent");
                if (voiceHeartbeatLimit()) return;
                BaseTopic baseTopic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
                IMClient.send(baseTopic, baseTopic.getLiteral());

                if (!isAnchor) {
                    mVoiceHeartbeatCounts++;
                }
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9); // 9秒发一次
            } else {
                commHandler.removeMessages(107);//语音中断 停止heartbeat消息
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        // The event is used without a null check.
        LogUtil.e("voiceSpeaking-window", GsonTools.toJson(voiceSpeakingEvent.audioVolumeInfoList));
        handleVoiceSpeaking(voiceSpeakingEvent.audioVolumeInfoList);
    }

    public void onPlumFlowerRankResponse(BaseResponse response) {
        Gson gson = new Gson();
        String json = gson.toJson(response);
        parserPlumFlowerRank(response);
    }

    private void showProfileDialog(long uid, boolean isJoinMic, long atUid) {
        ProfileDialog dialog = ProfileDialog.newInstance(uid, atUid, isAnchor, getAnchorUid(), isJoinMic);
        dialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long uid, boolean follow) {
                MobAgent.pushClickRoomFollow(mHost);
                // This compares the anchor with the atUid passed to showProfileDialog, not with
                // the uid given to this callback. The follow icon, adapter and anchor LiveData
                // change only in that case.
                if (mAnchor != null && mAnchor.getUserBase().getUid() == atUid) {
                    mAnchor.getRelation().setFollow(follow);
                    if (follow) {
                        liveFollowImg.setImageResource(R.drawable.icon_true_love_logo);
                    } else {
                        liveFollowImg.setImageResource(R.drawable.btn_follow_live_24);
                    }
                    mFollowed = follow;
                    mPubAdapter.setFollow(follow);
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void addContact(String uid, long atUid) {
                dialog.dismissAllowingStateLoss();
                chatContent = uid;
                atContent = uid;
                // The qualified name is needed because the parameter atUid shadows the field.
                LiveFragment.this.atUid = atUid;
                showLiveMsgDialog();
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog();
            }

            @Override
            public void openGuard() {
                showGuardListDialog();
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup() {
                getTrueLoveUrl();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void sendGift(UserBase toUser) {
                dialog.dismissAllowingStateLoss();
                sendGiftToAnchor();
            }
        });
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent systemMatchEvent) {
        mIsMatching = systemMatchEvent.isMatch;
        if (mIsMatching) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();
            if (null == mPkPopupWindow) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] location = new int[2];
            mLivePkImg.getLocationOnScreen(location);
            // The popup is placed above and to the left of the PK button. For example, button at
            // (900, 1800) of size 60x60, popup 300x120 and 18dp = 54px: x = 900 - 60 - 300 + 54 =
            // 594, y = 1800 - 120 - 60 = 1620.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY,
                    location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18),
                    location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
            createMatchTime(systemMatchEvent.countDownTime);
        } else {
            if (mPkPopupWindow != null) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            // During a PK the PK button stays hidden even after matching ends.
            if (mPk) {
                mLivePkImg.setVisibility(View.GONE);
            } else {
                mLivePkImg.setVisibility(View.VISIBLE);
            }
            if (null != mSystemMatchCountDownTimer) {
                mSystemMatchCountDownTimer.cancel();
            }
        }
    }

    private void showVoicePop(boolean showButton, int voiceResId, View view) {
        //不是主播，返回
        if (!isAnchor) return;
        // A voiceResId of -1 means there is no pop to show.
        if (showButton && voiceResId != -1) {
            // Integer division rounds down. If dp2px2(95) is 285, the margin is 142. With a screen
            // of 1080 and a resource width of 300, the left margin is 1080 - 142 - 300 + 36 = 674
            // (12dp = 36px).
            int llyMarginWidth = DensityUtil.dp2px2(95) / 2;
            int llyPendingDPX = DensityUtil.getScreenWidth() - llyMarginWidth - getWidth(voiceResId);
            int caPendingDPX = llyPendingDPX + DensityUtil.dp2px(12);
            // The cast requires the view's parent to be a FrameLayout. Any other layout throws a
            // ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(caPendingDPX, 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            createPopTimerTime(view, 5000);
        }
    }

    public static LiveFragment newInstance(Anchor anchor, int function) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        bundle.putInt("function", function);
        LiveFragment live = new LiveFragment();
        live.setArguments(bundle);
        return live;
    }

    private void addLiveMsg(PayloadWrapper wrapper, boolean refresh) {
        mPubAdapter.addData(wrapper, refresh);
        // When the user has scrolled away from the bottom, the list is not moved. The new message
        // is counted as unread instead.
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            pubUnreadTv.setVisibility(View.VISIBLE);
            pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
        }
    }

    /**
     * This variant stores position and anchorList instead of function, so the two factories leave
     * different argument keys set.
     */
    public static LiveFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("anchorList", anchorList);
        LiveFragment live = new LiveFragment();
        live.setArguments(bundle);
        return live;
    }

    /**
     * 类似心跳守护机制
     */
    public void voiceHeartbeat() {
        Log.e("mqtt", "voiceHeartbeat");
        if (voiceHeartbeatLimit()) return;
        BaseTopic baseTopic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
        IMClient.send(baseTopic, baseTopic.getLiteral());
        if (!isAnchor) {
            mVoiceHeartbeatCounts++;
        }
    }

    private void onReceiveGift(LiveGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimationSelf(gift);
        }
        // The webp animation is played only for gifts that have a webp url.
        if (!TextUtils.isEmpty(gift.getWebpUrl())) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    private void initFamilyMembers() {
    }

    private void initVSAnim(){
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live;
    }}
