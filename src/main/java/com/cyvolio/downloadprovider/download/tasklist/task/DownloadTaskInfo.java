package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * The task list's own copy of a task (kept by DownloadTask): the engine fields plus what the list
 * works out for showing it (file category, episode tag).
 */
public class DownloadTaskInfo extends TaskInfo {
    public XLFileTypeUtil.EFileCategoryType mFileCategoryType;
    /** "第N季 第M集" parsed from the title once; "" when the title names no episode. */
    public String mEpisodeTagText;
    /** The red-packet gift list was asked for this task. */
    public boolean hasRequestRedList;
    /** Seconds left on the task's red-envelope banner countdown. */
    public long mRemainderSeconds;
}
