/*
 * Fetches anchor lists from an AnchorService that ServiceFactory creates on each call. Each method
 * wraps its arguments in a BaseParam and returns the service's LiveData, and nothing is kept
 * between calls.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.SearchParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.AnchorService;
import os.imlive.floating.data.model.Anchor;

/**
 * Anchor search and the anchors recommended to follow.
 */
public class SearchViewModel extends ViewModel {

    public LiveData<BaseResponse<List<Anchor>>> searchAnchors(int offset, int limit, String keyword) {
        // SearchParam takes offset, then limit, then keyword. The keyword is passed unchanged, so
        // any trimming or empty check must happen before this call.
        return ServiceFactory.create(AnchorService.class).searchAnchors(new BaseParam<>(new SearchParam(offset, limit, keyword)));
    }

    /**
     * The anchors recommended to follow, shown when the follow list is empty.
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchAttentiondAnchorsRegister(int offset, int limit) {
        // Calls fetchAttentionRecommendAnchors with a PageParam that holds only offset and limit,
        // so no user id is sent.
        return ServiceFactory.create(AnchorService.class).fetchAttentionRecommendAnchors(new BaseParam<>(new PageParam(offset, limit)));
    }
}
