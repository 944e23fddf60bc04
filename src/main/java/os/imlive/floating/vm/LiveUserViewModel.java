/*
 * Live-room user actions go through this ViewModel: kicking, fetching profile info, muting and
 * granting admin. Each method packs the channel and user ids, plus a flag where needed, into a
 * parameter object. It wraps that in a typed BaseParam and returns LiveUserService's LiveData
 * without any local state.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.KickParam;
import os.imlive.floating.data.http.param.LiveNewUserInfoParam;
import os.imlive.floating.data.http.param.LiveUserInfoParam;
import os.imlive.floating.data.http.param.SetAdminParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.LiveUserService;
import os.imlive.floating.data.model.LiveUserInfo;

/**
 * 直播间 - 用户
 */
public class LiveUserViewModel extends ViewModel {

    /**
     * 踢用户
     */
    public LiveData<BaseResponse> kick(long channelId, long userId) {
        // Only the channel and the target user are sent; the response body is untyped.
        KickParam kickParam = new KickParam(channelId, userId);
        return ServiceFactory.create(LiveUserService.class).kick(new BaseParam<>(kickParam));
    }

    /**
     * 获取用户信息
     */
    public LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(long channelId, long userId) {
        // The user is looked up within the given channel, so the same user can return different
        // info per room.
        LiveUserInfoParam userInfoParam = new LiveUserInfoParam(channelId, userId);
        return ServiceFactory.create(LiveUserService.class).fetchUserInfo(new BaseParam<>(userInfoParam));
    }

    /**
     * 获取新用户信息
     */
    public LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(long channelId, long userId) {
        // Takes the same two ids as fetchUserInfo, but uses its own parameter class and endpoint.
        LiveNewUserInfoParam userInfoParam = new LiveNewUserInfoParam(channelId, userId);
        return ServiceFactory.create(LiveUserService.class).fetchNewUserInfo(new BaseParam<>(userInfoParam));
    }

    /**
     * 设置NoTalkings
     */
    public LiveData<BaseResponse> setForbid(long channelId, long userId, boolean isForbid) {
        // Muting reuses SetAdminParam; the boolean's meaning comes from the setForbid endpoint it
        // is sent to.
        SetAdminParam setAdminParam = new SetAdminParam(channelId, userId, isForbid);
        return ServiceFactory.create(LiveUserService.class).setForbid(new BaseParam<>(setAdminParam));
    }

    /**
     * 设置administrators
     */
    public LiveData<BaseResponse> setAdmin(long channelId, long userId,boolean isAdmin) {
        // Builds the same SetAdminParam as setForbid; here the flag is read by the setAdmin
        // endpoint.
        SetAdminParam setAdminParam = new SetAdminParam(channelId, userId,isAdmin);
        return ServiceFactory.create(LiveUserService.class).setAdmin(new BaseParam<>(setAdminParam));
    }

}
