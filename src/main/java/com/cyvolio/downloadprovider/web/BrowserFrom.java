package com.cyvolio.downloadprovider.web;

/**
 * Where the in-app browser was opened from; the tag is what reports and the browser's back
 * behaviour use.
 */
public enum BrowserFrom {
    OTHER("other"),
    HOME_SEARCHINALL("home_searchinall"),
    SEARCH_HOT_WORD("search_page_hot"),
    SEARCH_PAGE_COMMODULE("search_page_comModule"),
    SEARCH_PAGE("search_page"),
    NEW_SUSPENSION_BALL("new_suspension_ball"),
    BATCH_DOWNLOAD_BACK_ORIGIN("batch_download_back_origin"),
    CHAT_MESSAGE_LINK("chat_message_link"),
    CHAT_SHARE_URL("chat_share_url"),
    FEEDBACK_PAGE("feedback_page"),
    SHORTVIDEO_USERCENTER_URL("shortvideo_usercenter_url"),
    VIDEO_COLLECT("video_collect"),
    WEBSITE_DETAIL("website_detail"),
    WEB_PAGE("web_page"),
    COLLECTION_HISTORY("collect_history");

    private final String tag;

    BrowserFrom(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** The constant with this tag (or name), else the fallback. */
    public static BrowserFrom fromString(String value, BrowserFrom fallback) {
        if (value != null) {
            for (BrowserFrom from : values()) {
                if (from.tag.equals(value) || from.name().equalsIgnoreCase(value)) {
                    return from;
                }
            }
        }
        return fallback;
    }
}
