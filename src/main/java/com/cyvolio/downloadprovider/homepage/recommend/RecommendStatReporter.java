package com.cyvolio.downloadprovider.homepage.recommend;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

/**
 * Reports what users do with published content (albums, short videos, websites) on publisher pages
 * and feeds: clicks, comments, shares and deletes.
 */
public final class RecommendStatReporter {
    static final String EVENT = "android_publish_content";

    private RecommendStatReporter() {
    }

    static StatEvent event(String attribute) {
        return StatEventFactory.build(EVENT, attribute);
    }

    public static void reportClick(String clickId, String authorType, String from) {
        StatReporter.report(event("content_click").add("clickid", clickId).add("author_type", authorType).add("from", from));
    }

    public static void reportClick(WebsiteInfo info, String clickId) {
        StatReporter.report(event("content_click").add("clickid", clickId).add("contentid", info == null ? "" : info.resourceId)
                .add("content_type", "web_url"));
    }

    public static void reportContentClick(String contentId, int position, String contentType, String authorType,
                                          String from, String tab) {
        StatReporter.report(event("content_click").add("contentid", contentId).add("position", position)
                .add("content_type", contentType).add("author_type", authorType).add("from", from).add("tab", tab));
    }

    public static void reportBottomBarClick(String contentId, String contentType, String kind, String from, String position) {
        StatReporter.report(event("bottom_bar_click").add("contentid", contentId).add("content_type", contentType)
                .add("kind", kind).add("from", from).add("position", position));
    }

    public static void reportCommentClick(String contentId, String contentType, String kind, String from, String position) {
        StatReporter.report(event("discuss_click").add("contentid", contentId).add("content_type", contentType)
                .add("kind", kind).add("from", from).add("position", position));
    }

    public static void reportLoadComments(String contentId, String authorType, String contentType) {
        StatReporter.report(event("discuss_load").add("contentid", contentId).add("author_type", authorType)
                .add("content_type", contentType));
    }

    public static void reportCommentOperation(String action, long commentId, String authorType, String from) {
        StatReporter.report(event("discuss_operate").add("action", action).add("discussid", commentId)
                .add("author_type", authorType).add("from", from));
    }

    public static void reportCommentSend(String targetId, String contentId, String contentType, String commentId,
                                         String result, String errorCode) {
        StatReporter.report(event("discuss_send_result").add("target_discussid", targetId).add("contentid", contentId)
                .add("content_type", contentType).add("discussid", commentId).add("result", result).add("errorcode", errorCode));
    }

    public static void reportDelete(String contentId, String authorType, String contentType) {
        StatReporter.report(event("content_delete").add("contentid", contentId).add("author_type", authorType)
                .add("content_type", contentType));
    }

    public static void reportShareButtonClick(String contentId, String authorType, String contentType) {
        StatReporter.report(event("share_click").add("contentid", contentId).add("author_type", authorType)
                .add("content_type", contentType));
    }

    public static void reportShareClick(String contentId, String contentType, String shareTo, String position,
                                        String authorType, String from) {
        StatReporter.report(event("share_to").add("contentid", contentId).add("content_type", contentType)
                .add("shareto", shareTo).add("position", position).add("author_type", authorType).add("from", from));
    }

    public static void reportShareChannel(String contentId, String contentType, String shareTo, String position,
                                          String authorType, String from) {
        reportShareClick(contentId, contentType, shareTo, position, authorType, from);
    }

    public static void reportShareResult(String contentId, String contentType, String shareTo, String result, int code,
                                         String position, String authorType, String from) {
        StatReporter.report(event("share_result").add("contentid", contentId).add("content_type", contentType)
                .add("shareto", shareTo).add("result", result).add("errorcode", code).add("position", position)
                .add("author_type", authorType).add("from", from));
    }

    public static void reportVisitPage(long userId, String from) {
        StatReporter.report(event("visit_page_show").add("userid", userId).add("from", from));
    }
}
