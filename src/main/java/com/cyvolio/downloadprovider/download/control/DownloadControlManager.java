package com.cyvolio.downloadprovider.download.control;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.recyclebin.RecycleBinHelper;

import java.util.Collection;
import java.util.Collections;

/**
 * Commands over many tasks: start all (on mobile data or not), pause all, resume or delete a set.
 */
public class DownloadControlManager {
    private static final DownloadControlManager INSTANCE = new DownloadControlManager();

    public static DownloadControlManager getInstance() {
        return INSTANCE;
    }

    /** Starts every unfinished task; onMobile records that the user accepted mobile data. */
    public static void startAllOnMobile(boolean onMobile) {
        DownloadTaskManager.getInstance().startAllTasks(onMobile);
    }

    public static void pauseAll() {
        DownloadTaskManager.getInstance().stopTasks(true);
    }

    /** Starts the tasks of the set that are not finished; manual marks a start by the user. */
    public void resumeTasks(Collection<? extends TaskInfo> tasks, boolean manual) {
        if (tasks == null) {
            return;
        }
        int n = 0;
        long[] ids = new long[tasks.size()];
        for (TaskInfo taskInfo : tasks) {
            if (taskInfo != null && taskInfo.getTaskStatus() != 8) {
                ids[n++] = taskInfo.getTaskId();
            }
        }
        if (n > 0) {
            long[] some = new long[n];
            System.arraycopy(ids, 0, some, 0, n);
            DownloadTaskManager.getInstance().startTasksByFlag(manual, some);
        }
    }

    public void addTasks(Collection<? extends TaskInfo> tasks, boolean onMobile) {
        resumeTasks(tasks, onMobile);
    }

    public void addTasks(Collection<? extends TaskInfo> tasks) {
        resumeTasks(tasks, true);
    }

    /** Deletes the task, with its file when deleteFile; the recycle bin keeps a record of it. */
    public void deleteTask(TaskInfo taskInfo, boolean deleteFile) {
        if (taskInfo == null) {
            return;
        }
        RecycleBinHelper.moveToRecycleBin(Collections.singletonList(taskInfo));
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        if (deleteFile) {
            manager.deleteTaskById(taskInfo.getTaskId());
        } else {
            manager.removeTaskInfo(taskInfo);
        }
    }
}
