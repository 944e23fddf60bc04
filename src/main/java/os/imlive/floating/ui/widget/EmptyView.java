/*
 * Builds, in code, a vertical stack of an icon, a grey tip text and a pink rounded refresh button,
 * and exposes setters that change those children in place. init runs from every constructor, so
 * the three child fields are never null after construction and the setters can be called at once.
 * The tip starts empty and the refresh button starts visible.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.util.DensityUtil;

/**
 * Placeholder for an empty list: an icon, a tip and an optional refresh button, stacked and
 * centred horizontally, starting at a settable distance from the top.
 */
public class EmptyView extends LinearLayout {

    public ImageView iconImg;
    public TextView tipsTv;
    public TextView refreshTv;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The top padding sets where the icon starts, 100dp by default; setTopMartin later
        // replaces only this top value.
        setPadding(0, DensityUtil.dp2px(100), 0, DensityUtil.dp2px(40));

        iconImg = new ImageView(context);
        iconImg.setImageResource(R.mipmap.live_empty_view_icon);
        addView(iconImg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tipsTv = new TextView(context);
        tipsTv.setTextSize(14);
        tipsTv.setTextColor(0xFF999999);
        tipsTv.setGravity(Gravity.CENTER);
        LayoutParams tipsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = DensityUtil.dp2px(12);
        // Side margins of 30dp keep a long, wrapped tip away from the edges of the view.
        tipsParams.leftMargin = tipsParams.rightMargin = DensityUtil.dp2px(30);
        addView(tipsTv, tipsParams);

        refreshTv = new TextView(context);
        refreshTv.setTextSize(14);
        refreshTv.setTextColor(Color.WHITE);
        refreshTv.setGravity(Gravity.CENTER);
        refreshTv.setText("刷新");
        int padH = DensityUtil.dp2px(24);
        int padV = DensityUtil.dp2px(8);
        refreshTv.setPadding(padH, padV, padH, padV);
        // The button background is drawn in code as a pink shape with 20dp corner radius, so no
        // drawable resource is needed.
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(0xFFFF5BA3);
        buttonBg.setCornerRadius(DensityUtil.dp2px(20));
        refreshTv.setBackground(buttonBg);
        LayoutParams refreshParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refreshParams.topMargin = DensityUtil.dp2px(20);
        addView(refreshTv, refreshParams);
    }

    public void setIcon(int resId) {
        iconImg.setImageResource(resId);
    }

    public void setTips(int resId) {
        tipsTv.setText(resId);
    }

    public void setTips(String tips) {
        tipsTv.setText(tips);
    }

    public void setTipsColor(int color) {
        tipsTv.setTextColor(color);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Distance in px from the top of the view to the icon.
     */
    public void setTopMartin(int top) {
        // Only the top padding changes; the sides and the 40dp bottom keep their current values.
        // The value is in px, so callers convert dp first.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setRefreshTips(int resId) {
        refreshTv.setText(resId);
    }

    public void setRefreshVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its space and its 20dp top
        // margin.
        refreshTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        // The listener goes on the refresh button only; taps elsewhere in the view do not reach
        // it.
        refreshTv.setOnClickListener(listener);
    }
}
