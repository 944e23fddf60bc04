/*
 * Per-player analytics holder carrying the event reporter that BasePlayer configures, and an
 * optional repeating heartbeat. setHeartbeatInterval starts, reschedules or cancels a delayed
 * message on a main-looper handler. Each time that message is handled, it pings the reporter and
 * posts the next one while the interval stays positive. The constructor stores its second argument
 * in playUrl, leaving videoId null.
 */
package player.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.conan.event.AlivcEventReporter;
import com.alivc.conan.log.AlivcLog;

import java.lang.ref.WeakReference;

import sdk.app.base.BaseComponent;

/**
 * 播放器上报功能接口
 * */
public class PlayerAnalytics {
    public Context context = null;
    public String videoId = null;
    public String playUrl = null;
    public String sdkVersion = null;
    public AlivcLog logger = null;
    public AlivcEventReporter reporter = null;
    /**
     * Delay in milliseconds between heartbeats; 0 means off.
     */
    public int heartbeatInterval = 0;
    public PlayerAnalytics.HeartbeatHandler heartbeatHandler = null;

    public PlayerAnalytics(Context context, String videoId) {
        this.context = context;
        this.playUrl = videoId;
        BaseComponent.init(context);
    }

    public void setHeartbeatInterval(int interval) {
        if (interval > 0) {
            // Setting the same positive value again keeps the pending schedule untouched. For
            // example, 5000 twice posts once, and a later 3000 reschedules.
            if (interval != this.heartbeatInterval) {
                this.heartbeatInterval = interval;
                if (this.heartbeatHandler == null) {
                    this.heartbeatHandler = new PlayerAnalytics.HeartbeatHandler(this);
                }

                // Clearing pending heartbeats first keeps at most one in the queue.
                this.heartbeatHandler.removeMessages(0);
                this.heartbeatHandler.sendEmptyMessageDelayed(0, (long) this.heartbeatInterval);
            }
        } else {
            // Any value of 0 or below stops the heartbeat. Dropping the handler means the next
            // positive interval creates a fresh one.
            this.heartbeatInterval = 0;
            if (this.heartbeatHandler != null) {
                this.heartbeatHandler.removeMessages(0);
            }

            this.heartbeatHandler = null;
        }

    }

    /*
     * Handler 基于异步消息处理
     * */
    public static class HeartbeatHandler extends Handler {
        /**
         * A weak reference, so queued messages on the main looper don't keep the analytics object
         * alive.
         */
        public WeakReference<PlayerAnalytics> owner;

        public HeartbeatHandler(PlayerAnalytics owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference(owner);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                PlayerAnalytics pa = (PlayerAnalytics) this.owner.get();
                if (pa != null) {
                    if (pa.reporter != null) {
                        pa.reporter.e();
                    }

                    // These fields are re-read on every tick, so after a stop clears them, the
                    // chain of delayed messages ends at the next tick.
                    if (pa.heartbeatHandler != null && pa.heartbeatInterval > 0) {
                        pa.heartbeatHandler.sendEmptyMessageDelayed(0, (long) pa.heartbeatInterval);
                    }
                }
            }

        }
    }
}
