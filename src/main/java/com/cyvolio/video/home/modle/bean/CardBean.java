package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

import java.util.List;

/**
 * One home card (section): its category fields, display style ("2*3", "3*2", "graphic", "post")
 * and the videos it holds.
 */
public class CardBean extends CategoryBean {
    @JsonProperty("data")
    private List<VideoInfoBean> data;

    public CardBean() {
    }

    public List<VideoInfoBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CardBean{" + super.toString() + ", data=" + data + '}';
    }
}
