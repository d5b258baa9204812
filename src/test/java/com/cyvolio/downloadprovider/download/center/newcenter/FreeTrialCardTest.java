package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial.FreeTrialBanner;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The free speed-up trial of a running task, from the app's start: with a trial the speed
 * servers grant for the file, the card offers it, and "免费试用" runs it on the trial token the
 * speed servers give.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialCardTest {

    @Test
    public void freeTrialOnARunningTaskAsksTheSpeedServersAndShowsTheTrial() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            // the device's session with the speed servers ("0") has one trial for this file
            app.server.table("speed_trials").add(StubServer.map("user_id", "0", "gcid", app.hubGcid(url),
                    "left", 1, "used", 0, "key", "trial-key-1", "type", 0));
            app.launch();
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.freeTrialBanner.getBannerVisibility() == View.VISIBLE);
            FreeTrialBanner banner = app.card(0, id).cardBannerManager.freeTrialBanner;
            assertEquals(FreeTrialController.getTrialButtonText(), banner.actionView.getText().toString());

            banner.actionView.performClick();
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.freeTrialBanner.state == 1);
            assertTrue(app.asked("try.speed.example/speed_trial/query/"));
            assertTrue(app.asked("speedcontrol.example/auth"));
            // the engine runs the trial on the trial token; the card shows it with the pay button
            assertEquals(8, app.task(id).mVipTrailStatus);
            assertTrue(TrialManager.InstanceHolder.getInstance().isTrying(id));
            banner = app.card(0, id).cardBannerManager.freeTrialBanner;
            assertEquals(View.VISIBLE, banner.getBannerVisibility());
            assertEquals(1, banner.state);
            assertEquals(FreeTrialController.getPayButtonText(), banner.actionView.getText().toString());
        } finally {
            app.server.stop();
        }
    }
}
