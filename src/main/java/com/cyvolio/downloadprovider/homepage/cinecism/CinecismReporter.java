package com.cyvolio.downloadprovider.homepage.cinecism;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Reports what users do on a film review's page: clicks on its bars, comment actions, likes and
 * shares.
 */
public final class CinecismReporter {
    static final String EVENT = "android_cinecism";

    private CinecismReporter() {
    }

    public static void report(String cinecismId, String authorId, String source, String clickId) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_detail_action");
        event.add("cinecism_id", cinecismId);
        event.add("author_id", authorId);
        event.add("source", source);
        event.add("clickid", clickId);
        StatReporter.report(event);
    }

    public static void reportDetailClick(String cinecismId, String cinecismType, String clickId) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_detail_click");
        event.add("cinecism_id", cinecismId);
        event.add("cinecism_type", cinecismType);
        event.add("clickid", clickId);
        StatReporter.report(event);
    }

    public static void reportCommentAction(String cinecismId, String cinecismType, long commentId, int userType,
                                           String action) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_discuss_action");
        event.add("cinecism_id", cinecismId);
        event.add("cinecism_type", cinecismType);
        event.add("discussid", commentId);
        event.add("user_type", userType);
        event.add("action", action);
        StatReporter.report(event);
    }

    public static void reportCommentSend(String resourceId, String title, String source, String action) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_discuss_send");
        event.add("res_id", resourceId);
        event.add("title", title);
        event.add("source", source);
        event.add("action", action);
        StatReporter.report(event);
    }

    public static void reportShareClick(String from, String shareTo, String cinecismId, String cinecismType) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_share_to");
        event.add("from", from);
        event.add("shareto", shareTo);
        event.add("cinecism_id", cinecismId);
        event.add("cinecism_type", cinecismType);
        StatReporter.report(event);
    }

    public static void reportShareResult(String from, String shareTo, String result, int code, String cinecismId,
                                         String cinecismType) {
        StatEvent event = StatEventFactory.build(EVENT, "cinecism_share_result");
        event.add("from", from);
        event.add("shareto", shareTo);
        event.add("result", result);
        event.add("errorcode", code);
        event.add("cinecism_id", cinecismId);
        event.add("cinecism_type", cinecismType);
        StatReporter.report(event);
    }
}
