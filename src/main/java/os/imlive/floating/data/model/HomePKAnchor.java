/*
 * Wraps a single Anchor as one multi-type adapter row whose getItemType is always 6; the anchor
 * field stays null until setHomePKAnchor is called.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//首页关注，PK匹配主播的adapter接收的Entity
public class HomePKAnchor implements MultiItemEntity {
    public Anchor homePKAnchor;

    public Anchor getHomePKAnchor() {
        return homePKAnchor;
    }

    public void setHomePKAnchor(Anchor homePKAnchor) {
        this.homePKAnchor = homePKAnchor;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
