package os.imlive.floating.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The banner row of the home live list.
 */
public class HomeBannerList implements MultiItemEntity {

    public List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * Row type 5 of LiveHotAdapter (the banner header).
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
