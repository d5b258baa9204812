package com.cyvolio.downloadprovider.member.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The upgrade screen of a member: the open page always, and the upgrade page of the remaining
 * days only when the server can price them.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePayPageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        LoginHelper.getInstance().logout(null);
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
        AppHost.idle();
    }

    private PayActivity open(String account, String password) throws Exception {
        AppHost.newProcess();
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        waitFor(LoginHelper::isLoggedIn);
        assertTrue(LoginHelper.isLoggedIn());
        Intent intent = new Intent(AppHost.app(), PayActivity.class);
        intent.putExtra(PayEntryParam.KEY, new PayEntryParam(PayFrom.USERCENTER_YELLOW_BAR));
        final PayActivity page = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> page.groupFragment.currentFragment != null);
        return page;
    }

    /** The test itself makes bob a member of a VIP type for 20 more days; he signs in and taps the user tab's VIP bar. */
    private android.app.Activity tapVipBarAsMember(int vipType) throws Exception {
        for (Map<String, Object> a : server.table("accounts")) {
            if ("bob".equals(a.get("account"))) {
                a.put("vip", StubServer.map("is_vip", 1.0, "vip_type", vipType, "vip_level", 1,
                        "expire_date", LocalDate.now().plusDays(20).toString()));
            }
        }
        AppHost host = new AppHost(null);
        LoginHelper.getInstance().loginWithPassword("bob", "bob-pass", null);
        waitFor(LoginHelper::isLoggedIn);
        android.app.Activity main = host.launch(null, 8);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        main.findViewById(R.id.user_open_vip).performClick();
        host.follow(main, 3);
        return host.current();
    }

    @Test
    public void platinumMemberGetsTheUpgradeToSuperOfTheRemainingDays() throws Exception {
        android.app.Activity current = tapVipBarAsMember(3);
        assertTrue(String.valueOf(current), current instanceof PayActivity);
        final PayActivity page = (PayActivity) current;
        waitFor(() -> page.groupFragment.currentFragment != null);
        PayGroupFragment group = page.groupFragment;
        assertTrue(group.currentFragment instanceof PayUpgradeFragment);
        assertEquals(2, group.fragments.size());
        waitFor(() -> page.priceReady);
        PayUpgradeFragment upgrade = (PayUpgradeFragment) group.currentFragment;
        assertEquals("升级超级会员", ((TextView) upgrade.getView().findViewById(R.id.upgrade_title)).getText().toString());
        assertEquals(20, upgrade.getTdays());
        // 20 days at (30 - 15) / 31 a day, the meal named by its days
        TextView price = (TextView) upgrade.getView().findViewById(R.id.pay_page_price_tv);
        assertEquals(page.getString(R.string.pay_submit_txt, "9.6"), price.getText().toString());
        TextView meal = (TextView) ((android.view.ViewGroup) upgrade.mealAreaView.getChildAt(0)).getChildAt(0);
        assertEquals("20天 ¥9.60", meal.getText().toString());

        // the link to the open page switches pages
        upgrade.getView().findViewById(R.id.upgrade_group_go_to_open).performClick();
        AppHost.idle();
        assertTrue(group.currentFragment instanceof PayOpenFragment);
    }

    @Test
    public void superMemberIsNotOfferedAnUpgradeToSuper() throws Exception {
        android.app.Activity current = tapVipBarAsMember(5);
        assertTrue(String.valueOf(current),
                current instanceof com.cyvolio.downloadprovider.member.payment.new_style.PaymentActivity);
    }

    @Test
    public void priceModeOfTheVipBarShowsTheMixedMeal() throws Exception {
        // the test's own ad data: the VIP bar asks for the mixed-price page
        for (Map<String, Object> ad : server.table("member_ads")) {
            if ("an_sl_ggong_grzx_fast".equals(ad.get("scene"))) {
                ad.put("payParam", "{\"vas_type\":5,\"price_mode\":3}");
            }
        }
        // the open prices answer late, after the mixed price
        for (Map<String, Object> row : server.table("open_prices")) {
            row.put("wait", 3000);
        }
        // the open-price answers of the super type (the upgrade page's open and mixed parts each ask once)
        final int[] answers = {0};
        PaymentFloatManager.PriceListener counter = new PaymentFloatManager.PriceCallbackAdapter() {
            @Override
            public void onPriceResult(int tabType, OpenPriceParam param) {
                answers[0] += tabType == 5 ? 1 : 0;
            }
        };
        PaymentFloatManager.Holder.getInstance().addListener(counter);
        final PayActivity page = (PayActivity) tapVipBarAsMember(3);
        waitFor(() -> page.groupFragment.fragments.size() == 2);
        PayGroupFragment group = page.groupFragment;
        assertTrue(group.fragments.get(BasePayPageFragment.FragmentType.FT_UPGRADE_LOW) instanceof PayMixFragment);
        // the open page shows first; its link leads to the mixed page of the remaining days
        TextView link = (TextView) group.currentFragment.getView().findViewById(R.id.upgrade_group_go_to_open);
        assertEquals("<升级剩余20天", link.getText().toString());
        link.performClick();
        AppHost.idle();
        assertTrue(group.currentFragment instanceof PayMixFragment);
        TextView title = (TextView) group.currentFragment.getView().findViewById(R.id.upgrade_title);
        assertEquals("升级剩余20天", title.getText().toString());
        // once the open prices are in too, the mixed meal and the plain upgrade show
        final PayMixFragment mix = (PayMixFragment) group.currentFragment;
        waitFor(() -> !mix.priceInfo.getMeals().isEmpty());
        android.view.ViewGroup meals = (android.view.ViewGroup) mix.mealAreaView.getChildAt(0);
        assertEquals(2, meals.getChildCount());
        assertEquals("20天+1个月 ¥49.35", ((TextView) meals.getChildAt(0)).getText().toString());
        assertEquals("20天 ¥9.60", ((TextView) meals.getChildAt(1)).getText().toString());
        // the user picks the plain upgrade and Alipay; the page's later open-price answer keeps them
        meals.getChildAt(1).performClick();
        mix.payTypeView.secondaryTypeView.performClick();
        AppHost.idle();
        TextView price = (TextView) mix.getView().findViewById(R.id.pay_page_price_tv);
        assertEquals("支付9.6元", price.getText().toString());
        waitFor(() -> answers[0] >= 2);
        PaymentFloatManager.Holder.getInstance().removeListener(counter);
        assertEquals("支付9.6元", price.getText().toString());
        mix.getView().findViewById(R.id.pay_page_submit_btn).performClick();
        java.lang.reflect.Field order = BasePayActivity.class.getDeclaredField("order");
        order.setAccessible(true);
        PaymentExternal.CreateOrderParam made = (PaymentExternal.CreateOrderParam) order.get(page);
        assertEquals(9.6f, made.price, 0.001f);
        assertEquals(PayWay.ALIPAY, made.payType);
    }

    /** The mixed meal (the remaining days and one month) is ordered as one month. */
    @Test
    public void mixedMealIsOrderedForItsMonth() throws Exception {
        for (Map<String, Object> ad : server.table("member_ads")) {
            if ("an_sl_ggong_grzx_fast".equals(ad.get("scene"))) {
                ad.put("payParam", "{\"vas_type\":5,\"price_mode\":3}");
            }
        }
        final PayActivity page = (PayActivity) tapVipBarAsMember(3);
        assertTrue(AppHost.waitUntil(() -> page.groupFragment.fragments.size() == 2, 30000));
        PayGroupFragment group = page.groupFragment;
        group.currentFragment.getView().findViewById(R.id.upgrade_group_go_to_open).performClick();
        AppHost.idle();
        final PayMixFragment mix = (PayMixFragment) group.currentFragment;
        assertTrue(AppHost.waitUntil(() -> mix.mealAreaView.getChildCount() > 0
                && ((android.view.ViewGroup) mix.mealAreaView.getChildAt(0)).getChildCount() == 2, 30000));
        android.view.ViewGroup meals = (android.view.ViewGroup) mix.mealAreaView.getChildAt(0);
        assertEquals("20天+1个月 ¥49.35", ((TextView) meals.getChildAt(0)).getText().toString());
        meals.getChildAt(0).performClick();
        mix.payTypeView.secondaryTypeView.performClick();
        AppHost.idle();
        mix.getView().findViewById(R.id.pay_page_submit_btn).performClick();
        java.lang.reflect.Field order = BasePayActivity.class.getDeclaredField("order");
        order.setAccessible(true);
        PaymentExternal.CreateOrderParam made = (PaymentExternal.CreateOrderParam) order.get(page);
        assertNotNull(made);
        assertEquals(1, made.month);
    }

    /** A KuaiNiao member's upgrade screen has only the open page, and no link away from it. */
    @Test
    public void kuaiNiaoMemberGetsNoLinkFromTheOnlyPage() throws Exception {
        final PayActivity page = (PayActivity) tapVipBarAsMember(204);
        waitFor(() -> page.groupFragment.currentFragment != null);
        PayGroupFragment group = page.groupFragment;
        assertEquals(1, group.fragments.size());
        TextView link = (TextView) group.currentFragment.getView().findViewById(R.id.upgrade_group_go_to_open);
        assertEquals("", link.getText().toString());
        link.performClick();
        AppHost.idle();
        assertFalse(group.currentFragment.isHidden());
    }

    @Test
    public void nonMemberGetsOnlyTheOpenPage() throws Exception {
        final PayActivity page = open("alice", "alice-pass");
        waitFor(() -> page.groupFragment.fragments.size() > 0);
        assertNotNull(page.groupFragment.currentFragment);
        assertEquals(1, page.groupFragment.fragments.size());
        assertTrue(page.groupFragment.currentFragment instanceof PayOpenFragment);
        assertFalse(page.priceReady);
    }
}
