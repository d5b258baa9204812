package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.SpeedTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/**
 * A large slow task of a signed-in member: its speed-up session asks for trials (none for a
 * member) and the card then shows the team speed-up banner.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSpeedBannerTest {

    @Test
    public void memberSeesTheTeamSpeedupBannerOnASlowTask() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("series.mkv", 30L << 20, 256 << 10);
            // the test makes bob a member, and no red packet campaign runs
            for (Map<String, Object> a : app.server.table("accounts")) {
                if ("bob".equals(a.get("account"))) {
                    a.put("vip", StubServer.map("is_vip", 1.0, "vip_type", 2, "vip_level", 1,
                            "expire_date", LocalDate.now().plusDays(20).toString()));
                }
            }
            app.server.table("red_packet_conditions").clear();
            app.launch();
            app.login("bob", "bob-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.teamSpeedBanner.getCardVisibility() == View.VISIBLE);

            assertEquals(true, PaymentChecker.isVip());
            assertNotNull(SpeedTaskManager.SessionHolder.getInstance().getSession(id));
            assertEquals(View.VISIBLE, app.card(0, id).cardBannerManager.teamSpeedBanner.getCardVisibility());
        } finally {
            app.server.stop();
        }
    }
}
