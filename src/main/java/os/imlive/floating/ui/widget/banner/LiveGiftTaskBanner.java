/*
 * Shows gift-task progress cards in a ViewPager that advances on its own on a repeating timer and
 * loops without end. setImageList pads the given list with a copy of its last item at the front
 * and its first item at the end, inflates one card view per padded entry, and hands the views to
 * AdvAdapter. onPageSelected then jumps silently from a padded copy to the matching real page.
 * updateData chooses between refreshing the card text in place and a full rebuild with a timer
 * restart. The timer, the drag listener and onPageSelected share isContinue, isScrolling and what
 * to keep manual and automatic paging in step.
 */
package os.imlive.floating.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveTaskGift;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.NumberFormater;

import support.app.base.display.ImageLoadHelper;

public class LiveGiftTaskBanner extends RelativeLayout implements PageControl.OnPageControlListener {

    public ViewPager imageScrollView;
    public boolean isContinue = true;
    public CountDownTimer mTimer;
    public List<LiveTaskGift.TaskGiftInfo> list = new ArrayList<>();
    public AdvAdapter adapter;
    public PageControl pageControl;
    public int size;
    /**
     * Index of the page the timer advances from; onPageSelected sets it to the real page on
     * screen, and the timer increments it.
     */
    public AtomicInteger what = new AtomicInteger(0);
    public List<View> advPics = new ArrayList<>();
    /**
     * True while a countdown is running; cleared just before the timer changes the page itself.
     */
    public boolean isScrolling;
    public FragmentActivity fragmentActivity;
    public RelativeLayout scroll_rl;
    public Context context;

