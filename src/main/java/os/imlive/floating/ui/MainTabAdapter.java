/*
 * Supplies the four main tab pages to a ViewPager, creating a new fragment for each position:
 * friends, live list, messages and the user's own page.
 */
package os.imlive.floating.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import os.imlive.floating.ui.home.fragment.NearbyUserFragment;
import os.imlive.floating.ui.msg.fragment.MsgFragmentFull;
import os.imlive.floating.ui.my.fragment.MyFragment;
import os.imlive.floating.ui.show.fragment.LiveListFragment;

public class MainTabAdapter extends FragmentPagerAdapter {

    /**
     * Only the length of this array is used here; it sets the page count.
     */
    public int[] mTabTitles;

    public MainTabAdapter(FragmentManager fm, int[] titles) {
        super(fm);
        mTabTitles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the titles array, while getItem maps only positions 0 to 3, so four
        // titles give four pages.
        return mTabTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://交友
                fragment = NearbyUserFragment.newInstance();
                break;
            case 1://直播
                fragment = LiveListFragment.newInstance();
                break;
            case 2://消息
                // The messages page is created with false passed to MsgFragmentFull.newInstance.
                fragment = MsgFragmentFull.newInstance(false);
                break;
            case 3://我的
                fragment = MyFragment.newInstance();
                break;
        }
        return fragment;
    }

}
