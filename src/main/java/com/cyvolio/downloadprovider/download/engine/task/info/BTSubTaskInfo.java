package com.cyvolio.downloadprovider.download.engine.task.info;

import com.cyvolio.downloadprovider.download.engine.task.core.extra.BtSubTaskExtraInfo;

/**
 * One file of a BT task: its row in the engine's sub-task table (index, file, size, status).
 */
public class BTSubTaskInfo extends TaskBasicInfo {
    /** What the app keeps about the file beside the engine row (display name, ids). */
    public BtSubTaskExtraInfo mExtraInfo;
    /** The local play url of the sub-file while it downloads; null until the engine gives one. */
    public String mDownloadingPlayUrl;
    private int playableState;

    public boolean isInPlayableState() {
        return playableState == 1;
    }

    public void setPlayableState(int playableState) {
        this.playableState = playableState;
    }

    /** Copies the stored extra data (display name, gcid, cid) of this file into the record. */
    public void syncBtSubTaskExtraInfo() {
        for (BtSubTaskExtraInfo extra : com.cyvolio.downloadprovider.download.engine.task.core.extra.BtSubTaskExtraStore.getExtraInfos(mParentTaskId)) {
            if (extra.getSubTaskId() == mTaskId) {
                mExtraInfo = extra;
                if (extra.gcid != null) {
                    mGCID = extra.gcid;
                }
                if (extra.cid != null) {
                    mCID = extra.cid;
                }
            }
        }
    }

    /** Length of the video in ms, once the player has opened it; 0 before. */
    private long videoDuration;

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    /** How far the video was played, in ms; 0 before it was played. */
    private long videoPlayedTime;

    public long getVideoPlayedTime() {
        return videoPlayedTime;
    }
}