    public LiveGiftTaskBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_task_banner, this);
        scroll_rl = findViewById(R.id.scroll_rl);
        imageScrollView = findViewById(R.id.myImageScrollView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        imageScrollView.setOffscreenPageLimit(3);
    }

    public List<LiveTaskGift.TaskGiftInfo> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Call setFragmentActivity first, because setViewData loads images and routes clicks through
     * fragmentActivity.
     */
    public void setImageList(List<LiveTaskGift.TaskGiftInfo> list) {
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        this.list.clear();
        this.list.removeAll(this.list);
        // Padding for looping: [A,B,C] becomes [C,A,B,C,A], so size is 5, while the PageControl
        // still counts 3 real dots.
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(context, list.size(), -1, 3);
            pageControl.setOnPageControlListener(this);
        } else {
            this.list.addAll(list);
        }
        size = this.list.size();
        advPics.clear();
        advPics.removeAll(advPics);
        for (int i = 0; i < size; i++) {
            LiveTaskGift.TaskGiftInfo liveTaskGift = this.list.get(i);
            View view = View.inflate(getContext(), R.layout.item_anchor_task_view, null);
            setViewData(liveTaskGift, view);
            advPics.add(view);
        }
        // The adapter keeps a reference to advPics, which is cleared and refilled in place above,
        // so later calls only need notifyDataSetChanged; because getItemPosition returns
        // POSITION_NONE, every page is re-instantiated.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Page 1 is the first real item; page 0 is the padded copy of the last one.
        if (size > 1)
            imageScrollView.setCurrentItem(1);
    }

    public void setList(List<LiveTaskGift.TaskGiftInfo> list) {
        this.list = list;
    }

    /**
     * Cancels any previous timer so only one loop runs. The new timer calls onFinish after time ms
     * and restarts itself, giving one page advance per period until stopCount.
     */
    public void start(int time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView==null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    what.incrementAndGet();
                    // Wraps past the end: with size 5, what 4 becomes 5 and then 0, and
                    // onPageSelected redirects that padded page to its real counterpart.
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                Log.e("banner", System.currentTimeMillis() + "");
                // Restarting from inside onFinish makes the countdown repeat; stopCount nulls
                // mTimer, which ends the loop.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pads the incoming list the same way as setImageList and returns true when it has the same
     * length and the same gift ID at each position as the current list. While checking, it copies
     * the newer counts, name and URLs into the existing objects, so the views can be refreshed
     * without a rebuild. A single-item current list never matches, because the incoming list is
     * always padded here, so a one-card banner is always rebuilt.
     */
    private boolean isUpdate(List<LiveTaskGift.TaskGiftInfo> list) {
        List<LiveTaskGift.TaskGiftInfo> temp = new ArrayList<>();
        temp.add(list.get(list.size() - 1));
        temp.addAll(list);
        temp.add(list.get(0));
        if (this.list == null || this.list.size() == 0 || this.list.size() != temp.size()) {
            return false;
        }
        for (LiveTaskGift.TaskGiftInfo taskGiftInfo : this.list) {
            // indexOf returns the first equal entry, so each padded copy is compared at the
            // position of its first occurrence.
            LiveTaskGift.TaskGiftInfo taskGiftInfo1 = temp.get(this.list.indexOf(taskGiftInfo));
            if (taskGiftInfo.getGiftId() != taskGiftInfo1.getGiftId()) {
                return false;
            }
            taskGiftInfo.setCollectNumber(taskGiftInfo1.getCollectNumber());
            taskGiftInfo.setName(taskGiftInfo1.getName());
            taskGiftInfo.setNeedNumber(taskGiftInfo1.getNeedNumber());
            taskGiftInfo.setUrl(taskGiftInfo1.getUrl());
            taskGiftInfo.setPopoUrl(taskGiftInfo1.getPopoUrl());
        }
        return true;
    }

    /**
     * The progress text is capped at the target, so 12 collected of 10 needed shows 10/10. The
     * click handler captures g itself, so the in-place changes made by isUpdate also change where
     * a later click jumps.
     */
    private void setViewData(LiveTaskGift.TaskGiftInfo g, View view) {
        AppCompatImageView img = view.findViewById(R.id.iv_img);
        TextView tv_progress = view.findViewById(R.id.tv_progress);
        int number = g.getCollectNumber();
        if (g.getCollectNumber() >= g.getNeedNumber()) {
            number = g.getNeedNumber();
        }
        tv_progress.setText(NumberFormater.countFormat(number) + "/" + NumberFormater.countFormat(g.getNeedNumber()));
        ImageLoadHelper.load(fragmentActivity, g.getUrl(), img);
        // A click does nothing when the entry has no popo URL; otherwise it routes to that URL and
        // records the entrance click.
        view.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(g.getPopoUrl())) {
                PageRouter.jump(fragmentActivity, g.getPopoUrl());
                MobAgent.pushClickRoomAnchorTaskEntrance(fragmentActivity);
            }
        });
    }

    /**
     * Refreshes only the progress text of an existing card and also clamps a negative count to 0;
     * the image is not reloaded.
     */
    private void setViewNumber(LiveTaskGift.TaskGiftInfo g, View view) {
        TextView t = view.findViewById(R.id.tv_progress);
        int number = g.getCollectNumber();
        if (g.getCollectNumber() >= g.getNeedNumber()) {
            number = g.getNeedNumber();
        }
        t.setText(NumberFormater.countFormat(number < 0 ? 0 : number) + "/" + NumberFormater.countFormat(g.getNeedNumber()));
    }

    /**
     * Null or empty input is ignored, leaving the current cards and timer as they are. A full
     * rebuild with a 3000 ms timer happens when the views and the data are out of step or when
     * isUpdate reports a different gift set; otherwise only the progress texts change.
     */
    public void updateData(List<LiveTaskGift.TaskGiftInfo> m) {
        if (m != null && m.size() != 0) {
            if (advPics == null || list == null || advPics.size() != list.size() || advPics.size() == 0) {
                setImageList(m);
                start(3000);
            } else {
                if (isUpdate(m)) {
                    for (View view : advPics) {
                        // Each card view is a distinct object, so advPics.indexOf gives the view's
                        // position, which matches its entry in list.
                        setViewNumber(list.get(advPics.indexOf(view)), view);
                    }
                } else {
                    setImageList(m);
                    start(3000);
                }
            }
        }
    }

    @Override
    public void onPageControl(Object tag) {
    }

    public class AdvAdapter extends PagerAdapter {
        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        /**
         * POSITION_NONE marks every page as stale, so notifyDataSetChanged re-creates all pages
         * from the refilled view list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * In ViewPager, state 1 is dragging, 2 is settling and 0 is idle; while the user drags,
         * isContinue blocks the timer from changing the page.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:
                    isContinue = false;
                    break;
                // A user swipe that settles mid-countdown restarts the timer, so the next page
                // advance waits a full period. The timer's own page change clears isScrolling
                // first, so it does not trigger a restart.
                case 2:
                    isContinue = true;
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0:
                    isContinue = true;
                    break;
            }
        }

        /**
         * list here is the outer padded gift list. Landing on a padded copy jumps without
         * animation to its real twin: with [C,A,B,C,A], position 0 goes to 3 and position 4 goes
         * to 1. A real page sets what and moves the dot to position - 1.
         */
        @Override
        public void onPageSelected(int position) {
            if (list.size() > 1) {
                if (position < 1) {
                    int last = list.size() - 2;
                    imageScrollView.setCurrentItem(last, false);
                } else if (position > list.size() - 2) {
                    imageScrollView.setCurrentItem(1, false);
                } else {
                    what.getAndSet(position);
                    pageControl.moveToPosition(position - 1);
                }
            } else {
                what.getAndSet(position);
                pageControl.moveToPosition(position);
            }
        }
    }

}
