package com.cyvolio.downloadprovider.download.privatespace;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the ids of the tasks moved into the private space, stores them in
 * PrivateSpacePrefs and tells registered listeners when the set changes.
 */
public final class PrivateSpaceTaskHelper {
    public static final PrivateSpaceManager Companion = new PrivateSpaceManager();

    private static final String KEY_TASK_IDS = "task_ids";
    public static final int MAX_FREE_TASKS = 10;

    public final PrivateSpacePrefs prefs = new PrivateSpacePrefs();
    public final PrivateTaskSet taskSet = new PrivateTaskSet();
    public final UnreadState unreadState = new UnreadState();
    public final State state = new State();
    private final List<TaskChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    public interface TaskChangeListener {
        void onTaskChanged();
    }

    /**
     * Tasks moved in since the private space list was last loaded are unread; the download
     * center's entry shows a badge for them.
     */
    public final class UnreadState {
        public boolean hasUnread() {
            return prefs.preferences.getBoolean("has_unread", false);
        }

        public void setUnread(boolean unread) {
            prefs.preferences.edit().putBoolean("has_unread", unread).apply();
        }
    }

    /** What follows a change made directly on taskSet (then saved with saveTaskIds). */
    public final class State {
        public void updateTaskIds(List<Long> taskIds) {
            if (!taskIds.isEmpty()) {
                unreadState.setUnread(true);
            }
            notifyChanged();
        }

        /** The page opens after a move until the private space has been visited once. */
        public boolean shouldOpenSpace() {
            return prefs.preferences.getLong("open_times", 0L) == 0L;
        }
    }

    public static final class PrivateSpaceManager {
        private static volatile PrivateSpaceTaskHelper instance;

        public static PrivateSpaceTaskHelper getInstance() {
            if (instance == null) {
                synchronized (PrivateSpaceManager.class) {
                    if (instance == null) {
                        instance = new PrivateSpaceTaskHelper();
                    }
                }
            }
            return instance;
        }
    }

    private PrivateSpaceTaskHelper() {
        String stored = prefs.preferences.getString(KEY_TASK_IDS, "");
        if (!TextUtils.isEmpty(stored)) {
            List<Long> ids = new ArrayList<>();
            for (String id : stored.split(",")) {
                try {
                    ids.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            taskSet.addTasks(ids);
        }
    }

    public int getTaskCount() {
        return taskSet.taskIds.size();
    }

    public boolean isPrivateTask(long taskId) {
        return taskSet.containsTask(taskId);
    }

    public boolean isPrivateTask(TaskInfo task) {
        return task != null && taskSet.containsTask(task.getTaskId());
    }

    /** Users without VIP keep at most MAX_FREE_TASKS tasks in the space. */
    public static boolean canAdd(int count) {
        return LoginHelper.isVip() || PrivateSpaceManager.getInstance().getTaskCount() + count <= MAX_FREE_TASKS;
    }

    public void addTasks(Collection<TaskInfo> tasks, String from, boolean report) {
        List<Long> ids = new ArrayList<>();
        long size = 0L;
        for (TaskInfo task : tasks) {
            if (task != null) {
                ids.add(task.getTaskId());
                size += task.mFileSize;
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        taskSet.addTasks(ids);
        saveTaskIds();
        unreadState.setUnread(true);
        if (report) {
            PrivateSpaceStatistics.reportTaskAction(from, ids.size(), size, "add");
        }
        notifyChanged();
    }

    /** deleted tells whether the tasks leave the space because they are being deleted. */
    public void removeTasks(Collection<TaskInfo> tasks, String from, boolean deleted) {
        int count = 0;
        long size = 0L;
        for (TaskInfo task : tasks) {
            if (task != null && taskSet.taskIds.remove(Long.valueOf(task.getTaskId()))) {
                count++;
                size += task.mFileSize;
            }
        }
        if (count == 0) {
            return;
        }
        saveTaskIds();
        PrivateSpaceStatistics.reportTaskAction(from, count, size, deleted ? "delete" : "move_out");
        notifyChanged();
    }

    public void removeTask(long taskId, String from, boolean deleted) {
        if (!taskSet.taskIds.remove(Long.valueOf(taskId))) {
            return;
        }
        saveTaskIds();
        TaskInfo task = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        PrivateSpaceStatistics.reportTaskAction(from, 1, task != null ? task.mFileSize : 0L, deleted ? "delete" : "move_out");
        notifyChanged();
    }

    public void registerChangeListener(TaskChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void unregisterChangeListener(TaskChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void saveTaskIds() {
        prefs.preferences.edit().putString(KEY_TASK_IDS, TextUtils.join(",", taskSet.taskIds)).apply();
    }

    private void notifyChanged() {
        for (TaskChangeListener listener : changeListeners) {
            listener.onTaskChanged();
        }
    }
}
