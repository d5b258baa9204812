package com.alibaba.sdk.android.feedback.util;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The feedback page's tracking events, sent as app statistics (group "android_feedback");
 * begin/end pairs also carry how long passed between them.
 */
public final class UTWrapper {
    private static final Map<String, Long> BEGINS = new HashMap<>();

    private UTWrapper() {
    }

    private static void send(String name, Map<String, String> params) {
        StatEvent event = StatEventFactory.create("android_feedback", name);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                event.add(entry.getKey(), entry.getValue());
            }
        }
        StatReporter.report(event);
    }

    public static void commitCounterEvent(String name, Map<String, String> params) {
        send(name, params);
    }

    public static void commitEventWithType(String name, Map<String, String> params) {
        send(name, params);
    }

    public static synchronized void commitEventBegin(String name, Map<String, String> params) {
        BEGINS.put(name, System.currentTimeMillis());
    }

    public static void commitEventEndWithParam(String name, Map<String, String> params) {
        Long begin;
        synchronized (UTWrapper.class) {
            begin = BEGINS.remove(name);
        }
        Map<String, String> all = params != null ? new HashMap<>(params) : new HashMap<String, String>();
        if (begin != null) {
            all.put("duration", String.valueOf(System.currentTimeMillis() - begin));
        }
        send(name, all);
    }
}
