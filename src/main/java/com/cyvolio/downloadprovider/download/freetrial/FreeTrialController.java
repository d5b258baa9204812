package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * 免费加速试用的入口：试用按钮与提示文案，以及按任务开始、查询试用。
 * The trial state itself lives in TrialManager; this class answers for the task whose trial
 * was started here and holds where it was started from.
 */
public final class FreeTrialController {
    private static final FreeTrialController INSTANCE = new FreeTrialController();

    /** Set by the trial button before a trial starts; used by the trial reports. */
    public TrailFrom trailFrom = TrailFrom.TASK_LIST;
    private static boolean prepared = false;

    private FreeTrialController() {
    }

    public static FreeTrialController getInstance() {
        return INSTANCE;
    }

    /** Hooks the trial manager up once: the day reset of the trialled-task list runs now. */
    public static void init() {
        prepare();
    }

    public static void prepare() {
        if (!prepared) {
            prepared = true;
            TrialManager.InstanceHolder.getInstance();
        }
    }

    public static void prepareTrial() {
        prepare();
        TrialManager.InstanceHolder.getInstance().refreshSpeedupRatio();
    }

    /** Ends a trial left running for a task that no longer exists or has finished. */
    public static void checkTrial() {
        long taskId = TrialManager.InstanceHolder.getInstance().getActiveTaskId();
        if (taskId == -1) {
            return;
        }
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        if (taskInfo == null || taskInfo.getTaskStatus() == 8) {
            TrialManager.InstanceHolder.getInstance().stopSpeedupTry(taskId);
        }
    }

    public final void startTrial(long taskId) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        if (taskInfo != null) {
            applyTrial(taskInfo);
        }
    }

    public static void applyTrial(TaskInfo taskInfo) {
        if (canTrial(taskInfo)) {
            prepareTrial();
            TrialHelper.startTrial(taskInfo, null, false);
        }
    }

    /** A task may start a trial when no other trial runs, it is eligible today and the user is no member. */
    public static boolean canTrial(TaskInfo taskInfo) {
        if (taskInfo == null || PaymentChecker.isVip()) {
            return false;
        }
        return !TrialHelper.isOtherTrialRunning(taskInfo.getTaskId()) && TrialHelper.isTrialEligible(taskInfo) && TrialHelper.canEnterTrial(taskInfo);
    }

    public static boolean isTrialRunning(TaskInfo taskInfo) {
        return taskInfo != null && TrialManager.InstanceHolder.getInstance().isTrying(taskInfo.getTaskId());
    }

    public final boolean isTrialRunning() {
        return TrialManager.InstanceHolder.getInstance().getTryingTaskId() != -1;
    }

    /** Ready or trying. */
    public final boolean isTrialActive() {
        return TrialManager.InstanceHolder.getInstance().getActiveTaskId() != -1;
    }

    public final boolean isInTrial(long taskId) {
        return taskId != -1 && TrialManager.InstanceHolder.getInstance().getActiveTaskId() == taskId;
    }

    public final long getTrialTaskId() {
        return TrialManager.InstanceHolder.getInstance().getActiveTaskId();
    }

    public static String getDefaultTipText() {
        return "\u514d\u8d39\u8bd5\u7528\u9ad8\u901f\u4e0b\u8f7d";
    }

    public static String getTaskStateTip() {
        return "\u7ee7\u7eed\u4e0b\u8f7d\u540e\u5c06\u4eab\u53d7\u52a0\u901f\u8bd5\u7528";
    }

    public static String getDefaultCountdownTip() {
        return "\u52a0\u901f\u8bd5\u7528\u4e2d\uff0c\u5373\u5c06\u4e0b\u8f7d\u5b8c\u6210";
    }

    public static String formatSizeTip(String size) {
        return "\u52a0\u901f\u8bd5\u7528\u4e2d\uff0c\u8fd8\u53ef\u52a0\u901f" + size;
    }

    public static String formatRemainTip(String remainTime) {
        return "\u5f00\u901a\u4f1a\u5458\u7ee7\u7eed\u52a0\u901f\uff0c\u9884\u8ba1\u8fd8\u9700" + remainTime;
    }

    public static String getFinishedTip() {
        return "\u52a0\u901f\u8bd5\u7528\u5df2\u7ed3\u675f";
    }

    public static String getTrialButtonText() {
        return "\u514d\u8d39\u8bd5\u7528";
    }

    public static String getFeedbackButtonText() {
        return "\u610f\u89c1\u53cd\u9988";
    }

    public static String getPayButtonText() {
        return "\u5f00\u901a\u4f1a\u5458";
    }
}
