/*
 * Common base for favourite and history records, letting callers read title, url, icon and time
 * without knowing which kind they hold, plus shared remark, pin, hide and tag fields.
 */
package com.cyvolio.downloadprovider.web.website.model;

public abstract class WebsiteRecord {
    public String  remark;
    public boolean pinned;
    public boolean hidden;
    public String  tag;

    public abstract String getTitle();

    public abstract String getUrl();

    public abstract String getIcon();

    public abstract long getTime();
}
