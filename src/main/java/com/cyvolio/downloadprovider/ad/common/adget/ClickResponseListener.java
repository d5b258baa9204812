/*
 * Handles the response to the click URL request that AdItem.onClick sends for action-2 ads,
 * treating it as a map of string values. It starts the download right away when the link is
 * already known. Otherwise it reads the click id and destination link, stores them on the item,
 * starts the download and reports success, or shows a network error and reports failure.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.ad.AdContextHolder;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.ad.common.report.CommonReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.ReportManager;

import java.util.HashMap;
import java.util.Map;

final class ClickResponseListener implements com.android.volley.Response.Listener {
    final AdItem adItem;

    ClickResponseListener(AdItem adItem) {
        this.adItem = adItem;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Object o) {
        Map<String, String> map2 = (Map<String, String>) o;
        AdItem adItem = this.adItem;
        // A dstLink stored by an earlier response means the link is already known, so the download
        // starts without parsing this response.
        if (adItem.macroValues.get("dstLink") != null) {
            adItem.startDownload();
        } else if (map2 != null) {
            String str = map2.get("__CLICK_ID__");
            String str2 = map2.get("dstLink");
            // Both values are needed, and if either is missing the click fails with a toast. The
            // extras are attached only when ref_url, error_code and error_msg are all present;
            // otherwise the fail event carries no extras.
            if (str == null || str2 == null) {
                XLToast.showToast(AdContextHolder.getContext().getString(R.string.network_error));
                CommonReportInfo reportInfo = adItem.getReportInfo();
                Map<String, String> hashMap = new HashMap<>();
                String str3 = adItem.macroValues.get("ref_url");
                String str4 = map2.get("error_code");
                String str5 = map2.get("error_msg");
                if (!(str3 == null || str4 == null || str5 == null)) {
                    hashMap.put("ref_url", str3);
                    hashMap.put("error_code", str4);
                    hashMap.put("error_msg", str5);
                    reportInfo.setReportExtras(hashMap);
                }
                ReportManager.report("ad_download_request_fail", reportInfo.getReportParams());
                return;
            }
            if (adItem.clickIdUrl != null) {
                // The click id fills __CLICK_ID__ in clickIdUrl; storing dstLink next makes later
                // clicks skip the request report in onClick.
                adItem.clickIdUrl = adItem.clickIdUrl.replace("__CLICK_ID__", str);
            }
            adItem.macroValues.put("dstLink", str2);
            adItem.startDownload();
            CommonReportInfo reportInfo2 = adItem.getReportInfo();
            Map<String, String> hashMap2 = new HashMap<>();
            String str6 = adItem.macroValues.get("ref_url");
            if (str6 != null) {
                hashMap2.put("ref_url", str6);
            }
            hashMap2.put("url", str2);
            reportInfo2.setReportExtras(hashMap2);
            ReportManager.report("ad_download_request_success", reportInfo2.getReportParams());
        }
    }
}
