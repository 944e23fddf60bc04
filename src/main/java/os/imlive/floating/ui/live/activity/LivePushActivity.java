/*
 * Runs the anchor's streaming screen. It reads a LivePrepare from the intent extras, wires the
 * beauty, filter, live, misc and PK view models, prepares the V2AgoraLivePusher singleton and
 * shows LiveSettingFragment first. When LiveViewModel reports a live-on result, onLiveOn joins the
 * push channel, subscribes to the live topic and swaps in LiveFragment. PK and voice-link calls
 * then drive the same pusher using stored channel tokens. Ending goes through liveOff, which
 * settles any PK with the server, ends the live and opens LiveFinishActivity with a LiveComplete
 * summary; a LIVE_COMPLETE message for this anchor takes that last step without a server call.
 */
package os.imlive.floating.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import k.i.f.b;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveComplete;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveDetail;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.data.model.LiveFull;
import os.imlive.floating.data.model.LiveOnData;
import os.imlive.floating.data.model.LivePrepare;
import os.imlive.floating.data.model.LivePushState;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.floating.data.model.event.BackSingleEvent;
import os.imlive.floating.data.model.event.DismissCameraEvent;
import os.imlive.floating.data.model.event.VoiceActionEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.filter.BeautyFilter;
import os.imlive.floating.loader.ResourceLoader;
import os.imlive.floating.loader.VideoDownLoader;
import os.imlive.floating.pusher.QnLivePusher;
import os.imlive.floating.pusher.agora.V2AgoraLivePusher;
import os.imlive.floating.ui.live.dialog.ProfileDialog;
import os.imlive.floating.ui.live.fragment.LiveFragment;
import os.imlive.floating.ui.live.fragment.LiveSettingFragment;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.OSUtil;
import os.imlive.floating.util.XStatusBarHelper;
import os.imlive.floating.vm.BeautyViewModel;
import os.imlive.floating.vm.FilterViewModel;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.PKViewModel;

/**
 * 主播推流界面
 */
