/*
 * Retrofit POST calls for invite details, reward records and share info, each answered as a
 * BaseResponse inside LiveData.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.InviteDetailParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.InviteDetailInfo;
import os.imlive.floating.data.model.InviteRewardRecordInfo;
import os.imlive.floating.data.model.InviteShareInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only the detail call carries a typed param. The other two send a raw BaseParam, so none of their
 * extra request fields are typed.
 */
public interface InviteService {
    //fetch invite detail info list
    @POST("/invite/details")
    LiveData<BaseResponse<InviteDetailInfo>> fetchInviteDetailList(@Body BaseParam<InviteDetailParam> param);


    //fetch invite reward list
    @POST("/invite/records")
    LiveData<BaseResponse<List<InviteRewardRecordInfo>>> fetchInviteRewardList(@Body BaseParam param);

    //fetch invite share info
    @POST("/invite/infos")
    LiveData<BaseResponse<InviteShareInfo>> fetchInviteShareInfo(@Body BaseParam param);
}
