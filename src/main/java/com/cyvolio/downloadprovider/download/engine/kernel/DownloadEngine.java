package com.cyvolio.downloadprovider.download.engine.kernel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadlib.android.XLUtil;
import com.cyvolio.common.AppContext;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download engine: the task store and its HTTP transfers (DownloadManager) and the library
 * settings of each task (downloadLib). prepare() makes both, initialize() marks the engine ready.
 */
public class DownloadEngine {
    private static volatile DownloadEngine instance;
    public DownloadLibrary downloadLib;
    public long engineCounter;
    private DownloadManager downloadManager;
    private volatile boolean ready;
    private String peerId;
    private long userId;
    private final Map<Long, Boolean> speedupEnabled = new ConcurrentHashMap<>();
    private final Map<Long, Long> speedLimits = new ConcurrentHashMap<>();

    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    /** Makes sure the engine is prepared and initialized. */
    public static void ensureInit() {
        DownloadEngine engine = getInstance();
        if (!engine.ready) {
            engine.prepare();
            engine.initialize();
        }
    }

    public static DownloadManager getDownloadManager() {
        return getInstance().downloadManager;
    }

    public synchronized void prepare() {
        if (downloadManager == null) {
            Context context = AppContext.get();
            downloadManager = new DownloadManager(context);
        }
        if (downloadLib == null) {
            downloadLib = new DownloadLibrary();
        }
    }

    public synchronized void initialize() {
        if (downloadManager != null) {
            ready = true;
            engineCounter++;
        }
    }

    public static boolean isReady() {
        return getInstance().ready;
    }

    /** Counts a refresh of the engine (the speed-up settings are read again by the tasks). */
    public void refresh() {
        engineCounter++;
    }

    public void refreshTask(long taskId) {
        engineCounter++;
    }

    /** Starts the task again from its first byte. */
    public void resetTask(long taskId) {
        if (downloadManager != null && taskId >= 0) {
            downloadManager.restartDownload(taskId);
        }
    }

    /** Bytes per second; 0 removes the limit. */
    public void setSpeedLimit(long taskId, long limit) {
        if (limit <= 0) {
            speedLimits.remove(taskId);
        } else {
            speedLimits.put(taskId, limit);
        }
    }

    public long getSpeedLimit(long taskId) {
        Long limit = speedLimits.get(taskId);
        return limit == null ? 0 : limit;
    }

    public static void enableSpeedup(long taskId, boolean enabled) {
        getInstance().speedupEnabled.put(taskId, enabled);
    }

    /** 0 off, 1 on and waiting for a token, 2 speeding up with a token (or, unasked, a member's). */
    public static int getSpeedupState(long taskId) {
        DownloadEngine engine = getInstance();
        Boolean enabled = engine.speedupEnabled.get(taskId);
        if (enabled == null || !enabled) {
            return engine.downloadLib != null && engine.downloadLib.hasVipToken(taskId) ? 2 : 0;
        }
        return engine.downloadLib != null && engine.downloadLib.hasAccelerateToken(taskId) ? 2 : 1;
    }

    /** The trial state the library reports: 8 while the speed-up the app asked for runs on a trial token. */
    public static int getTrialStatus(long taskId) {
        DownloadEngine engine = getInstance();
        return engine.speedupEnabled.containsKey(taskId) && engine.downloadLib != null && engine.downloadLib.hasTrialToken(taskId) ? 8 : 0;
    }

    public static boolean isTaskInSpeedup(long taskId) {
        return getSpeedupState(taskId) == 2;
    }

    public static void resetTaskState(long taskId) {
        getInstance().speedupEnabled.remove(taskId);
    }

    /** The app status (1/2/4/8/16) of the task, or 0 when the engine has no such task. */
    public static int getTaskState(long taskId) {
        DownloadManager manager = getDownloadManager();
        if (manager == null) {
            return 0;
        }
        android.database.Cursor c = manager.query(new DownloadManager.Query().setFilterById(taskId));
        if (c == null) {
            return 0;
        }
        try {
            return c.moveToFirst() ? DownloadManager.translateStatus(c.getInt(c.getColumnIndex("status"))) : 0;
        } finally {
            c.close();
        }
    }

    /** A play URL for a local (possibly partly downloaded) file: the file itself, when present. */
    public String queryString(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File file = new File(localPath);
        return file.exists() && file.length() > 0 ? Uri.fromFile(file).toString() : null;
    }

    /** The device's peer id, the one the speed-up SDK uses too. */
    public synchronized String getPeerId() {
        if (peerId == null) {
            peerId = XLUtil.getPeerid(AppContext.get());
        }
        return peerId;
    }

    public void updateUserId(long userId) {
        this.userId = userId;
    }
}
