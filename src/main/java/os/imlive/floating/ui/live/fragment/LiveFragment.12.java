package os.imlive.floating.ui.live.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.CountDownTimerType;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.event.AgoraCDNEvent;
import os.imlive.floating.data.model.event.DismissCameraEvent;
import os.imlive.floating.data.model.manager.IMStateLiveData;
import os.imlive.floating.data.model.manager.LivePlayerStateLiveData;
import os.imlive.floating.data.model.manager.LivePushStateLiveData;
import os.imlive.floating.data.model.manager.UnreadCountLiveData;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.LianMaiUserListAdapter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.floating.ui.live.widget.EnterLiveAnimationView;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.HawkListUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.PKViewModel;
import os.imlive.floating.vm.RelationViewModel;
import os.imlive.floating.vm.UserViewModel;

public class LiveFragment extends BaseFragment {
    public int function;
    @BindView
    public RecyclerView livePubRv;
    @BindView
    public RelativeLayout livePubRl;
    @BindView
    public RelativeLayout contentRl;
    @BindView
    public TextView tvCommunicate;
    @BindView
    public AppCompatTextView tv30Seconds;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    public SimpleAudienceAdapter mAudienceAdapter;
    public PubAdapter mPubAdapter;
    public Typeface mTypeface;
    public LiveViewModel mLiveViewModel;
    public RelationViewModel mRelationViewModel;
    public FragmentActivity mHost;
    public TimerCountPK mTimerCountPK;
    public CountDownTimer mChangeBitrateTimer;

    public boolean mPk = false;
    public long mPkId = 0L;

    public int showStatus;
    public int position;
    public long currentMillis = 0L;
    public Anchor mAnchor;
    public UserViewModel mUserViewModel;
    public PKViewModel mPKViewModel;
    public boolean isGetTrueLoveUrl;
    public boolean mHotKeysVisiable;
    public int height1;
    public int height2;
    public int height3;
    public int height;
    public int landscape;
    public Set<String> usedUrl;
    public ArrayList<Anchor> anchorList;
    public LinkedList<String> urls;
    public int rlHeight;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    @BindView
    public LiveSlideView slideView;
    public LianMaiUserListAdapter adapter;
    public boolean isAnchor;
    public boolean isInterceptor;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public TextView mTvTimertask;
    @BindView
    public Chronometer chTime;
    public long mChronometerRecordTime;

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

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Rapid repeated taps are ignored so only one profile dialog opens.
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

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

}
