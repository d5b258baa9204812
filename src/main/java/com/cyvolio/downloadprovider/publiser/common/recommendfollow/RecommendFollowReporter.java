package com.cyvolio.downloadprovider.publiser.common.recommendfollow;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of follows started from a publisher page.
 */
public final class RecommendFollowReporter {
    private RecommendFollowReporter() {
    }

    public static void reportFollow(long userId, String result, String errorMsg, String from) {
        StatEvent event = StatEventFactory.create("android_follow", "follow_result");
        event.add("follow_userid", userId);
        event.add("result", result);
        event.add("errormsg", errorMsg);
        event.add("from", from);
        StatReporter.report(event);
    }
}
