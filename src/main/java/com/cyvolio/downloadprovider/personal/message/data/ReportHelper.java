package com.cyvolio.downloadprovider.personal.message.data;

import android.os.SystemClock;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the "my likes" pages: page enter and leave (with the time spent) and item clicks.
 */
public final class ReportHelper {
    private static long enterTime;

    private ReportHelper() {
    }

    public static void reportPageEnter() {
        enterTime = SystemClock.elapsedRealtime();
        StatReporter.report(StatEventFactory.create("android_personal_show", "like_page_show"));
    }

    /**
     * Reports leaving the page once per enter.
     */
    public static void reportPageLeave() {
        if (enterTime == 0) {
            return;
        }
        StatEvent event = StatEventFactory.create("android_personal_show", "like_page_leave");
        event.add("stay_ms", SystemClock.elapsedRealtime() - enterTime);
        StatReporter.report(event);
        enterTime = 0;
    }

    public static void reportClick(String clickId, Object contentId, String contentType) {
        StatEvent event = StatEventFactory.create("android_personal_click", "like_item_click");
        event.add("clickid", clickId);
        event.add("content_id", String.valueOf(contentId));
        event.add("content_type", contentType);
        StatReporter.report(event);
    }
}
