package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A large slow task of a signed-in non-member, with a super trial the speed servers grant for the
 * file: its speed-up session carries the trial into the task and the card shows the super
 * speed-up banner with its trial button; its button starts the super speed-up.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperSpeedupBannerTest {

    @Test
    public void largeSlowTaskShowsTheSuperSpeedupBanner() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("series.mkv", 120L << 20, 256 << 10);
            // alice's (100001) speed-up session has a super trial for this file
            app.server.table("speed_trials").add(StubServer.map("user_id", "100001", "gcid", app.hubGcid(url),
                    "left", 2, "used", 0, "key", "trial-key-2", "type", 0, "speed_type", 1));
            // no red packet campaign runs (its banner would take the card's place)
            app.server.table("red_packet_conditions").clear();
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.superSpeedupBanner.getCardVisibility() == View.VISIBLE);

            assertEquals(1, app.task(id).trialSpeedType);
            assertEquals(2, app.task(id).trialRemainTimes);
            CardBannerManager banners = app.card(0, id).cardBannerManager;
            assertEquals(View.VISIBLE, banners.superSpeedupBanner.getCardVisibility());
            assertEquals("超级试用", banners.superSpeedupBanner.cardViews.button.getText().toString());
            // it is on the card, and its button starts the super speed-up
            assertTrue(banners.superSpeedupBanner.getContentView().isShown());
            banners.superSpeedupBanner.cardViews.button.performClick();
            assertEquals("超级加速提速中...", banners.superSpeedupBanner.cardViews.titleView.getText().toString());
        } finally {
            app.server.stop();
        }
    }
}
