/*
 * Static helpers that send "android_url_action" events through StatReporter, each with its own
 * event name and string fields.
 */
package com.cyvolio.downloadprovider.web.website.report;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

public final class UrlActionReporter {
    public static void reportMv() {
        StatReporter.report(StatEventFactory.create("android_url_action", "url_mv"));
    }

    /**
     * Each null argument is sent as an empty string.
     */
    public static void reportUncollect(String position, String url, String type) {
        StatReporter.report(StatEventFactory.create("android_url_action", "url_uncollect").addString("position", position == null ? "" : position).addString("url", url == null ? "" : url).addString("type", type == null ? "" : type));
    }

    /**
     * Only url is replaced by "" when null; position is passed as given, and the flag is sent as
     * "1" or "0".
     */
    public static void reportClick(String position, String url, boolean collectRedPoint) {
        StatReporter.report(StatEventFactory.create("android_url_action", "url_click").addString("position", position).addString("url", url == null ? "" : url).addString("if_collect_redpoint", collectRedPoint ? "1" : "0"));
    }
}
