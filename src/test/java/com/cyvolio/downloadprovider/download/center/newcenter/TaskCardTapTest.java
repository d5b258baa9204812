package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.taskdetails.TaskDetailsTest;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a task card of the download center, from the app's start: a finished video plays in
 * the player, a BT task and a running archive open their details page.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCardTapTest {

    /** Taps the task's card on the tab's page; the screen it opens. */
    private static String tap(SpeedUpSupport app, int tab, long id) {
        app.card(tab, id).itemView.performClick();
        return shadowOf(app.main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tapPlaysAFinishedVideoAndOpensTheDetailsOfABtTaskAndAnArchive() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            String zip = app.slowFile("pack.zip", 30L << 20, 256 << 10);
            app.launch();
            long video = app.download("https://dl.example/sample.mp4", DownloadManager.STATUS_SUCCESSFUL);
            long archive = app.download(zip, DownloadManager.STATUS_RUNNING);
            long bt = TaskDetailsTest.createBtTask("Films");
            assertEquals(VodPlayerActivityNew.class.getName(), tap(app, 1, video));
            assertEquals(DownloadDetailsActivity.class.getName(), tap(app, 0, archive));
            assertEquals(DownloadDetailsActivity.class.getName(), tap(app, 0, bt));
        } finally {
            app.server.stop();
        }
    }
}
