package com.cyvolio.downloadprovider.member.register;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.downloadprovider.member.login.LoginStatReporter;

/**
 * Statistics of the sign-in and register entries: which login way was tapped, and from where.
 */
public final class RegisterReporter {
    private RegisterReporter() {
    }

    /** A tap on a login way (e.g. "wechat") from an entry point (e.g. "award_newuser"). */
    public static void reportLoginClick(String loginType, String from) {
        StatEvent event = StatEventFactory.create("android_register", "login_click");
        event.add("login_type", loginType == null ? "" : loginType);
        event.add("from", from == null ? "" : from);
        LoginStatReporter.reportStatEvent(event);
    }

    public static void report(String loginType, String from) {
        reportLoginClick(loginType, from);
    }
}
