/*
 * Builds and sends download-center stat events for the team speed-up feature. Every event starts
 * from buildEvent, which adds login and membership fields. Each event goes through reportEvent,
 * which sends it only while team speed-up is enabled in the app config. Three static id sets stop
 * "show" events from repeating for the same task until forgetTask, clearListShown or
 * clearDetailShown empties them. After a successful join, a SpeedSampler with a GroupJoinCallback
 * reports the task's speed every three seconds.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import android.os.SystemClock;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.speed.SpeedSampleTask;
import com.cyvolio.downloadprovider.download.speed.SpeedSampler;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class TeamSpeedStats {

    // 任务列表加速组队下载按钮/任务列表加速开通会员按钮/任务详情页加速组队按钮是否展示过

    private static HashSet<Long> groupShownIds = new HashSet<>();
    /**
     * Written only by the list "open VIP" show report and cleared by forgetTask, clearListShown
     * and by a group-download show for the same task.
     */
    private static HashSet<Long> openVipShownIds = new HashSet<>();
    /**
     * Separate from the list sets and cleared only by clearDetailShown.
     */
    private static HashSet<Long> detailShownIds = new HashSet<>();

    private static StatEvent buildEvent(String action) {
        // Every event carries the same four member fields, so list and detail events can be split
        // by login and membership.
        StatEvent event = StatEventFactory.build("android_dl_center_action", action);
        PaymentReporter.PayCenterHelper.getInstance();
        LoginHelper.getInstance();
        // 是否已登录
        event.add("is_login", LoginHelper.isLogged() ? 1 : 0);
        PaymentReporter.PayCenterHelper.getInstance();
        // 是否是会员
        event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper typeReporter = PaymentReporter.PayCenterHelper.getInstance();
        // 会员类型
        event.add("vip_type", typeReporter.getVipType());
        com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper levelReporter = PaymentReporter.PayCenterHelper.getInstance();
        // 会员等级
        event.add("vip_level", levelReporter.userData.vipInfo.getVipLevel());
        return event;
    }

    //点击加速组队下载按钮
    public static void reportListGroupDownloadClick() {
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_list_group_download_click"));
    }

    /****
     *展示加速组队下载按钮
     */
    public static void reportListGroupDownloadShow(long taskId) {
        if (groupShownIds.contains(taskId)) {
            // Already reported for this task, so no second show event is sent.
            return;
        }
        groupShownIds.add(taskId);
        // The task now shows the group button, so a later open-VIP show for it is reported again.
        openVipShownIds.remove(taskId);
        TeamSpeedStats.reportEvent(buildEvent("dl_center_list_group_download_show"));
    }

    private static void reportEvent(StatEvent event) {
        // Events are still built when the feature is off; only sending is skipped.
        if (TeamSpeedUtil.isTeamSpeedEnabled()) {
            StatReporter.report(event);
        }
    }

    public static void reportGroupJoinSucceeded(boolean reportJumpQueueOrJoin, String reportFrom, long taskId) {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_group_join_succ");
        event.add("from", reportFrom);
        event.add("type", reportJumpQueueOrJoin ? "jumpqueue" : "line");
        long downloadedSize = 0;
        long durationTime = 0;
        long averageSpeed = 0;
        TaskInfo taskInfo;
        // Without a positive id or a known task, size, duration and speed all stay 0.
        if (taskId > 0 && (taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId)) != null) {
            downloadedSize = taskInfo.mDownloadedSize;
            durationTime = taskInfo.mDownloadDurationTime;
            // Downloaded size times 1000 divided by duration: 6000 over 2000 gives 3000. A zero
            // duration gives 0 and avoids division by zero.
            averageSpeed = durationTime > 0 ? (downloadedSize * 1000) / durationTime : 0;
        }
        event.add("dl_avgspeed", averageSpeed);
        TeamSpeedStats.reportEvent(event);
        SpeedSampler sampler = new SpeedSampler(taskId);
        sampler.callback = new GroupJoinCallback(reportJumpQueueOrJoin, reportFrom, taskId);
        // 每3秒采样一次加入组队后的下载速度
        if (sampler.lastSampleTime <= 0) {
            sampler.lastSampleTime = SystemClock.elapsedRealtime();
            sampler.downloadedSizeBase = downloadedSize;
            sampler.durationBase = durationTime;
            // Runs at once and then every three seconds; GroupJoinCallback tells the sampler to
            // stop once the task stops running.
            sampler.future = ThreadPools.getScheduledExecutor()
                    .scheduleAtFixedRate(new SpeedSampleTask(sampler), 0L, 3L, TimeUnit.SECONDS);
        }
    }


    /****
     * 是否是默认加速
     */
    public static void reportAutoGroupSetting(boolean fromShare, boolean autoSpeed) {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_autogroup_setting_status");
        // "group_popup" when the setting was changed from the share side, otherwise "setting".
        event.add("from", fromShare ? "group_popup" : "setting");
        event.add("clickid", autoSpeed ? "on" : "off");
        TeamSpeedStats.reportEvent(event);
    }

    public static void clearListShown() {
        // Empties both list sets, so list show events can fire again for every task.
        TeamSpeedStats.openVipShownIds.clear();
        TeamSpeedStats.groupShownIds.clear();
    }

    /****
     *
     * 清除任务列表加速组队下载按钮/任务列表加速开通会员按钮展示的记录状态
     */
    public static void forgetTask(long taskId) {
        // Only this task's list records are removed; detail records stay.
        TeamSpeedStats.openVipShownIds.remove(taskId);
        TeamSpeedStats.groupShownIds.remove(taskId);
    }

    public static void reportGroupJoinAfterSucceeded(boolean reportJumpQueueOrJoin, String reportFrom, long averageSpeed) {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_group_join_aftersucc");
        // Same from and type fields as the join-success event, but with the sampled average
        // instead of one computed from the task totals.
        event.add("from", reportFrom);
        event.add("type", reportJumpQueueOrJoin ? "jumpqueue" : "line");
        event.add("dl_avgspeed", averageSpeed);
        TeamSpeedStats.reportEvent(event);
    }

    public static void reportListOpenVipClick() {
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_list_group_openvip_click"));
    }

    public static void reportListOpenVipShow(long taskId) {
        if (TeamSpeedStats.openVipShownIds.contains(taskId)) {
            return;
        }
        TeamSpeedStats.openVipShownIds.add(taskId);
        TeamSpeedStats.reportEvent(buildEvent("dl_center_list_group_openvip_show"));
    }

    public static void reportPopupShow() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_list_group_popup_show");
        // is_remain 1 marks the join popup; the VIP popups send 0.
        event.add("is_remain", 1);
        event.add("type", "join");
        TeamSpeedStats.reportEvent(event);
    }

    public static void reportDetailDownloadShow(long taskId) {
        if (TeamSpeedStats.detailShownIds.contains(taskId)) {
            return;
        }
        TeamSpeedStats.detailShownIds.add(taskId);
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_detail_group_download_show"));
    }

    public static void reportPopupClick() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_list_group_popup_click");
        event.add("is_remain", 1);
        event.add("clickid", "join");
        TeamSpeedStats.reportEvent(event);
    }

    /** The popup was closed; reported as a popup click with the close id. */
    public static void reportDialogDismissed() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_list_group_popup_click");
        event.add("clickid", "close");
        TeamSpeedStats.reportEvent(event);
    }

    public static void reportPopupShowVip() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_list_group_popup_show");
        event.add("is_remain", 0);
        // Members are offered an upgrade and others an opening, read at the time of reporting.
        event.add("type", PaymentChecker.isVip() ? "upgradevip" : "openvip");
        TeamSpeedStats.reportEvent(event);
    }

    public static void reportPopupClickVip() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_list_group_popup_click");
        event.add("is_remain", 0);
        event.add("clickid", PaymentChecker.isVip() ? "upgradevip" : "openvip");
        TeamSpeedStats.reportEvent(event);
    }

    public static void clearDetailShown() {
        // Only detail show records are cleared; list records stay.
        TeamSpeedStats.detailShownIds.clear();
    }

    public static void reportDetailDownloadClick() {
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_detail_group_download_click"));
    }

    /**
     * Sent every time it is called, unlike the detail download show, which is sent once per task.
     */
    public static void reportDetailJoinShow() {
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_detail_group_join_show"));
    }

    public static void reportDetailJoinClick() {
        TeamSpeedStats.reportEvent(TeamSpeedStats.buildEvent("dl_center_detail_group_join_click"));
    }

    public static void reportDetailOpenVipShow() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_detail_group_openvip_show");
        event.add("type", PaymentChecker.isVip() ? "upgradevip" : "openvip");
        TeamSpeedStats.reportEvent(event);
    }

    public static void reportDetailOpenVipClick() {
        StatEvent event = TeamSpeedStats.buildEvent("dl_center_detail_group_openvip_click");
        event.add("clickid", PaymentChecker.isVip() ? "upgradevip" : "openvip");
        TeamSpeedStats.reportEvent(event);
    }
}
