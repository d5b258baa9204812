package com.cyvolio.downloadprovider.member.touch;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the care (renewal) offers: shown at a position, clicked (bar, renew, close).
 */
public final class TouchStatsReporter {
    private TouchStatsReporter() {
    }

    static StatEvent event(String attribute, String position, MemberTouch touch) {
        StatEvent event = StatEventFactory.create("android_touch", attribute);
        event.add("position", position);
        event.add("msgid", touch == null ? "" : touch.msgId);
        event.add("reach_type", touch == null ? "" : touch.reachType);
        event.add("scene", touch == null || touch.scene == null ? "" : touch.scene.getValue());
        return event;
    }

    public static void reportShow(String position, MemberTouch touch) {
        StatReporter.report(event("touch_show", position, touch));
    }

    public static void reportClick(String position, String clickId, MemberTouch touch) {
        StatReporter.report(event("touch_click", position, touch).add("clickid", clickId));
    }
}
