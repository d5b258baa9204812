package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.SpeedTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user signed in on the user tab: the speed-up session of a running task asks the speed servers
 * in the user's name (not the device's, "0"), and in the device's again once signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInSpeedupTest {

    @Test
    public void speedupSessionOfASignedInUserAsksInTheUsersName() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            String gcid = app.hubGcid(url);
            app.server.table("speed_trials").add(StubServer.map("user_id", "0", "gcid", gcid,
                    "left", 1, "used", 0, "key", "trial-key-0", "type", 0, "speed_type", 1));
            app.server.table("speed_trials").add(StubServer.map("user_id", "100001", "gcid", gcid,
                    "left", 3, "used", 0, "key", "trial-key-1", "type", 0, "speed_type", 1));
            app.launch();
            ((MainTabActivity) app.main).switchTab("user", null);
            AppHost.idle();
            app.main.findViewById(R.id.user_center_account_entry).performClick();
            LoginActivity page = (LoginActivity) app.host.start(shadowOf(app.main).getNextStartedActivity());
            ((EditText) page.findViewById(R.id.login_account)).setText("alice");
            ((EditText) page.findViewById(R.id.login_password)).setText("alice-pass");
            page.findViewById(R.id.login_button).performClick();
            SpeedUpSupport.until(LoginHelper::isLoggedIn);

            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.task(id).trialRemainTimes > 0);
            assertEquals(3, app.task(id).trialRemainTimes);

            LoginHelper.getInstance().logout(null);
            SpeedUpSupport.until(() -> SpeedTaskManager.SessionHolder.getInstance().getSessionId() == 0);
            assertEquals(0, SpeedTaskManager.SessionHolder.getInstance().getSessionId());
        } finally {
            app.server.stop();
        }
    }
}
