package os.imlive.floating.ui.live.fragment;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.IMClient;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveDiamond;
import os.imlive.floating.data.im.payload.live.LivePKBoard;
import os.imlive.floating.data.im.payload.live.LiveSendBody;
import os.imlive.floating.data.im.topic.live.LivePubSendTopic;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.data.model.FamilyMembersModel;
import os.imlive.floating.data.model.PKAgoraInfo;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.PKInviteList;
import os.imlive.floating.data.model.PKMatch;
import os.imlive.floating.data.model.PlumFlowerRankModel;
import os.imlive.floating.data.model.PreloadUrlInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.event.SystemMatchCancelEvent;
import os.imlive.floating.data.model.event.SystemMatchEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.floating.ui.live.dialog.SendGiftDialog;
import os.imlive.floating.ui.live.widget.CommFloatLayout;
import os.imlive.floating.ui.live.widget.GiftAnimationOperation;
import os.imlive.floating.ui.live.widget.GiftFloatLayout;
import os.imlive.floating.ui.live.widget.GlobalBarrage;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.live.widget.SendGiftProgressView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.floating.ui.widget.TimerCountPK;
import os.imlive.floating.ui.widget.banner.LiveBanner;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.PKViewModel;

import r.c.a.c;

// Live room screen: PK battle flow, gift sending, rank and family member display,
// the public message list and the anchor header.
public class LiveFragment extends BaseFragment {

    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public AppCompatTextView mRank;
    @BindView
    public AppCompatTextView liveNameTv, liveUidTv, liveAudienceTv, liveContributionRankTv, liveContributionRankUnitTv, pubUnreadTv, mPlumFlowerRank;
    @BindView
    public WebpAnimationView webpView;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public GiftFloatLayout giftFloatLayout;
    @BindView
    public GlobalBarrage globalBarrage;

    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public AppCompatImageView liveAvatarImg, ivPopLiveGift;
    @BindView
    public MyTextView mFamilyName;
    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LinearLayoutCompat mFamilyMembersList;
    @BindView
    public SendGiftProgressView sendGiftProgress;
    @BindView
    public LinearLayout mFamilyMembersLayout;
    public ArrayList<Anchor> anchorList;
    public GiftAnimationOperation giftAnimationOperation;
    public List<PayloadWrapper> giftWrapper;
    public int pubUnreadCount;
    public Anchor mAnchor;
    public boolean isNet;
    public LiveViewModel mLiveViewModel;
    /**
     * Starts true so new messages scroll into view until the user scrolls away.
     */
    public boolean isBottom = true;
    public LinearLayoutManager mPubLayoutManager;
    public PubAdapter mPubAdapter;
    public SimpleAudienceAdapter mAudienceAdapter;
    public boolean isShowBanner;
    public SendGiftDialog sendGiftDialog;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public boolean mIsQuit = false;
    public boolean mPk = false;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public PKViewModel mPKViewModel;
    public long tAnchorUid = 0;
    public long mPkId = 0;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public TimerCountPK mTimerCountPK;
    public boolean mHotKeysVisiable;
    public boolean mHideHotKeyInput;
    public boolean mBannerEmpty;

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
                        c.b().f(new SystemMatchCancelEvent());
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

    public BaseResponse<PreloadUrlInfo> responseCache;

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

    public LinkedList<String> urls;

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
}
