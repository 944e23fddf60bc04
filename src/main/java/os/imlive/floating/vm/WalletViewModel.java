/*
 * Sends the wallet's top-up requests through WalletService: one call lists the charge options for
 * a set of channels, and two overloads create a charge order. No state is kept between calls. Each
 * method wraps its request in a BaseParam and returns the service's LiveData.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CreateChargeOrderParam;
import os.imlive.floating.data.http.param.UserListChargeParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.WalletService;
import os.imlive.floating.data.model.ChargeList;
import os.imlive.floating.data.model.ChargeOrderInfo;

public class WalletViewModel extends ViewModel {

    /**
     * The channel array is handed to UserListChargeParam as is, so the listing only covers the
     * channels the caller passes.
     */
    public LiveData<BaseResponse<ChargeList>> listCharge(String[] channels) {
        UserListChargeParam request = new UserListChargeParam(channels);
        return ServiceFactory.create(WalletService.class).listCharge(new BaseParam<>(request));
    }

    /**
     * The one-argument overload builds CreateChargeOrderParam with only the channel.
     */
    public LiveData<BaseResponse<ChargeOrderInfo>> createCharge(String channel) {
        return ServiceFactory.create(WalletService.class).createCharge(new BaseParam<>(new CreateChargeOrderParam(channel)));
    }
    /**
     * This overload also sends mAmount. Both overloads call the same createCharge service method.
     */
    public LiveData<BaseResponse<ChargeOrderInfo>> createCharge(String channel, long mAmount) {
        return ServiceFactory.create(WalletService.class).createCharge(new BaseParam<>(new CreateChargeOrderParam(channel, mAmount)));
    }
}
