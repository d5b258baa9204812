package com.cyvolio.download;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvolio.common.net.HostRedirect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP (or ftp, through the JDK's ftp support) transfer of a task row: resumes from the bytes
 * already on disk with a Range request, asks the resource hub for the link's gcid and cid, writes
 * progress and speed into the row about twice a second, and ends with status 200, a paused row
 * (stop()) or a failure status carrying the HTTP code or 495/492 in errno. A magnet or ed2k task has
 * no peer network here: its row stays pending, waiting for sources.
 */
final class DownloadThread implements Runnable {
    private final DownloadManager manager;
    private final long id;
    private volatile boolean stopped;

    DownloadThread(DownloadManager manager, long id) {
        this.manager = manager;
        this.id = id;
    }

    void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        try {
            transfer();
        } finally {
            manager.running.remove(id, this);
        }
    }

    /**
     * Writes the end state of the transfer. The thread leaves the running list first, so a start
     * asked for as soon as the end state is seen makes a new transfer.
     */
    private void finish(ContentValues values) {
        manager.running.remove(id, this);
        manager.update(id, values);
    }

    private void transfer() {
        String url;
        String path;
        Cursor c = manager.getContext().getContentResolver().query(manager.getTaskUri(id),
                new String[]{"uri", "_data", "task_type"}, null, null, null);
        if (c == null) {
            return;
        }
        try {
            if (!c.moveToFirst() || c.getInt(2) == DownloadManager.TaskType.MAGNET.ordinal()
                    || c.getInt(2) == DownloadManager.TaskType.ED2K.ordinal()) {
                return;
            }
            url = c.getString(0);
            path = c.getString(1);
        } finally {
            c.close();
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        long done = file.exists() ? file.length() : 0;
        ContentValues values = new ContentValues();
        values.put("status", DownloadManager.RAW_RUNNING);
        manager.update(id, values);
        URLConnection conn = null;
        try {
            conn = new URL(HostRedirect.apply(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn instanceof HttpURLConnection ? ((HttpURLConnection) conn).getResponseCode() : HttpURLConnection.HTTP_OK;
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                fail(code, code);
                return;
            }
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLength();
            long total = length >= 0 ? done + length : -1;
            values = new ContentValues();
            values.put("total_bytes", total);
            values.put("current_bytes", done);
            askHub(url, values);
            manager.update(id, values);
            InputStream in = conn.getInputStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                out.setLength(done);
                out.seek(done);
                byte[] buf = new byte[16 * 1024];
                long lastTime = System.currentTimeMillis();
                long lastBytes = done;
                int n;
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= 500) {
                        values = new ContentValues();
                        values.put("current_bytes", done);
                        values.put("download_speed", (done - lastBytes) * 1000 / (now - lastTime));
                        manager.update(id, values);
                        lastTime = now;
                        lastBytes = done;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            values = new ContentValues();
            values.put("current_bytes", done);
            values.put("download_speed", 0);
            if (!stopped) {
                values.put("total_bytes", done);
                values.put("status", DownloadManager.RAW_SUCCESS);
            }
            finish(values);
        } catch (IOException | IllegalStateException e) {
            if (!stopped) {
                fail(DownloadManager.RAW_HTTP_DATA_ERROR, DownloadManager.RAW_HTTP_DATA_ERROR);
            }
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /** The resource hub's gcid and cid of the link, when it knows the link. */
    private static void askHub(String url, ContentValues values) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HostRedirect.apply("https://api.resinfo.example/xlppc.resinfo.api/v1/queryresinfo?type=url&res="
                    + java.net.URLEncoder.encode(url, "UTF-8"))).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            JSONObject answer = new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8"));
            if ("ok".equals(answer.optString("result"))) {
                values.put("gcid", answer.optString("gcid"));
                values.put("cid", answer.optString("cid"));
            }
        } catch (IOException | JSONException e) {
            // the hub can't be reached: the task goes on without them
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(int status, int errno) {
        ContentValues values = new ContentValues();
        values.put("status", status < 300 ? DownloadManager.RAW_FILE_ERROR : status);
        values.put("errno", errno);
        values.put("download_speed", 0);
        finish(values);
    }
}
