package com.cyvolio.downloadprovider.member.payment.new_style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.BasePayActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PayActivity;
import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.external.PaymentNotifier;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * The VIP pay page as the user tab's "开通会员" opens it: the meals of the pay config from the server, a
 * picked meal priced on the pay button, and an order that ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest {
    private StubServer server;

    private final List<PayResultBean> results = new ArrayList<>();
    private final Observer resultObserver = (o, arg) -> results.add((PayResultBean) arg);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        host = new AppHost(null);
        PaymentNotifier.getInstance().addObserver(resultObserver);
    }

    @After
    public void tearDown() {
        PaymentNotifier.getInstance().deleteObserver(resultObserver);
        server.stop();
    }

    /** Taps the pay button; true when an order was made (it ended unpaid). */
    private boolean submit(PaymentActivity pay) {
        int before = results.size();
        pay.findViewById(R.id.payment_submit_rl).performClick();
        AppHost.idle();
        if (results.size() == before) {
            return false;
        }
        assertFalse(results.get(results.size() - 1).isSuccess());
        return true;
    }

    private static String lastToast() {
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt);
        return text.getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
        AppHost.idle();
    }

    private AppHost host;

    /** The page that the user tab's "开通会员" opens. */
    private Activity tapOpenVip() throws Exception {
        Activity main = host.launch(null, 8);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.user_open_vip).performClick();
        host.follow(main, 3);
        return host.current();
    }

    private PaymentActivity openPayPage() throws Exception {
        Activity page = tapOpenVip();
        assertTrue(String.valueOf(page), page instanceof PaymentActivity);
        final PaymentActivity pay = (PaymentActivity) page;
        // its own pay pages, which carry pay ways (the default config of the app's start has none)
        waitFor(() -> pay.mealConfig != null && pay.mealConfig.payWays != null);
        return pay;
    }

    private static void pickMeal(PaymentActivity pay, int months) {
        BasePayFragment tab = pay.getCurrentFragment();
        assertNotNull(tab);
        for (int i = 0; i < tab.mealAdapter.getItemCount(); i++) {
            if (((PayMealConfig) tab.mealAdapter.getItem(i)).months == months) {
                tab.mealAdapter.selectMeal(i);
            }
        }
        assertEquals(months, pay.mealConfig.months);
    }

    @Test
    public void payPageShowsTheConfiguredMealsAndEndsUnpaid() throws Exception {
        PaymentActivity pay = openPayPage();
        // two tabs (super and platinum), the super tab's default meal (12 months) picked
        assertEquals(2, ((ViewGroup) pay.tabPager.tabStrip.getChildAt(0)).getChildCount());
        assertEquals(5, pay.tabPager.selectedMealIndex);
        assertNotNull(pay.mealConfig);
        assertEquals(12, pay.mealConfig.months);
        assertEquals(pay.getString(R.string.pay_submit_txt, "298"), pay.discountView.getText().toString());
        assertEquals(PayWay.WECHAT, pay.payTypeArea.getPayType());

        // another meal of the tab: the 1-month one
        pickMeal(pay, 1);
        assertEquals(1, pay.mealConfig.months);
        assertEquals(pay.getString(R.string.pay_submit_txt, "30"), pay.discountView.getText().toString());

        assertTrue(submit(pay));
        assertFalse(pay.isFinishing());
        assertEquals(1, pay.payInfo.month);
    }

    @Test
    public void openVipOfTheUserTabPaysThroughThePickedWaysSdk() throws Exception {
        PaymentActivity pay = openPayPage();
        pickMeal(pay, 1);
        // CMB through its bank SDK, Huawei Pay through UnionPay, then Alipay through its SDK off the main thread:
        // each stand-in answers unpaid (Alipay: 6001, cancelled)
        View[] ways = {pay.payTypeArea.cmbView, pay.payTypeArea.huaweiView, pay.payTypeArea.alipayView};
        int[] answers = {cmbapi.CMBApiFactory.RESP_NOT_PAID, 202, 6001};
        for (int i = 0; i < ways.length; i++) {
            final int answered = i + 1;
            ways[i].performClick();
            pay.findViewById(R.id.payment_submit_rl).performClick();
            host.follow(pay, 1);
            waitFor(() -> results.size() >= answered);
            assertEquals(answers[i], results.get(results.size() - 1).errorCode);
            assertEquals("支付未完成", lastToast());
        }
        assertEquals(3, results.size());
        assertFalse(pay.isFinishing());
        assertFalse(com.cyvolio.downloadprovider.member.payment.PaymentChecker.isVip());
    }

    @Test
    public void kuaiNiaoMemberGetsOnePayPageAndMakesAnOrder() throws Exception {
        // the test itself makes alice a KuaiNiao member
        for (java.util.Map<String, Object> a : server.table("accounts")) {
            if ("alice".equals(a.get("account"))) {
                ((java.util.Map<String, Object>) a.get("vip")).put("is_kuainiao", 1);
            }
        }
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        waitFor(LoginHelper::isLoggedIn);
        try {
            // the upgrade screen, whose open page sells her a membership
            Activity current = tapOpenVip();
            assertTrue(String.valueOf(current), current instanceof PayActivity);
            final PayActivity page = (PayActivity) current;
            waitFor(() -> page.findViewById(R.id.pay_page_submit_btn) != null && page.findViewById(R.id.pay_page_submit_btn).isEnabled());
            page.findViewById(R.id.pay_page_submit_btn).performClick();
            host.follow(page, 1);
            waitFor(() -> !results.isEmpty());
            assertEquals(1, results.size());
            assertFalse(results.get(0).isSuccess());
        } finally {
            LoginHelper.getInstance().logout(null);
        }
    }

    @Test
    public void signedRenewContractRefusesASecondOne() throws Exception {
        PaymentActivity pay = openPayPage();
        pickMeal(pay, 3);
        assertTrue(pay.mealConfig.signable);
        assertTrue(submit(pay));

        // the pay SDK's paid answer for that order, given by the test itself
        java.lang.reflect.Method result = BasePayActivity.class.getDeclaredMethod("onPayResult", boolean.class);
        result.setAccessible(true);
        result.invoke(pay, true);

        assertFalse(submit(pay));
        assertTrue(lastToast().startsWith("您已开通自动续费服务"));
        // a one-off meal of the tab may still be bought
        pickMeal(pay, 12);
        assertTrue(submit(pay));
    }

    @Test
    public void signedInUserPaysWithTheBestUsableVoucher() throws Exception {
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        waitFor(LoginHelper::isLoggedIn);
        try {
            final PaymentActivity pay = openPayPage();
            // the 12-month meal (298) takes the 10 yuan voucher, whose floor is 50
            waitFor(() -> pay.voucherItemView.getVoucherPrice() > 0);
            assertEquals(10f, pay.voucherItemView.getVoucherPrice(), 0.001f);
            assertEquals(pay.getString(R.string.pay_submit_txt, "288"), pay.discountView.getText().toString());
            // the 1-month meal (30) is under that floor: only the 5 yuan one is left
            pickMeal(pay, 1);
            waitFor(() -> pay.voucherItemView.getVoucherPrice() == 5f);
            assertEquals("c100", pay.voucherItemView.getVoucherCode());
            assertTrue(submit(pay));
        } finally {
            LoginHelper.getInstance().logout(null);
        }
    }
    /** Taps the voucher row and, in its list, the voucher of this code (or 不使用代金劵 for null). */
    private static void chooseVoucher(PaymentActivity pay, String code) {
        pay.voucherItemView.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.findViewById(R.id.pay_voucher_lv);
        for (int i = 0; code != null && i < list.getCount(); i++) {
            if (code.equals(((com.cyvolio.downloadprovider.member.payment.voucher.Voucher) list.getItemAtPosition(i)).voucherNo)) {
                list.performItemClick(null, i, i);
            }
        }
        if (code == null) {
            dialog.findViewById(R.id.pay_voucher_no_use_tv).performClick();
        }
        AppHost.idle();
    }

    @Test
    public void chosenVoucherOrNoneRepricesThePayButton() throws Exception {
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        waitFor(LoginHelper::isLoggedIn);
        try {
            final PaymentActivity pay = openPayPage();
            waitFor(() -> pay.voucherItemView.getVoucherPrice() > 0);
            // the 12-month meal (298) with the 5 yuan voucher instead of the 10 yuan one, then with none
            chooseVoucher(pay, "c100");
            assertEquals("c100", pay.voucherItemView.getVoucherCode());
            assertEquals(pay.getString(R.string.pay_submit_txt, "293"), pay.discountView.getText().toString());
            chooseVoucher(pay, null);
            assertEquals("", pay.voucherItemView.getVoucherCode());
            assertEquals(pay.getString(R.string.pay_submit_txt, "298"), pay.discountView.getText().toString());
        } finally {
            LoginHelper.getInstance().logout(null);
        }
    }

    @Test
    public void failedDefaultPayConfigEndsTheLoadAndANewOpenShowsTheMeals() throws Exception {
        // from the start the server fails the default pay config and the page's own pay pages
        server.failing.add("pay-config.example/source/config/vip2019iospay.js");
        server.failing.add("advertpay.example/slhw/paymentinfo");
        Activity page = tapOpenVip();
        assertTrue(String.valueOf(page), page instanceof PaymentActivity);
        final PaymentActivity pay = (PaymentActivity) page;
        // no meals at all: the loading ends on the error view with its retry
        waitFor(() -> pay.errorView != null && pay.errorView.getVisibility() == View.VISIBLE);
        assertTrue("still loading", pay.errorView != null && pay.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.contentView.getVisibility());

        // the server answers again: a new open of the page shows the meals
        server.failing.clear();
        pay.findViewById(R.id.pay_back_view).performClick();
        AppHost.idle();
        assertTrue(pay.isFinishing());
        Activity main = host.current();
        main.findViewById(R.id.user_open_vip).performClick();
        host.follow(main, 3);
        final PaymentActivity again = (PaymentActivity) host.current();
        waitFor(() -> again.mealConfig != null && again.mealConfig.payWays != null);
        assertNotNull(again.mealConfig);
        assertEquals(12, again.mealConfig.months);
        assertEquals(View.VISIBLE, again.contentView.getVisibility());
    }
}
