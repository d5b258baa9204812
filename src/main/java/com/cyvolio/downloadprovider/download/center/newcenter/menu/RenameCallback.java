/*
 * Gives the sub-task rename dialog a duplicate-title check and a completion hook. The check scans
 * the sibling sub tasks that DownloadTaskManager holds under the same parent id. After a rename,
 * the hook tells TaskManager that its data changed so its observers can reload.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import com.cyvolio.downloadprovider.download.dialog.RenameDialog;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

import java.util.List;

final class RenameCallback implements RenameDialog.RenameListener {
    final RenameClickListener renameClickListener;

    RenameCallback(RenameClickListener renameClickListener) {
        this.renameClickListener = renameClickListener;
    }

    // True when another sub task of the same parent already has this title
    @Override
    public final boolean isNameDuplicated(BTSubTaskInfo bTSubTaskInfo, String str) {
        // A null list means no siblings are known, so no name counts as a duplicate.
        List<BTSubTaskInfo> subTaskInfos = DownloadTaskManager.getInstance().getSubTaskInfos(bTSubTaskInfo.mParentTaskId);
        if (subTaskInfos != null) {
            for (BTSubTaskInfo otherSubTaskInfo : subTaskInfos) {
                // The sub task itself is skipped by id, so keeping its current title is not a
                // duplicate. Matching uses String.equals, so it is exact and case-sensitive.
                if (otherSubTaskInfo.mTaskId != bTSubTaskInfo.mTaskId && str.equals(otherSubTaskInfo.mTitle)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onRenamed(BTSubTaskInfo bTSubTaskInfo) {
        TaskManager taskManager = TaskManager.getInstance();
        TaskInfo taskInfo = this.renameClickListener.menu.taskInfo;
        taskManager.notifyDataChanged();
    }
}
