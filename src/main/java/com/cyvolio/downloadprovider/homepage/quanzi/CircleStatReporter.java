/*
 * Reports user activity on circle pages as stat events in the community category. Each method
 * builds one named event, adds the circle id as gcid and the URL-encoded circle name, then adds
 * the fields that event needs. It then sends the event through StatReporter.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.net.Uri;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

public class CircleStatReporter {
    public static final String TAG = "aq";

    public static void reportCirclePageShow(String from, String circleName, String circleId) {
        StatEvent createEvent = StatEventFactory.create("community", "community_page_show");
        createEvent.add("gcid", circleId);
        // Uri.encode percent-escapes the name so that spaces and non-ASCII text travel as one
        // field value; for example "my circle" becomes "my%20circle".
        createEvent.add("name", Uri.encode(circleName));
        createEvent.add("from", from);
        StatReporter.report(createEvent);
    }

    public static void reportCircleDetailPageShow(String from, String circleName, String circleId, String postId) {
        StatEvent createEvent = StatEventFactory.create("community", "community_detail_page_show");
        createEvent.add("gcid", circleId);
        createEvent.add("name", Uri.encode(circleName));
        createEvent.add("from", from);
        // The post id is sent under the community_id key, here and in the other detail events.
        createEvent.add("community_id", postId);
        StatReporter.report(createEvent);
    }

    public static void reportCircleDetailReplySend(String circleName, String circleId, String postId) {
        StatEvent createEvent = StatEventFactory.create("community", "community_detail_page_reply_send");
        createEvent.add("gcid", circleId);
        createEvent.add("name", Uri.encode(circleName));
        createEvent.add("community_id", postId);
        StatReporter.report(createEvent);
    }

    public static void reportCircleDetailBottomClick(String circleName, String circleId, String postId, String button) {
        StatEvent createEvent = StatEventFactory.create("community", "community_detail_page_bottom_click");
        createEvent.add("gcid", circleId);
        createEvent.add("name", Uri.encode(circleName));
        createEvent.add("community_id", postId);
        // button names the control that was tapped, such as "comment_box" from the comment box
        // listener.
        createEvent.add("button", button);
        StatReporter.report(createEvent);
    }
}
