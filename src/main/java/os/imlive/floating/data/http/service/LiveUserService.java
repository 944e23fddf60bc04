/*
 * Declares the Retrofit endpoints for acting on a single user inside a live room: fetching a
 * profile or card, kicking, granting admin and muting.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.KickParam;
import os.imlive.floating.data.http.param.LiveNewUserInfoParam;
import os.imlive.floating.data.http.param.LiveUserInfoParam;
import os.imlive.floating.data.http.param.SetAdminParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.LiveUserInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * fetchUserInfo and fetchNewUserInfo return the same LiveUserInfo model from different paths.
 * setAdmin and setForbid both send SetAdminParam, so the path alone picks the action.
 */
public interface LiveUserService {

    //获取直播间用户信息
    @POST("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<LiveUserInfoParam> requestBean);


    //用户卡片信息
    @POST("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<LiveNewUserInfoParam> requestBean);

    //踢出用户
    @POST("/live/user/kick")
    LiveData<BaseResponse> kick(@Body BaseParam<KickParam> kickBaseParam);

    //设置管理员
    @POST("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@Body BaseParam<SetAdminParam> adminParamBaseParam);

    //禁言
    @POST("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@Body BaseParam<SetAdminParam> adminParamBaseParam);
}
