package com.cyvolio.download.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.download.backups.BackupException;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** J4: the tasks of the download provider are written to the backup file with their state. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBackupTest {

    private static int rawStatus(DownloadManager dm, long id) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            android.database.Cursor c = dm.query(new DownloadManager.Query().setFilterById(id));
            c.moveToFirst();
            int status = c.getInt(c.getColumnIndex("status"));
            c.close();
            if (status >= 200) {
                return status;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no end");
    }

    @Test
    public void backupWritesFinishedAndUnfinishedTasks() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            DownloadManager dm = new DownloadManager(RuntimeEnvironment.getApplication());
            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            long done = dm.enqueue(new DownloadManager.Request("https://dl.example/notes.txt").setTitle("notes.txt")
                    .setDestination(dir.getAbsolutePath()));
            assertEquals(200, rawStatus(dm, done));
            long waiting = dm.enqueue(new DownloadManager.Request("https://dl.example/tool.apk").setTitle("tool.apk")
                    .setDestination(dir.getAbsolutePath()).setStartPaused(true));
            Map<Long, String> tasks = new LinkedHashMap<>();
            tasks.put(done, "/sdcard/Download");
            tasks.put(waiting, "/sdcard/Other");
            File out = new File(dir, "backup");
            assertEquals(0, new DownloadBackup(dm).backup(tasks, out.getAbsolutePath()));
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(out, "backup_download_records.dat").toPath()), "UTF-8"));
            assertEquals("android", root.getString("platform"));
            JSONArray records = root.getJSONArray("records");
            assertEquals(2, records.length());
            assertEquals("notes.txt", records.getJSONObject(0).getString("name"));
            assertEquals(1200, records.getJSONObject(0).getLong("download_size"));
            assertEquals(0, records.getJSONObject(0).getInt("status"));
            assertEquals("/sdcard/Other", records.getJSONObject(1).getString("parent_path"));
            assertEquals(1, records.getJSONObject(1).getInt("status"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyMapWritesNothingAndUnknownTaskFails() throws Exception {
        DownloadManager dm = new DownloadManager(RuntimeEnvironment.getApplication());
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backup2");
        assertEquals(0, new DownloadBackup(dm).backup(Collections.<Long, String>emptyMap(), out.getAbsolutePath()));
        assertFalse(new File(out, "backup_download_records.dat").exists());
        try {
            new DownloadBackup(dm).backup(Collections.singletonMap(999L, "/x"), out.getAbsolutePath());
            fail("a task that is not there must fail the backup");
        } catch (BackupException expected) {
            assertTrue(expected.getMessage().contains("read database"));
        }
    }
}
