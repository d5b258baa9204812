package com.cyvolio.downloadprovider.personal.message;

import static org.junit.Assert.assertEquals;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The download reports to the message service: a signed-in user's first task (the never-download
 * report) and the first task done with (the first-download report), each sent once.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstDownloadReportTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    /** Counted under the stand-in's lock, as its answers write the table while the app runs. */
    private long reports(String kind) {
        synchronized (server) {
            return server.table("message_reports").stream().filter(r -> kind.equals(r.get("kind"))).count();
        }
    }

    @Test
    public void firstDownloadIsReportedOnce() throws Exception {
        PersonalTestSupport.signInFromUserTab(new AppHost(null), "alice", "alice-pass");
        // the download service the app binds, created as the device does
        Robolectric.buildService(DownloadService.class).create();
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        for (String name : new String[] {"notes.txt", "tool.apk"}) {
            String url = "https://dl.example/" + name;
            manager.taskScheduler.commitTask(new DownloadTask(url));
            long[] id = {-1};
            PersonalTestSupport.idleUntil(() -> {
                id[0] = manager.findTaskIdByUrl(url);
                TaskInfo info = manager.getTaskInfo(id[0]);
                manager.taskScheduler.getTaskManager().refreshTasks();
                return info != null && info.getTaskStatus() == 8;
            });
            manager.taskScheduler.deleteTasks(false, id[0]);
            PersonalTestSupport.idleUntil(() -> reports("fdc") > 0 && reports("d") > 0);
        }
        // the second task is reported neither way
        PersonalTestSupport.idleUntil(() -> reports("fdc") > 1 || reports("d") > 1);
        assertEquals(1, reports("d"));
        assertEquals(1, reports("fdc"));
        assertEquals(100001.0, ((Number) server.table("message_reports").stream()
                .filter(r -> "fdc".equals(r.get("kind"))).findFirst().get().get("user_id")).doubleValue(), 0);
    }
}
