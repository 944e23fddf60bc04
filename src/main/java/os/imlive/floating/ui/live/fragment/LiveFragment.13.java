package os.imlive.floating.ui.live.fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.BackSingleEvent;
import os.imlive.floating.data.model.event.LivePlayPKStatusEvent;
import os.imlive.floating.data.model.event.PKInviteEvent;
import os.imlive.floating.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GiftAnimationItemView;
import os.imlive.floating.ui.live.widget.GiftAnimationOperation;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.widget.LinearItemDecoration;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;

public class LiveFragment extends BaseFragment {
    public FragmentActivity mHost;
    public boolean isBottom = true;
    @BindView(R.id.rly_user_im)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.iv_anchor_im)
    public MyTextView ivAnchorIm;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    public AppCompatTextView pubTv;
    public boolean isAnchor; //是否为主播
    public boolean isVoice; //主播与观众连麦
    @BindView(R.id.commFloatLayout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.giftFloatLayout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.giftAnimationItemView1)
    public GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    public GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.giftAnimationItemView3)
    public GiftAnimationItemView giftAnimationItemView3;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    public GiftAnimationOperation giftAnimationOperation;
    public int height1, height2, height3;
    @BindView(R.id.rly_top)
    public LinearLayout llyTop;
    @BindView(R.id.m_pk_live_img_begin)
    public AppCompatImageView mLivePkImg;//pk动画
    @BindView(R.id.chTime)
    public Chronometer chTime;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    public LinearLayoutManager mPubLayoutManager;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.family_members_rv)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.ivy_top_contribution)
    public AppCompatTextView liveContributionRankTv;//贡献排行
    @BindView(R.id.tv_live_contribution_unit)
    public AppCompatTextView liveContributionRankUnitTv;//贡献排行单位
    @BindView(R.id.tv_live_reconnect)
    public AppCompatTextView liveReconnectTv;
    public int mScreenHeight;
    public int mScreenWidth;
    /**
     * Repeated taps inside the fast-click window are dropped, so only one profile dialog opens per
     * burst of clicks.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };
    public PubAdapter mPubAdapter; //公屏消息适配器
    public SimpleAudienceAdapter mAudienceAdapter; //观众消息适配器
    public FamilyMembersAdapter mFamilyMembersAdapter;//家族成员adapter
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>(); //家族主播list
    public LinearLayoutManager mFamilyMembersManager;
    public CountDownTimer mTimer;
    public CountDownTimer mCommonTimer;
    public CountDownTimer mPopTimer;
    public CountDownTimer mSystemMatchCountDownTimer;
    public boolean isBlack = false;
    public TimerCountPK mTimerCountPK;
    public boolean mPk = false;//是否pk中
    public long tAnchorUid = 0L; //PK邀请的主播uid
    public PKInvite pkInvite = null;
    public CountDownTimer mGiftRefreshTimer; //倒计时刷新坑位
    public CountDownTimer mExitLiveCountDownTimer; //退出房间
    public long mChronometerRecordTime;
    public boolean mNotNeedSetChronometerStop;
    public Map<Integer, RoundTextView> roundTextViews;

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
}
