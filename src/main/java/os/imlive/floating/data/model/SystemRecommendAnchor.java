/*
 * Holds a list of recommended anchors as one row of a multi-type list adapter. getItemType always
 * reports item type 1, and the adapter uses that value to choose the row's layout.
 */
package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SystemRecommendAnchor implements MultiItemEntity {

    public List<Anchor> recommendAnchor;

    public List<Anchor> getRecommendAnchor() {
        return recommendAnchor;
    }

    public void setRecommendAnchor(List<Anchor> recommendAnchor) {
        this.recommendAnchor = recommendAnchor;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
