/*
 * Bottom-sheet dialog for switching the server environment among debug, pre-release and release. A
 * button tap maps to a UrlType, which is pushed to ServiceFactory and UrlConfig, saved by name in
 * app preferences under DEBUG_TYPE and then passed to the optional listener. Cancel skips all of
 * that. Every tap, cancel included, ends by dismissing the dialog.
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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.UrlType;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

/**
 * 选择服务器环境（测试、预发布、正式）
 */

public class ChooseUrlTypeDialog extends BaseDialog {


    public Unbinder mUnbinder;

    @OnClick({R.id.choose_debug, R.id.choose_pre_release, R.id.choose_release, R.id.choose_cancel})
    public void onClick(View view) {
        // Stays null for cancel or an unknown id, which skips the switch below.
        UrlType urlType = null;
        switch (view.getId()) {
            case R.id.choose_debug:
                urlType = UrlType.DEBUG;
                break;
            case R.id.choose_pre_release:
                urlType = UrlType.PRE_RELEASE;
                break;
            case R.id.choose_release:
                urlType = UrlType.RELEASE;
                break;
            case R.id.choose_cancel:
                break;
        }

        //切换环境并保存
        if (urlType != null) {
            ServiceFactory.getInstance().changeUrl(urlType);
            UrlConfig.changeUrl(urlType);
            // Stores the enum constant's name, for example RELEASE for UrlType.RELEASE.
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.DEBUG_TYPE, urlType.name());

            if (listener != null) {
                // Called only after both the live configuration and the saved value have changed.
                listener.onChange(urlType);
            }
        }

        // Allowing state loss avoids the exception a plain dismiss throws when the host has
        // already saved its state.
        dismissAllowingStateLoss();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_choose_url_type, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Optional; if it is left null, the environment still changes but nothing is notified.
     */
    public OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onChange(UrlType urlType);
    }
}
