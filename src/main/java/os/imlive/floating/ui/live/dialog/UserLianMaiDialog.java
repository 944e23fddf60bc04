/*
 * Bottom sheet through which a viewer asks to join an anchor's voice call. newInstance stores the
 * anchor id and lid as arguments. onCreate reads them back and obtains the LiveViewModel shared
 * with the hosting activity. Tapping the start button checks permission, then sends the
 * application through the view model. The result is routed by code: success passes the channel
 * token to the listener, while each failure code leads to a toast, a low-wealth dialog or a
 * real-name prompt.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.pusher.listener.OnVoiceAgoraTokenListener;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.vm.LiveViewModel;

/**
 * 用户连麦界面
 */
public class UserLianMaiDialog extends BaseDialog {

    @BindView(R.id.title_lian_mai)
    public TextView titleLianMai;
    @BindView(R.id.start_lian_mai_tv)
    public TextView startLianMaiTv;

    public Unbinder mUnbinder;
    public FragmentActivity context;
    public long anchorUuid;
    public long lid;
    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    public final static String ANCHOR_UUID = "anchorUuid";
    public final static String LID = "lid";

    public LiveViewModel mLiveViewModel;

    public OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;
    public CommDialog commDialog;

    /**
     * Passing values through arguments rather than fields lets them survive the fragment being
     * recreated.
     */
    public static UserLianMaiDialog newInstance(long anchorUuid, long lid) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        UserLianMaiDialog fragment = new UserLianMaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments, both anchorUuid and lid stay at 0 and are sent that way.
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }

        // The view model is scoped to the activity, so the dialog and its host share one instance.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
    }

    private void initView() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_user_lian_mai, null);
        mUnbinder = ButterKnife.bind(this, dialogView);
        // Unlike the red-packet popup, this sheet closes on the back key or an outside touch and
        // sits at the bottom at full width.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        initView();
        return dialog;
    }

    @OnClick({R.id.start_lian_mai_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_lian_mai_tv:// 点击语音通话申请

                MobAgent.pushClickUserConversationApply(getActivity());
                startLianMai();
                break;
        }
    }

    /**
     * 点击语音通话申请
     */
    private void startLianMai() {
        // When permission is missing, it is only requested and no application is sent, so the user
        // has to tap again after granting it.
        if (!PermissionUtils.hasLiveLianMaiPermission(context)) {// 检查直播连麦权限
            PermissionUtils.checkLiveLianMaiPermission(context);
        } else {
            // The observer is tied to the activity's lifecycle, not this dialog's, so a reply
            // after the dialog closed still arrives; it reads strings from the activity. Null
            // responses are ignored.
            mLiveViewModel.voiceApplyCall(anchorUuid, lid).observe(context, (response) -> {
                if (response != null) {
                    handleVoiceApplyCall(response);
                }
            });
        }
    }

    /**
     * 处理申请结果
     *
     * @param response response
     */
    private void handleVoiceApplyCall(BaseResponse<AgoraChannelToken> response) {

        if (response.succeed()) {
            if (onVoiceAgoraTokenListener != null) {
                // If no listener is set, the token is dropped, but the toast and dismiss still
                // happen.
                onVoiceAgoraTokenListener.onAgoraChannelToken(response.getData());
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
            dismiss();

        } else {
            handleVoiceApplyErrorCode(response);
        }
    }

    /**
     * 处理voiceApplyCall发送错误，错误状态码
     *
     * @param response response
     */
    private void handleVoiceApplyErrorCode(BaseResponse<AgoraChannelToken> response) {
        switch (response.getCode()) {
            case F_NOT_EXIST://主播未开启连麦
                FloatingApplication.getInstance().showToast(context.getString(R.string.anchor_lian_mai_is_close));
                break;
            case F_GRADE_SHORTAGE://等级不足
                // The server's message is shown in the low-wealth dialog, which stays up after
                // this sheet dismisses.
                LowWealthRatingDialog.newInstance(anchorUuid, response.getMsg())
                        .show(context.getSupportFragmentManager(), "lowWealthRatingDialog");
                dismiss();
                break;
            case F_NOT_REAL_NAME://未实名认证
                // One CommDialog is created lazily and reused on later failures.
                if (commDialog == null) {
                    commDialog = new CommDialog(context);
                }
                // The prompt belongs to the activity, so it stays on screen after this sheet is
                // dismissed below. Its confirm action opens RealNameActivity and closes the
                // prompt.
                commDialog.showDialogComm((view) -> {
                    context.startActivity(new Intent(context, RealNameActivity.class));
                    commDialog.dismiss();
                }, context.getString(R.string.title_not_real_name_can_not_to_voice_call), null,
                        context.getString(R.string.give_up_lian_mai), context.getString(R.string.to_auth),
                        context.getString(R.string.not_realname));
                dismiss();
                break;
            default:
                // Any other code shows the server's message and leaves the sheet open so the user
                // can retry.
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Set this before a reply succeeds; otherwise the token is not delivered.
     */
    public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener listener) {
        this.onVoiceAgoraTokenListener = listener;
    }
}
