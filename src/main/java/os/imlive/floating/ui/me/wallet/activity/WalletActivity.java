/*
 * Shows the balance and recharge options and turns a chosen option into a payment page. Each
 * onResume asks listCharge for both pay ways; handleChargeList swaps in the new options, selects
 * the first one on the first load and shows the balance. The pay-way buttons set payType, and the
 * adapter's tap callback sets currentChargeItemInfo. Buy passes both to getOrderInfo, which finds
 * the matching catalog code and creates the order. handleCharge then opens the order's url through
 * PayWebUtils, which is created on first use and destroyed in onDestroy.
 */
package os.imlive.floating.ui.me.wallet.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.ChargeItemInfo;
import os.imlive.floating.data.model.ChargeList;
import os.imlive.floating.data.model.ChargeOrderInfo;
import os.imlive.floating.data.model.ChargeWayInfo;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.wallet.adapter.ChargeListAdapter;
import os.imlive.floating.util.PayWebUtils;
import os.imlive.floating.vm.WalletViewModel;

/**
 * Recharge screen: the diamond balance, the recharge options and the pay way (WeChat H5 or
 * Alipay H5). Buying creates an order on /user/charge and loads its pay url through PayWebUtils;
 * the balance is read again from the charge list whenever the screen comes back.
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.gold_tv)
    public AppCompatTextView goldTv;
    @BindView(R.id.recharge_rv)
    public RecyclerView rechargeRv;
    @BindView(R.id.btn_wx_pay)
    public LinearLayout btnWxPay;
    @BindView(R.id.btn_ali_pay)
    public LinearLayout btnAliPay;

    public WalletViewModel walletViewModel;
    public ChargeListAdapter chargeListAdapter;
    /**
     * Replaced by each successful list response rather than edited in place, and the new list is
     * handed to the adapter.
     */
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();
    /**
     * Set by the first-load preselection or by a tap in the grid. It stays null until options
     * arrive, and Buy does nothing while it is null.
     */
    public ChargeItemInfo currentChargeItemInfo;
    /**
     * Loaded once and shared by the balance text and the amounts in the grid.
     */
    public Typeface mTypeface;
    /**
     * Created by the first successful order and reused for later ones.
     */
    public PayWebUtils payWebUtils;
    // 1 = WeChat, 2 = Alipay
    public int payType = 2;
    /**
     * True from sending an order request until its response, so repeated Buy taps cannot create a
     * second order.
     */
    public boolean loading;
    /**
     * Both pay ways are requested; getOrderInfo later matches the same two constants against each
     * option's list.
     */
    public String[] param = new String[]{ChargeWayInfo.CHARE_WAY_WX, ChargeWayInfo.CHARE_WAY_ALI};

    @Override
    public int getLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-AlternateBold.ttf");
        chargeListAdapter = new ChargeListAdapter(chargeItemInfoList, this, mTypeface,
                (position, item) -> currentChargeItemInfo = item);
    }

    @Override
    public void initViews() {
        // Three options per row.
        rechargeRv.setLayoutManager(new GridLayoutManager(this, 3));
        rechargeRv.setAdapter(chargeListAdapter);
        // Matches the default payType of 2, so the highlighted button and the value agree before
        // any tap.
        btnAliPay.setSelected(true);
        goldTv.setTypeface(mTypeface);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance when the user comes back, for example
        // from a payment page.
        getChargeList();
    }

    private void getChargeList() {
        walletViewModel.listCharge(param).observe(this, this::handleChargeList);
    }

    private void handleChargeList(BaseResponse<ChargeList> response) {
        // goldTv is null once the bindings are cleared, so a response arriving after that returns
        // without touching views.
        if (goldTv == null) {
            return;
        }
        if (response.succeed()) {
            ChargeList chargeList = response.getData();
            if (chargeList != null) {
                // A missing list becomes an empty one, so the size check and the adapter never see
                // null.
                chargeItemInfoList = chargeList.getChargeItemInfoList() != null
                        ? chargeList.getChargeItemInfoList() : new ArrayList<>();
                // The first load selects an option, so Buy works without a tap.
                if (currentChargeItemInfo == null && chargeItemInfoList.size() > 0) {
                    // Later reloads leave both the stored item and the adapter's index as they
                    // were, so the highlight stays on the same position.
                    currentChargeItemInfo = chargeItemInfoList.get(0);
                    chargeListAdapter.setSelectIndex(0);
                }
                chargeListAdapter.setChargeItemInfoList(chargeItemInfoList);
                Account account = chargeList.getAccount();
                if (account != null) {
                    // The balance shown is the account's jewel count.
                    goldTv.setText(String.valueOf(account.getJewel()));
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Looks up the option's catalog code for the chosen pay way and creates the order. Nothing
     * happens when the option does not offer that way or an order is already being created.
     */
    private void getOrderInfo(int payType) {
        // payType 1 maps to WeChat; any other value maps to Alipay.
        String way = payType == 1 ? ChargeWayInfo.CHARE_WAY_WX : ChargeWayInfo.CHARE_WAY_ALI;
        ChargeWayInfo chargeWay = null;
        // The caller ensures currentChargeItemInfo is not null before this runs.
        List<ChargeWayInfo> list = currentChargeItemInfo.getList();
        if (list != null) {
            for (ChargeWayInfo info : list) {
                if (way.equals(info.getWay())) {
                    chargeWay = info;
                    break;
                }
            }
        }
        // Example: an option that lists only the Alipay way, with payType 1, finds no match and
        // returns with no message.
        if (chargeWay == null || loading) {
            return;
        }
        loading = true;
        showDialogWith(R.string.loading_pay_info);
        // loading is cleared again in handleCharge, whatever the response.
        walletViewModel.createCharge(chargeWay.getCatalogCode())
                .observe(this, response -> handleCharge(response, payType));
    }

    private void handleCharge(BaseResponse<ChargeOrderInfo> response, int payType) {
        // The dialog and the flag are reset before the result is checked, so a failed order can be
        // retried at once.
        cancelDialog();
        loading = false;
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            // A successful response without data is treated as a data error and opens nothing.
            if (chargeOrderInfo == null) {
                FloatingApplication.getInstance().showToast(R.string.data_error);
                return;
            }
            if (payWebUtils == null) {
                payWebUtils = new PayWebUtils(this);
            }
            // The WeChat path sets the referer from the order before loading its url; the Alipay
            // path loads the url directly.
            if (payType == 1) {
                payWebUtils.setPayReferer(chargeOrderInfo.getRefererUrl());
                payWebUtils.showHtmlPayViewWX(chargeOrderInfo.getUrl());
            } else {
                payWebUtils.showHtmlPayView(chargeOrderInfo.getUrl());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    @OnClick({R.id.back_img, R.id.btn_wx_pay, R.id.btn_ali_pay, R.id.buy_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.btn_wx_pay) {
            btnWxPay.setSelected(true);
            btnAliPay.setSelected(false);
            payType = 1;
        } else if (id == R.id.btn_ali_pay) {
            btnWxPay.setSelected(false);
            btnAliPay.setSelected(true);
            payType = 2;
        } else if (id == R.id.buy_tv) {
            // Taps on Buy are ignored until an option has been chosen or preselected.
            if (currentChargeItemInfo != null) {
                getOrderInfo(payType);
            }
        }
    }

    @Override
    public void onDestroy() {
        // payWebUtils exists only if an order has succeeded.
        if (payWebUtils != null) {
            payWebUtils.destroy();
        }
        super.onDestroy();
    }
}
