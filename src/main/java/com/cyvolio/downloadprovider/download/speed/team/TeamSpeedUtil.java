/*
 * Static helpers linking the download list to the team speed-up session and to payment. Stop and
 * pause requests first dispatch an update with the listener, then reach the task's session sampler
 * when one is registered. Availability checks combine the feature switch, the task's status and
 * error flags, and speed-card blocking. isSpeedingTask relies on TeamSpeedManager's current task.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import android.content.Context;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.SpeedTaskUtil;
import com.cyvolio.vip.speed.sampling.SpeedSampler;
import com.cyvolio.vip.speed.team.TeamListener;

/**
 * @description 组队加速工具类
 */
public final class TeamSpeedUtil {

    public static void stopTeamSpeed(long currentTaskId, TeamListener listener) {
        // The update is dispatched even when no sampler is registered for the task; only the
        // cancel depends on one.
        SpeedTaskUtil.dispatchUpdate(currentTaskId, listener);
        SpeedSampler controller = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(currentTaskId);
        if (controller != null) {
            controller.cancelTeam();
        }
    }

    /**
     * Opens the payment screen with the banner's report id and type attached, so the payment can
     * be linked to the ad.
     */
    public static void launchPayFromBanner(Context onlyActivityContext, AdItem adItem) {
        String payFromReport = adItem.getPayFromReport();
        PayEntryParam entryParam = new PayEntryParam(PayFrom.TEAM_SPEED_BANNER, payFromReport);
        entryParam.setAdReportId(adItem.getAdReportId());
        entryParam.setAdReportType(adItem.getAdReportType());
        PaymentReporter.PayCenterHelper.getInstance();
        // Members get an explicit OPEN order action; for others the entry parameter keeps its own
        // default.
        if (PaymentChecker.isVip()) {
            entryParam.payAction = new PayAction(PayUtil.OrderType.OPEN);
        }
        PaymentEntryActivity.start(onlyActivityContext, entryParam);
    }

    public static void setAutoSpeed(boolean auto) {
        // Auto speed turns on only when the feature is enabled, the user is a member and auto is
        // requested; any false leaves the session flag off.
        SpeedTaskManager.SessionHolder.getInstance().connected = isTeamSpeedEnabled() && PaymentChecker.isVip() && auto;
    }

    public static boolean isTeamSpeedEnabled() {
        AppConfig appConfig = AppConfig.getInstance();
        return appConfig.speedConfig.isTeamSpeedEnabled();
    }

    public static void setSpeedPaused(boolean paused, long currentTaskId, TeamListener listener) {
        // Same order as stopTeamSpeed: dispatch first, then pause or resume the sampler if one
        // exists.
        SpeedTaskUtil.dispatchUpdate(currentTaskId, listener);
        SpeedSampler controller = SpeedTaskManager.SessionHolder.getInstance().getTaskCallback(currentTaskId);
        if (controller != null) {
            controller.setPaused(paused);
        }
    }

    public static boolean isSpeedingTask(long taskId) {
        // The current team task counts as speeding only while team speed-up is not blocked in the
        // config.
        return TeamSpeedManager.InstanceHolder.getInstance().isCurrentTask(taskId)
                && !AppConfig.getInstance().speedConfig.isTeamSpeedBlocked();
    }

    public static boolean isTaskSpeeding(TaskInfo taskInfo) {
        // Null or status 8 gives false before the running check is made.
        return taskInfo != null && taskInfo.getTaskStatus() != 8
                && SpeedTaskUtil.isTaskRunning(taskInfo.getTaskId());
    }

    public static boolean isTeamSpeedAvailable(DownloadTaskInfo taskInfo) {
        //加速未开启
        if (!isTeamSpeedEnabled()) {
            return false;
        }
        //不可用的任务
        if (isTaskUnavailable(taskInfo)) {
            // Speed-card blocking is also part of isTaskUnavailable, so the last check gives true
            // whenever this point is reached.
            return false;
        }
        return !SpeedCardManager.SingletonHolder.getInstance().isSpeedCardBlocked(taskInfo);
    }

    public static boolean isTaskUnavailable(DownloadTaskInfo taskInfo) {
        if (taskInfo == null) {
            return true;
        }
        // Running status 17 makes the task unavailable even when its main task status is
        // different.
        if (taskInfo.mRunningInfo != null && taskInfo.mRunningInfo.status == 17) {
            return true;
        }
        if (SpeedCardManager.SingletonHolder.getInstance().isSpeedCardBlocked(taskInfo)) {
            return true;
        }
        // Reached only for a non-null task that passed the running-status and speed-card checks.
        return hasTaskError(taskInfo);
    }

    private static boolean hasTaskError(DownloadTaskInfo taskInfo) {
        // A displayed download error, a missing file, or status 8, 16 or 17 all count as an error.
        return taskInfo == null || taskInfo.mIsDisplayDownloadException || taskInfo.mIsFileMissing
                || taskInfo.getTaskStatus() == 8
                || taskInfo.getTaskStatus() == 17
                || taskInfo.getTaskStatus() == 16;
    }

}
