/*
 * Holds one response for the hot list: several Anchor lists, a Banner list, one LiveHotPK, and the
 * rank flag and URL, each filled by Gson from its key. Only accessors exist; nothing merges the
 * lists, and any of them is null when its key is absent. Getters return the stored lists
 * themselves, so changes made through them change this object.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHotData {
    /**
     * Filled from the "liveList" key, but its accessors are named getAnchors and setAnchors, after
     * neither the key nor the field.
     */
    @SerializedName("liveList")
    public List<Anchor> mAnchors;
    @SerializedName("anchorList")
    public List<Anchor> anchorList; // 排行榜切换
    @SerializedName("bannerList")
    public List<Banner> mBanners;  // banner图切换
    @SerializedName("livePk")
    public LiveHotPK livePk;
    @SerializedName("luckyRedpackList")
    public List<Anchor> luckyRedpackList; // 口令专区切换

    @SerializedName("liveRecommendList")
    public List<Anchor> liveRecommendList; // 推荐切换

    /**
     * Starts false through the initializer, because the implicit constructor runs under Gson; the
     * JSON value then overrides it.
     */
    @SerializedName("rankFlag")
    public boolean rankFlag = false;

    @SerializedName("rankUrl")
    public String rankUrl;

    public List<Anchor> getLuckyRedpackList() {
        return luckyRedpackList;
    }

    public void setLuckyRedpackList(List<Anchor> luckyRedpackList) {
        this.luckyRedpackList = luckyRedpackList;
    }

    public List<Anchor> getLiveRecommendList() {
        return liveRecommendList;
    }

    public void setLiveRecommendList(List<Anchor> liveRecommendList) {
        this.liveRecommendList = liveRecommendList;
    }
    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public void setLivePk(LiveHotPK PK) {
        livePk = PK;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public LiveHotPK getLivePk() {
        return livePk;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public List<Anchor> getAnchors() {
        return mAnchors;
    }
    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }
}
