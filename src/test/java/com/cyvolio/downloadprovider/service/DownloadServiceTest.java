package com.cyvolio.downloadprovider.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.ipc.IDownloadCallback;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * J1 and J2: tasks made through the engine's facade are downloaded and deleted, and the download
 * service takes downloads from other processes through its binder.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static TaskInfo waitForEnd(String url) throws InterruptedException {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            manager.taskScheduler.getTaskManager().refreshTasks();
            long id = manager.findTaskIdByUrl(url);
            TaskInfo info = id == -1 ? null : manager.getTaskInfo(id);
            if (info != null && (info.getTaskStatus() == 8 || info.getTaskStatus() == 16)) {
                return info;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task did not end: " + url);
    }

    @Test
    public void facadeDownloadsAndDeletesATask() throws Exception {
        String url = "https://dl.example/tool.apk";
        assertTrue(DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null));
        TaskInfo info = waitForEnd(url);
        assertEquals(8, info.getTaskStatus());
        assertEquals(40000, new File(info.mLocalFileName).length());
        assertEquals("manual/test", info.mCreateOrigin);
        DownloadTaskManager.getInstance().deleteTaskById(info.getTaskId());
        for (long end = System.currentTimeMillis() + 30000; DownloadTaskManager.getInstance().findTaskIdByUrl(url) != -1 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            DownloadTaskManager.getInstance().taskScheduler.getTaskManager().refreshTasks();
        }
        assertEquals(-1, DownloadTaskManager.getInstance().findTaskIdByUrl(url));
        assertFalse(new File(info.mLocalFileName).exists());
    }

    /** A caller in another process, as the service's binder sees it. */
    static final class Caller extends android.os.Binder implements IDownloadCallback {
        final String url;
        final List<Bundle> results = new ArrayList<>();
        int calls;

        Caller(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onResult(Bundle result) {
            calls++;
            results.add(result);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void serviceBinderTakesDownloadsFromOtherProcesses() throws Exception {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        DownloadService.DownloadServiceStub stub = (DownloadService.DownloadServiceStub) service.onBind(new android.content.Intent());
        assertNotNull(stub.getService());
        Caller ok = new Caller("https://dl.example/notes.txt");
        stub.addCallback(ok);
        assertEquals(8, waitForEnd("https://dl.example/notes.txt").getTaskStatus());
        assertEquals(0, ok.calls);
        Caller bad = new Caller("mailto:files@dl.example");
        stub.addCallback(bad);
        assertEquals(1, bad.calls);
        assertEquals(null, bad.results.get(0));
    }
}
