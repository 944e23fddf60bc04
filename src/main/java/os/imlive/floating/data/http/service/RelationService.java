/*
 * Declares the Retrofit POST calls for follow, fan and blacklist relations and in-chat user
 * lookups, each returning LiveData through a call adapter. Paths without a leading slash, such as
 * the three list calls and the two in-chat calls, resolve relative to the base URL's path, while
 * paths with a slash resolve from the host root; both forms reach the same server path only when
 * the base URL has no path segment.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.ContactPageParam;
import os.imlive.floating.data.http.param.LiveFollowParam;
import os.imlive.floating.data.http.param.MultiFollowParam;
import os.imlive.floating.data.http.param.OnoffParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.UserInfoParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.data.model.LiveUser;
import os.imlive.floating.data.model.RelationCount;
import os.imlive.floating.data.model.UserChatInfo;
import os.imlive.floating.data.model.UserInChatPayInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationService {
    @POST("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@Body BaseParam<ContactPageParam> body);

    /**
     * The blacklist pages with plain PageParam, whereas follows and fans use ContactPageParam.
     */
    @POST("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@Body BaseParam<PageParam> body);

    @POST("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@Body BaseParam<ContactPageParam> body);

    /**
     * follow and followForLive post to the same /relation/follow path with different body types,
     * OnoffParam and LiveFollowParam, and both use a raw BaseResponse with no payload type.
     */
    @POST("/relation/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<OnoffParam> param);

    @POST("/relation/follow")
    LiveData<BaseResponse> followForLive(@Body BaseParam<LiveFollowParam> param);

    @POST("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@Body BaseParam<MultiFollowParam> param);

    @POST("/relation/black")
    LiveData<BaseResponse> black(@Body BaseParam<OnoffParam> param);

    @POST("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@Body BaseParam<UserInfoParam> param);

    @POST("relation/in/chat/pay")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@Body BaseParam<UserInfoParam> param);

    @POST("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@Body BaseParam body);

    @POST("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@Body BaseParam body);
}
