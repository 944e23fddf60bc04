package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.NearbyUserParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.NearbyUser;

import t.s.a;
import t.s.l_2;

/**
 * Single endpoint; the reply parses into one NearbyUser object, not a list.
 */
public interface NearbyUserService {

    //附近的人
    @l_2("/pm/nearbyUser")
    LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(@a BaseParam<NearbyUserParam> nearbyUserParamBaseParam);
}
