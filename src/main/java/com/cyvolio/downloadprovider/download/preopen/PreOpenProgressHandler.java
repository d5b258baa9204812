/*
 * Per-attempt callback that doPreOpen hands to the player. Media info updates the stored video
 * duration of the sub-task or task from the Duration-MS entry. Each progress value overwrites the
 * manager's state for the key, replacing the 103 marker. Both events are then forwarded to the
 * caller's listener when one was supplied.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.veltato.APlayerAndroid.OnPreOpenProgressListener;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Map;

final class PreOpenProgressHandler extends OnPreOpenProgressListener {
    final PreOpenManager manager;
    final BTSubTaskInfo btTask;
    final TaskInfo task;
    final OnPreOpenProgressListener listener;
    final String title;
    final String stateKey;

    PreOpenProgressHandler(PreOpenManager manager, BTSubTaskInfo btTask, TaskInfo task, OnPreOpenProgressListener listener, String title, String stateKey) {
        this.manager = manager;
        this.btTask = btTask;
        this.task = task;
        this.listener = listener;
        this.title = title;
        this.stateKey = stateKey;
    }

    @Override
    public final int preOpenMediaInfo(Map<String, String> map) {
        new StringBuilder("preOpenMediaInfo, ").append(map);
        //用预开播得到的媒体信息更新视频时长
        if(map != null){
            // A non-integer value throws NumberFormatException. The catch below skips the update,
            // but the listener is still called.
            String durtionStr = map.get("Duration-MS");
            if(!TextUtils.isEmpty(durtionStr)){
                try{
                    int duration = Integer.parseInt(durtionStr);
                    // The sub-task is preferred, as in buildKey. The plain task is updated only
                    // when no sub-task was given.
                    if(btTask != null){
                        btTask.setVideoDuration(duration);
                        btTask.syncBtSubTaskExtraInfo();
                    }else if(task != null){
                        task.setVideoDuration(duration);
                        task.syncExtraInfo();
                    }
                }catch (Exception e){
                    new StringBuilder().append(e.getMessage());
                }
            }
        }

        OnPreOpenProgressListener tempListener = listener;
        if(tempListener != null){
            tempListener.preOpenMediaInfo(map);
        }
        return 0;
    }

    @Override
    public final int preOpenProgress(int progress) {
        new StringBuilder().append(title).append(" preopen progress : ").append(progress);
        // Storing 100 here is what lets preOpenForce report completion at once and lets
        // setPlayTask keep the entry.
        manager.states.put(stateKey, progress);
        OnPreOpenProgressListener tempListener = listener;
        if(tempListener != null){
            tempListener.preOpenProgress(progress);
        }
        return 0;
    }
}
