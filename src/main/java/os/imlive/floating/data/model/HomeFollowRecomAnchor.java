/*
 * Wraps a list of Anchor as one row for a multi-type list adapter; getItemType always returns 8,
 * which differs from the 6 of HomePKAnchor and the 7 of HomeRedPacketAnchor so the adapter can
 * tell the rows apart.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//首页关注，推荐主播的adapter接收的Entity
public class HomeFollowRecomAnchor implements MultiItemEntity {
    public List<Anchor> homeFollowRecom;

    public List<Anchor> getHomeFollowRecom() {
        return homeFollowRecom;
    }

    public void setHomeFollowRecom(List<Anchor> homeFollowRecom) {
        this.homeFollowRecom = homeFollowRecom;
    }

    @Override
    public int getItemType() {
        return 8;
    }
}
