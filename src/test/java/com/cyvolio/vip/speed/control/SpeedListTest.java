package com.cyvolio.vip.speed.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;
import com.cyvolio.vip.speed.SpeedTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J25: the download engine's start switches the speed-up SDK on, and the SDK takes its sampling
 * settings from the speed-control server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedListTest {

    @Test
    public void engineStartLoadsTheSpeedListOfTheSpeedControlServer() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            assertNotNull(DownloadTaskManager.getInstance());
            assertTrue(SpeedTaskManager.SessionHolder.getInstance().enabled);
            AppHost.waitUntil(() -> SpeedConfigManager.speedList != null, 30000);
            SpeedListInfo list = SpeedConfigManager.speedList;
            assertNotNull(list);
            assertEquals(10, list.samplingInterval);
            assertEquals(102400L, list.speedThreshold);
            assertEquals(3, list.queryTimes);
            assertTrue(s.log.toString().contains("speedcontrol.example/speed_list"));
        } finally {
            s.stop();
        }
    }
}
