/*
 * Builds a popup whose only content is a small rounded text bubble. The constructor measures the
 * bubble once to fix the window's size, so a caller knows its width and height and can place it
 * before showing it.
 */
package os.imlive.floating.ui.live.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.floating.util.DensityUtil;

/**
 * Bubble next to the PK button while a random PK opponent is being matched. Its size is fixed at
 * construction, so it can be positioned before it is shown.
 */
public class PKMatchPopupWindow extends PopupWindow {

    public TextView contentTv;

    public PKMatchPopupWindow(FragmentActivity activity) {
        super(activity);
        contentTv = new TextView(activity);
        contentTv.setText("正在匹配对手…");
        contentTv.setTextSize(12);
        contentTv.setTextColor(Color.WHITE);
        contentTv.setGravity(Gravity.CENTER);
        int padH = DensityUtil.dp2px(12);
        int padV = DensityUtil.dp2px(8);
        contentTv.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(16));
        contentTv.setBackground(background);
        setContentView(contentTv);
        // Measuring with UNSPECIFIED on both axes gives the text its natural size, padding
        // included, and the window then takes exactly that size rather than wrapping its content
        // after it is shown.
        contentTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(contentTv.getMeasuredWidth());
        setHeight(contentTv.getMeasuredHeight());
        // A transparent window background leaves only the bubble's own rounded drawable visible,
        // and as a non-focusable popup it does not take key input away from the activity.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(false);
    }
}
