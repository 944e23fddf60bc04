package os.imlive.floating.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the given fragments, one page each in list order. The pages have no titles; the
 * screens that use it draw their own tab labels.
 */
public class PropsTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    public PropsTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
