/*
 * Presents a bottom recharge sheet: a three-column grid of charge items, two pay-way buttons and a
 * buy button, with the account balance shown above. Each onResume requests the item list for both
 * way codes through WalletViewModel. handleChargeList fills the adapter, picks a default item and
 * sets the balance. Tapping buy runs getOrderInfo, which finds the chosen way on the selected
 * item, shows a loading dialog and requests a charge order; handleCharge then opens the returned
 * pay page through PayWebUtils. payType, currentChargeItemInfo and the loading flag are the state
 * these steps share.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import outline.shared.common.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.ChargeItemInfo;
import os.imlive.floating.data.model.ChargeList;
import os.imlive.floating.data.model.ChargeOrderInfo;
import os.imlive.floating.data.model.ChargeWayInfo;
import os.imlive.floating.ui.me.wallet.adapter.ChargeListAdapter;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.PayWebUtils;
import os.imlive.floating.vm.WalletViewModel;

public class RechargeDialog extends BaseDialog {

  @BindView(R.id.recharge_rv)
  public RecyclerView rechargeRv;
  @BindView(R.id.btn_wx_pay)
  public LinearLayout btnWxPay;
  @BindView(R.id.btn_ali_pay)
  public LinearLayout btnAliPay;
  @BindView(R.id.gold_tv)
  public AppCompatTextView goldTv;
  public Unbinder mUnbinder;

  public FragmentActivity context;
  public WalletViewModel walletViewModel;
  /**
   * Replaced as a whole by each successful list response, then handed back to the adapter with
   * setChargeItemInfoList.
   */
  public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();
  // 1 = WeChat, 2 = Alipay
  public int payType = 2;
  /**
   * Set by tapping a grid item or by the default pick in handleChargeList. Buy does nothing while
   * it is null.
   */
  public ChargeItemInfo currentChargeItemInfo;
  /**
   * True from the charge request until its response arrives, so repeated buy taps cannot start a
   * second order.
   */
  public boolean loading;
  /**
   * Way codes sent with the list request; getOrderInfo matches these same strings on each item.
   */
  public String[] param = new String[]{"WEIXINH5", "ALIPAYH5"};
  public LoadingDialog mDialog;
  public ChargeListAdapter chargeListAdapter;
  public Typeface mTypeface;
  public PayWebUtils payWebUtils;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();

    // Scoped to this dialog fragment, so the view model lives as long as the dialog does.
    walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    mTypeface = Typeface
        .createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
    chargeListAdapter = new ChargeListAdapter(chargeItemInfoList, context,
        mTypeface, (position, item) -> currentChargeItemInfo = item);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = View.inflate(getActivity(), R.layout.dialog_live_recharge, null);
    mUnbinder = ButterKnife.bind(this, view);
    Dialog dialog = new Dialog(context, R.style.BottomDialog);
    Window window = IntentFactory.createDialogWindow(dialog, view, true, true);
    IntentFactory.applyDialogWindow(window, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0.f);
    initView();
    return dialog;
  }

  private void initView() {
    rechargeRv.setLayoutManager(new GridLayoutManager(context, 3));
    rechargeRv.setAdapter(chargeListAdapter);
    // Preselected to match the default payType of 2.
    btnAliPay.setSelected(true);
    goldTv.setTypeface(mTypeface);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the list and balance are fetched again each time the dialog comes
    // back to the foreground.
    getChargeList();
  }

  private void getChargeList() {
    walletViewModel.listCharge(param).observe(this, this::handleChargeList);
  }

  private void getOrderInfo(int payType) {
    // Precondition: currentChargeItemInfo is non-null, which onViewClicked checks before calling.
    List<ChargeWayInfo> list = currentChargeItemInfo.getList();

    ChargeWayInfo weixinh5 = null;
    ChargeWayInfo alipayh5 = null;
    if (list != null && list.size() > 0) {
      // If an item lists the same way twice, the later entry wins.
      for (ChargeWayInfo chargeWayInfo : list) {
        if (chargeWayInfo.getWay().equals("WEIXINH5")) {
          weixinh5 = chargeWayInfo;
        } else if (chargeWayInfo.getWay().equals("ALIPAYH5")) {
          alipayh5 = chargeWayInfo;
        }
      }
    }

    // Example: an item offering only ALIPAYH5 with payType 1 leaves weixinh5 null, so the method
    // returns without any message.
    if (payType == 1 && weixinh5 == null) {
      return;
    }

    if (payType == 2 && alipayh5 == null) {
      return;
    }

    // Checked after the way lookup, so a missing way returns before the flag is set.
    if (loading) {
      return;
    }

    loading = true;
    showDialogWith(getString(R.string.loading_pay_info));
    walletViewModel
        .createCharge(payType == 1 ? weixinh5.getCatalogCode() : alipayh5.getCatalogCode())
        .observe(this,
            response -> handleCharge(response, payType));
  }

  private void handleCharge(BaseResponse<ChargeOrderInfo> response, int payType) {
    // The dialog is dismissed and the flag reset before the result is checked, so a failed order
    // still lets the user tap buy again.
    cancelDialog();
    loading = false;
    if (response.succeed()) {
      ChargeOrderInfo chargeOrderInfo = response.getData();
      String htmlPayUrl = chargeOrderInfo.getUrl();
      if (payWebUtils == null) {
        payWebUtils = new PayWebUtils(context);
      }
      // payType 1 needs the referer URL set before its page is shown; any other type uses the
      // plain pay view.
      if (payType == 1) {
        payWebUtils.setPayReferer(chargeOrderInfo.getRefererUrl());
        payWebUtils.showHtmlPayViewWX(htmlPayUrl);
      } else {
        payWebUtils.showHtmlPayView(htmlPayUrl);
      }
    } else {
      FloatingApplication.getInstance().showToast(response.getMsg());
    }
  }

  private void handleChargeList(BaseResponse<ChargeList> response) {
    if (response.succeed()) {
      ChargeList chargeList = response.getData();
      if (chargeList != null) {
        if (chargeList.getChargeItemInfoList() != null) {
          chargeItemInfoList = chargeList.getChargeItemInfoList();
        } else {
          chargeItemInfoList = new ArrayList<>();
        }

        // A default is picked only when nothing is selected, so the user's choice survives the
        // refresh on resume. Five items select the third, two items select the first, and an empty
        // list selects none.
        if (currentChargeItemInfo == null) {
          if (chargeItemInfoList.size() > 2) {
            currentChargeItemInfo = chargeItemInfoList.get(2);
            chargeListAdapter.setSelectIndex(2);
          } else if (chargeItemInfoList.size() > 0) {
            currentChargeItemInfo = chargeItemInfoList.get(0);
            chargeListAdapter.setSelectIndex(0);
          }
        }

        chargeListAdapter.setChargeItemInfoList(chargeItemInfoList);
        Account account = chargeList.getAccount();
        if (account != null) {
          // Concatenating an empty string turns the jewel value into text.
          goldTv.setText(account.getJewel() + "");
        }
      }
    } else {
      FloatingApplication.getInstance()
          .showToast(response.getMsg());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    if (payWebUtils != null) {
      payWebUtils.destroy();
    }
  }

  @OnClick({R.id.btn_wx_pay, R.id.btn_ali_pay, R.id.buy_tv})
  public void onViewClicked(View view) {
    // Both pay buttons' selected states are set together, so exactly one shows as chosen. Buy is
    // ignored while no item is selected.
    switch (view.getId()) {
      case R.id.btn_wx_pay:
        btnWxPay.setSelected(true);
        btnAliPay.setSelected(false);
        payType = 1;
        break;
      case R.id.btn_ali_pay:
        btnWxPay.setSelected(false);
        btnAliPay.setSelected(true);
        payType = 2;
        break;
      case R.id.buy_tv:
        if (currentChargeItemInfo != null) {
          getOrderInfo(payType);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Guards dismissal: true only when the loading dialog exists, is attached and its activity is
   * not finishing.
   */
  private boolean checkNormally() {
    return mDialog != null && mDialog.isAdded() && !context
        .isFinishing();
  }

  public void showDialogWith(String content) {
    if (mDialog == null) {
      mDialog = new LoadingDialog();
      mDialog.setCancelable(true);
      mDialog.enableCancelable(true);
    }

    // New arguments are set only while the dialog is not added, so a call during an already
    // visible load keeps the old text and shows nothing new.
    if (!mDialog.isAdded()) {
      mDialog.setArguments(LoadingDialog.newArgs(content));
      mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
    }
  }

  public void cancelDialog() {
    if (checkNormally()) {
      // Allowing state loss keeps the dismissal from throwing when the response arrives after the
      // activity's state has been saved.
      mDialog.dismissAllowingStateLoss();
    }
  }
}
