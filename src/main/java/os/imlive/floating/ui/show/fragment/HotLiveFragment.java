/*
 * Hot-tab feed: returns index 0, so the base fragment builds the banner and recommendation layout.
 */
package os.imlive.floating.ui.show.fragment;

/**
 * 推荐列表
 */
public class HotLiveFragment extends BaseLiveFragment {
    public static HotLiveFragment newInstance() {
        return new HotLiveFragment();
    }

    @Override
    public int getTabIndex() {
        return 0;
    }
}
