/*
 * Receives the result of a play-record lookup, keeps it on PlayerCore, resets its resume point
 * when the saved position is not worth resuming, then hands the record to the wrapped callback.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

final class PlayRecordForwarder implements PlayRecordManager.SingleRecordCallback {
    final PlayRecordManager.SingleRecordCallback callback;
    final PlayerCore playerCore;

    PlayRecordForwarder(PlayerCore playerCore, PlayRecordManager.SingleRecordCallback callback) {
        this.playerCore = playerCore;
        this.callback = callback;
    }

    @Override
    public final void onResult(VideoPlayRecord videoPlayRecord) {
        // Stored even when null, replacing any earlier record.
        this.playerCore.playRecord = videoPlayRecord;
        // Restart from the beginning when the record is very short or was watched to (almost) the end.
        if (videoPlayRecord != null && (videoPlayRecord.duration <= 1000 || videoPlayRecord.playedTime >= videoPlayRecord.duration - 1000)) {
            // playRecord is the same object passed on below, so the callback sees the reset;
            // duration 60000 with playedTime 59500 meets 59500 >= 59000 and resumes at 0.
            this.playerCore.playRecord.playedTime = 0;
        }
        if (this.callback != null) {
            this.callback.onResult(videoPlayRecord);
        }
    }
}
