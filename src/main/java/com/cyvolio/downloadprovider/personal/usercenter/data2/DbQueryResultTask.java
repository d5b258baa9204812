/*
 * Runnable that hands an already loaded events list to the listener held by its owning
 * DbQueryTask, which posts it to the main thread.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import java.util.List;

final class DbQueryResultTask implements Runnable {
    final List events;
    final DbQueryTask task;

    DbQueryResultTask(DbQueryTask dbQueryTask, List list) {
        this.task = dbQueryTask;
        this.events = list;
    }

    @Override
    public final void run() {
        this.task.callback.onLoaded(this.events);
    }
}
