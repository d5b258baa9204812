package com.cyvolio.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the download content provider and owner of the transfers: a task is a row of the
 * provider; enqueue stores it and starts its transfer, pause/resume/remove/restart change the
 * row and start or stop the transfer. Raw statuses are HTTP-like (190 pending, 192 running, 193
 * paused, 200 done, 4xx/5xx failed); translateStatus maps them to the app's 1/2/4/8/16.
 */
public class DownloadManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    static final int RAW_PENDING = 190;
    static final int RAW_RUNNING = 192;
    static final int RAW_PAUSED = 193;
    static final int RAW_SUCCESS = 200;
    static final int RAW_FILE_ERROR = 492;
    static final int RAW_HTTP_DATA_ERROR = 495;

    public static final String[] UNDERLYING_COLUMNS = {"_id", "uri", "title", "task_type", "status", "total_bytes",
            "current_bytes", "_data", "gcid", "cid", "etag", "errno", "download_speed", "create_time", "lastmod",
            "ref_url", "website_name", "create_origin", "group_id", "visible"};

    /** Stored in the task_type column as the ordinal. */
    public enum TaskType {
        UNKOWN, HTTP, FTP, BT, MAGNET, ED2K, GROUP, CID
    }

    private final Context context;
    private final ContentResolver resolver;
    private final ExecutorService transfers = Executors.newFixedThreadPool(3);
    final Map<Long, DownloadThread> running = new ConcurrentHashMap<>();

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resolver = this.context.getContentResolver();
    }

    public static int translateStatus(int raw) {
        if (raw == STATUS_PENDING || raw == STATUS_RUNNING || raw == STATUS_PAUSED || raw == STATUS_SUCCESSFUL || raw == STATUS_FAILED) {
            return raw;
        }
        if (raw == RAW_PENDING || raw == 191) {
            return STATUS_PENDING;
        }
        if (raw == RAW_RUNNING) {
            return STATUS_RUNNING;
        }
        if (raw >= RAW_PAUSED && raw <= 196) {
            return STATUS_PAUSED;
        }
        if (raw >= 200 && raw < 300) {
            return STATUS_SUCCESSFUL;
        }
        return STATUS_FAILED;
    }

    public Context getContext() {
        return context;
    }

    public Uri getTaskUri() {
        return DownloadProvider.TASKS_URI;
    }

    public Uri getTaskUri(long id) {
        return ContentUris.withAppendedId(DownloadProvider.TASKS_URI, id);
    }

    public Uri getBtSubTaskUri() {
        return DownloadProvider.BT_SUB_URI;
    }

    public Uri getTaskGroupUri(long groupId) {
        return ContentUris.withAppendedId(DownloadProvider.GROUP_URI, groupId);
    }

    public Cursor query(Query query) {
        return resolver.query(DownloadProvider.TASKS_URI, null, query.selection(), query.args(), "_id ASC");
    }

    /**
     * Stores the task and starts its transfer; returns the new task id, or -1. A file name that a
     * file or another task holds gets a number: name(1).ext, name(2).ext, ...
     */
    public long enqueue(Request request) {
        String title = request.title;
        int dot = title.lastIndexOf('.');
        for (int i = 1; new File(request.directory, title).exists() || isTaskFile(new File(request.directory, title)); i++) {
            title = dot > 0 ? request.title.substring(0, dot) + "(" + i + ")" + request.title.substring(dot) : request.title + "(" + i + ")";
        }
        ContentValues values = new ContentValues();
        values.put("uri", request.url);
        values.put("title", title);
        values.put("task_type", request.taskType.ordinal());
        values.put("_data", new File(request.directory, title).getAbsolutePath());
        values.put("ref_url", request.refUrl);
        values.put("website_name", request.websiteName);
        values.put("create_origin", request.createOrigin);
        values.put("status", RAW_PENDING);
        values.put("visible", request.visible ? 1 : 0);
        long now = System.currentTimeMillis();
        values.put("create_time", now);
        values.put("lastmod", now);
        Uri uri = resolver.insert(DownloadProvider.TASKS_URI, values);
        if (uri == null) {
            return -1;
        }
        long id = ContentUris.parseId(uri);
        if (!request.startPaused) {
            start(id);
        }
        return id;
    }

    void start(long id) {
        if (running.containsKey(id)) {
            return;
        }
        DownloadThread thread = new DownloadThread(this, id);
        running.put(id, thread);
        transfers.execute(thread);
    }

    void update(long id, ContentValues values) {
        values.put("lastmod", System.currentTimeMillis());
        resolver.update(getTaskUri(id), values, null, null);
    }

    int getRawStatus(long id) {
        Cursor c = resolver.query(getTaskUri(id), new String[]{"status"}, null, null, null);
        if (c == null) {
            return -1;
        }
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    public void pauseDownload(long... ids) {
        for (long id : ids) {
            int raw = getRawStatus(id);
            if (raw == RAW_PENDING || raw == RAW_RUNNING) {
                DownloadThread thread = running.remove(id);
                if (thread != null) {
                    thread.stop();
                }
                ContentValues values = new ContentValues();
                values.put("status", RAW_PAUSED);
                values.put("download_speed", 0);
                update(id, values);
            }
        }
    }

    public void resumeDownload(long... ids) {
        for (long id : ids) {
            int status = translateStatus(getRawStatus(id));
            if (status == STATUS_PAUSED || status == STATUS_FAILED || status == STATUS_PENDING) {
                ContentValues values = new ContentValues();
                values.put("status", RAW_PENDING);
                values.put("errno", 0);
                update(id, values);
                start(id);
            }
        }
    }

    /** Starts the task again from the first byte. */
    public void restartDownload(long id) {
        DownloadThread thread = running.remove(id);
        if (thread != null) {
            thread.stop();
        }
        String path = getLocalPath(id);
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
        ContentValues values = new ContentValues();
        values.put("status", RAW_PENDING);
        values.put("current_bytes", 0);
        values.put("errno", 0);
        update(id, values);
        start(id);
    }

    /** Deletes the rows (and their BT sub-files); with deleteFile the downloaded files go too. */
    public int remove(boolean deleteFile, long... ids) {
        int n = 0;
        for (long id : ids) {
            DownloadThread thread = running.remove(id);
            if (thread != null) {
                thread.stop();
            }
            String path = getLocalPath(id);
            if (deleteFile && !TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
            resolver.delete(getBtSubTaskUri(), "bt_parent_id=?", new String[]{String.valueOf(id)});
            n += resolver.delete(getTaskUri(id), null, null);
        }
        return n;
    }

    /**
     * Gives the task a new name; its file, when there is one on disk, is renamed in its folder.
     * False when the file could not be renamed (the task keeps its name then).
     */
    public boolean rename(long id, String title) {
        ContentValues values = new ContentValues();
        String path = getLocalPath(id);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            File renamed = new File(file.getParentFile(), title);
            if (file.exists()) {
                if (renamed.exists() || !file.renameTo(renamed)) {
                    return false;
                }
            }
            values.put("_data", renamed.getPath());
        }
        values.put("title", title);
        update(id, values);
        return true;
    }

    private boolean isTaskFile(File file) {
        Cursor c = resolver.query(DownloadProvider.TASKS_URI, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public String getLocalPath(long id) {
        Cursor c = resolver.query(getTaskUri(id), new String[]{"_data"}, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** What to download and where. */
    public static class Request {
        final String url;
        String title;
        String directory;
        String refUrl;
        String websiteName;
        String createOrigin;
        TaskType taskType = TaskType.HTTP;
        boolean visible = true;
        boolean startPaused;

        public Request(String url) {
            this.url = url;
        }

        public Request setTaskType(TaskType taskType) {
            this.taskType = taskType;
            return this;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setDestination(String directory) {
            this.directory = directory;
            return this;
        }

        public Request setRefUrl(String refUrl) {
            this.refUrl = refUrl;
            return this;
        }

        public Request setWebsiteName(String websiteName) {
            this.websiteName = websiteName;
            return this;
        }

        public Request setCreateOrigin(String createOrigin) {
            this.createOrigin = createOrigin;
            return this;
        }

        public Request setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Request setStartPaused(boolean startPaused) {
            this.startPaused = startPaused;
            return this;
        }
    }

    /** Which rows to read: by ids and/or app statuses (1/2/4/8/16, or-ed). */
    public static class Query {
        private long[] ids;
        private int statusFlags;

        public Query setFilterById(long... ids) {
            this.ids = ids;
            return this;
        }

        String selection() {
            StringBuilder sb = new StringBuilder();
            if (ids != null && ids.length > 0) {
                sb.append("_id IN (");
                for (int i = 0; i < ids.length; i++) {
                    sb.append(i == 0 ? "?" : ",?");
                }
                sb.append(")");
            }
            if (statusFlags != 0) {
                if (sb.length() > 0) {
                    sb.append(" AND ");
                }
                sb.append("(0");
                if ((statusFlags & STATUS_PENDING) != 0) {
                    sb.append(" OR status=190 OR status=191");
                }
                if ((statusFlags & STATUS_RUNNING) != 0) {
                    sb.append(" OR status=192");
                }
                if ((statusFlags & STATUS_PAUSED) != 0) {
                    sb.append(" OR (status>=193 AND status<=196)");
                }
                if ((statusFlags & STATUS_SUCCESSFUL) != 0) {
                    sb.append(" OR (status>=200 AND status<300)");
                }
                if ((statusFlags & STATUS_FAILED) != 0) {
                    sb.append(" OR status>=300");
                }
                sb.append(")");
            }
            return sb.length() == 0 ? null : sb.toString();
        }

        String[] args() {
            if (ids == null || ids.length == 0) {
                return null;
            }
            String[] args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                args[i] = String.valueOf(ids[i]);
            }
            return args;
        }
    }
}
