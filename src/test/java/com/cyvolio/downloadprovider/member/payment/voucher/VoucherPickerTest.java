package com.cyvolio.downloadprovider.member.payment.voucher;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoucherPickerTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    @Test
    public void payPageVoucherRowTakesTheBestUsableVoucherAndCanDropIt() throws Exception {
        AppHost.newProcess();
        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        idleUntil(LoginHelper::isLoggedIn);
        assertTrue(LoginHelper.isLoggedIn());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoucherItemView row = new VoucherItemView(host);
        row.voucherManager = VoucherManagerHolder.getInstance();
        final Boolean[] dropped = new Boolean[1];
        row.setOnVoucherChangeListener(noVoucher -> dropped[0] = noVoucher);

        // the super-VIP list is asked for once; when it is there the row takes the largest voucher
        row.loadVouchers(30f, 1, 5);
        idleUntil(() -> row.voucherManager.getUsableVouchers(30f, 1, "vip5") != null);
        row.loadVouchers(30f, 1, 5);
        // the 10-yuan voucher needs an order of 50 or more
        assertEquals("c100", row.getVoucherCode());
        assertEquals(5f, row.getVoucherPrice(), 0.001f);
        row.loadVouchers(60f, 1, 5);
        assertEquals("c101", row.getVoucherCode());
        assertEquals(10f, row.getVoucherPrice(), 0.001f);

        // the list opens on a tap; "no voucher" drops it and tells the page
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pay_voucher_no_use_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, dropped[0]);
        assertEquals("", row.getVoucherCode());
        assertEquals(0f, row.getVoucherPrice(), 0.001f);
    }
}
