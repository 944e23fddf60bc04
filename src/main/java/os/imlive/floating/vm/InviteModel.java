/*
 * The invite screens use this ViewModel to load share info, invite details and reward records from
 * InviteService. Each call wraps its parameters in a BaseParam and returns the service's LiveData
 * for the caller to observe.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.InviteDetailParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.InviteService;
import os.imlive.floating.data.model.InviteDetailInfo;
import os.imlive.floating.data.model.InviteRewardRecordInfo;
import os.imlive.floating.data.model.InviteShareInfo;

public class InviteModel extends ViewModel {

    public LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo() {
        BaseParam p = new BaseParam();
        return ServiceFactory.create(InviteService.class).fetchInviteShareInfo(p);
    }

    /**
     * The page, size and user filter go into InviteDetailParam in the same order they arrive.
     */
    public LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(int page, int size, String user) {
        InviteDetailParam param = new InviteDetailParam(page, size, user);
        return ServiceFactory.create(InviteService.class).fetchInviteDetailList(new BaseParam(param));
    }

    /**
     * The reward records come back as a bare list inside BaseResponse, and an empty BaseParam is
     * sent.
     */
    public LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList() {
        BaseParam p = new BaseParam();
        return ServiceFactory.create(InviteService.class).fetchInviteRewardList(p);
    }
}
