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

    void setBannerVisibility(int visibility);

    DownloadTaskInfo getTaskInfo();

    /** Opens the page of the banner's offer. */
    void openDetailPage();

    /** Shows the task's remaining seconds and keeps counting them down. */
    void refreshCountdown();

    void bindData(DownloadTaskInfo taskInfo, Object data, boolean flag);

    /** Shows the countdown text (a RedEnvelopeTextInfo). */
    void updateCountdown(Object data);

    /**
     * Shows the banner with the seconds left of limitTime since startTime (both times in ms).
     */
    void showCountdown(DownloadTaskInfo taskInfo, long currentTime, long startTime, long limitTime);

    RedPacketConditionsInfo getRedPacketInfo();
}
