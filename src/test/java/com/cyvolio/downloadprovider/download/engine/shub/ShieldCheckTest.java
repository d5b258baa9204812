package com.cyvolio.downloadprovider.download.engine.shub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** J5: the shield check marks each task legal (1) or not (2) from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShieldCheckTest {

    @Test
    public void tasksAreMarkedLegalOrNot() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            String ok = "https://dl.example/sample.mp4";
            String blocked = "https://dl.example/blocked.mp4";
            DownloadTaskManager.createTask(ok, null, new TaskStatInfo("test", ok, ""), null);
            DownloadTaskManager.createTask(blocked, null, new TaskStatInfo("test", blocked, ""), null);
            manager.taskScheduler.getTaskManager().refreshTasks();
            ArrayList<BtTask> tasks = new ArrayList<>();
            tasks.add(manager.getTaskRecord(manager.findTaskIdByUrl(ok)));
            tasks.add(manager.getTaskRecord(manager.findTaskIdByUrl(blocked)));
            GcidLookupManager.getInstance().checkTasksLegal(tasks);
            TaskInfo okInfo = manager.getTaskInfo(manager.findTaskIdByUrl(ok));
            TaskInfo badInfo = manager.getTaskInfo(manager.findTaskIdByUrl(blocked));
            for (int i = 0; i < 100 && okInfo.needQueryLegalStateFromServer(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, okInfo.getLegalState());
            assertEquals(2, badInfo.getLegalState());
            assertTrue(badInfo.isResourceUnLegal());
            assertTrue(server.log.contains("POST /api.example/xlppc.wealuser.api/common/v1/shield"));
        } finally {
            server.stop();
        }
    }
}
