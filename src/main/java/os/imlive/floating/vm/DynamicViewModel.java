/*
 * Fetches and publishes feed posts through WonderfulDynamicService. Each call creates a new
 * service, wraps its payload in BaseParam and returns the service's LiveData.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.PublishDynamicParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.WonderfulDynamicService;
import os.imlive.floating.data.model.WonderfulDynamicModel;

public class DynamicViewModel extends ViewModel {

    /**
     * Paging values are passed through without any checks.
     */
    public LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamic(int pageIndex, int pageSize) {
        PageParam param = new PageParam(pageIndex, pageSize);
        return ServiceFactory.create(WonderfulDynamicService.class).getDynamicData(new BaseParam<>(param));
    }

    /**
     * images is a single String, so the caller decides how several images are packed into it; the
     * raw BaseResponse carries no typed data.
     */
    public LiveData<BaseResponse> publishDynamic(String images, String text) {
        PublishDynamicParam param = new PublishDynamicParam(images, text);
        return ServiceFactory.create(WonderfulDynamicService.class).publishDynamic(new BaseParam<PublishDynamicParam>(param));
    }
}
