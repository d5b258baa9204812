package com.cyvolio.downloadprovider.download.speed.team;

import static org.junit.Assert.assertEquals;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.team.CopywritingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At the app's start the team speed-up texts come from the speed server through its encrypted
 * protocol and replace the defaults, also when the download engine (and its speed SDK) is slow
 * to start.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSpeedConfigTest {

    @Test
    public void startFetchesTheTeamTextsFromTheSpeedServer() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            // the download engine, which sets up the speed SDK, is slow to start (as on a phone
            // with many tasks): the test holds its start for 2 s while the start's tasks run
            synchronized (DownloadTaskManager.class) {
                Thread.sleep(2000);
            }
            TeamSpeedManager manager = TeamSpeedManager.InstanceHolder.getInstance();
            AppHost.waitUntil(() -> manager.teamConfig != null, 30000);
            CopywritingConfig config = manager.getTeamConfig();
            assertEquals("5", config.fullTeam);
            assertEquals("2", config.putongTimes);
        } finally {
            server.stop();
        }
    }
}
