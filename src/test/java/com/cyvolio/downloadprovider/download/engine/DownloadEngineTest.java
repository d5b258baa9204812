package com.cyvolio.downloadprovider.download.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskCommand;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** J1: tasks made through the engine are really downloaded from the file host, and fail as they should. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private StubServer server;
    private TaskScheduler scheduler;
    private final int[] result = {Integer.MIN_VALUE};

    @Before
    public void setUp() throws Exception {
        AppHost.newProcess(); // the engine of an earlier test's app is not this one's
        server = StubServer.start(StubServer.seed());
        scheduler = new TaskScheduler();
    }

    @After
    public void tearDown() {
        scheduler.release();
        server.stop();
    }

    private TaskInfo waitForEnd(long id) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            scheduler.getTaskManager().refreshTasks();
            TaskInfo info = scheduler.getTaskManager().getTaskInfo(id);
            if (info != null && (info.getTaskStatus() == 8 || info.getTaskStatus() == 16)) {
                return info;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("task did not end");
    }

    private DownloadTask request(String url) {
        DownloadTask task = new DownloadTask(url);
        task.callback = new TaskCallback() {
            @Override
            public void onTaskCreated(TaskInfo t, int code, int errorCode) {
                result[0] = code;
            }

            @Override
            public void onTaskCreateFailed(TaskInfo t, int code, int errorCode) {
                result[0] = code;
            }
        };
        return task;
    }

    @Test
    public void createdTaskDownloadsTheFile() throws Exception {
        assertTrue(scheduler.commitTask(request("https://dl.example/sample.mp4")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadTask.CREATE_OK, result[0]);
        long id = scheduler.getTaskManager().getTaskIdByUrl("https://dl.example/sample.mp4");
        TaskInfo info = waitForEnd(id);
        assertEquals(8, info.getTaskStatus());
        assertEquals("sample.mp4", info.mTitle);
        assertEquals(300000, info.mFileSize);
        byte[] bytes = Files.readAllBytes(new File(info.mLocalFileName).toPath());
        assertEquals(300000, bytes.length);
        assertTrue(new String(bytes, 0, 21, "UTF-8").startsWith("cyvolio-sample-video-"));
        assertTrue(server.log.contains("GET /dl.example/sample.mp4"));
    }

    @Test
    public void sameUrlTwiceAnswersExistsAndOtherSchemesAreRefused() throws Exception {
        assertTrue(scheduler.commitTask(request("https://dl.example/notes.txt")));
        assertTrue(!scheduler.commitTask(request("https://dl.example/notes.txt")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadTask.CREATE_EXISTS, result[0]);
        assertTrue(!scheduler.commitTask(request("mailto:files@dl.example")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadTask.CREATE_INVALID_URL, result[0]);
    }

    @Test
    public void missingFileFailsWithServerErrorAndRetryRunsAgain() throws Exception {
        assertTrue(scheduler.commitTask(request("https://dl.example/gone.bin")));
        long id = scheduler.getTaskManager().getTaskIdByUrl("https://dl.example/gone.bin");
        TaskInfo info = waitForEnd(id);
        assertEquals(16, info.getTaskStatus());
        assertEquals(DownloadError.FailureCode.SERVER_ERROR, DownloadError.getFailureCode(info));
        TaskCommand retry = new TaskCommand(TaskCommand.RETRY);
        retry.taskIdList = Collections.singletonList(id);
        assertTrue(scheduler.executeCommand(retry));
        waitForEnd(id);
        int fetches = Collections.frequency(server.log, "GET /dl.example/gone.bin");
        assertEquals(2, fetches);
    }

    @Test
    public void pausedTaskStaysPausedUntilStarted() throws Exception {
        DownloadTask task = request("https://dl.example/tool.apk");
        task.startPaused = true;
        assertTrue(scheduler.commitTask(task));
        long id = scheduler.getTaskManager().getTaskIdByUrl("https://dl.example/tool.apk");
        TaskInfo info = scheduler.getTaskManager().getTaskInfo(id);
        assertNotNull(info);
        assertEquals(DownloadManager.STATUS_PENDING, info.getTaskStatus());
        TaskCommand start = new TaskCommand(TaskCommand.START);
        start.taskIdList = Collections.singletonList(id);
        scheduler.executeCommand(start);
        assertEquals(8, waitForEnd(id).getTaskStatus());
        assertEquals(40000, new File(scheduler.getTaskManager().getTaskInfo(id).mLocalFileName).length());
    }
}
