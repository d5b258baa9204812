package com.cyvolio.downloadprovider.personal.user.account;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the account pages (profile, region, certification).
 */
public final class AccountReporter {
    private AccountReporter() {
    }

    public static void report(StatEvent event) {
        if (event != null) {
            StatReporter.report(event);
        }
    }

    /**
     * A click on the account pages, e.g. "cancel" when the region picker is left.
     */
    public static void report(String clickId) {
        StatEvent event = StatEventFactory.create("android_account", "account_page_click");
        event.add("clickid", clickId);
        StatReporter.report(event);
    }
}
