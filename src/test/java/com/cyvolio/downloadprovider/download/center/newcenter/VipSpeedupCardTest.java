package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "会员加速" on the card of a running task, for a signed-in user who is no member and has no trial:
 * it opens the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class VipSpeedupCardTest {

    @Test
    public void vipSpeedupOfANonMemberOpensThePayPage() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).vipSpeedupButton.getVisibility() == View.VISIBLE);

            app.card(0, id).vipSpeedupButton.performClick();
            Intent started = shadowOf(app.main).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(PaymentEntryActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            app.server.stop();
        }
    }
}
