/*
 * Official-notice list as a bottom dialog. onCreate applies the untitled BottomDialog style.
 * onActivityCreated sizes the built dialog's window to full width and content height, pins it to
 * the bottom and turns off dimming. The factory keeps fromLive in the arguments.
 */
package os.imlive.floating.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.R;

public class SystemMsgFragmentHalf extends SystemMsgFragmentBase {

    public static SystemMsgFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SystemMsgFragmentHalf fragment = new SystemMsgFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is done after onCreate because the dialog, and with it the window, only exists once
        // onCreateDialog has run.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_list_comm_half;
    }
}
