/*
 * Shows a looping banner pager whose pages are either a plain image or an embedded web view,
 * chosen per banner from its mini view url, and moves it forward on a timer. setImageList pads
 * more than one banner with a copy of the last one in front and the first one behind. It builds
 * the pages into the view list the nested adapter shares and moves to the first real banner. The
 * listener jumps off the edge copies and moves the dot indicator, while start and stopCount run a
 * repeating countdown coordinated with the drag state through isContinue, isScrolling and what.
 */
package os.imlive.floating.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Banner;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.widget.BannerNoClickWebView;

public class LiveBannerWebView extends RelativeLayout implements PageControl.OnPageControlListener {

    public static final String JUMP_PRE = "popolive";
    public Context context;

    public RelativeLayout scroll_rl;
    public ViewPager imageScrollView;
    public LinearLayout pageControlView;
    public PageControl pageControl;
    public FragmentActivity fragmentActivity;

    /**
     * Padded list; for n > 1 banners it holds n + 2 entries, and setImageList clears and refills
     * this same instance.
     */
    public List<Banner> list = new ArrayList<>();
    public boolean isContinue = true; // 广告栏中的滚动条是否应该继续，当用户触摸抬起时滚动条继续
    public int size;
    public AtomicInteger what = new AtomicInteger(0);
    public AdvAdapter adapter;
    /**
     * This is the same list instance the adapter keeps, so refilling it in place is what lets
     * notifyDataSetChanged pick up new pages.
     */
    public List<View> advPics = new ArrayList<>();
    public boolean isScrolling;
    public CountDownTimer mTimer;

    public List<Banner> getList() {
        return list;
    }

    public LiveBannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_banner_webview,
                this);

        scroll_rl = findViewById(R.id.scroll_rl);
        imageScrollView = findViewById(R.id.myImageScrollView);
        pageControlView = findViewById(R.id.myPageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps up to three pages on each side of the current one attached, so nearby web pages
        // are not reloaded on every swipe.
        imageScrollView.setOffscreenPageLimit(3);
    }

    /**
     * Must be set before setImageList, which uses it to build web pages and to route taps.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * An empty list hides only scroll_rl. Example with banners A, B, C: the pager gets C, A, B, C,
     * A, with size 5, and the indicator gets 3 dots.
     */
    public void setImageList(List<Banner> list) {
        if (list.size() == 0) {
            scroll_rl.setVisibility(GONE);
        } else {
            scroll_rl.setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        this.list.clear();
        this.list.removeAll(this.list);
        if (list.size() > 1) {
            this.list.add(list.get(list.size() - 1));
            this.list.addAll(list);
            // 将第一个Banner添加进来
            this.list.add(list.get(0));

            pageControl = new PageControl(context, list.size(),
                    Color.WHITE, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            this.list.addAll(list);
        }
        size = this.list.size();
        advPics.clear();
        advPics.removeAll(advPics);
        for (int i = 0; i < size; i++) {
            Banner banner = this.list.get(i);
            String url = banner.getmPoPoUrl();
            String img = banner.getMiniViewUrl();
            Log.e("urlBanner", "url1" + img + "popo" + url);
            // Only a non-empty url ending in lowercase .png becomes an image page; an empty url,
            // any other ending or an upper-case .PNG gets a web view page.
            if (TextUtils.isEmpty(img) || !img.endsWith(".png")) {
                BannerNoClickWebView web = new BannerNoClickWebView(fragmentActivity, img, 1);
                // A tap does nothing when the jump url is empty; padded copies route the same way
                // as their real banners.
                web.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                        PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                    }
                });
                advPics.add(web);
            } else {
                AppCompatImageView iv_img = new AppCompatImageView(context);
                // The image page is loaded with context, while the web page is built with
                // fragmentActivity.
                ImageLoader.load(context, img, iv_img);
                iv_img.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                        PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                    }
                });
                advPics.add(iv_img);
            }
        }

        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            // The adapter already holds advPics, refilled above, and its POSITION_NONE makes every
            // page rebuild.
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            imageScrollView.setCurrentItem(1);
        }
    }


    /**
     * Decodes a percent-encoded UTF-8 url, so %2F becomes / and + becomes a space; on an encoding
     * error the input is returned unchanged.
     */
    private String getUrl(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Replaces only the list reference, without rebuilding any page; a later setImageList clears
     * and refills whatever list is held here.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    public class AdvAdapter extends PagerAdapter {

        public List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            (container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewGroup) container).addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and recreate every page when it is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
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
            // Dragging (1) stops the automatic move. Settling (2) allows it again and restarts a
            // running countdown, so the next move waits a full interval. Idle (0) allows it again.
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
            // Example with padded size 5: position 0 jumps to 3 and position 4 jumps to 1 without
            // animation. A jump calls this method again with the real index, which then sets what
            // and the dots.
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
                what.getAndSet(pos);
                pageControl.moveToPosition(pos);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }

    /**
     * Any running timer is cancelled first, so repeated calls leave a single countdown. time is
     * the number of milliseconds between automatic moves.
     */
    public void start(int time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            public void onFinish() {
                if (imageScrollView == null) {
                    return;
                }
                isScrolling = false;
                if (isContinue) {
                    what.incrementAndGet();
                    // With size 5, an index of 5 wraps to 0, which onPageSelected then turns into
                    // a jump to 3.
                    if (what.get() > (size - 1)) {
                        what.getAndAdd(-size);
                    }
                    imageScrollView.setCurrentItem(what.get());
                }
                // After stopCount has cleared mTimer, the countdown does not restart and the loop
                // ends.
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();
    }

    /**
     * Cancels the countdown and clears mTimer, so onFinish cannot start it again.
     */
    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }
    }
}
