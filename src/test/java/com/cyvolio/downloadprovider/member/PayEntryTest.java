package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PayActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
    }

    @After
    public void tearDown() {
        LoginHelper.getInstance().logout(null);
        server.stop();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void login(String account, String password) throws InterruptedException {
        LoginHelper.getInstance().loginWithPassword(account, password, null);
        idleUntil(LoginHelper::isLoggedIn);
        assertTrue(LoginHelper.isLoggedIn());
    }

    @Test
    public void payEntryOpensThePaymentPageWithItsParam() {
        Intent intent = PaymentEntryActivity.createIntent(RuntimeEnvironment.getApplication(),
                new PayEntryParam(PayFrom.USERCENTER_YELLOW_BAR).setReferFrom("v_an_test"));
        Activity entry = Robolectric.buildActivity(PaymentEntryActivity.class, intent).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.member.payment.new_style.PaymentActivity", started.getComponent().getClassName());
        PayEntryParam param = started.getParcelableExtra(PayEntryParam.KEY);
        assertEquals(PayFrom.USERCENTER_YELLOW_BAR, param.payFrom);
        assertEquals("v_an_test", param.referFrom);
        assertTrue(entry.isFinishing());

        // an upgrade asked by the entry's caller (the super speed-up of a member) opens the upgrade page
        PayEntryParam upgrade = new PayEntryParam(PayFrom.DOWNLOAD_TASK_SUPER_SPEEDUP);
        upgrade.payAction = new PayAction(PayUtil.OrderType.UPGRADE);
        entry = Robolectric.buildActivity(PaymentEntryActivity.class,
                PaymentEntryActivity.createIntent(RuntimeEnvironment.getApplication(), upgrade)).setup().get();
        assertEquals(PayActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
