package com.cyvolio.downloadprovider.personal.playrecord;

/**
 * UI-thread step after loading: hides the loading view, rebinds the list and refreshes.
 */
final class RefreshRecordsRunnable implements Runnable {
    final PlayRecordLoadCallback outer;

    RefreshRecordsRunnable(PlayRecordLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.loadingView.hide();
        this.outer.activity.updateListView();
        if (this.outer.activity.playRecords.size() > 0) {
            String tag = PlayRecordActivity.TAG;
            new StringBuilder("checkPlayRecord, size 播放器 : ").append(this.outer.activity.playRecords.size());
        }
        PlayRecordActivity.access$5000(this.outer.activity);
        PlayRecordActivity.access$5300(this.outer.activity);
    }
}
