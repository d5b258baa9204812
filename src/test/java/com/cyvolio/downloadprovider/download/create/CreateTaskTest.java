package com.cyvolio.downloadprovider.download.create;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.download.DownloadProvider;
import com.cyvolio.downloadprovider.download.create.widget.FileManagerListView;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.widget.CreateTaskPopupWindow;
import com.cyvolio.downloadprovider.search.ui.widget.HomeTitleBar;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9/J14: the "+" popup makes a link task, or a BT task of the files picked from a .torrent. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A torrent named Clip with a.mp4 (1000 bytes) and sub/b.srt (20 bytes). */
    static File writeTorrent(File dir, String content) throws Exception {
        dir.mkdirs();
        File file = new File(dir, "movie.torrent");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    static final String TORRENT = "d8:announce13:http://t.test4:infod5:filesld6:lengthi1000e4:pathl5:a.mp4eed6:lengthi20e4:pathl3:sub5:b.srteee"
            + "4:name4:Clip12:piece lengthi16384e6:pieces0:ee";

    /** Starts the app, taps "+" of the home title bar and one entry of its popup; returns the main screen. */
    public static Activity tapPlusEntry(int entryId) throws Exception {
        Activity main = new AppHost(null).launch(null, 8);
        HomeTitleBar bar = new HomeTitleBar(main, null);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(bar);
        bar.findViewById(R.id.create_task_btn).performClick();
        Field popupField = HomeTitleBar.class.getDeclaredField("createTaskPopup");
        popupField.setAccessible(true);
        CreateTaskPopupWindow popup = (CreateTaskPopupWindow) popupField.get(bar);
        popup.getContentView().findViewById(entryId).performClick();
        return main;
    }

    @Test
    public void linkEntryCreatesALinkTask() throws Exception {
        Activity main = tapPlusEntry(R.id.link_download_btn);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateUrlTaskActivity.class.getName(), started.getComponent().getClassName());
        CreateUrlTaskActivity page = Robolectric.buildActivity(CreateUrlTaskActivity.class, started).setup().get();
        assertFalse(page.findViewById(R.id.create_url_confirm).isEnabled());
        String url = "https://dl.example/notes.txt?from=plus_link";
        ((EditText) page.findViewById(R.id.create_url_input)).setText(url);
        page.findViewById(R.id.create_url_confirm).performClick();
        AppHost.idle();
        assertNotEquals(-1, DownloadTaskManager.getInstance().findTaskIdByUrl(url));
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkThatIsNoDownloadLinkMakesNoTask() throws Exception {
        new AppHost(null).launch(null, 8);
        CreateUrlTaskActivity page = Robolectric.buildActivity(CreateUrlTaskActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.create_url_input)).setText("mailto:notes@dl.example");
        page.findViewById(R.id.create_url_confirm).performClick();
        AppHost.idle();
        assertEquals(-1, DownloadTaskManager.getInstance().findTaskIdByUrl("mailto:notes@dl.example"));
        assertFalse(page.isFinishing());
    }

    static void waitForFileList(Activity page) throws Exception {
        AppHost.waitUntil(() -> page.findViewById(R.id.bt_explorer_file_list).getVisibility() == 0
                || page.findViewById(R.id.bt_explorer_error).getVisibility() == 0, 30000);
    }

    @Test
    public void btEntryPicksFilesOfTheLastTorrentsFolder() throws Exception {
        File torrent = writeTorrent(new File(AppHost.app().getFilesDir(), "torrents"), TORRENT);
        // the folder of the last torrent opened is remembered; here it is set as the app would have
        BusinessConfig.getInstance().getPreferences().edit().putString("last_torrent_open_path", torrent.getPath()).apply();
        Activity main = tapPlusEntry(R.id.bt_download_btn);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateBtTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(torrent.getPath(), started.getStringExtra("last_torrent_open_path"));
        CreateBtTaskActivity page = Robolectric.buildActivity(CreateBtTaskActivity.class, started).setup().get();

        FileManagerListView browser = page.findViewById(R.id.bt_explorer_browser);
        assertEquals(torrent.getParent(), browser.getDirectory());
        int position = -1;
        for (int i = 0; i < browser.getAdapter().getCount(); i++) {
            if ("movie.torrent".equals(((FileListEntry) browser.getAdapter().getItem(i)).name)) {
                position = i;
            }
        }
        browser.performItemClick(null, position, position);
        waitForFileList(page);
        ListView files = page.findViewById(R.id.bt_explorer_file_list);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("Clip", ((TextView) page.findViewById(R.id.bt_explorer_torrent_name)).getText().toString());
        // every file starts selected; the subtitle is left out
        files.getAdapter().getView(1, null, files).performClick();
        page.findViewById(R.id.bt_explorer_create).performClick();
        assertTrue(page.isFinishing());

        Cursor task = AppHost.app().getContentResolver().query(DownloadProvider.TASKS_URI, new String[]{"_id", "task_type", "total_bytes"},
                "title=?", new String[]{"Clip"}, "_id DESC");
        assertTrue(task.moveToFirst());
        assertEquals(DownloadManager.TaskType.BT.ordinal(), task.getInt(1));
        assertEquals(1000, task.getLong(2));
        long id = task.getLong(0);
        task.close();
        Cursor subs = AppHost.app().getContentResolver().query(DownloadProvider.BT_SUB_URI, new String[]{"title", "selected"},
                "bt_parent_id=?", new String[]{String.valueOf(id)}, "bt_sub_index");
        assertEquals(1, subs.getCount());
        assertTrue(subs.moveToNext());
        assertEquals("a.mp4", subs.getString(0));
        subs.close();
    }

    @Test
    public void brokenTorrentShowsTheParseError() throws Exception {
        File torrent = writeTorrent(new File(AppHost.app().getFilesDir(), "bad"), "d4:infoi3e");
        new AppHost(null).launch(null, 8);
        Intent intent = new Intent(AppHost.app(), CreateBtTaskActivity.class).putExtra(BaseBtFileExplorerActivity.EXTRA_TORRENT_PATH, torrent.getPath());
        CreateBtTaskActivity page = Robolectric.buildActivity(CreateBtTaskActivity.class, intent).setup().get();
        waitForFileList(page);
        assertEquals(0, page.findViewById(R.id.bt_explorer_error).getVisibility());
        assertEquals(8, page.findViewById(R.id.bt_explorer_bottom_bar).getVisibility());
    }
}
