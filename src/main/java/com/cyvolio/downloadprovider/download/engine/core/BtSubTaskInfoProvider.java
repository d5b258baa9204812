package com.cyvolio.downloadprovider.download.engine.core;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

/**
 * Hands out the record already kept for a BT sub-file, so a re-read refreshes it in place.
 */
public interface BtSubTaskInfoProvider {
    BTSubTaskInfo getSubTaskInfo(long subTaskId);
}
