/*
 * Receives the stored play record for a file when doPreOpen was called without a start position.
 * It then calls doPreOpen again with the record's played time and duration, passing the original
 * key, tasks, mode and listener through unchanged.
 */
package com.cyvolio.downloadprovider.download.preopen;

import com.veltato.APlayerAndroid.OnPreOpenProgressListener;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

final class PlayRecordCallback implements PlayRecordManager.SingleRecordCallback {
    final PreOpenManager manager;
    final String key;
    final TaskInfo task;
    final BTSubTaskInfo btTask;
    final int mode;
    final OnPreOpenProgressListener listener;

    PlayRecordCallback(PreOpenManager manager, String key, TaskInfo task, BTSubTaskInfo btTask, int mode, OnPreOpenProgressListener listener) {
        this.manager = manager;
        this.key = key;
        this.task = task;
        this.btTask = btTask;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onResult(VideoPlayRecord playRecord) {
        long offset = 0;
        long durationFromRecord = 0;
        // A null record leaves offset 0 and duration 0, so the pre-open starts from the beginning
        // and the near-end check in doPreOpen is skipped.
        if (playRecord != null) {
            offset = playRecord.playedTime;
            durationFromRecord = playRecord.duration;
        }

        //清除已发起的标记，否则下面的预开播会被忽略
        manager.states.remove(key);

        manager.doPreOpen(task, btTask, offset, durationFromRecord, mode, listener);

    }
}
