package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Statistics of the topic pages. Item shows are counted once per topic page until resetReport;
 * the source ids of entries are mapped to the names the statistics use.
 */
public final class TopicReportHelper {
    private static final String EVENT_SHOW = "android_topic_show";
    private static final String EVENT_CLICK = "android_topic_click";
    /** topic id -> items already reported as shown */
    private static final Map<String, Set<Object>> shownItems = new HashMap<>();
    /** topic id -> where the topic page was opened from */
    private static final Map<String, String> reportFroms = new HashMap<>();

    private TopicReportHelper() {
    }

    private static void report(String eventName, String attribute, Object... pairs) {
        StatEvent event = StatEventFactory.create(eventName, attribute);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            event.add(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        StatReporter.report(event);
    }

    public static void setReportFrom(String topicId, String from) {
        reportFroms.put(topicId, from);
    }

    public static String getReportFrom(Object topicId) {
        String from = reportFroms.get(String.valueOf(topicId));
        return from == null ? "" : from;
    }

    public static PublisherActivity.From getPublisherFrom(Object topicId) {
        return PublisherActivity.From.OTHER;
    }

    /**
     * Sort type 1 is "hot", 2 "news" (latest); anything else "all".
     */
    public static String getSortName(int sortType) {
        switch (sortType) {
            case 1:
                return "hot";
            case 2:
                return "news";
            default:
                return "all";
        }
    }

    /**
     * Source 1 is a topic page, 2 a tag page, 3 a location page.
     */
    public static String toFromString(int sourceId) {
        switch (sourceId) {
            case 1:
                return "topic";
            case 2:
                return "tag";
            case 3:
                return "location";
            default:
                return "other";
        }
    }

    public static String toTagFrom(int sourceType) {
        return toFromString(sourceType) + "_page";
    }

    public static PublisherActivity.From toPublisherFrom(int sourceType) {
        return PublisherActivity.From.OTHER;
    }

    public static void resetReport(Object topicId) {
        shownItems.remove(String.valueOf(topicId));
    }

    /**
     * Reports an item of a topic page as shown, once per page until resetReport.
     */
    public static void reportItemShow(Object topicId, boolean showing, Object item, String sortTag, String fromPage) {
        if (!showing || item == null) {
            return;
        }
        String key = String.valueOf(topicId);
        Set<Object> shown = shownItems.get(key);
        if (shown == null) {
            shown = new HashSet<>();
            shownItems.put(key, shown);
        }
        if (shown.add(item)) {
            report(EVENT_SHOW, "topic_item_show", "topic_id", key, "sort", sortTag, "from", fromPage);
        }
    }

    public static void reportPageLeave(Object topicId, String sortTag, String fromPage) {
        Set<Object> shown = shownItems.get(String.valueOf(topicId));
        report(EVENT_SHOW, "topic_page_leave", "topic_id", topicId, "sort", sortTag, "from", fromPage,
                "show_count", shown == null ? 0 : shown.size());
    }

    public static void reportItemClick(Object target, String action, String sourceName) {
        report(EVENT_CLICK, "topic_item_click", "target", target, "action", action, "source", sourceName);
    }

    public static void reportClick(String clickId) {
        report(EVENT_CLICK, "topic_click", "clickid", clickId);
    }

    public static void reportFollowResult(String from, Object topicId, boolean loggedIn, String result, String errorMsg,
                                          String fromTag, Object source) {
        report(EVENT_CLICK, "topic_follow_result", "from", from, "topic_id", topicId, "is_login", loggedIn ? 1 : 0,
                "result", result, "errormsg", errorMsg, "tag_from", fromTag, "source", source);
    }

    public static void reportActionClick(Object sourceType, Object resourceId, Object authorId, String from, String position,
                                         String contentType, Object sourceName) {
        report(EVENT_CLICK, "topic_action_click", "source_type", sourceType, "resource_id", resourceId, "author_id", authorId,
                "from", from, "position", position, "content_type", contentType, "source", sourceName);
    }

    public static void reportCommentClick(Object sourceType, Object resourceId, Object authorId, String from, String contentType,
                                          Object sourceName) {
        report(EVENT_CLICK, "topic_comment_click", "source_type", sourceType, "resource_id", resourceId, "author_id", authorId,
                "from", from, "content_type", contentType, "source", sourceName);
    }

    public static void reportShareClick(Object sourceType, Object resourceId, Object authorId, String from, String shareTo,
                                        String contentType, Object sourceName) {
        report(EVENT_CLICK, "topic_share_click", "source_type", sourceType, "resource_id", resourceId, "author_id", authorId,
                "from", from, "share_to", shareTo, "content_type", contentType, "source", sourceName);
    }

    public static void reportShareResult(Object... values) {
        report(EVENT_CLICK, "topic_share_result", "values", java.util.Arrays.toString(values));
    }

    public static void reportAlbumClick(Object topicId, Object albumId, Object authorId, String sort, String position,
                                        String contentType, String fromPage) {
        report(EVENT_CLICK, "topic_album_click", "topic_id", topicId, "album_id", albumId, "author_id", authorId, "sort", sort,
                "position", position, "content_type", contentType, "from", fromPage);
    }

    public static void reportAlbumShow(Object topicId, Object albumId, Object authorId, String sort, String contentType, String fromPage) {
        report(EVENT_SHOW, "topic_album_show", "topic_id", topicId, "album_id", albumId, "author_id", authorId, "sort", sort,
                "content_type", contentType, "from", fromPage);
    }

    public static void reportAlbumAction(Object albumData, String title, String fromPage) {
        report(EVENT_CLICK, "topic_album_action", "title", title, "from", fromPage);
    }

    public static void reportAlbumRefresh(String sort) {
        report(EVENT_CLICK, "topic_album_refresh", "sort", sort);
    }
}
