package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.KickParam;
import os.imlive.floating.data.http.param.LiveNewUserInfoParam;
import os.imlive.floating.data.http.param.LiveUserInfoParam;
import os.imlive.floating.data.http.param.SetAdminParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.LiveUserInfo;

import t.s.a;
import t.s.l_2;

/**
 * Live-room user endpoints. setAdmin and setForbid both take SetAdminParam, so a field added there
 * for one is also sent with the other; both, like kick, return a bare BaseResponse with no
 * payload.
 */
public interface LiveUserService {

    //获取直播间用户信息
    @l_2("/live/user/get")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@a BaseParam<LiveUserInfoParam> requestBean);


    //用户卡片信息
    @l_2("/live/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@a BaseParam<LiveNewUserInfoParam> requestBean);

    //踢出用户
    @l_2("/live/user/kick")
    LiveData<BaseResponse> kick(@a BaseParam<KickParam> kickBaseParam);

    //设置管理员
    @l_2("/live/user/setadmin")
    LiveData<BaseResponse> setAdmin(@a BaseParam<SetAdminParam> adminParamBaseParam);

    //禁言
    @l_2("/live/user/forbid")
    LiveData<BaseResponse> setForbid(@a BaseParam<SetAdminParam> adminParamBaseParam);
}
