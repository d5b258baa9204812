package com.cyvolio.downloadprovider.download.engine.task.core;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.EventNotifier;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.shub.GcidLookupManager;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs the engine's commands (create, start, stop, retry) against the download provider and keeps
 * the core's records fresh: once a second while init() has been called, and right after each
 * command.
 */
public class TaskScheduler {
    private static final long POLL_MILLIS = 1000;
    public static final int EVENT_REFRESHED = 1;
    private final TaskCore taskCore;
    public final TaskCore taskStore;
    public final TaskEventDispatcher eventDispatcher;
    /** The listeners added by the notification and the service. */
    public final List<Object> listeners;
    public Object eventListener;
    private ScheduledExecutorService poller;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String taskUrl;
    private final BtSubTaskManager btSubTaskManager = new BtSubTaskManager();

    public TaskScheduler() {
        DownloadEngine.ensureInit();
        this.taskCore = new TaskCore(DownloadEngine.getDownloadManager());
        this.taskStore = this.taskCore;
        this.eventDispatcher = new TaskEventDispatcher(this.taskCore);
        this.listeners = this.eventDispatcher.listeners;
    }

    /** Seen flags of BT files. */
    public BtSubTaskManager getBtSubTaskManager() {
        return btSubTaskManager;
    }

    public TaskCore getTaskManager() {
        return taskCore;
    }

    /** The task records the lists read (the engine's records). */
    public TaskCore getTaskCache() {
        return taskCore;
    }

    /** A callback for task changes that others than the engine notice; none is set. */
    private TaskObservable taskCallback;

    public TaskObservable getTaskCallback() {
        return taskCallback;
    }

    public void setTaskCallback(TaskObservable taskCallback) {
        this.taskCallback = taskCallback;
    }

    /** The records of every task the engine holds. */
    public List<TaskInfo> getAllTasks() {
        List<TaskInfo> list = new ArrayList<>();
        for (BtTask task : taskCore.getTasks()) {
            list.add(task.getTaskInfo());
        }
        return list;
    }

