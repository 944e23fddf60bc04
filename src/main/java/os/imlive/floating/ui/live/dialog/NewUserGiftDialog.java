package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.BeautyListInfo;
import os.imlive.floating.data.model.WeChatPayBean;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.LiveViewModel;

/**
 * The new user's gift offer in a room (the charge activity): the offers come from
 * /charge/activity/listBeauty. When there are none left the host is told (onGiftEmpty) and the
 * dialog closes. The offers carry no fields in this build (BeautyListInfo), so no order can be made
 * for one: buying goes to the recharge panel, the app's billing path.
 */
public class NewUserGiftDialog extends BaseDialog {

    /**
     * What the host does with an order (an Alipay order string, a WeChat pay request) and when the
     * offers are used up.
     */
    public interface OnNewUserGiftListener {
        void onAliPay(String data);

        void onWxPay(WeChatPayBean data);

        void onGiftEmpty();
    }

    public OnNewUserGiftListener mListener;
    public LiveViewModel mLiveViewModel;
    public TextView tvContent;
    public View llPay;

    public void setOnNewUserGiftListener(OnNewUserGiftListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_new_user_gift, null);
        tvContent = view.findViewById(R.id.tv_content);
        llPay = view.findViewById(R.id.ll_pay);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_wx_pay).setOnClickListener(v -> toRecharge());
        view.findViewById(R.id.tv_ali_pay).setOnClickListener(v -> toRecharge());
        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        mLiveViewModel.listBeauty().observe(this, this::onOffers);
        return dialog;
    }

    private void onOffers(BaseResponse<List<BeautyListInfo>> response) {
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        List<BeautyListInfo> offers = response.getData();
        if (offers == null || offers.isEmpty()) {
            if (mListener != null) {
                mListener.onGiftEmpty();
            }
            dismissAllowingStateLoss();
            return;
        }
        if (tvContent != null) {
            tvContent.setText(getString(R.string.live_new_user_gift_count, offers.size()));
            llPay.setVisibility(View.VISIBLE);
        }
    }

    private void toRecharge() {
        if (getActivity() == null) {
            return;
        }
        new RechargeDialog().show(getActivity().getSupportFragmentManager(), "rechargeDialog");
        dismissAllowingStateLoss();
    }
}
