/*
 * Runs on the activity's handler after records load: it hides the loading view, redraws the list,
 * then refreshes the touch area and the title bar, in that order.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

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
        this.outer.activity.refreshTouch();
        this.outer.activity.updateTitleBar();
    }
}
