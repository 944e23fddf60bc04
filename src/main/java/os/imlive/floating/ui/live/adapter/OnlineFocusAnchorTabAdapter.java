/*
 * Supplies the online/focus anchor tabs to a ViewPager. The page count and titles come from the
 * title array, and each page is the fragment at the same index, so the list must be at least as
 * long as the array. getItemPosition lets a refresh drop fragments that are no longer in the list.
 */
package os.imlive.floating.ui.live.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.floating.ui.live.fragment.BaseOnlineFocusAnchorFragment;

public class OnlineFocusAnchorTabAdapter extends FragmentPagerAdapter {

    public String[] mTabTitles;
    public List<BaseOnlineFocusAnchorFragment> fragmentList;

    public OnlineFocusAnchorTabAdapter(FragmentManager fragmentManager, String[] mTabTitles, List<BaseOnlineFocusAnchorFragment> fragmentList) {
        super(fragmentManager);
        this.mTabTitles = mTabTitles;
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list keeps its current index. A removed one returns
        // POSITION_NONE, so notifyDataSetChanged destroys its page.
        return fragmentList.contains(object) ? fragmentList.indexOf(object) : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
