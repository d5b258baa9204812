/*
 * Background scan of changed plain tasks, parallel to BtCheckRunnable. Each task with status 2
 * that is not playing is pre-opened at once if its local file name is known. Otherwise a
 * DelayedKeyCheckRunnable polls every 200 ms until the name appears. The poll's future is stored
 * in the manager's futures under the task key so that removal or cancelPreOpen can stop it.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class TaskCheckRunnable implements Runnable {
    final TaskEventListener listener;
    final Collection tasks;

    TaskCheckRunnable(TaskEventListener listener, Collection tasks) {
        this.listener = listener;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        for(TaskInfo taskInfo : (Collection<TaskInfo>)tasks){
            if(taskInfo.getTaskStatus() == 2){
                //playingKey为空的时候依然可以触发下载中任务的预开播
                String taskKey = PreOpenManager.buildKey(taskInfo,null);
                if(taskKey != null && !taskKey.equals(listener.manager.playingKey)){
                    if(!TextUtils.isEmpty(taskInfo.mLocalFileName)){
                        //为后台下载中的任务预开播
                        listener.manager.preOpenTask(taskInfo,-1,-1);
                    }else{
                        new StringBuilder("key : ").append(taskKey).append(" mLocalFileName is null");
                        //文件名还没有，定时检查，有了之后再预开播
                        ScheduledFuture<?> future = ThreadPools.getScheduledExecutor().scheduleWithFixedDelay(new DelayedKeyCheckRunnable(this, taskKey, taskInfo),200,200,TimeUnit.MILLISECONDS);
                        listener.manager.futures.put(taskKey,future);
                    }
                }
            }
        }
    }
}
