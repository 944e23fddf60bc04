/*
 * Builds a three-page pager, one RecyclerView of exchange options per balance, and keeps the
 * balance fields in step with server replies. loadData asks once for the three balances and once
 * per account type for its exchange list. Each list reply also carries an Account, which
 * setAccount copies into the fields before redrawing, so the latest reply decides what is shown.
 * Selecting a page sets glamourType, which picks the balance in the header and the record fragment
 * below. Confirming an exchange sends the option's catalog code and shows the new diamond balance.
 */
package os.imlive.floating.ui.me.income.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.ExchangeInfo;
import os.imlive.floating.data.model.ExchangeItemInfo;
import os.imlive.floating.data.model.ScoreInfo;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserPrivacy;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.floating.ui.me.income.adapter.ExchangeTabAdapter;
import os.imlive.floating.ui.me.income.fragment.BaseIncomeRecordFragment;
import os.imlive.floating.ui.me.income.fragment.WithdrawRecordFragment;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.UserViewModel;
import os.imlive.floating.vm.WithdrawModel;

/**
 * My income: one tab per glamour balance (live, invite, family). Each tab shows that balance,
 * its diamond exchange options and its withdraw records; the diamond balance is shown on top.
 * The "userInfo" extra gives the diamond balance until an exchange returns a newer one.
 */
public class MyGlamourActivity extends BaseActivity {

    @BindView(R.id.jewel_tv)
    public TextView jewelTv;
    @BindView(R.id.glamour_tv)
    public TextView glamourTv;
    @BindView(R.id.glamour_tab)
    public SlidingTabLayout glamourTab;
    @BindView(R.id.glamour_vp)
    public ViewPager glamourVp;

    /**
     * Account types of the three balances, in tab order.
     */
    public final String[] accountTypes = new String[]{"SCORE", "INVITESCORE", "GUILDSCORE"};

    public UserInfo userInfo;
    public UserViewModel userViewModel;
    public WithdrawModel withdrawModel;
    public String[] mTabTitles;
    public List<ExchangeAdapter> exchangeAdapters = new ArrayList<>();
    public CommDialog commDialog;

