/*
 * A visited page as stored by HistoryStore, carrying visit time, click count, host name and a
 * state value that HistoryStore.updateState overwrites; getTime reports the visit time directly.
 */
package com.cyvolio.downloadprovider.web.website.model;

public class HistoryWebsite extends WebsiteRecord {
    public int  clickCount;
    public Long historyId;
    public String hostName = "";
    public String icon  = "";
    public String title = "";
    public String url   = "";
    public long visitTime;
    public int  state;

    public HistoryWebsite() {
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String getIcon() {
        return icon;
    }

    @Override
    public final long getTime() {
        return visitTime;
    }


    /**
     * Argument order differs from field order: title and url come before visitTime, and icon
     * follows clickCount.
     */
    public HistoryWebsite(Long historyId, String title, String url, long visitTime, int clickCount, String icon, int state, String hostName) {

        this.historyId = historyId;
        this.title = title;
        this.url = url;
        this.visitTime = visitTime;
        this.clickCount = clickCount;
        this.icon = icon;
        this.state = state;
        this.hostName = hostName;
    }


}
