/*
 * Runs on the read executor for queryVisitRecord: looks up a visit record by key in the shared
 * store and passes the result, which may be null, to the callback on that thread.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

final class QueryRecordTask implements Runnable {
    final String str;
    final PlayRecordManager manager;
    final PlayRecordManager.VisitRecordCallback callback;

    QueryRecordTask(PlayRecordManager playRecordManager, PlayRecordManager.VisitRecordCallback callback, String str) {
        this.manager = playRecordManager;
        this.callback = callback;
        this.str = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayRecordManager.VisitRecordCallback visitRecordCallback = this.callback;
        // With no callback, the store is not queried at all.
        if (visitRecordCallback != null) {
            visitRecordCallback.onResult(this.manager.dataManager.queryVisitRecord(this.str));
        }
    }
}
