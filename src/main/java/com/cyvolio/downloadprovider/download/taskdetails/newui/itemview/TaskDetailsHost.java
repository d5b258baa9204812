package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import com.cyvolio.downloadprovider.download.player.controls.PlaybackInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * What the rows of a details page know of the page: the task shown, the player of the page (if
 * any), and whether a share made now counts for the timed share-for-VIP offer.
 */
public class TaskDetailsHost {
    public DownloadTaskInfo taskInfo;
    public PlaybackInfo vodPlayerController;
    /** End of the current share-for-VIP period (ms since epoch); 0 when none is running. */
    public long shareOfferEndTime;

    public boolean isShareATime() {
        return shareOfferEndTime > System.currentTimeMillis();
    }
}
