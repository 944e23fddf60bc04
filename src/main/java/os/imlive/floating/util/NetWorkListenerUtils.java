/*
 * Measures this app's received bytes on a self-repeating task on the main looper.
 * startShowNetSpeed records a baseline and schedules sampleTask. Each run turns the byte delta
 * into a rate, posts it to the caller's handler, then schedules itself again. unbindShowNetSpeed
 * clears the running flag, removes any pending run and drops the handler. The baseline fields are
 * shared by start and every sample, so each reading covers only the time since the previous one.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Samples this app's download speed once a second and posts it to the handler as message
 * {@link #MSG_NET_SPEED} with the speed in kbit/s (a Long) in obj.
 */
public class NetWorkListenerUtils {

    public static final int MSG_NET_SPEED = 100;
    public static final long INTERVAL = 1000L;

    public Context context;
    public Handler handler;
    public Handler sampler = new Handler(Looper.getMainLooper());
    public long lastTotalRxBytes;
    public long lastTimeStamp;
    public boolean running;

    public Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            // Once running is false, the task neither samples nor reschedules, which ends the
            // loop.
            if (!running) {
                return;
            }
            long speed = sampleKbps();
            if (speed >= 0 && handler != null) {
                Message message = handler.obtainMessage(MSG_NET_SPEED, speed);
                handler.sendMessage(message);
            }
            // Rescheduling happens even when no message was sent, so an unsupported counter keeps
            // being retried.
            sampler.postDelayed(this, INTERVAL);
        }
    };

    public NetWorkListenerUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void startShowNetSpeed() {
        // Ignoring a repeated start keeps a single loop alive, not several loops reposting one
        // after another.
        if (running) {
            return;
        }
        running = true;
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        sampler.postDelayed(sampleTask, INTERVAL);
    }

    public void unbindShowNetSpeed() {
        running = false;
        sampler.removeCallbacks(sampleTask);
        // After unbind, a later start keeps sampling but posts nothing until handler is set again.
        handler = null;
    }

    /**
     * Bytes received since the last sample, as kbit/s. -1 when the system does not count.
     */
    private long sampleKbps() {
        long nowTotal = getTotalRxBytes();
        long now = System.currentTimeMillis();
        // If the counter is unavailable, the sample is skipped and the baseline is reset, so the
        // next run measures from here.
        if (nowTotal < 0 || lastTotalRxBytes < 0) {
            lastTotalRxBytes = nowTotal;
            lastTimeStamp = now;
            return -1;
        }
        // Clamping elapsed to at least 1 ms avoids dividing by zero when two samples share a
        // timestamp.
        long elapsed = Math.max(1, now - lastTimeStamp);
        // Bytes times 8 divided by milliseconds is bits per millisecond, which equals kbit/s.
        // Example: 250,000 bytes in 1000 ms gives 2,000,000 / 1000 = 2000 kbit/s.
        long kbps = (nowTotal - lastTotalRxBytes) * 8L / elapsed;
        lastTotalRxBytes = nowTotal;
        lastTimeStamp = now;
        // A counter that dropped since the last sample would give a negative rate, so that case is
        // reported as 0.
        return Math.max(0, kbps);
    }

    private long getTotalRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? -1 : bytes;
    }
}
