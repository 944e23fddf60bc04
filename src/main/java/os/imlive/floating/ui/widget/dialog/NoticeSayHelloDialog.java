/*
 * Presents an incoming greeting message as a transparent full-screen overlay with the sender's
 * round avatar, name and message text. The message arrives as a serializable under the key "data"
 * in the arguments. onCreate reads it before onCreateDialog builds the window and fills the views.
 * Tapping the message area or the see button opens the message's system URL when it has one. Every
 * handled tap dismisses and then notifies the optional close listener.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;

public class NoticeSayHelloDialog extends BaseDialog {

    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_msg)
    public AppCompatTextView tvMsg;

    /**
     * Optional; each handled click checks it for null before calling clickCloseDialog.
     */
    public OnCloseDialogListener mOnCloseDialogListener;
    public YoYoChatMsg msg;
    /**
     * Set by ButterKnife.bind in onCreateDialog and used in onDestroyView to release the bound
     * views.
     */
    public Unbinder mUnbinder;


    /**
     * Does nothing when no message was passed in, leaving the layout's default content.
     */
    private void setData(){
        if (msg != null) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), msg.getHead(), ivHead, R.drawable.comm_head_round);
            tvMsg.setText(msg.getContent());
            tvName.setText(msg.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null, which setData and the click handler both tolerate.
            msg = (YoYoChatMsg)bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.layout_notice_say_hello_view, null);
        // Binding must happen before setData so ivHead, tvName and tvMsg are not null.
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.TopDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.START);
        // Dimming is removed in two places: a zero dim amount here and FLAG_DIM_BEHIND cleared
        // below, so the screen behind stays undimmed.
        window.setDimAmount(0f);
        // These layout flags work together with the transparent status bar colour and, from
        // Android P, the short-edges cutout mode. Together they let the content draw under the
        // status bar and into the cutout area.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attr = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attr);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setData();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.lly_all, R.id.tv_see, R.id.lly_notice_say_hello})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_notice_say_hello:
                dismiss();
                if (mOnCloseDialogListener != null) {
                    mOnCloseDialogListener.clickCloseDialog();
                }
                break;
            // Both ids fall through to the same handling; an empty or null URL skips the jump but
            // still dismisses and notifies.
            case R.id.tv_see:
            case R.id.lly_all:
                if (msg != null) {
                    if (!TextUtils.isEmpty(msg.getSystemYoYoUrl()))  {
                        PageRouter.jump(getActivity(), msg.getSystemYoYoUrl());
                    }
                }
                dismiss();
                if (mOnCloseDialogListener != null) {
                    mOnCloseDialogListener.clickCloseDialog();
                }
                break;
        }
    }

    public void setOnCloseDialogListener(OnCloseDialogListener onCloseDialogListener) {
        mOnCloseDialogListener = onCloseDialogListener;
    }

    public interface OnCloseDialogListener {
        void clickCloseDialog();
    }
}
