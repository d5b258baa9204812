package com.cyvolio.downloadprovider.homepage.choiceness;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports of the home feed. Shown items are collected (each once per page visit) and sent together by
 * flush(); clicks, refreshes, feedback and shares are sent at once.
 */
public final class ChoicenessReporter {
    static final String EVENT = "android_home_choiceness";

    /** How a refresh was asked for. */
    public enum RefreshType {
        auto_pull, auto_refresh, click_bottom, click_top, down, manul_pull, up, view_tab
    }

    static final Set<String> shownIds = new LinkedHashSet<>();
    static final List<String> pendingShows = new ArrayList<>();

    private ChoicenessReporter() {
    }

    static StatEvent event(String attribute) {
        return StatEventFactory.build(EVENT, attribute);
    }

    public static boolean isManualRefresh(RefreshType type) {
        return type == RefreshType.manul_pull || type == RefreshType.click_top || type == RefreshType.click_bottom
                || type == RefreshType.view_tab;
    }

    static String itemId(ChoicenessItem2 item) {
        return item == null ? "" : (item.itemId == null ? item.id : item.itemId);
    }

    public static String buildReportContent(ChoicenessItem2 item) {
        if (item == null) {
            return "";
        }
        return itemId(item) + "," + item.resType + "," + item.batchId + "," + item.pageNumber + "," + item.position;
    }

    public static synchronized void reportItemShow(boolean isUserScrolling, ChoicenessItem2 item) {
        if (item != null && shownIds.add(itemId(item))) {
            pendingShows.add(buildReportContent(item) + "," + (isUserScrolling ? 1 : 0));
        }
    }

    public static void reportItemShow(ChoicenessItem2 item, String contentType) {
        reportItemShow(false, item);
    }

    public static synchronized void flush() {
        if (pendingShows.isEmpty()) {
            return;
        }
        StringBuilder contents = new StringBuilder();
        for (String show : pendingShows) {
            if (contents.length() > 0) {
                contents.append(';');
            }
            contents.append(show);
        }
        pendingShows.clear();
        StatReporter.report(event("home_collect_content_show").add("contentlist", contents.toString()));
    }

    public static synchronized void reset() {
        shownIds.clear();
        pendingShows.clear();
    }

    public static void reportItemClick(int position, ChoicenessItem2 item) {
        StatReporter.report(event("home_collect_content_click").add("content", buildReportContent(item)).add("position", position));
    }

    public static void reportItemClick(ChoicenessItem2 item, String contentType) {
        StatReporter.report(event("home_collect_content_click").add("content", buildReportContent(item))
                .add("content_type", contentType));
    }

    public static void reportAreaClick(ChoicenessItem2 item, String area, String contentType) {
        StatReporter.report(event("home_collect_area_click").add("content", buildReportContent(item)).add("area", area)
                .add("content_type", contentType));
    }

    public static void reportItemAction(ChoicenessItem2 item, String action, String contentType) {
        StatReporter.report(event("home_collect_action").add("content", buildReportContent(item)).add("action", action)
                .add("content_type", contentType));
    }

    public static void reportKindEvent(String kind, String contentType) {
        StatReporter.report(event("home_collect_kind").add("kind", kind).add("content_type", contentType));
    }

    public static void reportPublisherClick(String kind, String contentType) {
        StatReporter.report(event("home_collect_publisher_click").add("kind", kind).add("content_type", contentType));
    }

    public static void reportRefresh(RefreshType type, int count) {
        StatReporter.report(event("home_collect_refresh").add("refresh_type", type == null ? "" : type.name()).add("count", count));
    }

    public static void reportRefreshItems(RefreshType type, List<ChoicenessItem2> items) {
        StringBuilder ids = new StringBuilder();
        if (items != null) {
            for (ChoicenessItem2 item : items) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(itemId(item));
            }
        }
        StatReporter.report(event("home_collect_refresh_items").add("refresh_type", type == null ? "" : type.name())
                .add("ids", ids.toString()));
    }

    public static void reportFeedback(ChoicenessFeedback feedback, int result) {
        StatReporter.report(event("home_collect_feedback").add("feedback", String.valueOf(feedback)).add("result", result));
    }

    public static void reportShareOperation(String shareTo, String action, String from) {
        StatReporter.report(event("home_collect_share_operation").add("shareto", shareTo).add("action", action).add("from", from));
    }

    public static void reportShareTo(ChoicenessItem2 item, String shareTo, String contentType) {
        StatReporter.report(event("home_collect_share_to").add("content", buildReportContent(item)).add("shareto", shareTo)
                .add("content_type", contentType));
    }

    public static void reportShareResult(ChoicenessItem2 item, String shareTo, String result, int code, String contentType) {
        StatReporter.report(event("home_collect_share_result").add("content", buildReportContent(item)).add("shareto", shareTo)
                .add("result", result).add("errorcode", code).add("content_type", contentType));
    }

    public static void reportUnmute(String reportId) {
        StatReporter.report(event("home_collect_unmute").add("report_id", reportId));
    }
}
