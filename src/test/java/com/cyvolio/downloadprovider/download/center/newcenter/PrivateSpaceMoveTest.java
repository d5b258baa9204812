package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished task moved into the private space from its card's "more" menu leaves the download
 * list; the private space, nearly full for a user who is no member, keeps its open-VIP bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateSpaceMoveTest {

    @Test
    public void movedTaskLeavesTheListAndTheNearlyFullPrivateSpaceKeepsItsVipBar() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            PopupWindow menu = TaskMoreMenuJobsTest.openMenu("https://dl.example/notes.txt");
            boolean[] signedIn = {false};
            LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", (ok, code) -> signedIn[0] = ok);
            for (int i = 0; i < 200 && !signedIn[0]; i++) {
                Thread.sleep(25);
                AppHost.idle();
            }
            // seven tasks are in the private space already; the user moves an eighth in
            List<TaskInfo> hidden = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                DownloadTask task = new DownloadTask("https://dl.example/sample.mp4?part=" + i);
                task.startPaused = true;
                DownloadTaskManager.getInstance().taskScheduler.commitTask(task);
                hidden.add(DownloadTaskManager.getInstance().getTaskInfo(DownloadTaskManager.getInstance().getTaskIdByUrl(task.url)));
            }
            PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().addTasks(hidden, "test", false);
            menu.getContentView().findViewById(R.id.put_private_btn).performClick();
            AppHost.idle();
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(TaskMoreMenuJobsTest.main.getSupportFragmentManager());
            center.onRefresh();
            AppHost.idle();
            assertEquals(0, ((RecyclerView) center.pagerAdapter.finishedPage.getView().findViewById(R.id.dl_center_page_list)).getAdapter().getItemCount());

            PrivateSpaceActivity space = Robolectric.buildActivity(PrivateSpaceActivity.class,
                    Shadows.shadowOf(TaskMoreMenuJobsTest.main).getNextStartedActivity()).setup().get();
            RecyclerView list = space.findViewById(R.id.private_space_item_rv);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(20);
                AppHost.idle();
            }
            assertEquals(8, list.getAdapter().getItemCount());
            View bar = space.findViewById(R.id.private_space_open_vip_bar);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // it stays while the page refreshes its rows
            for (int i = 0; i < 50; i++) {
                AppHost.advance(100);
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, bar.getVisibility());
        } finally {
            server.stop();
        }
    }
}
