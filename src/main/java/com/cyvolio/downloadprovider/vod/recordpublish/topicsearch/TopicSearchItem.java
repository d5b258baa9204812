package com.cyvolio.downloadprovider.vod.recordpublish.topicsearch;

/**
 * Plain data holder for one topic search result; every field is public and mutable, with no
 * validation.
 */
public final class TopicSearchItem {
    public String id;
    public String title;
    public long playCount;
    public int type;
    public String iconUrl;
    public long createTime;
    public long updateTime;
    public int videoCount;
    public int userCount;
    /** The topic as shown and sent back to the publish page. */
    public String taskName;
    /** The line shown under the topic (its description). */
    public String url;
    /** How many pages of videos the topic has; 0 for a topic typed by the user. */
    public int pageTotal;
}
