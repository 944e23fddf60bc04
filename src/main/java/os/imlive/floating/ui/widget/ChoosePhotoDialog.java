/*
 * Bottom-sheet dialog offering take photo, pick from album and cancel, with each choice forwarded
 * to a listener the caller sets. The enable flags and listeners must be set before the dialog is
 * shown, because onCreateDialog applies the flags to the two option rows only once, when it builds
 * the dialog. The dialog does not dismiss itself on any choice, so the listeners decide whether to
 * close it.
 */
package os.imlive.floating.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

/**
 * 选照片来源
 */

public class ChoosePhotoDialog extends BaseDialog {

    @BindView(R.id.choose_photo_tv_take_photo)
    public AppCompatTextView mTakePhotoTv;

    @BindView(R.id.choose_photo_tv_from_album)
    public AppCompatTextView mFromAlbumTv;

    /**
     * Any of the three listeners may be left null; its button then does nothing.
     */
    public View.OnClickListener mTakePhotoListener;

    public View.OnClickListener mAlbumListener;

    public View.OnClickListener mCancelListener;

    public Unbinder mUnbinder;

    /**
     * 是否启用从相册选择照片
     */
    public boolean mEnableChoosePhoto = true;

    /**
     * Hides the take-photo row when false; it is read only in onCreateDialog.
     */
    public boolean mEnableTakePhoto = true;


    @OnClick({R.id.choose_photo_tv_take_photo, R.id.choose_photo_tv_from_album, R.id.choose_photo_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_photo_tv_take_photo:
                if (mTakePhotoListener != null) {
                    mTakePhotoListener.onClick(view);
                }
                break;

            case R.id.choose_photo_tv_from_album:
                if (mAlbumListener != null) {
                    mAlbumListener.onClick(view);
                }
                break;

            case R.id.choose_photo_tv_cancel:
                if (mCancelListener != null) {
                    mCancelListener.onClick(view);
                }
                break;
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_choose_photo, null);
        // Binding must happen before the visibility calls below, which use the bound text views.
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        // A back press or a touch outside cancels the dialog without calling mCancelListener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width and content height; with the gravity below, this pins the sheet to the bottom
        // of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.BOTTOM);

        // GONE removes the row from the layout entirely, so the remaining options close up.
        mTakePhotoTv.setVisibility(mEnableTakePhoto ? View.VISIBLE : View.GONE);
        mFromAlbumTv.setVisibility(mEnableChoosePhoto ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // The null check covers a destroy that happens before onCreateDialog has bound
            // anything.
            mUnbinder.unbind();
        }
    }

    /**
     * Takes effect only if called before onCreateDialog runs.
     */
    public void enableChoosePhoto(boolean enable) {
        this.mEnableChoosePhoto = enable;
    }

    public void enableTakePhoto(boolean enableTakePhoto) {
        this.mEnableTakePhoto = enableTakePhoto;
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.mTakePhotoListener = takePhotoListener;
    }

    public void setAlbumListener(View.OnClickListener albumListener) {
        this.mAlbumListener = albumListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.mCancelListener = cancelListener;
    }
}
