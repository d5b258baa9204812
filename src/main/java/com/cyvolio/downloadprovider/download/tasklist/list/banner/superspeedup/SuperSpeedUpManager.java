/*
 * Tracks whether super speed-up and its free trial may be used, which task is current, and the
 * KuaiNiao query state shared with SuperSpeedUpKnListener. The static checks combine the feature
 * switch, paid membership, TrialManager's trying state and SpeedStatusStore's slow flags. The
 * single instance registers a trial listener and a KuaiNiao listener when it is built.
 * startKNQuery opens a query, the KuaiNiao events close it and call applyTrial on currentTask, and
 * trial-stop events come back through refreshTrial, which resets the query and may clear the
 * current task.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialStatReporter;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.stat.TrialBannerStats;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config.SuperSpeedUpConfig;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.kuainiao.KNListener;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoController;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Manage spu related informations and availability
 *
 */
public final class SuperSpeedUpManager {

    /**
     * Stays 0 until a query succeeds, so isKNQueryRecent is false before that.
     */
    long knQueryStartTime = 0;

    /**
     * Gate for SuperSpeedUpKnListener: each of its callbacks does nothing while this is false.
     */
    public boolean knQuerying = false;

    /**
     * Read by SuperSpeedUpTrialListener for its trial start and fail reports.
     */
    public boolean knQueryDone = false;

    private KNListener knListener = new SuperSpeedUpKnListener(this);

    public Set<Long> trialTaskIds = new HashSet<>(5);

    private Collection<Long> pendingTaskIds = new HashSet<>();

    public DownloadControl downloadController;

    public TaskInfo currentTask;

    public TrailFrom trailFrom;

    /**
     * Runs once, when InstanceHolder is first loaded. Calling SuperSpeedUpConfig's getInstance
     * here creates the config singleton early.
     */
    private SuperSpeedUpManager() {
        TrialManager.InstanceHolder.getInstance().addListener(new SuperSpeedUpTrialListener(this));

        SuperSpeedUpConfig.InstanceHolder.getInstance();

        KuaiNiaoController.InstanceHolder.getInstance().addListener(knListener);
    }

    /**
     * Removes any super-trial banner from BannerManager; refreshTrial and clearTask call it before
     * resetting the query.
     */
    public static void showBanner() {
        BannerManager.getInstance().removeBannerOfType(BannerManager.BannerType.TYPE_SUPER_TRIAL);
    }

    /**
     * Uses the current trying task id, or -1 when that task is not slow, and applies the same rule
     * as isTrialAvailable.
     */
    public static boolean canUseCurrentTrial() {
        InstanceHolder.getInstance();
        InstanceHolder.getInstance();
        return isTrialAvailable(getCurrentTrialTaskId());
    }

    /**
     * True when the task is null, its running info has status 17, speed-up is unavailable (switch
     * off, or the user is already member or trial), the speed card is blocked for it, or it fails
     * isTaskActive.
     */
    public static boolean shouldSkip(TaskInfo task) {
        if (task == null) {
            return true;
        }
        task.getTaskId();

        if (task.mRunningInfo != null && task.mRunningInfo.status == 17) {
            return true;
        }
        if (!SuperSpeedUpManager.isSuperSpeedUpAvailable()) {
            return true;
        }
        if (SpeedCardManager.SingletonHolder.getInstance().isSpeedCardBlocked(task)) {
            return true;
        }

        return !isTaskActive(task);
    }

    /**
     * Task statuses 8, 17 and 16 count as inactive.
     */
    private static boolean isTaskActive(TaskInfo task) {
        return task != null
                && task.getTaskStatus() != 8
                && task.getTaskStatus() != 17
                && task.getTaskStatus() != 16;
    }

