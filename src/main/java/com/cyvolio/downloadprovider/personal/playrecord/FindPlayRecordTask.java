package com.cyvolio.downloadprovider.personal.playrecord;

/**
 * Looks up the record of one play url and hands it (or null) to the callback.
 */
final class FindPlayRecordTask implements Runnable {
    final PlayRecordManager manager;
    final String playUrl;
    final PlayRecordManager.SingleRecordCallback callback;

    FindPlayRecordTask(PlayRecordManager playRecordManager, String playUrl, PlayRecordManager.SingleRecordCallback callback) {
        this.manager = playRecordManager;
        this.playUrl = playUrl;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VideoPlayRecord record = this.manager.dataManager.queryRecord(this.playUrl);
        if (this.callback != null) {
            this.callback.onResult(record);
        }
    }
}
