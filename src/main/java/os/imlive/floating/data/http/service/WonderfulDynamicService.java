package os.imlive.floating.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.PublishDynamicParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.WonderfulDynamicModel;

import t.s.a;
import t.s.l_2;

/**
 * Endpoints for listing and publishing dynamics.
 */
public interface WonderfulDynamicService {

    /**
     * Paged with the same PageParam as RelationService.fetchBlacklist.
     */
    @l_2("/dynamic/list")
    LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamicData(@a BaseParam<PageParam> param);

    /**
     * The response has no typed payload, so only the base result can be read.
     */
    @l_2("/dynamic/submit")
    LiveData<BaseResponse> publishDynamic(@a BaseParam<PublishDynamicParam> params);
}