    // 免费试用是否可用
    public static boolean isTrialAvailable(long taskId) {
        // With the switch off the result is always false. A paid member gets true for any task id.
        // Anyone else needs the task to be both slow and currently on trial.
        if (isSuperSpeedUpSupported()) {
            // 会员可用 or 在试用列表才可用
            if (!PaymentChecker.isMemberPaid()) {
                InstanceHolder.getInstance();
                if (!isTrialTaskId(taskId)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // 极速是否可用
    public static boolean isSuperSpeedUpSupported() {
        return AppConfig.getInstance().featureSwitch.isEnabled();
    }


    /**
     * Availability is part of the check, so whenever isSuperSpeedUpAvailable is false no task
     * counts as slow here.
     */
    private static boolean isSlowTask(long taskId) {
        return isSuperSpeedUpAvailable() && SpeedStatusStore.isSlow(taskId);
    }

    public static boolean isSuperSpeedUpAvailable() {
        return isSuperSpeedUpSupported() && !SuperSpeedUpHelper.isMemberOrTrial();
    }

    /**
     * Without a TrialManager record, the task must be a speed-trial type, have trial times left,
     * be under 70% done (0.65 passes, 0.7 fails), not have status 4 or 1, be a large file and have
     * speed status 2. The banner counts are reset and refreshed as soon as the first checks pass,
     * even if the large-file check later fails. With a record, only the slow flag matters.
     */
    public static boolean isEligibleForTrial(TaskInfo task) {
        if (task == null) {
            return false;
        }

        long taskId = task.getTaskId();
        if (!TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
            if (TrialHelper.isSpeedTrialType(task) && task.trialRemainTimes > 0
                    && DownloadTaskUtil.getProgressRatio(task) < 0.7
                    && task.getTaskStatus() != 4
                    && task.getTaskStatus() != 1) {

                TrialBannerStats.resetCounts();
                TrialBannerStats.refreshCounts();

                if (SuperSpeedUpHelper.isLargeFile(task)) {

                    if (SpeedStatusStore.getStatus(task.getTaskId()) == 2) {
                        return true;
                    }
                }
            }

            return false;
        }

        return SpeedStatusStore.isSlow(task.getTaskId());
    }

    public static boolean isTrialEligible(TaskInfo taskInfo) {
        return isSuperSpeedUpAvailable() && TrialHelper.isSpeedTrialType(taskInfo);
    }

    /**
     * True for a slow task whose trial TrialHelper reports as ended.
     */
    public static boolean isTrialTaskCandidate(long taskId) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        return isSlowTask(taskId) && TrialHelper.isTrialEnd(taskInfo);
    }

    public static boolean isTrialTaskId(long taskId) {
        // Task was marked as slow
        return isSlowTask(taskId)

                // Task is in free trial
                && TrialManager.InstanceHolder.getInstance().isTrying(taskId);

    }

    /**
     * True for a slow task whose trial TrialHelper reports as failed.
     */
    public static boolean isTrialTaskActive(long taskId) {
        TaskInfo task = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        return isSlowTask(taskId) && TrialHelper.isTrialTaskFailed(task);
    }

    public static boolean hasCurrentTrialTask() {
        return getCurrentTrialTaskId() != -1;
    }

    /**
     * -1 means no trial is running or the trying task is not slow; hasCurrentTrialTask relies on
     * this value.
     */
    public static long getCurrentTrialTaskId() {
        long taskId = TrialManager.InstanceHolder.getInstance().getTryingTaskId();
        return isSlowTask(taskId) ? taskId : -1;
    }

    public static final class InstanceHolder {
        /**
         * Created eagerly when the holder class loads, so its constructor's listener registration
         * happens on the first getInstance call.
         */
        private static final SuperSpeedUpManager instance = new SuperSpeedUpManager();

        public static SuperSpeedUpManager getInstance() {
            return instance;
        }
    }

    /**
     * Called by SuperSpeedUpTrialListener with report set to true when the current task's trial
     * stops. The current task is dropped when speed-up is unavailable or it is no longer the
     * trying slow task. A report is sent only for the current task.
     */
    final void refreshTrial(long taskId, boolean report) {
        showBanner();
        reset();

        if (!isSuperSpeedUpAvailable()) {
            setCurrentTask(null);
            return ;
        }

        if (isCurrentTask(taskId)) {
            if (getCurrentTrialTaskId() != currentTask.getTaskId()) {
                setCurrentTask(null);
            }
            if (report) {
                TrialStatReporter.InstanceHolder.getInstance().report(taskId);
            }
        }
    }

    /**
     * Ignores ids other than the current task; for the current one it clears the task, removes the
     * banner and ends any query.
     */
    public final void clearTask(long taskId) {
        if (isCurrentTask(taskId)) {
            setCurrentTask(null);
            showBanner();
            reset();
        }
    }

    /**
     * Passing null always clears. A task whose id matches the current one is ignored, so a new
     * TaskInfo object for the same id leaves the old object in place.
     */
    public final void setCurrentTask(TaskInfo taskInfo) {
        if (taskInfo == null || !isCurrentTask(taskInfo.getTaskId())) {
            currentTask = taskInfo;
        }
    }

    public final boolean isCurrentTask(long taskId) {
        return currentTask != null && currentTask.getTaskId() == taskId;
    }

    public final void startKNQuery() {
        new StringBuilder("queryKNStatus  isKNQuerying = ").append(knQuerying);

        // The flags are set before startTest, so callbacks that startTest triggers already pass
        // the listener's knQuerying check.
        knQueryStartTime = 0;
        knQuerying = true;
        knQueryDone = false;
        KuaiNiaoController.InstanceHolder.getInstance().startTest();
    }

    /**
     * Clearing knQuerying makes SuperSpeedUpKnListener ignore later KuaiNiao events until the next
     * startKNQuery.
     */
    public final void reset() {
        knQueryStartTime = 0;
        knQuerying = false;
        knQueryDone = false;
    }

    /**
     * Does nothing when there is no current task; otherwise it starts the trial with
     * downloadController as it stands, which may be unset.
     */
    final void applyTrial() {
        TaskInfo taskInfo = currentTask;
        if (taskInfo == null) {
            return;
        }

        TrialHelper.startTrial(taskInfo, downloadController, true);
    }

    public final boolean containsTrialTaskId(long taskId) {
        return trialTaskIds.contains(taskId);
    }

    public final boolean isPendingTask(long taskId) {
        return pendingTaskIds.contains(taskId);
    }

    /**
     * Example: with a start time of 10,000 and a current time of 12,500, the duration is 2,500 ≤
     * 3,000, so the result is true. With a start time of 0, the duration is the full clock value,
     * so the result is false.
     */
    public final boolean isKNQueryRecent() {
        long duration = System.currentTimeMillis() - knQueryStartTime;
        return duration <= 3000;
    }

    public final boolean hasCurrentTask() {
        return currentTask != null;
    }


    public final void addPendingTask(long taskId) {
        pendingTaskIds.add(taskId);
    }

}
