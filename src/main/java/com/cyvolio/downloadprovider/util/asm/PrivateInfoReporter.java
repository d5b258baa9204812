/*
 * Sends a statistics event through StatReporter for each installed-app query, with the method
 * name, flags and privacy-agreement state that PrivateInfoHandler passes in.
 */
package com.cyvolio.downloadprovider.util.asm;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

public class PrivateInfoReporter {
    private static final String EVENT_ID_PRIVATE_INFO_FOR_TEST = "private_info_for_test";
    private static final String TAG = "PrivateInfoReporter";

    public static void getInstalledAppInfo(String method, int flags, boolean privacyAgree) {
        StatReporter.report(StatEventFactory.tasks(EVENT_ID_PRIVATE_INFO_FOR_TEST, "get_installed_app_info").add("method", method).add("flag", flags).add("privacy_agree", privacyAgree));
    }
}
