package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.EntryLiveParam;
import os.imlive.floating.data.http.param.UserParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.RedPacketService;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.data.model.UserRedPacketInfo;
import os.imlive.floating.data.model.manager.UserManager;

/**
 * The new-user red packet and the daily sign-in.
 */
public class RedPacketViewModel extends ViewModel {

    /**
     * Whether the current user can still take the register red packet.
     */
    public LiveData<BaseResponse<UserRedPacketInfo>> isReceive() {
        UserParam param = new UserParam(UserManager.getInstance().getMyUid());
        return ServiceFactory.create(RedPacketService.class).isReceive(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<SignListInfo>> getSignList() {
        return ServiceFactory.create(RedPacketService.class).getSignList(new BaseParam<>());
    }

    /**
     * Signs in for the day at index; the service takes it in an EntryLiveParam.
     */
    public LiveData<BaseResponse<SignListInfo.SignResultInfo>> doSign(int index) {
        return ServiceFactory.create(RedPacketService.class).doSign(new BaseParam<>(new EntryLiveParam(index)));
    }
}
