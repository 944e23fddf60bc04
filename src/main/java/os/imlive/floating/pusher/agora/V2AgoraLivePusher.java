package os.imlive.floating.pusher.agora;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.event.AgoraCDNEvent;
import os.imlive.floating.data.model.event.VoiceSpeakingEvent;
import os.imlive.floating.filter.BeautyFilter;
import os.imlive.floating.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.floating.util.LogUtil;

/**
 * The anchor's pusher over Agora RTC. The camera (the application's CameraVideoManager) feeds the
 * engine, which joins the anchor's channel and publishes it to the CDN push URL. In a PK the engine
 * sits in the PK channel, relays the anchor to the opponent's channel, shows the opponent in the
 * right PK frame and publishes both side by side to the Agora publish URL. Voice co-hosts join the
 * anchor's channel, and their volumes are posted as VoiceSpeakingEvent.
 */
public class V2AgoraLivePusher implements CameraVideoManager.VideoConsumer {

    public static final String TAG = "V2AgoraLivePusher";

    /**
     * Reports of the push to the push screen; they arrive on the main thread.
     */
    public interface OnAgoraLivePushListener {
        /** The anchor's channel is joined and the live is being sent. */
        void onAgoraLivePushSuccess();

        /** A state of the CDN publish, one of Constants.RTMP_STREAM_PUBLISH_STATE_*. */
        void onAgoraLivePushState(int state);

        /** The PK has been left, by the anchor or because the opponent left. */
        void onAgoraLiveExitPK();
    }

    private static V2AgoraLivePusher sInstance;

    public static synchronized V2AgoraLivePusher getInstance() {
        if (sInstance == null) {
            sInstance = new V2AgoraLivePusher();
        }
        return sInstance;
    }

    /**
     * Whether co-hosts are on the mic with the anchor.
     */
    public boolean mIsVoiceNow;

    public Activity mActivity;
    public FrameLayout mVideoView;
    public FrameLayout mPkLeft;
    public FrameLayout mPkRight;
    public AgoraChannelToken mToken;
    public OnAgoraLivePushListener mListener;
    public BeautyFilter mBeautyFilter;
    public TextureView mPreview;
    public int mWidth = 720;
    public int mHeight = 1280;
    public boolean mMirror;

    public RtcEngine mRtcEngine;
    public String mChannel;
    public boolean mJoined;
    public int mLocalUid;
    public String mPushUrl;
    public String mPkPushUrl;

    public boolean mInPK;
    public AgoraChannelToken mPkSrcToken;
    public AgoraChannelToken mPkDestToken;
    public boolean mPkRefresh;
    public int mPkRemoteUid;
    public SurfaceView mPkRemoteView;

    public final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public final IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            mMainHandler.post(() -> onJoined(channel, uid));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            mMainHandler.post(() -> mJoined = false);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            mMainHandler.post(() -> onRemoteJoined(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            mMainHandler.post(() -> onRemoteLeft(uid));
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            mMainHandler.post(() -> {
                if (mListener != null && TextUtils.equals(url, mInPK ? mPkPushUrl : mPushUrl)) {
                    mListener.onAgoraLivePushState(state);
                }
            });
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (mIsVoiceNow && speakers != null) {
                EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
            }
        }
    };

