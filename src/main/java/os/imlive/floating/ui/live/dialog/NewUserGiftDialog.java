/*
 * Shows the new user's gift offers fetched through LiveViewModel.listBeauty and lets the user pay
 * for the first offer with WeChat or Alipay. onCreate has to run first so both view models exist
 * before onCreateDialog builds the view and starts observing the offers. onOffers stores the list
 * in mOffers before it makes the pay row visible, and the pay buttons then read that list in
 * createCharge. The charge order from WalletViewModel goes to handleCharge, which passes the
 * order's pay data to the listener or shows the server's message.
 */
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
import os.imlive.floating.data.model.ChargeOrderInfo;
import os.imlive.floating.data.model.ChargeWayInfo;
import os.imlive.floating.data.model.WeChatPayBean;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.WalletViewModel;

/**
 * The new user's gift offer in a room (the charge activity): the offers come from
 * /charge/activity/listBeauty. When there are none left the host is told (onGiftEmpty) and the
 * dialog closes. A pay button creates the charge order of the first offer's way (WEIXIN, ALIPAY)
 * and hands the order's pay data to the host.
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

    /**
     * Set by the host and may stay null; then pay data and the empty case reach nobody, though the
     * dialog still closes when the offers run out.
     */
    public OnNewUserGiftListener mListener;
    public LiveViewModel mLiveViewModel;
    public WalletViewModel mWalletViewModel;
    /**
     * Null until a successful, non-empty offers response arrives; createCharge reads only its
     * first entry.
     */
    public List<BeautyListInfo> mOffers;
    public TextView tvContent;
    public View llPay;

    public void setOnNewUserGiftListener(OnNewUserGiftListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are obtained with this dialog as owner, so these instances belong to
        // the dialog rather than to the hosting activity.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mWalletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_new_user_gift, null);
        tvContent = view.findViewById(R.id.tv_content);
        llPay = view.findViewById(R.id.ll_pay);
        // Closing only dismisses; the listener hears nothing.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_wx_pay).setOnClickListener(v -> createCharge(ChargeWayInfo.CHARE_PAY_WX));
        view.findViewById(R.id.tv_ali_pay).setOnClickListener(v -> createCharge(ChargeWayInfo.CHARE_PAY_ALI));
        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Each offers response is handled by onOffers for as long as this dialog is the lifecycle
        // owner.
        mLiveViewModel.listBeauty().observe(this, this::onOffers);
        return dialog;
    }

    private void onOffers(BaseResponse<List<BeautyListInfo>> response) {
        // On failure the dialog stays open with a toast of the server message, and the pay row is
        // left as the layout defines it.
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        List<BeautyListInfo> offers = response.getData();
        // Null or empty data counts as used up: the host hears onGiftEmpty first, then the dialog
        // dismisses itself.
        if (offers == null || offers.isEmpty()) {
            if (mListener != null) {
                mListener.onGiftEmpty();
            }
            dismissAllowingStateLoss();
            return;
        }
        mOffers = offers;
        // The count text fills the string's placeholder with the number of offers; for example, 3
        // offers gives 3.
        if (tvContent != null) {
            tvContent.setText(getString(R.string.live_new_user_gift_count, offers.size()));
            llPay.setVisibility(View.VISIBLE);
        }
    }

    private void createCharge(String way) {
        // Only the first offer's ways are searched, and each way entry whose way equals the tapped
        // one starts its own order request.
        for (ChargeWayInfo chargeWayInfo : mOffers.get(0).getList()) {
            if (way.equals(chargeWayInfo.getWay())) {
                // The order is created for that way's catalog code in the room whose id the
                // application holds as liveId.
                mWalletViewModel.createCharge(chargeWayInfo.getCatalogCode(), FloatingApplication.getInstance().liveId)
                        .observe(this, response -> handleCharge(response, way));
            }
        }
    }

    /**
     * The tapped way picks the payload: WeChat gets the wxpay parameters, and any other way gets
     * the order's sign string, which the host receives as the Alipay data.
     */
    private void handleCharge(BaseResponse<ChargeOrderInfo> response, String way) {
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
        } else if (mListener != null && ChargeWayInfo.CHARE_PAY_WX.equals(way)) {
            mListener.onWxPay(response.getData().getWxpayParam());
        } else if (mListener != null) {
            mListener.onAliPay(response.getData().getSign());
        }
    }
}
