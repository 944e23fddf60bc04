/*
 * Shows one combo gift row. init builds the avatar, name, gift text, gift icon and count views in
 * code and leaves the row invisible. show fills them from a LiveGift, slides the content in and
 * posts hideTask; updateCount refreshes the count and pushes hideTask back, so a combo stays while
 * updates keep coming. hide fades the row out and then resets the state and runs the onHidden
 * callback given to show, while clear resets at once without it. showing and currentGift are the
 * state callers check through isShowing and isSame.
 */
package os.imlive.floating.ui.live.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * One combo-gift row on the left of the live room: sender avatar and name, the gift and a
 * "x N" count. It slides in from the left, pops the count on every update of the same combo and
 * leaves {@link #STAY_MILLIS} after the last update.
 */
public class GiftAnimationItemView extends FrameLayout {

    /**
     * Time a row stays after its last show or updateCount before fading out.
     */
    public static final long STAY_MILLIS = 3000L;
    /**
     * Duration of both the slide-in and the fade-out.
     */
    public static final long SLIDE_MILLIS = 300L;

    public LinearLayout contentLl;
    public ImageView avatarImg;
    public TextView nameTv;
    public TextView giftNameTv;
    public ImageView giftImg;
    public TextView countTv;

    /**
     * The gift whose count is on screen; null while hidden.
     */
    public LiveGift currentGift;
    public boolean showing;
    /**
     * Run once at the end of hide, then cleared; clear drops it without running it.
     */
    public Runnable onHidden;
    public AnimatorSet countAnimator;
    public ObjectAnimator slideAnimator;
    /**
     * One Runnable instance, so removeCallbacks finds the posted hide.
     */
    public final Runnable hideTask = this::hide;

    public GiftAnimationItemView(Context context) {
        super(context);
        init(context);
    }

    public GiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftAnimationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Lets contentLl draw outside this view's bounds, e.g. while it is translated during the
        // slide-in.
        setClipChildren(false);
        contentLl = new LinearLayout(context);
        contentLl.setOrientation(LinearLayout.HORIZONTAL);
        contentLl.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x99FF5BA3, 0x00FF5BA3});
        background.setCornerRadius(DensityUtil.dp2px(20));
        contentLl.setBackground(background);
        int pad = DensityUtil.dp2px(2);
        contentLl.setPadding(pad, pad, DensityUtil.dp2px(8), pad);

        avatarImg = new ImageView(context);
        int avatarSize = DensityUtil.dp2px(36);
        contentLl.addView(avatarImg, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = DensityUtil.dp2px(6);
        contentLl.addView(texts, textsParams);

        nameTv = new TextView(context);
        nameTv.setTextSize(13);
        nameTv.setTextColor(Color.WHITE);
        nameTv.setSingleLine();
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(nameTv);

        giftNameTv = new TextView(context);
        giftNameTv.setTextSize(11);
        giftNameTv.setTextColor(0xFFFFE27A);
        giftNameTv.setSingleLine();
        giftNameTv.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(giftNameTv);

        giftImg = new ImageView(context);
        int giftSize = DensityUtil.dp2px(44);
        contentLl.addView(giftImg, new LinearLayout.LayoutParams(giftSize, giftSize));

        countTv = new TextView(context);
        countTv.setTextSize(24);
        countTv.setTextColor(0xFFFFC700);
        countTv.getPaint().setFakeBoldText(true);
        countTv.setShadowLayer(4, 0, 2, 0x80000000);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = DensityUtil.dp2px(4);
        contentLl.addView(countTv, countParams);

        addView(contentLl, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts INVISIBLE rather than GONE, so the row keeps its layout space before the first
        // gift.
        setVisibility(INVISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Same sender, same gift and same combo id.
     */
    public boolean isSame(LiveGift gift) {
        // A gift without a user counts as uid 0, so two such gifts match on gift id and combo id
        // alone.
        return currentGift != null && gift != null
                && getUid(currentGift) == getUid(gift)
                && currentGift.getGid() == gift.getGid()
                && currentGift.getLoopId() == gift.getLoopId();
    }

    /**
     * Slides the row in for a new combo; onHidden runs once it has left again.
     */
    public void show(LiveGift gift, Runnable onHidden) {
        // Drops any hide still pending from the previous combo before the new one takes the row.
        removeCallbacks(hideTask);
        this.onHidden = onHidden;
        currentGift = gift;
        showing = true;
        LiveUser user = gift.getUser();
        ImageLoader.loadCircle(getContext(), user != null ? user.getAvatar() : null, avatarImg, R.drawable.comm_head_round);
        nameTv.setText(user != null ? user.getName() : "");
        giftNameTv.setText("送出 " + (gift.getGiftName() != null ? gift.getGiftName() : ""));
        ImageLoader.load(getContext(), gift.getIconUrl(), giftImg);
        countTv.setText("x" + getCount(gift));
        setAlpha(1f);
        setVisibility(VISIBLE);
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Starts half a screen width to the left of its resting place.
        float from = -DensityUtil.getScreenWidth() / 2f;
        slideAnimator = ObjectAnimator.ofFloat(contentLl, "translationX", from, 0f);
        slideAnimator.setDuration(SLIDE_MILLIS);
        slideAnimator.start();
        popCount();
        postDelayed(hideTask, STAY_MILLIS);
    }

    /**
     * Shows the newer count of the running combo and restarts the stay time.
     */
    public void updateCount(LiveGift gift) {
        // A count lower than the shown one, such as x3 arriving after x5, is not shown, but the
        // pop and the timer restart still happen.
        if (getCount(gift) >= getCount(currentGift)) {
            currentGift = gift;
            countTv.setText("x" + getCount(gift));
        }
        popCount();
        removeCallbacks(hideTask);
        // Cancelling a fade that hide already began also skips its end action, so the row stays
        // showing and onHidden is not run; alpha is restored since the fade may have lowered it.
        animate().cancel();
        setAlpha(1f);
        postDelayed(hideTask, STAY_MILLIS);
    }

    private void popCount() {
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        countAnimator = new AnimatorSet();
        // The count jumps to 1.8 times its size, dips to 0.9 and settles at 1 within 300 ms.
        countAnimator.playTogether(
                ObjectAnimator.ofFloat(countTv, "scaleX", 1.8f, 0.9f, 1f),
                ObjectAnimator.ofFloat(countTv, "scaleY", 1.8f, 0.9f, 1f));
        countAnimator.setDuration(300);
        countAnimator.start();
    }

    private void hide() {
        // The end action runs only if the fade ends without being cancelled, which is what lets
        // updateCount and clear stop it.
        animate().alpha(0f).setDuration(SLIDE_MILLIS).withEndAction(() -> {
            setVisibility(INVISIBLE);
            setAlpha(1f);
            showing = false;
            currentGift = null;
            // onHidden is cleared before it runs, because the callback may call show on this row,
            // which sets a new onHidden that must survive.
            Runnable callback = onHidden;
            onHidden = null;
            if (callback != null) {
                callback.run();
            }
        }).start();
    }

    /**
     * Stops everything and hides at once without running the hidden callback.
     */
    public void clear() {
        removeCallbacks(hideTask);
        // Cancelling the fade also prevents its end action, so onHidden is never called from here.
        animate().cancel();
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        onHidden = null;
        showing = false;
        currentGift = null;
        setAlpha(1f);
        setVisibility(INVISIBLE);
    }

    private static long getUid(LiveGift gift) {
        return gift.getUser() != null ? gift.getUser().getUid() : 0L;
    }

    /**
     * The combo count, or the gift count outside a combo.
     */
    public static int getCount(LiveGift gift) {
        if (gift == null) {
            return 0;
        }
        // A positive loop count wins; otherwise the gift count with a floor of 1, e.g. loopCount 0
        // and giftCount 0 give 1, and loopCount 7 gives 7.
        return gift.getLoopCount() > 0 ? gift.getLoopCount() : Math.max(1, gift.getGiftCount());
    }
}
