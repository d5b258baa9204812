package com.cyvolio.downloadprovider.download.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.Collection;

/**
 * The download screens' statistics: each report method sends one event of the "android_download"
 * group, named after the method (reportShareVipClick sends "share_vip_click"), with the values it
 * was given as attributes: a task gives its id, type, file type and origin, any other value is
 * sent as p0, p1, ... in order.
 */
public final class DownloadReporter {
    static final String EVENT_GROUP = "android_download";

    private DownloadReporter() {
    }

    /** Builds the event of the given name from the values and sends it. */
    static StatEvent report(String name, Object... values) {
        StatEvent event = StatEvent.build(EVENT_GROUP).add("attribute1", name);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof TaskInfo) {
                    TaskInfo taskInfo = (TaskInfo) value;
                    event.add("taskid", taskInfo.getTaskId());
                    event.add("task_type", getTaskTypeForReport(taskInfo));
                    event.add("filetype", getFileTypeForReport(taskInfo));
                    event.add("create_origin", taskInfo.mCreateOrigin == null ? "" : taskInfo.mCreateOrigin);
                } else {
                    event.add("p" + i, value == null ? "" : String.valueOf(value));
                }
            }
        }
        StatReporter.report(event);
        return event;
    }

    /** Adds the task's id, type, file type and origin to an event that is being built. */
    public static StatEvent report(TaskInfo taskInfo, StatEvent event) {
        if (taskInfo != null && event != null) {
            event.add("taskid", taskInfo.getTaskId());
            event.add("task_type", getTaskTypeForReport(taskInfo));
            event.add("filetype", getFileTypeForReport(taskInfo));
            event.add("create_origin", taskInfo.mCreateOrigin == null ? "" : taskInfo.mCreateOrigin);
        }
        return event;
    }

    /** "bt" for BT tasks, else the scheme of the task's URL ("http", "ftp", "ed2k" ...). */
    public static String getTaskTypeForReport(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return "";
        }
        if (DownloadTaskUtil.isBtTask(taskInfo)) {
            return "bt";
        }
        String url = taskInfo.getTaskDownloadUrl();
        int colon = url == null ? -1 : url.indexOf(':');
        return colon > 0 ? url.substring(0, colon).toLowerCase() : "other";
    }

    /** "video", "apk", "bt" or "other". */
    public static String getFileTypeForReport(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return "";
        }
        if (DownloadTaskUtil.isBtTask(taskInfo)) {
            return "bt";
        }
        if (DownloadTaskUtil.isVideoTask(taskInfo)) {
            return "video";
        }
        return DownloadTaskUtil.isApk(taskInfo) ? "apk" : "other";
    }

    /** The task types of the selected items, distinct, joined with "_" in the order met. */
    public static String buildReportTag(Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                TaskInfo taskInfo = item instanceof TaskInfo ? (TaskInfo) item : null;
                if (taskInfo == null && item instanceof com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem) {
                    taskInfo = ((com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem) item).getTaskInfo();
                }
                String type = getTaskTypeForReport(taskInfo);
                if (type.length() > 0 && !("_" + sb + "_").contains("_" + type + "_")) {
                    if (sb.length() > 0) {
                        sb.append('_');
                    }
                    sb.append(type);
                }
            }
        }
        return sb.toString();
    }

    public static void addTaskParams(Object... values) {
        report("add_task_params", values);
    }

    public static void appendTaskInfo(Object... values) {
        report("append_task_info", values);
    }

    public static String getReportTaskType(TaskInfo taskInfo) {
        return getTaskTypeForReport(taskInfo);
    }

    public static void reportAddResult(Object... values) {
        report("add_result", values);
    }

    public static void reportBackOriginDialogClick(Object... values) {
        report("back_origin_dialog_click", values);
    }

    public static void reportBackOriginDialogShow(Object... values) {
        report("back_origin_dialog_show", values);
    }

    public static void reportBtFileClick(Object... values) {
        report("bt_file_click", values);
    }

    public static void reportCardAction(Object... values) {
        report("card_action", values);
    }

    public static void reportCardModeSwitch(Object... values) {
        report("card_mode_switch", values);
    }

    public static void reportClick(Object... values) {
        report("click", values);
    }

    public static void reportCommentAction(Object... values) {
        report("comment_action", values);
    }

    public static void reportCommentInput(Object... values) {
        report("comment_input", values);
    }

    public static void reportComments(Object... values) {
        report("comments", values);
    }

    public static void reportCreateTaskClick(Object... values) {
        report("create_task_click", values);
    }

    public static void reportDeleteConfirm(Object... values) {
        report("delete_confirm", values);
    }

    public static void reportDeleteFinishedConfirm(Object... values) {
        report("delete_finished_confirm", values);
    }

    public static void reportDialogAction(Object... values) {
        report("dialog_action", values);
    }

    public static void reportDialogClick(Object... values) {
        report("dialog_click", values);
    }

    public static void reportDialogDismiss(Object... values) {
        report("dialog_dismiss", values);
    }

    public static void reportDialogResult(Object... values) {
        report("dialog_result", values);
    }

    public static void reportDuration(Object... values) {
        report("duration", values);
    }

    public static void reportEmptyComment(Object... values) {
        report("empty_comment", values);
    }

    public static void reportEnter(Object... values) {
        report("enter", values);
    }

    public static void reportEvent(Object... values) {
        report("event", values);
    }

    public static void reportFeedbackClick(Object... values) {
        report("feedback_click", values);
    }

    public static void reportFloatWindowClick(Object... values) {
        report("float_window_click", values);
    }

    public static void reportFloatWindowDrag(Object... values) {
        report("float_window_drag", values);
    }

    public static void reportFloatWindowShow(Object... values) {
        report("float_window_show", values);
    }

    public static void reportGuideClick(Object... values) {
        report("guide_click", values);
    }

    public static void reportGuideShow(Object... values) {
        report("guide_show", values);
    }

    public static void reportHideClick(Object... values) {
        report("hide_click", values);
    }

    public static void reportHotWordsShow(Object... values) {
        report("hot_words_show", values);
    }

    public static void reportInviteClick(Object... values) {
        report("invite_click", values);
    }

    public static void reportKuaiNiaoShow(Object... values) {
        report("kuai_niao_show", values);
    }

    public static void reportLowSpeedExplainClick(Object... values) {
        report("low_speed_explain_click", values);
    }

    public static void reportLowSpeedExplainShow(Object... values) {
        report("low_speed_explain_show", values);
    }

    public static void reportMoreClick(Object... values) {
        report("more_click", values);
    }

    public static void reportMoreOperation(Object... values) {
        report("more_operation", values);
    }

    public static void reportNetworkDialogClick(Object... values) {
        report("network_dialog_click", values);
    }

    public static void reportNetworkDialogShow(Object... values) {
        report("network_dialog_show", values);
    }

    public static void reportNewTaskClick(Object... values) {
        report("new_task_click", values);
    }

    public static void reportNotifyResult(Object... values) {
        report("notify_result", values);
    }

    public static void reportNotifyShow(Object... values) {
        report("notify_show", values);
    }

    public static void reportOpenFinished(Object... values) {
        report("open_finished", values);
    }

    public static void reportOpenPlayer(Object... values) {
        report("open_player", values);
    }

    public static void reportOpenVipShow(Object... values) {
        report("open_vip_show", values);
    }

    public static void reportPlayStart(Object... values) {
        report("play_start", values);
    }

    public static void reportPlayerClick(Object... values) {
        report("player_click", values);
    }

    public static void reportPlayerSwitchClick(Object... values) {
        report("player_switch_click", values);
    }

    public static void reportQrDialogClick(Object... values) {
        report("qr_dialog_click", values);
    }

    public static void reportQrSaved(Object... values) {
        report("qr_saved", values);
    }

    public static void reportQrShareClick(Object... values) {
        report("qr_share_click", values);
    }

    public static void reportRecommendUserClick(Object... values) {
        report("recommend_user_click", values);
    }

    public static void reportRedEnvelopeClick(Object... values) {
        report("red_envelope_click", values);
    }

    public static void reportResult(Object... values) {
        report("result", values);
    }

    public static void reportShare(Object... values) {
        report("share", values);
    }

    public static void reportShareClick(Object... values) {
        report("share_click", values);
    }

    public static void reportShareCommentAction(Object... values) {
        report("share_comment_action", values);
    }

    public static void reportShareResult(Object... values) {
        report("share_result", values);
    }

    public static void reportShareTo(Object... values) {
        report("share_to", values);
    }

    public static void reportShareVipClick(Object... values) {
        report("share_vip_click", values);
    }

    public static void reportShow(Object... values) {
        report("show", values);
    }

    public static void reportSpeedDialogClick(Object... values) {
        report("speed_dialog_click", values);
    }

    public static void reportTaskCount(Object... values) {
        report("task_count", values);
    }

    public static void reportTenDaysEvent(Object... values) {
        report("ten_days_event", values);
    }

    public static void reportThunderCommandCopy(Object... values) {
        report("thunder_command_copy", values);
    }

    public static void reportTopAction(Object... values) {
        report("top_action", values);
    }

    public static void reportTopEntryClick(Object... values) {
        report("top_entry_click", values);
    }

    public static void reportTopLinkShow(Object... values) {
        report("top_link_show", values);
    }

    public static void reportTrialDialogClick(Object... values) {
        report("trial_dialog_click", values);
    }

    public static void reportTrialDialogShow(Object... values) {
        report("trial_dialog_show", values);
    }

    public static void reportTrialResult(Object... values) {
        report("trial_result", values);
    }

    public static void reportUseNowFirst(Object... values) {
        report("use_now_first", values);
    }

    public static void reportUseNowNotFirst(Object... values) {
        report("use_now_not_first", values);
    }

    public static void reportVoucherAgain(Object... values) {
        report("voucher_again", values);
    }

    public static void reportVoucherFirst(Object... values) {
        report("voucher_first", values);
    }
}
