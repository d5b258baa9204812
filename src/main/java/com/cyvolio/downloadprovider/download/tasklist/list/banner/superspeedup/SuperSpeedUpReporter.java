/*
 * Sends super speed-up and download-center statistics events, each built on a shared base that
 * records login, VIP, new-user, speed-card purchase and task fields. Show events for the first
 * trial prompt, the list banner and the membership prompt are sent at most once per task id and
 * trial source. Three static maps from TrailFrom to task-id sets track what was shown, and
 * clearShownRecords and clearShownFor reset that tracking. Every event goes through sendEvent,
 * which drops it when SuperSpeedUpManager reports the feature as unsupported. reportTrialEnd also
 * starts a trial through TrialStarter after it reports.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialStarter;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardPrefs;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.profile.UserProfile;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class SuperSpeedUpReporter {
    /**
     * Per-source sets of task ids whose show event was already recorded. A missing key means
     * nothing has been recorded for that source yet.
     */
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> kthyShownIds = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> listShownIds = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<TrailFrom, HashSet<Long>> try1ShownIds = new ConcurrentHashMap<>();

    /**
     * Creates an android_dl_center_action event named str, with user and task fields. from is
     * added only for a non-null source, and is_login, is_vip and is_jsb_user are sent as 1 or 0.
     */
    private static StatEvent newBaseEvent(String str, TaskInfo taskInfo, TrailFrom trailFrom) {
        StatEvent event = StatEventFactory.createEvent("android_dl_center_action", str);
        PayCenterHelper.InstanceHolder.getInstance();
        LoginHelper.getInstance();
        event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
        PayCenterHelper.InstanceHolder.getInstance();
        event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        event.add("vip_type", PayCenterHelper.InstanceHolder.getInstance().getVipType());
        event.add("is_new_user", UserProfile.isNewUser());
        if (trailFrom != null) {
            event.add("from", trailFrom.getValue());
        }
        event.add("is_jsb_user", SpeedCardPrefs.hasPaidToday() ? 1 : 0);
        DownloadReporter.addTaskParams(taskInfo, event);
        return event;
    }

    /**
     * Empties all three maps, so every show event can be reported again for any task and source.
     */
    public static void clearShownRecords() {
        try1ShownIds.clear();
        listShownIds.clear();
        kthyShownIds.clear();
    }

    /**
     * Looks up the task by id and reports the after-end event with the given average speed and j3
     * divided by 1000. An unknown id sends nothing.
     */
    public static void reportTrialAfterEnd(long j, TrailFrom trailFrom, long j2, long j3) {
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(j);
        if (taskInfo != null) {
            StatEvent newBaseEvent = newBaseEvent("dl_cjjs_try_afterend", taskInfo, trailFrom);
            newBaseEvent.add("dl_avg_speed", j2);
            newBaseEvent.add("dl_duration", j3 / 1000);
            newBaseEvent.add("url", taskInfo.getTaskDownloadUrl());
            sendEvent(newBaseEvent);
        }
    }

    /**
     * The support check runs at send time, after the dedup bookkeeping. A task recorded as shown
     * while the feature is unsupported is therefore not reported later, until its records are
     * cleared.
     */
    private static void sendEvent(StatEvent statEvent) {
        if (SuperSpeedUpManager.isSuperSpeedUpSupported()) {
            StatReporter.report(statEvent);
        }
    }

    /**
     * Reports the membership prompt show once per task and source. act_info is added only when i
     * is nonzero, and status is finish or using, based on TrialHelper.isTrialEnd.
     */
    public static void reportKthyShow(TaskInfo taskInfo, int i, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo != null && trailFrom != null) {
            long taskId = taskInfo.getTaskId();
            // The id is added to the set before the event is sent, so later calls for the same
            // task and source return without building an event.
            if (kthyShownIds.get(trailFrom) == null || !kthyShownIds.get(trailFrom).contains(taskId)) {
                if (kthyShownIds.get(trailFrom) == null) {
                    kthyShownIds.put(trailFrom, new HashSet<>());
                }
                kthyShownIds.get(trailFrom).add(taskId);
                StatEvent newBaseEvent = newBaseEvent("dl_cjjs_try_kthy_show", taskInfo, trailFrom);
                newBaseEvent.add("speed", taskInfo.mDownloadSpeed);
                if (i != 0) {
                    newBaseEvent.add("act_info", i);
                }
                newBaseEvent.add("status", TrialHelper.isTrialEnd(taskInfo) ? "finish" : "using");
                newBaseEvent.add("aidfrom", AdFacade.getAdLink(adItem));
                newBaseEvent.add("config", AdFacade.getAdType(adItem));
                sendEvent(newBaseEvent);
            }
        }
    }

    /**
     * Reports the first trial show only for tasks that have no trial record in TrialManager, once
     * per task and source.
     */
    public static void reportTry1Show(TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo != null && trailFrom != null) {
            long taskId = taskInfo.getTaskId();
            if (!TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
                taskId = taskInfo.getTaskId();
                if (try1ShownIds.get(trailFrom) == null || !try1ShownIds.get(trailFrom).contains(taskId)) {
                    if (try1ShownIds.get(trailFrom) == null) {
                        try1ShownIds.put(trailFrom, new HashSet<>());
                    }
                    try1ShownIds.get(trailFrom).add(taskId);
                    sendEvent(newBaseEvent("dl_cjjs_try_1_show", taskInfo, trailFrom));
                }
            }
        }
    }

    /**
     * Click events are not deduplicated, so each call sends one event. from is added again here,
     * with the same value newBaseEvent already set.
     */
    public static void reportKthyClick(TaskInfo taskInfo, TrailFrom trailFrom, int i, AdItem adItem) {
        if (taskInfo != null && trailFrom != null) {
            StatEvent newBaseEvent = newBaseEvent("dl_cjjs_try_kthy_click", taskInfo, trailFrom);
            newBaseEvent.add("from", trailFrom.getValue());
            newBaseEvent.add("type", i);
            newBaseEvent.add("status", TrialHelper.isTrialEnd(taskInfo) ? "finish" : "using");
            newBaseEvent.add("aidfrom", AdFacade.getAdLink(adItem));
            newBaseEvent.add("config", AdFacade.getAdType(adItem));
            sendEvent(newBaseEvent);
        }
    }

    public static void reportListBannerShow(TaskInfo taskInfo, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo != null && trailFrom != null) {
            long taskId = taskInfo.getTaskId();
            if (listShownIds.get(trailFrom) == null || !listShownIds.get(trailFrom).contains(taskId)) {
                if (listShownIds.get(trailFrom) == null) {
                    listShownIds.put(trailFrom, new HashSet<>());
                }
                listShownIds.get(trailFrom).add(taskId);
                StatEvent newBaseEvent = newBaseEvent("dl_center_list_cjjs_show", taskInfo, trailFrom);
                newBaseEvent.add("aidfrom", AdFacade.getAdLink(adItem));
                newBaseEvent.add("config", AdFacade.getAdType(adItem));
                sendEvent(newBaseEvent);
            }
        }
    }

    /**
     * js_type encodes the two flags: z and z2 together give 7, z alone gives 2, z2 alone gives 6,
     * and neither gives 0. dl_duration is TrialManager's start duration divided by 1000, and
     * dl_size is getTrialDownloaded's value.
     */
    public static void reportTry3Success(TaskInfo taskInfo, boolean z, boolean z2, TrailFrom trailFrom) {
        if (taskInfo != null && trailFrom != null) {
            long taskId = taskInfo.getTaskId();
            StatEvent newBaseEvent = newBaseEvent("dl_cjjs_try_3_success", taskInfo, trailFrom);
            newBaseEvent.add("from", trailFrom.getValue());
            newBaseEvent.add("js_type", z ? z2 ? 7 : 2 : z2 ? 6 : 0);
            newBaseEvent.add("dl_avg_speed", TrialManager.InstanceHolder.getInstance().getAverageSpeed(taskId));
            newBaseEvent.add("dl_duration", TrialManager.InstanceHolder.getInstance().getStartDuration(taskId) / 1000);
            newBaseEvent.add("dl_size", TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskId));
            newBaseEvent.add("url", taskInfo.getTaskDownloadUrl());
            sendEvent(newBaseEvent);
        }
    }

    /**
     * Resets show tracking for one source only; a null source is ignored.
     */
    public static void clearShownFor(TrailFrom trailFrom) {
        if (trailFrom != null) {
            try1ShownIds.remove(trailFrom);
            listShownIds.remove(trailFrom);
            kthyShownIds.remove(trailFrom);
        }
    }

    /**
     * Reports a task detail view. by is supervip_used for a contained trial candidate,
     * supervip_using for a contained trial task id, and normal otherwise.
     */
    public static void reportTaskDetailShow(DownloadTaskInfo downloadTaskInfo, String str) {
        if (downloadTaskInfo != null) {
            StatEvent newBaseEvent = newBaseEvent("dl_center_taskDetail_detail_show", downloadTaskInfo, null);
            newBaseEvent.add("from", str);
            String str2 = "normal";
            if (SuperSpeedUpManager.InstanceHolder.getInstance().containsTrialTaskId(downloadTaskInfo.getTaskId())) {
                SuperSpeedUpManager.InstanceHolder.getInstance();
                if (SuperSpeedUpManager.isTrialTaskCandidate(downloadTaskInfo.getTaskId())) {
                    str2 = "supervip_used";
                } else {
                    SuperSpeedUpManager.InstanceHolder.getInstance();
                    if (SuperSpeedUpManager.isTrialTaskId(downloadTaskInfo.getTaskId())) {
                        str2 = "supervip_using";
                    }
                }
            }
            newBaseEvent.add("by", str2);
            if (downloadTaskInfo != null) {
                // task_status maps statuses 1, 2, 4, 8 and 16 to wait, downloading, pause, finish
                // and fail. A downloading task whose mVipAcceleratedSpeed is above 100 reports
                // downloading_speed, and any other status reports an empty string.
                switch (downloadTaskInfo.getTaskStatus()) {
                    case 1:
                        str2 = "wait";
                        break;
                    case 2:
                        str2 = downloadTaskInfo.mVipAcceleratedSpeed > 100 ? "downloading_speed" : "downloading";
                        break;
                    case 4:
                        str2 = "pause";
                        break;
                    case 8:
                        str2 = "finish";
                        break;
                    case 16:
                        str2 = "fail";
                        break;
                    default:
                        str2 = "";
                        break;
                }
            } else {
                str2 = "";
            }
            newBaseEvent.add("task_status", str2);
            sendEvent(newBaseEvent);
        }
    }

    /**
     * Sent on every call, with only the base fields.
     */
    public static void reportTry2Click(TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo != null && trailFrom != null) {
            taskInfo.getTaskId();
            sendEvent(newBaseEvent("dl_cjjs_try_2_click", taskInfo, trailFrom));
        }
    }

    public static void reportListBannerClick(TaskInfo taskInfo, TrailFrom trailFrom, AdItem adItem) {
        if (taskInfo != null && trailFrom != null) {
            StatEvent newBaseEvent = newBaseEvent("dl_center_list_cjjs_click", taskInfo, trailFrom);
            newBaseEvent.add("aidfrom", AdFacade.getAdLink(adItem));
            newBaseEvent.add("config", AdFacade.getAdType(adItem));
            sendEvent(newBaseEvent);
        }
    }

    /**
     * A null source is allowed here and leaves from out of the event. dl_duration is end minus
     * start duration divided by 1000, and dl_size is end downloaded minus trial downloaded; for
     * example, 900 and 300 give 600.
     */
    public static void reportTrialEnd(TaskInfo taskInfo, TrailFrom trailFrom) {
        if (taskInfo != null) {
            long taskId = taskInfo.getTaskId();
            StatEvent newBaseEvent = newBaseEvent("dl_cjjs_try_end", taskInfo, trailFrom);
            newBaseEvent.add("dl_avg_speed", TrialManager.InstanceHolder.getInstance().getTrialAverageSpeed(taskId));
            newBaseEvent.add("dl_duration", (TrialManager.InstanceHolder.getInstance().getEndDuration(taskId) - TrialManager.InstanceHolder.getInstance().getStartDuration(taskId)) / 1000);
            newBaseEvent.add("url", taskInfo.getTaskDownloadUrl());
            newBaseEvent.add("dl_size", TrialManager.InstanceHolder.getInstance().getEndDownloaded(taskId) - TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskId));
            sendEvent(newBaseEvent);
            // After the event is sent, TrialStarter.start is called for the same task and source
            // with true.
            TrialStarter.start(taskId, trailFrom, true);
        }
    }
}
