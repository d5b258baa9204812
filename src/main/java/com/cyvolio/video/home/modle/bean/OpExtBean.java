package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

/**
 * Operation extras of a banner; a banner of jump type 2 plays the video held here.
 */
public class OpExtBean extends BaseBean {
    @JsonProperty("video")
    private VideoInfoBean video;

    public VideoInfoBean getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "OpExtBean{video=" + video + '}';
    }
}
