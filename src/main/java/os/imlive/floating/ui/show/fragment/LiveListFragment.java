/*
 * Hosts three live-list pages (hot, follow, nearby) in a ViewPager with a sliding tab strip, and
 * refreshes whichever page is showing every 15 seconds while resumed. initVariables builds the
 * page list and adapter, and initViews wires the pager and the tabs. The handler loop started in
 * onResume re-posts message 1 after each refresh until onPause removes it. The selected index kept
 * by the page listener also decides which page reloads when a RefreshLiveEvent arrives on the
 * EventBus.
 */
package os.imlive.floating.ui.show.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.R;
import os.imlive.floating.data.model.event.RefreshLiveEvent;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.show.activity.SearchActivity;
import os.imlive.floating.ui.show.adapter.LiveListTabAdapter;
import os.imlive.floating.util.MobAgent;

/**
 * 直播列表
 */
public class LiveListFragment extends BaseFragment {
    @BindView(R.id.iv_search)
    public AppCompatImageView mSearchIv;

    @BindView(R.id.sl_tab)
    public SlidingScaleTabLayout mTabSl;

    @BindView(R.id.vp_live_list)
    public ViewPager mPagerVpr;


    public LiveListTabAdapter mAdapter;

    public String[] mTabTitles;
    /**
     * Order matters: index 0 is hot, 1 is follow and 2 is nearby, matching mTabTitles and the
     * pager positions.
     */
    public List<BaseLiveFragment> mLiveFragments = new ArrayList<>();

    /**
     * Refresh period in milliseconds: 15 * 1000 = 15000, used for every re-post of message 1.
     */
    public int intervalTime = 15 * 1000;

    public static LiveListFragment newInstance() {
        return new LiveListFragment();
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        if (msg.what == 1) {//每15秒刷新当前页的直播列表
            // Any failure while refreshing the current page is swallowed, so the next line still
            // re-posts and the loop keeps running.
            try {
                mLiveFragments.get(mPagerVpr.getCurrentItem()).autoRefresh(false);
            } catch (Exception e) {
            }
            // Re-arms the loop: each handled message 1 schedules exactly one more.
            commHandler.sendEmptyMessageDelayed(1, intervalTime);
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mTabTitles = new String[]{
                getString(R.string.tab_hot),
                getString(R.string.tab_follow),
                getString(R.string.tab_nearby),
        };

        mLiveFragments.add(HotLiveFragment.newInstance());

        BaseLiveFragment followFragment = FollowLiveFragment.newInstance();
        // Tapping the empty state of the follow page jumps to the hot page at position 0; the
        // nearby page does the same below.
        followFragment.setEmptyOnCLick(() -> mPagerVpr.setCurrentItem(0));
        mLiveFragments.add(followFragment);

        BaseLiveFragment nearbyFragment = NearbyFragment.newInstance();
        nearbyFragment.setEmptyOnCLick(() -> mPagerVpr.setCurrentItem(0));
        mLiveFragments.add(nearbyFragment);

        initHandler();
        // The adapter gets the same list, so pager position n shows mLiveFragments.get(n).
        mAdapter = new LiveListTabAdapter(getChildFragmentManager(), mTabTitles, mLiveFragments);
    }

    @Override
    public void initViews(View view) {
        mPagerVpr.setAdapter(mAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate them.
        mPagerVpr.setOffscreenPageLimit(mTabTitles.length);
        mPagerVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Read by onRefreshLive; it starts at 0, the pager's initial page.
                mSelectedTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after setAdapter above, because the tab strip is built from the pager and its
        // adapter.
        mTabSl.setViewPager(mPagerVpr);
    }


    @Override
    public void loadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reports a live-tab click through MobAgent each time this fragment becomes visible to
            // the user.
            MobAgent.pushClickLiveTab(getActivity());
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_list;
    }

    @OnClick({R.id.iv_search, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击搜索
            case R.id.iv_search:
                MobAgent.pushClickLiveSearch(getActivity());
                // Opens the search screen; other ids that reach this method do nothing.
                SearchActivity.start(getInstance());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initVariables.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commHandler != null) {
            // Stops the refresh loop while paused by dropping any pending message 1.
            commHandler.removeMessages(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshLive(RefreshLiveEvent event) {
        if (event.refresh()) {
            // Reloads only the page that is currently selected, not all three.
            mLiveFragments.get(mSelectedTabIndex).lazyLoad();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (commHandler != null) {
            // Removing first ensures only one message 1 is pending, even if onResume runs without
            // a matching onPause.
            commHandler.removeMessages(1);
            commHandler.sendEmptyMessageDelayed(1, intervalTime);
        }
    }

    public int mSelectedTabIndex;
}