    // 0 live, 1 invite, 2 family
    public int glamourType;
    /**
     * Balances as last reported; the family balance is a float shown with String.valueOf, so 12
     * appears as "12.0".
     */
    public long glamourLive;
    public long glamourInvite;
    public float glamourFamily;
    public long jewel;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_glamour;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userInfo = getIntent().getParcelableExtra("userInfo");
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
        mTabTitles = new String[]{getString(R.string.glamour_live), getString(R.string.invite_glamour),
                getString(R.string.glamour_family)};
    }

    @Override
    public void initViews() {
        // A missing extra or privacy part leaves jewel at 0, which is shown until a reply brings
        // an Account.
        if (userInfo != null) {
            UserPrivacy privacy = userInfo.getUserPrivacy();
            if (privacy != null) {
                jewel = privacy.getJewel();
            }
        }
        showJewel();

        ArrayList<View> pages = new ArrayList<>();
        // Page i belongs to accountTypes[i] and exchangeAdapters[i]; handleExchangeList relies on
        // this index to route each reply to its page.
        for (int i = 0; i < accountTypes.length; i++) {
            ExchangeAdapter adapter = new ExchangeAdapter(this);
            adapter.addChildClickViewIds(R.id.exchange_btn);
            // Only the exchange button of a row opens the dialog, because it is the one child id
            // registered above.
            adapter.setOnItemChildClickListener((a, view, position) ->
                    showExchangeDialog(((ExchangeAdapter) a).getItem(position)));
            exchangeAdapters.add(adapter);
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        glamourVp.setAdapter(new ExchangeTabAdapter(pages, mTabTitles));
        // A limit equal to the page count keeps every page attached, so ExchangeTabAdapter never
        // has to add a page back.
        glamourVp.setOffscreenPageLimit(mTabTitles.length);
        glamourVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // glamourType equals the page position, and GLAMOUR_LIVE, GLAMOUR_INVITE and
                // GLAMOUR_FAMILY are 0, 1 and 2, so the tab order must match accountTypes.
                glamourType = position;
                showGlamour();
                showRecords();
            }
        });
        glamourTab.setViewPager(glamourVp);
        // The page listener fires only on a change, so page 0 is drawn here directly.
        showGlamour();
        showRecords();
    }

    @Override
    public void loadData() {
        // Four requests are issued together; replies can arrive in any order, and whichever
        // arrives last sets the glamour balances shown.
        withdrawModel.fetchScoreInfo().observe(this, this::handleScoreInfo);
        for (int i = 0; i < accountTypes.length; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int type = i;
            userViewModel.fetchExchangeList(accountTypes[i]).observe(this, response -> handleExchangeList(response, type));
        }
    }

    private void handleScoreInfo(BaseResponse<ScoreInfo> response) {
        if (response.succeed()) {
            ScoreInfo scoreInfo = response.getData();
            // A success without data keeps the current balances.
            if (scoreInfo != null) {
                glamourLive = scoreInfo.getScore();
                glamourInvite = scoreInfo.getInviteScore();
                glamourFamily = scoreInfo.getGuildScore();
                showGlamour();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleExchangeList(BaseResponse<ExchangeInfo> response, int type) {
        if (response.succeed()) {
            ExchangeInfo exchangeInfo = response.getData();
            if (exchangeInfo != null) {
                List<ExchangeItemInfo> list = exchangeInfo.getExchangeItemInfoList();
                // Depends on initViews having filled exchangeAdapters; a null list clears the page
                // instead of leaving older rows.
                exchangeAdapters.get(type).setList(list != null ? list : new ArrayList<>());
                setAccount(exchangeInfo.getAccount());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Takes the balances of an account reply; null leaves them as they are.
     */
    private void setAccount(Account account) {
        if (account == null) {
            return;
        }
        glamourLive = account.getScore();
        glamourInvite = account.getInviteScore();
        glamourFamily = account.getGuildScore();
        jewel = account.getJewel();
        showGlamour();
        showJewel();
    }

    private void showJewel() {
        if (jewelTv != null) {
            jewelTv.setText(getString(R.string.income_jewel_balance, NumberFormater.format(jewel)));
        }
    }

    private void showGlamour() {
        if (glamourTv == null) {
            return;
        }
        String value;
        // Example: on page 1 the header reads the invite title, a full-width colon and the
        // formatted invite balance; any type other than 1 or 2 uses the live balance.
        if (glamourType == BaseIncomeRecordFragment.GLAMOUR_INVITE) {
            value = NumberFormater.format(glamourInvite);
        } else if (glamourType == BaseIncomeRecordFragment.GLAMOUR_FAMILY) {
            value = String.valueOf(glamourFamily);
        } else {
            value = NumberFormater.format(glamourLive);
        }
        glamourTv.setText(mTabTitles[glamourType] + "：" + value);
    }

    /**
     * Shows the withdraw records of the selected balance below the exchange list.
     */
    private void showRecords() {
        // Replacing the fragment in record_fl on every call means only the selected balance's
        // records exist; commitAllowingStateLoss lets a page change after the state was saved go
        // through instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.record_fl, WithdrawRecordFragment.newInstance(glamourType))
                .commitAllowingStateLoss();
    }

    private void showExchangeDialog(ExchangeItemInfo item) {
        // One dialog is created on first use and reused for both the confirm and the success
        // message.
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        String tenThousand = getString(R.string.ten_thousand);
        String text = getString(R.string.is_use) + NumberFormater.countFormat(item.getGlamour(), tenThousand)
                + getString(R.string.glamour) + getString(R.string.exchange)
                + NumberFormater.countFormat(item.getGold(), tenThousand) + getString(R.string.diamond_unit);
        // The listener passed here dismisses the dialog and then starts the exchange.
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            exchange(item);
        }, text, null, getString(R.string.cancel), getString(R.string.sure), getString(R.string.remind));
    }

    private void exchange(ExchangeItemInfo item) {
        // commDialog is already set here, because exchange is only reached from that dialog's
        // listener.
        userViewModel.exchange(item.getCatalogCode()).observe(this, response -> {
            if (response.succeed()) {
                Account account = response.getData();
                if (account != null) {
                    // The reply's Account replaces every balance, and the success dialog shows the
                    // new diamond balance; a success with no Account only shows a toast and leaves
                    // the numbers as they were.
                    setAccount(account);
                    commDialog.showOneButtonDialog(getString(R.string.exchange_success_dialog)
                                    + NumberFormater.countFormat(account.getJewel(), getString(R.string.ten_thousand)),
                            getString(R.string.know), getString(R.string.remind), null);
                } else {
                    FloatingApplication.getInstance().showToast(R.string.exchange_success);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
