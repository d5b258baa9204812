/*
 * Keeps an in-memory map from task id to TaskInfo, rebuilt each time applyTaskList receives a full
 * snapshot of task data. The first call only fills the map. Each later call compares the snapshot
 * with the previous map and sorts tasks into three groups: status changed, newly created, and
 * gone. The map is updated under lock, and the three groups are sent to the registered
 * TaskListeners after the lock is released. getTask and getDownloadingTasks read the same map
 * under the same lock, so readers see either the old snapshot or the new one, never a partial
 * rebuild.
 */
package com.cyvolio.downloadprovider.download.cache;

import android.util.LongSparseArray;

import com.cyvolio.downloadprovider.app.SingletonManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskCache {
    private static final String TAG = "i";
    private Object lock = new Object();
    /**
     * Current snapshot, keyed by task id; each TaskInfo object is reused across snapshots for as
     * long as its id stays present.
     */
    private LongSparseArray<TaskInfo> tasks = new LongSparseArray<>();
    /**
     * Holds the previous snapshot while a diff runs; it is empty between calls, and any entries
     * left in it after the diff are the deleted tasks.
     */
    private LongSparseArray<TaskInfo> pendingTasks = new LongSparseArray<>();
    /**
     * Copy-on-write, so notification loops iterate a stable copy even if addListener runs at the
     * same time.
     */
    private List<TaskListener> listeners = new CopyOnWriteArrayList();
    private LongSparseArray<List<Object>> extraCallbacks = new LongSparseArray<>();
    /**
     * Volatile, but it is only read and written inside the lock in applyTaskList; it decides
     * whether a call is the silent initial fill.
     */
    private volatile boolean firstLoad = true;
    private TaskCache() {
    }

    public static TaskCache getInstance() {
        return SingletonManager.getInstance(TaskCache.class);
    }

    /**
     * Treats list as the complete current set of tasks. Example: the cache holds ids 1 and 2, and
     * the list has id 1 with a new status plus id 3; then 1 goes to onTasksStateChanged, 3 to
     * onTasksCreated, and 2 to onTasksRemoved. A null or empty list on a later call reports every
     * cached task as removed.
     */
    final void applyTaskList(List<? extends TaskBasicInfo> list) {

        List<TaskInfo> newCreateList;
        List<TaskInfo> stateChangedList;
        List<TaskInfo> deleteList = null;
        synchronized (this.lock) {
            // The initial fill sends no listener callbacks at all, even for a non-empty list; a
            // repeated id here simply overwrites the earlier entry.
            if (this.firstLoad) {
                if (list != null && list.size() > 0) {
                    for (TaskBasicInfo a2 : list) {
                        TaskInfo taskInfo = new TaskInfo();
                        TaskBasicInfo.syncTaskBasicInfo(a2, taskInfo);
                        TaskInfo.calculateTaskRunningData(taskInfo);
                        this.tasks.put(taskInfo.getTaskId(), taskInfo);
                    }
                }
                this.firstLoad = false;

                newCreateList = null;
                stateChangedList = null;
            } else {
                // swap the maps: tasks still left in pendingTasks afterwards were deleted
                LongSparseArray<TaskInfo> changeTasks = this.pendingTasks;
                this.pendingTasks = this.tasks;
                this.tasks = changeTasks;
                this.tasks.clear();
                newCreateList = null;
                stateChangedList = null;
                if (list != null && list.size() > 0) {

                    for (TaskBasicInfo taskBasicInfo : list) {
                        TaskInfo taskInfo = this.pendingTasks.get(taskBasicInfo.getTaskId());
                        if (taskInfo != null) {
                            // Removing the entry marks the task as still alive, so it is not
                            // reported as deleted. If the same id appears twice in one list, the
                            // second occurrence finds nothing here and is treated as a new task.
                            this.pendingTasks.remove(taskBasicInfo.getTaskId());


                            int oldStatus = taskInfo.getTaskStatus();
                            int newStatus = taskBasicInfo.getTaskStatus();
                            // The status is compared before the sync below overwrites the old
                            // value.
                            if (oldStatus != newStatus) {

                                if (stateChangedList == null) {
                                    stateChangedList = new LinkedList<>();
                                }
                                // The same object is synced a few lines later, so listeners see
                                // the new status and data, not the old ones.
                                stateChangedList.add(taskInfo);


                            }
                            TaskBasicInfo.syncTaskBasicInfo(taskBasicInfo, taskInfo);
                            TaskInfo.calculateTaskRunningData(taskInfo);
                            this.tasks.put(taskInfo.getTaskId(), taskInfo);
                        } else {

                            TaskInfo taskInfo2 = new TaskInfo();
                            TaskBasicInfo.syncTaskBasicInfo(taskBasicInfo, taskInfo2);
                            TaskInfo.calculateTaskRunningData(taskInfo2);
                            this.tasks.put(taskInfo2.getTaskId(), taskInfo2);
                            if (newCreateList == null) {
                                newCreateList = new LinkedList<>();
                            }
                            newCreateList.add(taskInfo2);
                        }
                    }
                }
                List<TaskInfo> list4;
                // Any entries left are ids missing from the new list; they are copied out and the
                // map is emptied, ready for the next swap.
                if (this.pendingTasks.size() > 0) {
                    list4 = new LinkedList<>();
                    for (int i = 0; i < this.pendingTasks.size(); i++) {
                        list4.add(this.pendingTasks.valueAt(i));
                    }
                    this.pendingTasks.clear();
                    deleteList = list4;
                }
            }
        }
        List<TaskListener> list5;
        // Callbacks run outside the lock in this fixed order: state changes, then creations, then
        // removals. Each listener receives the same list instance.
        if (stateChangedList != null && stateChangedList.size() > 0) {

            list5 = this.listeners;
            if (list5 != null && list5.size() > 0) {
                for (TaskListener listener : this.listeners) {
                    listener.onTasksStateChanged(stateChangedList);
                }
            }
        }
        if (newCreateList != null && newCreateList.size() > 0) {

            list5 = this.listeners;
            if (list5 != null && list5.size() > 0) {
                for (TaskListener listener : this.listeners) {
                    listener.onTasksCreated(newCreateList);
                }
            }
        }
        if (deleteList != null && deleteList.size() > 0) {

            list5 = this.listeners;
            if (list5 != null && list5.size() > 0) {
                for (TaskListener listener : this.listeners) {
                    listener.onTasksRemoved(deleteList);
                }
            }
        }
        if (this.tasks.size() > 0 && this.extraCallbacks.size() > 0) {
            for (int j = 0; j < this.tasks.size(); j++) {
                TaskInfo taskInfoValueAt = this.tasks.valueAt(j);

                List<Object> taskExtraCallbacks = this.extraCallbacks.get(taskInfoValueAt.getTaskId());
                if (taskExtraCallbacks != null) {
                    for (Object extraCallback : taskExtraCallbacks) {
                    }
                }
            }
        }
    }

    /**
     * Returns the live cached object, which a later applyTaskList call may update in place;
     * returns null for an unknown id.
     */
    public final TaskInfo getTask(long taskId) {
        synchronized (this.lock) {
            return this.tasks.get(taskId);
        }
    }

    public final void addListener(TaskListener listener) {
        // The equality check skips duplicate registrations.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Applies the snapshot on the calling thread, and listeners are called on that same thread.
     */
    public final void updateTasks(List<TaskBasicInfo> list) {
        applyTaskList(list);
    }

    /**
     * Returns null when the cache is empty, but an empty list when tasks exist and none match.
     */
    public final List<TaskBasicInfo> getDownloadingTasks() {
        synchronized (this.lock) {
            int size = this.tasks.size();
            if (size > 0) {
                List<TaskBasicInfo> list = new LinkedList<>();
                for (int i = 0; i < size; i++) {
                    TaskBasicInfo taskBasicInfoValueAt = this.tasks.valueAt(i);
                    // Keeps only visible tasks whose status equals 2.
                    if (!taskBasicInfoValueAt.isTaskInvisible() && taskBasicInfoValueAt.getTaskStatus() == 2) {
                        list.add(taskBasicInfoValueAt);
                    }
                }
                return list;
            }
            return null;
        }
    }
}
