/*
 * Runs for updateRecordTitle: loads the stored play record for a url, replaces its name and writes
 * the record back through the same store.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

final class RenamePlayRecordTask implements Runnable {
    final PlayRecordManager manager;
    final String filePath;
    final String title;

    RenamePlayRecordTask(PlayRecordManager playRecordManager, String filePath, String title) {
        this.manager = playRecordManager;
        this.filePath = filePath;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoPlayRecord record = this.manager.dataManager.queryRecord(this.filePath);
        // An unknown url leaves the store untouched.
        if (record != null) {
            record.name = this.title;
            this.manager.dataManager.saveRecord(record);
        }
    }
}
