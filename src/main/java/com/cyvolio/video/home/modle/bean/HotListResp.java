package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

/**
 * Answer of "video.home.category": the home cards in display order.
 */
public class HotListResp extends BaseBean {
    @JsonProperty("homeCategory")
    private List<CardBean> homeCategory;

    public List<CardBean> getHomeCategory() {
        return homeCategory;
    }

    @Override
    public String toString() {
        return "HotListResp{homeCategory=" + homeCategory + '}';
    }
}
