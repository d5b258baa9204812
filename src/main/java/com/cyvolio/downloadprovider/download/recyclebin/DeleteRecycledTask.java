/*
 * Background task that deletes the given recycled task records, matching them by their download
 * URL.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.greendao.RecycledTaskInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

final class DeleteRecycledTask implements Runnable {
    /**
     * Raw list that is expected to hold RecycledTaskInfo elements; run casts it on that
     * assumption.
     */
    final List tasks;

    DeleteRecycledTask(List list) {
        this.tasks = list;
    }

    @Override
    public final void run() {
        RecycledTaskInfoDao recycledTaskInfoDao = DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao();
        // Presized to the input, so three records produce three keys.
        List<String> arrayList = new ArrayList<>(this.tasks.size());
        for (RecycledTaskInfo recycledTaskInfo : (List<RecycledTaskInfo>) this.tasks) {
            arrayList.add(recycledTaskInfo.downloadUrl);
        }
        // The download URL is the record key, as written by MoveToRecycleBinTask, and all the
        // deletes run in one transaction.
        recycledTaskInfoDao.deleteByKeyInTx(arrayList);
    }
}
