/*
 * Runs for PlayRecordManager.saveRecord, writing a single play record to the shared store on the
 * serial write executor.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

final class SavePlayRecordTask implements Runnable {
    final PlayRecordManager manager;
    final VideoPlayRecord record;

    SavePlayRecordTask(PlayRecordManager playRecordManager, VideoPlayRecord record) {
        this.manager = playRecordManager;
        this.record = record;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.dataManager.saveRecord(this.record);
    }
}
