/*
 * Background task that removes every record from the recycled task table.
 */
package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

final class ClearRecycledTask implements Runnable {
    ClearRecycledTask() {
    }

    @Override
    public final void run() {
        DatabaseManager.getInstance().getDaoSession().getRecycledTaskInfoDao().deleteAll();
    }
}
