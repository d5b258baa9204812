/*
 * Sends statistics events about trials and related promotions: try shows and clicks, trial success
 * and end, open-VIP shows and clicks, and js shows and clicks. newTrialEvent builds every event
 * with the shared user fields and the task, the caller adds its own fields, and StatReporter sends
 * it. Show events are sent once per source and task id, tracked in three static maps from
 * TrailFrom to id sets. removeJsShown, clearFrom and clearAll reset those maps so shows can be
 * sent again. Status values come from TrialHelper, TrialManager and TrialSpeedHelper state.
 * Reporting the trial end also starts a new TrialStarter run.
 */
package com.cyvolio.downloadprovider.download.freetrial.helper;

import android.text.TextUtils;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialSpeedHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialStarter;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardPrefs;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigMatcher;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.profile.UserProfile;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 试用相关的数据统计
 */
public final class TrialStatReporter {
    /**
     * For each source, the task ids whose first try show was reported. The inner HashSets are
     * created on first use, and a task with a trial record never enters this map.
     */
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> reportedShowIds = new ConcurrentHashMap<TrailFrom, HashSet<Long>>();
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> openVipShowIds = new ConcurrentHashMap<TrailFrom, HashSet<Long>>();
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> jsShowIds = new ConcurrentHashMap<TrailFrom, HashSet<Long>>();

    /**
     * Codes returned by getTrialStatus; -1 there means there is no tip.
     */
    public static final int POPUP_TRY = 1;
    public static final int POPUP_TRY_END = 2;
    public static final int POPUP_PROMPT = 3;
    public static final int POPUP_OVER_SPEED = 4;

    /**
     * An empty tip gives -1. If the trial has ended, the result is POPUP_TRY_END only when no
     * after-trial text was built and the tip lacks "提速"; otherwise it is POPUP_OVER_SPEED. Before
     * or during a trial, the result is POPUP_TRY when no in-trial tip was shown and the tip lacks
     * "提速"; otherwise it is POPUP_PROMPT. Example: the trial has ended and the id is in
     * promptedTaskIds, which gives 4.
     */
    public static int getTrialStatus(long taskId, CharSequence speedTip) {
        if (TextUtils.isEmpty(speedTip)) {
            return -1;
        } else if (TrialHelper.isTrialEnded(taskId)) {
            return !TrialSpeedHelper.isPrompted(taskId) && !speedTip.toString().contains("提速") ? POPUP_TRY_END : POPUP_OVER_SPEED;
        } else if (!TrialSpeedHelper.isShown(taskId) && !speedTip.toString().contains("提速")) {
            return POPUP_TRY;
        } else {
            return POPUP_PROMPT;
        }
    }

    /**
     * Creates an event in the "android_dl_center_action" category and adds login, VIP, VIP type,
     * new-user and paid-today flags, plus "from" when a source is given. It passes the event and
     * the task to DownloadReporter.report and returns it unsent, so callers can add fields before
     * StatReporter.report.
     */
    private static StatEvent newTrialEvent(String action, TaskInfo taskInfo, TrailFrom trailFrom) {
        StatEvent stat = StatEventFactory.create("android_dl_center_action", action);

        PaymentReporter.PayCenterHelper.getInstance();
        LoginHelper.getInstance();
        stat.add("is_login", LoginHelper.isLogin() ? 1 : 0);
        PaymentReporter.PayCenterHelper.getInstance();
        stat.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        stat.add("vip_type", PaymentReporter.PayCenterHelper.getInstance().getVipType());

        stat.add("is_new_user", UserProfile.isNewUser());
        if (trailFrom != null) {
            stat.add("from", trailFrom.getValue());
        }
        stat.add("is_jsb_user", SpeedCardPrefs.hasPaidToday() ? 1 : 0);

        DownloadReporter.report(taskInfo, stat);
        return stat;
    }

    private static final String FROM_TASK_DETAIL = "task_detail";
    private static final String STATUS_TRY = "try";
    private static final String STATUS_TRY_END = "tryend";
    private static final String STATUS_TRYING = "trying";

