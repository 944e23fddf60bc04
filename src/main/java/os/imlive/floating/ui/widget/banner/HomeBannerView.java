/*
 * Shows a paged banner carousel that loops endlessly and can move forward on its own on a timer.
 * setImageList pads the banners with a copy of the last one in front and a copy of the first one
 * behind. It builds one image page per entry and hands the pages to the nested adapter. The
 * page-change listener then jumps from either copy onto its real twin and moves the dot indicator.
 * start runs a repeating countdown that advances the pager index held in what, while drag states
 * from the pager pause or restart that countdown through isContinue and isScrolling.
 */
package os.imlive.floating.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.loader.ImageLoader;

public class HomeBannerView extends RelativeLayout implements PageControl.OnPageControlListener {

    public Context context;
    public int size;
    public List<View> advPics;
    public boolean isContinue = true; // 广告栏中的滚动条是否应该继续，当用户触摸抬起时滚动条继续

    /**
     * Padded list of the banners actually paged, so for n > 1 banners it holds n + 2 entries;
     * onPageSelected reads its size to find the edge copies.
     */
    public List<Banner> list;

    public ViewPager imageScrollView;
    public PageControl pageControl;
    public LinearLayout pageControlView;
    public AdvAdapter adapter;
    /**
     * Pager index of the current page, written by onPageSelected and advanced by the timer in
     * start.
     */
    public AtomicInteger what = new AtomicInteger(0);

    /**
     * 倒计时进行中时为true
     */
    public boolean isScrolling;
    /**
     * The countdown restarts itself from its own onFinish, so it repeats until stopCountDown
     * clears this field.
     */
    public CountDownTimer mTimer;

    public interface OnBannerListener {
        void OnBannerClick(Object entity);
    }

    public OnBannerListener onBannerListener;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_banner,
                this);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());

    }

    public List<Banner> getList() {
        return list;
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * Call this before start, because the timer wraps what using size, which is set here. An empty
     * list hides the whole view and leaves the pager with no pages.
     */
    public void setImageList(List<Banner> list) {
        if (list.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();

        // Example with banners A, B, C: the padded list becomes C, A, B, C, A, with size 5, while
        // the indicator still gets 3 dots from the unpadded list.
        if (list.size() > 1) {
            // 将最后一个Banner添加进来
            this.list = new ArrayList<>();
            this.list.add(list.get(list.size() - 1));
            for (int i = 0; i < list.size(); i++) {
                this.list.add(list.get(i));
            }
            // 将第一个Banner添加进来
            this.list.add(list.get(0));

            pageControl = new PageControl(context, list.size(),
                    Color.WHITE, 1);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
            pageControlView.setVisibility(VISIBLE);
        } else {
            // A single banner is used as given, with no padding, and the indicator is hidden.
            this.list = list;
            pageControlView.setVisibility(GONE);
        }

        this.size = this.list.size();
        this.advPics = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            Banner banner = this.list.get(i);
            RelativeLayout r = new RelativeLayout(getContext());
            ImageView ima = new ImageView(getContext());
            ima.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default drawable is set as the background so the page is not blank while the
            // image loads.
            ima.setBackgroundResource(R.mipmap.default_banner_bg);
            // The lambda captures this entry's banner, so a tap on a padded copy reports the same
            // banner as a tap on its real counterpart.
            ima.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(banner);
                }
            });
            r.addView(ima);
            advPics.add(r);
            LayoutParams l =
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ima.setLayoutParams(l);
            ImageLoader.loadRect(FloatingApplication.getInstance(), banner.getImgUrl(), ima,
                    10, R.mipmap.default_banner_bg);
        }
        // On later calls the existing adapter gets the new pages; because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged rebuilds every page instead of keeping old views.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.setViews(advPics);
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            // Index 1 is the first real banner in the padded list.
            imageScrollView.setCurrentItem(1);
        }
    }

    /**
     * Only swaps the list that onPageSelected reads; the pages, size and indicator are not
     * rebuilt.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    public class AdvAdapter extends PagerAdapter {

        public List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Tells the pager that no old page survives a data change, so every page is created
            // again from views.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position));
            // The page view itself is returned as the key, which isViewFromObject then matches by
            // identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so restoreState receives null.
            return null;
        }

        public void setViews(List<View> views) {
            this.views = views;
        }
    }


    @Override
    public void onPageControl(Object entity) {

    }

    /**
     * 当广告条多于1条时，设置其滚动的效果，和页卡切换效果一致
     */
    public final class GuidePageChangeListener
            implements ViewPager.OnPageChangeListener {
        private GuidePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // States 1, 2 and 0 are the pager's dragging, settling and idle states. A drag holds
            // the automatic move off. Once the page settles, a countdown in progress is restarted,
            // so the next automatic move comes a full interval after the manual swipe.
            switch (arg0) {
                case 1:
                    isContinue = false;
                    break;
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

        @Override
        public void onPageSelected(int pos) {
            // Example with padded size 5: landing on 0 (copy of the last banner) jumps to 3, and
            // landing on 4 (copy of the first) jumps to 1, both without animation. Landing on 2
            // stores 2 in what and lights dot 1. Each jump calls this method again with the real
            // index, and that call updates what and the dots.
            if (list.size() > 1) {
                if (pos < 1) {
                    int n = list.size() - 2;
                    imageScrollView.setCurrentItem(n, false);

                } else if (pos > list.size() - 2) {
                    imageScrollView.setCurrentItem(1, false);

                } else {
                    what.getAndSet(pos);
                    pageControl.moveToPosition(pos - 1);
                }
            } else {
                // With no padding the position is used directly as the dot index.
                what.getAndSet(pos);
                pageControl.moveToPosition(pos);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    public void setSize(int width, int height) {
        // The cast needs the pager's layout params to be RelativeLayout.LayoutParams, as given by
        // its parent in the inflated layout.
        LayoutParams params = (LayoutParams) imageScrollView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageScrollView.setLayoutParams(params);
    }

    /**
     * time is the number of milliseconds between automatic moves. Ticks come every second and only
     * mark the countdown as running.
     */
    public void start(int time) {
        mTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            public void onFinish() {
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                // While the user is dragging, the move is skipped, but the countdown still
                // restarts below.
                if (isContinue) {
                    what.incrementAndGet();
                    // Wrap example with size 5: what goes from 4 to 5, which is over 4, so it
                    // drops by 5 to 0. Normally onPageSelected has already jumped from index 4
                    // back to 1 and reset what before this happens.
                    if (what.get() > (size - 1)) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // Restarts only while mTimer is set, so after stopCountDown the loop ends here.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    /**
     * Cancels the countdown and clears mTimer, so a pending onFinish cannot start it again.
     */
    public void stopCountDown() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }
    }
}
