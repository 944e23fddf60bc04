/*
 * The SignResultInfo is read from the arguments in onCreate. onCreateDialog shows it in a
 * full-width, content-height dialog with a fade animation. The know button is the one control
 * wired here, and it closes the dialog.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.loader.ImageLoader;

/**
 * The reward of a sign-in, from the SignResultInfo under the "data" argument: its image and name.
 */
public class SignInResultDialog extends BaseDialog {

    /**
     * Null when there are no arguments or nothing under data.
     */
    public SignListInfo.SignResultInfo data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = (SignListInfo.SignResultInfo) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_sign_in_result, null);
        ImageView imgIv = view.findViewById(R.id.iv_img);
        TextView nameTv = view.findViewById(R.id.tv_name);
        view.findViewById(R.id.know_tv).setOnClickListener(v -> dismissAllowingStateLoss());
        // Without data both views keep their layout contents. The name is set even when the image
        // URL is empty; an empty URL only skips loading the image.
        if (data != null) {
            nameTv.setText(data.getName());
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                ImageLoader.load(getContext(), data.getImgUrl(), imgIv);
            }
        }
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
