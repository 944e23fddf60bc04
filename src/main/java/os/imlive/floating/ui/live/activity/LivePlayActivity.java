/*
 * Plays one anchor's live stream for a viewer using two TXLivePlayerUtils players: one for the
 * normal pull URL in the single layout, one for the PK stream URL in a taller PK frame. Startup
 * runs initVariables (intent extras, view models, EventBus registration), then initViews (players,
 * PK frame size, network-speed listener), then loadData, which places the LiveFragment, shows the
 * cover and calls entryLive; a failed or missing live entry falls back to the "black live" request
 * that shows the cover and stops playback. Player callbacks, EventBus live messages and a
 * one-second retry timer all switch streams through startPk, while network-speed samples decide
 * when to offer a bitrate change. destroyLive tears down players, voice channel and the
 * application-wide anchor and live ids once.
 */
package os.imlive.floating.ui.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveComplete;
import os.imlive.floating.data.im.payload.live.LiveOnoff;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.GiftFunctionInfo;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveDetail;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveFull;
import os.imlive.floating.data.model.event.LivePlayPKStatusEvent;
import os.imlive.floating.data.model.event.VoiceActionEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.player.TXLivePlayerUtils;
import os.imlive.floating.pusher.agora.V2AgoraLiveVoicer;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.live.fragment.LiveFragment;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.NetWorkListenerUtils;
import os.imlive.floating.util.OSUtil;
import os.imlive.floating.util.XStatusBarHelper;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.RelationViewModel;

import shared.app.base.util.ImageLoadHelper;
import shared.app.base.util.TimeFormatter;
import shared.app.base.util.ToastUtil;

/**
 * Both players are constructed with this activity as their PlayListener, and none of the callbacks
 * below branch on playType, so render, size and speed reports from either player are handled the
 * same way.
 */
public class LivePlayActivity extends LiveBaseActivity implements TXLivePlayerUtils.PlayListener {

    public static final String TAG = LivePlayActivity.class.getSimpleName();

    /**
     * Intent extra keys read in initVariables and written by the newIntent overloads; the list and
     * position extras use the literal keys "anchorList" and "position" instead.
     */
    public static final String ANCHOR = "anchor";

    public static final String FUNCTION = "function";

    public static final String URL = "url";

    /**
     * Current anchor: replaced by reLoad and by the anchor LiveData observer, and its Live is
     * overwritten by a successful entry response; every stream switch reads its pull URLs from
     * here.
     */
    public Anchor mAnchor;

    @BindView(R.id.fl_pk)
    public FrameLayout flPk;

    @BindView(R.id.fl_pk_container)
    public FrameLayout flPkContainer;

    @BindView(R.id.fl_voice_container)
    public FrameLayout flVoiceContainer;

    /**
     * Surface for the PK stream; onVideoRenderStart makes exactly one of the two preview views
     * visible according to mPk.
     */
    @BindView(R.id.live_play_sv_preview_pk)
    public TXCloudVideoView mPreviewSvPK;

    @BindView(R.id.live_play_sv_preview)
    public TXCloudVideoView mPreviewSv;

    @BindView(R.id.video_rl)
    public RelativeLayout videoRl;

    @BindView(R.id.live_play_fl_container)
    public RelativeLayout livePlayFlContainer;

    /**
     * Guard that lets destroyLive run once, although it is reached both from onPause when
     * finishing and from onDestroy.
     */
    public boolean isDestroyed = false;

    public boolean isFirst = true;

    /**
     * Cleared by startPk and set by onVideoRenderStart; the one-second timer in createTime
     * restarts the stream while this is still false.
     */
    public boolean isPlay = false;


    @BindView(R.id.live_play_iv_cover)
    public AppCompatImageView mCoverIv;

    /**
     * Player for the normal pull URL; plPlayerUtilsPK plays the PK stream URL. Both are created in
     * initLivePlayer and set to null by destroyLive, which is why most callers check them first.
     */
    public TXLivePlayerUtils plPlayerUtils;

    public TXLivePlayerUtils plPlayerUtilsPK;

    public LiveFragment mLiveFragment;

    /**
     * Single-shot retry timer, rebuilt by every startPk call and cancelled in onDestroy.
     */
    public CountDownTimer mTimer;

    /**
     * Created by startExitLiveCountDown; cancelled when switching to the single layout and in
     * destroyLive.
     */
    public CountDownTimer mBackSingleCountDownTimer = null;

    public RelationViewModel mRelationViewModel;

    public LiveViewModel mLiveViewModel;

    public InviteShareLinkInfo inviteShareLinkInfo;
    public MiscViewModel miscViewModel;
    /**
     * Set by changeBitrate() so that the next render start reports success to the fragment exactly
     * once, then cleared.
     */
    public boolean changeBitrate;

