package com.cyvolio.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

/** One statistics event: an event id (the page or area), an attribute (the action) and extra key/value pairs. */
public class StatEvent {
    public final String eventId;
    private final Map<String, String> params = new LinkedHashMap<>();

    public StatEvent(String eventId) {
        this.eventId = eventId;
    }

    public static StatEvent build(String eventId) {
        return new StatEvent(eventId);
    }

    public StatEvent add(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public StatEvent add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public StatEvent add(String key, long value) {
        return add(key, String.valueOf(value));
    }

    public StatEvent add(String key, boolean value) {
        return add(key, value ? "1" : "0");
    }

    public StatEvent add(String key, Object value) {
        return add(key, value == null ? "" : String.valueOf(value));
    }

    public StatEvent addString(String key, String value) {
        return add(key, value);
    }

    public StatEvent addAll(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                add(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "event_id=" + eventId + (params.isEmpty() ? "" : "," + StatReporter.encodeParams(params));
    }
}