    /** Loads the stored tasks and starts the refresh loop. */
    public synchronized void init() {
        taskCore.refreshTasks();
        checkTasksLegal();
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "TaskSchedulerPoll");
                    t.setDaemon(true);
                    return t;
                }
            });
            poller.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (taskCore.refreshTasks()) {
                            checkTasksLegal();
                            eventDispatcher.notifyUpdated();
                            notifyListeners();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /** The tasks whose legal flag is unset go to the legality check (on the main thread; it sends at most every 120 s). */
    private void checkTasksLegal() {
        final ArrayList<BtTask> unchecked = new ArrayList<>();
        for (BtTask task : taskCore.getTasks()) {
            if (task.getTaskInfo().needQueryLegalStateFromServer()) {
                unchecked.add(task);
            }
        }
        if (!unchecked.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    GcidLookupManager.getInstance().checkTasksLegal(unchecked);
                }
            });
        }
    }

    /** Tells the added listeners (notification, service) that the tasks were refreshed. */
    void notifyListeners() {
        for (Object listener : listeners) {
            if (listener instanceof EventNotifier.Listener) {
                ((EventNotifier.Listener) listener).onEvent(EVENT_REFRESHED, taskCore);
            } else if (listener instanceof HandlerHelper.MessageListener) {
                Message message = Message.obtain();
                message.what = EVENT_REFRESHED;
                ((HandlerHelper.MessageListener) listener).handleMessage(message);
            }
        }
    }

    public synchronized void release() {
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
    }

    private DownloadManager dm() {
        return taskCore.getDownloadManager();
    }

    private static long[] toArray(Collection<Long> ids) {
        long[] out = new long[ids == null ? 0 : ids.size()];
        int i = 0;
        if (ids != null) {
            for (Long id : ids) {
                out[i++] = id;
            }
        }
        return out;
    }

    private long[] unfinishedIds() {
        List<Long> ids = new ArrayList<>();
        for (BtTask task : taskCore.getTasks()) {
            int status = task.getTaskStatus();
            if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_RUNNING && !task.isTaskInvisible()) {
                ids.add(task.getTaskId());
            }
        }
        return toArray(ids);
    }

    /** Runs the command; false when there is no engine or the command is unknown. */
    public boolean executeCommand(TaskCommand command) {
        DownloadManager dm = dm();
        if (dm == null || command == null) {
            return false;
        }
        switch (command.type) {
            case TaskCommand.STOP:
                long[] stop = toArray(command.taskIdList);
                if (stop.length == 0) {
                    List<Long> running = new ArrayList<>();
                    for (BtTask task : taskCore.getTasks()) {
                        int status = task.getTaskStatus();
                        if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) {
                            running.add(task.getTaskId());
                        }
                    }
                    stop = toArray(running);
                }
                dm.pauseDownload(stop);
                break;
            case TaskCommand.START_ALL:
                dm.resumeDownload(unfinishedIds());
                break;
            case TaskCommand.RETRY:
            case TaskCommand.START:
                dm.resumeDownload(toArray(command.taskIdList));
                break;
            case TaskCommand.IPC_COMMIT:
                if (command.ipcRequest == null || TextUtils.isEmpty(command.ipcRequest.getUrl())) {
                    return false;
                }
                DownloadTask task = new DownloadTask(command.ipcRequest.getUrl());
                task.name = command.ipcRequest.getName();
                return commitTask(task);
            default:
                return false;
        }
        taskCore.refreshTasks();
        return true;
    }

    public void submit(TaskOperation operation) {
        if (operation == null) {
            return;
        }
        TaskCommand command = new TaskCommand(operation.type == 2 ? TaskCommand.START : TaskCommand.STOP);
        command.taskIdList = operation.taskIds;
        if (command.taskIdList != null && !command.taskIdList.isEmpty()) {
            executeCommand(command);
        }
    }

    public void deleteTasks(boolean deleteFile, long... ids) {
        DownloadManager dm = dm();
        if (dm != null && ids.length > 0) {
            dm.remove(deleteFile, ids);
            taskCore.refreshTasks();
        }
    }

    /** The file name a link gives: a magnet link's dn, an ed2k link's file name, else the URL's last path segment; else "download". */
    public static String nameFromUrl(String url) {
        String name = null;
        String lower = url.toLowerCase(Locale.US);
        try {
            name = lower.startsWith("magnet:") ? Uri.parse("magnet:/" + url.substring(7)).getQueryParameter("dn")
                    : lower.startsWith("ed2k://|file|") ? Uri.decode(url.split("\\|")[2])
                    : Uri.parse(url).getLastPathSegment();
        } catch (RuntimeException ignored) {
        }
        return TextUtils.isEmpty(name) ? "download" : name;
    }

    static String defaultDirectory() {
        File dir = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(AppContext.get().getFilesDir(), "download");
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates the task and starts it; the callback hears the result on the main thread. A thunder
     * link is taken as the URL it wraps; a URL that is not http(s), ftp, magnet or ed2k is refused,
     * and a URL already in the list answers CREATE_EXISTS with that task. Returns whether a task
     * was made.
     */
    public boolean commitTask(DownloadTask request) {
        final TaskCallback callback = request.callback;
        String url = UrlEncoder.convert(request.url == null ? "" : request.url.trim());
        String scheme = String.valueOf(Uri.parse(url).getScheme()).toLowerCase(Locale.US);
        DownloadManager.TaskType type = scheme.equals("http") || scheme.equals("https") ? DownloadManager.TaskType.HTTP
                : scheme.equals("ftp") ? DownloadManager.TaskType.FTP
                : scheme.equals("magnet") ? DownloadManager.TaskType.MAGNET
                : scheme.equals("ed2k") ? DownloadManager.TaskType.ED2K : null;
        if (type == null) {
            answer(callback, null, DownloadTask.CREATE_INVALID_URL, false);
            return false;
        }
        DownloadManager dm = dm();
        if (dm == null) {
            answer(callback, null, DownloadTask.CREATE_FAILED, false);
            return false;
        }
        taskCore.refreshTasks();
        long existing = taskCore.getTaskIdByUrl(url);
        if (existing != -1) {
            answer(callback, taskCore.getTaskInfo(existing), DownloadTask.CREATE_EXISTS, false);
            return false;
        }
        DownloadManager.Request r = new DownloadManager.Request(url)
                .setTaskType(type)
                .setTitle(TextUtils.isEmpty(request.name) ? nameFromUrl(url) : request.name)
                .setDestination(TextUtils.isEmpty(request.directory) ? defaultDirectory() : request.directory)
                .setRefUrl(!TextUtils.isEmpty(request.refUrl) ? request.refUrl : (request.statInfo != null ? request.statInfo.refUrl : taskUrl))
                .setWebsiteName(request.websiteName)
                .setCreateOrigin(request.statInfo != null ? request.statInfo.from : null)
                .setVisible(request.visible)
                .setStartPaused(request.startPaused);
        long id = dm.enqueue(r);
        if (id == -1) {
            answer(callback, null, DownloadTask.CREATE_FAILED, false);
            return false;
        }
        taskCore.refreshTasks();
        TaskInfo info = taskCore.getTaskInfo(id);
        if (info != null && request.additionInfo != null) {
            info.mIconUrl = request.additionInfo.iconUrl;
            info.mDisplayName = request.additionInfo.displayName;
        }
        answer(callback, info, DownloadTask.CREATE_OK, true);
        return true;
    }

    private void answer(final TaskCallback callback, TaskInfo result, final int code, final boolean ok) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            // Callers read the task of a failure too: a record of the refused request, with no id.
            result = new TaskInfo();
        }
        final TaskInfo info = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onTaskCreated(info, code, 0);
                } else {
                    callback.onTaskCreateFailed(info, code, code);
                }
            }
        });
    }

    public TaskSpeedCountInfo getTaskSpeedInfo(long taskId) {
        BtTask task = taskCore.getBtTask(taskId);
        if (task == null) {
            return null;
        }
        TaskSpeedCountInfo info = new TaskSpeedCountInfo();
        info.mTaskId = taskId;
        info.mCurrentSpeed = task.getTaskInfo().mDownloadSpeed;
        long[] history = task.getSpeedHistory(60);
        long sum = 0;
        int n = 0;
        for (long speed : history) {
            info.mMaxSpeed = Math.max(info.mMaxSpeed, speed);
            if (speed > 0) {
                sum += speed;
                n++;
            }
        }
        info.mAverageSpeed = n == 0 ? 0 : sum / n;
        return info;
    }

    /** Turns the speed-up on for the tasks marked to get it automatically. */
    public void updateSpeedupState() {
        for (BtTask task : taskCore.getTasks()) {
            if (task.getTaskInfo().mShouldAutoSpeedup) {
                DownloadEngine.enableSpeedup(task.getTaskId(), true);
            }
        }
    }

    /** The page URL that tasks created next are recorded as coming from, when they name none. */
    public void setTaskUrl(String url) {
        this.taskUrl = url;
    }
}
