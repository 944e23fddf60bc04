/*
 * Fetches a page of nearby users. fetchNearbyUser packs the paging values and tids into a
 * NearbyUserParam, wraps it in a BaseParam and returns the LiveData from a NearbyUserService that
 * ServiceFactory creates.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.NearbyUserParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.NearbyUserService;
import os.imlive.floating.data.model.NearbyUser;

/**
 * Nearby users.
 */
public class NearbyUserViewModel extends ViewModel {

    /**
     * tids: the ids of the users recommended last time, comma separated.
     */
    public LiveData<BaseResponse<NearbyUser>> fetchNearbyUser(int offset, int limit, String tids) {
        // offset and limit page the results, and tids is passed on exactly as given.
        NearbyUserParam param = new NearbyUserParam(offset, limit, tids);
        return ServiceFactory.create(NearbyUserService.class).fetchNearbyUser(new BaseParam<>(param));
    }
}
