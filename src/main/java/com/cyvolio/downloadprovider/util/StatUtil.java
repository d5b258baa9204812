package com.cyvolio.downloadprovider.util;

import android.app.Activity;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/** Page statistics: leaving a page back to a main tab. */
public final class StatUtil {
    private StatUtil() {
    }

    /** The back key left the page for the tab named. */
    public static void reportBack(Activity activity, String tab) {
        StatReporter.report(StatEventFactory.create("android_page", "page_back")
                .add("page", activity.getClass().getSimpleName()).add("to_tab", tab));
    }

    /** The page was left for the tab named (another way than the back key). */
    public static void reportEvent(Activity activity, String tab) {
        StatReporter.report(StatEventFactory.create("android_page", "page_exit")
                .add("page", activity.getClass().getSimpleName()).add("to_tab", tab));
    }
}
