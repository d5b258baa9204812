package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the system notices.
 */
public final class NoticeReporter {
    private NoticeReporter() {
    }

    public static void onTitleImageShow() {
        StatReporter.report(StatEventFactory.create("android_personal_show", "notice_title_image_show"));
    }
}
