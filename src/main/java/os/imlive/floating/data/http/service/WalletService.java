/*
 * Declares two Retrofit POST calls for charging: listCharge fetches the price-grouped charge list
 * and createCharge submits a CreateChargeOrderParam, returning ChargeOrderInfo. Both return
 * LiveData, which needs a matching call adapter on the Retrofit instance.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.CreateChargeOrderParam;
import os.imlive.floating.data.http.param.UserListChargeParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.ChargeList;
import os.imlive.floating.data.model.ChargeOrderInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WalletService {
    @POST("/user/charge/list/group/by/price")
    LiveData<BaseResponse<ChargeList>> listCharge(@Body BaseParam<UserListChargeParam> body);

    @POST("/user/charge")
    LiveData<BaseResponse<ChargeOrderInfo>> createCharge(@Body BaseParam<CreateChargeOrderParam> param);

}