    /**
     * Clearing isShow re-arms the low-bitrate prompt raised from mHnadler; setting it keeps the
     * prompt from showing.
     */
    public void setShowStatus(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow;
    /**
     * True only after a successful entry that carried a Live; the low-bitrate prompt is shown only
     * while this holds.
     */
    public boolean isLive;

    /**
     * Whether the PK stream is the active one; taken from the entry response and overwritten by
     * every startPk call.
     */
    public boolean mPk;

    /**
     * True from entryLive until the entry (or black-live) response arrives.
     */
    public boolean loading;

    public CommDialog commDialog;

    public NetWorkListenerUtils mNetWorkListenerUtils;

    /**
     * mPkHeight is computed once in initViews from the screen ratio and used by pkLayout as the
     * video area height.
     */
    public int mScreenWidth, mScreenHeight, mPkHeight;

    public GiftFunctionInfo mFunctionInfo;

    /**
     * Action requested by the intent's GiftFunctionInfo; "renewguard" jumps to url two seconds
     * after loadData, while "gift", "1" and "floatview" act on the first render start.
     */
    public String function;

    public String url;
    /**
     * Makes the function action above run at most once per activity.
     */
    public boolean isShowGift;

    public int position;

    public ArrayList<Anchor> anchorList;

    /**
     * enterTime (wall clock at entryLive) drives the one-minute rule in exitLiveOperation;
     * coverTime and enterSuccessTime are timing marks for cover display and stream start.
     */
    public long enterTime;
    public long coverTime;
    public long enterSuccessTime;

    /**
     * startNum and stopNum count consecutive network samples at or above, and below, the
     * threshold; each resets the other.
     */
    public long startNum;
    public long stopNum;
    /**
     * Last network-speed sample received by mHnadler; getUrl also compares it against the quality
     * tiers.
     */
    public long currentBitrate;
    /**
     * Resolution-based threshold, reset by onVideoSizeChanged from the video width; 1200 applies
     * until the first size report.
     */
    public long bitrate = 1200L;
    /**
     * Label of the quality chosen by getUrl.
     */
    public String bitRate = "默认";
    /**
     * Last speed reported by the player through onVideoSpeed, used as an alternative threshold for
     * good samples.
     */
    public long playBitrate;

    /**
     * Set by finishLive, which already unsubscribed and cleared the global ids, so destroyLive
     * skips doing it again.
     */
    public boolean hasFinishLive;

    /**
     * Updated from both entry responses and from LIVE_FORBID messages.
     */
    public boolean forbidden;

    @SuppressLint("HandlerLeak")
    public Handler mHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    long tempCurrentBitrate = (long) msg.obj;
                    currentBitrate = tempCurrentBitrate;
                    // A sample counts as good if it reaches either the resolution threshold or the
                    // player's reported speed. Example: bitrate 1200, playBitrate 900, sample 1000
                    // gives good because 1000 >= 900, so startNum grows and stopNum resets.
                    if (tempCurrentBitrate >= bitrate || tempCurrentBitrate >= playBitrate) {
                        startNum++;
                        stopNum = 0;
                    } else {
                        stopNum++;
                        startNum = 0;
                    }
                    // The prompt needs 16 consecutive low samples (stopNum > 15) during a live;
                    // isShow then blocks it from repeating until setShowStatus(false).
                    if (stopNum > 15 && !isShow && isLive) {
                        if (mLiveFragment != null) {
                            mLiveFragment.showChangeBitrate();
                        }
                        isShow = true;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Pauses and stops both players; used when the black-live response replaces the stream with
     * the cover image.
     */
    private void closeLivePlayer() {
        if (plPlayerUtils != null) {
            plPlayerUtils.pause();
            plPlayerUtils.stopPlay(true);
        }
        if (plPlayerUtilsPK != null) {
            plPlayerUtilsPK.pause();
            plPlayerUtilsPK.stopPlay(true);
        }
    }

    /**
     * Arms a single one-second countdown; if no frame has rendered by then, the current stream is
     * restarted through startPk, which arms this timer again, so retries repeat each second until
     * onVideoRenderStart sets isPlay.
     */
    private void createTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                if (!isPlay) {
                    if (mPk) {
                        startPk(true, mAnchor.getLive().getAgoraPullStreamUrl());
                    } else {
                        startPk(false, mAnchor.getLive().getPullUrl());
                    }
                }
            }
        }.start();
    }


    /**
     * Switches this activity to another anchor without recreating it: subscribes the new anchor's
     * topic, updates the global anchor uid and live id, re-enters the live and resets the
     * low-sample counter and prompt.
     */
    public void reLoad(Anchor anchor) {
        // Uses the argument rather than mAnchor, because mAnchor still holds the previous anchor
        // at this point.
        TopicSubscriber.subLiveTopic(anchor.getUserBase().getUid());
        if (mLiveFragment != null) {
            mLiveFragment.setIntoLive();
        }
        mAnchor = anchor;
        if (mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        entryLive();
        stopNum = 0;
        if (mLiveFragment != null) {
            mLiveFragment.hideChangeBitrate2();
        }
    }


    /**
     * Reads the intent extras, publishes the anchor uid and live id on the application object, and
     * connects the view models; the EventBus registration here is undone in destroyLive.
     */
    @Override
    public void initVariables(@Nullable Bundle arguments) {
        super.initVariables(arguments);
        EventBus.getDefault().register(this);
        mAnchor = getIntent().getParcelableExtra(ANCHOR);
        // The function extra is optional; without it function stays null and no function action
        // ever runs.
        if (getIntent().getSerializableExtra(FUNCTION) != null) {
            mFunctionInfo = (GiftFunctionInfo) getIntent().getSerializableExtra(FUNCTION);
            if (mFunctionInfo != null) {
                function = mFunctionInfo.getFunction();
            }
        }
        url = getIntent().getStringExtra(URL);
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor != null && mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        // The position is read only when a list was passed, and showLiveRoomContainer chooses the
        // list variant of LiveFragment on the same condition.
        ArrayList<Anchor> anchorList = getIntent().getParcelableArrayListExtra("anchorList");
        if (anchorList != null) {
            this.anchorList = anchorList;
            position = getIntent().getIntExtra("position", 0);
        }

        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // The rendering flag drives the cover: hidden once onVideoRenderStart sets it true,
        // visible again whenever the entry fails or falls back to black live.
        mLiveViewModel.getRenderingLiveData().observe(this, visible -> {
            mCoverIv.setVisibility(visible ? View.GONE : View.VISIBLE);
        });

        // Anchor updates published by the view model replace the whole mAnchor, including the Live
        // used for pull URLs.
        mLiveViewModel.getAnchorLiveData().observe(this, anchor -> {
            mAnchor = anchor;
        });
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    /**
     * Intent for a single anchor with no list and no function action.
     */
    public static Intent newIntent(Context context, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        return intent;
    }

    /**
     * Intent that also carries the anchor list and the index of this anchor in it.
     */
    public static Intent newIntent(Context context, Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("anchorList", anchorList);
        return intent;
    }

    /**
     * Intent that also carries a GiftFunctionInfo and the URL used by its "renewguard" or
     * "floatview" action.
     */
    public static Intent newIntent(Context context, Anchor anchor, GiftFunctionInfo giftFunctionInfo, String url) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(FUNCTION, giftFunctionInfo);
        intent.putExtra(URL, url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Ignores both arguments and always applies the immersive status bar.
     */
    @Override
    public void setStatusBar(int color, boolean darkFont) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_play;
    }

    /**
     * Creates both players, requests share info, sizes the PK frame to the full screen width and
     * starts the network-speed listener.
     */
    @Override
    public void initViews() {
        initLivePlayer();
        getShareInfo();
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        // Example: a 1080x2340 screen has ratio 2.17 (> 1.78), so the PK height is 1080 * 8 / 9 =
        // 960 px; a 1080x1920 screen (ratio 1.78) gets 1080 * 2 / 3 = 720 px.
        float whRatio = (float) mScreenHeight / mScreenWidth;
        flPk.getLayoutParams().width = mScreenWidth;
        if (whRatio <= 1.78f) {
            flPk.getLayoutParams().height = mScreenWidth * 2 / 3;
            mPkHeight = mScreenWidth * 2 / 3;
        } else {
            flPk.getLayoutParams().height = mScreenWidth * 8 / 9;
            mPkHeight = mScreenWidth * 8 / 9;
        }

        // Passing mHnadler is what feeds samples into the low-bitrate counting; the listener is
        // unbound in onDestroy.
        mNetWorkListenerUtils = new NetWorkListenerUtils(LivePlayActivity.this, mHnadler);
        mNetWorkListenerUtils.startShowNetSpeed();
    }

    private void getShareInfo() {
        // Only a successful response is stored; on failure inviteShareLinkInfo stays as it was.
        miscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.succeed()) {
                inviteShareLinkInfo = response.getData();
            }
        });
    }

    /**
     * Shows the cover and installs the fragment before entryLive, so the entry responses find
     * mLiveFragment set.
     */
    @Override
    public void loadData() {
        showCover();
        showLiveRoomContainer();
        entryLive();
        // The "renewguard" action runs two seconds after loading, with videoRl checked first in
        // case the activity's views are gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("renewguard".equals(function)) {
                    if (videoRl != null) {
                        isShowGift = true;
                        PageRouter.jump(LivePlayActivity.this, url);
                    }
                }
            }
        }, 2000);

    }

    /**
     * Marks loading and shows the dialog, then either requests entry for a positive live id or
     * goes straight to the black-live path when the anchor has no Live (liveId 0).
     */
    private void entryLive() {
        loading = true;
        showDialog();
        enterTime = System.currentTimeMillis();
        TimeFormatter.dateFormat.format(new Date(enterTime));
        long liveId;
        if (mAnchor.getLive() == null) {
            liveId = 0;
        } else {
            liveId = mAnchor.getLive().getLiveId();
        }
        if (liveId > 0) {
            Log.e("LiveDataCallAdapter", "5");
            mLiveViewModel.entryLive(liveId).observe(this, this::handleEntryLiveResponse);
        } else {
            Log.e("LiveDataCallAdapter", "6");
            initBlackLive();
            mLiveViewModel.setRendering(false);
            showCover();
            isLive = false;
        }
    }


    /**
     * Success with a Live stores it, takes mPk from it and starts the matching player; in every
     * success case the forbidden flag, barrage prices and free barrage count are saved. Failure
     * falls back to the black-live request.
     */
    private void handleEntryLiveResponse(BaseResponse<LiveEntryData> response) {
        loading = false;
        if (response.succeed()) {
            cancelDialog();
            LiveEntryData data = response.getData();
            LiveFull liveFull = data.getLiveFull();
            Live live = liveFull.getLive();
            if (live != null) {
                mPk = live.isPk();
                mAnchor.setLive(live);
                if (mLiveFragment != null) {
                    mLiveFragment.isBlack(false);
                }
                startLivePlayer();
                isLive = true;
            }
            LiveDetail liveDetail = liveFull.getLiveDetail();
            Log.e("LiveDataCallAdapter", "1");
            // A positive stop time means the live has ended, so the black-live request is also
            // issued; its success path stops the player that was just started and shows the cover.
            if (liveDetail.getStopTime() > 0) {
                mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid())
                        .observe(this, response1 -> {
                            Log.e("LiveDataCallAdapter", "2");
                            handleEntryBlackLiveResponse(response1);
                        });
            }
            forbidden = data.isForbidden();
            mLiveViewModel.setLiveEntryData(data);
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());
        } else {
            cancelDialog();
            Log.e("LiveDataCallAdapter", "7");
            initBlackLive();
            showCover();
            mLiveViewModel.setRendering(false);
            isLive = false;
        }
    }

    /**
     * Requests the anchor's offline room data by uid and clears loading when the response arrives.
     */
    private void initBlackLive() {
        mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid())
                .observe(this, response -> {
                    loading = false;
                    handleEntryBlackLiveResponse(response);
                });
    }

    /**
     * Success puts the fragment in its final step and black mode, stops both players and shows the
     * returned cover while storing the same entry data as a live entry; failure shows the server
     * message and closes the activity.
     */
    private void handleEntryBlackLiveResponse(BaseResponse<LiveEntryData> response) {
        Log.e("LiveDataCallAdapter", "2.5" + response.getCode());
        if (response.succeed()) {
            mLiveFragment.setStep(3);
            mLiveFragment.step2();
            mLiveFragment.step3();
            cancelDialog();
            ToastUtil.showToast(getString(R.string.anchor_no_liveing));
            LiveEntryData data = response.getData();
            LiveFull liveFull = data.getLiveFull();
            Live live = liveFull.getLive();
            liveFull.getLiveDetail();
            if (mLiveFragment != null) {
                mLiveFragment.isBlack(true);
            }
            closeLivePlayer();
            ImageLoadHelper.loadImage(this, live.getRectangleCoverUrl(), mCoverIv);
            forbidden = data.isForbidden();
            mLiveViewModel.setLiveEntryData(data);
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());
            Log.e("LiveDataCallAdapter", "3");
        } else {
            Log.e("LiveDataCallAdapter", "4");
            cancelDialogWith(response.getMsg());
            finish();
        }
    }

    public LiveFragment getFragment() {
        return mLiveFragment;
    }

    /**
     * Replaces whatever fragment is in the container, passing the list and position when the
     * activity was opened with an anchor list.
     */
    private void showLiveRoomContainer() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anchorList == null) {
            mLiveFragment = LiveFragment.newInstance(mAnchor);
        } else {
            mLiveFragment = LiveFragment.newInstance(mAnchor, anchorList, position);
        }
        transaction.replace(R.id.live_play_fl_container, mLiveFragment);
        transaction.commit();
    }

    /**
     * 显示封面
     */
    private void showCover() {
        // Only an anchor with a Live has a cover URL; coverTime becomes the start point for
        // enterSuccessTime.
        if (mAnchor != null && mAnchor.getLive() != null) {
            String coverUrl = mAnchor.getLive().getRectangleCoverUrl();
            ImageLoader.loadBitmapforUrl(FloatingApplication.getInstance(), coverUrl, mCoverIv);
            coverTime = TimeFormatter.now();
            TimeFormatter.mark(coverTime);
        }
    }

    /**
     * 播放直播
     */
    private void startLivePlayer() {
        // Starts the stream matching the Live's PK flag on its player and pauses the other one;
        // nothing happens before initLivePlayer has created both players.
        if (mAnchor.getLive() != null && plPlayerUtilsPK != null && plPlayerUtils != null) {
            if (mAnchor.getLive().isPk()) {
                plPlayerUtils.pause();
                plPlayerUtilsPK.startPlay(mAnchor.getLive()
                        .getAgoraPullStreamUrl(), 0);
                plPlayerUtilsPK.resume();
            } else {
                plPlayerUtilsPK.pause();
                plPlayerUtils.startPlay(mAnchor.getLive()
                        .getPullUrl(), 0);
                plPlayerUtils.resume();
            }
            // enterSuccessTime is the time from showing the cover to starting playback.
            long now = TimeFormatter.now();
            enterSuccessTime = now - coverTime;
            TimeFormatter.mark(enterSuccessTime);
        }
    }

    /**
     * 初始化直播
     */
    private void initLivePlayer() {
        // Both players share this activity as listener and differ only in their view and the last
        // constructor argument (0 or 1).
        plPlayerUtils = new TXLivePlayerUtils(mPreviewSv, this, this,
                0);

        plPlayerUtilsPK = new TXLivePlayerUtils(mPreviewSvPK, this, this,
                1);
    }

    /**
     * Resumes whichever player mPk marks as active and pauses the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPk && plPlayerUtilsPK != null && plPlayerUtils != null) {
            plPlayerUtils.pause();
            plPlayerUtilsPK.resume();
        } else {
            plPlayerUtilsPK.pause();
            plPlayerUtils.resume();
        }

    }

    /**
     * When finishing, teardown starts here rather than waiting for onDestroy; isDestroyed keeps
     * the later call from repeating it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            destroyLive();
        }
    }

    /**
     * Cancels the retry timer first so it cannot restart a stream on players that destroyLive is
     * releasing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        destroyLive();
        if (mNetWorkListenerUtils != null) {
            mNetWorkListenerUtils.unbindShowNetSpeed();
        }
    }

    /**
     * Releases both players, unregisters from EventBus, cancels the exit countdown and leaves the
     * voice channel.
     */
    private void destroyLive() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        // Posted on every teardown, before the players are released.
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        if (plPlayerUtils != null) {
            plPlayerUtils.destory();
            plPlayerUtils = null;
        }
        if (plPlayerUtilsPK != null) {
            plPlayerUtilsPK.destory();
            plPlayerUtilsPK = null;
        }
        EventBus.getDefault().unregister(this);
        // Skipped when finishLive already did this, or while the application's isLivePush flag is
        // set, in which case the global anchor uid and live id stay as they are.
        if (!hasFinishLive && !FloatingApplication.getInstance().isLivePush) {
            TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
            FloatingApplication.getInstance().anchorUid = 0;
            FloatingApplication.getInstance().liveId = 0;
        }
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        V2AgoraLiveVoicer.getInstance().destoryAgoraAudience();
        FloatingApplication.getInstance().isLiveVoice = false;
    }


    /**
     * The back key never reaches super.onKeyDown; exitLiveOperation decides whether the activity
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLiveOperation();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Within the first minute after entry the viewer leaves directly; later, a viewer who does not
     * follow the anchor gets a dialog offering follow-and-exit or plain exit. Example: entering 30
     * s ago gives millis 30000 < 60000, so the exit is immediate.
     */
    public void exitLiveOperation() {
        long millis = Math.abs(enterTime - System.currentTimeMillis());
        if (millis < 1000 * 60) {
            exitLive();
            return;
        }
        if (mAnchor != null
                && mAnchor.getRelation() != null
                && !mAnchor.getRelation().follow()) {
            if (commDialog == null) {
                commDialog = new CommDialog(this);
            }
            commDialog.showDialogCommClose(view -> {
                commDialog.dismiss();
                // The follow result is not checked and exit happens right away; uid 0 is sent when
                // the anchor has no user data.
                mRelationViewModel.follow(true, mAnchor.getUserBase() == null ? 0 : mAnchor.getUserBase().getUid())
                        .observe(LivePlayActivity.this, response -> {
                        });
                exitLive();
            }, R.string.follow_tip_exit, view -> {
                commDialog.dismiss();
                exitLive();
            }, R.string.exit_single, R.string.follow_exit, R.string.remind);
        } else {
            exitLive();
        }

    }

    /**
     * While the viewer is in the voice link (isLiveVoice), leaving is replaced by the hang-up
     * dialog; otherwise the exit is reported for the current live, if any, and the activity
     * finishes.
     */
    public void exitLive() {
        if (FloatingApplication.getInstance().isLiveVoice) {
            mLiveFragment.showLiveHandUpLianMaiDialog();
        } else {
            if (mAnchor.getLive() != null) {
                mLiveViewModel.exitLive(mAnchor.getLive().getLiveId());
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * First frame of a stream: hides the cover through the rendering flag, shows the view and
     * layout for mPk, stops the retry timer's restarts via isPlay, and runs any pending bitrate or
     * function action.
     */
    @Override
    @RequiresApi(api = 23)
    public void onVideoRenderStart(int playType) {
        if (mLiveFragment != null) {
            mLiveFragment.playStep2();
        }
        mLiveViewModel.setRendering(true);
        if (flPkContainer != null) {
            if (mPk) {
                mPreviewSv.setVisibility(View.GONE);
                mPreviewSvPK.setVisibility(View.VISIBLE);
                changeToPK();
            } else {
                mPreviewSvPK.setVisibility(View.GONE);
                mPreviewSv.setVisibility(View.VISIBLE);
                changeToSingle();
            }
        }
        isPlay = true;
        if (mLiveFragment != null) {
            if (changeBitrate) {
                changeBitrate = false;
                mLiveFragment.changeBitrateSuccess();
            }
        }
        if (mLiveFragment != null && !isShowGift) {
            // "gift" and "1" open the gift panel for the anchor; "floatview" jumps to the intent
            // URL and shows the function message if it has one.
            if ("gift".equals(function) || "1".equals(function)
            ) {
                isShowGift = true;
                mLiveFragment.showGiftToAnchor(mFunctionInfo);
            } else if ("floatview".equals(function)) {
                isShowGift = true;
                PageRouter.jump(this, url);
                if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo.getMsg())) {
                    FloatingApplication.getInstance().showToast(mFunctionInfo.getMsg());
                }
            }
        }
    }

    @Override
    public void onVideoRefresh(int playType) {

    }

    /**
     * Last video size reported by the player; the layout math below divides by videoWidth.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * dValue and dValue2 shift the top offset of the video area, which is 145 + dValue + dValue2
     * dp: 162 dp on devices where OSUtil.isxiaomi() holds, 151 dp on other devices taller than
     * 2600 px, otherwise 145 dp.
     */
    public final int dValue = OSUtil.isxiaomi() ? 17 : 0;
    public final int dValue2 = OSUtil.isxiaomi() ? 0 : DensityUtil.getScreenHeight() > 2600 ? 6 : 0;


    /**
     * Maps video width to the bitrate threshold: 720 and up gives 1800, 540 gives 1200, 480 gives
     * 800, 360 gives 600; below 360 the previous value stays. Example: width 544 gives 1200.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int playType) {
        videoWidth = width;
        videoHeight = height;
        if (width >= 720) {
            bitrate = 1800L;
        } else if (width >= 540) {
            bitrate = 1200L;
        } else if (width >= 480) {
            bitrate = 800L;
        } else if (width >= 360) {
            bitrate = 600L;
        }

        resetVideoSize();

    }

    /**
     * 按视频宽高和PK状态调整播放区域及直播间各控件的位置
     */
    private void resetVideoSize() {
        // Outside PK, a landscape video (width >= height) gets render mode 1, the bg_pk background
        // and a strip at the top; a portrait video gets render mode 0, black and the full screen.
        // In PK only the normal player's mode is set. The fragment receives mode 0, 1 or 2 plus
        // offsets derived from the strip height.
        if (!mPk && plPlayerUtils != null) {
            if (videoWidth >= videoHeight) {
                plPlayerUtils.setRenderMode(1);
                if (livePlayFlContainer != null) {
                    livePlayFlContainer.setBackgroundResource(R.mipmap.bg_pk);
                }
                singleLayoutLandscape();
                // Strip height is mScreenWidth * videoHeight / videoWidth; example: 1080 px width
                // and 1280x720 video gives 607 px, which is subtracted with the dp offsets to
                // leave the public chat height.
                int pubHeight = mScreenHeight - DensityUtil.dp2px(145 - dValue - dValue2) - DensityUtil.dp2px(60)
                        - mScreenWidth * videoHeight / videoWidth;
                if (mLiveFragment != null) {
                    mLiveFragment.adjustPubHeight(1, pubHeight - DensityUtil.dp2px(32));
                    mLiveFragment.setLandscapeGiftLayoutParams(true, DensityUtil.dp2px(dValue + 145 + dValue2));
                    mLiveFragment.setGlobalBarrage(true,
                            DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
                    mLiveFragment.setEnterAnimation(1,
                            DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
                }
            } else {
                plPlayerUtils.setRenderMode(0);
                if (livePlayFlContainer != null) {
                    livePlayFlContainer.setBackgroundColor(getResources().getColor(R.color.black));
                }
                singleLayout();
                int pubHeight = mScreenHeight - DensityUtil.dp2px(145 - dValue - dValue2) - DensityUtil.dp2px(60)
                        - mScreenWidth * videoHeight / videoWidth;
                if (mLiveFragment != null) {
                    mLiveFragment.adjustPubHeight(0, pubHeight - DensityUtil.dp2px(32));
                    mLiveFragment.setLandscapeGiftLayoutParams(false, 0);
                    mLiveFragment.setGlobalBarrage(false,
                            DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
                    mLiveFragment.setEnterAnimation(0,
                            DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
                }
            }
            return;
        }
        if (mPk) {
            if (plPlayerUtils != null) {
                plPlayerUtils.setRenderMode(0);
            }
            int pubHeight = mScreenHeight - DensityUtil.dp2px(145 - dValue - dValue2) - DensityUtil.dp2px(60)
                    - mScreenWidth * videoHeight / videoWidth;
            if (mLiveFragment != null) {
                mLiveFragment.adjustPubHeight(2, pubHeight - DensityUtil.dp2px(32));
                mLiveFragment.setLandscapeGiftLayoutParams(false, 0);
                mLiveFragment.setGlobalBarrage(false,
                        DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
                mLiveFragment.setEnterAnimation(2,
                        DensityUtil.dp2px(dValue + 145 + dValue2) + mScreenWidth * videoHeight / videoWidth);
            }
        }
    }

    /**
     * Keeps the player's speed for the handler, which treats a sample at or above it as good.
     */
    @Override
    public void onVideoSpeed(long bitrate, int playType) {
        playBitrate = bitrate;
    }

    /**
     * Switches between the PK and normal stream of the current Live through startPk.
     */
    public void setPkStatus(boolean isPk) {
        if (isPk) {
            startPk(true, mAnchor.getLive().getAgoraPullStreamUrl());
        } else {
            startPk(false, mAnchor.getLive().getPullUrl());
        }
    }

    /**
     * Stops any exit countdown, restores the full-screen video layout, hides the PK frame and
     * announces the non-PK state on EventBus.
     */
    public void changeToSingle() {
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        singleLayout();
        if (null != flPkContainer) {
            flPkContainer.setVisibility(View.GONE);
        }
        if (null != livePlayFlContainer) {
            livePlayFlContainer.setBackgroundColor(Color.BLACK);
        }
        EventBus.getDefault().post(new LivePlayPKStatusEvent(false));
        Log.e("kwansize4","changeToSingle");
    }

    /**
     * Moves the video into the PK-height area below the top offset, shows the PK frame and
     * announces the PK state on EventBus.
     */
    public void changeToPK() {
        pkLayout();
        if (null != flPkContainer) {
            flPkContainer.setVisibility(View.VISIBLE);
        }
        if (null != livePlayFlContainer) {
            livePlayFlContainer.setBackgroundResource(R.mipmap.bg_pk);
        }
        EventBus.getDefault().post(new LivePlayPKStatusEvent(true));
        Log.e("kwansize3","changeToPK");
    }

    /**
     * Full-size video area, centred in its parent.
     */
    private void singleLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (videoRl != null) {
            videoRl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Video area as wide as its parent and as tall as the scaled video, placed below the top
     * offset.
     */
    private void singleLayoutLandscape() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                mScreenWidth * videoHeight / videoWidth);

        layoutParams.topMargin = DensityUtil.dp2px(dValue + 145 + dValue2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (videoRl != null) {
            videoRl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same placement as the landscape layout but with the fixed mPkHeight computed in initViews.
     */
    private void pkLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                mPkHeight);
        layoutParams.topMargin = DensityUtil.dp2px(dValue + 145 + dValue2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoRl.setLayoutParams(layoutParams);
    }

    /**
     * Replaces any earlier countdown with one lasting time milliseconds; changeToSingle and
     * destroyLive cancel it.
     */
    public void startExitLiveCountDown(long time) {
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        mBackSingleCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (flPkContainer == null) {
                    return;
                }
                flPkContainer.getVisibility();
            }
        }.start();
    }

    /**
     * Handles live messages on the main thread in posting order, ignoring any message whose anchor
     * uid differs from the current anchor's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        Log.e("LiveMsg_activity", "PayloadWrapper data" + wrapper);
        if (wrapper == null) {
            return;
        }
        if (mAnchor == null || mAnchor.getUserBase() == null || mAnchor.getUserBase().getUid() != wrapper.getAnchorUid()) {
            return;
        }
        Log.e("LiveMsg_activity_id", "mAnchor.getUserBase().getUid()" + mAnchor.getUserBase().getUid() + " wrapper.getAnchorUid()" + wrapper.getAnchorUid());
        PayloadType type = wrapper.getPayloadType();
        switch (type) {
            // The payload's on flag becomes the viewer's forbidden state and its text is shown as
            // a toast.
            case LIVE_FORBID: {
                LiveOnoff info = (LiveOnoff) wrapper.getPayload();
                forbidden = info.isOn();
                FloatingApplication.getInstance().showToast(info.getText());
                break;
            }
            // Only an "on" kick closes the room; its text goes to a dialog on the last activity,
            // or a toast when there is none.
            case LIVE_KICK: {
                LiveOnoff data = (LiveOnoff) wrapper.getPayload();
                if (data.isOn()) {
                    if (FloatingApplication.getInstance().getLastActivity() != null) {
                        BaseActivity activity = (BaseActivity) FloatingApplication.getInstance().getLastActivity();
                        activity.showLiveHintDialog(data.getText());
                    } else {
                        FloatingApplication.getInstance().showToast(data.getText());
                    }
                    finish();
                }
                break;
            }
            // Opens the finish screen with the completion payload and the anchor, then closes this
            // activity.
            case LIVE_COMPLETE:
                LiveComplete complete = (LiveComplete) wrapper.getPayload();
                startActivity(LiveFinishActivity.newIntent(LivePlayActivity.this, complete, false, mAnchor));
                finish();
                break;
            // A system message containing the fixed phrase restarts the current stream; other
            // system texts are ignored.
            case LIVE_SYS:
                LiveText liveText = (LiveText) wrapper.getPayload();
                if (liveText != null && liveText.getText().contains("请稍后，主播很快回来")) {
                    if (mPk) {
                        startPk(true, mAnchor.getLive().getAgoraPullStreamUrl());
                    } else {
                        startPk(false, mAnchor.getLive().getPullUrl());
                    }
                }
                break;
            // PK end and begin switch to the normal or PK stream URL respectively.
            case LIVE_PK_END:
                startPk(false, mAnchor.getLive().getPullUrl());
                break;
            case LIVE_PK_BEGIN:
                startPk(true, mAnchor.getLive().getAgoraPullStreamUrl());
                break;

        }
    }


    /**
     * Restarts the current mode with the URL chosen by getUrl; the flag makes the next render
     * start report success.
     */
    public void changeBitrate() {
        changeBitrate = true;
        if (mPk) {
            startPk(true, getUrl());
        } else {
            startPk(false, getUrl());
        }
    }

    private String getUrl() {
        String url = "";
        if (mPk) {
            if (currentBitrate >= 1800 && bitrate >= 1800) {
                bitRate = "720p";
                url = mAnchor.getLive().getAgoraPullStreamUrl();
            } else if (currentBitrate >= 1200 && bitrate >= 1200) {
                bitRate = "540p";
                url = mAnchor.getLive().getAgoraPullStreamUrl() + "@yoyo_360p";
            } else if (currentBitrate >= 800 && bitrate >= 800) {
                bitRate = "480p";
                url = mAnchor.getLive().getAgoraPullStreamUrl() + "@yoyo_360p";
            } else if (currentBitrate >= 600 && bitrate >= 600) {
                bitRate = "360p";
                url = mAnchor.getLive().getAgoraPullStreamUrl() + "@yoyo_360p";
            } else {
                bitRate = "360p";
                url = mAnchor.getLive().getAgoraPullStreamUrl() + "@yoyo_360p";
            }
        } else {
            if (currentBitrate >= 1800 && bitrate >= 1800) {
                bitRate = "720p";
                url = mAnchor.getLive().getPullUrl();
            } else if (currentBitrate >= 1200 && bitrate >= 1200) {
                bitRate = "540p";
                url = mAnchor.getLive().getPullUrl() + "@yoyo_360p";
            } else if (currentBitrate >= 800 && bitrate >= 800) {
                bitRate = "480p";
                url = mAnchor.getLive().getPullUrl() + "@yoyo_360p";
            } else if (currentBitrate >= 600 && bitrate >= 600) {
                bitRate = "360p";
                url = mAnchor.getLive().getPullUrl() + "@yoyo_360p";
            } else {
                bitRate = "360p";
                url = mAnchor.getLive().getPullUrl() + "@yoyo_360p";
            }
        }
        return url;
    }

    /**
     * Makes the requested stream the active one: records the mode, starts url on the matching
     * player while pausing the other, and arms the one-second retry timer.
     */
    private void startPk(boolean mPk, String url) {
        this.mPk = mPk;
        isPlay = false;
        if (plPlayerUtilsPK != null && plPlayerUtils != null) {
            if (mPk) {
                plPlayerUtils.pause();
                plPlayerUtilsPK.startPlay(url, 0);
                plPlayerUtilsPK.resume();
            } else {
                plPlayerUtilsPK.pause();
                plPlayerUtils.startPlay(url, 0);
                plPlayerUtils.resume();
            }

        }
        createTime();
    }


    /**
     * Falls back to the viewer's own uid when no anchor is set.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    /**
     * Event type 1 mutes the local voice, type 2 unmutes it, any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
        if (event != null) {
            int type = event.type;
            if (type == 1) {
                agoraMuteLocalVoice(true);
            } else if (type == 2) {
                agoraMuteLocalVoice(false);
            }
        }
    }

    public void agoraMuteLocalVoice(boolean mute) {
        V2AgoraLiveVoicer.getInstance().muteLocalVoice(mute);
    }

    /**
     * Leaves the voice channel and resumes the player matching mPk while pausing the other.
     */
    public void exitAgoraVoiceChannel() {
        V2AgoraLiveVoicer.getInstance().destoryAgoraAudience();
        if (mPk) {
            if (plPlayerUtils != null) {
                plPlayerUtils.pause();
            }
            if (plPlayerUtilsPK != null) {
                plPlayerUtilsPK.resume();
            }
        } else {
            if (plPlayerUtils != null) {
                plPlayerUtils.resume();
            }
            if (plPlayerUtilsPK != null) {
                plPlayerUtilsPK.pause();
            }
        }
    }

    /**
     * Joins the voice channel in flVoiceContainer with the anchor uid narrowed to int, then pauses
     * the currently active player.
     */
    public void joinAgoraVoiceChannel(AgoraChannelToken token) {
        V2AgoraLiveVoicer.getInstance().initLiveVoicer(this, flVoiceContainer, token, null, null, (int) getAnchorUid());
        if (mPk) {
            if (plPlayerUtilsPK != null) {
                plPlayerUtilsPK.pause();
            }
        } else {
            if (plPlayerUtils != null) {
                plPlayerUtils.pause();
            }
        }
    }


    /**
     * Unsubscribes the anchor topic and clears the global ids now; hasFinishLive tells destroyLive
     * not to repeat this.
     */
    public void finishLive() {
        TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
        FloatingApplication.getInstance().anchorUid = 0;
        FloatingApplication.getInstance().liveId = 0;
        hasFinishLive = true;
    }

    /**
     * 设置免费弹幕数量
     *
     * @param num 免费弹幕数量
     */
    public void setFreeBarrageNum(int num) {
        // The previous count is read before the new one is stored, so the show flag is raised only
        // on a change from 0 to a positive count. Example: cached 0 and num 3 sets the flag;
        // cached 2 and num 3 leaves it untouched.
        int numCache = AppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.FREE_BARRAGE_NUM, num);
        if (numCache == 0 && num > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }
        if (mLiveFragment != null) {
            mLiveFragment.showPubTvText();
        }
    }
}
