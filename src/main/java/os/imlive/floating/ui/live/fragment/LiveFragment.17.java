package os.imlive.floating.ui.live.fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.data.im.topic.BaseTopic;
import os.imlive.floating.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.CountDownTimerType;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.event.AnchorInviteVocieEvent;
import os.imlive.floating.data.model.event.SystemMatchEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.ui.WebViewPools;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.dialog.LuckyStarDialog;
import os.imlive.floating.ui.live.dialog.ProfileDialog;
import os.imlive.floating.ui.live.widget.GiftAnimationOperation;
import os.imlive.floating.ui.live.widget.LiveSlideView;
import os.imlive.floating.ui.live.widget.PKMatchPopupWindow;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.widget.RoundWebView;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.LogUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    public FragmentActivity mHost;
    public Anchor mAnchor;

    public LiveViewModel mLiveViewModel;
    public long atUid;
    public boolean isBottom = true;

    public PubAdapter mPubAdapter;

    public boolean mIsMatching = false;
    public boolean mPk = false;
    public boolean isAnchor;
    public boolean isVoice;
    public boolean mFollowed;
    public String chatContent = "";
    public String atContent = "";
    public int pubUnreadCount;
    public TimerCountPK mTimerCountPK;
    public LuckyStarDialog luckyStarDialog;

    @BindView(R.id.btn_start_pk)
    public AppCompatImageView mLivePkImg;

    public PKMatchPopupWindow mPkPopupWindow;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;

    @BindView(R.id.ll_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;

    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.pub_unread_tv)
    public AppCompatTextView pubUnreadTv;
    @BindView(R.id.slide_view)
    public LiveSlideView slideView;
    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;

    public CountDownTimer mSystemMatchCountDownTimer;

    public long startTime;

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

    public Set<String> usedUrl;
    public boolean isPreloadFinish;
    public boolean isPreloadStop;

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

    /**
     * 连麦功能
     */
    public AgoraChannelToken agoraVoiceChannelToken = null;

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

    public int mVoiceHeartbeatCounts;//语音心跳次数

    /**
     * 连麦状态
     */
    public int voiceUserNetStatus;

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

    public PayloadWrapper tempAudience;
    public GiftAnimationOperation giftAnimationOperation;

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
    }

}
