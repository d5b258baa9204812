/*
 * Carries a page of LocalHistoryBean records with a hasMore flag. Unlike HistoryListResp it has no
 * JSON keys and no toString, and its constructor takes the list first and hasMore second.
 */
package com.cyvolio.video.common.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;

import java.util.List;

public class LocalHistoryResp extends BaseBean {
    private boolean hasMore;
    private List<LocalHistoryBean> historys;

    public LocalHistoryResp(List<LocalHistoryBean> historys, boolean hasMore) {
        this.historys = historys;
        this.hasMore = hasMore;
    }

    public List<LocalHistoryBean> getHistorys() {
        return this.historys;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHistorys(List<LocalHistoryBean> historys) {
        this.historys = historys;
    }
}
