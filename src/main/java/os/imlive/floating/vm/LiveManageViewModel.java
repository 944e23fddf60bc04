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
    public LiveData<BaseResponse<ManageMemberListInfo>> getListAdminByPage(int limit, int offset) {
        // The method takes limit first, but PagingParam is built with offset first.
        PagingParam params = new PagingParam(offset, limit);
        return ServiceFactory.create(LiveManageService.class).getListAdminByPage(new BaseParam(params));
    }

    /**
     * 获取 粉丝列表
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> getListAnchorFans(int limit, int offset, int reqSign) {
        // Unlike the paging calls above, the arguments keep the method's order here: limit, offset,
        // then reqSign, which picks the list (1 follows, 2 fans).
        CommonFollowFansParam params = new CommonFollowFansParam(limit, offset, reqSign);
        return ServiceFactory.create(LiveManageService.class).getListAnchorFans(new BaseParam(params));
    }

    /**
     * 获取 踢人列表
     */
    public LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListKick(long anchorUuid, int reqSign
            , int limit, int offset) {
        // reqSign picks the list (1 muted, 2 kicked) and is passed on unchanged, together with the
        // anchor and paging values.
        ForbidTalkParam params = new ForbidTalkParam(anchorUuid, reqSign, limit, offset);
        return ServiceFactory.create(LiveManageService.class).getListKick(new BaseParam(params));
    }

    /**
     * 获取 黑名单列表
     */
    public LiveData<BaseResponse<List<ManageMemberListInfo.ManageMemberInfo>>> getListBlackUser(int limit, int offset) {
        // Same swap as getListAdminByPage: offset goes first into PagingParam.
        PagingParam params = new PagingParam(offset, limit);
        return ServiceFactory.create(LiveManageService.class).getListBlackUser(new BaseParam(params));
    }

    /**
     * 粉丝列表 搜索
     */
    public LiveData<BaseResponse<List<CommonFollowFansInfo>>> searchListAnchorFans(long inputUuid, int limit, int offset) {
        // This calls the same endpoint as getListAnchorFans, with the typed user id in place of the
        // list sign, and takes limit before offset.
        CommonFollowFansParam params = new CommonFollowFansParam(inputUuid, limit, offset);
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