    /**
     * 根据taskInfo，以及任务的来源，获取(任务)试用状态文本
     */
    public static String getTrialStatusText(TaskInfo taskInfo, TrailFrom trailFrom) {
        // A current trial wins over an ended one. The task-detail source adds a "task_detail_"
        // prefix, except in the untried case, which gives plain "task_detail". Example: an ended
        // trial from TASK_DETAIL gives "task_detail_tryend".
        if (taskInfo == null || trailFrom == null) {
            return "";
        }

        long taskId = taskInfo.getTaskId();

        if (TrialManager.InstanceHolder.getInstance().isTrying(taskId)) {
            return trailFrom != TrailFrom.TASK_DETAIL ? STATUS_TRYING : (FROM_TASK_DETAIL + "_" + STATUS_TRYING);
        } else if (TrialHelper.isTrialEnded(taskInfo.getTaskId())) {
            return trailFrom != TrailFrom.TASK_DETAIL ? STATUS_TRY_END : (FROM_TASK_DETAIL + "_" + STATUS_TRY_END);
        } else {
            return trailFrom != TrailFrom.TASK_DETAIL ? STATUS_TRY : FROM_TASK_DETAIL;
        }
    }

    /**
     * Empties all three maps, so every show event for every source can be reported again.
     */
    public static void clearAll() {
        reportedShowIds.clear();
        jsShowIds.clear();
        openVipShowIds.clear();
    }

    /**
     * A source of 0 means no "act_info" field is added. The same rule holds in every report method
     * that takes a source.
     */
    public static void reportTryClick(int source, TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo == null) {
            return;
        }
        StatEvent stat = newTrialEvent("dl_try_2_click", taskInfo, trailFrom);

