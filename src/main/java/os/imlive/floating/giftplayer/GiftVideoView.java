package os.imlive.floating.giftplayer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

import os.imlive.floating.util.LogUtil;

/**
 * Plays a gift or mount video file (a downloaded MP4) over the room and reports its start and its
 * end to the listeners. This build decodes no video: the view shows nothing, and the end comes
 * after the length the file's metadata gives (at once when it gives none).
 */
public class GiftVideoView extends View {

    public static final String TAG = "GiftVideoView";

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public OnVideoStartedListener mOnVideoStartedListener;
    public OnVideoEndedListener mOnVideoEndedListener;
    public String mPath;
    public boolean mPlaying;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public GiftVideoView(Context context) {
        super(context);
    }

    public GiftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        mOnVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        mOnVideoEndedListener = listener;
    }

    /**
     * Plays the file at path, replacing the one playing. A missing file ends at once without
     * starting.
     */
    public void setVideoFromSD(String path) {
        stop();
        mPath = path;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            LogUtil.e(TAG, "no video file: " + path);
            mHandler.post(this::reportEnd);
            return;
        }
        mPlaying = true;
        long duration = duration(path);
        mHandler.post(() -> {
            if (mOnVideoStartedListener != null) {
                mOnVideoStartedListener.onVideoStarted();
            }
        });
        mHandler.postDelayed(this::reportEnd, duration);
    }

    /**
     * Stops playing; no end is reported for it.
     */
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    private void reportEnd() {
        mPlaying = false;
        if (mOnVideoEndedListener != null) {
            mOnVideoEndedListener.onVideoEnded();
        }
    }

    /**
     * The length in ms from the file's metadata, 0 when unknown.
     */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Math.max(0, Long.parseLong(value));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
