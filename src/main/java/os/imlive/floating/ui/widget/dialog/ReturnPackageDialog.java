/*
 * onCreate reads the image URL from the arguments, and onCreateDialog loads it into a full-width,
 * content-height dialog with a fade animation. Both the image and close_img close it through
 * dismissAllowingStateLoss, which does not throw when the state is already saved.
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
import os.imlive.floating.loader.ImageLoader;

/**
 * The returning user's gift pack shown in a live room: the package image whose URL is the "data"
 * argument. Any tap closes it.
 */
public class ReturnPackageDialog extends BaseDialog {

    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An absent key gives an empty string. With no arguments url stays null. Either value
            // goes to the loader as it is.
            url = bundle.getString("data", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_return_package, null);
        ImageView photoIv = view.findViewById(R.id.iv_photo);
        ImageLoader.load(getContext(), url, photoIv);
        photoIv.setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(getActivity(), R.style.TranDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animation_fade);
        }
        return dialog;
    }
}
