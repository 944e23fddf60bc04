package os.imlive.floating.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ChatUser;

/**
 * The private chat shown as a bottom panel over a live room (profile card, room message list).
 */
public class ChatFragmentHalf extends ChatFragmentBase {

    /**
     * Use this factory instead of the constructor. Both values go into the arguments, which
     * ChatFragmentBase.onCreate reads, so they survive recreation.
     */
    public static ChatFragmentHalf newInstance(boolean fromLive, ChatUser chatUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        ChatFragmentHalf fragment = new ChatFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The window is sized once the dialog exists: full width, content height, pinned to the bottom
     * with no dim behind it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_chat_half;
    }
}
