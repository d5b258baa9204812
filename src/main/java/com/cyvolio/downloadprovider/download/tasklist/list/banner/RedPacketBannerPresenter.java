package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import android.content.Context;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedEnvelopeTextInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedPacketConditionsInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * Operations a red packet banner presenter must offer: look up, show, refresh, dismiss and bind
 * task data.
 */
public interface RedPacketBannerPresenter {
    /** The countdown digits of the given seconds. */
    RedEnvelopeTextInfo getCountdownText(long seconds);

    /** The banner was tapped. */
    void onBannerClick(Context context);

    /** Counts the bound task's seconds down on the banner. */
    void startCountdown();

    void dismiss();

    void bindTask(DownloadTaskInfo taskInfo);

    /**
     * Binds the red packet conditions together with the download task they apply to.
     */
    void bindInfo(RedPacketConditionsInfo conditionsInfo, DownloadTaskInfo taskInfo);
}
