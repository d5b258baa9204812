package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the likes/comments inbox: clicks on an entry's parts and long presses.
 */
public final class MessageCenterReporter {
    private MessageCenterReporter() {
    }

    public static void reportItemClick(String clickId, String messageId, String sourceId, String listName, Object type) {
        StatEvent event = StatEventFactory.create("android_personal_click", "message_item_click");
        event.add("clickid", clickId);
        event.add("message_id", messageId);
        event.add("source_id", sourceId);
        event.add("list", listName);
        event.add("type", String.valueOf(type));
        StatReporter.report(event);
    }

    public static void reportItemLongClick(String listName, Object type) {
        StatEvent event = StatEventFactory.create("android_personal_click", "message_item_long_click");
        event.add("list", listName);
        event.add("type", String.valueOf(type));
        StatReporter.report(event);
    }
}
