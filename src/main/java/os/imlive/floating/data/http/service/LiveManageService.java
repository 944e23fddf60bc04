/*
 * Retrofit POST calls for live-room management: they read paged lists of admins, fans, blacklisted
 * and kicked users, and they change forbid, kick and admin status. Every call returns its result
 * through LiveData as a BaseResponse.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.AdminStatusParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CommonFollowFansParam;
import os.imlive.floating.data.http.param.ForbidTalkParam;
import os.imlive.floating.data.http.param.PagingParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.CommonFollowFansInfo;
import os.imlive.floating.data.model.ManageMemberListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveManageService {

    /**
     * get admins
     */
    @POST("/live/user/listAdminByPage")
    LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(@Body BaseParam<PagingParam> param);

    /**
     * page of fans
     */
    @POST("/relation/listAnchorFans")
    LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(@Body BaseParam<CommonFollowFansParam> param);

    /**
     * Returns the nested ManageMemberInfo list directly, while the admin call returns the
     * ManageMemberListInfo wrapper.
     */
    @POST("/relation/listBlackUser")
    LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListBlackUser(@Body BaseParam<PagingParam> param);

    /**
     * Paged by a ForbidTalkParam rather than a PagingParam.
     */
    @POST("/live/user/user/listKick")
    LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListKick(@Body BaseParam<ForbidTalkParam> param);

        /**
         * The three status calls share AdminStatusParam and return a raw BaseResponse, so only the
         * code and message carry the result.
         */
        @POST("/live/user/newForbid")
        LiveData<BaseResponse> setForbidStatus(@Body BaseParam<AdminStatusParam> param);

        @POST("/live/user/kick")
        LiveData<BaseResponse> setKickStatus(@Body BaseParam<AdminStatusParam> param);

        @POST("/live/user/setAdmin")
        LiveData<BaseResponse> setAdminStatus(@Body BaseParam<AdminStatusParam> param);

}
