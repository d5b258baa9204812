package com.cyvolio.downloadprovider.download.report;

/**
 * Suffixes added to the "from" of reports and of created tasks. subOrigin is set by the screen
 * that hosts the create-task entries (for instance "/dl_center") and read when a task is made.
 */
public final class ReportConstants {
    public static final String FROM_SUFFIX = "";
    public static String subOrigin = "";
    public static String searchFromSuffix = "";

    private ReportConstants() {
    }
}
