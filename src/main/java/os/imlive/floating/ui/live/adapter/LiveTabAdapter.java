/*
 * Serves a fixed list of fragments to a view pager; each page index equals its list index.
 */
package os.imlive.floating.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the live container, one fragment each, in the order given.
 */
public class LiveTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public LiveTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a page.
        return mFragments == null ? 0 : mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Assumes position is below getCount(); the pager asks only within that range.
        return mFragments.get(position);
    }
}
