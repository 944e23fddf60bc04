package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.AdminStatusParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CommonFollowFansParam;
import os.imlive.floating.data.http.param.ForbidTalkParam;
import os.imlive.floating.data.http.param.PagingParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.LiveManageService;
import os.imlive.floating.data.model.CommonFollowFansInfo;
import os.imlive.floating.data.model.ManageMemberListInfo;

/**
 * 直播间 - 管理
 */
public class LiveManageViewModel extends ViewModel {

    /**
     * 获取 管理员列表
     */
    public LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(int pageSize, int page) {
        // The method takes pageSize first, but PagingParam is built with page first.
        PagingParam params = new PagingParam(page, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAdminByPage(new BaseParam(params));
    }

    /**
     * 获取 粉丝列表
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(int channelId, int pageNum, int pageSize) {
        // Unlike the paging calls above, the arguments keep the method's order here: channel, page
        // number, page size.
        CommonFollowFansParam params = new CommonFollowFansParam(channelId, pageNum, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam(params));
    }

    /**
     * 获取 踢人列表
     */
    public LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListKick(long channelId, int pageNum
            , int pageSize, int type) {
        // type is passed to the kick list request unchanged, together with the channel and paging
        // values.
        ForbidTalkParam params = new ForbidTalkParam(channelId, pageNum, pageSize, type);
        return ServiceFactory.create(LiveManageService.class).getListKick(new BaseParam(params));
    }

    /**
     * 获取 黑名单列表
     */
    public LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListBlackUser(int pageSize, int pageNum) {
        // Same swap as getListAdminByPage: pageNum goes first into PagingParam.
        PagingParam params = new PagingParam(pageNum, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListBlackUser(new BaseParam(params));
    }

    /**
     * 粉丝列表 搜索
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> searchListAnchorFans(long channelId, int page, int pageSize) {
        // This builds the same param and calls the same endpoint as getListAnchorFans. It takes a
        // long channelId where that method takes an int.
        CommonFollowFansParam params = new CommonFollowFansParam(channelId, page, pageSize);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam(params));
    }

    /**
     * 管理员 禁言
     */
    public LiveData<BaseResponse> setForbidStatus(long channelId, long userId, boolean forbidTalk) {
        // AdminStatusParam is shared by the forbid, admin and kick setters. The endpoint decides
        // what the boolean means.
        AdminStatusParam params = new AdminStatusParam(channelId, userId, forbidTalk);
        return ServiceFactory.create(LiveManageService.class).setForbidStatus(new BaseParam(params));
    }

    /**
     * 管理员 设置
     */
    public LiveData<BaseResponse> setAdminStatus(long channelId, long userId, boolean admin) {
        // The boolean grants or removes admin status, depending on its value.
        AdminStatusParam params = new AdminStatusParam(channelId, userId, admin);
        return ServiceFactory.create(LiveManageService.class).setAdminStatus(new BaseParam(params));
    }
    /**
     * 踢人 设置
     */
    public LiveData<BaseResponse> setKickStatus(long channelId, long userId, boolean kick) {
        // Same param shape as the other two setters; only the endpoint differs.
        AdminStatusParam params = new AdminStatusParam(channelId, userId, kick);
        return ServiceFactory.create(LiveManageService.class).setKickStatus(new BaseParam(params));
    }
}
