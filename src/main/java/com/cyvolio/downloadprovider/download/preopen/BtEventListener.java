/*
 * Bridges BT sub-task cache events to the pre-open manager. Removals drop each sub-task's pre-open
 * state right away, on the notifying thread. State changes are handed to a background executor as
 * a BtCheckRunnable, so the pre-open checks run off that thread. The manager registers its
 * instance in its own constructor.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.cache.BtSubTaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.Collection;

final class BtEventListener extends BtSubTaskListener {
    final PreOpenManager manager;

    BtEventListener(PreOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onTasksRemoved(Collection<BTSubTaskInfo> collection) {
        new StringBuilder("onTasksRemoved，BT子任务，size : ").append(collection!=null?collection.size():0);
        if(collection!= null && collection.size() > 0){
            for(BTSubTaskInfo btSubTaskInfo : collection){
                String taskKey = PreOpenManager.buildKey(null,btSubTaskInfo);
                // Only the state is cleared here, because in this package futures entries are
                // created only for plain-task keys.
                if(!TextUtils.isEmpty(taskKey)){
                    manager.states.remove(taskKey);
                }
            }
        }
    }

    @Override
    public final void onTasksStateChanged(Collection<BTSubTaskInfo> collection) {
        if(collection!= null && collection.size()>0){
            //开启单独的线程进行异步检查处理
            ThreadPools.getBackgroundExecutor().execute(new BtCheckRunnable(this,collection));
        }
    }
}
