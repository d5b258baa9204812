/*
 * Bridges main task cache events to the pre-open manager. Removals run on the notifying thread
 * and, for non-BT tasks, drop the state entry and cancel any file-name poll under the task key.
 * State changes are passed to a background executor as a TaskCheckRunnable.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.cache.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

final class TaskEventListener extends TaskListener {
    final PreOpenManager manager;

    TaskEventListener(PreOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onTasksRemoved(Collection<TaskInfo> collection) {
        new StringBuilder("onTasksRemoved，主任务，size : ").append(collection!=null?collection.size():0);
        if(collection!= null && collection.size() > 0){
            for(TaskInfo taskInfo : collection){
                if (!DownloadTaskUtil.isBtTask(taskInfo)){
                    String taskKey = PreOpenManager.buildKey(taskInfo,null);
                    if(!TextUtils.isEmpty(taskKey)){
                        manager.states.remove(taskKey);
                        ScheduledFuture<?> future = manager.futures.remove(taskKey);
                        if(future != null){
                            // cancel(true) stops all further runs and also interrupts a poll that
                            // is running at that moment.
                            future.cancel(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTasksStateChanged(Collection<TaskInfo> collection) {
        // A null or empty batch schedules nothing.
        if(collection!= null && collection.size()>0){
            //开启单独的线程进行异步检查处理
            ThreadPools.getBackgroundExecutor().execute(new TaskCheckRunnable(this,collection));
        }
    }
}
