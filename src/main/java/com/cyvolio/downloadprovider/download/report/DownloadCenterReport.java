package com.cyvolio.downloadprovider.download.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * Clicks on the task cards of the download center, with the task's state, type and origin.
 */
public final class DownloadCenterReport {
    private DownloadCenterReport() {
    }

    public static String getReportTaskType(TaskInfo taskInfo) {
        return DownloadReporter.getTaskTypeForReport(taskInfo);
    }

    public static void reportClick(String clickId, String state, String from, String taskType, String createOrigin) {
        StatEvent event = StatEvent.build("android_dl_center_action").add("attribute1", "dl_center_card_click")
                .add("clickid", clickId).add("state", state).add("from", from == null ? "" : from)
                .add("task_type", taskType == null ? "" : taskType).add("create_origin", createOrigin == null ? "" : createOrigin);
        StatReporter.report(event);
    }

    private static void reportState(String clickId, String state, TaskInfo taskInfo, String from) {
        reportClick(clickId, state, from, getReportTaskType(taskInfo), taskInfo == null ? "" : taskInfo.mCreateOrigin);
    }

    /** Click on a running card. */
    public static void reportStateOneClick(TaskInfo taskInfo, String from) {
        reportState("dl_downloading", "downloading", taskInfo, from);
    }

    /** Click on a paused or failed card. */
    public static void reportStateTwoClick(TaskInfo taskInfo, String from) {
        reportState("dl_pause", "pause", taskInfo, from);
    }

    /** Click on a finished card. */
    public static void reportStateFiveClick(TaskInfo taskInfo, String from) {
        reportState("dl_finish", "finish", taskInfo, from);
    }
}
