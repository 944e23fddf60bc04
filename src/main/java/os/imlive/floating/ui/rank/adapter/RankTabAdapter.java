/*
 * Pairs a title array with a fragment list for a ViewPager, position by position.
 */
package os.imlive.floating.ui.rank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Rank tabs: one fragment per title, in the same order. The titles are what the tab strip shows.
 */
public class RankTabAdapter extends FragmentPagerAdapter {

    public String[] mTabTitles;

    public List<? extends Fragment> mFragments;

    public RankTabAdapter(FragmentManager fragmentManager, String[] titles, List<? extends Fragment> fragments) {
        super(fragmentManager);
        mTabTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so the fragment list needs at least that many entries;
        // extra fragments are never shown.
        return mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
