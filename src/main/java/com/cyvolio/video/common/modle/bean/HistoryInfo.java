/*
 * Pairs the catalog data of one video with the history record for it, read from the JSON keys
 * videoInfo and history; HistoryListResp carries a list of these.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class HistoryInfo extends BaseBean {

    @JsonProperty("videoInfo")
    private VideoInfoBean videoInfo;

    @JsonProperty("history")
    private HistoryBean history;

    public HistoryBean getHistory() {
        return history;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setHistory(HistoryBean history) {
        this.history = history;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Delegates to the toString of each nested bean, printing null for a missing one.
     */
    @Override
    public String toString() {
        return "HistoryInfo{" +
                "videoInfo=" + videoInfo +
                ", history=" + history +
                '}';
    }
}
