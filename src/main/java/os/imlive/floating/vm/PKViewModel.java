/*
 * Sends anchor PK requests to a PKService that ServiceFactory creates on every call. Each method
 * wraps its arguments in a parameter object inside a BaseParam and returns the service's LiveData.
 * No state is kept between calls. The caller therefore supplies the live id lid, the other
 * anchor's tid and the pkId on every request that needs them.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.PKContributionListParam;
import os.imlive.floating.data.http.param.PKIdParam;
import os.imlive.floating.data.http.param.PKInviteInfoParam;
import os.imlive.floating.data.http.param.PKInviteListParam;
import os.imlive.floating.data.http.param.PKInviteParam;
import os.imlive.floating.data.http.param.PKLidParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.PKService;
import os.imlive.floating.data.model.PKAgoraInfo;
import os.imlive.floating.data.model.PKAnchorsInfo;
import os.imlive.floating.data.model.PKContributionList;
import os.imlive.floating.data.model.PKInvite;
import os.imlive.floating.data.model.PKInviteInfo;
import os.imlive.floating.data.model.PKInviteList;

/**
 * Anchor PK: invitations, the PK state and contributors, the PK Agora channel and leaving a PK.
 */
public class PKViewModel extends ViewModel {

    /**
     * Invites the anchor tid to a PK with the live lid.
     */
    public LiveData<BaseResponse<PKInvite>> pkInvite(long lid, long tid) {
        // PKInviteParam carries lid first and tid second; pkReject, pkAccept and
        // fetchPKAnchorsInfo send the same parameter type in the same order.
        return ServiceFactory.create(PKService.class).pkInvite(new BaseParam<>(new PKInviteParam(lid, tid)));
    }

    public LiveData<BaseResponse> pkReject(long lid, long tid) {
        // Rejecting sends the same lid/tid pair as the invitation and returns only a raw
        // BaseResponse.
        return ServiceFactory.create(PKService.class).pkReject(new BaseParam<>(new PKInviteParam(lid, tid)));
    }

    public LiveData<BaseResponse<PKAgoraInfo>> pkAccept(long lid, long tid) {
        // Unlike pkReject, accepting returns a PKAgoraInfo, the same type that fetchAgoraInfo
        // returns for a pkId.
        return ServiceFactory.create(PKService.class).pkAccept(new BaseParam<>(new PKInviteParam(lid, tid)));
    }

    public LiveData<BaseResponse<List<PKInviteList>>> fetchPKInviteList(int offset, int limit, String queryType) {
        // queryType is passed unchanged, and offset and limit page the invitation list.
        PKInviteListParam param = new PKInviteListParam(offset, limit, queryType);
        return ServiceFactory.create(PKService.class).fetchPKInviteList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PKInviteInfo>> getPKUserInfo(long pkId) {
        // pkId is wrapped in PKInviteInfoParam here and in fetchAgoraInfo, while agoraCDNAdd wraps
        // the same kind of id in PKIdParam.
        return ServiceFactory.create(PKService.class).getPKUserInfo(new BaseParam<>(new PKInviteInfoParam(pkId)));
    }

    public LiveData<BaseResponse> agoraCDNAdd(long pkId) {
        return ServiceFactory.create(PKService.class).agoraCDNAdd(new BaseParam<>(new PKIdParam(pkId)));
    }

    public LiveData<BaseResponse> agoraCDNDelete() {
        // Takes no pkId, so the request body is an empty BaseParam.
        return ServiceFactory.create(PKService.class).agoraCDNDelete(new BaseParam<>());
    }

    public LiveData<BaseResponse<PKAgoraInfo>> fetchAgoraInfo(long pkId) {
        // Uses PKInviteInfoParam like getPKUserInfo; only the service method and the PKAgoraInfo
        // result differ.
        return ServiceFactory.create(PKService.class).fetchAgoraInfo(new BaseParam<>(new PKInviteInfoParam(pkId)));
    }

    /**
     * A null tid (no user picked) is sent as 0.
     */
    public LiveData<BaseResponse<PKContributionList>> fetchPKContributionList(int offset, int limit, long pkId, Long tid) {
        // The check must come before unboxing, or a null tid would throw NullPointerException; for
        // example, null becomes 0L and 42L stays 42.
        PKContributionListParam param = new PKContributionListParam(offset, limit, pkId, tid == null ? 0 : tid);
        return ServiceFactory.create(PKService.class).fetchPKContributionList(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<PKAnchorsInfo>> fetchPKAnchorsInfo(long lid, long tid) {
        // Sends the same PKInviteParam (lid, tid) as the invitation calls.
        return ServiceFactory.create(PKService.class).fetchPKAnchorsInfo(new BaseParam<>(new PKInviteParam(lid, tid)));
    }

    public LiveData<BaseResponse<String>> pkQuit(long lid) {
        // pkQuit and pkGiveup both send only lid in a PKLidParam and return a String payload; they
        // differ only in the PKService method they call.
        return ServiceFactory.create(PKService.class).pkQuit(new BaseParam<>(new PKLidParam(lid)));
    }

    public LiveData<BaseResponse<String>> pkGiveup(long lid) {
        return ServiceFactory.create(PKService.class).pkGiveup(new BaseParam<>(new PKLidParam(lid)));
    }

    public LiveData<BaseResponse<String>> pkMatchCancel() {
        // Takes no id, so the request body is an empty BaseParam.
        return ServiceFactory.create(PKService.class).pkMatchCancel(new BaseParam<>());
    }
}
