package com.cyvolio.downloadprovider.personal.playrecord;

import java.util.List;

/**
 * Deletes the records of the given download task ids.
 */
final class DeleteRecordsByIdsTask implements Runnable {
    final PlayRecordManager manager;
    final List<Long> taskIds;

    DeleteRecordsByIdsTask(PlayRecordManager playRecordManager, List<Long> list) {
        this.manager = playRecordManager;
        this.taskIds = list;
    }

    @Override
    public final void run() {
        if (this.taskIds != null && !this.taskIds.isEmpty()) {
            this.manager.dataManager.deleteRecordsByTaskIds(this.taskIds);
        }
    }
}
