/*
 * Turns the share dialog's current task and website selections into chat share payloads when the
 * send control is clicked. Each selected download task becomes a ChatSharedTaskInfo carrying its
 * id, a numeric type code, download URL, title and display name. Selected websites go through
 * WebsiteInfoListConverter. When the fragment has a listener, the click is reported to
 * ChatShareStats and both lists are passed to the listener's onItemsSelected, websites first.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.WebsiteInfoListConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

import java.util.ArrayList;
import java.util.List;

final class ShareClickListener implements View.OnClickListener {

    final MessageTaskAndWebsiteShareDialogFragment fragment;

    ShareClickListener(MessageTaskAndWebsiteShareDialogFragment clientFragment) {
        fragment = clientFragment;
    }

    public final void onClick(View view) {
        // The selected tasks may be null, in which case no task list is built and the variable
        // stays null.
        List<TaskListItem> taskList = fragment.viewModel.selectedTasks;
        List<ChatSharedTaskInfo> chatSharedTaskInfoList = null;
        fragment.getContext();
        if (taskList != null) {
            List<ChatSharedTaskInfo> taskInfos = new ArrayList<>();
            for (TaskListItem taskListItem : taskList) {
                ChatSharedTaskInfo chatSharedTaskInfo;
                // A null item adds a null entry, so the result keeps one slot per selected item.
                if (taskListItem == null) {
                    chatSharedTaskInfo = null;
                } else {
                    DownloadTaskInfo taskInfo = taskListItem.getTaskInfo();
                    // The computed display name is written back into the task info before its
                    // fields are copied.
                    taskInfo.mDisplayName = DownloadTaskUtil.getTaskDisplayName(taskInfo);
                    long taskId = taskInfo.getTaskId();

                    // Task kinds map to fixed codes: BT 1, CID 2, FTP 3, ED2K 4, HTTP 5, GROUP 6,
                    // MAGNET 7 and any other kind 8; e.g. a magnet task is sent with type 7.
                    int taskType = 8;
                    switch (taskInfo.mTaskType) {
                        case BT:
                            taskType = 1;
                            break;
                        case CID:
                            taskType = 2;
                            break;
                        case FTP:
                            taskType = 3;
                            break;
                        case ED2K:
                            taskType = 4;
                            break;
                        case HTTP:
                            taskType = 5;
                            break;
                        case GROUP:
                            taskType = 6;
                            break;
                        case MAGNET:
                            taskType = 7;
                            break;
                        default:
                            taskType = 8;
                            break;
                    }

                    String taskDownloadUrl = taskInfo.getTaskDownloadUrl();
                    String title = taskInfo.mTitle;
                    String displayName = taskInfo.mDisplayName;
                    chatSharedTaskInfo = new ChatSharedTaskInfo(taskId, taskType, taskDownloadUrl, title, displayName);
                }
                taskInfos.add(chatSharedTaskInfo);
            }
            chatSharedTaskInfoList = taskInfos;
        }
        List<ChatSharedWebsiteInfo> websiteInfoList = WebsiteInfoListConverter.convertWebsiteList(fragment.viewModel.selectedWebsites);
        // Without a listener nothing is reported or delivered; otherwise the counts go to stats,
        // e.g. 2 tasks and 1 website report 2 and 1.
        if (fragment.listener != null) {
            new StringBuilder("initAction + from : ").append(fragment.from);
            ChatShareStats.reportShareAction(fragment.from, "send", chatSharedTaskInfoList.size(), websiteInfoList.size());
            fragment.listener.onItemsSelected(websiteInfoList, chatSharedTaskInfoList);
        }
    }
}
