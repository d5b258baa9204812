package com.cyvolio.common.report;

/** Makes events: the attribute (action) goes in "attribute1". */
public class StatEventFactory {
    protected StatEventFactory() {
    }

    public static StatEvent create(String eventId, String attribute) {
        return new StatEvent(eventId).add("attribute1", attribute);
    }

    public static StatEvent build(String eventId, String attribute) {
        return create(eventId, attribute);
    }

    public static StatEvent createEvent(String eventId, String attribute) {
        return create(eventId, attribute);
    }

    /** An event of the app's background tasks (same shape). */
    public static StatEvent tasks(String eventId, String attribute) {
        return create(eventId, attribute);
    }
}
