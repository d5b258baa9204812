package com.cyvolio.downloadprovider.homepage.follow;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

import java.util.List;

/**
 * Reports the result of following recommended users.
 */
public final class FollowReporter {
    private FollowReporter() {
    }

    public static void reportFollow(List ids, boolean loggedIn, String result, String errorCode) {
        StatEvent event = StatEventFactory.build("android_follow", "rec_follow_result");
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (Object id : ids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        event.add("uid_list", sb.toString());
        event.add("is_login", loggedIn ? 1 : 0);
        event.add("result", result);
        event.add("errorcode", errorCode);
        StatReporter.report(event);
    }

    /** Feeds of the follow tab seen for the first time, as a comma list of feed ids. */
    public static void reportFeedShow(List ids, boolean byUserScroll) {
        StatEvent event = StatEventFactory.build("android_follow", "follow_feed_show");
        StringBuilder sb = new StringBuilder();
        for (Object id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        event.add("feed_list", sb.toString());
        event.add("is_scroll", byUserScroll ? 1 : 0);
        StatReporter.report(event);
    }
}
