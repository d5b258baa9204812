package com.cyvolio.downloadprovider.cooperation.report;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;

/**
 * The partner apps' statistics (event group "android_cooperation").
 */
public final class CooperationReporter {
    private static final String EVENT_GROUP = "android_cooperation";

    private CooperationReporter() {
    }

    /** A partner app's offer was shown in a dialog (e.g. the share dialog). */
    public static void reportDialogShow(String location, String appName, boolean showInstallTip) {
        StatReporter.report(StatEvent.build(EVENT_GROUP).add("attribute1", "cooperation_dialog_show")
                .add("location", location).add("app_name", appName).add("is_install_tip", showInstallTip ? 1 : 0));
    }
}
