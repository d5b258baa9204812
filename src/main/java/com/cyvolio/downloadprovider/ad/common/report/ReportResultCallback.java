/*
 * Reports the result of an ad request for one position. Failures go to AdReporter.reportFailure
 * with the error mapped through AdErrorInfo, and successes send an adv_report_request_success
 * event when reporting is enabled.
 */
package com.cyvolio.downloadprovider.ad.common.report;

import com.cyvolio.downloadprovider.ad.common.AdRequest;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;

import java.util.HashMap;

public final class ReportResultCallback implements RequestCallback {
   final CommonReportInfo reportInfo;
   final String adPosition;

   public ReportResultCallback(CommonReportInfo reportInfo, String adPosition) {
      this.reportInfo = reportInfo;
      this.adPosition = adPosition;
   }

   @Override
   public final void onFailure(int errorCode, String errorMessage) {
      AdReporter.reportFailure(this.reportInfo, this.adPosition, AdErrorInfo.from(errorCode, errorMessage));
   }

   @Override
   public final void onSuccess(Object response) {
      CommonReportInfo reportInfo = this.reportInfo;
      String adPosition = this.adPosition;
      // Only the success event is gated by AdRequest.isReportEnabled here; the failure path calls
      // AdReporter unconditionally.
      if (AdRequest.isReportEnabled()) {
         HashMap<String, String> params = new HashMap<>(1);
         AdReporter.fillReportInfo(reportInfo, adPosition, params);
         ReportManager.report("adv_report_request_success", params);
      }

   }
}
