/*
 * Wraps a native player and links it to optional analytics reporting. The constructor creates the
 * native player. Unless the trace id is "DisableAnalytics", it builds a PlayerAnalytics whose
 * reporter is configured from a ReportInfo. It then hands relay listeners to the native player and
 * passes the reporter id as a native option. Each direct native call here runs while holding the
 * native player's monitor. The info and state relays hold the player weakly and forward events to
 * externally set listeners. The info relay also feeds demuxer trace ids into analytics, and stop
 * turns off the heartbeat before stopping native playback.
 */
package player.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Surface;

import com.alivc.conan.event.AlivcEventReporter;
import com.alivc.conan.log.AlivcLog;
import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;

import java.lang.ref.WeakReference;

import app.crash.CrashManager;
import app.report.ReportInfo;
import sdk.app.base.BusinessType;
import sdk.player.core.info.InfoEvent;
import sdk.player.core.info.InfoType;
import player.analytics.PlayerAnalytics;

public abstract class BasePlayer {
    /**
     * Holds the constructor's trace id. It is null when the player comes from
     * PlayerUtil.createPlayer, and only then does InfoRelay adopt trace ids reported by the
     * demuxer.
     */
    public String playerId = null;
    public NativePlayerBase nativePlayer = null;
    public PlayerAnalytics analytics = null;
    public OnPrepareListener prepareListener = new BasePlayer.PrepareRelay(this);
    /**
     * Caller-supplied listener that InfoRelay forwards every info event to; null means events are
     * only handled internally.
     */
    public OnInfoListener externalInfoListener = null;
    public OnInfoListener infoListener = new BasePlayer.InfoRelay(this);
    public OnErrorListener errorListener = new BasePlayer.ErrorRelay(this);
    public OnCompletionListener completionListener = new BasePlayer.CompletionRelay(this);
    public OnRenderingStartListener renderingStartListener = new BasePlayer.RenderingStartRelay(this);
    public OnVideoSizeChangedListener videoSizeListener = new BasePlayer.VideoSizeRelay(this);
    public OnStreamInfoGetListener streamInfoListener = new BasePlayer.StreamInfoRelay(this);
    public OnLoadingStatusListener loadingListener = new BasePlayer.LoadingRelay(this);
    public OnSeekCompleteListener seekListener = new BasePlayer.SeekRelay(this);
    public OnSubtitleDisplayListener subtitleListener = new BasePlayer.SubtitleRelay(this);
    public OnSeiDataListener seiListener = new BasePlayer.SeiRelay(this);
    public OnSwitchStreamResultListener switchStreamListener = new BasePlayer.SwitchStreamRelay(this);
    public OnSnapShotListener snapshotListener = new BasePlayer.SnapshotRelay(this);
    /**
     * Caller-supplied state listener fed by StateRelay; while null, state changes are dropped.
     */
    public OnStateChangedListener externalStateListener = null;
    public OnStateChangedListener stateListener = new BasePlayer.StateRelay(this);

