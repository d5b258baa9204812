package com.cyvolio.downloadprovider.download.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J13: a link handed to the app becomes a download task labelled with where it came from. */
@RunWith(RobolectricTestRunner.class)
public class ThunderTaskActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static long waitForTask(String url) throws InterruptedException {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            manager.taskScheduler.getTaskManager().refreshTasks();
            long id = manager.findTaskIdByUrl(url);
            if (id != -1) {
                return id;
            }
            Thread.sleep(50);
        }
        return -1;
    }

    @Test
    public void linkFromAPageCreatesATask() throws Exception {
        String url = "https://dl.example/tool.apk?from=thunder_page";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra(ThunderTaskActivity.EXTRA_REF_URL, "https://page.example/list.html")
                .setClass(RuntimeEnvironment.getApplication(), ThunderTaskActivity.class);
        ThunderTaskActivity activity = Robolectric.buildActivity(ThunderTaskActivity.class, intent).setup().get();
        long taskId = waitForTask(url);
        assertNotEquals(-1, taskId);
        TaskInfo info = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        assertEquals("BHO/web", info.mCreateOrigin);
        assertEquals("https://page.example/list.html", activity.originPageUrl);
    }

    @Test
    public void noLinkClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThunderTaskActivity.class);
        ThunderTaskActivity activity = Robolectric.buildActivity(ThunderTaskActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
