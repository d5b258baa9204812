package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PayActivity;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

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
