package com.cyvolio.downloadprovider.web.website.model;

/**
 * A favourite or visited site in a pick list, with whether the user ticked it.
 */
public class WebsiteItem {
    public final WebsiteRecord record;
    public boolean checked;

    public WebsiteItem(WebsiteRecord record) {
        this.record = record;
    }

    public String getTitle() {
        return record.getTitle();
    }

    public String getUrl() {
        return record.getUrl();
    }
}
