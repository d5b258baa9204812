package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.speed.team.dialog.TeamSpeedGuideDialog;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.team.TeamSpeedTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A large slow task of a signed-in user with no speed-up of its own: its speed-up session asks
 * for trials (none) and the card then shows the team speed-up banner with its button, which joins a team
 * and gets the task team speed with the team's key; once out of the team, the task is refused it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSpeedBannerTest {

    @Test
    public void slowTaskWithoutTrialShowsTheTeamSpeedupBanner() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String url = app.slowFile("series.mkv", 30L << 20, 256 << 10);
            // no red packet campaign runs
            app.server.table("red_packet_conditions").clear();
            app.launch();
            app.login("alice", "alice-pass");
            long id = app.download(url, 2);
            SpeedUpSupport.until(() -> app.card(0, id).cardBannerManager.teamSpeedBanner.getCardVisibility() == View.VISIBLE);

            assertNotNull(SpeedTaskManager.SessionHolder.getInstance().getSession(id));
            View banner = app.card(0, id).cardBannerManager.teamSpeedBanner.getContentView();
            assertEquals(View.VISIBLE, banner.getVisibility());
            // it is on the card with its button
            assertTrue(banner.isShown());
            assertTrue(banner.findViewById(R.id.team_speed_action_view).isShown());

            // a first tap shows the guide, whose button joins a team on the server; the join is counted
            banner.findViewById(R.id.team_speed_action_view).performClick();
            Dialog guide = ShadowDialog.getLatestDialog();
            assertTrue(guide instanceof TeamSpeedGuideDialog);
            guide.findViewById(R.id.team_speed_dlg_action_btn).performClick();
            SpeedUpSupport.until(() -> TeamSpeedManager.InstanceHolder.getInstance().records.getSpeedCount() == 1);
            assertEquals(1, app.server.table("team_members").size());
            assertEquals(1, TeamSpeedManager.InstanceHolder.getInstance().records.getSpeedCount());
            // the team's key gets the task team speed from the speed-control server
            TeamSpeedTask team = SpeedTaskManager.SessionHolder.getInstance().getSession(id).teamSession;
            SpeedUpSupport.until(() -> team.currentToken != null);
            assertEquals(AuthVerifyType.team_speed, team.currentToken.verifyType);
            // out of the team (the server dropped her), the task's next run is refused team speed
            app.server.table("team_members").clear();
            app.card(0, id).itemView.findViewById(R.id.openButton).performClick();
            // the pause has reached the team session once it has put its key away
            SpeedUpSupport.until(() -> app.task(id).getTaskStatus() == DownloadManager.STATUS_PAUSED && team.currentToken == null);
            assertNull(team.currentToken);
            app.card(0, id).itemView.findViewById(R.id.openButton).performClick();
            SpeedUpSupport.until(() -> team.tokenCode == 403);
            assertEquals(403, team.tokenCode);
        } finally {
            app.server.stop();
        }
    }
}
