package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.create.ThunderTaskActivityTest;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The download center page from the app's start: the unfinished tab counts the paused task, the
 * finished tab counts the finished one with a red point, which goes once that tab is opened; a
 * running task's card and the header's speed follow the engine while the tab is shown.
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

    @Test
    public void runningCardAndHeaderSpeedMoveWithoutARefresh() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            s.table("download_files").add(StubServer.map("name", "slow.bin", "size", 20000000L, "text", "slow slow.bin ", "rate", 150000L));
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            AppHost.advance(500);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            long id = ThunderTaskActivityTest.giveLink("https://dl.example/slow.bin");
            RecyclerView list = (RecyclerView) center.pagerAdapter.downloadingPage.getView().findViewById(R.id.dl_center_page_list);
            TextView headerSpeed = (TextView) center.getView().findViewById(R.id.dl_center_header).findViewById(R.id.speedTextView);
            DownloadTaskCardHolder[] card = new DownloadTaskCardHolder[1];
            // no page refresh: the engine's own rounds and the header's timer alone bring the card on
            AppHost.waitUntil(() -> {
                AppHost.advance(100);
                BatchDeleteTest.layout(list);
                card[0] = (DownloadTaskCardHolder) list.findViewHolderForItemId(id);
                return card[0] != null && card[0].progressView.getProgress() > 0 && !"0".equals(headerSpeed.getText().toString());
            }, 60000);
            // the card of the running task shows its progress and speed, the header their sum
            assertEquals(DownloadManager.STATUS_RUNNING, DownloadTaskManager.getInstance().getTaskInfo(id).getTaskStatus());
            assertTrue(card[0].progressView.getProgress() > 0);
            assertEquals("19.07MB", card[0].sizeTextView.getText().toString());
            assertTrue(card[0].speedTextView.getText().toString().endsWith("/s"));
            assertFalse("0".equals(headerSpeed.getText().toString()));
        } finally {
            s.stop();
        }
    }

    @Test
    public void headerKnowsItsOpenVipTipIsShowing() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            s.table("download_files").add(StubServer.map("name", "slow.bin", "size", 20000000L, "text", "slow slow.bin ", "rate", 150000L));
            // no top link ad in the download list, so the header's own tip shows
            s.table("member_ads").removeIf(ad -> "an_sl_ggong_xzlb".equals(ad.get("scene")));
            FragmentActivity main = (FragmentActivity) new AppHost(null).launch(null, 8);
            AppHost.advance(500);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            long id = ThunderTaskActivityTest.giveLink("https://dl.example/slow.bin");
            TextView tip = (TextView) center.getView().findViewById(R.id.dl_center_header).findViewById(R.id.login_tip_text);
            // a signed-out user downloading: the header asks to open VIP
            AppHost.waitUntil(() -> {
                AppHost.advance(100);
                return tip.isShown() && tip.getText().toString().equals(main.getString(R.string.download_center_open_vip_tip));
            }, 60000);
            assertTrue(tip.isShown());
            assertTrue(center.headerView.isOpenVipTipShowing());
            // the slow download goes no further than this case
            DownloadTaskManager.getInstance().stopTasks(true, id);
        } finally {
            s.stop();
        }
    }

    /** On mobile data, start all asks; the question's link opens the task settings, and once mobile downloads are on there, start all starts at once. */
    @Test
    public void mobileDownloadsAllowedInTheSettingsStartWithoutAsking() throws Exception {
        StubServer s = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            FragmentActivity main = (FragmentActivity) host.launch(null, 8);
            AppHost.advance(500);
            DLCenterActivityFragment center = BatchDeleteTest.findCenter(main.getSupportFragmentManager());
            DownloadTask paused = new DownloadTask("https://dl.example/sample.mp4");
            paused.startPaused = true;
            assertTrue(DownloadTaskManager.getInstance().taskScheduler.commitTask(paused));
            ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            center.topBar.moreView.performClick();
            center.menuPopup.getContentView().findViewById(R.id.dl_menu_start_all).performClick();
            Activity question = host.start(shadowOf(AppHost.app()).getNextStartedActivity());
            question.findViewById(R.id.dlg_content_link).performClick();
            Activity settings = host.start(shadowOf(question).getNextStartedActivity());
            settings.findViewById(R.id.task_setting_mobile).performClick();
            settings.findViewById(R.id.task_setting_back).performClick();

            center.topBar.moreView.performClick();
            center.menuPopup.getContentView().findViewById(R.id.dl_menu_start_all).performClick();
            assertNull("no second question", shadowOf(AppHost.app()).getNextStartedActivity());
            DownloadTaskManager manager = DownloadTaskManager.getInstance();
            long id = manager.getTaskIdByUrl("https://dl.example/sample.mp4");
            assertTrue(AppHost.waitUntil(() -> {
                manager.taskScheduler.getTaskManager().refreshTasks();
                return manager.getTaskInfo(id).getTaskStatus() == 8;
            }, 60000));
        } finally {
            s.stop();
        }
    }
}
