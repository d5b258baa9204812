package com.cyvolio.downloadprovider.download.center;

/**
 * Names the download center's pages and entry points in reports.
 */
public final class DLCenterUtil {
    public static final int TAB_DOWNLOADING = 0;
    public static final int TAB_FINISHED = 1;

    public static final int FROM_DL_CENTER = 0;
    public static final int FROM_PRIVATE_SPACE = 1;
    public static final int FROM_TASK_DETAIL = 2;

    private DLCenterUtil() {
    }

    /** The report name of a tab: the unfinished tab is "downloading", the finished one "finish". */
    public static String getTabName(int tab) {
        switch (tab) {
            case TAB_DOWNLOADING:
                return "downloading";
            case TAB_FINISHED:
                return "finish";
            default:
                return "";
        }
    }

    /** The report name of the screen a task menu was opened from. */
    public static String getReportFrom(int fromType) {
        switch (fromType) {
            case FROM_PRIVATE_SPACE:
                return "private_space";
            case FROM_TASK_DETAIL:
                return "dl_detail";
            default:
                return "dl_center";
        }
    }
}
