package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyvolio.downloadprovider.download.giftdispatch.GiftDispatchingActivityOld;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.TenDayGiftManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ten-day gift banner: for a signed-in user the gift server holds a valid gift for, a
 * running task's card shows it; a tap opens the offer's gift page.
 */
@RunWith(RobolectricTestRunner.class)
public class TenDayGiftBannerTest {

    @Test
    public void runningTaskShowsTheTenDayGiftTheServerGrants() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            app.server.table("ten_day_gifts").add(StubServer.map("userid", 100001, "speed", 1048576));
            // the ten-day offer (user type 8) is the only red packet campaign
            app.server.table("red_packet_conditions").clear();
            app.server.table("red_packet_conditions").add(StubServer.map("user_type", "8", "redpack_type", java.util.Arrays.asList("8"),
                    "list_page_title", "十天加速礼包", "detatil_page_image", "https://static.example/redpacket/ten.png", "count_down", "60"));
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.tenDaysBanner != null
                    && app.card(0, id).cardBannerManager.tenDaysBanner.getCardVisibility() == View.VISIBLE);

            assertTrue(app.asked("gift-api.example/giftValid"));
            assertTrue(TenDayGiftManager.InstanceHolder.getInstance().giftValid);
            assertEquals(View.VISIBLE, app.card(0, id).cardBannerManager.tenDaysBanner.getCardVisibility());
            // it is on the card, and a tap opens the gift page of the offer
            View banner = app.card(0, id).cardBannerManager.tenDaysBanner.getContentView();
            assertTrue(banner.isShown());
            banner.performClick();
            Intent started = shadowOf(app.main).getNextStartedActivity();
            assertEquals(GiftDispatchingActivityOld.class.getName(), started.getComponent().getClassName());
            assertEquals("https://static.example/redpacket/ten.png", started.getStringExtra(GiftDispatchingActivityOld.EXTRA_IMAGE));
        } finally {
            app.server.stop();
        }
    }
}
