/*
 * Shows the user's charm balances for three account kinds and the catalog each can be exchanged
 * from, then runs an exchange after a confirmation prompt. onCreate builds the adapter and
 * item-click route, and onCreateDialog binds the layout, draws the empty first tab and fires one
 * list request per account type. Each response stores its own list and overwrites all three
 * balances, then redraws whichever tab glamourType selects. A tap on the switch label cycles
 * glamourType, and showGlamour swaps the label, balance and list to match. An exchange response
 * refreshes the balances and announces the new jewel total.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.ui.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.ExchangeInfo;
import os.imlive.floating.data.model.ExchangeItemInfo;
import os.imlive.floating.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.UserViewModel;

/**
 * Description:兑换
 */
public class ExchangeListDialog extends BaseDialog {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_layout)
    public SwipeRefreshLayout freshLayout;
    @BindView(R.id.glamour_tv)
    public TextView glamourTv;

    public Context context;
    public ExchangeAdapter exchangeAdapter;
    public UserViewModel userViewModel;
    public Unbinder mUnbinder;
    // 魅力值类型：0 直播间，1 邀请，2 家族
    public int glamourType;
    /**
     * Balances for the three tabs. Every list response and every successful exchange that returns
     * an account overwrites all three. The family balance is a float and is cut to an int for
     * display.
     */
    public float glamourFamily = 0;
    public long glamourLive = 0;
    public long glamourInvite = 0;

    /**
     * Each string is sent as the account type of a list request and also decides which list its
     * response fills.
     */
    public final String accountTypeScore = "SCORE";  // 直播间
    public final String accountTypeGuildScore = "GUILDSCORE"; // 家族
    public final String accountTypeInviteScore = "INVITESCORE"; // 邀请

    /**
     * The list fills tab 0 (SCORE), list1 fills tab 1 (INVITESCORE) and list2 fills tab 2
     * (GUILDSCORE). The list order differs from the order of the constants above.
     */
    public List<ExchangeItemInfo> exchangeItemInfoList = new ArrayList<>();
    public List<ExchangeItemInfo> exchangeItemInfoList1 = new ArrayList<>();
    public List<ExchangeItemInfo> exchangeItemInfoList2 = new ArrayList<>();


    /**
     * One CommDialog is shared by the confirmation prompt and the success notice, and is created
     * by whichever is needed first.
     */
    public CommDialog commDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set here, since the adapter below and the Dialog in onCreateDialog
        // both use it.
        context = getActivity();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        exchangeAdapter = new ExchangeAdapter(context);
        // Only taps on a row's exchange button reach this listener. The row position picks the
        // item, and the exchange runs only after the user confirms.
        exchangeAdapter.addChildClickViewIds(R.id.exchange_btn);
        exchangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExchangeItemInfo exchangeItemInfo = exchangeAdapter.getItem(position);
            showExchangeDialog(exchangeItemInfo);
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_live_exchange, null);
        // Binding must come before initView, because rv, freshLayout and glamourTv are null until
        // then. The unbinder is kept so onDestroyView can release the views.
        mUnbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        Window dialogWindow = IntentFactory.createDialogWindow(dialog, contentView, true, true);
        IntentFactory.setWindowLayout(dialogWindow, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0.0F);

        // initView draws tab 0 with zero balances and an empty list. The three requests then run
        // independently, and their responses may arrive in any order.
        initView();
        getExchangeList(accountTypeScore);
        getExchangeList(accountTypeGuildScore);
        getExchangeList(accountTypeInviteScore);

        return dialog;
    }


    private void initView() {
        MyItemDecoration myItemDecoration = new MyItemDecoration(context, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.decoration_44)));

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(myItemDecoration);
        rv.setAdapter(exchangeAdapter);

        // Pull-to-refresh is turned off. The setRefreshing(false) call in the response handler
        // only makes sure no spinner is left showing.
        freshLayout.setEnabled(false);
        showGlamour();
    }

    /**
     * 请求兑换列表
     */
    private void getExchangeList(String accountType) {
        // The observer is tied to this dialog's lifecycle. The account type is captured so the
        // handler knows which list the response belongs to.
        userViewModel.fetchExchangeList(accountType).observe(this, response -> handleExchangeList(response, accountType));
    }

    /**
     * 处理兑换列表数据
     */
    private void handleExchangeList(BaseResponse<ExchangeInfo> response, String accountType) {
        freshLayout.setRefreshing(false);
        if (response.succeed()) {
            ExchangeInfo exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                Account account = exchangeInfo.getAccount();
                List<ExchangeItemInfo> itemList = exchangeInfo.getExchangeItemInfoList();
                // Every response carries the full account, so whichever response arrives last sets
                // all three balances.
                if (account != null) {
                    glamourLive = account.getScore();
                    glamourFamily = account.getGuildScore();
                    glamourInvite = account.getInviteScore();
                }

                // A null list is replaced by an empty one, so showGlamour never passes null to the
                // adapter.
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                if (accountType.equals(accountTypeScore)) {
                    exchangeItemInfoList = itemList;
                } else if (accountType.equals(accountTypeInviteScore)) {
                    exchangeItemInfoList1 = itemList;
                } else {
                    exchangeItemInfoList2 = itemList;
                }
                // Only the current tab is redrawn. A response for another tab just stores its list
                // until the user switches to it.
                showGlamour();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * 兑换
     */
    private void exchange(ExchangeItemInfo exchangeItemInfo) {
        // The catalog code identifies the item. A successful response returns the updated account.
        userViewModel.exchange(exchangeItemInfo.getCatalogCode()).observe(this, response -> {
            if (response.succeed()) {
                Account account = response.getData();
                if (account != null) {
                    glamourLive = account.getScore();
                    glamourFamily = account.getGuildScore();
                    glamourInvite = account.getInviteScore();
                    showGlamour();

                    // The success message is the success text followed by the new jewel balance,
                    // formatted with the ten-thousand unit string.
                    String text = getString(R.string.exchange_success_dialog) + NumberFormater.countFormat(account.getJewel(), getString(R.string.ten_thousand));
                    showExchangeSuccessDialog(text);
                } else {
                    FloatingApplication.getInstance().showToast(R.string.exchange_success);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * 兑换确认提示
     */
    private void showExchangeDialog(ExchangeItemInfo exchangeItemInfo) {
        if (commDialog == null) {
            commDialog = new CommDialog(getActivity());
        }

        // The prompt is built from the item's charm cost and gold amount, each formatted with the
        // ten-thousand unit string.
        StringBuffer text = new StringBuffer()
                .append(getString(R.string.is_use))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGlamour(), getString(R.string.ten_thousand)))
                .append(getString(R.string.glamour))
                .append(getString(R.string.exchange))
                .append(NumberFormater.countFormat(exchangeItemInfo.getGold(), getString(R.string.ten_thousand)))
                .append(getString(R.string.diamond_unit));

        // Confirming first dismisses the prompt and then sends the exchange request.
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            exchange(exchangeItemInfo);
        }, text.toString(), null, getString(R.string.cancel), getString(R.string.sure), getString(R.string.remind));
    }


    /**
     * 兑换成功提示
     */
    private void showExchangeSuccessDialog(String title) {
        if (commDialog == null) {
            commDialog = new CommDialog(context);
        }
        commDialog.showOneButtonDialog(title, getString(R.string.know), getString(R.string.remind), null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateDialog never ran, so nothing was bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick(R.id.switch_glamour_tv)
    public void onViewClicked() {
        // The tabs cycle 0 → 1 → 2 → 0. Any value other than 0 or 1 goes back to 0.
        if (glamourType == 0) {
            glamourType = 1;
        } else if (glamourType == 1) {
            glamourType = 2;
        } else {
            glamourType = 0;
        }
        showGlamour();
    }

    /**
     * Picks the label, balance and list for the current tab. It reads whatever has arrived so far,
     * so a tab whose response is still pending shows an empty list.
     */
    private void showGlamour() {
        if (glamourType == 0) {
            String value = NumberFormater.format(glamourLive);
            glamourTv.setText(getString(R.string.glamour_live) + "：" + value);
            exchangeAdapter.setList(exchangeItemInfoList);
        } else if (glamourType == 1) {
            String value = NumberFormater.format(glamourInvite);
            glamourTv.setText(getString(R.string.invite_glamour) + "：" + value);
            exchangeAdapter.setList(exchangeItemInfoList1);
        } else {
            // The fraction is dropped here, so a family balance of 12.7 shows as 12.
            String value = NumberFormater.format((int) glamourFamily);
            glamourTv.setText(getString(R.string.glamour_family) + "：" + value);
            exchangeAdapter.setList(exchangeItemInfoList2);
        }
    }
}
