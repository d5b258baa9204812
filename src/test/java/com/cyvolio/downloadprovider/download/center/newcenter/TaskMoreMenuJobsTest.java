package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "more" menu of a task card, from the app's start: moving the task to private space opens
 * the private space, and sharing opens the share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMoreMenuJobsTest {

    private static FragmentActivity main;

    /** Starts the app with one paused task and opens the "more" menu of its card. */
    private static PopupWindow openMenu(String url) throws Exception {
        main = (FragmentActivity) new AppHost(null).launch(null, 8);
        DownloadTask task = new DownloadTask(url);
        task.startPaused = true;
        assertTrue(DownloadTaskManager.getInstance().taskScheduler.commitTask(task));
        AppHost.advance(500);
        DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
        center.onRefresh();
        AppHost.idle();
        RecyclerView list = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
        BatchDeleteTest.layout(list);
        DownloadTaskCardHolder card = (DownloadTaskCardHolder) list.findViewHolderForAdapterPosition(0);
        card.itemView.findViewById(R.id.more_operate_btn).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void moveToPrivateSpaceOpensPrivateSpace() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            String url = "https://dl.example/private.mp4";
            PopupWindow menu = openMenu(url);
            menu.getContentView().findViewById(R.id.put_private_btn).performClick();
            AppHost.idle();
            long id = DownloadTaskManager.getInstance().getTaskIdByUrl(url);
            assertTrue(PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().taskSet.containsTask(id));
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(PrivateSpaceActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            s.stop();
        }
    }

    @Test
    public void shareOpensShareDialog() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            PopupWindow menu = openMenu("https://dl.example/share.mp4");
            menu.getContentView().findViewById(R.id.share_btn).performClick();
            AppHost.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShareDialog);
            assertTrue(dialog.isShowing());
        } finally {
            s.stop();
        }
    }
}
