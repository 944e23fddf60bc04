/*
 * Shows a notice whose content view is inflated once and attached to the window only when
 * judgeShow runs. Both buttons end in dismiss(), which is overridden to notify the listener, so a
 * caller registers the listener before showing to learn when the notice goes away. Dismissal
 * through the back key also reaches dismiss(), because Dialog.cancel calls it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import os.imlive.floating.R;
import os.imlive.floating.ui.me.setting.activity.YouthModeMainActivity;

/**
 * The daily youth-mode notice: "I know" closes it, the link opens the youth-mode screen. onClose
 * runs after every dismiss.
 */
public class YouthModeDialog extends Dialog {
    public View view;

    public OnClickViewListener mOnClickViewListener;

    public YouthModeDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_youth_mode, null);
        view.findViewById(R.id.know_tv).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.youth_mode_tv).setOnClickListener(v -> {
            // The activity is started first, so onClose fires after navigation has begun.
            getContext().startActivity(new Intent(getContext(), YouthModeMainActivity.class));
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // super runs first so the dialog is already gone when onClose runs; the listener is called
        // even if the dialog was not showing.
        super.dismiss();
        if (mOnClickViewListener != null) mOnClickViewListener.onClose();
    }

    public void judgeShow() {
        Window window = getWindow();
        // With no window the notice is never shown, so onClose is not called from this path.
        if (window == null) {
            return;
        }
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        window.setAttributes(lp);
        show();
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.mOnClickViewListener = listener;
    }

    public interface OnClickViewListener {
        void onClose();
    }
}
