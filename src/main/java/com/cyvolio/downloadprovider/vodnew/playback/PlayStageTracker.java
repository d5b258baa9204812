/*
 * Records how far one playback has got and how long each stage took. Each record method adds a
 * step to the logger and stores the logger's running total cost, as a string, under that stage's
 * own key. The playStage key holds the last stage name written. stageInfo is a ConcurrentHashMap,
 * so concurrent reads and writes need no outside locking. The wall-clock stamps for open and play
 * are kept only once per tracker, and only after startTime is nonzero.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.app.log.StepLogger;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放阶段跟踪器
 */
public class PlayStageTracker {
    static final String TAG = "ag";
    long lastUpdateTime;
    public Map<String, String> stageInfo;
    VodTaskInfo task;
    private int firstMediaState;
    int stageIndex;

    int retryCount;

    long startTime;
    long playRecordTime;

    long lastOpenTime;

    public long firstFrameTime;

    public long openCalledTime;

    public long lastPlayTime;

    public long playCalledTime;

    public StepLogger logger;

    /**
     * All counters and stamps start at zero. Zero means "not yet recorded", and the record methods
     * test for it before they stamp.
     */
    public PlayStageTracker(VodTaskInfo vodTaskInfo) {
        this.logger = new StepLogger(TAG);
        this.stageInfo = new ConcurrentHashMap<>();
        this.lastUpdateTime = 0;
        this.stageIndex = 0;
        this.startTime = 0;
        this.lastOpenTime = 0;
        this.playCalledTime = 0;
        this.lastPlayTime = 0;
        this.firstFrameTime = 0;
        this.openCalledTime = 0;
        this.retryCount = 0;
        this.task = vodTaskInfo;
    }

    /**
     * 录制 - 开始open
     */
    public final void recordStartOpen() {
        this.logger.step("open函数准备调用");
        this.stageInfo.put("onStartOpen", String.valueOf(logger.totalCost));
        this.stageInfo.put("playStage", "onStartOpen");
        // Media details are captured only when task, videoInfo and taskInfo are all set. A
        // sub-task whose status is 2 is read first. Otherwise the main task is read, but only if
        // its own status is 2. For example, with a sub-task at status 1 and the main task at
        // status 2, the main task's firstMediaState and dcdnReceivedSize are stored.
        if (!(this.task == null || this.task.videoInfo == null || this.task.taskInfo == null)) {
            if (this.task.subTaskInfo == null || this.task.subTaskInfo.mTaskStatus != 2) {
                if (this.task.taskInfo.getTaskStatus() == 2) {
                    this.firstMediaState = this.task.taskInfo.mFirstMediaState;
                    this.stageInfo.put("firstMediaState", Integer.toString(this.firstMediaState));
                    this.stageInfo.put("dcdnReceivedSize", String.valueOf(this.task.taskInfo.mDcdnReceivedSize));
                }
            } else {
                this.firstMediaState = this.task.subTaskInfo.mFirstMediaState;
                this.stageInfo.put("firstMediaState", Integer.toString(this.firstMediaState));
                this.stageInfo.put("dcdnReceivedSize", String.valueOf(this.task.subTaskInfo.mDcdnReceivedSize));
            }
            new StringBuilder("firstMediaState : ").append(this.firstMediaState);
        }
    }

    /**
     * 录制 - 调用Open完成
     */
    public final void recordOpenCalled() {
        // The stamp is set only on the first call after timing has started, but the logger step
        // and stageInfo are updated on every call.
        if (this.openCalledTime == 0 && startTime != 0) {
            this.openCalledTime = System.currentTimeMillis();
        }
        this.logger.step("open函数调用完");
        this.stageInfo.put("onOpenCalled", String.valueOf(logger.totalCost));
        this.stageInfo.put("playStage", "onOpenCalled");
    }

    /**
     * 录制 - 调用播放方法完成
     */
    public final void recordPlayCalled() {
        if (this.playCalledTime == 0 && startTime != 0) {
            this.playCalledTime = System.currentTimeMillis();
            this.logger.step("onPlayCalled，播放函数调用完");
            this.stageInfo.put("onPlayCalled", String.valueOf(logger.totalCost));
            this.stageInfo.put("playStage", "onPlayCalled");
        }
    }

    /**
     * 录制 - 播放器退出
     */
    public final void recordRelease() {
        // Release does not change playStage, so that key still names the last stage reached before
        // exit.
        this.logger.step("onRelease，播放器退出");
        this.stageInfo.put("onRelease", String.valueOf(logger.totalCost));
    }
}
