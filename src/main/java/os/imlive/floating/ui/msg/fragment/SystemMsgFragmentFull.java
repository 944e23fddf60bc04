/*
 * Official-notice list as a full page, as MsgListActivity hosts it: the factory stores fromLive in
 * the arguments, and the list uses the activity_msg_list_comm layout.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.floating.R;

public class SystemMsgFragmentFull extends SystemMsgFragmentBase {
    public static SystemMsgFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SystemMsgFragmentFull fragment = new SystemMsgFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_comm;
    }
}
