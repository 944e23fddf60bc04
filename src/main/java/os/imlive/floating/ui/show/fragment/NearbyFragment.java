/*
 * Nearby live list page; it reports tab index 2, its position in LiveListFragment's pager.
 */
package os.imlive.floating.ui.show.fragment;

/**
 * 附近直播
 */
public class NearbyFragment extends BaseLiveFragment {


    @Override
    public int getTabIndex() {
        return 2;
    }


    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }
}
