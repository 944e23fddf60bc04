/*
 * Sends relation requests to a RelationService that ServiceFactory creates on each call, and
 * returns its LiveData; the class keeps no state. Each method wraps its arguments in a parameter
 * object inside a BaseParam. Paged lists use ContactPageParam for another user's uid or PageParam
 * for the blacklist. Toggles use OnoffParam, or LiveFollowParam inside a live, and single-user
 * lookups use UserInfoParam.
 */
package os.imlive.floating.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.ContactPageParam;
import os.imlive.floating.data.http.param.LiveFollowParam;
import os.imlive.floating.data.http.param.OnoffParam;
import os.imlive.floating.data.http.param.PageParam;
import os.imlive.floating.data.http.param.UserInfoParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.RelationService;
import os.imlive.floating.data.model.LiveUser;
import os.imlive.floating.data.model.UserChatInfo;
import os.imlive.floating.data.model.UserInChatPayInfo;

/**
 * Follows, fans, blacklist and the chat permission of another user.
 */
public class RelationViewModel extends ViewModel {

    /**
     * ContactPageParam takes uid first, then offset and limit.
     */
    public LiveData<BaseResponse<List<LiveUser>>> fetchFollows(long uid, int offset, int limit) {
        return ServiceFactory.create(RelationService.class).fetchFollows(new BaseParam<>(new ContactPageParam(uid, offset, limit)));
    }

    /**
     * Sends the same parameters as fetchFollows; only the service method differs.
     */
    public LiveData<BaseResponse<List<LiveUser>>> fetchFans(long uid, int offset, int limit) {
        return ServiceFactory.create(RelationService.class).fetchFans(new BaseParam<>(new ContactPageParam(uid, offset, limit)));
    }

    /**
     * Follows (onoff true) or unfollows the user uid.
     */
    public LiveData<BaseResponse> follow(boolean onoff, long uid) {
        // OnoffParam takes the flag first and the uid second; black uses the same parameter type.
        return ServiceFactory.create(RelationService.class).follow(new BaseParam<>(new OnoffParam(onoff, uid)));
    }

    /**
     * Follows or unfollows the user uid from inside the live lid.
     */
    public LiveData<BaseResponse> follow(boolean onoff, long uid, long lid) {
        // This overload calls followForLive with a LiveFollowParam instead of follow, so whether
        // lid is passed decides which server call is made.
        return ServiceFactory.create(RelationService.class).followForLive(new BaseParam<>(new LiveFollowParam(onoff, uid, lid)));
    }

    /**
     * Blacklists (onoff true) or releases the user uid.
     */
    public LiveData<BaseResponse> black(boolean onoff, long uid) {
        // Sends the same OnoffParam as follow; only the service method differs.
        return ServiceFactory.create(RelationService.class).black(new BaseParam<>(new OnoffParam(onoff, uid)));
    }

    public LiveData<BaseResponse<UserChatInfo>> fetchUserInChat(long uid) {
        // fetchUserInChat and fetchUserInChatPay both wrap uid in UserInfoParam; they differ in
        // the service method and the result type.
        return ServiceFactory.create(RelationService.class).fetchUserInChat(new BaseParam<>(new UserInfoParam(uid)));
    }

    public LiveData<BaseResponse<UserInChatPayInfo>> fetchUserInChatPay(long uid) {
        return ServiceFactory.create(RelationService.class).fetchUserInChatPay(new BaseParam<>(new UserInfoParam(uid)));
    }

    /**
     * One page of the users I have blacklisted.
     */
    public LiveData<BaseResponse<List<LiveUser>>> fetchBlacklist(int offset, int limit) {
        // No uid is sent, because PageParam holds only offset and limit.
        return ServiceFactory.create(RelationService.class).fetchBlacklist(new BaseParam<>(new PageParam(offset, limit)));
    }
}
