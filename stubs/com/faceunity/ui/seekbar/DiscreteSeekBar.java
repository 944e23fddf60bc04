// Stand-in for the DiscreteSeekBar of the FaceUnity UI (AnderWeb's widget), which no reachable
// registry serves: a platform SeekBar with a min, a max and a progress, whose changes, by the user
// or by code, reach the listener set with setOnProgressChangeListener.
package com.faceunity.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(final OnSimpleProgressChangeListener listener) {
        if (listener == null) {
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** A listener that callers override only where they need to. */
    public static class OnSimpleProgressChangeListener {
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        }
    }

    /** The obfuscated name BeautyAdapter uses for OnSimpleProgressChangeListener. */
    public static class g_2 extends OnSimpleProgressChangeListener {
    }
}
