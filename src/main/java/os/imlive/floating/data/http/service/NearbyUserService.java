/*
 * Declares a single Retrofit endpoint that POSTs a NearbyUserParam and returns the NearbyUser
 * payload as LiveData.
 */
package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.NearbyUserParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.NearbyUser;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The response arrives through LiveData, so callers observe it instead of running a Call.
 */
public interface NearbyUserService {

    //附近的人
    @POST("/pm/nearbyUser")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@Body BaseParam<NearbyUserParam> nearbyUserParamBaseParam);
}
