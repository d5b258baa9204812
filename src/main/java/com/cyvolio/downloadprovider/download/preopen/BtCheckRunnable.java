/*
 * Runs on a background executor to scan a batch of changed BT sub-tasks. For each sub-task with
 * status 2 that is not the one currently playing, it starts a pre-open. It reads the playing key
 * from the owning listener's manager and leaves the actual pre-open to the manager, which itself
 * ignores keys already started.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.Collection;

final class BtCheckRunnable implements Runnable {
    final BtEventListener owner;
    final Collection tasks;

    BtCheckRunnable(BtEventListener owner, Collection tasks) {
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        for(BTSubTaskInfo btSubTaskInfo : (Collection<BTSubTaskInfo>)tasks){
            if(btSubTaskInfo.mTaskStatus == 2){
                //playingKey为空，依然可以触发下载任务的预开播
                String taskKey = PreOpenManager.buildKey(null,btSubTaskInfo);
                // A null playingKey equals no key, so when nothing is playing every matching
                // sub-task is passed on for pre-open.
                if(taskKey != null &&  !taskKey.equals(owner.manager.playingKey)){
                    if(!TextUtils.isEmpty(btSubTaskInfo.mLocalFileName)){
                        //为后台下载中的任务预开播
                        owner.manager.preOpenBtTask(btSubTaskInfo, -1,-1);
                    }else{
                        new StringBuilder("onTaskStateChanged, BTSubTaskInfo， key : ").append(taskKey).append(" 这里不应该进来，已经从BT种子中就解析出了文件名");
                    }
                }
            }
        }
    }
}
