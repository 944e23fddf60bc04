package os.imlive.floating.ui.live.fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.List;

import lib.fireup.anim.FireAnimation;
import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveMount;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveRedPacketInfo;
import os.imlive.floating.data.model.PKAnchorsInfo;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.PKContributionList;
import os.imlive.floating.data.model.PKMatch;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.event.LivePlayPKStatusEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.adapter.AudienceVSAdapter;
import os.imlive.floating.ui.live.adapter.PubAdapter;
import os.imlive.floating.ui.live.dialog.FollowSuccessDialog;
import os.imlive.floating.ui.live.dialog.NotificationPermissionDialog;
import os.imlive.floating.ui.live.dialog.RedPacketDialog;
import os.imlive.floating.ui.live.widget.MyTextView;
import os.imlive.floating.ui.live.widget.WebpAnimationView;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.PKViewModel;
import os.imlive.floating.vm.RelationViewModel;
import os.imlive.floating.vm.UserViewModel;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.fl_audience_A)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_B)
    public FrameLayout flAudienceB;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.item_audience_simple_iv_avatar_A)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.item_audience_simple_iv_avatar_B)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView(R.id.iv_audience_ace_A)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_B)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.iv_avatar_t)
    public AppCompatImageView ivAvatarTAnchor;
    @BindView(R.id.iv_pk_follow)
    public AppCompatImageView ivPkFollow;
    @BindView(R.id.iv_pk_followed)
    public AppCompatImageView ivPkFollowed;
    @BindView(R.id.live_follow_img)
    public AppCompatImageView liveFollowImg;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.rly_res_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_res_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.tv_anchor_name_A)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.tv_anchor_name_B)
    public AppCompatTextView tvAnchorNameB;
    @BindView(R.id.tvName)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;


    /**
     * 进房信息
     */
    public LiveEntryData mLiveEntryData;
    public Anchor mAnchor;

    public boolean mFollowed;

    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    public PKViewModel mPKViewModel;
    public LiveViewModel mLiveViewModel;

    public UserBase userBase;
    public RedPacketDialog mRedPacketDialog;

    public CountDownTimer mCommonTimer;
    public CountDownTimer mGiftRefreshTimer;
    public CountDownTimer mTimer;
    public CountDownTimer mPopTimer;
    public CountDownTimer mSystemMatchCountDownTimer;
    public boolean mIsMatching = false;
    public boolean mPk = false;
    public long mPkId = 0;
    public long currentMillis = 0;

    public PubAdapter mPubAdapter;
    public String title;
    public boolean showMount;
    public boolean isShowRedPacket;

    public FragmentActivity mHost;

    public long tAnchorId = 0;

    public boolean tAnchorFollowed = false;

    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;

    public boolean isAnchor;
    public int mScreenWidth;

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

                        @Override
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
                                    getAllLiveRedPacket();
                                }
                            }, 12000);
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getAllLiveRedPacket();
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

}