    public BasePlayer(Context context, String traceId) {
        this.playerId = traceId;
        this.nativePlayer = new JniSaasPlayer(context);
        // The "DisableAnalytics" sentinel leaves analytics null. That skips reporter setup, the
        // report id option, trace id handling and the heartbeat stop.
        if (!"DisableAnalytics".equals(traceId)) {
            this.analytics = new PlayerAnalytics(context.getApplicationContext(), traceId);
            // The version is read before the reporter exists so it can be passed to the reporter
            // just below, and only when non-null.
            this.analytics.sdkVersion = PlayerUtil.getSdkVersion();
            PlayerAnalytics analytics = this.analytics;
            ReportInfo reportInfo = new ReportInfo();
            PackageManager packageManager = analytics.context.getPackageManager();
            // If the package lookup fails, appName stays null and construction goes on.
            try {
                reportInfo.appName = packageManager.getPackageInfo(analytics.context.getPackageName(), 0).applicationInfo
                        .loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // the app name stays unset
            }
            reportInfo.businessType = BusinessType.AlivcConanBusinessPlayer;
            reportInfo.enabled = false;
            AlivcEventReporter reporter = analytics.reporter = new AlivcEventReporter(reportInfo);
            if (analytics.sdkVersion != null) {
                reporter.g(analytics.sdkVersion);
            }
            // playUrl holds the constructor's trace id here. For a createPlayer instance it is
            // null, so this call is skipped until InfoRelay supplies one.
            if (analytics.playUrl != null) {
                analytics.reporter.i(analytics.playUrl);
            }
            analytics.reporter.h("player");
            analytics.reporter.d();
            analytics.reporter.f();
        }

        // Of these relays, only infoListener and stateListener are stored in native player fields.
        // For the others, only a text naming them is passed to b.
        this.nativePlayer.b("NativePlayerBase", "setOnErrorListener = " + this.errorListener);
        this.nativePlayer.b("NativePlayerBase", "setOnPrepdareListener = " + this.prepareListener);
        this.nativePlayer.b("NativePlayerBase", "setOnInfoListener = " + this.infoListener);
        this.nativePlayer.b = this.infoListener;
        this.nativePlayer.b("NativePlayerBase", "setOnCompletionListener = " + this.completionListener);
        this.nativePlayer.b("NativePlayerBase", "setOnRenderingStartListener = " + this.renderingStartListener);
        this.nativePlayer.b("NativePlayerBase", "setOnLoadingStatusListener = " + this.loadingListener);
        this.nativePlayer.b("NativePlayerBase", "setOnSeekCompleteListener = " + this.seekListener);
        this.nativePlayer.b("NativePlayerBase", "setOnStateChangedListener = " + this.stateListener);
        this.nativePlayer.c_3 = this.stateListener;
        this.nativePlayer.b("NativePlayerBase", "setOnSubtitleDisplayListener = " + this.subtitleListener);
        this.nativePlayer.b("NativePlayerBase", "setOnVideoSizeChangedListener = " + this.videoSizeListener);
        this.nativePlayer.b("NativePlayerBase", "setOnStreamInfoGetListener = " + this.streamInfoListener);
        this.nativePlayer.b("NativePlayerBase", "setOnSwitchStreamResultListener = " + this.switchStreamListener);
        this.nativePlayer.b("NativePlayerBase", "setOnSeiDataListener = " + this.seiListener);
        this.nativePlayer.b("NativePlayerBase", "setOnSnapShotListener = " + this.snapshotListener);
        if (this.analytics != null) {
            AlivcEventReporter reporter = this.analytics.reporter;
            // With no reporter the option becomes "-1". Otherwise it is the decimal text of c(),
            // so a value of 42 is sent as "42".
            String reportId = Long.toString(reporter != null ? reporter.c() : -1L);
            NativePlayerBase nativePlayer = this.nativePlayer;
            // The option is set under the native player's lock, like every other native call in
            // this class, so it cannot interleave with redraw, setSurface or stop on another
            // thread.
            synchronized (nativePlayer) {
                nativePlayer.b("NativePlayerBase", "setOption = Analytics.ReportID: " + reportId);
                nativePlayer.nSetOption("Analytics.ReportID", reportId);
            }
        }

    }

    public void redraw() {
        NativePlayerBase nativePlayer = this.nativePlayer;
        synchronized (nativePlayer) {
            nativePlayer.b("NativePlayerBase", "redraw");
            nativePlayer.nRedraw();
        }
    }

    /**
     * 缩放
     * */
    public void setScaleMode(ScaleMode scaleMode) {
        NativePlayerBase nativePlayer = this.nativePlayer;
        synchronized (nativePlayer) {
            nativePlayer.b("NativePlayerBase", "setScaleMode = " + scaleMode);
            // The ordinal is sent, not the constructor argument, so SCALE_ASPECT_FIT sends 0 and
            // SCALE_TO_FILL sends 2. Reordering the enum constants changes what native receives. A
            // null mode throws here, after b has already been called.
            nativePlayer.nSetScaleMode(scaleMode.ordinal());
        }
    }

    /**
     * 设置显示区域
     * */
    public void setSurface(Surface sf) {
        NativePlayerBase nativePlayer = this.nativePlayer;
        synchronized (nativePlayer) {
            nativePlayer.b("NativePlayerBase", "setSurface surface  =  " + sf);
            // The surface goes straight to native, including null.
            nativePlayer.nSetSurface(sf);
        }
    }

