/*
 * Drives the sub-file list of one BT task for a detail screen. startLoader points the
 * DownloadTaskManager at a cursor loader for the task's sub-tasks, with LoaderCallback as its
 * receiver. Each load result goes to buildSubTaskItems, which reuses existing TaskDetailItems,
 * sorts them into three groups, and queues file checks on the loader thread. ExtraMergeTask then
 * merges extra info and titles on a pool thread and posts PostUpdateTask to the main-thread
 * handler, which swaps the lists and notifies the listener. Separately, scheduleRefresh starts a
 * two-second tick on that handler, which refreshes every item.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.content.Context;
import android.os.Looper;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.SubTaskLoadCompleteListener;
import com.cyvolio.downloadprovider.download.engine.task.core.LooperExecutor;
import com.cyvolio.downloadprovider.download.engine.task.core.extra.BtSubTaskExtraInfo;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class BtSubTaskPresenter extends BtSubTaskQuery {
    private static final String TAG = "b";
    private final int batchInterval = 5;
    private final int refreshIntervalMs = 2000;
    private final int quitWhat = 1;
    private final int refreshWhat = 100;
    /**
     * Background thread used for SubTaskCheckTask; its handler callback quits that thread's looper
     * on message 1.
     */
    public final LooperExecutor loader = new LooperExecutor("BTTaskDetail", new HandlerQuitCallback(this));
    public Context context;
    public SubTaskListener listener;
    long tickCount = 0;
    /**
     * TaskDetailItems currently shown. buildSubTaskItems reuses them by parent/child key, so they
     * survive stopLoader.
     */
    ArrayList<TaskDetailItem> itemAdapters = new ArrayList<>();
    /**
     * Replaced as a whole on the main thread by PostUpdateTask; TickCallback walks this list.
     */
    public ArrayList<BTSubTaskItem> subTaskItems = new ArrayList<>();
    /**
     * When true, LoaderCallback drops load results.
     */
    public boolean loaded = false;
    /**
     * Reset by startLoader, so the file-list report fires at most once per load session.
     */
    boolean reported;
    /**
     * Starting at -1 means the first PostUpdateTask always passes the ten-second throttle.
     */
    long lastUpdateTime = -1;
    Map<Long, BtSubTaskExtraInfo> extraInfoMap;
    /**
     * Set back to true by stopLoader, so the next merge reloads extra info from the store.
     */
    boolean firstLoad = true;
    /**
     * Titles keyed by sub-task id that take precedence over the extra info display name.
     */
    public Map<Long, String> customTitles = new HashMap();
    DownloadTaskInfo taskInfo;
    DownloadTaskManager.SubTaskListCallback loaderCallback = new LoaderCallback(this);
    public HandlerHelper.SafeHandler refreshHandler;
    private HandlerHelper.HandlerCallback tickCallback = new TickCallback(this);

    public BtSubTaskPresenter() {
        // The handler is bound to the main looper, so both the tick and PostUpdateTask run on the
        // UI thread.
        this.refreshHandler = new HandlerHelper.SafeHandler(Looper.getMainLooper(), this.tickCallback);
    }

    static String taskKey(long parentTaskId, long taskId) {
        // For example, parent 7 and sub-task 3 give "7_3". This key matches reused items across
        // loads.
        return parentTaskId + "_" + taskId;
    }

    public final void scheduleRefresh() {
        if (this.refreshHandler != null) {
            // Removing any pending tick first keeps at most one queued; TickCallback then reposts
            // itself, so a single call starts a repeating two-second cycle.
            this.refreshHandler.removeMessages(100);
            this.refreshHandler.sendMessageDelayed(this.refreshHandler.obtainMessage(100), 2000L);
        }
    }

    public final void setTaskInfo(DownloadTaskInfo downloadTaskInfo) {
        this.taskInfo = downloadTaskInfo;
        ArrayList<TaskDetailItem> arrayList = this.itemAdapters;
        if (arrayList != null) {
            if (!arrayList.isEmpty()) {
                Iterator<TaskDetailItem> it = this.itemAdapters.iterator();
                while (it.hasNext()) {
                    // Reused items keep a reference to the task, so each one is repointed at the
                    // new info.
                    it.next().taskInfo = downloadTaskInfo;
                }
            }
        }
    }

    public final void buildSubTaskItems(final List<BTSubTaskItem> list, final DownloadTaskInfo info, LooperExecutor executor) {
        final ArrayList arrayList = new ArrayList();
        final ArrayList arrayList2 = new ArrayList();
        // Maps each key to its existing item so that unchanged sub-tasks keep the same
        // TaskDetailItem instance.
        final HashMap hashMap = new HashMap(this.itemAdapters.size());
        if (!this.itemAdapters.isEmpty()) {
            Iterator<TaskDetailItem> it = this.itemAdapters.iterator();
            while (it.hasNext()) {
                TaskDetailItem next = it.next();
                BTSubTaskItem bTSubTaskItem = next.getData(BTSubTaskItem.class);
                if (bTSubTaskItem != null) {
                    hashMap.put(taskKey(bTSubTaskItem.mParentTaskId, bTSubTaskItem.mTaskId), next);
                }
            }
        }
        final List arrayList3 = new ArrayList();
        List arrayList4 = new ArrayList();
        List arrayList5 = new ArrayList();
        final List arrayList6 = new ArrayList();
        List arrayList7 = new ArrayList();
        List arrayList8 = new ArrayList();
        arrayList.clear();
        if (list != null) {
            // sub tasks are grouped in three sort groups, kept in this order
            for (BTSubTaskItem bTSubTaskItem2 : list) {
                long subTaskId = bTSubTaskItem2.mTaskId;
                // The lookup uses info's task id as the parent, while the map keys use each item's
                // stored parent id; reuse happens only when the two agree.
                TaskDetailItem taskDetailItem = (TaskDetailItem) hashMap.get(taskKey(info.getTaskId(), subTaskId));
                if (taskDetailItem == null) {
                    // Unmatched sub-tasks get a fresh item of type 11 that carries the sub-task as
                    // its data.
                    taskDetailItem = new TaskDetailItem(11, info, bTSubTaskItem2, subTaskId);
                } else {
                    taskDetailItem.data = bTSubTaskItem2;
                }
                if (DownloadTaskUtil.isFirstSortGroup(bTSubTaskItem2)) {
                    arrayList3.add(taskDetailItem);
                    arrayList6.add(bTSubTaskItem2);
                } else if (DownloadTaskUtil.isSecondSortGroup(bTSubTaskItem2)) {
                    arrayList4.add(taskDetailItem);
                    arrayList7.add(bTSubTaskItem2);
                } else {
                    arrayList5.add(taskDetailItem);
                    arrayList8.add(bTSubTaskItem2);
                }
            }
            // The flat sub-task list and the item list are built in the same group order, and each
            // group keeps the input order.
            arrayList.addAll(arrayList6);
            arrayList.addAll(arrayList7);
            arrayList.addAll(arrayList8);
            arrayList2.addAll(arrayList3);
            arrayList2.addAll(arrayList4);
            arrayList2.addAll(arrayList5);
            if (!arrayList.isEmpty()) {
                try {
                    // Works on a copy, so the file checks iterate independently of the list handed
                    // to the merge. If the executor rejects the task, only the checks are skipped.
                    executor.execute(new SubTaskCheckTask(this, new ArrayList(arrayList)));
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even when list is null; in that case empty lists reach PostUpdateTask and the shown
        // items are emptied.
        ThreadPools.execute(new ExtraMergeTask(this, arrayList, hashMap, arrayList2));
    }

    public final void startLoader() {
        // A new load session may report the file list again.
        this.reported = false;
        if (this.taskInfo != null) {
            DownloadTaskManager instance = DownloadTaskManager.getInstance();
            long taskId = this.taskInfo.getTaskId();
            DownloadTaskManager.SubTaskListCallback callback = this.loaderCallback;
            // Any previous loader is stopped first. A new loader is built only if the manager has
            // none afterwards, but the callback is replaced in both cases. Without taskInfo
            // nothing happens.
            instance.stopSubTaskLoader();
            if (instance.subTaskLoader == null) {
                instance.loaderCallback = new ColumnIndexes();
                instance.subTaskLoader = BtSubTaskQuery.buildLoader(BrothersApplication.getInstance(), taskId);
                // The manager's completion listener is registered under id 10 for this task id
                // before loading starts.
                instance.subTaskLoader.registerListener(10, new SubTaskLoadCompleteListener(instance, taskId));
                instance.subTaskLoader.startLoading();
            }
            instance.subTaskListener = callback;
        }
    }

    public final void stopLoader() {
        DownloadTaskManager.getInstance().stopSubTaskLoader();
        // The extra info map is dropped and firstLoad is set, so the next merge rebuilds the map
        // from BtSubTaskExtraStore.
        this.subTaskItems.clear();
        this.extraInfoMap = null;
        this.firstLoad = true;
    }

    public interface SubTaskListener {
        void onRefresh();

        /**
         * sizeChanged comes from PostUpdateTask and is true only when a non-empty list changed
         * length.
         */
        void onItemsUpdated(List<TaskDetailItem> itemAdapters, boolean sizeChanged);

        /**
         * Called by TickCallback on every tick.
         */
        void onItemsCleared();
    }

}
