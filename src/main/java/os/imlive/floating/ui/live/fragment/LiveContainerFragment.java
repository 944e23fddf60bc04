/*
 * Hosts the pages of a live room in a ScrollableViewPager; the only page is a LiveFragment built
 * from the anchor in the arguments. initVariables builds the fragment list and adapter, and
 * initViews then hands them to the pager, so that order is required. A scroll listener shows the
 * leave button of a LiveClearFragment page only while the scroll offset is zero, and
 * setViewPagerScrollable lets callers lock swiping.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.LiveTabAdapter;
import os.imlive.floating.ui.widget.ScrollableViewPager;

public class LiveContainerFragment extends BaseFragment {

    /**
     * <b> 精简界面Fragment适配器 </b><br>
     */
    public LiveTabAdapter mAdapter;

    /**
     * <b> 主播信息 </b><br>
     */
    public Anchor mAnchor;

    /**
     * <b> ViewPager滑动到位 </b><br>
     */
    private static final int PAGE_POSITION = 0;

    /**
     * <b> 子Fragment集合 </b><br>
     */
    public List<Fragment> mFragments;

    @BindView(R.id.live_container_vp_container)
    public ScrollableViewPager mContainerVp;

    @BindView(R.id.tv_test)
    public TextView mTextView;

    public static LiveContainerFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveContainerFragment fragment = new LiveContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_container;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
        }

        mFragments = new ArrayList<>();
        // With this single entry the pager has one page, so setCurrentItem below selects 0.
        mFragments.add(LiveFragment.newInstance(mAnchor));
        // Uses the child fragment manager so the pages are owned by this fragment, not by the
        // activity.
        mAdapter = new LiveTabAdapter(getChildFragmentManager(), mFragments);
    }

    @Override
    public void initViews(View view) {
        // 缓存全部子Fragment
        mContainerVp.setOffscreenPageLimit(mFragments.size());
        mContainerVp.setAdapter(mAdapter);

        // 多于一个子Fragment时显示第二个
        mContainerVp.setCurrentItem(mFragments.size() <= 1 ? 0 : 1);

        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position is the page at the left edge while scrolling; its offset is 0 only
                // when it sits fully in place.
                Fragment fragment = mFragments.get(position);
                if (fragment instanceof LiveClearFragment) {
                    ((LiveClearFragment) fragment).setLeaveIvVisible(positionOffsetPixels ==PAGE_POSITION);

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_test})
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Needs the pager to be bound, so it must run between initViews and unbinding.
     */
    public void setViewPagerScrollable(boolean isScrollable) {
        mContainerVp.setScrollable(isScrollable);
    }
}
