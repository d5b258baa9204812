package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * Stat events of the private space ("android_private_space").
 */
public final class PrivateSpaceStatistics {
    private static final String EVENT_ID = "android_private_space";

    private PrivateSpaceStatistics() {
    }

    /** An event for the action; withUserState adds the login and VIP state. */
    public static StatEvent create(String action, boolean withUserState) {
        StatEvent event = StatEventFactory.create(EVENT_ID, action);
        if (withUserState) {
            event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
            event.add("is_vip", PaymentChecker.isVip() ? 1 : 0);
        }
        return event;
    }

    public static StatEvent buildEvent(String action, boolean withUserState) {
        return create(action, withUserState);
    }

    public static void reportOpenVipBarClick(String clickId) {
        StatEvent event = create("private_space_open_vip_bar_click", true);
        event.add("clickid", clickId);
        StatReporter.report(event);
    }

    /** A task moved into ("add") or out of the private space, with the count and total size. */
    public static void reportTaskAction(String from, int count, long size, String action) {
        StatEvent event = create("private_space_task_action", true);
        event.add("from", from);
        event.add("task_num", count);
        event.add("task_size", size);
        event.add("action", action);
        StatReporter.report(event);
    }
}
