/*
 * Declares two Retrofit POST calls for dynamics: getDynamicData pages through the list with
 * PageParam and publishDynamic submits a PublishDynamicParam. The publish call uses a raw
 * BaseResponse, so no payload type is bound.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.PublishDynamicParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.WonderfulDynamicModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WonderfulDynamicService {

    @POST("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@Body BaseParam<PageParam> param);

    @POST("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@Body BaseParam<PublishDynamicParam> params);
}
