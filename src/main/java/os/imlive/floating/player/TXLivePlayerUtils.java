/*
 * Wraps a Tencent TXLivePlayer bound to one TXCloudVideoView and relays its callbacks to a
 * PlayListener, tagging each with the caller's mType. The constructor creates and configures the
 * player. startPlay records the pull URL, which switchStream later rewrites from ".flv" to
 * "_540p.flv". Event 2015 sets hasSwitched, which blocks any further switchStream call. After
 * destory nulls the player, the methods that check mTxLivePlayer do nothing.
 */
package os.imlive.floating.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 播放实例功能类
 */

public class TXLivePlayerUtils implements ITXLivePlayListener {


    // 直播播放器
    public TXLivePlayer mTxLivePlayer = null;
    public TXLivePlayConfig mTxLivePlayConfig = null;
    // 渲染控件
    public TXCloudVideoView mVideoView = null;
    // 播放监听器
    public PlayListener mPlayListener = null;

    // 播放缓存策略
    public static final int CACHE_STRATEGY_FAST = 0;      //极速
    public static final int CACHE_STRATEGY_SMOOTH = 1;      //流畅
    public static final int CACHE_STRATEGY_AUTO = 2;       //自动

    // 播放引擎自动调整Buffer的最小、最大时间
    public final float CACHE_TIME_FAST = 1.0f;
    /**
     * The constructor passes CACHE_TIME_FAST as the minimum and CACHE_TIME_SMOOTH as the maximum
     * for the automatic cache adjustment.
     */
    public final float CACHE_TIME_SMOOTH = 5.0f;

    public String TAG = "TXLivePlayerUtils";
    public String mPullUrl = "";
    /**
     * Stays empty until switchStream sees a URL containing ".flv"; for example, "live/room.flv"
     * becomes "live/room_540p.flv".
     */
    public String mPullUrlSwitch = "";
    public final String SUFFIX = ".flv";
    public final String SUFFIX_540 = "_540p.flv";
    public boolean hasSwitched = false;

    /**
     * Caller-chosen tag passed back unchanged in every PlayListener callback, so one listener can
     * tell several players apart.
     */
    public int mType = 0;

    public TXLivePlayerUtils(TXCloudVideoView videoView, Context context, PlayListener playListener, int type) {
        mVideoView = videoView;
        mPlayListener = playListener;
        mType = type;
        mTxLivePlayer = new TXLivePlayer(context);  //创建 player 对象
        mTxLivePlayer.setPlayerView(mVideoView); // 设置view
        mTxLivePlayConfig = new TXLivePlayConfig();
        //自动调整缓存时间
        mTxLivePlayConfig.setAutoAdjustCacheTime(true);
        //设置自动调整的最大，最小时间
        mTxLivePlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
        mTxLivePlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
        mTxLivePlayer.setConfig(mTxLivePlayConfig);
        // Registering this object routes the player's network and event callbacks into onNetStatus
        // and onPlayEvent below.
        mTxLivePlayer.setPlayListener(this);
        mTxLivePlayer.setRenderMode(0);
        mTxLivePlayer.setRenderRotation(0);
        mVideoView.requestFocus();
    }


    //销毁
    public void destory() {
        // Playback stops before the player reference is dropped; afterwards the player-guarded
        // methods do nothing.
        stopPlay(true);  //关闭视频播放功能
        mTxLivePlayer = null;
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        mTxLivePlayConfig = null;
        mPlayListener = null;
    }


    @Override
    public void onNetStatus(Bundle bundle) {
        if (null != bundle) {
            // NET_SPEED is read as an int and widened to long for onVideoSpeed.
            long netSpeed = bundle.getInt("NET_SPEED");
            if (null != mPlayListener) {
                mPlayListener.onVideoSpeed(netSpeed, mType);
            }
        }
    }

    @Override
    public void onPlayEvent(int i, Bundle bundle) {
        // Only codes 2003, 2009 and 2015 have an effect; the other listed codes and any unlisted
        // code are ignored.
        if (i == 2001 || i == 2002) {
            return;
        } else if (i == 2003) {
            if (null != mPlayListener) {
                mPlayListener.onVideoRenderStart(mType);
            }
        } else if (i == 2004
                || i == 2006
                || i == 2007
                || i == 2008) {
        } else if (i == 2009) {
            // 视频分辨率改变
            if (null != bundle) {
                int mVideoWidth = bundle.getInt("EVT_PARAM1");
                int mVideoHeight = bundle.getInt("EVT_PARAM2");
                if (null != mPlayListener) {
                    mPlayListener.onVideoSizeChanged(mVideoWidth, mVideoHeight, mType);
                }
            }
        } else if (i == 2015) {
            // Nothing in this class resets the flag, so after this event every later switchStream
            // returns at once.
            hasSwitched = true;
        }
    }


    //暂停播放
    public void pause() {
        if (null != mTxLivePlayer) {
            mTxLivePlayer.pause();
        }
    }

    public boolean isPlaying() {
        if (null != mTxLivePlayer) {
            return mTxLivePlayer.isPlaying();
        }
        return false;
    }

    //恢复播放
    public void resume() {
        // Resumes only while the view is visible, so a hidden player stays paused.
        if (null != mTxLivePlayer && mVideoView.getVisibility() == View.VISIBLE) {
            mTxLivePlayer.resume();
        }
    }


    //调整画面
    public void setRenderMode(int i) {
        if (null != mTxLivePlayer) {
            mTxLivePlayer.setRenderMode(i);
        }
    }

    public void setVisibility(int visibility) {
        mVideoView.setVisibility(visibility);
    }

    public int getVisibility() {
        return mVideoView.getVisibility();
    }


    //开始播放
    public void startPlay(String url, int type) {
        // The URL is stored even when the player is null, so switchStream can still derive the
        // alternate stream from it.
        mPullUrl = url;
        if (null != mTxLivePlayer) {
            mTxLivePlayer.startPlay(url, type);
        }
    }


    //切流
    public void switchStream() {
        // If mPullUrl has no ".flv", mPullUrlSwitch keeps its previous value (empty at first) and
        // that value is still passed to switchStream.
        if (hasSwitched) return;
        if ((!TextUtils.isEmpty(mPullUrl)) && mPullUrl.contains(SUFFIX)) {
            mPullUrlSwitch = mPullUrl.replace(SUFFIX, SUFFIX_540);
        }
        if (null != mTxLivePlayer) {
            mTxLivePlayer.switchStream(mPullUrlSwitch);
        }
    }

    //关闭视频播放功能
    public void stopPlay(boolean bn) {
        if (null != mTxLivePlayer) {
            mTxLivePlayer.stopPlay(bn);
        }
    }


    public interface PlayListener {
        void onVideoRefresh(int type);

        // 网络速度
        void onVideoSpeed(long speed, int type);

        // 开始渲染视频
        void onVideoRenderStart(int type);

        // 视频分辨率改变
        void onVideoSizeChanged(int width, int height, int type);

    }
}
