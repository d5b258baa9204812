/*
 * Background task that loads every recycled task record, newest deletion first, and passes the
 * list to a callback.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;
import com.cyvolio.downloadprovider.database.greendao.RecycledTaskInfoDao;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.List;

final class QueryRecycledTask implements Runnable {
    final RecycleQueryCallback callback;

    QueryRecycledTask(RecycleQueryCallback recycleQueryCallback) {
        this.callback = recycleQueryCallback;
    }

    @Override
    public final void run() {
        List<RecycledTaskInfo> list = DatabaseManager.getInstance().getDaoSession()
                .getRecycledTaskInfoDao().queryBuilder().orderDesc(RecycledTaskInfoDao.Properties.DeleteTime).list();
        // The callback is invoked on the thread that runs this task, not necessarily the main
        // thread.
        this.callback.onResult(list);
    }
}
