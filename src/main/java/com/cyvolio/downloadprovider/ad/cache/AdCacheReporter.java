package com.cyvolio.downloadprovider.ad.cache;

import com.cyvolio.downloadprovider.ad.cache.task.AsyncRequestInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports cache requests that were answered late, short or not at all.
 */
public final class AdCacheReporter {
    private AdCacheReporter() {
    }

    public static void report(AsyncRequestInfo info, AdErrorInfo error) {
        Map<String, String> params = new HashMap<>();
        params.put("position_id", info.positionId);
        params.put("style_id", info.stylesInfo == null ? "" : info.stylesInfo.mStyleId);
        params.put("errorcode", error == null ? "" : String.valueOf(error.errorCode));
        params.put("errormsg", error == null ? "" : error.errorMsg);
        ReportManager.report("adv_cache_fail", params);
    }
}
