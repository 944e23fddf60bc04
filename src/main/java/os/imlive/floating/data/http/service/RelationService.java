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

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for follow, fans and blacklist relations between users.
 */
public interface RelationService {
    /**
     * This path and several below have no leading slash, unlike "/relation/follow" and
     * "/relation/count". Keep each form as written, since how the path joins the base address
     * depends on it.
     */
    @l_2("relation/list/follow")
    LiveData<BaseResponse<List<LiveUser>>> fetchFollows(@a BaseParam<ContactPageParam> body);

    @l_2("relation/list/black")
    LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(@a BaseParam<PageParam> body);

    @l_2("relation/list/fans")
    LiveData<BaseResponse<List<LiveUser>>> fetchFans(@a BaseParam<ContactPageParam> body);

    /**
     * follow and followForLive use the same path with different payloads: OnoffParam and
     * LiveFollowParam.
     */
    @l_2("/relation/follow")
    LiveData<BaseResponse> follow(@a BaseParam<OnoffParam> param);

    @l_2("/relation/follow")
    LiveData<BaseResponse> followForLive(@a BaseParam<LiveFollowParam> param);

    @l_2("/relation/follow/multi")
    LiveData<BaseResponse> multiFollow(@a BaseParam<MultiFollowParam> param);

    @l_2("/relation/black")
    LiveData<BaseResponse> black(@a BaseParam<OnoffParam> param);

    @l_2("relation/get/user/in/chat")
    LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(@a BaseParam<UserInfoParam> param);

    @l_2("relation/in/chat/pay")
    LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(@a BaseParam<UserInfoParam> param);

    @l_2("/relation/count")
    LiveData<BaseResponse<RelationCount>> count(@a BaseParam body);

    /**
     * A recommend path kept in this interface; it returns CommonInfo.
     */
    @l_2("/main/recommend/user/register/jump")
    LiveData<BaseResponse<CommonInfo>> registerJump(@a BaseParam body);
}
