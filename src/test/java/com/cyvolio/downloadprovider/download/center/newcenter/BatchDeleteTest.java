package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;
import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Batch edit of the download center, from the app's start: the edit button shows the bottom bar,
 * a tapped row is selected, and delete asks first, then removes the selected task. A finished task
 * deleted from its card's menu goes to the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchDeleteTest {

    public static DLCenterActivityFragment findCenter(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DLCenterActivityFragment) {
                return (DLCenterActivityFragment) f;
            }
            DLCenterActivityFragment inner = f == null ? null : findCenter(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void selectedTaskIsDeletedAfterTheConfirmDialog() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            String url = "https://dl.example/sample.mp4";
            DownloadTask task = new DownloadTask(url);
            task.startPaused = true;
            assertTrue(DownloadTaskManager.getInstance().taskScheduler.commitTask(task));
            AppHost.advance(500);
            DLCenterActivityFragment center = findCenter(main.getSupportFragmentManager());
            assertNotNull(center);
            center.onRefresh();
            AppHost.idle();

            center.getView().findViewById(R.id.dl_center_edit).performClick();
            AppHost.idle();
            assertTrue(center.inEditMode);
            View delete = center.getView().findViewById(R.id.dl_center_bottom_delete);
            assertEquals(false, delete.isEnabled());

            RecyclerView list = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
            layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(delete.isEnabled());
            delete.performClick();
            AppHost.idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SelectionDialog);
            dialog.findViewById(R.id.dlg_confirm_btn).performClick();
            for (long end = System.currentTimeMillis() + 30000; DownloadTaskManager.getInstance().getTaskIdByUrl(url) != -1 && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                DownloadTaskManager.getInstance().taskScheduler.getTaskManager().refreshTasks();
                AppHost.idle();
            }
            assertEquals(-1, DownloadTaskManager.getInstance().getTaskIdByUrl(url));
            assertTrue(!dialog.isShowing());
        } finally {
            s.stop();
        }
    }

    @Test
    public void deletingAFinishedTaskPutsItInTheRecycleBin() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            String url = "https://dl.example/tool.apk";
            TaskMoreMenuJobsTest.openMenu(url).getContentView().findViewById(R.id.delete_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SelectionDialog);
            dialog.findViewById(R.id.dlg_confirm_btn).performClick();
            AppHost.waitUntil(() -> DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().load(url) != null, 30000);
            RecycledTaskInfo recycled = DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().load(url);
            assertEquals("tool.apk", recycled.title);
        } finally {
            s.stop();
        }
    }
}
