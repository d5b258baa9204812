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
    RedEnvelopeTextInfo findRedPacket(long id);

    void show(Context context);

    void refresh();

    void dismiss();

    void bindTask(DownloadTaskInfo taskInfo);

    /**
     * Binds the red packet conditions together with the download task they apply to.
     */
    void bindInfo(RedPacketConditionsInfo conditionsInfo, DownloadTaskInfo taskInfo);
}
