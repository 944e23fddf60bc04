/*
 * Uses the same full-screen guide pattern as ChatVipGuideDialog, but for the send case. Its
 * don't-show checkbox is saved under CHAT_VIP_TIPS_SHOW_SEND, and judgeShow also takes a title and
 * a count to fill in before showing. The checkbox state is read, normalized and written back, the
 * texts are set, and then the view is attached to the window and shown; the stored flag does not
 * stop the dialog from showing. The action button calls onVip, and every dismiss, including the
 * close icon, calls onClose.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;

public class ChatVipSendDialog extends Dialog {
    public View view;

    public OnClickViewListener mOnClickViewListener;
    public LinearLayout ll_not_show;
    public CheckBox mCheckBoxNotShow;
    /**
     * Looked up once in the constructor and filled in on each judgeShow call.
     */
    public final TextView mTvTitle;
    public final TextView mTvDescription;
    public Context mContext;


    public ChatVipSendDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_vip_send, null);
        mCheckBoxNotShow = view.findViewById(R.id.ck_not_show);
        ll_not_show = view.findViewById(R.id.ll_not_show);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvDescription = view.findViewById(R.id.tv_description);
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
                // Toggles when tapped anywhere in the row and saves at once: 1 when checked, 0
                // when not.
                mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
                AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW_SEND, mCheckBoxNotShow.isChecked() ? 1 : 0);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Called after the window is dismissed, and only if a listener has been set.
        if (mOnClickViewListener != null) mOnClickViewListener.onClose();
    }

    public void judgeShow(String title, String count) {
        int tipsShow = AppConfigSharedPreferences.getAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW_SEND, -1);
        // The first run stores 1 and checks the box. After that, any stored value other than 1 (0,
        // or say 3) unchecks the box and is saved back as 0.
        if (tipsShow == -1) {
            mCheckBoxNotShow.setChecked(true);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW_SEND, 1);
        } else {
            mCheckBoxNotShow.setChecked(tipsShow == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), AppConfigSharedPreferences.CHAT_VIP_TIPS_SHOW_SEND, tipsShow == 1 ? 1 : 0);
        }
        mTvTitle.setText(title);
        // count is substituted into the format string taken from the application's resources, not
        // from the dialog's context.
        mTvDescription.setText(String.format(FloatingApplication.getInstance().getResources().getString(R.string.chat_vip_chat_tips_send_surplus), count));
        Window window = ChatVipSendDialog.this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        // Zeroing the decor padding lets the full-screen layout reach the window edges.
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
