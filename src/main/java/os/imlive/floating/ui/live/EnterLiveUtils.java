package os.imlive.floating.ui.live;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.GiftFunctionInfo;
import os.imlive.floating.data.model.InviteRewardRecordInfo;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.vm.UserViewModel;

/**
 * The ways into a live room as a viewer. An anchor who is live can't watch other rooms, a viewer on
 * the mic can't change rooms, and the room already open is not opened again. Leaving an open room
 * for another one ends the open one first.
 */
public class EnterLiveUtils {

    /**
     * Whether anchorUid's room is one to go to: not the own room and not the room already open.
     */
    public static boolean anchorState(long anchorUid) {
        FloatingApplication app = FloatingApplication.getInstance();
        return anchorUid != UserManager.getInstance().getMyUid() && anchorUid != app.anchorUid;
    }

    /**
     * anchorState, and the user is free to change rooms (not live, not on the mic); says why not.
     */
    public static boolean judgeState(long anchorUid) {
        FloatingApplication app = FloatingApplication.getInstance();
        if (app.isLivePush) {
            app.showToast(R.string.live_can_not_enter_other_room);
            return false;
        }
        if (app.isLiveVoice) {
            app.showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai);
            return false;
        }
        return anchorState(anchorUid);
    }

    /**
     * From a list of rooms: the list and the position are passed on, so the room can be swiped to
     * its neighbours.
     */
    public static void enterLivePlay(FragmentActivity activity, Anchor anchor, int position, List<Anchor> anchorList) {
        if (activity == null || anchor == null || anchor.getUserBase() == null) {
            return;
        }
        long anchorUid = anchor.getUserBase().getUid();
        if (!judgeState(anchorUid)) {
            return;
        }
        leaveOpenRoom(activity);
        ArrayList<Anchor> list = anchorList == null ? new ArrayList<>() : new ArrayList<>(anchorList);
        activity.startActivity(LivePlayActivity.newIntent(activity, anchor, list, Math.max(position, 0)));
    }

    /**
     * From the family members' list in a room: the open room is left for the member's room.
     */
    public static void enterFamilyMembersLivePlay(FragmentActivity activity, Anchor anchor, int position, List<Anchor> members) {
        enterLivePlay(activity, anchor, position, members);
    }

    /**
     * From an invite reward record: the invited user's room.
     */
    public static void enterLivePlay(Context context, InviteRewardRecordInfo info) {
        if (context == null || info == null || info.getUser() == null) {
            return;
        }
        Anchor anchor = new Anchor();
        anchor.setUserBase(info.getUser());
        anchor.setLive(info.getLive());
        context.startActivity(LivePlayActivity.newIntent(context, anchor));
    }

    /**
     * From a link with only the anchor's uid: the anchor is looked up first.
     */
    public static void enterLivePlay(FragmentActivity activity, LifecycleOwner owner, Long anchorUid) {
        enterLivePlay(activity, owner, anchorUid, null, null);
    }

    /**
     * As above, with a function to open in the room once it plays (gift panel, float view, guard
     * renewal) and its URL.
     */
    public static void enterLivePlay(FragmentActivity activity, LifecycleOwner owner, Long anchorUid,
                                     GiftFunctionInfo functionInfo, String url) {
        if (activity == null || owner == null || anchorUid == null || !judgeState(anchorUid)) {
            return;
        }
        UserViewModel userViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
        userViewModel.fetchUserInfo(anchorUid).observe(owner, response -> {
            if (!response.succeed() || response.getData() == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            UserInfo userInfo = response.getData();
            Anchor anchor = new Anchor();
            anchor.setUserBase(userInfo.getUserBase());
            anchor.setLive(userInfo.getLive());
            anchor.setRelation(userInfo.getRelation());
            leaveOpenRoom(activity);
            if (functionInfo == null) {
                activity.startActivity(LivePlayActivity.newIntent(activity, anchor));
            } else {
                activity.startActivity(LivePlayActivity.newIntent(activity, anchor, functionInfo, url));
            }
        });
    }

    private static void leaveOpenRoom(Activity activity) {
        if (activity instanceof LivePlayActivity) {
            ((LivePlayActivity) activity).finishLive();
            activity.finish();
        }
    }
}
