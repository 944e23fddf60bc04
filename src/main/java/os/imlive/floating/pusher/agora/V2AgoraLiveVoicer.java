/*
 * Runs one shared Agora RTC session in which a viewer joins the anchor's channel as a broadcaster.
 * initLiveVoicer tears down any earlier session, creates the engine and starts the join, and the
 * event handler drives everything after that. Join, leave, user-joined and user-offline callbacks
 * are posted to the main looper before they touch the shared fields. Volume reports go to EventBus
 * straight from the engine's callback thread. When the anchor's uid joins, its video is rendered
 * into the given container; when that uid goes offline or the session is destroyed, the view is
 * removed.
 */
package os.imlive.floating.pusher.agora;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.util.LogUtil;

/**
 * A viewer on the mic (voice co-host) over Agora RTC: joins the anchor's channel as a broadcaster
 * and talks there. While joined, the anchor is watched in the channel itself, in the container the
 * play screen gives, instead of through the CDN player. Speakers' volumes are posted as
 * VoiceSpeakingEvent.
 */
public class V2AgoraLiveVoicer {

    public static final String TAG = "V2AgoraLiveVoicer";

    private static V2AgoraLiveVoicer sInstance;

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling it first
     * cannot each create one.
     */
    public static synchronized V2AgoraLiveVoicer getInstance() {
        if (sInstance == null) {
            sInstance = new V2AgoraLiveVoicer();
        }
        return sInstance;
    }

    public RtcEngine mRtcEngine;
    public FrameLayout mContainer;
    public SurfaceView mAnchorView;
    /**
     * Only user-joined and user-offline events for this uid create or remove mAnchorView.
     */
    public int mAnchorUid;
    /**
     * Kept until the join succeeds, because the URL is only added as a publish target from
     * onJoinChannelSuccess.
     */
    public String mPushUrl;
    /**
     * Set and cleared on the main thread by the join and leave callbacks; destoryAgoraAudience
     * also clears it directly.
     */
    public boolean mJoined;

    public final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public final IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Runs only after the channel is joined, and skips publishing if the engine was
            // destroyed before this posted task ran.
            mMainHandler.post(() -> {
                mJoined = true;
                if (mPushUrl != null && mRtcEngine != null) {
                    // false publishes the stream without transcoding.
                    mRtcEngine.addPublishStreamUrl(mPushUrl, false);
                }
            });
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            mMainHandler.post(() -> mJoined = false);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // showAnchor ignores every uid except mAnchorUid, and also ignores the anchor if a
            // view already exists.
            mMainHandler.post(() -> showAnchor(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            mMainHandler.post(() -> {
                if (uid == mAnchorUid) {
                    removeAnchorView();
                }
            });
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Called on the engine's thread about every 500 ms, as set by
            // enableAudioVolumeIndication below.
            if (speakers != null) {
                EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
            }
        }
    };

    /**
     * Joins the channel of the token. pushUrl, when given, is a CDN URL to publish to; videoSize,
     * when given, means the co-host sends video too (otherwise voice only).
     */
    public void initLiveVoicer(Activity activity, FrameLayout container, AgoraChannelToken token,
                               String pushUrl, String videoSize, int anchorUid) {
        // The old session is torn down first, so even a null token leaves no engine running.
        destoryAgoraAudience();
        if (token == null) {
            LogUtil.e(TAG, "no channel token");
            return;
        }
        mContainer = container;
        mAnchorUid = anchorUid;
        mPushUrl = pushUrl;
        try {
            // On failure mRtcEngine stays null, so muteLocalVoice and destoryAgoraAudience then do
            // nothing to an engine.
            mRtcEngine = RtcEngine.create(activity.getApplicationContext(), token.getAppid(), mEventHandler);
        } catch (Exception e) {
            LogUtil.e(TAG, "engine: " + e.getMessage());
            mRtcEngine = null;
            return;
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // Video stays enabled so the anchor's video can be received; only the local stream is
        // muted when videoSize is null, so a voice-only co-host still sees the anchor.
        mRtcEngine.enableVideo();
        mRtcEngine.muteLocalVideoStream(videoSize == null);
        // Reports speaker volumes every 500 ms with a smoothing factor of 3.
        mRtcEngine.enableAudioVolumeIndication(500, 3, false);
        // The join result arrives later through mEventHandler; nothing after this call may assume
        // the channel is joined.
        mRtcEngine.joinChannel(token.getToken(), token.getChannel(), null, V2AgoraLivePusher.uidOf(token));
    }

    public void muteLocalVoice(boolean mute) {
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalAudioStream(mute);
        }
    }

    /**
     * Leaves the channel and releases the engine.
     */
    public void destoryAgoraAudience() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            // RtcEngine.destroy is static and runs after leaveChannel; the field is then nulled so
            // later calls see no engine.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        mJoined = false;
        // The anchor view is removed even when no engine existed.
        removeAnchorView();
        mContainer = null;
        mPushUrl = null;
    }

    private void showAnchor(int uid) {
        // Proceeds only for the anchor, only while an engine and a container exist, and only when
        // no anchor view exists yet.
        if (uid != mAnchorUid || mRtcEngine == null || mContainer == null || mAnchorView != null) {
            return;
        }
        mAnchorView = RtcEngine.CreateRendererView(mContainer.getContext());
        mContainer.addView(mAnchorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // RENDER_MODE_HIDDEN fills the container and crops video whose aspect ratio differs from
        // it.
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mAnchorView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    private void removeAnchorView() {
        // Detaches the view from whatever parent holds it, then drops the reference so showAnchor
        // can create a new one.
        if (mAnchorView != null && mAnchorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAnchorView.getParent()).removeView(mAnchorView);
        }
        mAnchorView = null;
    }
}
