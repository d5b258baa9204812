package com.cyvolio.downloadprovider.download.engine.shub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the engine sends the tasks of its list to the shield check, which marks each legal (1) or not (2). */
@RunWith(RobolectricTestRunner.class)
public class ShieldCheckTest {

    @Test
    public void taskOfABlockedLinkIsMarkedNotLegal() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            new AppHost(null).launch(null, 8);
            TaskInfo info = DownloadTaskManager.getInstance().getTaskInfo(ThunderTaskActivityTest.giveLink("https://dl.example/blocked.mp4"));
            AppHost.waitUntil(() -> !info.needQueryLegalStateFromServer(), 30000);
            assertEquals(2, info.getLegalState());
            assertTrue(server.log.contains("POST /api.example/xlppc.wealuser.api/common/v1/shield"));
        } finally {
            server.stop();
        }
    }
}