        if (source != 0) {
            stat.add("act_info", source);
        }
        StatReporter.report(stat);
    }

    /**
     * Removing the id lets the next reportJsShow for this task and source report again. An unknown
     * source returns early instead of reaching a null set.
     */
    public static void removeJsShown(long taskId, TrailFrom from) {
        if (!jsShowIds.containsKey(from)) {
            return;
        }
        HashSet<Long> hashSet = jsShowIds.get(from);
        hashSet.remove(taskId);
    }

    /**
     * Resolves the task from its id and does nothing if the task manager has no such task. The
     * duration is divided by 1000 with integer division, so 65400 becomes 65.
     */
    public static void reportTryAfterEnd(long taskId, TrailFrom trailFrom, long averageSpeed, long downloadDuration) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        if (taskInfo == null) {
            return;
        }
        StatEvent stat = newTrialEvent("dl_try_afterend", taskInfo, trailFrom);
        stat.add("dl_avg_speed", averageSpeed);
        stat.add("dl_duration", downloadDuration / 1000);
        stat.add("url", taskInfo.getTaskDownloadUrl());
        StatReporter.report(stat);
    }

    public static void reportTryShow(TaskInfo taskInfo, int source, TrailFrom trailFrom) {
        if (taskInfo == null || trailFrom == null) {
            return;
        }

        long taskId = taskInfo.getTaskId();

        //已有试用记录时不再上报首次展示
        if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
            return;
        }

        // The id is added before the event is built, so a second call for the same source and task
        // sends nothing.
        if ((reportedShowIds.get(trailFrom) == null || !reportedShowIds.get(trailFrom).contains(taskId))) {
            if (reportedShowIds.get(trailFrom) == null) {
                reportedShowIds.put(trailFrom, new HashSet<Long>());
            }
            reportedShowIds.get(trailFrom).add(taskId);

            StatEvent stat = newTrialEvent("dl_try_1_show", taskInfo, trailFrom);
            stat.add("speed", taskInfo.mDownloadSpeed);
            if (source != 0)
                stat.add("act_info", source);
            StatReporter.report(stat);
        }
    }

    /**
     * Deduplicated per source and task like reportTryShow, but without the trial-record check. The
     * status field is "finish" or "using", depending on TrialHelper.isTrialEnd.
     */
    public static void reportOpenVipShow(TaskInfo taskInfo, int source, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo == null || trailFrom == null) {
            return;
        }

        long taskId = taskInfo.getTaskId();
        if (openVipShowIds.get(trailFrom) == null || !openVipShowIds.get(trailFrom).contains(taskId)) {
            if (openVipShowIds.get(trailFrom) == null) {
                openVipShowIds.put(trailFrom, new HashSet<Long>());
            }
            openVipShowIds.get(trailFrom).add(taskId);

            StatEvent stat = newTrialEvent("dl_try_openvip_show", taskInfo, trailFrom);
            stat.add("speed", taskInfo.mDownloadSpeed);
            if (source != 0)
                stat.add("act_info", source);
            stat.add("status", TrialHelper.isTrialEnd(taskInfo) ? "finish" : "using");
            stat.add("aidfrom", AdFacade.getAdLink(adItem));
            stat.add("config", AdFacade.getAdType(adItem));
            StatReporter.report(stat);
        }
    }

    public static void reportJsShow(TaskInfo taskInfo, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo == null || trailFrom == null) {
            return;
        }
        // The id is recorded only after the event is sent. New per-source sets start with capacity
        // 4.
        if (!jsShowIds.containsKey(trailFrom) || !jsShowIds.get(trailFrom).contains(taskInfo.getTaskId())) {

            StatEvent stat = newTrialEvent("dl_center_js_show", taskInfo, trailFrom);
            stat.add("aidfrom", AdFacade.getAdLink(adItem));
            stat.add("config", AdFacade.getAdType(adItem));
            StatReporter.report(stat);

            if (!jsShowIds.containsKey(trailFrom)) {
                jsShowIds.put(trailFrom, new HashSet<Long>(4));
            }
            jsShowIds.get(trailFrom).add(taskInfo.getTaskId());
        }
    }

    /**
     * Clears one source's entries in all three maps; a null source is ignored.
     */
    public static void clearFrom(TrailFrom from) {
        if (from != null) {
            reportedShowIds.remove(from);
            jsShowIds.remove(from);
            openVipShowIds.remove(from);
        }
    }

    /**
     * 开通vip的上报
     */
    public static void reportOpenVipClick(String dialogStatus, int source, TaskInfo taskInfo, AdItem adItem, TrailFrom trailFrom, int dialogType) {
        // is_new_install is 1 only when an ad item exists and its activity key matches a
        // new-install activity.
        if (taskInfo == null) {
            return;
        }
        StatEvent stat = newTrialEvent("dl_try_5_openvip", taskInfo, trailFrom);
        stat.add("status", dialogStatus);
        if (source != 0) {
            stat.add("act_info", source);
        }
        stat.add("type", dialogType);
        stat.add("is_new_install", adItem != null && ActivityConfigMatcher.isNewInstallActivity(adItem.getActivityKey()) ? 1 : 0);
        stat.add("aidfrom", AdFacade.getAdLink(adItem));
        stat.add("config", AdFacade.getAdType(adItem));
        stat.add("status", TrialHelper.isTrialEnd(taskInfo) ? "finish" : "using");
        StatReporter.report(stat);
    }

    /**
     * Not deduplicated. dl_avg_speed here is TrialManager's average speed from before the trial,
     * and dl_duration is the start duration divided by 1000.
     */
    public static void reportTrySuccess(int source, TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo == null) {
            return;
        }

        long taskId = taskInfo.getTaskId();

        StatEvent stat = newTrialEvent("dl_try_success", taskInfo, trailFrom);
        if (source != 0) {
            stat.add("act_info", source);
        }
        stat.add("dl_avg_speed", TrialManager.InstanceHolder.getInstance().getAverageSpeed(taskId));
        stat.add("dl_duration", TrialManager.InstanceHolder.getInstance().getStartDuration(taskId) / 1000);
        stat.add("url", taskInfo.getTaskDownloadUrl());
        stat.add("dl_size", TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskId));
        StatReporter.report(stat);
    }

    public static void reportJsClick(TaskInfo taskInfo, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo == null || trailFrom == null) {
            return;
        }
        StatEvent stat = newTrialEvent("dl_center_js_click", taskInfo, trailFrom);
        stat.add("aidfrom", AdFacade.getAdLink(adItem));
        stat.add("config", AdFacade.getAdType(adItem));
        StatReporter.report(stat);
    }

    public static void reportTryEnd(int source, TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo == null) {
            return;
        }

        long taskId = taskInfo.getTaskId();

        StatEvent stat = newTrialEvent("dl_try_end", taskInfo, trailFrom);
        if (source != 0) {
            stat.add("act_info", source);
        }
        // is_success follows whether the trial ended. errorcode is the task's mVipTrailStatusCode
        // only when TrialHelper reports the trial as failed, and 0 otherwise.
        stat.add("is_success", TrialHelper.isTrialEnded(taskInfo.getTaskId()) ? 1 : 0);
        stat.add("errorcode", TrialHelper.isTrialTaskFailed(taskInfo) ? taskInfo.mVipTrailStatusCode : 0);
        //试用平均速度
        stat.add("dl_avg_speed", TrialManager.InstanceHolder.getInstance().getTrialAverageSpeed(taskId));
        //试用持续时间
        stat.add("dl_duration", (TrialManager.InstanceHolder.getInstance().getEndDuration(taskId) - TrialManager.InstanceHolder.getInstance().getStartDuration(taskId)) / 1000);
        stat.add("url", taskInfo.getTaskDownloadUrl());
        //试用下载量
        stat.add("dl_size", TrialManager.InstanceHolder.getInstance().getEndDownloaded(taskId) - TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskId));
        StatReporter.report(stat);

        // Reporting the end also starts sampling the speed after the trial.
        TrialStarter.start(taskId, trailFrom, false);
    }
}
