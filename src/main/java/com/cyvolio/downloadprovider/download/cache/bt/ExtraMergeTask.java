/*
 * Runs on a pool thread to finish one load result before it is shown. On the first merge after
 * start or stop, it loads the parent task's extra info from BtSubTaskExtraStore into the
 * presenter's map. It then gives each new sub-task item extra info and a display title, and posts
 * PostUpdateTask to the main handler. It reads the presenter's customTitles, firstLoad and
 * extraInfoMap, and writes the last two.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.core.extra.BtSubTaskExtraInfo;
import com.cyvolio.downloadprovider.download.engine.task.core.extra.BtSubTaskExtraStore;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ExtraMergeTask implements Runnable {
    final BtSubTaskPresenter presenter;
    final ArrayList items;
    final HashMap itemMap;
    final ArrayList subTasks;

    ExtraMergeTask(BtSubTaskPresenter presenter, ArrayList arrayList, HashMap hashMap, ArrayList arrayList2) {
        this.presenter = presenter;
        this.items = arrayList;
        this.itemMap = hashMap;
        this.subTasks = arrayList2;
    }

    @Override
    public final void run() {
        // Records how many items were shown before this load; PostUpdateTask compares it with the
        // new count.
        int size = this.presenter.subTaskItems.size();
        if (this.presenter.firstLoad) {
            this.presenter.extraInfoMap = new HashMap();
            BtSubTaskExtraStore.getInstance();
            // Needs presenter.taskInfo to be set, because the store is queried by the parent task
            // id.
            List<BtSubTaskExtraInfo> listB = BtSubTaskExtraStore.getExtraInfos(this.presenter.taskInfo.getTaskId());
            for (BtSubTaskExtraInfo btSubTaskExtraInfo : listB) {
                this.presenter.extraInfoMap.put(Long.valueOf(btSubTaskExtraInfo.getSubTaskId()), btSubTaskExtraInfo);
            }
            this.presenter.firstLoad = false;
        }
        for (BTSubTaskItem bTSubTaskItem : (ArrayList<BTSubTaskItem>) this.items) {
            TaskDetailItem taskDetailItem = (TaskDetailItem) this.itemMap.get(BtSubTaskPresenter.taskKey(bTSubTaskItem.mParentTaskId, bTSubTaskItem.mTaskId));
            BTSubTaskInfo bTSubTaskInfo = taskDetailItem != null ? taskDetailItem.getData(BTSubTaskItem.class) : null;
            // Extra info already attached to the previously shown item for the same key takes
            // precedence over the store map.
            if (bTSubTaskInfo == null || bTSubTaskInfo.mExtraInfo == null) {
                if (this.presenter.extraInfoMap != null) {
                    bTSubTaskItem.mExtraInfo = (BtSubTaskExtraInfo) this.presenter.extraInfoMap.get(Long.valueOf(bTSubTaskItem.mTaskId));
                }
            } else {
                bTSubTaskItem.mExtraInfo = bTSubTaskInfo.mExtraInfo;
            }
            // Title precedence: a non-empty custom title, then the extra info display name, then
            // the title read from the cursor.
            String str = this.presenter.customTitles.get(Long.valueOf(bTSubTaskItem.mTaskId));
            if (!TextUtils.isEmpty(str)) {
                bTSubTaskItem.mTitle = str;
            } else if (bTSubTaskItem.mExtraInfo != null) {
                bTSubTaskItem.mTitle = bTSubTaskItem.mExtraInfo.getDisplayName();
            }
        }
        this.presenter.refreshHandler.post(new PostUpdateTask(this, size));
    }
}
