package com.cyvolio.downloadprovider.download.speed.team;

import static org.junit.Assert.assertEquals;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.team.CopywritingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At the app's start the team speed-up texts come from the speed server through its encrypted
 * protocol and replace the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSpeedConfigTest {

    @Test
    public void startFetchesTheTeamTextsFromTheSpeedServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            TeamSpeedManager manager = TeamSpeedManager.InstanceHolder.getInstance();
            for (int i = 0; i < 400 && manager.teamConfig == null; i++) {
                Thread.sleep(50);
                AppHost.idle();
            }
            CopywritingConfig config = manager.getTeamConfig();
            assertEquals("5", config.fullTeam);
            assertEquals("2", config.putongTimes);
        } finally {
            server.stop();
        }
    }
}
