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

    /** A partner app was shown among the apps that can open a file. */
    public static void reportShow(String location, String packageName, boolean showInstallTip) {
        StatReporter.report(StatEvent.build(EVENT_GROUP).add("attribute1", "cooperation_show")
                .add("location", location).add("app_name", packageName).add("is_install_tip", showInstallTip ? 1 : 0));
    }

    /** A place's partner scene (its text, no app of its own) was shown. */
    public static void reportSceneShow(String location) {
        StatReporter.report(StatEvent.build(EVENT_GROUP).add("attribute1", "cooperation_scene_show")
                .add("location", location));
    }

    /** A place's partner entry was tapped (no app of its own picked yet). */
    public static void reportClick(String location, String packageName) {
        reportClick(location, packageName, false, false, null);
    }

    /** A partner app was tapped there; installed tells whether it was on the device. */
    public static void reportClick(String location, String packageName, boolean showInstallTip, boolean installed, String extra) {
        StatReporter.report(StatEvent.build(EVENT_GROUP).add("attribute1", "cooperation_click")
                .add("location", location).add("app_name", packageName).add("is_install_tip", showInstallTip ? 1 : 0)
                .add("is_installed", installed ? 1 : 0).add("extra", extra == null ? "" : extra));
    }
}
