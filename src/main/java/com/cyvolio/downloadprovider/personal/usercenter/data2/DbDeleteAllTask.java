/*
 * Runnable that, when run, removes every row of the events table through the shared DAO session,
 * on whichever thread executes it.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

public final class DbDeleteAllTask implements Runnable {
    @Override
    public final void run() {
        DatabaseManager.getInstance().getDaoSession().getEventsItemVODao().deleteAll();
    }
}
