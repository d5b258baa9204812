/*
 * Task observer that, through the helper, stamps the current time for tasks reported in status 1
 * or 2. Only status changes are handled; single and bulk task change callbacks do nothing.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;

final class ResumeTaskObserver
    implements TaskObserver
{
    final LowSpeedExplainBannerHelper helper;

    ResumeTaskObserver(LowSpeedExplainBannerHelper lowspeedexplainbannerhelper)
    {
        helper = lowspeedexplainbannerhelper;
    }

    @Override
    public final void onTaskChanged(long l)
    {
    }

    @Override
    public final void onTasksChanged(Collection<Long> collection)
    {
    }

    @Override
    public final void onTasksStatusChanged(Collection<Long> collection)
    {
        // A null or empty collection is skipped, and ids whose task info is not found are skipped.
        if(collection != null && collection.size() > 0)
        {
            for(Long id : collection)
            {
                long l = id;
                TaskInfo taskinfo = DownloadTaskManager.getInstance().getTaskInfo(l);
                // Each status event for a task in status 1 or 2 overwrites its stored time with
                // the current time.
                if(taskinfo != null && (taskinfo.getTaskStatus() == 2 || taskinfo.getTaskStatus() == 1))
                    helper.setResumeTaskStartTime(taskinfo.getTaskId());
            }
        }
    }
}
