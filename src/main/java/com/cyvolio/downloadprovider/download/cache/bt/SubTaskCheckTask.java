/*
 * Runs on the presenter's looper thread with the copied sub-task list as its parameter. It checks
 * each item's file for a missing file and for its category. A null or empty list does nothing.
 */
package com.cyvolio.downloadprovider.download.cache.bt;

import com.cyvolio.downloadprovider.download.engine.task.core.LooperExecutor;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

import java.util.ArrayList;
import java.util.Iterator;

final class SubTaskCheckTask extends LooperExecutor.ParamRunnable {
    final BtSubTaskPresenter presenter;

    SubTaskCheckTask(BtSubTaskPresenter presenter, ArrayList list) {
        super(list);
        this.presenter = presenter;
    }

    @Override
    public final void onExecuted(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BTSubTaskItem bTSubTaskItem = (BTSubTaskItem) it.next();
                bTSubTaskItem.checkFileMissing();
                bTSubTaskItem.checkFileCategory();
            }
        }
    }
}
