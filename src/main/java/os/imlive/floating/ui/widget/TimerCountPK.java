/*
 * Wraps CountDownTimer. The constructor writes the phase name once, onTick rewrites the remaining
 * time each interval, and onFinish leaves the text at zero and hides the big number. Any of the
 * three views may be null and is then skipped. On a tick the timer stops itself once the activity
 * is null or finishing.
 */
package os.imlive.floating.ui.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.util.DateUtil;

/**
 * Countdown of a PK phase shown in the PK bar: the remaining "mm:ss", the phase name, and during
 * the fight the last 30 seconds as a large number.
 */
public class TimerCountPK extends CountDownTimer {

    /**
     * Phase types: the fight, the punishment after a win, and the chat after a tie.
     */
    public static final int TYPE_PK = 0;
    public static final int TYPE_PUNISH = 1;
    public static final int TYPE_COMMUNICATE = 2;

    public FragmentActivity activity;
    public TextView timeTv;
    public TextView phaseTv;
    public int type;
    public AppCompatTextView lastSecondsTv;

    public TimerCountPK(FragmentActivity activity, long millisInFuture, long countDownInterval,
                        TextView timeTv, TextView phaseTv, int type, AppCompatTextView lastSecondsTv) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timeTv = timeTv;
        this.phaseTv = phaseTv;
        this.type = type;
        this.lastSecondsTv = lastSecondsTv;
        if (phaseTv != null) {
            phaseTv.setText(getPhaseName(type));
        }
    }

    /**
     * Any type other than punish or communicate, including unknown values, gets the fight's name.
     */
    public static String getPhaseName(int type) {
        switch (type) {
            case TYPE_PUNISH:
                return "惩罚时间";
            case TYPE_COMMUNICATE:
                return "交流时间";
            case TYPE_PK:
            default:
                return "PK中";
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity == null || activity.isFinishing()) {
            cancel();
            return;
        }
        if (timeTv != null) {
            timeTv.setText(DateUtil.get2Duration(millisUntilFinished));
        }
        if (lastSecondsTv != null) {
            // Counts whole seconds, truncated. 30999 ms gives 30 and is shown, 31000 gives 31 and
            // is hidden, and anything under 1000 gives 0 and is hidden too.
            long seconds = millisUntilFinished / 1000;
            // Outside the fight the big number stays hidden, whatever the time.
            if (type == TYPE_PK && seconds > 0 && seconds <= 30) {
                lastSecondsTv.setVisibility(View.VISIBLE);
                lastSecondsTv.setText(String.valueOf(seconds));
            } else {
                lastSecondsTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinish() {
        if (timeTv != null) {
            timeTv.setText(DateUtil.get2Duration(0));
        }
        if (lastSecondsTv != null) {
            lastSecondsTv.setVisibility(View.GONE);
        }
    }
}
