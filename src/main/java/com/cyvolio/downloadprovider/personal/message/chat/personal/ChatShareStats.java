package com.cyvolio.downloadprovider.personal.message.chat.personal;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of private chat: shares into a chat, link and message clicks, the dialog's "more"
 * menu, the follow alert and message deletion.
 */
public final class ChatShareStats {
    private static final String EVENT_CLICK = "android_personal_click";
    private static final String EVENT_SHOW = "android_personal_show";

    private ChatShareStats() {
    }

    private static StatEvent event(String name, String attribute) {
        return StatEventFactory.create(name, attribute);
    }

    public static void report(String action) {
        StatEvent e = event(EVENT_CLICK, "chat_message_action");
        e.add("action", action);
        StatReporter.report(e);
    }

    public static void reportClick(Object message, boolean longPress) {
        StatEvent e = event(EVENT_CLICK, longPress ? "chat_message_long_click" : "chat_message_click");
        e.add("message", String.valueOf(message));
        StatReporter.report(e);
    }

    public static void reportLinkClick(Object message, String linkType, String url) {
        StatEvent e = event(EVENT_CLICK, "chat_link_click");
        e.add("link_type", linkType);
        e.add("url", url);
        StatReporter.report(e);
    }

    public static void reportCreateTaskDialogClick(String button) {
        StatEvent e = event(EVENT_CLICK, "chat_pannel_shareUrl_createTask_pop_click");
        e.add("clickid", button);
        StatReporter.report(e);
    }

    public static void reportDeleteClick(String button) {
        StatEvent e = event(EVENT_CLICK, "chat_delete_pop_click");
        e.add("clickid", button);
        StatReporter.report(e);
    }

    public static void reportDeleteDialogShow() {
        StatReporter.report(event(EVENT_SHOW, "chat_delete_pop_show"));
    }

    public static void reportDialogShow(Object chatDialog, String from, String type) {
        StatEvent e = event(EVENT_SHOW, "chat_dialog_show");
        e.add("from", from);
        e.add("type", type);
        StatReporter.report(e);
    }

    public static void reportDialogAction(String from, String action, int taskCount, int websiteCount) {
        StatEvent e = event(EVENT_CLICK, "chat_dialog_action");
        e.add("from", from);
        e.add("action", action);
        e.add("task_num", taskCount);
        e.add("website_num", websiteCount);
        StatReporter.report(e);
    }

    public static void reportShareAction(String from, String action, int taskCount, int websiteCount) {
        StatEvent e = event(EVENT_CLICK, "chat_share_action");
        e.add("from", from);
        e.add("action", action);
        e.add("task_num", taskCount);
        e.add("website_num", websiteCount);
        StatReporter.report(e);
    }

    public static void reportMoreOperation(Object chatDialog, String userId, String operation) {
        StatEvent e = event(EVENT_CLICK, "chat_more_operation_click");
        e.add("target_userid", userId);
        e.add("clickid", operation);
        StatReporter.report(e);
    }

    public static void reportFollow(Object chatUser, String from, boolean success, int errorCode) {
        StatEvent e = event(EVENT_CLICK, "chat_follow_result");
        e.add("from", from);
        e.add("result", success ? "success" : "fail");
        e.add("errorcode", errorCode);
        StatReporter.report(e);
    }
}
