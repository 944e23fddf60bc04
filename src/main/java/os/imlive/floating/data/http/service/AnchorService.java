package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.AnchorParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.SearchParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveHotPK;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * anchor related httpService
 */
public interface AnchorService {

    /**
     * get anchor list data
     *
     * @param param param
     * @return anchor list data
     */
    @POST("/main/recommend/user/attention")
    LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(@Body BaseParam<PageParam> param);

    /**
     * get anchor list data
     *
     * @param param param
     * @return anchor list data
     */
    @POST("/main/recommend/user/register")
    LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@Body BaseParam<PageParam> param);

    /**
     * get anchor list data
     *
     * @param param param
     * @return anchor list data
     */
    @POST("/main/recommend/user/liveoff")
    LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@Body BaseParam<PageParam> param);

    /**
     * get anchor data
     *
     * @param param param
     * @return anchor data
     */
    @POST("/main/get")
    LiveData<BaseResponse<Anchor>> fetchAnchor(@Body BaseParam<AnchorParam> param);

    /**
     * get followed anchors
     */
    @POST("/main/list/follow")
    LiveData<BaseResponse<List<Anchor>>> fetchFollowAnchors(@Body BaseParam<PageParam> param);

    /**
     * @return hot anchor data
     */
    @POST("/m/list/hot")
    LiveData<BaseResponse<LiveHotData>> fetchHotAnchors(@Body BaseParam<PageParam> param);

    /**
     * get pk anchor list
     */
    @POST("/m/list/pk")
    LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@Body BaseParam<PageParam> param);

    /**
     * get nearby anchor list
     */
    @POST("/main/distance")
    LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@Body BaseParam<PageParam> param);

    /**
     * search anchor
     */
    @POST("/main/search/user")
    LiveData<BaseResponse<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);
}
