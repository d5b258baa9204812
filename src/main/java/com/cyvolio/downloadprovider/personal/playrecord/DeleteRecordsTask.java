package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Deletes the records with the given play urls.
 */
final class DeleteRecordsTask implements Runnable {
    final PlayRecordManager manager;
    final Collection<String> playUrls;

    DeleteRecordsTask(PlayRecordManager playRecordManager, Collection<String> collection) {
        this.manager = playRecordManager;
        this.playUrls = new ArrayList<>(collection);
    }

    @Override
    public final void run() {
        this.manager.dataManager.deleteRecords(this.playUrls);
    }
}
