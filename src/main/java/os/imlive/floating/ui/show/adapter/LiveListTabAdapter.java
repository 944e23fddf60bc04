/*
 * Backs a tabbed pager of live-list fragments. The page count comes from the title array and the
 * pages come from the fragment list, so both must match in length and order.
 */
package os.imlive.floating.ui.show.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import os.imlive.floating.ui.show.fragment.BaseLiveFragment;

public class LiveListTabAdapter extends FragmentStatePagerAdapter {
    public List<BaseLiveFragment> mFragments;
    public String[] mTabTitles;

    public LiveListTabAdapter(FragmentManager fm, String[] titles, List<BaseLiveFragment> fragments) {
        super(fm);
        this.mTabTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public int getCount() {
        // If the fragment list is shorter than the title array, getItem throws
        // IndexOutOfBoundsException for the extra positions.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        // A fragment no longer in the list reports POSITION_NONE, so notifyDataSetChanged drops
        // its page. A fragment still present reports its current index.
        return index >= 0 ? index : POSITION_NONE;

    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
