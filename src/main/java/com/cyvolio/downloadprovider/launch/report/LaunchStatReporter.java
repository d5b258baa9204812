package com.cyvolio.downloadprovider.launch.report;

import android.text.TextUtils;

import com.android.volley.Request;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.launch.LaunchState;

import java.nio.charset.StandardCharsets;

/**
 * Launch statistics: how the app was started (launcher, deep link, push, partner wake-up), the type
 * of the run, and the upload of the report that was cached before the privacy consent.
 */
public final class LaunchStatReporter {
    /**
     * Receives the cached launch report; a JSON body, answered with {"result":"ok"}.
     */
    static final String REPORT_URL = "https://launch-report.example/v1/launch/report";

    private static long launchStartTime = 0L;
    private static String launchFrom = "launcher";

    private LaunchStatReporter() {
    }

    private static StatEvent event(String attribute) {
        return StatEventFactory.create("android_launch", attribute);
    }

    /**
     * Called at each start of the main process, before any screen shows.
     */
    public static void recordLaunch() {
        launchStartTime = System.currentTimeMillis();
        LaunchState.recordLaunch();
    }

    /**
     * A start from the launcher icon, or the one after the consent.
     */
    public static void reportLaunch() {
        reportLaunch(launchFrom, "");
    }

    public static void reportLaunch(String from, String path) {
        launchFrom = TextUtils.isEmpty(from) ? "launcher" : from;
        StatEvent event = event("launch_app");
        event.add("from", launchFrom);
        event.add("path", path == null ? "" : path);
        event.add("launch_type", String.valueOf(LaunchState.getLaunchType()));
        StatReporter.report(event);
    }

    public static void reportLaunchSource(String from, String path) {
        launchFrom = TextUtils.isEmpty(from) ? "launcher" : from;
        StatEvent event = event("launch_source");
        event.add("from", launchFrom);
        event.add("path", path == null ? "" : path);
        StatReporter.report(event);
    }

    /**
     * A start by another component, e.g. the download service started by a partner app.
     */
    public static void reportSource(String source) {
        reportLaunchSource(source, "");
    }

    public static void reportLaunchType(String type) {
        StatEvent event = event("launch_type");
        event.add("type", type);
        StatReporter.report(event);
    }

    public static void reportPartnerLaunch(String packageName, boolean launched) {
        StatEvent event = event("partner_launch");
        event.add("package", packageName);
        event.add("result", launched ? "success" : "fail");
        StatReporter.report(event);
    }

    /**
     * Start cost: the type of the run, the number of download tasks and the time from process
     * start to the first screen.
     */
    public static void report(int launchType, long taskCount, long launchCost) {
        StatEvent event = event("launch_cost");
        event.add("launch_type", String.valueOf(launchType));
        event.add("task_count", String.valueOf(taskCount));
        event.add("cost", String.valueOf(launchCost));
        StatReporter.report(event);
    }

    /**
     * Sends a cached report to the report server; an empty report sends nothing.
     */
    public static void uploadReport(final String report) {
        if (TextUtils.isEmpty(report)) {
            return;
        }
        NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, REPORT_URL, null, null, null) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return report.getBytes(StandardCharsets.UTF_8);
            }
        });
    }
}
