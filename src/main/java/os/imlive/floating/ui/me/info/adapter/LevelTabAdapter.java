/*
 * Feeds a pager with LevelDetailFragment pages and their tab titles, taken from a title array and
 * a fragment list passed in side by side.
 */
package os.imlive.floating.ui.me.info.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import os.imlive.floating.ui.me.info.fragment.LevelDetailFragment;

/**
 * 等级adapter
 */
public class LevelTabAdapter extends FragmentPagerAdapter {

    public String[] mTabTitles;

    public List<LevelDetailFragment> mFragments;

    public LevelTabAdapter(FragmentManager fragmentManager, String[] tiltles, List<LevelDetailFragment> fragments) {
        super(fragmentManager);
        mTabTitles = tiltles;
        mFragments = fragments;

    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list needs at least as many
        // entries or getItem fails.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Returns the fragment's index in the current list, or POSITION_NONE if the fragment is no
        // longer in it. After notifyDataSetChanged, the pager drops pages that were removed from
        // the list.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
