package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.SpeedTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/**
 * A member's running task: its speed-up session carries the key of the member's sign-in, asks the
 * speed servers for VIP speed and gets its token; while the task holds it, its card offers no
 * 会员加速, and once signed out (no key) it does again.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberVipSpeedTest {

    @Test
    public void runningTaskOfAMemberGetsVipSpeed() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("film.mkv", 30L << 20, 256 << 10);
            String url2 = app.slowFile("show.mkv", 30L << 20, 256 << 10);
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
            SpeedUpSupport.until(() -> hasVipToken(id));

            assertTrue(app.asked("speedcontrol.example/auth"));
            assertTrue(hasVipToken(id));

            long id2 = app.download(url2, 2);
            SpeedUpSupport.until(() -> hasVipToken(id2) && !offersVipSpeedup(app, id) && !offersVipSpeedup(app, id2));
            assertTrue(hasVipToken(id2));
            assertEquals(View.GONE, app.card(0, id).vipSpeedupButton.getVisibility());
            assertEquals(View.GONE, app.card(0, id2).vipSpeedupButton.getVisibility());
            // paused, the key is put away; resumed, it comes back and the card offers none again
            app.card(0, id).itemView.findViewById(R.id.openButton).performClick();
            SpeedUpSupport.until(() -> app.task(id).getTaskStatus() == DownloadManager.STATUS_PAUSED && !DownloadTaskManager.isTaskInSpeedup(id));
            assertFalse(DownloadTaskManager.isTaskInSpeedup(id));
            app.card(0, id).itemView.findViewById(R.id.openButton).performClick();
            SpeedUpSupport.until(() -> app.task(id).getTaskStatus() == DownloadManager.STATUS_RUNNING && DownloadTaskManager.isTaskInSpeedup(id)
                    && !offersVipSpeedup(app, id));
            assertEquals(View.GONE, app.card(0, id).vipSpeedupButton.getVisibility());
            // signed out, the running task holds no key and is offered 会员加速 again
            LoginHelper.getInstance().logout(null);
            SpeedUpSupport.until(() -> offersVipSpeedup(app, id));
            assertEquals(View.VISIBLE, app.card(0, id).vipSpeedupButton.getVisibility());
        } finally {
            app.server.stop();
        }
    }

    private static boolean hasVipToken(long id) {
        return SpeedTaskManager.SessionHolder.getInstance().getSession(id) != null
                && SpeedTaskManager.SessionHolder.getInstance().getSession(id).httpSession.teamSampler.hasToken();
    }

    private static boolean offersVipSpeedup(SpeedUpSupport app, long id) {
        return app.card(0, id).vipSpeedupButton.getVisibility() == View.VISIBLE;
    }
}
