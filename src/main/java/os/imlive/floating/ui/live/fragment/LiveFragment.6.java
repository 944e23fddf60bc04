package os.imlive.floating.ui.live.fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.wheat.im.util.EventBusUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveDiamond;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.IMState;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveFull;
import os.imlive.floating.data.model.LiveOnData;
import os.imlive.floating.data.model.LivePlayerState;
import os.imlive.floating.data.model.LivePushState;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.LiveVoiceEnd;
import os.imlive.floating.data.model.LiveVoiceStart;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.dialog.LiveGuideDialog;
import os.imlive.floating.ui.live.dialog.NewUserGiftDialog;
import os.imlive.floating.ui.live.dialog.RedPacketDialog;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.widget.GiftAnimationOperation;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.widget.RoundTextView;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.LiveViewModel;

import http.HttpParams;

/**
 * Live-room overlay fragment. It reacts to IM, player and push connection changes, to room entry
 * and go-live data, and to gift and audience broadcasts. It hands Agora channel work to
 * LivePlayActivity or LivePushActivity, depending on which one hosts it.
 */
public class LiveFragment extends BaseFragment {
    @BindView(R.id.vfView)
    public ViewFlipper vfView;
    @BindView(R.id.vfWishListView)
    public ViewFlipper vfWishListView;
    @BindView(R.id.webpView)
    public WebpAnimationView webpView;
    @BindView(R.id.ivPopGift)
    public AppCompatImageView ivPopGift;//开启礼物窗
    @BindView(R.id.ivPopLiveGift)
    public AppCompatImageView ivPopLiveGift;//弹出弹出新用户礼物
    @BindView(R.id.rlyPopAnchorView)
    public RelativeLayout rlyPopAnchorView;//主播榜单礼物弹出
    @BindView(R.id.liveFollowImg)
    public AppCompatImageView liveFollowImg;//关注按钮或关注后爱心显示
    @BindView(R.id.livePubRv)
    public RecyclerView livePubRv;//公屏
    @BindView(R.id.liveAudienceTv)
    public AppCompatTextView liveAudienceTv;//观众数
    @BindView(R.id.liveContributionRankTv)
    public AppCompatTextView liveContributionRankTv;//主播贡献值
    @BindView(R.id.liveContributionRankUnitTv)
    public AppCompatTextView liveContributionRankUnitTv;//主播贡献值单位
    @BindView(R.id.rlPkLayout)
    public RelativeLayout rlPkLayout;//PK布局
    @BindView(R.id.livePkImgExit)
    public AppCompatImageView livePkImgExit;//PK退出全屏图标
    @BindView(R.id.mLivePkImg)
    public AppCompatImageView mLivePkImg;//开启全屏图标
    @BindView(R.id.mRlPKIcons)
    public RelativeLayout mRlPKIcons;//主播pk图标布局
    public FragmentActivity mHost;
    public PubAdapter mPubAdapter;
    public SimpleAudienceAdapter mAudienceAdapter;
    public LiveEntryData mLiveEntryData;
    public Anchor mAnchor;
    public LiveViewModel mLiveViewModel;
    public long mAudienceCount;
    public RedPacketDialog mRedPacketDialog;
    public SendGiftDialog sendGiftDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public LiveGift mLiveGift;

    public GiftAnimationOperation giftAnimationOperation;
    public boolean isNewUser;
    public boolean mFollowed;
    /**
     * All three connection flags start true, so no error tip shows until a failure is reported.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public CountDownTimer mExitLiveCountDownTimer;
    public Map<Integer, RoundTextView> roundTextViews;
    public boolean isBlack = false;//是否拉黑
    public boolean mPk = false;//是否pk
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public boolean isAnchor;//是否主播
    public boolean isVoice;
    //语音频道
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int mVoiceHeartbeatCounts;
    public boolean isNet;//左下脚弹窗是否网络端移除
    public ArrayList<Anchor> anchorList;
    public String mContributePageUrl;//周星贡献
    public TimerCountPK mTimerCountPK;
    public boolean isShowActivity;
    public boolean isShowBanner;
    public boolean isShowRedPacket;

  /**
   * Values seen here: 0 at start, 1 is moved to 2 on IM disconnect, and 2 is set to -1 on
   * reconnect.
   */
  public int voiceUserNetStatus = 0;

  /**
   * 拦截器推拉流步骤
   */
  public boolean isInterceptor;
  /**
   * Interceptor step. onLiveOn sets it to 3. Hot-key requests and audience updates wait for step 1
   * when isInterceptor is set.
   */
  public int step;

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
                title = data.getUuid();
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
                title = data.getUuid();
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

   public    PayloadWrapper tempAudience ;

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

            long contributeSum = live.getContributeSum();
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
        setBanner(mLiveEntryData.getBannerList(), mLiveEntryData.getBannerCycleSecs());
        setBannerWebView(mLiveEntryData.getWebViewBannerList(), mLiveEntryData.getWebViewCycleSecs());

        if (data != null) {
            if (data.getEntryData() != null && data.getEntryData().getLiveFull() != null) {
                LiveFull liveFull = data.getEntryData().getLiveFull();
                if (liveFull.getLive() != null) {
                    Live live = liveFull.getLive();
                    mContributePageUrl = live.getContributePageUrl();
                    mAudienceCount = live.getAudienceCount();
                    liveAudienceTv.setText(NumberFormater.format(mAudienceCount));

                    long contributeSum = live.getContributeSum();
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


}
