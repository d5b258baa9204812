package com.cyvolio.downloadprovider.ad.common.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

import java.util.Map;

/**
 * Sends ad events (event "android_advertise") with their parameters to the statistics service.
 */
public final class ReportManager {
    static final String EVENT = "android_advertise";

    private ReportManager() {
    }

    public static void report(String attribute, Map<String, String> params) {
        StatEvent event = StatEventFactory.create(EVENT, attribute);
        if (params != null) {
            event.addAll(params);
        }
        StatReporter.report(event);
    }
}