    /**
     * 停止调用nativePlayer
     * */
    public void stop() {
        // The heartbeat is cancelled before native stop, so no further reporter ticks happen for a
        // stopped player.
        if (this.analytics != null) {
            this.analytics.setHeartbeatInterval(0);
        }

        NativePlayerBase nativePlayer = this.nativePlayer;
        synchronized (nativePlayer) {
            nativePlayer.b("NativePlayerBase", "stop ");
            nativePlayer.nStop();
        }
        // c(5) runs after the lock is released, once nStop has returned.
        this.nativePlayer.c(5);
    }

    /**
     * Holds the player weakly, so the native player's reference to this relay doesn't keep the
     * player alive.
     */
    public static class StateRelay implements OnStateChangedListener {
        public WeakReference<BasePlayer> owner;

        public StateRelay(BasePlayer owner) {
            this.owner = new WeakReference(owner);
        }

        public void dispatchState(int state) {
            BasePlayer player = (BasePlayer) this.owner.get();
            // The state is dropped if the player has been collected or no external listener is
            // set.
            if (player != null && player.externalStateListener != null) {
                player.externalStateListener.dispatchState(state);
            }

        }
    }

    public static class SnapshotRelay implements OnSnapShotListener {
        public SnapshotRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class SwitchStreamRelay implements OnSwitchStreamResultListener {
        public SwitchStreamRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class SeiRelay implements OnSeiDataListener {
        public SeiRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class SubtitleRelay implements OnSubtitleDisplayListener {
        public SubtitleRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class SeekRelay implements OnSeekCompleteListener {
        public SeekRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class LoadingRelay implements OnLoadingStatusListener {
        public LoadingRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class StreamInfoRelay implements OnStreamInfoGetListener {
        public StreamInfoRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class VideoSizeRelay implements OnVideoSizeChangedListener {
        public VideoSizeRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class RenderingStartRelay implements OnRenderingStartListener {
        public RenderingStartRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class CompletionRelay implements OnCompletionListener {
        public CompletionRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    public static class ErrorRelay implements OnErrorListener {
        public ErrorRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }

    /**
     * Forwards info events to the caller and picks up demuxer trace ids for analytics, holding the
     * player only weakly.
     */
    public static class InfoRelay implements OnInfoListener {
        public WeakReference<BasePlayer> owner;

        public InfoRelay(BasePlayer owner) {
            this.owner = new WeakReference(owner);
        }

        public void onInfo(InfoEvent ie) {
            BasePlayer player = (BasePlayer) this.owner.get();
            if (player != null) {
                // The external listener sees each event first, including trace id events, before
                // the analytics handling below.
                if (player.externalInfoListener != null) {
                    player.externalInfoListener.onInfo(ie);
                }

                // This applies only to players with analytics and no trace id of their own. For
                // example, a createPlayer instance that receives a trace id event with "abc"
                // stores "abc" as playUrl and passes it to reporter i, then calls f.
                if (InfoType.DemuxerTraceID == ie.infoType) {
                    PlayerAnalytics analytics = player.analytics;
                    if (analytics != null && player.playerId == null) {
                        String traceId = ie.stringValue;
                        // playUrl is overwritten even when the event carries null; the reporter
                        // and logger updates below run only for non-null values.
                        analytics.playUrl = traceId;
                        if (traceId != null) {
                            if (analytics.reporter != null) {
                                analytics.reporter.i(traceId);
                                analytics.reporter.f();
                            }
                            if (analytics.videoId != null && !analytics.videoId.isEmpty()) {
                                CrashManager crashManager = CrashManager.getInstance();
                                String playUrl = analytics.playUrl;
                                if (!TextUtils.isEmpty(playUrl) && crashManager.reports.get(analytics.videoId) != null) {
                                    TextUtils.isEmpty(playUrl);
                                }
                            }
                            AlivcLog logger = analytics.logger;
                            // The logger is updated with the new trace id only when one is
                            // attached.
                            if (logger != null) {
                                logger.c(analytics.playUrl);
                            }
                        }
                    }
                }
            }

        }
    }

    public static class PrepareRelay implements OnPrepareListener {
        public PrepareRelay(BasePlayer player) {
            new WeakReference(player);
        }
    }
}
