/*
 * Serves a fixed list of fragments as tabs, with titles from a parallel array.
 */
package os.imlive.floating.ui.live.adapter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HappyPKTabAdapter extends FragmentPagerAdapter {
    public String[] mTabTitles;
    public List<Fragment> mFragments;

    public HappyPKTabAdapter(FragmentManager fm, String[] mTabTitles, List<Fragment> mFragments) {
        super(fm);
        this.mTabTitles = mTabTitles;
        this.mFragments = mFragments;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so mFragments needs at least as many entries as
        // mTabTitles.
        return mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged drops
        // their pages; the others report their current index.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

}
