/*
 * Receives the result of a play record lookup for one DownloadTask and stores its duration and
 * played time in that task's list info.
 */
package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

final class PlayRecordCallback implements PlayRecordManager.SingleRecordCallback {

    final DownloadTask task;

    PlayRecordCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(VideoPlayRecord record) {
        // A null record leaves mHadQueryPlayRecord false, so queryPlayRecord can query again. The
        // long values are narrowed to int.
        if (record != null) {
            task.downloadTaskInfo.setVideoDuration((int) record.duration);
            task.downloadTaskInfo.setVideoPlayedTime((int) record.playedTime);
            task.downloadTaskInfo.mHadQueryPlayRecord = true;
        }
    }
}
