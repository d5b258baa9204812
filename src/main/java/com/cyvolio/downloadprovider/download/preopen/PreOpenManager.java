/*
 * Coordinates pre-opening of media for downloading video tasks. Task and BT sub-task events come
 * in through the two listeners registered in the constructor. These call preOpenTask or
 * preOpenBtTask, which filter by task type and running state and then pass to doPreOpen. doPreOpen
 * marks the key as started, then either asks the play-record store for a start position (resuming
 * via PlayRecordCallback) or resolves the engine path and calls the player, whose progress
 * callbacks overwrite the state. The concurrent maps states and futures are shared with the
 * listener, runnable and callback classes, keyed by buildKey strings.
 */
package com.cyvolio.downloadprovider.download.preopen;

import android.text.TextUtils;

import com.veltato.APlayerAndroid;
import com.veltato.APlayerAndroid.OnPreOpenProgressListener;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.cache.BTSubTaskManager;
import com.cyvolio.downloadprovider.download.cache.BtSubTaskListener;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.cache.TaskListener;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;
import com.cyvolio.downloadprovider.vodnew.player.api.PlayerController;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

public class PreOpenManager {
    //预开播任务的状态：APlayer回调的预开播进度，100为预开播完成
    //102：没有预开播记录
    //103：预开播已发起

    final static String EMPTY = "";

    /**
     * The check runnables skip any key equal to this value. It is cleared in quitPlay.
     */
    public String playingKey =null;

    /**
     * Pre-open state per key: 103 once started, then the player's progress value. A missing key
     * reads as 102 in getPreOpenState.
     */
    Map<String,Integer> states = new ConcurrentHashMap<String,Integer>();
    /**
     * Fixed-delay file-name polls per plain-task key. They are cancelled by
     * DelayedKeyCheckRunnable itself, by task removal or by cancelPreOpen.
     */
    Map<String, ScheduledFuture<?>> futures = new ConcurrentHashMap<String, ScheduledFuture<?>>();

    /**
     * Java runs all field initializers, including the two listeners declared below, before this
     * body, so both listeners exist when they are registered.
     */
    public PreOpenManager() {
        TaskCache.getInstance().addListener(taskListener);
        BTSubTaskManager btSubTaskManager = BTSubTaskManager.getInstance();
        if(!btSubTaskManager.listeners.contains(btListener)){
            btSubTaskManager.listeners.add(btListener);
        }
    }

    private TaskListener taskListener = new TaskEventListener(this);
    private BtSubTaskListener btListener = new BtEventListener(this);
    /**
     * A sub-task takes precedence and gives "parentId-subIndex", for example parent 12, index 3
     * gives "12-3". A plain task gives its id alone, for example "12". With both null the key is
     * EMPTY.
     */
    public static String buildKey(TaskInfo taskInfo, BTSubTaskInfo btSubTaskInfo){
        String key = EMPTY;
        if(btSubTaskInfo != null){
            key = btSubTaskInfo.mParentTaskId + "-" + btSubTaskInfo.mBTSubIndex;
        }else if (taskInfo != null){
            key = taskInfo.getTaskId() + "";
        }
        return key;
    }

