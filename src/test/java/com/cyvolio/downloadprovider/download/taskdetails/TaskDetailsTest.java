package com.cyvolio.downloadprovider.download.taskdetails;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.download.DownloadProvider;
import com.cyvolio.downloadprovider.download.center.newcenter.TaskMoreMenuJobsTest;
import com.cyvolio.downloadprovider.download.create.BaseBtFileExplorerActivity;
import com.cyvolio.downloadprovider.download.create.CreateBtTaskActivity;
import com.cyvolio.downloadprovider.download.create.widget.BtFileExplorerDialogActivity;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: a task's details page shows its files, renames the task and stars the task's website. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {
    static final String TORRENT = "d4:infod5:filesld6:lengthi1000e4:pathl5:a.mp4eed6:lengthi20e4:pathl5:b.srteed6:lengthi30e4:pathl5:c.txteed6:lengthi40e4:pathl5:d.nfoeee"
            + "4:name5:%s12:piece lengthi16384e6:pieces0:ee";

    /** Makes a BT task of a four-file torrent (a five-letter name) the way the BT picker does, leaving out the files at the given rows; returns its id. */
    public static long createBtTask(String name, int... leftOut) throws Exception {
        File torrent = new File(AppHost.app().getFilesDir(), name + ".torrent");
        try (FileOutputStream out = new FileOutputStream(torrent)) {
            out.write(String.format(TORRENT, name).getBytes("UTF-8"));
        }
        Intent intent = new Intent(AppHost.app(), CreateBtTaskActivity.class).putExtra(BaseBtFileExplorerActivity.EXTRA_TORRENT_PATH, torrent.getPath());
        Activity picker = Robolectric.buildActivity(CreateBtTaskActivity.class, intent).setup().get();
        AppHost.waitUntil(() -> picker.findViewById(R.id.bt_explorer_bottom_bar).getVisibility() == 0, 30000);
        android.widget.ListView files = picker.findViewById(R.id.bt_explorer_file_list);
        for (int row : leftOut) {
            files.getAdapter().getView(row, null, files).performClick();
        }
        picker.findViewById(R.id.bt_explorer_create).performClick();
        Cursor c = AppHost.app().getContentResolver().query(DownloadProvider.TASKS_URI, new String[]{"_id"}, "title=?", new String[]{name}, "_id DESC");
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /** Opens the details of the task as the open button of its card in the download list does. */
    static DownloadDetailsActivity openDetails(Activity main, long taskId) {
        DownloadDetailsActivity.start(main, taskId, "download_list");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadDetailsActivity.class.getName(), started.getComponent().getClassName());
        DownloadDetailsActivity page = Robolectric.buildActivity(DownloadDetailsActivity.class, started).setup().get();
        AppHost.idle();
        layOutAllRows(page);
        return page;
    }

    /** The list laid out tall enough for every row, as a scroll through it would show them. */
    static void layOutAllRows(DownloadDetailsActivity page) {
        RecyclerView list = page.findViewById(R.id.download_details_list);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void btTaskDetailsListFilesFoldAndRename() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        long id = createBtTask("Movie");
        DownloadDetailsActivity page = openDetails(main, id);
        assertEquals("Movie", ((TextView) page.findViewById(R.id.download_details_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.download_details_list);
        // header, info, finished count, the first three files and the "more" row
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("已完成 0/4 个文件", ((TextView) page.findViewById(R.id.detail_bt_sub_num_tv)).getText().toString());
        ((android.view.View) page.findViewById(R.id.iv_arrow).getParent()).performClick();
        AppHost.idle();
        layOutAllRows(page);
        assertEquals(8, list.getAdapter().getItemCount());

        page.findViewById(R.id.task_rename_btn).performClick();
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.task_rename_input)).setText("bad/name");
        popup.getContentView().findViewById(R.id.task_rename_confirm).performClick();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.task_rename_input)).setText("Film");
        popup.getContentView().findViewById(R.id.task_rename_confirm).performClick();
        assertEquals("Film", DownloadTaskManager.getInstance().getTaskInfo(id).mTitle);
        assertEquals("Film", ((TextView) page.findViewById(R.id.task_name)).getText().toString());
    }

    @Test
    public void addFilesOfTheTorrentToTheTask() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        long id = createBtTask("Shows", 2, 3);
        DownloadDetailsActivity page = openDetails(main, id);
        assertEquals("已完成 0/2 个文件", ((TextView) page.findViewById(R.id.detail_bt_sub_num_tv)).getText().toString());
        page.findViewById(R.id.detail_bt_sub_num_btn).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(BtFileExplorerDialogActivity.class.getName(), started.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(BtFileExplorerDialogActivity.class, started).setup().get();
        AppHost.waitUntil(() -> picker.findViewById(R.id.bt_explorer_bottom_bar).getVisibility() == 0, 30000);
        android.widget.ListView files = picker.findViewById(R.id.bt_explorer_file_list);
        // the task's own files stay chosen; c.txt is added
        assertFalse(files.getAdapter().getView(0, null, files).findViewById(R.id.bt_file_check).isEnabled());
        files.getAdapter().getView(2, null, files).findViewById(R.id.bt_file_check).performClick();
        picker.findViewById(R.id.bt_explorer_create).performClick();
        AppHost.waitUntil(picker::isFinishing, 30000);
        assertTrue(picker.isFinishing());
        Cursor subs = AppHost.app().getContentResolver().query(DownloadProvider.BT_SUB_URI, new String[]{"title"},
                "bt_parent_id=?", new String[]{String.valueOf(id)}, "bt_sub_index");
        assertEquals(3, subs.getCount());
        subs.moveToLast();
        assertEquals("c.txt", subs.getString(0));
        subs.close();
    }

    @Test
    public void starKeepsTheTasksWebsite() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        DownloadTask request = new DownloadTask("https://dl.example/sample.mp4?from=detail_star");
        request.refUrl = "https://site.example/videos";
        request.websiteName = "Site";
        request.startPaused = true;
        DownloadTaskManager.getInstance().commitDownloadTask(request);
        long id = DownloadTaskManager.getInstance().findTaskIdByUrl("https://dl.example/sample.mp4?from=detail_star");
        DownloadDetailsActivity page = openDetails(main, id);
        assertEquals(0, page.findViewById(R.id.web_container).getVisibility());
        assertEquals("Site", ((TextView) page.findViewById(R.id.web_site_name)).getText().toString());
        page.findViewById(R.id.iv_collection).performClick();
        AppHost.waitUntil(() -> page.findViewById(R.id.iv_collection).isSelected(), 30000);
        assertTrue(WebsiteFavoriteManager.getInstance().isFavorite("https://site.example/videos"));
        assertTrue(page.findViewById(R.id.iv_collection).isSelected());
    }

    @Test
    public void tappedFileIsNotTakenAgainWhenThePageIsMadeAnew() throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        long id = createBtTask("Clips");
        DownloadDetailsActivity.start(main, id, "download_list");
        ActivityController<DownloadDetailsActivity> controller =
                Robolectric.buildActivity(DownloadDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppHost.idle();
        layOutAllRows(controller.get());
        View row = TaskMoreMenuJobsTest.findText(controller.get().findViewById(R.id.download_details_list), "a.mp4");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int shown = ShadowToast.shownToastCount();
        row.performClick();
        AppHost.idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("文件尚未下载完成", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString());
        // past the 2 seconds in which the same toast text is dropped
        Thread.sleep(2100);
        // the page is made anew (the screen turned) without a tap
        controller.recreate();
        AppHost.idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
