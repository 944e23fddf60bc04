/*
 * A ViewPager that shows a looping set of photos, given as URL strings, and advances through them
 * on its own. setImageList pads the URLs with a copy of the last one at the front and the first
 * one at the end, builds a center-cropped ImageView per entry, loads each through ImageLoader, and
 * places an indicator in the caller's LinearLayout. The page listener set in the constructor
 * redirects padded pages to their real twins and keeps what and the indicator in step. start runs
 * a repeating timer that advances from what, and a click on a photo reports its URL through
 * OnBannerListener.
 */
package os.imlive.floating.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.loader.ImageLoader;

public class UserPhotoViewPager extends ViewPager implements PageControl.OnPageControlListener {

    /**
     * The caller's unpadded list, kept as given.
     */
    public List<String> copyList;
    public boolean isContinue = true;
    public CountDownTimer mTimer;
    public List<String> list;
    public AdvAdapter adapter;
    public PageControl pageControl;
    public int size, time;
    /**
     * Page the timer advances from; onPageSelected sets it to the real page on screen.
     */
    public AtomicInteger what = new AtomicInteger(0);
    public List<View> advPics;
    public LinearLayout pageControlView;
    public OnBannerListener onBannerListener;
    public boolean isFromMe;
    public boolean isScrolling;

    public UserPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager states are 1 for dragging, 2 for settling and 0 for idle. Dragging
                // stops the timer from changing the page, and a settle during a countdown restarts
                // the countdown for a full period.
                switch (state) {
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
            public void onPageSelected(int position) {
                if (list.size() > 1) {
                    if (position < 1) {
                        int last = list.size() - 2;
                        setCurrentItem(last, false);
                    } else if (position > list.size() - 2) {
                        setCurrentItem(1, false);
                    } else {
                        what.getAndSet(position);
                        pageControl.moveToPosition(position - 1);
                    }
                } else {
                    what.getAndSet(position);
                    pageControl.moveToPosition(position);
                }
            }
        });
    }

    public void setImageList(List<String> list, LinearLayout pageControlView) {
        this.pageControlView = pageControlView;
        // The indicator container is cleared on every call and refilled only when there is more
        // than one photo.
        pageControlView.removeAllViews();
        this.copyList = list;
        if (list.size() > 1) {
            this.list = new ArrayList<>();
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            this.list.add(list.get(0));
            pageControl = new PageControl(getContext(),
                    list.size(), -1, 2);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            // With one URL or none, the caller's list is used directly, with no padding and no
            // indicator.
            this.list = list;
        }
        size = this.list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final String url = this.list.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The lambda captures this entry's URL, so a padded copy reports the same URL as its
            // real page.
            imageView.setOnClickListener(v -> {
                if(onBannerListener!=null){
                    onBannerListener.OnBannerClick(url);
                }
            });
            advPics.add(imageView);
            ImageLoader.load(FloatingApplication.getInstance(), this.list.get(i), imageView);
        }
        // A new adapter is set on every call, so all pages are rebuilt; page 1 is the first real
        // photo.
        adapter = new AdvAdapter(advPics);
        setAdapter(adapter);
        if (size > 1)
            setCurrentItem(1);
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    /**
     * Stores the period and starts a countdown that advances one page in onFinish and restarts
     * itself until stopCountDown nulls mTimer. Wrapping works like this: with size 4 and what 3,
     * what becomes 4 and then 0, and onPageSelected sends page 0 to page 2.
     */
    public void start(int time) {
        this.time = time;
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                isScrolling = false;
                if (isContinue) {
                    what.incrementAndGet();
                    if (what.get() > size - 1) {
                        what.getAndAdd(-size);
                    }
                    setCurrentItem(what.get());
                }
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageControl(Object tag) {
    }

    public class AdvAdapter extends PagerAdapter {
        public List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes the view at position from the pager; any exception during removal is ignored.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(views.get(position));
            } catch (Exception e) {
            }
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No pager state is saved, so restoreState has nothing to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Receives the URL string of the clicked photo.
     */
    public interface OnBannerListener {
        void OnBannerClick(Object obj);
    }
}
