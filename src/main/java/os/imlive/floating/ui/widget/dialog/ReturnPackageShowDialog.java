/*
 * The ChatReturnPackage comes from the arguments in onCreate, and onCreateDialog loads its photo
 * URL and wires the buttons. Entering uses a different field, the popo URL, than the image does.
 * Without data no image loads and entering only closes the dialog.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.chat.ChatReturnPackage;
import os.imlive.floating.loader.ImageLoader;

/**
 * The returning user's gift pack pushed over IM (the ChatReturnPackage under "data"): its image
 * and a button that hands the package's link to the listener to enter the live room.
 */
public class ReturnPackageShowDialog extends BaseDialog {

    public ChatReturnPackage data;
    /**
     * Set only through the setter and kept out of the arguments. When it is null, the enter button
     * just closes the dialog.
     */
    public OnEnterDialogListener mOnEnterDialogListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments or nothing under data.
            data = (ChatReturnPackage) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_return_package_show, null);
        ImageView photoIv = view.findViewById(R.id.iv_photo);
        if (data != null) {
            ImageLoader.load(getContext(), data.getPhotoUrl(), photoIv);
        }
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.enter_tv).setOnClickListener(v -> {
            // Dismisses before calling the listener, so the dialog is already closing when the
            // listener runs.
            dismissAllowingStateLoss();
            if (mOnEnterDialogListener != null && data != null) {
                mOnEnterDialogListener.clickEnterLive(data.getPopoUrl());
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.TranDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animation_fade);
        }
        return dialog;
    }

    public void setOnEnterDialogListener(OnEnterDialogListener listener) {
        mOnEnterDialogListener = listener;
    }

    public interface OnEnterDialogListener {
        void clickEnterLive(String popoUrl);
    }
}
