package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.content.Context;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * Callbacks a banner uses to reach the view that hosts it: context, visibility, task data and
 * progress.
 */
public interface BannerHost {
    Context getContext();

    void setVisibility(int visibility);

    DownloadTaskInfo getTaskInfo();

    void hideBanner();

    void reload();

    void onTaskAction(DownloadTaskInfo taskInfo, Object data, boolean flag);

    void onDataChanged(Object data);

    /**
     * Reports banner progress for a task as current and total amounts plus the speed.
     */
    void onBannerProgress(DownloadTaskInfo taskInfo, long current, long total, long speed);

    RedPacketConditionsInfo getRedPacketInfo();
}
