/*
 * A saved favourite site, stored as a row by CollectStore through its DAO, exposing title, url,
 * icon and time through the WebsiteRecord getters.
 */
package com.cyvolio.downloadprovider.web.website.model;

public class CollectWebsite extends WebsiteRecord {
    public Long   collectId;
    /**
     * Time is kept as decimal text, which getTime parses and setTime writes back, so it must hold
     * digits only.
     */
    public String time = "0";
    public String title = "";// 网站标题
    public String url   = "";// 网站URL
    public String icon  = "";// 网站图标

    public CollectWebsite() {
    }

    /**
     * 构造函数
     *
     * @param title      网站标题
     * @param url        网站URL
     * @param icon       网站图标
     */
    public CollectWebsite(Long collectId, String title, String url, String icon, String time) {
        this.collectId = collectId;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.time = time;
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
        // A null time reads as 0, while any non-numeric text, including an empty string, makes
        // Long.parseLong throw NumberFormatException.
        if (time == null) {
            return 0;
        }
        return Long.parseLong(time);
    }

    public final void setTime(long j) {
        time = String.valueOf(j);
    }
}
