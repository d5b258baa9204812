package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The download center page from the app's start: the unfinished tab counts the paused task, the
 * finished tab counts the finished one with a red point, which goes once that tab is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCenterPageTest {

    @Test
    public void tabsCountTasksAndTheFinishedTabShowsARedPointUntilOpened() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            AppHost.advance(500);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            assertNotNull(center);
            DownloadTask paused = new DownloadTask("https://dl.example/sample.mp4");
            paused.startPaused = true;
            assertTrue(DownloadTaskManager.getInstance().taskScheduler.commitTask(paused));
            String url = "https://dl.example/tool.apk";
            assertTrue(DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null));
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
                manager.taskScheduler.getTaskManager().refreshTasks();
                long id = manager.getTaskIdByUrl(url);
                if (id != -1 && manager.getTaskInfo(id) != null && manager.getTaskInfo(id).getTaskStatus() == 8) {
                    break;
                }
                Thread.sleep(50);
                AppHost.idle();
            }
            AppHost.advance(1100);

            String unfinished = main.getString(R.string.download_list_title_unfinished);
            String finished = main.getString(R.string.download_list_title_finished);
            assertEquals(unfinished + "(1)", String.valueOf(center.tabLayout.getTabAt(0).getText()));
            View finishedTab = center.tabLayout.getTabAt(1).getCustomView();
            assertEquals(finished + "(1)", ((TextView) finishedTab.findViewById(R.id.tab_title)).getText().toString());
            assertEquals(View.VISIBLE, finishedTab.findViewById(R.id.tab_red_point).getVisibility());

            center.tabLayout.getTabAt(1).select();
            AppHost.idle();
            assertEquals(View.GONE, finishedTab.findViewById(R.id.tab_red_point).getVisibility());
        } finally {
            s.stop();
        }
    }
}
