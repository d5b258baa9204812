/*
 * Decides which download tasks, and which video files inside BT tasks, can be played, and records
 * them. updateTasks marks completed plain file tasks playable at once and queues other candidates
 * that still need checking in pendingTasks. A HandlerThread runs PlayCheckRunnable every 5000 ms:
 * it drains pendingTasks and asks the player to pre-open each candidate's play URL. A
 * PreOpenProgressListener per candidate stores the reported duration, and at 100 percent it marks
 * the task or sub-task playable and adds a PlayableTaskItem to playableTasks. pendingTasks,
 * preOpenTasks and openFailCounts are guarded by the manager's own lock, while playableTasks is
 * guarded by the map itself.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.veltato.APlayerAndroid;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.PlayableTaskItem;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.core.DownloadTaskEngine;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可播放任务管理
 */
public class PlayableTaskManager {
    /**
     * updateTasks skips a task that is not downloading when its id is already here, so such a task
     * is queued once; a downloading task can be queued again on every batch.
     */
    public final List<Long> dispatchedTaskIds = new ArrayList();
    /**
     * Replaced by each non-empty batch from updateTasks and emptied by each check run.
     */
    private final List<TaskInfo> pendingTasks = new ArrayList<>();
    /**
     * Keyed by buildKey; an entry marks a pre-open in flight and blocks a second one for that key
     * until the listener removes it on completion or failure.
     */
    private final HashMap<String, PreOpenProgressListener> preOpenTasks = new HashMap<>();
    /**
     * Counts failures reported as -3 per key; the check skips a key whose count has reached 10.
     */
    private final HashMap<String, Integer> openFailCounts = new HashMap<>();
    /**
     * Guarded by synchronizing on the map itself, not on the manager.
     */
    public HashMap<String, PlayableTaskItem> playableTasks = new HashMap<>();

    public ArrayList<PlayableStateListener> listeners = new ArrayList<>();

    private DownloadTaskEngine engine;

    private Handler checkHandler;
    final int intervalMs = 5000;
    private PlayCheckRunnable checkRunnable;
    private String tag = PlayableTaskManager.class.getSimpleName();
    /**
     * Checks run on this thread, off the main thread.
     */
    final HandlerThread checkThread = new HandlerThread(this.tag);

    public PlayableTaskManager(DownloadTaskEngine engine) {
        this.engine = engine;
        this.checkRunnable = new PlayCheckRunnable();
        this.checkThread.start();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // yet running; the first check runs 5000 ms after construction.
        this.checkHandler = new Handler(this.checkThread.getLooper());
        this.checkHandler.postDelayed(checkRunnable, intervalMs);
    }

    /**
     * Builds "<taskId>_<subTaskId>", or "<taskId>_" with no sub-task: task 12 with sub-task 3
     * gives "12_3", and task 12 alone gives "12_". task must not be null.
     */
    public static String buildKey(TaskInfo task, BTSubTaskInfo subTask) {
        StringBuilder sb = new StringBuilder();
        sb.append(task.getTaskId());
        sb.append("_");
        if (subTask != null) {
            sb.append(subTask.mTaskId);
        }
        return sb.toString();
    }

