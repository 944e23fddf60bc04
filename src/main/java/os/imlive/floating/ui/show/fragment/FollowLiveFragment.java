/*
 * Follow-tab feed: returns index 1, so the base fragment loads followed anchors and
 * recommendations.
 */
package os.imlive.floating.ui.show.fragment;

/**
 * 关注列表
 */
public class FollowLiveFragment extends BaseLiveFragment {
    public static FollowLiveFragment newInstance() {
        return new FollowLiveFragment();
    }

    @Override
    public int getTabIndex() {
        return 1;
    }
}
