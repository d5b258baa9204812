package com.cyvolio.downloadprovider.download.engine.task.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.Observable;
import android.text.TextUtils;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.FindTaskKeyType;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskIndexEntry;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskOverview;
import com.cyvolio.downloadprovider.download.player.anchor.GcidResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's task table in memory: refreshTasks() reads every row of the download provider into
 * the BtTask/TaskInfo records (kept and updated in place), then tells the state observers and the
 * engine listeners what was created, changed status or was removed, and feeds the task cache. A
 * finished file without a gcid gets the one GcidResolver computes from it.
 */
public class TaskCore {
    /** Told after each refresh. */
    public interface StateObserver {
        void onStatesChanged(Collection<Long> created, Collection<Long> statusChanged, Collection<Long> removed, int runningCount);
    }

    public static final class StateObservable extends Observable<StateObserver> {
        void dispatch(Collection<Long> created, Collection<Long> statusChanged, Collection<Long> removed, int running) {
            List<StateObserver> list;
            synchronized (mObservers) {
                list = new ArrayList<>(mObservers);
            }
            for (StateObserver o : list) {
                o.onStatesChanged(created, statusChanged, removed, running);
            }
        }
    }

    public final StateObservable stateObservable = new StateObservable();
    public final List<TaskListener> engineListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, BtTask> tasks = new LinkedHashMap<>();
    private final DownloadManager downloadManager;

    public TaskCore(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        GcidResolver.Holder.getInstance().addListener(new GcidResolver.GcidListener() {
            @Override
            public void onGcid(String path, String gcid) {
                if (downloadManager != null && !TextUtils.isEmpty(gcid)) {
                    ContentValues values = new ContentValues();
                    values.put("gcid", gcid);
                    downloadManager.getContext().getContentResolver().update(downloadManager.getTaskUri(), values,
                            "_data = ? AND (gcid IS NULL OR gcid = '')", new String[]{path});
                }
            }
        });
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    private static void readRow(Cursor c, TaskInfo info) {
        info.mTaskId = c.getLong(c.getColumnIndexOrThrow("_id"));
        info.mUrl = c.getString(c.getColumnIndexOrThrow("uri"));
        info.mTitle = c.getString(c.getColumnIndexOrThrow("title"));
        int type = c.getInt(c.getColumnIndexOrThrow("task_type"));
        DownloadManager.TaskType[] types = DownloadManager.TaskType.values();
        info.mTaskType = type >= 0 && type < types.length ? types[type] : DownloadManager.TaskType.UNKOWN;
        info.mOriginalStatusCode = c.getInt(c.getColumnIndexOrThrow("status"));
        info.mTaskStatus = DownloadManager.translateStatus(info.mOriginalStatusCode);
        info.mFileSize = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
        info.mDownloadedSize = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
        info.mLocalFileName = c.getString(c.getColumnIndexOrThrow("_data"));
        info.mGCID = c.getString(c.getColumnIndexOrThrow("gcid"));
        info.mCID = c.getString(c.getColumnIndexOrThrow("cid"));
        info.mInfoHash = c.getString(c.getColumnIndexOrThrow("etag"));
        info.mFailureReason = c.getLong(c.getColumnIndexOrThrow("errno"));
        info.mDownloadSpeed = c.getLong(c.getColumnIndexOrThrow("download_speed"));
        info.mCreateTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
        info.mLastModifiedTime = c.getLong(c.getColumnIndexOrThrow("lastmod"));
        info.mRefUrl = c.getString(c.getColumnIndexOrThrow("ref_url"));
        info.mWebsiteName = c.getString(c.getColumnIndexOrThrow("website_name"));
        info.mCreateOrigin = c.getString(c.getColumnIndexOrThrow("create_origin"));
        info.setTaskInvisible(c.getInt(c.getColumnIndexOrThrow("visible")) == 0);
        info.mVipTrailStatus = DownloadEngine.getTrialStatus(info.mTaskId);
        // a finished file the hub gave no gcid gets the one computed from the file
        if (info.mTaskStatus == DownloadManager.STATUS_SUCCESSFUL && TextUtils.isEmpty(info.mGCID) && !TextUtils.isEmpty(info.mLocalFileName)) {
            GcidResolver.Holder.getInstance().resolveGcid(info.mLocalFileName, null);
        }
    }

    /** The given tasks changed outside the engine (flags, names): their records are read again. */
    public boolean updateTasks(Collection<TaskInfo> tasks) {
        return tasks != null && !tasks.isEmpty() && refreshTasks();
    }

    /** Reads the provider and brings the records up to date; returns false when it cannot be read. */
    public boolean refreshTasks() {
        if (downloadManager == null) {
            return false;
        }
        Cursor c = downloadManager.query(new DownloadManager.Query());
        if (c == null) {
            return false;
        }
        List<Long> created = new ArrayList<>();
        List<Long> statusChanged = new ArrayList<>();
        List<TaskInfo> createdInfos = new ArrayList<>();
        List<TaskInfo> changedInfos = new ArrayList<>();
        List<TaskInfo> removedInfos = new ArrayList<>();
        List<Long> removed = new ArrayList<>();
        int running = 0;
        List<BtTask> all;
        try {
            synchronized (tasks) {
                Set<Long> seen = new HashSet<>();
                while (c.moveToNext()) {
                    long id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    seen.add(id);
                    BtTask task = tasks.get(id);
                    if (task == null) {
                        task = new BtTask(new TaskInfo());
                        readRow(c, task.getTaskInfo());
                        tasks.put(id, task);
                        created.add(id);
                        createdInfos.add(task.getTaskInfo());
                    } else {
                        int oldStatus = task.getTaskStatus();
                        readRow(c, task.getTaskInfo());
                        if (oldStatus != task.getTaskStatus()) {
                            statusChanged.add(id);
                            changedInfos.add(task.getTaskInfo());
                        }
                    }
                    TaskInfo.calculateTaskRunningData(task.getTaskInfo());
                    task.addSpeed(task.getTaskInfo().mDownloadSpeed);
                    if (task.getTaskStatus() == DownloadManager.STATUS_RUNNING) {
                        running++;
                    }
                }
                for (Long id : new ArrayList<>(tasks.keySet())) {
                    if (!seen.contains(id)) {
                        removedInfos.add(tasks.remove(id).getTaskInfo());
                        removed.add(id);
                    }
                }
                all = new ArrayList<>(tasks.values());
            }
        } finally {
            c.close();
        }
        for (Long id : statusChanged) {
            BtTask task = getBtTask(id);
            if (task != null) {
                task.dispatchEvent("STATUS_CHANGED");
            }
        }
        List<TaskBasicInfo> infos = new ArrayList<>();
        for (BtTask task : all) {
            infos.add(task.getTaskInfo());
        }
        TaskCache.getInstance().updateTasks(infos);
        for (TaskListener listener : engineListeners) {
            if (!createdInfos.isEmpty()) {
                listener.onTasksCreated(createdInfos);
            }
            if (!changedInfos.isEmpty()) {
                listener.onTasksStateChanged(changedInfos);
            }
            if (!removedInfos.isEmpty()) {
                listener.onTasksRemoved(removedInfos);
            }
            listener.onTaskListChanged(all);
        }
        stateObservable.dispatch(created, statusChanged, removed, running);
        return true;
    }

    public BtTask getBtTask(long taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }

    public TaskInfo getTaskInfo(long taskId) {
        BtTask task = getBtTask(taskId);
        return task != null ? task.getTaskInfo() : null;
    }

    public List<BtTask> getTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    public List<BTSubTaskInfo> getSubTaskInfos(long taskId) {
        BtTask task = getBtTask(taskId);
        return task != null ? task.getSubTasks() : new ArrayList<BTSubTaskInfo>();
    }

    public void setSubTaskInfos(TaskInfo taskInfo, List<BTSubTaskInfo> list) {
        BtTask task = taskInfo != null ? getBtTask(taskInfo.getTaskId()) : null;
        if (task != null) {
            task.setSubTasks(list);
        }
    }

    /** Deletes the task row (keeping the file); the next refresh reports it removed. */
    public void removeTask(TaskInfo taskInfo) {
        if (taskInfo != null && downloadManager != null) {
            downloadManager.remove(false, taskInfo.getTaskId());
        }
    }

    private long findId(String key, FindTaskKeyType type) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        for (BtTask task : getTasks()) {
            TaskInfo info = task.getTaskInfo();
            boolean match;
            switch (type) {
                case BY_URL:
                    match = key.equals(info.mUrl);
                    break;
                case BY_NAME:
                    match = key.equals(info.mTitle) || key.equals(info.mUrl);
                    break;
                case BY_HASH:
                    match = key.equalsIgnoreCase(info.mInfoHash);
                    break;
                default:
                    match = key.equals(info.mLocalFileName);
                    break;
            }
            if (match) {
                return info.getTaskId();
            }
        }
        return -1;
    }