    /**
     * A value of -1 means nothing is playing, or for index, a plain task. When a playing task
     * changes to -1, every unfinished state is purged except the state of the item just played.
     */
    public final void setPlayTask(long taskId,long index){
        new StringBuilder("onSetPlayTask taskId : ").append(taskId).append(" index : ").append(index);
        if(playingTaskId != -1 && taskId == -1){
            String currentPlayingKey = EMPTY;
            if(playingIndex != -1){
                BTSubTaskInfo btSubTaskInfo = BTSubTaskManager.getInstance().getSubTask(playingTaskId, (int) playingIndex);
                if(btSubTaskInfo != null){
                    currentPlayingKey = buildKey(null,btSubTaskInfo);
                }
            }else{
                TaskInfo taskInfo = TaskCache.getInstance().getTask(playingTaskId);
                if(taskInfo != null){
                    currentPlayingKey = buildKey(taskInfo,null);
                }
            }

            Iterator<Map.Entry<String, Integer>> it = states.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String, Integer> entry = it.next();
                String stateTaskKey = entry.getKey();
                Integer preOpenState = entry.getValue();
                // If the played item is no longer found, currentPlayingKey stays EMPTY. It then
                // matches no stored key, so every entry not at 100 is removed.
                if(currentPlayingKey != null && !currentPlayingKey.equals(stateTaskKey)){
                    if(preOpenState != 100){
                        //退出播放之后，清除未完成的预开播状态；预开播完成的保留
                        it.remove();
                    }
                }
            }

        }
        playingTaskId = taskId;
        playingIndex = index;
    }

    private long playingTaskId = -1;
    private long playingIndex = -1;

    /**
     * Position and duration of -1 mean both are taken from the play record.
     */
    public final void preOpenBtTask(BTSubTaskInfo btSubTaskInfo,long position,long duration){
        new StringBuilder("preOpenTask BTSubTaskInfo, position : ").append(position).append(" duration : ").append(duration);
        if(btSubTaskInfo == null) return;

        //只处理进行中的任务
        if(DownloadTaskUtil.isRunningVideoSubTask(btSubTaskInfo)) {
            doPreOpen(null,btSubTaskInfo,position,duration,-1,null);
        }
    }

    public final void preOpenTask(TaskInfo taskInfo,long position,long duration){
        new StringBuilder("preOpenTask TaskInfo, position : ").append(position).append(" duration : ").append(duration);
        if(taskInfo == null) return;
        //只处理非BT任务
        if(!DownloadTaskUtil.isBtTask(taskInfo)){
            //只处理进行中视频任务
            if(DownloadTaskUtil.isRunningVideoTask(taskInfo)) {
                doPreOpen(taskInfo, null, position, duration,-1,null);
            }
        }
    }

    /**
     * Pre-opens on demand for a caller's listener. A state of 100 is reported to the listener at
     * once. Any other state, including 103 for an attempt in progress, is dropped so that
     * doPreOpen starts over. If neither task qualifies, the key stays EMPTY and nothing happens.
     */
    public final void preOpenForce(TaskInfo taskInfo,BTSubTaskInfo btSubTaskInfo,OnPreOpenProgressListener listener){
        String key = EMPTY;
        if(btSubTaskInfo != null && DownloadTaskUtil.isRunningVideoSubTask(btSubTaskInfo)){
            key = buildKey(null,btSubTaskInfo);
        }else if(taskInfo != null && !DownloadTaskUtil.isBtTask(taskInfo) && DownloadTaskUtil.isRunningVideoTask(taskInfo)){
            key = buildKey(taskInfo, null);
        }
        if(!TextUtils.isEmpty(key)){
            Integer state = states.get(key);
            if(state != null && state == 100){
                new StringBuilder("preOpenTaskForce, key : ").append(key).append(" 已经完成了，不再调用");
                listener.preOpenProgress(100);
            }else{
                new StringBuilder("preOpenTaskForce, key : ").append(key).append(" state : ").append(state);
                states.remove(key);
                doPreOpen(taskInfo, btSubTaskInfo,-1,-1,-1, listener);
            }
        }
    }

    /**
     * Shared by the public entries and PlayRecordCallback. fileName and title are set only for a
     * running video sub-task or a running non-BT video task, but the key always comes from
     * buildKey.
     */
    final void doPreOpen(final TaskInfo taskInfo,final BTSubTaskInfo btSubTaskInfo,final long preopenPosition,final long duration,int mode,final OnPreOpenProgressListener listener){
        String fileName = null, playTitle = EMPTY;
        if(btSubTaskInfo != null && DownloadTaskUtil.isRunningVideoSubTask(btSubTaskInfo)){
            fileName = btSubTaskInfo.mLocalFileName;
            playTitle = btSubTaskInfo.mTitle;
        }else if(taskInfo != null && !DownloadTaskUtil.isBtTask(taskInfo)
                && DownloadTaskUtil.isRunningVideoTask(taskInfo)){
            fileName = taskInfo.mLocalFileName;
            playTitle = taskInfo.mTitle;
        }

        final String finalPlayTitle = playTitle;
        final String finalKey = buildKey(taskInfo,btSubTaskInfo);
        new StringBuilder("preOpenTask, key : ").append(finalKey).append(" localFileName : ").append(fileName);
        if(TextUtils.isEmpty(finalKey)){
            new StringBuilder().append(playTitle).append(" key is empty, preOpenTask未执行");
            return;
        }

        Integer state = states.get(finalKey);
        // Any state of 0 or more blocks a repeat, including 103 and 100. Paths that want a retry
        // remove the key first, as PlayRecordCallback, preOpenForce and quitPlay do.
        if(state != null && state >= 0){
            new StringBuilder("preOpenTask已经被调用过，忽视，title : ").append(playTitle).append(" state : ").append(states.get(finalKey));
            return;
        }
        //标记为预开播已发起
        states.put(finalKey,103);
        // The 103 marker is set before the asynchronous record query, so events that arrive in the
        // meantime are ignored.
        if(preopenPosition < 0) {
            //没有指定位置时，从播放记录中取位置和时长
            PlayRecordManager.getInstance().queryRecord(fileName, new PlayRecordCallback(this, finalKey, taskInfo, btSubTaskInfo, mode, listener));

            return;
        }

        //接近结尾时从头开始预开播
        long position = preopenPosition;
        // For example, with duration 60000 and position 59500, 59500 >= 59000, so the position
        // resets to 0. Position 30000 is kept. A duration of 0 or less skips this check.
        if (duration > 0 && position >= duration - 1000) {
            position = 0;
        }

        // If the engine returns an empty path, the state stays at 103 and the player is not
        // called.
        String path = DownloadTaskManager.getInstance().queryEngineString(fileName);

        if(!TextUtils.isEmpty(path)){
            new StringBuilder("").append(finalPlayTitle).append(" position : ").append(position);

            OnPreOpenProgressListener preOpenProgressListener = new PreOpenProgressHandler(this,btSubTaskInfo,taskInfo,listener,finalPlayTitle,finalKey);
            if(mode > 0){
                APlayerAndroid.preOpen(path, false, mode, preOpenProgressListener,(int)position);
            }else{
                APlayerAndroid.preOpen(path, preOpenProgressListener,(int)position);
            }

        }else{
            new StringBuilder().append(finalPlayTitle).append("");
        }
    }


    /**
     * Clears playingKey. If a downloading item was playing or paused at a positive position, it
     * starts a new pre-open at that position. The old state is removed first, because otherwise
     * doPreOpen would ignore the key.
     */
    public final void quitPlay(PlayerController controller){
        playingKey = null;
        final VodTaskInfo vodTaskInfo = controller.getTaskInfo();
        final long position = controller.getCurrentPosition();
        final long duration = controller.getDuration();
        new StringBuilder("quitPlay, position : ").append(position).append(" duration : ").append(duration);
        if(position <= 0 || vodTaskInfo == null || vodTaskInfo.isDownloadTask()==false){
            return;
        }

        if(!controller.isPlaying() && !controller.isPaused()){
            return;
        }

        TaskInfo taskInfo = vodTaskInfo.taskInfo;
        BTSubTaskInfo btSubTaskInfo = vodTaskInfo.btSubTaskInfo;
        if(!((btSubTaskInfo != null && btSubTaskInfo.mTaskStatus == 2)
                ||(taskInfo != null && taskInfo.getTaskStatus() == 2))){
            return;
        }
        final String finalKey = buildKey(taskInfo, btSubTaskInfo);
        states.remove(finalKey);
        if(btSubTaskInfo != null) {
            preOpenBtTask(btSubTaskInfo, position, duration);
        }else {
            preOpenTask(taskInfo, position, duration);
        }

    }


    /**
     * Closes the player's pre-open for the path on a thread pool and cancels any pending file-name
     * poll. The states entry is left in place.
     */
    public final void cancelPreOpen(final String path,TaskInfo taskInfo,BTSubTaskInfo btSubTaskInfo){
        ThreadPools.execute(new ClosePreOpenRunnable(this,path));
        String key = buildKey(taskInfo,btSubTaskInfo);
        if(!TextUtils.isEmpty(key)){
            ScheduledFuture<?> future = futures.remove(key);
            if(future != null){
                future.cancel(true);
            }
        }
    }

    /**
     * Returns 102 when no state is stored or both arguments are null.
     */
    public final int getPreOpenState(TaskInfo taskInfo,BTSubTaskInfo btSubTaskInfo){
        int state = 102;
        String key = buildKey(taskInfo, btSubTaskInfo);
        Integer stateObJ = null;
        if(!TextUtils.isEmpty(key)){
            stateObJ =  states.get(key);
        }
        if(stateObJ != null){
            state = stateObJ;
        }
        return state;
    }
}
