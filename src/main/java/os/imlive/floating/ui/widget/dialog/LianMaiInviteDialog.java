/*
 * Shows an incoming invitation as a dialog fragment that the user can accept or reject.
 * newInstance stores the anchor uuid and lid as arguments, and onCreate reads them back and gets
 * the activity-scoped LiveViewModel. onCreateDialog inflates and binds the layout into a
 * full-screen, transparent, undimmed window. Accept asks the model to agree and passes the
 * returned data to the registered OnVoiceAgoraTokenListener. Reject asks it to refuse and shows
 * the server message. Failures go through handleErrorCode, and both observers dismiss the dialog
 * after any response.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.pusher.listener.OnVoiceAgoraTokenListener;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.vm.LiveViewModel;

public class LianMaiInviteDialog extends BaseDialog {
    /**
     * These argument keys are shared by newInstance and onCreate.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";

    /**
     * The activity is captured in onCreate, and handleErrorCode later uses it to build the prompt
     * and start RealNameActivity.
     */
    public FragmentActivity context;

    @BindView(R.id.btn_invite_accept)
    public AppCompatImageView btnInviteAccept;
    @BindView(R.id.btn_invite_reject)
    public AppCompatImageView btnInviteReject;
    @BindView(R.id.lly_all)
    public RelativeLayout llyAll;
    @BindView(R.id.tv_lian_mai_invite)
    public AppCompatTextView tvLianMaiInvite;
    @BindView(R.id.tv_lian_mai_accept_invite)
    public AppCompatTextView tvLianMaiAcceptInvite;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    //主播uuid
    public long anchorUuid;
    //连麦标识
    public long lid;
    /**
     * This listener is optional; when it is null, a successful accept still dismisses the dialog
     * but the data is dropped.
     */
    public OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;
    public LiveViewModel mLiveViewModel;
    /**
     * The unbinder is set in onCreateDialog and released in onDestroyView.
     */
    public Unbinder mUnbinder;


    /**
     * The prompt is created on the first real-name error and reused after that.
     */
    public CommDialog commDialog;

    public static LianMaiInviteDialog newInstance(long anchorUuid, long lid) {

        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        LianMaiInviteDialog f = new LianMaiInviteDialog();
        // Fragment arguments survive recreation of the fragment, so the ids are restored after a
        // configuration change.
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle arguments = getArguments();
        // Without arguments, both ids stay 0.
        if (arguments != null) {
            anchorUuid = arguments.getLong(ANCHOR_UUID);
            lid = arguments.getLong(LID);
        }

        // The model is scoped to the activity, so this dialog shares the instance the host uses.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lian_mai_invite, null);
        // Binding happens here because the view is built for the Dialog, not returned from
        // onCreateView.
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.TopDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        window.setGravity(Gravity.START);
        // A zero dim amount plus the cleared FLAG_DIM_BEHIND below keep the content behind
        // visible.
        window.setDimAmount(0);


        // The layout extends under the status bar and the bar is made transparent, so the view
        // draws edge to edge.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);


        WindowManager.LayoutParams params = window.getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28. Short-edges mode lets the window
        // extend into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(params);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initData();
        return dialog;

    }

    private void initData() {

    }

    @OnClick({R.id.btn_invite_accept, R.id.btn_invite_reject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_accept:
                // The observer is tied to the activity. The dialog closes after any response,
                // whether it succeeds or fails.
                mLiveViewModel.userAgreeInvite(anchorUuid, lid).observe(getActivity(), response -> {
                    if (response.succeed()) {
                        if (onVoiceAgoraTokenListener != null) {
                            // The response data is passed to the listener unchanged.
                            onVoiceAgoraTokenListener.onAgoraChannelToken(response.getData());
                        }
                    } else {
                        handleErrorCode(response);
                    }
                    dismiss();
                });
                break;
            case R.id.btn_invite_reject:
                // Rejecting sends only anchorUuid, not lid.
                mLiveViewModel.userRefuseInvite(anchorUuid).observe(getActivity(), response -> {
                    if (response.succeed()) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        handleErrorCode(response);
                    }
                    dismiss();
                });
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null when onCreateDialog never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener onVoiceAgoraTokenListener) {
        this.onVoiceAgoraTokenListener = onVoiceAgoraTokenListener;
    }


    private void handleErrorCode(BaseResponse response) {
        switch (response.getCode()) {
            // These three codes show the server message, just as the default branch does.
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_NOT_REAL_NAME:
                if (commDialog == null) {
                    commDialog = new CommDialog(context);
                }
                // Clicking the prompt's action opens RealNameActivity and then closes the prompt.
                commDialog.showDialogComm(view -> {
                    context.startActivity(new Intent(context, RealNameActivity.class));
                    commDialog.dismiss();
                }, context.getString(R.string.title_not_real_name_can_not_to_voice_call), null, context.getString(R.string.give_up_lian_mai), context.getString(R.string.to_auth), context.getString(R.string.not_realname));
                // The invite closes at once, while the prompt is a separate dialog and stays on
                // screen.
                dismiss();
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }
}
