/*
 * Polling task that TaskCheckRunnable schedules at a fixed delay while a plain task has no local
 * file name yet. Once the name appears, it triggers the pre-open and cancels its own scheduled
 * future.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.concurrent.ScheduledFuture;

final class DelayedKeyCheckRunnable implements Runnable {
    final TaskCheckRunnable owner;
    final String key;
    final TaskInfo task;

    DelayedKeyCheckRunnable(TaskCheckRunnable owner, String key, TaskInfo task) {
        this.owner = owner;
        this.key = key;
        this.task = task;
    }

    @Override
    public final void run() {
        new StringBuilder("ScheduledFuture run, key : ").append(key).append(" mLocalFileName : ").append(task.mLocalFileName);
        ScheduledFuture<?> t = null;
        if(!TextUtils.isEmpty(task.mLocalFileName)){
            owner.listener.manager.preOpenTask(task,-1,-1);
            // Removing and cancelling its own future stops the fixed-delay repetition. While the
            // name stays empty nothing happens and polling continues.
            t = owner.listener.manager.futures.remove(key);
            if(t != null){
                t.cancel(true);
                new StringBuilder("ScheduledFuture, cancel, key : ").append(key);
            }
        }
    }
}
