/*
 * Wraps app-wide server calls. Each method builds its parameter object if it needs one and wraps
 * it in a BaseParam, which is empty when the call takes no arguments. It then gets a MiscService
 * from ServiceFactory and returns that service method's LiveData. The class has no fields, so the
 * calls are independent and can be made in any order. Callers observe the returned LiveData to get
 * the BaseResponse.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.FeedbackParam;
import os.imlive.floating.data.http.param.GetShareInfoParam;
import os.imlive.floating.data.http.param.RecallEventCollectParam;
import os.imlive.floating.data.http.param.ReportParam;
import os.imlive.floating.data.http.param.YouthModeParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.MiscService;
import os.imlive.floating.data.model.BottomIconInfo;
import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.data.model.LaunchPageInfo;
import os.imlive.floating.data.model.ReportType;
import os.imlive.floating.data.model.VersionInfo;

/**
 * App-wide requests: version, resources, bottom icons, launch page, share info, report and recall
 * tracking.
 */
public class MiscViewModel extends ViewModel {

    /**
     * Takes no arguments, so the request body is an empty BaseParam; fetchWebpRes, getBottomIcon,
     * getLaunchPage and logout follow the same pattern.
     */
    public LiveData<BaseResponse<VersionInfo>> fetchVersionInfo() {
        return ServiceFactory.create(MiscService.class).fetchVersionInfo(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<String>>> fetchWebpRes() {
        return ServiceFactory.create(MiscService.class).fetchWebpRes(new BaseParam<>());
    }

    public LiveData<BaseResponse<BottomIconInfo>> getBottomIcon() {
        return ServiceFactory.create(MiscService.class).getBottomIcon(new BaseParam<>());
    }

    /**
     * The response holds a list, with one LaunchPageInfo for each entry.
     */
    public LiveData<BaseResponse<List<LaunchPageInfo>>> getLaunchPage() {
        return ServiceFactory.create(MiscService.class).getLaunchPage(new BaseParam<>());
    }

    public LiveData<BaseResponse<InviteShareLinkInfo>> getShareInfo(String shareType, long anchorUid) {
        // The GetShareInfoParam constructor takes anchorUid before shareType, the reverse of this
        // method's parameter order.
        GetShareInfoParam param = new GetShareInfoParam(anchorUid, shareType);
        return ServiceFactory.create(MiscService.class).getShareInfo(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> recallEventCollect(String eventId) {
        // The event id is passed unchanged, and the result is a raw BaseResponse with no typed
        // payload declared.
        RecallEventCollectParam param = new RecallEventCollectParam(eventId);
        return ServiceFactory.create(MiscService.class).recallEventCollect(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> report(long uid, ReportType type, String reason, String text) {
        // All four values go into ReportParam in the order received, and no typed body is declared
        // for the response.
        ReportParam param = new ReportParam(uid, type, reason, text);
        return ServiceFactory.create(MiscService.class).report(new BaseParam<>(param));
    }

    /**
     * Turns youth mode on (switchStatus 1) with a new password, or off (2) with the password set.
     */
    public LiveData<BaseResponse> setYouthMode(int switchStatus, String pwd) {
        // switchStatus and pwd are not checked here, so a status other than 1 or 2 reaches the
        // server as is.
        YouthModeParam param = new YouthModeParam(switchStatus, pwd);
        return ServiceFactory.create(MiscService.class).setYouthMode(new BaseParam<>(param));
    }

    public LiveData<BaseResponse> addFeedback(String text, String imageList, String contact) {
        // imageList is a single String, so any images must already be combined into one string
        // before this call.
        return ServiceFactory.create(MiscService.class).addFeedback(new BaseParam<>(new FeedbackParam(text, imageList, contact)));
    }

    /**
     * Cancels the signed-in account on the server.
     */
    public LiveData<BaseResponse> logout() {
        // Only the server request is made here; no local sign-in state is changed in this method.
        return ServiceFactory.create(MiscService.class).logout(new BaseParam<>());
    }
}
