/*
 * Shows a full-screen guide dialog with a "don't show again" checkbox whose state is saved as an
 * int under CHAT_VIP_TIPS_SHOW in AppConfigSharedPreferences. judgeShow reads that value to set
 * the checkbox, writes it back in normalized form, then attaches the view and shows it; the stored
 * value does not decide whether the dialog appears. The action button reports onVip to the
 * listener, while the close icon and any other dismiss report onClose.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import os.imlive.floating.R;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;

public class ChatVipGuideDialog extends Dialog {
    public View view;

    /**
     * May be null; both callbacks are skipped until setOnClickViewListener is called.
     */
    public OnClickViewListener mOnClickViewListener;
    public LinearLayout ll_not_show;
    public CheckBox mCheckBoxNotShow;

    public ChatVipGuideDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_vip_guide, null);
        mCheckBoxNotShow = view.findViewById(R.id.ck_not_show);
        ll_not_show = view.findViewById(R.id.ll_not_show);
        view.findViewById(R.id.know_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickViewListener != null) {
                    mOnClickViewListener.onVip();
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ll_not_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the row toggles the box, and the new state is saved at once:
                // 1 when checked, 0 when unchecked.
                mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
                AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW, mCheckBoxNotShow.isChecked() ? 1 : 0);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every call to dismiss, not only from the close icon, so the listener hears
        // onClose whatever path closed the dialog.
        if (mOnClickViewListener != null) mOnClickViewListener.onClose();
    }

    public void judgeShow() {
        int tipsShow = AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW, -1);
        // -1 means nothing is stored yet; on that first run the box starts checked and 1 is saved.
        // Otherwise only 1 counts as checked: a stored 5 leaves the box unchecked and is rewritten
        // as 0.
        if (tipsShow == -1) {
            mCheckBoxNotShow.setChecked(true);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW, 1);
        } else {
            mCheckBoxNotShow.setChecked(tipsShow == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW, tipsShow == 1 ? 1 : 0);

        }

        Window window = ChatVipGuideDialog.this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        // Unlike the agreement dialogs, the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }

    public void setOnClickViewListener(OnClickViewListener listener) {
        this.mOnClickViewListener = listener;
    }

    public interface OnClickViewListener {
        void onClose();

        void onVip();
    }
}
