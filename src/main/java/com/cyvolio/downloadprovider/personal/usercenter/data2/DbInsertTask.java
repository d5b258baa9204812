/*
 * Runnable that writes the given events list into the events table in one transaction, replacing
 * rows whose keys already exist.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.List;

public final class DbInsertTask implements Runnable {
    final List events;

    public DbInsertTask(List list) {
        this.events = list;
    }

    @Override
    public final void run() {
        // The list is read when the task runs, not when it is built, so any change made to it in
        // between is what gets written.
        DatabaseManager.getInstance().getDaoSession().getEventsItemVODao().insertOrReplaceInTx(this.events);
    }
}
