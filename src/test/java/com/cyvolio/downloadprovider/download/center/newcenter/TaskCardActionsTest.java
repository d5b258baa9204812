package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A task card of the download center, from the app's start: its pause button pauses the task in
 * the engine, its "more" menu copies the task's link, and a failed card's 下载 downloads the task again.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCardActionsTest {

    @Test
    public void pauseButtonPausesTheTaskAndMoreMenuCopiesItsLink() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            String url = "https://dl.example/sample.mp4";
            DownloadTask task = new DownloadTask(url);
            task.startPaused = true;
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            assertTrue(manager.taskScheduler.commitTask(task));
            AppHost.advance(500);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            center.onRefresh();
            AppHost.idle();
            RecyclerView list = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
            BatchDeleteTest.layout(list);
            DownloadTaskCardHolder card = (DownloadTaskCardHolder) list.findViewHolderForAdapterPosition(0);
            long id = manager.getTaskIdByUrl(url);
            assertEquals(DownloadManager.STATUS_PENDING, manager.getTaskInfo(id).getTaskStatus());

            TextView action = (TextView) card.itemView.findViewById(R.id.openButton);
            assertEquals("暂停", action.getText().toString());
            action.performClick();
            for (long end = System.currentTimeMillis() + 30000; manager.getTaskInfo(id).getTaskStatus() != DownloadManager.STATUS_PAUSED && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                manager.taskScheduler.getTaskManager().refreshTasks();
                AppHost.idle();
            }
            assertEquals(DownloadManager.STATUS_PAUSED, manager.getTaskInfo(id).getTaskStatus());

            card.itemView.findViewById(R.id.more_operate_btn).performClick();
            PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            menu.getContentView().findViewById(R.id.copy_url_btn).performClick();
            AppHost.idle();
            assertFalse(menu.isShowing());
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            // The link is copied percent-encoded.
            assertEquals(url, URLDecoder.decode(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()), "UTF-8"));
        } finally {
            s.stop();
        }
    }

    @Test
    public void failedCardDownloadButtonDownloadsTheFileOnceItIsThere() throws Exception {
        byte[] bytes = "retried-file-".repeat(2000).getBytes("UTF-8");
        AtomicBoolean present = new AtomicBoolean();
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/late.bin", exchange -> {
            exchange.sendResponseHeaders(present.get() ? 200 : 404, present.get() ? bytes.length : -1);
            exchange.getResponseBody().write(present.get() ? bytes : new byte[0]);
            exchange.close();
        });
        files.start();
        StubServer s = StubServer.start(StubServer.seed());
        try {
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/late.bin";
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            assertTrue(manager.taskScheduler.commitTask(new DownloadTask(url)));
            AppHost.advance(500);
            long id = manager.getTaskIdByUrl(url);
            ThunderTaskActivityTest.waitForStatus(id, DownloadManager.STATUS_FAILED);
            present.set(true);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            center.onRefresh();
            AppHost.idle();
            RecyclerView list = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
            BatchDeleteTest.layout(list);
            TextView action = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.openButton);
            assertEquals("下载", action.getText().toString());
            action.performClick();
            ThunderTaskActivityTest.waitForStatus(id, DownloadManager.STATUS_SUCCESSFUL);
            assertArrayEquals(bytes, Files.readAllBytes(new File(manager.getTaskInfo(id).mLocalFileName).toPath()));
        } finally {
            s.stop();
            files.stop(0);
        }
    }
}
