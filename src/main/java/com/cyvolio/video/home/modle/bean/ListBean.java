package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

/**
 * Paging info of a category listing.
 */
public class ListBean extends BaseBean {
    @JsonProperty("total")
    private int total;
    @JsonProperty("hasMore")
    private boolean hasMore;

    @Override
    public String toString() {
        return "ListBean{total=" + total + ", hasMore=" + hasMore + '}';
    }
}
