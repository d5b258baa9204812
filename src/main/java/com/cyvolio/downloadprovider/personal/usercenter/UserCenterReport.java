package com.cyvolio.downloadprovider.personal.usercenter;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * Statistics of the user center ("personal" page): page show, tool, event-area and ad events.
 */
public final class UserCenterReport {
    private static final String EVENT_SHOW = "android_personal_show";
    private static final String EVENT_CLICK = "android_personal_click";

    private UserCenterReport() {
    }

    private static StatEvent create(String eventName, String attribute) {
        StatEvent event = StatEventFactory.create(eventName, attribute);
        event.add("is_login", LoginHelper.isLoggedIn() ? 1 : 0);
        return event;
    }

    public static void onPageShow() {
        StatReporter.report(create(EVENT_SHOW, "per_show"));
    }

    public static void reportClick(String clickId, boolean hasRedPoint) {
        StatEvent event = create(EVENT_CLICK, "per_cl");
        event.add("clickid", clickId);
        event.add("is_redpoint", hasRedPoint ? 1 : 0);
        StatReporter.report(event);
    }

    public static void reportItemClick(String from, String clickId, String pageName) {
        StatEvent event = create(EVENT_CLICK, "help_feedback_click");
        event.add("from", from);
        event.add("clickid", clickId);
        event.add("page_name", pageName);
        StatReporter.report(event);
    }

    private static void reportPositioned(String attribute, String clickId, boolean redPoint, int position, String title) {
        StatEvent event = create(EVENT_CLICK, attribute);
        event.add("clickid", clickId);
        event.add("is_redpoint", redPoint ? 1 : 0);
        event.add("position", position);
        event.add("title", title);
        StatReporter.report(event);
    }

    public static void reportToolClick(String key, boolean redPoint, int position, String title) {
        reportPositioned("per_tool_click", key, redPoint, position, title);
    }

    public static void reportEssentialToolClick(String key, boolean redPoint, int position, String title) {
        reportPositioned("essential_tool_click", key, redPoint, position, title);
    }

    public static void reportEventAreaClick(String clickId, int position, String title) {
        reportPositioned("per_event_area_click", clickId, false, position, title);
    }

    public static void reportEventShow(String title, int position, String extra) {
        StatEvent event = create(EVENT_SHOW, "per_event_show");
        event.add("title", title);
        event.add("position", position);
        event.add("extra", extra);
        StatReporter.report(event);
    }

    public static void reportEventClick(String title, int position, String extra) {
        StatEvent event = create(EVENT_CLICK, "per_event_click");
        event.add("title", title);
        event.add("position", position);
        event.add("extra", extra);
        StatReporter.report(event);
    }

    public static void reportAdExposure(AdItem adItem) {
        StatEvent event = create(EVENT_SHOW, "per_send_downloadvip_activity_show");
        event.add("is_vip", LoginHelper.getInstance().isVip() ? 1 : 0);
        event.add("aidfrom", AdFacade.getAdLink(adItem));
        event.add("config", AdFacade.getAdType(adItem));
        StatReporter.report(event);
    }
}
