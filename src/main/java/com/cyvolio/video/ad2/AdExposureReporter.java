package com.cyvolio.video.ad2;

import android.view.View;

import com.cyvolio.video.common.report.EventStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad statistics of the plugin home: requests, errors, exposures, clicks and feedback, sent as
 * "android_advertise" events.
 */
public final class AdExposureReporter {
    static final String EVENT_ID = "android_advertise";

    private AdExposureReporter() {
    }

    public static void reportRequest(int positionId, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position_id", String.valueOf(positionId));
        params.put("onlineplay_source", source);
        EventStatistics.report(EVENT_ID, "adv_request", params);
    }

    public static void reportError(String adSource, int positionId, String errorCode, String errorMessage, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_type", String.valueOf(adSource));
        params.put("position_id", String.valueOf(positionId));
        params.put("errorcode", String.valueOf(errorCode));
        params.put("errormsg", String.valueOf(errorMessage));
        params.put("onlineplay_source", source);
        EventStatistics.report(EVENT_ID, "adv_request_fail", params);
    }

    public static void reportExposure(View view, AdData adData, String source) {
        if (adData == null) {
            return;
        }
        HashMap<String, String> params = adParams(adData);
        params.put("onlineplay_source", source);
        EventStatistics.report(EVENT_ID, "adv_show", params);
    }

    static void reportClick(AdData adData, Map<String, String> extras) {
        HashMap<String, String> params = adParams(adData);
        params.putAll(extras);
        EventStatistics.report(EVENT_ID, "adv_click", params);
    }

    public static void reportFeedback(AdData adData, String source, long showTime, String reason) {
        if (adData == null) {
            return;
        }
        HashMap<String, String> params = adParams(adData);
        params.put("onlineplay_source", source);
        params.put("show_time", String.valueOf(showTime));
        params.put("reason", String.valueOf(reason));
        EventStatistics.report(EVENT_ID, "adv_feedback", params);
    }

    private static HashMap<String, String> adParams(AdData adData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id", String.valueOf(adData.getAdId()));
        params.put("ad_type", String.valueOf(adData.getAdSource()));
        params.put("position_id", String.valueOf(adData.getPositionId()));
        return params;
    }
}
