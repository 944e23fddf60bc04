/*
 * Wraps a list of Anchor as one multi-type adapter row with the fixed item type 7; the list is
 * whatever setHomeRedPacketAnchor last stored, or null before any call.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//首页关注，，红包匹配主播的adapter接收的Entity
public class HomeRedPacketAnchor implements MultiItemEntity {
    public List<Anchor> homeRedPacketAnchor;

    public List<Anchor> getHomeRedPacketAnchor() {
        return homeRedPacketAnchor;
    }

    public void setHomeRedPacketAnchor(List<Anchor> homeRedPacketAnchor) {
        this.homeRedPacketAnchor = homeRedPacketAnchor;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
