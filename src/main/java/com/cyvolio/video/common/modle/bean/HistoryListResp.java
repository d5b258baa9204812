/*
 * Wraps one page of HistoryInfo entries with a hasMore flag, both mapped from JSON keys; the list
 * is stored and returned by reference, never copied, so every holder shares it.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class HistoryListResp extends BaseBean {

    @JsonProperty("hasMore")
    private boolean hasMore;

    @JsonProperty("data")
    private List<HistoryInfo> data;

    /**
     * Takes hasMore first and the list second, the reverse order of the LocalHistoryResp
     * constructor.
     */
    public HistoryListResp(boolean hasMore, List<HistoryInfo> data) {
        this.hasMore = hasMore;
        this.data = data;
    }

    public List<HistoryInfo> getData() {
        return data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setData(List<HistoryInfo> data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "HistoryListResp{" +
                "hasMore=" + hasMore +
                ", data=" + data +
                '}';
    }
}
