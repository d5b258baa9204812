package com.cyvolio.downloadprovider.util;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/** Reports a topic search or pick on a page. */
public final class ReportUtil {
    private ReportUtil() {
    }

    public static void report(String page, String source, String type, String text) {
        StatReporter.report(StatEventFactory.create("android_topic", "topic_select")
                .add("page", page).add("source", source).add("type", type).add("text", text));
    }
}
