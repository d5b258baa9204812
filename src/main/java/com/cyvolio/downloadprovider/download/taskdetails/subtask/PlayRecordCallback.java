/*
 * Copies a stored play record's duration and played time into a BT sub-task item. Both values are
 * cast to int. A null record changes nothing.
 */
package com.cyvolio.downloadprovider.download.taskdetails.subtask;

import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

final class PlayRecordCallback implements PlayRecordManager.SingleRecordCallback {
    final BTSubTaskItem item;

    PlayRecordCallback(BTSubTaskItem bTSubTaskItem) {
        this.item = bTSubTaskItem;
    }

    @Override
    public final void onResult(VideoPlayRecord videoPlayRecord) {
        if (videoPlayRecord != null) {
            this.item.mVideoDuration = (int) videoPlayRecord.duration;
            this.item.mVideoPlayedTime = (int) videoPlayRecord.playedTime;
            if (this.item.mViewModel != null && this.item.mViewModel.isCurrent(this.item)) {
                SubTaskViewModel viewModel = this.item.mViewModel;
                BTSubTaskItem current = this.item;
                // This repeats the isCurrent test. PendingItemRunnable tests it once more when it
                // runs, because the view model may be rebound to another item before the posted
                // task runs.
                if (viewModel.isCurrent(current)) {
                    SubTaskViewModel.mainHandler.post(new PendingItemRunnable(viewModel, current));
                }
            }
        }
    }
}
