package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;

import java.util.Set;

/**
 * Reports the number of tasks for one download center tab. It reads the total from
 * TaskListManager's counts, and the selected count from the page's selected ids, counting a null
 * set as 0. It then sends both numbers with the tab name that DLCenterUtil derives from pageType.
 */
final class TaskCountReportTask implements Runnable {

    final DLCenterActivityFragment fragment;
    final DLCenterPageBaseFragment page;
    final int pageType;

    TaskCountReportTask(DLCenterActivityFragment fragment, DLCenterPageBaseFragment bf, int pageType) {
        super();
        this.fragment = fragment;
        page = bf;
        this.pageType = pageType;
    }

    @Override
    public final void run() {
        TaskCountsStatistics counts = TaskListManager.getInstance().getCounts();
        Set<String> ids = page.getSelectedIds();
        // Stays 0 when the page returns null, so the report still goes out, for example with a
        // total of 5 and 0 selected.
        int selectedCount = 0;
        if (ids != null) {
            selectedCount = ids.size();
        }
        DownloadReporter.reportTaskCount(DLCenterUtil.getTabName(pageType), counts.mTotalCount, selectedCount, "");
    }
}
