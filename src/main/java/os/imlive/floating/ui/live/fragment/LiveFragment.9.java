package os.imlive.floating.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.data.im.topic.live.LiveAckTopic;
import os.imlive.floating.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.floating.ui.live.dialog.AudienceListDialog;
import os.imlive.floating.ui.live.dialog.BeautySettingDialog;
import os.imlive.floating.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.floating.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.floating.ui.live.dialog.ContributionDialog;
import os.imlive.floating.ui.live.dialog.FaceEffectDialog;
import os.imlive.floating.ui.live.dialog.GuardListDialog;
import os.imlive.floating.ui.live.dialog.HostToChallengeDialog;
import os.imlive.floating.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.ui.widget.banner.LiveBannerWebView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.UserViewModel;

public class LiveFragment extends BaseFragment {

    public int showStatus;

    @BindView(R.id.ll_wish_list)
    public LinearLayout llyWishList;

    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;

    //会话列表
    public MsgFragmentHalf msgFragmentHalf;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.fl_audienceA)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audienceB)
    public FrameLayout flAudienceB;

    @BindView(R.id.slide_view)
    public LiveSlideView slideView;

    public boolean mNotNeedSetChronometerStop;

    public CommDialog commDialog;

    public String effectPath;

    public boolean mIsMatching = false;
    public boolean isBlack = false;
    public boolean showMount;

    /**
     * image url
     */
    public String mAvatarA;
    public String mAvatarB;
    public AudienceListDialog mAudienceListDialog;

    public PKHappyFragmentHalf mPkHappyFragmentHalf;

    public long mPkId = 0L;

    /**
     * 连麦
     **/
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int mVoiceHeartbeatCounts = 0;

    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;
    public Anchor mAnchor;
    public List<LiveResourceInfo> mLiveResourceData;
    public UserBase userBase;
    public LiveEntryData mLiveEntryData;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public boolean isAnchor;

    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;

    public boolean isVoice;

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            // Repeated taps within the fast-click window are ignored.
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    public SendGiftDialog sendGiftDialog;

    public ContributionDialog mContributionDialog;
    public PopupWindow popupWindow;

    public HostToChallengeDialog mHostToChallengeDiaolog;

    public boolean isNewUser;
    public boolean isNewUserHint;

    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;

    public boolean isShowBanner;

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
}
