/*
 * Static entry points for recycle-bin storage. Each operation wraps the matching task class and
 * queues it on the shared serial executor, so operations run one after another in submission
 * order. Callers return at once and get query results later through RecycleQueryCallback.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.List;

public final class RecycleBinHelper {
    public static String DELETE_COUNT_KEY = "recycle_delete_count";
    public static String DELETE_EVENT = "recycler_bin_delete_event";
    /**
     * Count waiting to be announced in a toast; showPendingDeleteToast reads it and then resets
     * it.
     */
    public static int pendingDeleteCount;

    /**
     * Shows the toast only for a positive count and then resets the count to 0, so each batch is
     * announced once.
     */
    public static void showPendingDeleteToast() {
        if (pendingDeleteCount > 0) {
            XLToast.showToast("有" + pendingDeleteCount + "个任务被放到了回收站");
            pendingDeleteCount = 0;
        }
    }

    public static void queryRecycledTasks(RecycleQueryCallback recycleQueryCallback) {
        ThreadPools.SerialExecutors.executeRead(new QueryRecycledTask(recycleQueryCallback));
    }

    public static void moveToRecycleBin(List<TaskInfo> list) {
        // A null or empty list returns without queuing any work.
        if (!CollectionUtils.isEmpty(list)) {
            ThreadPools.SerialExecutors.executeRead(new MoveToRecycleBinTask(list));
        }
    }

    public static void clearRecycledTasks() {
        ThreadPools.SerialExecutors.executeRead(new ClearRecycledTask());
    }

    public static void deleteRecycledTasks(List<RecycledTaskInfo> list) {
        // A null or empty list returns without queuing any work.
        if (!CollectionUtils.isEmpty(list)) {
            ThreadPools.SerialExecutors.executeRead(new DeleteRecycledTask(list));
        }
    }
}
