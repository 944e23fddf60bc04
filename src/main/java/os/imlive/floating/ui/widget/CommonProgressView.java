/*
 * Circular progress indicator that inflates its content lazily. show stores a background resource
 * and a progress color, then triggers init. init inflates the layout into this view once, binds
 * circleProgressView and vBg and applies the two stored values. Progress calls made before that
 * first init are ignored.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.widget.CircleProgressView;

/**
 * 通用圆形进度条
 */

public class CommonProgressView extends LinearLayout {

    @BindView(R.id.circle_progress_view)
    public CircleProgressView circleProgressView;
    @BindView(R.id.v_bg)
    public View vBg;

    public Context context;
    /**
     * Guards init so the layout is inflated and bound at most once.
     */
    public boolean isInit;

    public int backgroundRes;
    public int mProgressColor;

    public CommonProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public CommonProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init() {
        if (isInit) {
            // A later show call only updates the fields; the new background and color are not
            // applied to the views.
            return;
        }
        isInit = true;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the content and returns this, so the bind below
        // targets this view.
        View views = layoutInflater.inflate(R.layout.include_common_progress, this);
        ButterKnife.bind(views,views);
        vBg.setBackgroundResource(backgroundRes);
        circleProgressView.setProgressColor(mProgressColor);
    }


    /**
     * 可重定义 背景  以及 progress color
     */
    public void show(int backgroundRes, int color) {
        this.backgroundRes = backgroundRes;
        this.mProgressColor = color;
        init();
    }

    /**
     * 最大的进度
     */
    public void setMaxProgress(int max) {
        // Before init the bound views are still null, so the call is dropped.
        if (isInit) {
            circleProgressView.setMaxProgress(max);
        }
    }

    /**
     * 当前进度
     */
    public void changeProgress(int progress) {
        if (isInit) {
            circleProgressView.setProgress(progress);
        }
    }
}
