package com.cyvolio.common.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's statistics reporter ("Hubble"). Before init (no privacy consent yet) events are kept in a
 * preferences cache, which the launch reporter uploads once consent is given; after init they are kept in the
 * session's queue, newest last, bounded to MAX_EVENTS.
 */
public class StatReporter {
    static final int MAX_EVENTS = 500;
    private static final String CACHE_PREFS = "stat_report_cache";
    private static final String CACHE_KEY = "cached_report";

    private static Context context;
    private static String appKey;
    private static boolean debug;
    private static ErrorCallback errorCallback;
    private static final List<StatEvent> EVENTS = new ArrayList<>();

    protected StatReporter() {
    }

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void report(StatEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (appKey == null) {
                cache(event);
                return;
            }
            synchronized (EVENTS) {
                EVENTS.add(event);
                if (EVENTS.size() > MAX_EVENTS) {
                    EVENTS.remove(0);
                }
            }
        } catch (RuntimeException e) {
            if (errorCallback != null) {
                errorCallback.reportError(e);
            }
        }
    }

    public static void reportClick(String eventId, String from) {
        report(StatEventFactory.create(eventId, "click").add("from", from));
    }

    /** The events reported in this session since init. */
    public static List<StatEvent> getReportedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void cache(StatEvent event) {
        Context ctx = context != null ? context : com.cyvolio.common.AppContext.get();
        if (ctx == null) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        String old = sp.getString(CACHE_KEY, "");
        sp.edit().putString(CACHE_KEY, old.isEmpty() ? event.toString() : old + "\n" + event).apply();
    }

    /** The events cached before init, one a line ("" when none). */
    public static String getCachedReport(Context ctx) {
        return ctx.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).getString(CACHE_KEY, "");
    }

    public static void clearCachedReport(Context ctx) {
        ctx.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit().remove(CACHE_KEY).apply();
    }

    /** key=value pairs, URL-encoded, joined by ','. */
    public static String encodeParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
