package os.imlive.floating.ui.live.widget;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ListIterator;
import java.util.LinkedList;

import os.imlive.floating.data.im.payload.live.LiveGift;

/**
 * Drives the three combo-gift rows. A gift of a combo already on screen updates that row; a new
 * combo takes a free row or waits in a queue (the user's own gifts go to its front). A lucky gift
 * with a multiple above 1 also shows the multiple in the reward area (the 500x view from 500 on).
 */
public class GiftAnimationOperation {

    public static final int BIG_MULTIPLE = 500;

    public final GiftAnimationItemView[] itemViews;
    public FragmentActivity activity;
    public RelativeLayout rewardAnimationRl;
    public RelativeLayout rewardWebpRl;
    public int rewardTopMargin;
    public final LinkedList<LiveGift> waiting = new LinkedList<>();
    public MultipleView10 multipleView10;
    public MultipleView500 multipleView500;

    public GiftAnimationOperation(GiftAnimationItemView itemView1, GiftAnimationItemView itemView2,
                                  GiftAnimationItemView itemView3, FragmentActivity activity,
                                  RelativeLayout rewardAnimationRl, RelativeLayout rewardWebpRl, int rewardTopMargin) {
        this.itemViews = new GiftAnimationItemView[]{itemView1, itemView2, itemView3};
        this.activity = activity;
        this.rewardAnimationRl = rewardAnimationRl;
        this.rewardWebpRl = rewardWebpRl;
        this.rewardTopMargin = rewardTopMargin;
    }

    public void showGiftAnimation(LiveGift gift) {
        handle(gift, false);
    }

    /**
     * The user's own gift: shown before any waiting gifts of others.
     */
    public void showGiftAnimationSelf(LiveGift gift) {
        handle(gift, true);
    }

    private void handle(LiveGift gift, boolean self) {
        if (gift == null || activity == null || activity.isFinishing()) {
            return;
        }
        for (GiftAnimationItemView itemView : itemViews) {
            if (itemView != null && itemView.isShowing() && itemView.isSame(gift)) {
                itemView.updateCount(gift);
                showMultiple(gift);
                return;
            }
        }
        for (GiftAnimationItemView itemView : itemViews) {
            if (itemView != null && !itemView.isShowing()) {
                itemView.show(gift, this::showNext);
                showMultiple(gift);
                return;
            }
        }
        enqueue(gift, self);
    }

    /**
     * A waiting entry of the same combo is replaced by the newer one, keeping its place.
     */
    private void enqueue(LiveGift gift, boolean self) {
        for (ListIterator<LiveGift> it = waiting.listIterator(); it.hasNext(); ) {
            LiveGift queued = it.next();
            if (sameCombo(queued, gift)) {
                if (GiftAnimationItemView.getCount(gift) >= GiftAnimationItemView.getCount(queued)) {
                    it.set(gift);
                }
                return;
            }
        }
        if (self) {
            waiting.addFirst(gift);
        } else {
            waiting.addLast(gift);
        }
    }

    private void showNext() {
        LiveGift next = waiting.pollFirst();
        if (next != null) {
            handle(next, false);
        }
    }

    private void showMultiple(LiveGift gift) {
        int multiple = gift.getMultiple();
        if (multiple <= 1 || rewardAnimationRl == null) {
            return;
        }
        if (multiple >= BIG_MULTIPLE) {
            if (multipleView500 == null) {
                multipleView500 = new MultipleView500(activity);
                rewardAnimationRl.addView(multipleView500, rewardParams());
            }
            multipleView500.startAnimation(multiple, activity);
        } else {
            if (multipleView10 == null) {
                multipleView10 = new MultipleView10(activity);
                rewardAnimationRl.addView(multipleView10, rewardParams());
            }
            multipleView10.startAnimation(multiple, activity);
        }
    }

    private RelativeLayout.LayoutParams rewardParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = rewardTopMargin;
        return params;
    }

    private static boolean sameCombo(LiveGift a, LiveGift b) {
        long uidA = a.getUser() != null ? a.getUser().getUid() : 0L;
        long uidB = b.getUser() != null ? b.getUser().getUid() : 0L;
        return uidA == uidB && a.getGid() == b.getGid() && a.getLoopId() == b.getLoopId();
    }

    /**
     * Stops all rows and the multiple views and drops the waiting gifts.
     */
    public void clearAnimation() {
        waiting.clear();
        for (GiftAnimationItemView itemView : itemViews) {
            if (itemView != null) {
                itemView.clear();
            }
        }
        if (multipleView10 != null) {
            multipleView10.clearAnimation();
        }
        if (multipleView500 != null) {
            multipleView500.clearAnimation();
        }
    }

    /**
     * Clears everything for a new room; the multiple views are removed and built again on need.
     */
    public void reset() {
        clearAnimation();
        if (rewardAnimationRl != null) {
            if (multipleView10 != null) {
                rewardAnimationRl.removeView(multipleView10);
            }
            if (multipleView500 != null) {
                rewardAnimationRl.removeView(multipleView500);
            }
        }
        multipleView10 = null;
        multipleView500 = null;
    }
}
