/*
 * Shows the VIP offer. The constructor inflates the view and wires the cancel button.
 * showBuyVipDialog fills the texts, sets the open action, then attaches the view and applies the
 * window settings before it shows the dialog. The helper text picks each text from the JSON info
 * or falls back to a string resource.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import os.imlive.floating.R;

/**
 * Offered when a gift needs a VIP level the user hasn't (F_GIFT_VIP): the title and the text come
 * from the response's info, and the open button runs the caller's action (the VIP page).
 */
public class OpenVipDialog extends Dialog {

    public FragmentActivity activity;
    public ViewGroup mViewGroup;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvOpen;

    public OpenVipDialog(FragmentActivity activity) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_open_vip, null);
        tvTitle = mViewGroup.findViewById(R.id.tv_title);
        tvContent = mViewGroup.findViewById(R.id.tv_content);
        tvOpen = mViewGroup.findViewById(R.id.tv_open);
        // Cancel only dismisses the dialog.
        mViewGroup.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * info may carry "title" and "content"; what it lacks keeps the default texts.
     */
    public void showBuyVipDialog(JsonObject info, View.OnClickListener onOpen) {
        tvTitle.setText(text(info, "title", R.string.live_open_vip_title));
        tvContent.setText(text(info, "content", R.string.live_open_vip_content));
        // The caller's listener is set as given, so the dialog does not dismiss itself on open
        // unless that listener does.
        tvOpen.setOnClickListener(onOpen);
        // The texts and the open listener are already set even when the method returns here
        // without showing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(mViewGroup);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.animation_fade;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        show();
    }

    /**
     * Uses the key's value only if it is a JSON primitive with a non-empty string form:
     * {"title":"Go VIP"} gives "Go VIP", {"title":5} gives "5", while a missing key, a JSON null,
     * an object or "" gives the fallback resource.
     */
    private String text(JsonObject info, String key, int fallback) {
        if (info != null) {
            JsonElement element = info.get(key);
            if (element != null && element.isJsonPrimitive() && !TextUtils.isEmpty(element.getAsString())) {
                return element.getAsString();
            }
        }
        return activity.getString(fallback);
    }
}
