/*
 * Forwards each stat event unchanged to StatReporter.report through a static method that keeps no
 * state.
 */
package com.cyvolio.downloadprovider.member.login;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;

public final class LoginStatReporter {
    public static void reportStatEvent(StatEvent event) {
        new StringBuilder("[NEW_STAT_EVENT]").append(event);
        StatReporter.report(event);
    }
}
