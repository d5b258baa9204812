package com.cyvolio.downloadprovider.ad.common.report;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad statistics: page views of positions, shows and clicks of ads, positions left without material,
 * and the outcome of tracking-URL requests. All go out through ReportManager.
 */
public class AdReporter {
    protected AdReporter() {
    }

    /** Parameters every ad report carries: the position and the app's ad SDK version. */
    public static void addCommonParams(String positionId, Map<String, String> map) {
        map.put("position_id", positionId == null ? "" : positionId);
        map.put("ad_sdk_ver", "1");
    }

    public static void fillReportInfo(CommonReportInfo info, String url, Map<String, String> params) {
        if (info != null) {
            params.putAll(info.getReportParams());
        }
        params.put("url", url == null ? "" : url);
    }

    public static void reportFailure(CommonReportInfo info, String url, AdErrorInfo error) {
        Map<String, String> params = new HashMap<>();
        fillReportInfo(info, url, params);
        putError(params, error);
        ReportManager.report("adv_report_request_fail", params);
    }

    static void putError(Map<String, String> params, AdErrorInfo error) {
        params.put("errorcode", error == null ? "" : String.valueOf(error.errorCode));
        params.put("errormsg", error == null ? "" : error.errorMsg);
    }

    public static void report(AdPVReportInfo info) {
        report(info, "");
    }

    public static void report(AdPVReportInfo info, String pvParam) {
        Map<String, String> params = info.getReportParams();
        addCommonParams(info.positionId, params);
        params.put("pv_param", pvParam == null ? "" : pvParam);
        ReportManager.report("adv_pv", params);
    }

    public static void reportPv(AdPVReportInfo info) {
        report(info, "");
    }

    /** The position was shown without asking for an ad, for the given reason. */
    public static void reportPvFailure(AdPVReportInfo info, String reason) {
        Map<String, String> params = info.getReportParams();
        addCommonParams(info.positionId, params);
        params.put("reason", reason == null ? "" : reason);
        ReportManager.report("adv_pv_fail", params);
    }

    public static void report(NoAdMaterialReportInfo info, AdErrorInfo error) {
        Map<String, String> params = info.getReportParams();
        addCommonParams(info.positionId, params);
        putError(params, error);
        ReportManager.report("adv_no_material", params);
    }

    public static void reportError(NoAdMaterialReportInfo info, AdErrorInfo error) {
        report(info, error);
    }

    public static void reportNoAd(NoAdMaterialReportInfo info, AdErrorInfo error) {
        report(info, error);
    }

    /** An ad was shown at a position (ad is the app's item or an SDK response). */
    public static void reportShow(Object ad, ADConst.THUNDER_AD_INFO position, String requestId, String styleId) {
        ReportManager.report("adv_show", eventParams(ad, position, requestId, styleId));
    }

    public static void reportClick(Object ad, ADConst.THUNDER_AD_INFO position, String requestId, String styleId) {
        ReportManager.report("adv_click", eventParams(ad, position, requestId, styleId));
    }

    static Map<String, String> eventParams(Object ad, ADConst.THUNDER_AD_INFO position, String requestId, String styleId) {
        Map<String, String> params;
        if (ad instanceof AdItem2) {
            params = ((AdItem2<?, ?>) ad).getReportInfo().getReportParams();
        } else {
            params = new HashMap<>();
            params.put("ad_source", ad == null ? "" : "sdk");
        }
        addCommonParams(position == null ? "" : position.mPositionId, params);
        params.put("request_id", requestId == null ? "" : requestId);
        params.put("style_id", styleId == null ? "" : styleId);
        return params;
    }
}
