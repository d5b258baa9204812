package com.cyvolio.downloadprovider.download.tasklist.list.banner.search;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;

/**
 * Where the trial buttons are being used from (the report "from" of their stats) and what is left
 * of the running trial.
 */
public final class SearchManager {
    private static final SearchManager INSTANCE = new SearchManager();
    /** A DLCenterUtil FROM_* type; DLCenterUtil.getReportFrom names it. */
    private int reportFrom;

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    public int getReportFrom() {
        return reportFrom;
    }

    /** The size still left in the running trial, "" when no trial runs. */
    public String getRemainInfo() {
        long taskId = TrialHelper.getTrialTaskId();
        if (taskId == -1) {
            return "";
        }
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
        long remain = TrialHelper.getTrialRemainSize(taskInfo);
        return remain > 0 ? CountFormatter.format(remain) : "";
    }
}
