/*
 * Exposes anchor queries as LiveData. Each method wraps its arguments in a parameter object, wraps
 * that again in BaseParam, and passes it to a newly created AnchorService. It returns whatever
 * LiveData the service call produces. Nothing is kept between calls, so callers must observe the
 * returned LiveData themselves.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.AnchorParam;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.AnchorService;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveHotPK;

public class AnchorViewModel extends ViewModel {

    /**
     * Looks up one anchor by uid; the uid is sent inside an AnchorParam rather than as a bare
     * argument.
     */
    public LiveData<BaseResponse<Anchor>> fetchAnchor(long uid) {
        AnchorParam param = new AnchorParam(uid);
        return ServiceFactory.create(AnchorService.class).fetchAnchor(new BaseParam<>(param));
    }

    /**
     * The paged queries all pass pageIndex and pageSize into PageParam unchanged and check nothing
     * here, so the base index and any limits are left to the service.
     */
    public LiveData<BaseResponse<LiveHotData>> fetchHotAnchors(int pageIndex, int pageSize) {
        PageParam param = new PageParam(pageIndex, pageSize);
        return ServiceFactory.create(AnchorService.class).fetchHotAnchors(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<Anchor>>> fetchFollowAnchors(int pageIndex, int pageSize) {
        PageParam param = new PageParam(pageIndex, pageSize);
        return ServiceFactory.create(AnchorService.class).fetchFollowAnchors(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<Anchor>>> fetchNearbyAnchors(int pageIndex, int pageSize) {
        PageParam param = new PageParam(pageIndex, pageSize);
        return ServiceFactory.create(AnchorService.class).getNearbyAnchors(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(int pageIndex, int pageSize) {
        PageParam param = new PageParam(pageIndex, pageSize);
        return ServiceFactory.create(AnchorService.class).fetchPKModuleAnchors(new BaseParam<>(param));
    }
}
