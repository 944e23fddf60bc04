package os.imlive.floating.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGiftWorld;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.VoiceEntrance;
import os.imlive.floating.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceRefreshEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.LiveResourceAdapter;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.dialog.ShareLiveDialog;
import os.imlive.floating.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.floating.ui.live.dialog.UserLianMaiDialog;
import os.imlive.floating.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.floating.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.floating.ui.live.widget.CenterMultipleView500;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.imlive_live_svga_image)
    public SVGAImageView svgView;
    @BindView(R.id.live_slide_view)
    public LiveSlideView slideView;


    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;

    @BindView(R.id.live_unread_count_tv)
    public AppCompatTextView liveUnreadCountTv;

    public FragmentActivity mHost;
    public String mHostToChallengeUrl;

    public LiveViewModel mLiveViewModel;

    public boolean isAnimation;
    public boolean isAnchor;
    public boolean isVoice;

    public boolean intoLive = true;

    public PubAdapter mPubAdapter;
    public CommDialog commDialog;

    @BindView(R.id.ll_redpack_top)
    public LinearLayout llyRedpackTop;

    @BindView(R.id.imlive_live_gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;

    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;

    //语音，退出直播20s倒计时
    public CountDownTimer mExitLiveCountDownTimer;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public SVGAParser mSVGAParser;

    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int height;
    public int step;
    public Queue<Object> msgList;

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

                svgView.f();

            }

            @Override
            public void onError() {

            }
        };
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga",
                parseCompletion, null);
    }

    public int voiceUserNetStatus = 0;
    public int mVoiceHeartbeatCounts;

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
            return false;
        }
        return false;
    }

    public boolean isInterceptor;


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


}