    public long getTaskIdByUrl(String url) {
        return findId(url, FindTaskKeyType.BY_URL);
    }

    public long getTaskIdByName(String name) {
        return findId(name, FindTaskKeyType.BY_NAME);
    }

    public long getTaskIdByHash(String hash) {
        return findId(hash, FindTaskKeyType.BY_HASH);
    }

    public TaskIndexEntry findTask(String key, FindTaskKeyType type) {
        long id = findId(key, type);
        return id == -1 ? null : new TaskIndexEntry(id, key);
    }

    /** Counts of the visible tasks. */
    public TaskCountsStatistics getTaskStatistics() {
        return getTaskCounts(false);
    }

    public TaskCountsStatistics getTaskCounts(boolean includeHidden) {
        TaskCountsStatistics counts = new TaskCountsStatistics();
        for (BtTask task : getTasks()) {
            if (includeHidden || !task.isTaskInvisible()) {
                counts.add(task.getTaskStatus());
            }
        }
        return counts;
    }

    public TaskOverview getTaskOverview() {
        TaskOverview overview = new TaskOverview();
        for (BtTask task : getTasks()) {
            overview.mTaskCount++;
            if (task.getTaskStatus() == DownloadManager.STATUS_RUNNING) {
                overview.mRunningCount++;
                overview.mTotalSpeed += task.getTaskInfo().mDownloadSpeed;
            }
        }
        return overview;
    }

    public long getTaskCount() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    public int getRunningTaskCount() {
        int n = 0;
        for (BtTask task : getTasks()) {
            if (task.getTaskStatus() == DownloadManager.STATUS_RUNNING) {
                n++;
            }
        }
        return n;
    }

    /** Running or waiting to run. */
    public int getActiveTaskCount() {
        int n = 0;
        for (BtTask task : getTasks()) {
            int status = task.getTaskStatus();
            if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                n++;
            }
        }
        return n;
    }
}
