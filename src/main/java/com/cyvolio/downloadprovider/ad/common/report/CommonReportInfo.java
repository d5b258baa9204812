package com.cyvolio.downloadprovider.ad.common.report;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What every report of one ad carries: its position, style, source and ad id, plus extras for the
 * event at hand.
 */
public class CommonReportInfo implements Serializable {
    public String positionId = "";
    public String styleId = "";
    public String adSource = "";
    public String adId = "";
    public String requestId = "";
    private final HashMap<String, String> extras = new HashMap<>();

    public CommonReportInfo() {
    }

    public CommonReportInfo(String positionId) {
        this.positionId = positionId == null ? "" : positionId;
    }

    /** Replaces the extras of the next report. */
    public void setReportExtras(Map<String, String> values) {
        extras.clear();
        if (values != null) {
            extras.putAll(values);
        }
    }

    public Map<String, String> getReportParams() {
        Map<String, String> map = new HashMap<>(extras);
        map.put("position_id", positionId);
        map.put("style_id", styleId);
        map.put("ad_source", adSource);
        map.put("ad_id", adId);
        if (!requestId.isEmpty()) {
            map.put("request_id", requestId);
        }
        return map;
    }
}
