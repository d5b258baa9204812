package com.cyvolio.downloadprovider.homepage.recommend;

import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.report.StatEventFactory;

/**
 * Reports what users do with short videos of the feeds: likes, follows of the publisher and the
 * result of those actions, and videos played to the end.
 */
public final class VideoFeedReporter {
    static final String EVENT = "android_video_feed";

    private VideoFeedReporter() {
    }

    public static void reportLike(String videoId, String position) {
        StatReporter.report(StatEventFactory.build(EVENT, "video_like").add("movieid", videoId).add("position", position));
    }

    public static void reportFollowClick(String videoId, String publisherId, String kind, boolean loggedIn, String result,
                                         String errorCode) {
        StatReporter.report(StatEventFactory.build(EVENT, "video_follow_click").add("movieid", videoId)
                .add("publisherid", publisherId).add("kind", kind).add("is_login", loggedIn ? 1 : 0)
                .add("result", result).add("errorcode", errorCode));
    }

    public static void reportActionResult(String videoId, String publisherId, String kind, boolean loggedIn, String result,
                                          String errorCode) {
        StatReporter.report(StatEventFactory.build(EVENT, "video_follow_result").add("movieid", videoId)
                .add("publisherid", publisherId).add("kind", kind).add("is_login", loggedIn ? 1 : 0)
                .add("result", result).add("errorcode", errorCode));
    }

    public static void reportPlayEnd(String videoId) {
        StatReporter.report(StatEventFactory.build(EVENT, "video_play_end").add("movieid", videoId));
    }
}
