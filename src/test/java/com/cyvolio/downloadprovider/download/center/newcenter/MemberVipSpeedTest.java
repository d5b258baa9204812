package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertTrue;

import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.SpeedTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/**
 * A member's running task: its speed-up session carries the key of the member's sign-in, asks the
 * speed servers for VIP speed and gets its token.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberVipSpeedTest {

    @Test
    public void runningTaskOfAMemberGetsVipSpeed() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            // the test makes bob a member (no user is on the speed servers' own list)
            for (Map<String, Object> a : app.server.table("accounts")) {
                if ("bob".equals(a.get("account"))) {
                    a.put("vip", StubServer.map("is_vip", 1.0, "vip_type", 2, "vip_level", 1,
                            "expire_date", LocalDate.now().plusDays(20).toString()));
                }
            }
            // with no team joins left, so team speed does not take the task over
            app.server.object("team_quota").put("team_times", 0);
            app.launch();
            app.login("bob", "bob-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> SpeedTaskManager.SessionHolder.getInstance().getSession(id) != null
                    && SpeedTaskManager.SessionHolder.getInstance().getSession(id).httpSession.teamSampler.hasToken());

            assertTrue(app.asked("speedcontrol.example/auth"));
            assertTrue(SpeedTaskManager.SessionHolder.getInstance().getSession(id).httpSession.teamSampler.hasToken());
        } finally {
            app.server.stop();
        }
    }
}
