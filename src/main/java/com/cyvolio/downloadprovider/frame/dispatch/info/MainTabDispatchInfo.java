package com.cyvolio.downloadprovider.frame.dispatch.info;

import java.io.Serializable;

/**
 * Serializable so it can travel as the "dispatch_info" Intent extra; mTo selects the dispatch
 * target read by MainTabDispatchHandler.
 */
public class MainTabDispatchInfo implements Serializable {
    private String mFrom;
    private int mTo;

    public String getFrom() {
        return this.mFrom;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public int getTo() {
        return this.mTo;
    }

    public void setTo(int to) {
        this.mTo = to;
    }
}
