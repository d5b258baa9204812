/*
 * Loads every row of the events table on the thread that runs this task, then posts a
 * DbQueryResultTask so that the listener's onLoaded gets the list on the main thread.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

public final class DbQueryTask implements Runnable {
    final MainThreadPoster.DbQueryListener callback;

    public DbQueryTask(MainThreadPoster.DbQueryListener dbQueryListener) {
        this.callback = dbQueryListener;
    }

    @Override
    public final void run() {
        // The query runs here on the calling thread; only the delivery of the result is moved to
        // the main looper.
        MainThreadPoster.runOnMainThread(new DbQueryResultTask(this, DatabaseManager.getInstance().getDaoSession().getEventsItemVODao().queryBuilder().list()));
    }
}
