/*
 * Runs barrage messages across the view one at a time. addItem queues a LiveChatBarrage and, when
 * idle, calls showNext, which builds a row view for it, adds it and animates it from the right
 * edge to past the left edge. When a run ends normally, its listener removes the row and calls
 * showNext again, so the queue drains as a chain of animations, with running marking a live chain.
 * clear cancels the current run and empties the queue, and the listener's cancel flag keeps the
 * chain from continuing.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveChatBarrage;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.DensityUtil;

/**
 * Site-wide barrage line: each message (avatar, name, text) runs once from the right edge to past
 * the left edge, one after another in arrival order. A tap on a message with a link opens it.
 */
public class GlobalBarrage extends FrameLayout {

    /**
     * Speed of a run, in screen widths per second.
     */
    public static final float SCREENS_PER_SECOND = 0.2f;

    public FragmentActivity fragmentActivity;
    /**
     * Messages not yet shown, oldest first.
     */
    public final LinkedList<LiveChatBarrage> waiting = new LinkedList<>();
    public View currentView;
    public ObjectAnimator currentAnimator;
    /**
     * True from the start of a run until showNext finds the queue empty or clear is called.
     */
    public boolean running;

    public GlobalBarrage(Context context) {
        super(context);
    }

    public GlobalBarrage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalBarrage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void addItem(LiveChatBarrage barrage) {
        if (barrage == null) {
            return;
        }
        waiting.addLast(barrage);
        // While a message runs, the new one waits; the end of the current run picks it up through
        // showNext.
        if (!running) {
            showNext();
        }
    }

    private void showNext() {
        LiveChatBarrage barrage = waiting.pollFirst();
        if (barrage == null) {
            running = false;
            // An empty queue hides the whole strip.
            setVisibility(GONE);
            return;
        }
        running = true;
        setVisibility(VISIBLE);
        View view = buildItem(barrage);
        currentView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        // Measured by hand with unspecified specs because the new view has not been laid out yet,
        // and its width is needed now for the animation.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int screenWidth = DensityUtil.getScreenWidth();
        float distance = screenWidth + view.getMeasuredWidth();
        // Starts just past the right edge, at translationX equal to the screen width, and ends
        // once its right edge passes the left edge.
        currentAnimator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, -view.getMeasuredWidth());
        currentAnimator.setInterpolator(new LinearInterpolator());
        // Constant speed for any length: the run covers screen width plus view width at 0.2 screen
        // widths per second, e.g. screen 1080 and view 600 give 1680 / 216 * 1000 = 7777 ms.
        currentAnimator.setDuration((long) (distance / (screenWidth * SCREENS_PER_SECOND) * 1000));
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel, since onAnimationEnd also runs after a cancel and must then not start
            // the next message.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                // currentView is only cleared if no newer row has replaced it.
                if (currentView == view) {
                    currentView = null;
                }
                if (!cancelled) {
                    showNext();
                }
            }
        });
        currentAnimator.start();
    }

    private View buildItem(LiveChatBarrage barrage) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x80000000);
        background.setCornerRadius(DensityUtil.dp2px(14));
        item.setBackground(background);
        int pad = DensityUtil.dp2px(2);
        item.setPadding(pad, pad, DensityUtil.dp2px(10), pad);

        LiveUser user = barrage.getUser();
        ImageView avatar = new ImageView(context);
        int size = DensityUtil.dp2px(24);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        ImageLoader.loadCircle(context, user != null ? user.getAvatar() : null, avatar, R.drawable.comm_head_round);

        TextView text = new TextView(context);
        text.setTextSize(13);
        text.setTextColor(Color.WHITE);
        text.setSingleLine();
        String name = user != null && user.getName() != null ? user.getName() + "：" : "";
        String content = barrage.getText() != null ? barrage.getText() : "";
        // The user's name is escaped so it shows as plain text, while the message content is
        // parsed as HTML.
        text.setText(Html.fromHtml("<font color='#FFE27A'>" + TextUtils.htmlEncode(name) + "</font>" + content));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dp2px(6);
        item.addView(text, textParams);

        String url = barrage.getPopoUrl();
        if (!TextUtils.isEmpty(url)) {
            // A click handler is set only when the message has a link; the activity is checked at
            // tap time since it may be finishing by then.
            item.setOnClickListener(v -> {
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    PageRouter.jump(fragmentActivity, url);
                }
            });
        }
        return item;
    }

    /**
     * Stops the running message and drops the waiting ones.
     */
    public void clear() {
        waiting.clear();
        // Cancelling triggers the listener with cancelled set, so it removes the row without
        // calling showNext.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        removeAllViews();
        currentView = null;
        // Reset so the next addItem starts a new run.
        running = false;
    }
}
