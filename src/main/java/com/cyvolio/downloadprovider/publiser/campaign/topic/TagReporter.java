/*
 * Collects topic tags as they are exposed in a tag list and sends them as batched show statistics,
 * plus single events for clicks, list display and tab display. recordExposure queues a copy of
 * each exposed topic and remembers the original in a reported set. Once eight are pending,
 * reportShow sends them in one event and empties the batch. clearReported empties the reported set
 * so topics can be queued again; all this state lives in static fields shared by every caller.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TagReporter {
    /**
     * pendingItems holds copies awaiting the next show event; reportedItems holds the objects
     * already queued and is consulted only when recordExposure gets complete set to true.
     */
    private static List<TopicInfo> pendingItems = new ArrayList<>();
    private static Set<TopicInfo>  reportedItems = new HashSet<>();

    /**
     * Gives one "id=<URL-encoded topicName>,rn=<rank>;" entry per item, e.g. topics a and b with
     * ranks 1 and 2 give "id=a,rn=1;id=b,rn=2;".
     */
    private static String buildContentList(List<TopicInfo> items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (TopicInfo info : items) {
            sb.append("id=" + URLEncoder.encode(info.topicName));
            sb.append(",rn=");
            sb.append(info.rank + ";");
        }
        return sb.toString();
    }

    public static void clearReported() {
        reportedItems.clear();
    }

    /**
     * Type 0 labels the event allTag and any other value myTag; with nothing pending no event is
     * sent, so calling this directly flushes a partial batch of fewer than eight.
     */
    public static void reportShow(int type) {
        if (pendingItems.isEmpty()) {
            return;
        }
        StatEvent statEvent = StatEventFactory.create("android_vtagList", "vtagList_content_show");

        if (type == 0) {
            statEvent.add("tabid", "allTag");
        } else {
            statEvent.add("tabid", "myTag");
        }
        statEvent.add("contentlist", buildContentList(pendingItems));
        StatReporter.report(statEvent);

        // Clearing after the report keeps these items out of the next batch.
        pendingItems.clear();
    }

    /**
     * Sends one click event at once, outside the batch; a null info sends an empty contentlist.
     */
    public static void reportClick(int type, TopicInfo info) {
        StatEvent statEvent  = StatEventFactory.create("android_vtagList", "vtagList_content_click");
        if (type == 0) {
            statEvent.add("tabid", "allTag");
        } else {
            statEvent.add("tabid", "myTag");
        }
        statEvent.add("clickid", "content");
        String contentList = "";
        if (info != null) {
            contentList = "id=" + URLEncoder.encode(info.topicName) + ",rn=" + info.rank + ";";
        }
        statEvent.add("contentlist", contentList);

        StatReporter.report(statEvent);
    }

    public static void recordExposure(boolean complete, TopicInfo info, int type) {
        if (info == null) {
            return;
        }
        // Already recorded topics are skipped only when complete is true; with false the same
        // topic is queued again on every call.
        if (complete && reportedItems.contains(info)) {
            return;
        }
        // If copy throws, the original object is queued instead of a copy.
        TopicInfo cloned = info;
        try {
            cloned = info.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        pendingItems.add(cloned);
        reportedItems.add(info);
        // The flush uses this call's type, e.g. if the eighth exposure comes with type 1, all
        // eight go out under myTag even if earlier ones came with type 0.
        boolean gtThreshold = pendingItems.size() >= 8;
        if (gtThreshold) {
            reportShow(type);
        }
    }

    public static void reportListShow() {
        StatEvent statEvent = StatEventFactory.create("android_vtagList", "vtagList_show");
        statEvent.add("from", "findtab_more");
        StatReporter.report(statEvent);
    }

    public static void reportTabShow(int tabPosition) {
        StatEvent statEvent = StatEventFactory.create("android_vtagList", "vtagList_tabshow");
        if (tabPosition == 0) {
            statEvent.add("tabid", "allTag");
        } else {
            statEvent.add("tabid", "myTag");
        }
        StatReporter.report(statEvent);
    }
}