    final class PlayCheckRunnable implements Runnable {
        @Override
        public final void run() {
            List<TaskInfo> tasks = null;
            // Copies and clears the queue under the lock, so updateTasks can refill it while the
            // slow checks below run unlocked; tasks whose whole-task key is already pre-opening
            // are dropped here.
            synchronized (PlayableTaskManager.this) {
                if (pendingTasks != null) {
                    tasks = new ArrayList<>();
                    for (TaskInfo task : pendingTasks) {
                        String key = buildKey(task, null);
                        if (!preOpenTasks.containsKey(key)) {
                            tasks.add(task);
                        }
                    }
                    pendingTasks.clear();
                }
            }
            StringBuilder sb = new StringBuilder("--------- process check ");
            sb.append(tasks);
            for (TaskInfo task : tasks) {
                // For a BT task each video sub-task is checked on its own, and the task itself is
                // marked playable from its first playable sub-task.
                if (DownloadTaskUtil.isBtTask(task)) {
                    List<BTSubTaskInfo> subTaskList = DownloadTaskManager.getInstance().getSubTaskInfos(task.getTaskId());
                    if (subTaskList != null) {
                        for (int i = 0, len = subTaskList.size(); i < len; i++) {
                            BTSubTaskInfo subTaskInfo = subTaskList.get(i);
                            if (!DownloadTaskUtil.isVideoSubTask(subTaskInfo)) {
                                continue;
                            }
                            String playUrl = DownloadTaskManager.getInstance().queryPlayUrl(subTaskInfo.mLocalFileName);
                            // A sub-task whose file is gone loses its playable state and is
                            // skipped.
                            if (!FileCopyUtil.fileExists(subTaskInfo.mLocalFileName)) {
                                if (subTaskInfo.isInPlayableState()) {
                                    DownloadTaskEngine.setSubTaskPlayableState(subTaskInfo, 0);
                                }
                                continue;
                            }

                            if (!subTaskInfo.isInPlayableState()) {
                                String key = buildKey(task, subTaskInfo);
                                Integer count;
                                boolean isOpening;
                                synchronized (PlayableTaskManager.this) {
                                    count = openFailCounts.get(key);
                                    isOpening = preOpenTasks.containsKey(key);
                                }
                                if (count == null) {
                                    count = 0;
                                }
                                // 二级任务没有isplayable状态，发起操作准备播放，失败计数不能超过10
                                if (!TextUtils.isEmpty(playUrl) && !isOpening && count < 10) {
                                    // The listener is registered in preOpenTasks before
                                    // preOpenForce is called, so a completion that arrives at once
                                    // still finds its key; only the sub-task is passed to the
                                    // player.
                                    PreOpenProgressListener listener = new PreOpenProgressListener(task, subTaskInfo, playUrl);
                                    sb = new StringBuilder(" ---------  playurl    ");
                                    sb.append(subTaskInfo.mLocalFileName);
                                    synchronized (PlayableTaskManager.this) {
                                        preOpenTasks.put(key, listener);
                                    }
                                    if (DownloadTaskManager.getInstance().playTaskState != null) {
                                        DownloadTaskManager.getInstance().playTaskState.preOpenForce(null, subTaskInfo, listener);
                                    }
                                }
                            } else if (!task.isInPlayableState()) {
                                task.setPlayableState(1);
                                task.setBtSubIndexPlayable(subTaskInfo.mBTSubIndex);
                                task.setPlayableBtSubTask(subTaskInfo);
                                engine.syncPlayableState(task);
                            } else {
                                continue;
                            }
                        }
                    }
                    // BT tasks never reach the whole-task path below.
                    continue;
                }
                // No in-flight check is needed here, because the copy step above already dropped
                // tasks whose whole-task key is pre-opening.
                String playUrl = DownloadTaskManager.getInstance().queryPlayUrl(task.mLocalFileName);
                String key = buildKey(task, null);
                Integer failCount;
                synchronized (PlayableTaskManager.this) {
                    failCount = openFailCounts.get(key);
                }
                int count;
                if (failCount == null) {
                    count = 0;
                } else {
                    count = failCount;
                }
                StringBuilder sb2 = new StringBuilder(" ********  playurl    ");
                sb2.append(task.mLocalFileName);
                // A key with 9 recorded failures is tried again; one with 10 is not.
                if (!TextUtils.isEmpty(playUrl) && count < 10) {
                    PreOpenProgressListener preOpenListener = new PreOpenProgressListener(task, null, playUrl);
                    synchronized (PlayableTaskManager.this) {
                        preOpenTasks.put(key, preOpenListener);
                    }
                    if (DownloadTaskManager.getInstance().playTaskState != null) {
                        DownloadTaskManager.getInstance().playTaskState.preOpenForce(task, null, preOpenListener);
                    }
                }
            }
            // Reschedules itself at the end, so the next run starts 5000 ms after this one
            // finishes, not at a fixed rate; an exception above would skip this line and end the
            // cycle.
            checkHandler.postDelayed(checkRunnable, intervalMs);
        }
    }

