package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import android.os.SystemClock;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the chat pages: page start and the time the page was in front.
 */
public final class PersonalChatReporter {
    private static final PersonalChatReporter INSTANCE = new PersonalChatReporter();
    private long resumedAt;
    private long visibleMillis;

    private PersonalChatReporter() {
    }

    public static PersonalChatReporter getInstance() {
        return INSTANCE;
    }

    public final synchronized void onStart() {
        this.visibleMillis = 0;
        StatReporter.report(StatEventFactory.create("android_personal_show", "chat_page_show"));
    }

    public final synchronized void onResume() {
        this.resumedAt = SystemClock.elapsedRealtime();
    }

    public final synchronized void onPause() {
        if (this.resumedAt > 0) {
            this.visibleMillis += SystemClock.elapsedRealtime() - this.resumedAt;
            this.resumedAt = 0;
        }
    }

    public final synchronized void onDestroy() {
        onPause();
        StatEvent event = StatEventFactory.create("android_personal_show", "chat_page_leave");
        event.add("stay_ms", this.visibleMillis);
        StatReporter.report(event);
        this.visibleMillis = 0;
    }
}
