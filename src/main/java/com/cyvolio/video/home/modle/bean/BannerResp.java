/*
 * Wraps one banner response: the BannerBean list read from "data" and the boolean read from
 * "hasMore", each exposed through a getter and setter.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class BannerResp extends BaseBean {

    @JsonProperty("data")
    private List<BannerBean> data;

    @JsonProperty("hasMore")
    private boolean hasMore;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "BannerResp{" +
                "hasMore=" + hasMore +
                ", data=" + data +
                '}';
    }
}
