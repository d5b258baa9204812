package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * A shared website row in the detail list: the website, who shared it, and the resource it was
 * shared under.
 */
public class LinkItem {
    public final String sourceId;
    public final WebsiteInfo website;
    public final VideoUserInfo userInfo;

    public LinkItem(String sourceId, WebsiteInfo website, VideoUserInfo userInfo) {
        this.sourceId = sourceId;
        this.website = website;
        this.userInfo = userInfo;
    }
}