public class LivePushActivity extends LiveBaseActivity implements QnLivePusher.OnQnLivePushListener,
        V2AgoraLivePusher.OnAgoraLivePushListener {

    public static final String ANCHOR = "anchor";

    /**
     * Camera state kept on the activity side. switchCamera flips isFront, and switchMirror sends
     * isMirror for the front camera or isMirrorBack for the back one.
     */
    public boolean isFront = true;
    public boolean isMirror = true;
    public boolean isFlash = false;
    public boolean isMirrorBack = false;

    @BindView(R.id.live_push_fl_container)
    public FrameLayout mLivePushFlContainer;

    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public BeautyViewModel mBeautyViewModel;
    public FilterViewModel mFilterViewModel;
    public LivePrepare livePrepare;
    public BeautyFilter mBeautyFilter;
    public MiscViewModel miscViewModel;
    public AgoraChannelToken mAgoraChannelToken = null;
    /**
     * Read by liveOff: when true, the PK is quit or given up with the server before the live
     * itself is ended.
     */
    public boolean mPK = false;
    /**
     * Set to true by changeToAgoraVoice and to false by changeToQnVoice.
     */
    public boolean mVoice = false;
    /**
     * Stored from AgoraVoiceJoinEvent. startAgoraVoiceChannel does nothing while it is null.
     */
    public AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Assigned only in showLiveRoomContainer, so it stays null until the live is on. The push
     * callbacks check it before touching the chronometer.
     */
    public LiveFragment liveFragment;
    public LiveOnData liveOn;
    /**
     * Set in onLiveOn. While it is null, back press leaves directly; after that, back press asks
     * for confirmation. liveoffPre dereferences it without a null check.
     */
    public LiveEntryData mLiveEntryData;
    /**
     * Filled by getShareInfo on success. When it is null, the finish screen is opened without
     * share info.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;
    @BindView(R.id.fl_video_view)
    public FrameLayout mFlVideoView;
    @BindView(R.id.fl_pk_left)
    public FrameLayout mFlPkLeft;
    @BindView(R.id.fl_pk_right)
    public FrameLayout mFlPkRight;
    @BindView(R.id.fl_pk)
    public FrameLayout mFlPk;
    /**
     * When null, getAnchorUid falls back to the logged-in user's uid and getLiveId takes the live
     * from mLiveEntryData instead.
     */
    public Anchor mAnchor;
    /**
     * Toggled by stopPush to alternate between tearing down and re-entering the Agora PK session.
     */
    public boolean isStop;

    @BindView(R.id.fl_pk_container)
    public FrameLayout mFlPkContainer;

    /**
     * PK channel tokens stored by joinAgoraChannel and joinAgoraChannelRefresh and passed to
     * startPK. liveOffHandle clears both once the PK is left.
     */
    public AgoraChannelToken mSrcAgoraChannelToken = null;
    public AgoraChannelToken mDestAgoraChannelToken = null;
    public boolean mFinished = false;
    /**
     * Extra dp added to the PK frame's top margin in initViews. Example: on a device OSUtil
     * reports as Xiaomi, 145 + 17 + 0 = 162dp. Elsewhere, with a screen height of 2700, 145 + 0 +
     * 6 = 151dp. Because dValue2 requires a non-Xiaomi device, the two offsets never both apply.
     */
    public final int dValue = OSUtil.isxiaomi() ? 17 : 0;
    public final int dValue2 = !OSUtil.isxiaomi()
            && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    /**
     * Created lazily and shared by all four dialogs, so showing one dialog reuses the same
     * CommDialog instance.
     */
    public CommDialog commDialog;
    /**
     * Static flag set in onLiveOn and cleared in onDestroy. It is passed to the pusher's onPause
     * and onResume, and onLivePushStateChanged ignores states while it is false.
     */
    public static boolean sLiveOn;
    /**
     * Static flag reset to false in initVariables and set when the live ends by either path. Once
     * it is set, onReceiveLiveMessage drops every message.
     */
    public static boolean sLiveCompleted;


    /**
     * Callers must add a "livePrepare" extra. initVariables calls getExtras() without a null
     * check, and initLivePusher dereferences livePrepare.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LivePushActivity.class);
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean darkFont) {
        // Both arguments go unused; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_push;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Paired with the unregister call in onDestroy. The Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        // Marks the app as pushing. onDestroy resets this flag and the app-wide liveId.
        FloatingApplication.getInstance().isLivePush = true;
        sLiveCompleted = false;
        // Sets up the handler that delivers messages to handleMessageInfo.
        initHandler();
        mBeautyFilter = new BeautyFilter(getApplicationContext());
        mBeautyFilter.init();
        //初始化faceunity相关代码
        mBeautyFilter.getFURenderer();
        k.i.b.f();

        // The null check only guards the cast. A missing key leaves livePrepare null, and
        // initViews then fails in initLivePusher.
        if (getIntent().getExtras().get("livePrepare") != null) {
            livePrepare = (LivePrepare) getIntent().getExtras().get("livePrepare");
        }


        // 美颜模块
        mBeautyViewModel = new ViewModelProvider(this).get(BeautyViewModel.class);
        // Beauty observers forward each change to mBeautyFilter. Reset and un-beauty are routed
        // through the private helpers at the bottom of the file.
        mBeautyViewModel.getResetLiveData().observe(this, isReset -> {
            onResetBeauty(isReset);
        });
        mBeautyViewModel.getmUnBeautyLiveData().observe(this, isReset -> {
            onUnBeauty(isReset);
        });
        mBeautyViewModel.getSelectBeautyLiveData().observe(this, beauty -> {
            mBeautyFilter.onBeautyChanged(beauty);
        });

        // 滤镜模块
        mFilterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        mFilterViewModel.getSelectedFilterLiveData().observe(this, filter -> {
            mBeautyFilter.onFilterChanged(filter);
        });

        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // The live-on result is what moves the screen from the setting fragment to the live room,
        // through onLiveOn.
        mLiveViewModel.getLiveOnLiveData().observe(this, liveOnData -> {
            onLiveOn(liveOnData);
        });
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);

        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Override
    public void initViews() {
        // Sizes the PK frame to the full screen width. Height is 2/3 of the width when
        // height/width is at most 1.78, otherwise 8/9. Example: 1080x1920 gives a ratio of about
        // 1.778, so the height is 720. 1080x2340 gives a ratio of about 2.17, so the height is
        // 960.
        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();
        mFlPk.getLayoutParams().width = screenWidth;
        float v = (float) screenHeight / (float) screenWidth;

        if (v <= 1.78F) {
            mFlPk.getLayoutParams().height = 2 * screenWidth / 3;
        } else {
            mFlPk.getLayoutParams().height = 8 * screenWidth / 9;
        }
        // The top margin is set on the same params object and then re-applied, so the size and
        // margin take effect together.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlPk.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(145 + dValue + dValue2);

        mFlPk.setLayoutParams(layoutParams);

        // Runs before showLiveSetting, so the pusher already has its views and beauty filter when
        // the setting fragment appears.
        initLivePusher();

        showLiveSetting();
        getShareInfo();
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Message 102 re-attaches mBeautyFilter to the pusher singleton.
        if (msg.what == 102) {
            V2AgoraLivePusher.getInstance().setBeautyFilter(mBeautyFilter);
        }
    }

    private void initLivePusherQn() {
    }

    /**
     * Hands the pusher its main video view, the two PK views, the channel token and the video size
     * from livePrepare, with this activity as listener for both push callbacks.
     */
    public void initLivePusher() {
        V2AgoraLivePusher.getInstance().setBeautyFilter(mBeautyFilter);
        V2AgoraLivePusher.getInstance().initLivePusher(
                this,
                mFlVideoView,
                mFlPkLeft,
                mFlPkRight,
                livePrepare.getAgoraChannelToken(),
                livePrepare.getVideoSize(),
                this
        );
        // 此处先销毁，使用时重新获取
        V2AgoraLivePusher.getInstance().destoryAgora();
    }

    private void showLiveSetting() {
        // Replaces whatever is in the container, so only one of the setting or live-room fragments
        // is shown at a time.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.live_push_fl_container, LiveSettingFragment.newInstance(
                livePrepare));
        beginTransaction.commit();
    }

    private void showLiveRoomContainer() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The assignment inside the call keeps a reference for the push callbacks and getFragment.
        beginTransaction.replace(R.id.live_push_fl_container, liveFragment = LiveFragment.newInstance(mAnchor));
        beginTransaction.commit();
    }

    /**
     * Reached from joinAgoraChannel and from stopPush when resuming. It relies on the token fields
     * being set beforehand.
     */
    private void initAgoraLivePusher() {
        Log.e("YoYo-QnLivePusher", "isFront" + isFront);
        isPKSwitchCamera();
    }

    /**
     * Makes the PK container visible before startPK, passing false for a first start. The refresh
     * path passes true.
     */
    private void isPKSwitchCamera() {
        changeToAgora();
        V2AgoraLivePusher.getInstance().startPK(mSrcAgoraChannelToken, mDestAgoraChannelToken, false);
    }

    /**
     * Clears the current PK before restarting it with the stored tokens, passing true.
     */
    private void initAgoraLiveRefreshPusher() {
        V2AgoraLivePusher.getInstance().clearPK();
        V2AgoraLivePusher.getInstance().startPK(mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }


    public void joinAgoraChannel(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        // The tokens must be stored first, because initAgoraLivePusher reads them from the fields
        // rather than from parameters.
        mSrcAgoraChannelToken = srcAgoraChannelToken;
        mDestAgoraChannelToken = destAgoraChannelToken;
        initAgoraLivePusher();
    }

    public void joinAgoraChannelRefresh(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        mSrcAgoraChannelToken = srcAgoraChannelToken;
        mDestAgoraChannelToken = destAgoraChannelToken;
        initAgoraLiveRefreshPusher();
    }

    /**
     * 加入语音连麦频道
     *
     * @param token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAgoraVoiceChannel(AgoraVoiceJoinEvent token) {
        // The token is stored for any event that is not null. Switching to voice happens only for
        // position 1 or an anchor invite retry; a retry re-sets the push URL first. When both
        // hold, the switch runs twice, with the same end state.
        if (token != null) {
            agoraVoiceChannelToken = token.agoraChannelToken;
            if (token.position == 1) {
                changeToAgoraVoice();
                V2AgoraLivePusher.getInstance().mIsVoiceNow = true;
            }
            if (token.anchorInviteRetry) {
                V2AgoraLivePusher.getInstance().setPushUrl(livePrepare.getPublishStreamUrl(), false);
                changeToAgoraVoice();
                V2AgoraLivePusher.getInstance().mIsVoiceNow = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
        if (event != null) {
            int type = event.type;
        }
    }


    /**
     * Hides the PK container and posts DismissCameraEvent(1); changeToAgora posts the same event
     * after showing the views.
     */
    private void changeToQn() {
        mFlPkContainer.setVisibility(View.GONE);
        DismissCameraEvent dismissCameraEvent = new DismissCameraEvent(1);
        EventBus.getDefault().post(dismissCameraEvent);
    }

    private void changeToQnVoice() {
        mVoice = false;
    }

    /**
     * 直播切换Agora推流
     */
    private void changeToAgora() {
        // Shows both the PK container and the main video view before the PK starts.
        mFlPkContainer.setVisibility(View.VISIBLE);
        mFlVideoView.setVisibility(View.VISIBLE);

        DismissCameraEvent dismissCameraEvent = new DismissCameraEvent(1);
        EventBus.getDefault().post(dismissCameraEvent);
    }

    private void changeToAgoraVoice() {
        mVoice = true;
    }

    public void setFlContainerBg() {
        mFlPkContainer.setBackgroundResource(R.mipmap.bg_pk);
    }

    @Override
    public void onQnLivePushSuccess() {
    }

    @Override
    public void onAgoraLivePushSuccess() {
        // Hops to the UI thread before touching the fragment. The fragment is null until the live
        // is on, so early callbacks are dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveFragment != null) {
                    liveFragment.handleLiveChronometer(true);
                }
            }
        });
    }

    @Override
    public void onAgoraLivePushState(int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveFragment != null) {
                    // State 3 stops the live chronometer and state 2 starts it again. Any other
                    // state leaves it as it is.
                    switch (state) {
                        case 3:
                            liveFragment.handleLiveChronometer(false);
                            break;
                        case 2:
                            liveFragment.handleLiveChronometer(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onAgoraLiveExitPK() {
    }

    public void startAgora() {
        // Reuses the publish URL from livePrepare rather than the URLs in liveOn.
        V2AgoraLivePusher.getInstance().setPushUrl(livePrepare.getPublishStreamUrl(), false);
    }

    public void startAgoraVoiceChannel() {
        // Needs a voice token from an earlier AgoraVoiceJoinEvent; without one the call is a
        // no-op.
        if (agoraVoiceChannelToken != null) {
            changeToAgoraVoice();
            V2AgoraLivePusher.getInstance().mIsVoiceNow = true;
        }
    }

    public void exitAgoraVoiceChannel() {
        // Clears mVoice before leaving the voice channel. stopAgoraVoice leaves the channel
        // without touching mVoice.
        changeToQnVoice();
        V2AgoraLivePusher.getInstance().exitVoice();
    }

    public void stopAgora() {
        V2AgoraLivePusher.getInstance().removePushUrl();
    }

    public void stopAgoraVoice() {
        V2AgoraLivePusher.getInstance().exitVoice();
    }

    public void quitPK() {
        // Shows a progress dialog that handlePKLiveOff cancels. Passing false keeps the live
        // running and only leaves the PK.
        showDialogWith(R.string.operation_ing);
        mPKViewModel.pkQuit(getLiveId()).observe(this, response -> {
            handlePKLiveOff(response, false);
        });
    }

    public void giveUpPK() {
        showDialogWith(R.string.operation_ing);
        mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> {
            handlePKLiveOff(response, false);
        });
    }

    public void switchCamera() {
        // The flag flips before the camera does. If the camera ends up in front while isFlash is
        // set, the torch is switched on again and isFlash is rewritten.
        isFront = !isFront;
        // 切换前后置摄像头
        V2AgoraLivePusher.getInstance().switchCamera();

        if (isFront && isFlash) {
            switchFlash(true);
        }
    }

    public void setDownEffect(String videoUrl, long duration) {
        // Looks up the cached file path for the URL. An empty path or a missing file triggers a
        // download; an existing file is applied at once. Example: the first call for a URL
        // downloads the file, and a later call with the file on disk skips straight to setEffect.
        String videoFilePath = ResourceLoader.getVideoFilePath(videoUrl);
        if (TextUtils.isEmpty(videoFilePath)) {
            downEffect(videoUrl, videoFilePath, duration);
        } else {
            if (new File(videoFilePath).exists()) {
                setEffect(videoFilePath, duration);
            } else {
                downEffect(videoUrl, videoFilePath, duration);
            }
        }
    }

    private void downEffect(String videoUrl, String videoFilePath, long duration) {
        // Created lazily and reused across downloads.
        if (videoDownLoader == null) {
            videoDownLoader = new VideoDownLoader();
        }
        videoDownLoader.downloadString(videoUrl, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                // Stops here once the views are unbound. Otherwise the effect is posted through
                // mFlPkRight, so setEffect runs on that view's UI thread.
                if (mFlPkRight == null) {
                    return;
                }
                mFlPkRight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEffect(path, duration);
                    }
                }, 0);
            }

            @Override
            public void onDownloadFailed() {
            }

            @Override
            public void onDownloading(int progress) {

            }
        });
    }

    public VideoDownLoader videoDownLoader;

    public void setEffect(String videoFilePath, long duration) {
        // Builds the effect from the downloaded file and selects it on the beauty filter.
        b effect = new b("bluebird", R.drawable.bluebird,
                videoFilePath, 4, 13, 0);
        mBeautyFilter.onEffectSelected(effect);

        // A positive duration schedules closeEffect after that many milliseconds. Zero or a
        // negative duration leaves the effect running until closeEffect is called elsewhere.
        if (duration > 0) {
            mFlPkRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEffect();
                }
            }, duration);
        }
    }

    public void closeEffect() {
        // Clears the effect by selecting one named "none" with an empty path.
        b none = new b("none", R.drawable.bluebird, "", 1, 0, 0);
        mBeautyFilter.onEffectSelected(none);
    }

    public void switchFlash(boolean flashOn) {
        // The pusher is told first, then the flag records the new torch state.
        V2AgoraLivePusher.getInstance().setCameraTorchOn(flashOn);
        isFlash = flashOn;
    }


    public void switchMirror() {

        // The mirror flag applied depends on the camera currently in use, as recorded by isFront.
        if (isFront) {
            V2AgoraLivePusher.getInstance().switchMirror(isMirror);
        } else {
            V2AgoraLivePusher.getInstance().switchMirror(isMirrorBack);
        }
    }

    public void setMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }

    public void setMirrorBack(boolean isMirrorBack) {
        this.isMirrorBack = isMirrorBack;
    }

    public void setAgoraFlash(boolean isFlashLight) {
        this.isFlash = isFlashLight;
    }

    public void setAgoraBackMirror(boolean isBackMirror) {
        this.isMirrorBack = isBackMirror;
    }

    public void setAgoraMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }

    public void setAgoraFront(boolean isFront) {
        // Calls switchCamera, so each call toggles isFront whatever the argument holds.
        switchCamera();
    }

    public void stopPush() {
        // Alternates on each call. The first call sets isStop and destroys the Agora session; the
        // next clears it and rebuilds the PK from the stored tokens.
        if (isStop) {
            isStop = false;
            initAgoraLivePusher();
        } else {
            isStop = true;
            V2AgoraLivePusher.getInstance().destoryAgora();
        }
    }

    public void showLiveOffConfirmDialog(boolean quitPk, boolean exitLive) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // The confirm listener calls liveOff with normalLiveOff false, so an ongoing PK is settled
        // with the server before the live ends.
        commDialog.showDialogComm(view -> {
                    commDialog.dismiss();
                    liveOff(quitPk, exitLive, false);
                }, R.string.exit_live_confirm,
                null
                , R.string.cancel, R.string.sure, R.string.remind);
    }

    private void showReconnectFailDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }

        // One listener only closes the dialog; the other also finishes the activity.
        commDialog.showDialogComm(view -> commDialog.dismiss(), R.string.network_reconnect_failed, view -> {
            commDialog.dismiss();
            finish();
        }, R.string.to_live_off, R.string.reconnect, R.string.remind);
    }

    public void showPKQuitDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // Confirming calls quitPK, which leaves the PK while the live keeps running.
        commDialog.showDialogComm(view -> commDialog.dismiss(), "当前PK惩罚/交流阶段，提前结束则退出本场PK", view -> {
            commDialog.dismiss();
            quitPK();
        }, "结束PK", "取消", "提示");
    }

    public void showPKGiveUpDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        // Confirming calls giveUpPK, which gives up through the server and then leaves the PK
        // while the live keeps running.
        commDialog.showDialogComm(view -> commDialog.dismiss(), "当前PK中，提前结束视为认输，是否结束本场PK？", view -> {
            commDialog.dismiss();
            giveUpPK();
        }, "结束PK", "取消", "提示");
    }

    public void liveOff(boolean quitPk, boolean exitLive, boolean normalLiveOff) {
        //直播结束时停止PK，并通知服务器关闭
        showDialogWith(R.string.operation_ing);
        // A normal live-off skips the PK calls. Otherwise, during a PK, quitPk picks pkQuit over
        // pkGiveup, and exitLive decides in handlePKLiveOff whether the live ends too. With no PK,
        // the live is ended directly.
        if (normalLiveOff){
            liveoffPre();
        }else {
            if (mPK) {
                if (quitPk) {
                    mPKViewModel.pkQuit(getLiveId()).observe(this, response -> {
                        handlePKLiveOff(response, exitLive);
                    });
                } else {
                    mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> {
                        handlePKLiveOff(response, exitLive);
                    });
                }
            } else {
                liveoffPre();
            }
        }
    }

    private void liveoffPre() {
        // sLiveCompleted is set before the server call, so live messages arriving meanwhile are
        // ignored. This needs mLiveEntryData with a LiveFull and its Live.
        Live live = mLiveEntryData.getLiveFull().getLive();
        sLiveCompleted = true;
        mLiveViewModel.liveOff(live.getLiveId()).observe(this, response -> {
            handle(response);
        });
    }

    @Override
    public void onBackPressed() {
        // Before the live is on there is nothing to end, so back press leaves directly. After
        // that, it asks to end the live, quitting any PK first.
        if (mLiveEntryData == null){
            super.onBackPressed();
        }else {
            showLiveOffConfirmDialog(true, true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts VoiceHeartbeatEvent(2), clears the app-wide push flag and liveId, and destroys the
        // Agora session.
        VoiceHeartbeatEvent voiceHeartbeatEvent = new VoiceHeartbeatEvent(2);
        EventBus.getDefault().post(voiceHeartbeatEvent);
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().liveId = 0L;
        V2AgoraLivePusher.getInstance().destoryAgora();

        sLiveOn = false;
        EventBus.getDefault().unregister(this);
        // getAnchorUid falls back to the logged-in uid when mAnchor is null, which is the uid
        // onLiveOn subscribed with.
        TopicSubscriber.unsubLiveTopic(getAnchorUid());
    }

    @Override
    public void onPause() {

        super.onPause();

        // Passes sLiveOn so the pusher can tell whether a live is running.
        V2AgoraLivePusher.getInstance().onPause(sLiveOn);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the same flag on resume.
        V2AgoraLivePusher.getInstance().onResume(sLiveOn);
    }

    public void liveOffHandle() {
        // Leaves the PK on the pusher and hides the PK container before dropping the tokens.
        V2AgoraLivePusher.getInstance().exitPK();
        changeToQn();
        // 离开 PK 之后，视为 PKToken 不可再用
        mDestAgoraChannelToken = null;
        mSrcAgoraChannelToken = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper data) {
        // Once the live has ended, every message is dropped, including a second LIVE_COMPLETE.
        if (sLiveCompleted) {
            return;
        }
        Log.e("LiveMsg_activity_push", "PayloadWrapper data" + data);
        if (data == null) {
            return;
        }
        Log.d("LivePushActivity", "PayloadType:" + data.getPayloadType());

        // Matches the message's anchor uid against mAnchor when it is available, otherwise against
        // getAnchorUid. Only LIVE_COMPLETE is acted on: it stops the push, marks the live
        // completed and opens the finish screen with the payload.
        if (mAnchor != null && mAnchor.getUserBase() != null && mAnchor.getUserBase().getUid() ==
                data.getAnchorUid()) {
            Log.e("LiveMsg_activity_pushid", "mAnchor.getUserBase().getUid()" + mAnchor.getUserBase().getUid() + " " +
                    "wrapper.getAnchorUid()" + data.getAnchorUid());
            switch (data.getPayloadType()) {
                case LIVE_COMPLETE:
                    V2AgoraLivePusher.getInstance().removePushUrl();
                    sLiveCompleted = true;
                    jumpToLiveFinishActivity((LiveComplete) (data.getPayload()));
                    break;
            }
        } else {
            if (getAnchorUid() == data.getAnchorUid()) {
                switch (data.getPayloadType()) {
                    case LIVE_COMPLETE:
                        V2AgoraLivePusher.getInstance().removePushUrl();
                        sLiveCompleted = true;
                        jumpToLiveFinishActivity((LiveComplete) (data.getPayload()));
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBackSingle(BackSingleEvent data) {

    }

    private void showProfileDialog(long uid, long anchorUid) {
        // The profile callbacks follow. Follow updates mAnchor only when the dialog's anchorUid is
        // this anchor; add-contact and send-gift just dismiss the dialog.
        ProfileDialog profileDialog = ProfileDialog.newInstance(uid, anchorUid, true, getAnchorUid(),false);
        profileDialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long uid, boolean follow) {
                if (mAnchor != null && mAnchor.getUserBase().getUid() == anchorUid) {
                    mAnchor.getRelation().setFollow(follow);
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void onMemberManageClick() {

            }

            @Override
            public void addContact(String userId, long uid) {
                profileDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sendGift(UserBase userBase) {
                profileDialog.dismissAllowingStateLoss();
            }

            @Override
            public void openGuard() {

            }

            @Override
            public void openTrueLoveGroup() {
            }

        });
        profileDialog.show(getSupportFragmentManager(), "profileDialog");
    }

    public long getAnchorUid() {
        // Returns the logged-in uid when mAnchor is null, 0 when mAnchor has no UserBase, and
        // otherwise the anchor's uid.
        return mAnchor == null ? UserManager.getInstance().getMyUid() : (mAnchor.getUserBase() == null ? 0 : mAnchor.getUserBase().getUid());
    }

    private void handle(BaseResponse<LiveEntryData> response) {
        // On failure the server message is shown and liveOff(null) finishes without a summary
        // screen.
        cancelDialog();
        if (response.succeed()) {
            liveOff(response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOff(null);
        }
    }

    private void handlePKLiveOff(BaseResponse<String> response, boolean backFinish) {
        cancelDialog();
        // Success with backFinish goes on to end the live. Every other outcome, including failure,
        // only leaves the PK locally.
        if (response.succeed()) {
            if (backFinish) {
                liveoffPre();
            } else {
                liveOffHandle();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOffHandle();
        }
    }

    private void liveOff(@Nullable LiveEntryData liveEntryData) {
        // Stops the push and clears the PK before either finishing or showing the summary.
        V2AgoraLivePusher.getInstance().removePushUrl();
        V2AgoraLivePusher.getInstance().clearPKV2();
        sLiveCompleted = true;

        if (liveEntryData == null) {
            finish();
            return;
        }

        LiveFull liveFull = liveEntryData.getLiveFull();

        Live live = liveFull.getLive();

        LiveDetail liveDetail = liveFull.getLiveDetail();

        User user = UserManager.getInstance().getUser();

        // The summary combines the logged-in user's profile with the server's live data.
        // diamondCount comes from the charm number and followCount from the new-fans count.
        LiveUser liveUser = new LiveUser();
        liveUser.setAvatar(user.getAvatar());
        liveUser.setUid(user.getUid());
        liveUser.setName(user.getName());
        liveUser.setShortId(user.getShortId());

        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getCover());
        liveComplete.setUser(liveUser);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getCharmNumber());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());

        jumpToLiveFinishActivity(liveComplete);
    }

    private void jumpToLiveFinishActivity(LiveComplete liveComplete) {
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());

            // A null link becomes empty before the query is appended.
            String shareLink = inviteShareLinkInfo.getShareLink() == null ? "" : inviteShareLinkInfo.getShareLink();

            // Appends the logged-in uid as both uid and anchorUid. Example with uid 42: a link
            // without a query gets ?uid=42&anchorUid=42, and a link already containing ?a=1 gets
            // &uid=42&anchorUid=42.
            if (shareLink.contains("?")) {
                shareLink = shareLink + ("&uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid());
            } else {
                shareLink = shareLink + ("?uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid());
            }

            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());

            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null,
                    shareInfo));
        } else {
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, true, null));
        }
        // Finishes right after starting the finish screen, so back press from there does not
        // return here.
        finish();
    }

    private long getLiveId() {
        // Prefers the live on mAnchor, then the one in mLiveEntryData. It returns -1 when neither
        // exists.
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }

        return live == null ? -1 : live.getLiveId();
    }

    private void onLiveOn(LiveOnData liveOnData) {
        // Subscribes to the live topic and joins the push channel using both stream URLs. It then
        // stores the entry data and records the app-wide liveId only when the full chain is
        // present.
        liveOn = liveOnData;

        TopicSubscriber.subLiveTopic( UserManager.getInstance().getUser().getUid());

        V2AgoraLivePusher.getInstance().joinChannel(liveOnData.getPushStreamUrl(), liveOnData.getAgoraPublishStreamUrl());

        mLiveEntryData = liveOnData.getEntryData();
        if (mLiveEntryData != null && mLiveEntryData.getLiveFull() != null && mLiveEntryData.getLiveFull().getLive() != null) {
            FloatingApplication.getInstance().liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
        }
        // The live room appears before sLiveOn is set, so the pusher's onPause and onResume still
        // see false until this method returns.
        showLiveRoomContainer();
        sLiveOn = true;
    }

    private void onLivePushStateChanged(LivePushState livePushState) {

        // when isn't in live on state, ignore this msg
        if (!sLiveOn) {
            return;
        }

        switch (livePushState) {
            // Only RECONNECT_FAIL is handled; it offers to end the live.
            case RECONNECT_FAIL:
                showReconnectFailDialog();
                break;
        }
    }

    public LiveFragment getFragment() {
        return this.liveFragment;
    }

    private void getShareInfo() {
        // Requests "LIVE" share info for the logged-in user. A failed response leaves
        // inviteShareLinkInfo null.
        miscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(this,
                response -> {
                    if (response.succeed()) {
                        inviteShareLinkInfo = response.getData();
                    }
                });
    }

    private void onUnBeauty(Boolean isUnBeauty) {
        // True strips the beauty settings; false restores the settings currently held by the
        // beauty view model.
        if (isUnBeauty) {
            mBeautyFilter.unBeauty();
        } else {
            mBeautyFilter.setBeautyInfo(mBeautyViewModel.getBeauties());
        }
    }

    private void onResetBeauty(Boolean isReset) {
        // Resets only on true; a false value is ignored.
        if (isReset) {
            mBeautyFilter.onReset();
        }
    }
}
