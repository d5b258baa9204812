package com.cyvolio.downloadprovider.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** J3: the task cache, fed by the engine's refreshes, tells which tasks were made, changed state and went away. */
@RunWith(RobolectricTestRunner.class)
public class TaskCacheTest {

    @Test
    public void cacheReportsCreatedChangedAndRemovedTasks() throws Exception {
        AppHost.newProcess(); // the engine of an earlier test's app is not this one's
        StubServer server = StubServer.start(StubServer.seed());
        TaskScheduler scheduler = new TaskScheduler();
        try {
            final List<String> events = new ArrayList<>();
            TaskCache.getInstance().addListener(new TaskListener() {
                @Override
                public void onTasksCreated(Collection<TaskInfo> tasks) {
                    for (TaskInfo t : tasks) {
                        events.add("created " + t.mTitle);
                    }
                }

                @Override
                public void onTasksStateChanged(Collection<TaskInfo> tasks) {
                    for (TaskInfo t : tasks) {
                        events.add("state " + t.mTitle + " " + t.getTaskStatus());
                    }
                }

                @Override
                public void onTasksRemoved(Collection<TaskInfo> tasks) {
                    for (TaskInfo t : tasks) {
                        events.add("removed " + t.mTitle);
                    }
                }
            });
            scheduler.getTaskManager().refreshTasks();
            assertTrue(scheduler.commitTask(new DownloadTask("https://dl.example/notes.txt")));
            long id = scheduler.getTaskManager().getTaskIdByUrl("https://dl.example/notes.txt");
            for (long end = System.currentTimeMillis() + 30000; !events.contains("state notes.txt 8") && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                scheduler.getTaskManager().refreshTasks();
            }
            assertTrue(events.toString(), events.contains("created notes.txt"));
            assertTrue(events.toString(), events.contains("state notes.txt 8"));
            TaskInfo cached = TaskCache.getInstance().getTask(id);
            assertNotNull(cached);
            assertEquals(1200, cached.mDownloadedSize);
            scheduler.deleteTasks(true, id);
            assertTrue(events.toString(), events.contains("removed notes.txt"));
            assertEquals(null, TaskCache.getInstance().getTask(id));
        } finally {
            scheduler.release();
            server.stop();
        }
    }
}
