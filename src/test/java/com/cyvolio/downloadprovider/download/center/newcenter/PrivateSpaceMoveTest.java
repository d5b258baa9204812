package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceSelectTaskActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished task moved into the private space from its card's "more" menu leaves the download
 * list; the private space, nearly full for a user who is no member, keeps its open-VIP bar. The
 * emptied private space's add-task page can be used and left while a task runs.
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
            AppHost.waitUntil(() -> signedIn[0], 30000);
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
            AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0, 30000);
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

    @Test
    public void addTaskPageIsUsedAndLeftWhileATaskRuns() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            PopupWindow menu = TaskMoreMenuJobsTest.openMenu("https://dl.example/notes.txt");
            LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
            AppHost.waitUntil(LoginHelper::isLoggedIn, 30000);
            menu.getContentView().findViewById(R.id.put_private_btn).performClick();
            AppHost.idle();
            PrivateSpaceActivity space = Robolectric.buildActivity(PrivateSpaceActivity.class,
                    Shadows.shadowOf(TaskMoreMenuJobsTest.main).getNextStartedActivity()).setup().get();
            RecyclerView list = space.findViewById(R.id.private_space_item_rv);
            AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0, 30000);
            // the task is moved out again, and the empty space offers to add tasks
            BatchDeleteTest.layout(space.getWindow().getDecorView());
            list.getChildAt(0).performLongClick();
            space.findViewById(R.id.private_space_move_out_view).performClick();
            server.table("download_files").add(StubServer.map("name", "big.bin", "size", 50000000L, "text", "slow big.bin ", "rate", 100000L));
            long id = ThunderTaskActivityTest.giveLink("https://dl.example/big.bin");
            ThunderTaskActivityTest.waitForStatus(id, DownloadManager.STATUS_RUNNING);
            space.findViewById(R.id.private_space_status_action_tv).performClick();
            Intent started = Shadows.shadowOf(space).getNextStartedActivity();
            assertEquals(PrivateSpaceSelectTaskActivity.class.getName(), started.getComponent().getClassName());
            DownloadCenterActivity page = Robolectric.buildActivity(PrivateSpaceSelectTaskActivity.class, started).setup().get();
            AppHost.advance(500);

            // the running task is paused from the page: the change reaches both pages and the main
            // thread comes to rest after each refresh, also in the rounds after the pause
            DLCenterActivityFragment center = page.centerFragment;
            center.onRefresh();
            AppHost.idle();
            RecyclerView tasks = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
            // the running task's card once the page lists it, scrolled to: the page lists an ad too, and may list other tasks
            DownloadTaskCardHolder card = null;
            for (long end = System.currentTimeMillis() + 30000; card == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                AppHost.idle();
                List<TaskListContainer.TaskListItem> items = ((DLCenterTaskPageFragment.TaskPageAdapter) tasks.getAdapter()).items;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getTaskId() == id) {
                        tasks.scrollToPosition(i);
                    }
                }
                BatchDeleteTest.layout(tasks);
                for (int i = 0; i < tasks.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = tasks.getChildViewHolder(tasks.getChildAt(i));
                    if (holder instanceof DownloadTaskCardHolder && ((DownloadTaskCardHolder) holder).taskInfo.getTaskId() == id) {
                        card = (DownloadTaskCardHolder) holder;
                    }
                }
            }
            card.itemView.findViewById(R.id.openButton).performClick();
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
            for (int i = 0, paused = 0; i < 400 && paused < 5; i++) {
                Thread.sleep(50);
                manager.taskScheduler.getTaskManager().refreshTasks();
                // at rest within 1000 tasks (the engine's threads may post again right after)
                int n = 0;
                for (; n < 1000 && !looper.isIdle(); n++) {
                    looper.runOneTask();
                }
                assertTrue(n < 1000);
                paused += manager.getTaskInfo(id).getTaskStatus() == DownloadManager.STATUS_PAUSED ? 1 : 0;
            }
            assertEquals(DownloadManager.STATUS_PAUSED, manager.getTaskInfo(id).getTaskStatus());
            page.onBackPressed();
            assertTrue(page.isFinishing());
        } finally {
            server.stop();
        }
    }
}