    /**
     * One instance per pre-open, holding the task, the sub-task or null, and the play URL it was
     * started for.
     */
    final class PreOpenProgressListener extends APlayerAndroid.OnPreOpenProgressListener {
        public long startTime;
        private int step;
        private int firstStep = 1;
        private int secondStep = 2;
        public String playUrl;
        public TaskInfo taskInfo;
        public BTSubTaskInfo subTaskInfo;

        public PreOpenProgressListener(TaskInfo taskInfo, BTSubTaskInfo subTaskInfo, String playUrl) {
            this.step = this.firstStep;
            this.taskInfo = taskInfo;
            this.subTaskInfo = subTaskInfo;
            this.playUrl = playUrl;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Reads "Duration-MS" and saves a positive duration, either to the sub-task or, when there
         * is none, to the engine's stored task; returns 0 in every case.
         */
        @Override
        public final int preOpenMediaInfo(Map<String, String> info) {
            long videoDuration;
            if (info != null) {
                videoDuration = 0;
                String durationStr = info.get("Duration-MS");
                if (!TextUtils.isEmpty(durationStr)) {
                    try {
                        // parseInt fails on values above Integer.MAX_VALUE, about 24.8 days in ms,
                        // and on non-numbers; the duration then stays 0 and nothing is saved.
                        videoDuration = Integer.parseInt(durationStr);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                if (videoDuration > 0) {
                    if (subTaskInfo != null) {
                        subTaskInfo.setVideoDuration((int) videoDuration);
                        subTaskInfo.syncBtSubTaskExtraInfo();
                    } else {
                        if (taskInfo != null) {
                            // Writes to the engine's stored TaskInfo rather than this listener's
                            // copy, and only when the engine returns one with the same id.
                            TaskInfo storedTask = engine.getTaskInfo(taskInfo.getTaskId());
                            if (storedTask != null && storedTask.getTaskId() == taskInfo.getTaskId()) {
                                storedTask.setVideoDuration((int) videoDuration);
                                engine.saveTaskExtraInfo(storedTask);
                            }
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public final int preOpenProgress(int percent) {
            // Values of 100 or more complete the pre-open, negative values fail it, and 0 to 99
            // change nothing.
            if (percent >= 100) {
                Boolean isPreOpen;
                synchronized (PlayableTaskManager.this) {
                    // A completion whose key has already been removed, such as a repeated 100, is
                    // ignored.
                    isPreOpen = preOpenTasks.containsKey(buildKey(taskInfo, subTaskInfo));
                }
                if (isPreOpen.booleanValue()) {
                    // The task is marked once; the first sub-task to finish becomes its playable
                    // sub-task, and later ones only get their own state set.
                    if (!taskInfo.isInPlayableState()) {
                        if (subTaskInfo != null) {
                            taskInfo.setBtSubIndexPlayable(subTaskInfo.mBTSubIndex);
                            taskInfo.setPlayableBtSubTask(subTaskInfo);
                        }
                        taskInfo.setPlayableState(1);
                        engine.syncPlayableState(taskInfo);
                    }
                    if (subTaskInfo != null) {
                        DownloadTaskEngine.setSubTaskPlayableState(subTaskInfo, 1);
                    }
                    // Private-space tasks are marked playable but are not added to playableTasks.
                    if (!PrivateSpaceTaskHelper.Companion.getInstance().isPrivateTask(taskInfo.getTaskId())) {
                        synchronized (playableTasks) {
                            PlayableTaskItem item = new PlayableTaskItem(taskInfo);
                            item.subTaskInfo = subTaskInfo;
                            playableTasks.put(buildKey(taskInfo, subTaskInfo), item);
                        }
                        if (listeners != null) {
                            for (PlayableStateListener listener : Collections.unmodifiableList(listeners)) {
                            }
                        }
                    }
                    // The key is removed last, so it counts as in flight until all marking is
                    // done.
                    synchronized (PlayableTaskManager.this) {
                        preOpenTasks.remove(buildKey(taskInfo, subTaskInfo));
                    }
                }
            }
            if (percent < 0) {
                StringBuilder sb = new StringBuilder("   preOpenFail ------- step:   ");
                sb.append(step);
                sb.append("     percent: ");
                sb.append(percent);
                // Any negative percent ends the pre-open, but only -3 counts toward the limit of
                // 10; other failures can be retried on later runs without limit.
                synchronized (PlayableTaskManager.this) {
                    preOpenTasks.remove(buildKey(taskInfo, subTaskInfo));
                    if (percent == -3) {
                        Integer count = openFailCounts.get(buildKey(taskInfo, subTaskInfo));
                        if (count == null) {
                            count = 0;
                        }
                        Integer failCount = count + 1;
                        openFailCounts.put(buildKey(taskInfo, subTaskInfo), failCount);
                    }
                }
            }
            return 0;
        }
    }

    /**
     * 更新接收到的任务
     */
    public final void updateTasks(ArrayList<BtTask> tasks) {
        List<TaskInfo> needCheckedTasks = new ArrayList<>();
        for (BtTask task : tasks) {
            TaskInfo downloadTask = task.getTaskInfo();
            if (downloadTask == null) {
                continue;
            }
            // A task that is not downloading and whose id was dispatched before is skipped.
            if (!DownloadTaskUtil.isDownloading(downloadTask)) {
                long taskId = downloadTask.getTaskId();
                if (this.dispatchedTaskIds.contains(taskId)) {
                    continue;
                }
            }

            // A zero or unknown size is skipped, which also avoids dividing by zero below.
            if (downloadTask.mFileSize <= 0) {
                continue;
            }
            // 1,000,000 bytes of 2,000,000,000 gives 0.0005, under 0.1 percent, so that task is
            // skipped.
            float downloadRate = ((float) downloadTask.mDownloadedSize * 1.0f) / ((float) downloadTask.mFileSize);

            if (downloadRate < 0.001f) {
                continue;
            }

            boolean isBtTask = DownloadTaskUtil.isBtTask(downloadTask);
            boolean isPlayable = DownloadTaskUtil.isPlayableFile(downloadTask);
            // 只播放BT任务中的特定文件或普通文件
            if (!isPlayable && !isBtTask) {
                // A non-BT task without a playable file loses any playable state it had.
                if (downloadTask.isInPlayableState()) {
                    this.engine.setPlayableState(downloadTask, 0);
                }
                continue;
            }
            boolean isFileTask = DownloadTaskUtil.isFileTask(downloadTask);
            // A completed plain file task is decided directly, with no pre-open.
            if (DownloadTaskUtil.isCompleted(downloadTask) && isFileTask && !isBtTask) {
                if (isPlayable) {
                    if (!downloadTask.isInPlayableState()) {
                        this.engine.setPlayableState(downloadTask, 1);
                        synchronized (this.playableTasks) {
                            PlayableTaskItem item = new PlayableTaskItem(downloadTask);
                            playableTasks.put(buildKey(downloadTask, null), item);
                            // The manager lock is taken inside the playableTasks lock here; the
                            // listener takes the two locks one after the other, never nested.
                            synchronized (this) {
                                preOpenTasks.remove(buildKey(downloadTask, null));
                            }
                        }
                        if (this.listeners != null) {
                            for (PlayableStateListener listener : Collections.unmodifiableList(this.listeners)) {
                            }
                        }
                    }
                } else if (downloadTask.isInPlayableState()) {
                    this.engine.setPlayableState(downloadTask, 0);
                }
            } else {
                // Tasks already in playable state 1 are not queued again.
                if (downloadTask.getPlayableState() != 1) {
                    boolean preOpen;
                    if (isBtTask) {
                        preOpen = DownloadTaskUtil.hasVideoSubTask(downloadTask);
                    } else {
                        preOpen = isFileTask;
                    }
                    // A BT task needs at least one video sub-task, any other task must be a file
                    // task, and failed tasks are left out.
                    if (preOpen && !DownloadError.isFailed(downloadTask)) {
                        this.dispatchedTaskIds.add(downloadTask.getTaskId());
                        needCheckedTasks.add(downloadTask);
                    }
                }
            }
        }
        synchronized (this) {
            // A non-empty batch replaces whatever the check thread has not yet drained; an empty
            // batch leaves the queue as it was.
            if (!CollectionUtils.isEmpty(needCheckedTasks)) {
                this.pendingTasks.clear();
                this.pendingTasks.addAll(needCheckedTasks);
            }
        }
    }
}