    public void setBeautyFilter(BeautyFilter beautyFilter) {
        mBeautyFilter = beautyFilter;
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null && videoManager.mPreprocessor != null) {
            videoManager.mPreprocessor.setBeautyFilter(beautyFilter);
        }
    }

    /**
     * Keeps the views, the anchor's channel token and the video size ("720x1280"), starts the
     * camera preview in videoView and creates the engine.
     */
    public void initLivePusher(Activity activity, FrameLayout videoView, FrameLayout pkLeft, FrameLayout pkRight,
                               AgoraChannelToken token, String videoSize, OnAgoraLivePushListener listener) {
        mActivity = activity;
        mVideoView = videoView;
        mPkLeft = pkLeft;
        mPkRight = pkRight;
        mToken = token;
        mListener = listener;
        parseVideoSize(videoSize);
        startPreview(videoView);
        createEngine();
    }

    /**
     * Leaves the channel and releases the engine; the camera preview goes on. The next join
     * creates a new engine.
     */
    public void destoryAgora() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        mJoined = false;
        mChannel = null;
        removeRemoteView();
    }

    /**
     * Joins the anchor's channel and publishes it to pushUrl; agoraPublishUrl is kept for PKs.
     */
    public void joinChannel(String pushUrl, String agoraPublishUrl) {
        mPushUrl = pushUrl;
        mPkPushUrl = agoraPublishUrl;
        if (mToken == null) {
            LogUtil.e(TAG, "no channel token");
            return;
        }
        join(mToken);
    }

    public void setPushUrl(String url, boolean transcoding) {
        if (mJoined && mRtcEngine != null && !mInPK && mPushUrl != null && !TextUtils.equals(mPushUrl, url)) {
            mRtcEngine.removePublishStreamUrl(mPushUrl);
        }
        mPushUrl = url;
        if (mJoined && mRtcEngine != null && !mInPK) {
            mRtcEngine.addPublishStreamUrl(url, transcoding);
        }
    }

    /**
     * Stops publishing the live to the CDN.
     */
    public void removePushUrl() {
        if (mRtcEngine != null && mPushUrl != null) {
            mRtcEngine.removePublishStreamUrl(mPushUrl);
        }
    }

    /**
     * Starts a PK: joins the PK channel (srcToken), relays to the opponent's (destToken) and
     * publishes the mixed stream. A refresh restarts a PK the server already knows of, so the CDN
     * is not announced again.
     */
    public void startPK(AgoraChannelToken srcToken, AgoraChannelToken destToken, boolean refresh) {
        mPkSrcToken = srcToken;
        mPkDestToken = destToken;
        mPkRefresh = refresh;
        mInPK = true;
        movePreview(mPkLeft);
        if (srcToken == null) {
            return;
        }
        if (mJoined && TextUtils.equals(mChannel, srcToken.getChannel())) {
            removePushUrl();
            startPkMedia();
        } else {
            if (mJoined && mRtcEngine != null) {
                removePushUrl();
                mRtcEngine.leaveChannel();
                mJoined = false;
            }
            join(srcToken);
        }
    }

    /**
     * Stops the relay and removes the opponent; the PK channel and its publish stay.
     */
    public void clearPK() {
        if (mRtcEngine != null) {
            mRtcEngine.stopChannelMediaRelay();
        }
        removeRemoteView();
    }

    /**
     * Ends everything of a PK without going back to the anchor's channel (the live is ending).
     */
    public void clearPKV2() {
        clearPK();
        if (mRtcEngine != null && mInPK && mPkPushUrl != null) {
            mRtcEngine.removePublishStreamUrl(mPkPushUrl);
        }
        mInPK = false;
        mPkSrcToken = null;
        mPkDestToken = null;
        movePreview(mVideoView);
    }

    /**
     * Leaves the PK and goes on with the single live in the anchor's channel.
     */
    public void exitPK() {
        boolean wasInPK = mInPK;
        boolean otherChannel = mToken != null && !TextUtils.equals(mChannel, mToken.getChannel());
        clearPKV2();
        if (otherChannel && mRtcEngine != null && mToken != null) {
            mRtcEngine.leaveChannel();
            mJoined = false;
            join(mToken);
        } else if (mJoined && mRtcEngine != null && mPushUrl != null) {
            mRtcEngine.addPublishStreamUrl(mPushUrl, false);
        }
        if (wasInPK) {
            EventBus.getDefault().post(new AgoraCDNEvent(1));
        }
        if (mListener != null) {
            mListener.onAgoraLiveExitPK();
        }
    }

    public void exitVoice() {
        mIsVoiceNow = false;
    }

    /**
     * The camera is released while the screen is away; during a live the engine meanwhile sends no
     * video. A finishing screen releases the views too.
     */
    public void onPause(boolean liveOn) {
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null) {
            videoManager.stopCapture();
        }
        if (liveOn && mRtcEngine != null) {
            mRtcEngine.muteLocalVideoStream(true);
        }
        if (mActivity != null && mActivity.isFinishing()) {
            release();
        }
    }

    public void onResume(boolean liveOn) {
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null && mPreview != null) {
            videoManager.startCapture();
        }
        if (liveOn && mRtcEngine != null) {
            mRtcEngine.muteLocalVideoStream(false);
        }
    }

    public void setCameraTorchOn(boolean on) {
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null) {
            videoManager.setTorch(on);
        }
    }

    public void switchCamera() {
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null) {
            videoManager.switchCamera();
        }
    }

    /**
     * Whether the preview and the sent video are mirrored.
     */
    public void switchMirror(boolean mirror) {
        mMirror = mirror;
        if (mPreview != null) {
            mPreview.setScaleX(mirror ? -1f : 1f);
        }
        if (mRtcEngine != null) {
            mRtcEngine.setVideoEncoderConfiguration(encoderConfiguration());
        }
    }

    /**
     * A processed camera frame, sent while in a channel.
     */
    @Override
    public void onFrame(byte[] nv21, int width, int height, int rotation, long timestampMs) {
        RtcEngine engine = mRtcEngine;
        if (engine == null || !mJoined) {
            return;
        }
        AgoraVideoFrame frame = new AgoraVideoFrame();
        frame.format = AgoraVideoFrame.FORMAT_NV21;
        frame.buf = nv21;
        frame.stride = width;
        frame.height = height;
        frame.rotation = rotation;
        frame.timeStamp = timestampMs;
        engine.pushExternalVideoFrame(frame);
    }

    private void createEngine() {
        if (mRtcEngine != null || mToken == null || mActivity == null) {
            return;
        }
        try {
            mRtcEngine = RtcEngine.create(mActivity.getApplicationContext(), mToken.getAppid(), mEventHandler);
        } catch (Exception e) {
            LogUtil.e(TAG, "engine: " + e.getMessage());
            mRtcEngine = null;
            return;
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.enableVideo();
        mRtcEngine.setExternalVideoSource(true, false, true);
        mRtcEngine.setVideoEncoderConfiguration(encoderConfiguration());
        mRtcEngine.enableAudioVolumeIndication(500, 3, false);
    }

    private void join(AgoraChannelToken token) {
        createEngine();
        if (mRtcEngine == null) {
            return;
        }
        mChannel = token.getChannel();
        mRtcEngine.joinChannel(token.getToken(), token.getChannel(), null, uidOf(token));
    }

    private void onJoined(String channel, int uid) {
        mJoined = true;
        mChannel = channel;
        mLocalUid = uid;
        if (mInPK) {
            startPkMedia();
        } else if (mPushUrl != null && mRtcEngine != null) {
            mRtcEngine.addPublishStreamUrl(mPushUrl, false);
        }
        if (mListener != null) {
            mListener.onAgoraLivePushSuccess();
        }
    }

    private void startPkMedia() {
        if (mRtcEngine == null || mPkSrcToken == null || mPkDestToken == null) {
            return;
        }
        ChannelMediaRelayConfiguration config = new ChannelMediaRelayConfiguration();
        config.setSrcChannelInfo(new ChannelMediaInfo(mPkSrcToken.getChannel(), mPkSrcToken.getToken(), 0));
        config.setDestChannelInfo(mPkDestToken.getChannel(),
                new ChannelMediaInfo(mPkDestToken.getChannel(), mPkDestToken.getToken(), mLocalUid));
        mRtcEngine.startChannelMediaRelay(config);
        updateTranscoding();
        if (mPkPushUrl != null) {
            mRtcEngine.addPublishStreamUrl(mPkPushUrl, true);
            if (!mPkRefresh) {
                EventBus.getDefault().post(new AgoraCDNEvent(0));
            }
        }
    }

    private void onRemoteJoined(int uid) {
        if (!mInPK || mPkRemoteUid != 0 || mRtcEngine == null || mPkRight == null) {
            return;
        }
        mPkRemoteUid = uid;
        mPkRemoteView = RtcEngine.CreateRendererView(mPkRight.getContext());
        mPkRight.addView(mPkRemoteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRtcEngine.setupRemoteVideo(new VideoCanvas(mPkRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        updateTranscoding();
    }

    private void onRemoteLeft(int uid) {
        if (uid != mPkRemoteUid || uid == 0) {
            return;
        }
        removeRemoteView();
        updateTranscoding();
        if (mListener != null) {
            mListener.onAgoraLiveExitPK();
        }
    }

    /**
     * In a PK the anchor takes the left half of the published picture and the opponent the right.
     */
    private void updateTranscoding() {
        if (mRtcEngine == null || !mInPK) {
            return;
        }
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.width = mWidth;
        transcoding.height = mHeight;
        LiveTranscoding.TranscodingUser self = new LiveTranscoding.TranscodingUser();
        self.uid = mLocalUid;
        self.width = mWidth / 2;
        self.height = mHeight;
        transcoding.addUser(self);
        if (mPkRemoteUid != 0) {
            LiveTranscoding.TranscodingUser other = new LiveTranscoding.TranscodingUser();
            other.uid = mPkRemoteUid;
            other.x = mWidth / 2;
            other.width = mWidth / 2;
            other.height = mHeight;
            transcoding.addUser(other);
        }
        mRtcEngine.setLiveTranscoding(transcoding);
    }

    private void startPreview(FrameLayout container) {
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (container == null) {
            return;
        }
        mPreview = new TextureView(container.getContext());
        mPreview.setScaleX(mMirror ? -1f : 1f);
        container.addView(mPreview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (videoManager == null) {
            LogUtil.e(TAG, "camera manager not ready");
            return;
        }
        videoManager.setPictureSize(mWidth, mHeight);
        videoManager.setVideoConsumer(this);
        videoManager.setLocalPreview(mPreview);
        videoManager.startCapture();
    }

    private void movePreview(FrameLayout container) {
        if (mPreview == null || container == null || mPreview.getParent() == container) {
            return;
        }
        if (mPreview.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPreview.getParent()).removeView(mPreview);
        }
        container.addView(mPreview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeRemoteView() {
        if (mPkRemoteView != null && mPkRemoteView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPkRemoteView.getParent()).removeView(mPkRemoteView);
        }
        mPkRemoteView = null;
        mPkRemoteUid = 0;
    }

    private void release() {
        destoryAgora();
        CameraVideoManager videoManager = FloatingApplication.getInstance().videoManager();
        if (videoManager != null) {
            videoManager.setVideoConsumer(null);
            videoManager.setLocalPreview(null);
        }
        mIsVoiceNow = false;
        mInPK = false;
        mPkSrcToken = null;
        mPkDestToken = null;
        mPreview = null;
        mActivity = null;
        mVideoView = null;
        mPkLeft = null;
        mPkRight = null;
        mListener = null;
    }

    private VideoEncoderConfiguration encoderConfiguration() {
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(mWidth, mHeight,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.mirrorMode = mMirror ? VideoEncoderConfiguration.MIRROR_MODE_ENABLED : VideoEncoderConfiguration.MIRROR_MODE_DISABLED;
        return configuration;
    }

    /**
     * "720x1280" (or "720*1280") gives 720 by 1280; anything else keeps the current size.
     */
    private void parseVideoSize(String videoSize) {
        if (TextUtils.isEmpty(videoSize)) {
            return;
        }
        String[] parts = videoSize.trim().split("[xX*]");
        if (parts.length != 2) {
            return;
        }
        try {
            int width = Integer.parseInt(parts[0].trim());
            int height = Integer.parseInt(parts[1].trim());
            if (width > 0 && height > 0) {
                mWidth = Math.min(width, height);
                mHeight = Math.max(width, height);
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, "video size: " + videoSize);
        }
    }

    /**
     * The token's username is the numeric uid to join with; 0 lets the engine choose.
     */
    public static int uidOf(AgoraChannelToken token) {
        try {
            return token == null || token.getUsername() == null ? 0 : Integer.parseInt(token.getUsername().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
