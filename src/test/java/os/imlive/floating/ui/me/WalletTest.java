/*
 * Checks the me tab's buying and paying flows: props and mounts, VIP orders, recharge orders, and
 * glamour income exchanged for diamonds. Tests read activity and fragment fields such as
 * mMyPropsFragment, payWebUtils and goldTv to get at lists and pay state. Balances are compared
 * through jewel, which asks the backend for the signed-in account's diamonds. Order tests stop at
 * the pay page opened for the order, then check that the backend balance or VIP level has not
 * changed.
 */
package os.imlive.floating.ui.me;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import os.imlive.floating.R;
import os.imlive.floating.Screen;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.me.income.activity.MyGlamourActivity;
import os.imlive.floating.ui.me.info.activity.MyPropsActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.info.dialog.BuyVipDialog;
import os.imlive.floating.ui.me.wallet.activity.WalletActivity;
import os.imlive.floating.util.PayWebUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static os.imlive.floating.ui.me.MeTest.asMe;
import static os.imlive.floating.ui.me.MeTest.meTab;
import static os.imlive.floating.ui.me.MeTest.row;

/** What the me tab sells and pays: props and mounts, VIP, recharge, and income exchanged for diamonds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class WalletTest {

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    /**
     * Reads the signed-in account's diamond balance from /user/account, so balances are compared
     * against the backend and not only the screen.
     */
    static long jewel() throws Exception {
        return asMe("/user/account", new JsonObject()).getAsJsonObject("data").get("jewel").getAsLong();
    }

    /** The page the pay helper opened for the order; the stand-in's pay pages never pay. */
    static String payPage(PayWebUtils pay) {
        // Returns null while the pay helper has no web view yet; otherwise returns the URL that
        // web view loaded.
        return pay.webView == null ? null : pay.webView.getUrl();
    }

    @Test
    public void anOwnedHeadwearIsWornOrTakenOff() throws Exception {
        Screen screen = meTab("13800000002");
        screen.click("rl_props");
        screen.settle(500);
        MyPropsActivity props = (MyPropsActivity) screen.top();
        RecyclerView list = props.mMyPropsFragment.rvList;

        row(list, "花环").performClick();
        // The button label is read before the click, since the toast must be that action followed
        // by 成功.
        String action = props.mMyPropsFragment.tvSelect.getText().toString();
        screen.click("tv_select");
        screen.settle(500);

        assertEquals(action + "成功", screen.toast());
    }

    @Test
    public void buyingAMountWithoutEnoughDiamondsOffersARecharge() throws Exception {
        Screen screen = meTab(MeTest.newPhone());
        screen.click("rl_props");
        screen.click("tv_mount");
        screen.settle(500);
        MyPropsActivity props = (MyPropsActivity) screen.top();

        // A fresh account is expected to be short of diamonds. The status button on the mount's
        // row starts the purchase, and sure_tv confirms it.
        row(props.mMyMountFragment.rvList, "小摩托").findViewById(R.id.tv_status).performClick();
        screen.click("sure_tv");
        screen.settle(500);

        // The recharge dialog is looked up by its tag among the mount fragment's child fragments,
        // and it must be both present and showing.
        DialogFragment recharge = (DialogFragment) props.mMyMountFragment.getChildFragmentManager().findFragmentByTag("rechargeDialog");
        assertTrue(recharge instanceof RechargeDialog && recharge.getDialog().isShowing());
    }

    @Test
    public void anOwnedMountShowsItsDaysLeftAndAnotherOffersItsValidity() throws Exception {
        Screen screen = meTab("13800000002");
        screen.click("rl_props");
        screen.click("tv_mount");
        screen.settle(500);
        MyPropsActivity props = (MyPropsActivity) screen.top();

        // Two texts are checked: first the owned mount's remaining 30 days, then the validity
        // offered once another mount's status button is tapped.
        assertTrue(screen.texts(), screen.texts().contains("剩余时间：30天"));
        row(props.mMyMountFragment.rvList, "跑车").findViewById(R.id.tv_status).performClick();
        assertTrue(screen.texts(), screen.texts().contains("（有效期30天）"));
    }

    @Test
    public void aVipOrderFromTheVipPageIsCreatedAndLeftUnpaid() throws Exception {
        Screen screen = meTab("13800000003");
        screen.click("tv_vip_mall");
        VipActivity vip = (VipActivity) screen.top();
        String page;
        // The VIP page is fetched again over HTTP to find a charge link in its markup; the regex
        // takes everything after chargevip? up to the next single quote.
        try (InputStream in = new URL(vip.webView.getUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("popolive://chargevip\\?[^']+").matcher(page);
        assertTrue(page, link.find());

        // The link goes straight to the web view client, as if the page had navigated to it, and
        // that must open the buy dialog.
        vip.webView.getWebViewClient().shouldOverrideUrlLoading(vip.webView, link.group());
        BuyVipDialog buy = vip.buyVipDialog;
        assertTrue(buy.isShowing());
        buy.findViewById(R.id.ali_pay_img).performClick();
        // Creating the order goes through the network, so the test waits up to 5 seconds for the
        // pay helper to appear.
        screen.settleUntil(() -> vip.payWebUtils != null, 5000);

        assertTrue(payPage(vip.payWebUtils), payPage(vip.payWebUtils).contains("/h5/pay.html?order="));
        // The order is never paid, so the backend must still report vipLevel none.
        assertEquals("none", asMe("/user/get", new JsonObject()).getAsJsonObject("data")
                .getAsJsonObject("user").get("vipLevel").getAsString());
    }

    @Test
    public void aRechargeOrderIsCreatedAndTheBalanceStaysUnpaid() throws Exception {
        Screen screen = meTab("13800000003");
        long before = jewel();
        screen.click("rl_topup_coins");
        screen.settle(500);
        WalletActivity wallet = (WalletActivity) screen.top();
        // The wallet must show the same balance the backend reported before anything was bought.
        assertEquals(String.valueOf(before), wallet.goldTv.getText().toString());

        screen.click("buy_tv");
        screen.settleUntil(() -> wallet.payWebUtils != null, 5000);

        assertTrue(payPage(wallet.payWebUtils), payPage(wallet.payWebUtils).contains("/h5/pay.html?order="));
        // Creating the order alone leaves the backend balance where it was.
        assertEquals(before, jewel());
    }

    @Test
    public void anAnchorSeesTheirWithdrawRecordsAndExchangesGlamourForDiamonds() throws Exception {
        Screen screen = meTab("13800000001");
        long before = jewel();
        screen.click("rl_myincome");
        screen.settle(500);
        assertTrue(screen.top() instanceof MyGlamourActivity);
        // The page must list a withdraw record with this timestamp.
        assertTrue(screen.texts(), screen.texts().contains("2026-11-05 12:00"));

        screen.click("exchange_btn");
        screen.click("sure_tv");
        screen.settle(500);

        // One exchange adds 100 diamonds, so a balance of 250 before gives 350 in the backend and
        // 钻石：350 in the page's label.
        assertEquals(before + 100, jewel());
        assertEquals("钻石：" + (before + 100), ((MyGlamourActivity) screen.top()).jewelTv.getText().toString());
    }
}
