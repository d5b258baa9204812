/*
 * Pairs a LocalHistoryBean with a VideoInfoBean as two plain fields with getters and setters;
 * unlike the server beans here, neither carries a JsonProperty mapping.
 */
package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

public class CardHistoryBean extends BaseBean {

    public LocalHistoryBean getLocalHistoryBean() {
        return localHistoryBean;
    }

    public void setLocalHistoryBean(LocalHistoryBean localHistoryBean) {
        this.localHistoryBean = localHistoryBean;
    }

    public VideoInfoBean getVideoInfoBean() {
        return videoInfoBean;
    }

    public void setVideoInfoBean(VideoInfoBean videoInfoBean) {
        this.videoInfoBean = videoInfoBean;
    }

    private LocalHistoryBean localHistoryBean;
    private VideoInfoBean videoInfoBean;
}
