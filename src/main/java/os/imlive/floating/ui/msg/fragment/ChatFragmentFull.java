package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ChatUser;

/**
 * The private chat as a full page, hosted by ChatNewActivity (not shown as a dialog there, so back
 * finishes the activity).
 */
public class ChatFragmentFull extends ChatFragmentBase {

    /**
     * fromUser marks a chat opened from the partner's profile page, so "more" returns there instead
     * of opening the profile again.
     */
    public static ChatFragmentFull newInstance(boolean fromLive, ChatUser chatUser, boolean fromUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        args.putBoolean("fromUser", fromUser);
        ChatFragmentFull fragment = new ChatFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_chat_full;
    }
}
