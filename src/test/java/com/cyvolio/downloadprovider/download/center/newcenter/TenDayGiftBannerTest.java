package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.TenDayGiftManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ten-day gift banner: for a signed-in user the gift server holds a valid gift for, a
 * running task's card shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class TenDayGiftBannerTest {

    @Test
    public void runningTaskShowsTheTenDayGiftTheServerGrants() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            app.server.table("ten_day_gifts").add(StubServer.map("userid", 100001, "speed", 1048576));
            app.server.table("red_packet_conditions").clear();
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.tenDaysBanner != null
                    && app.card(0, id).cardBannerManager.tenDaysBanner.getCardVisibility() == View.VISIBLE);

            assertTrue(app.asked("gift-api.example/giftValid"));
            assertTrue(TenDayGiftManager.InstanceHolder.getInstance().giftValid);
            assertEquals(View.VISIBLE, app.card(0, id).cardBannerManager.tenDaysBanner.getCardVisibility());
        } finally {
            app.server.stop();
        }
    }
}
