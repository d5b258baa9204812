/*
 * Volley success listener for an ad fetch. It takes the body as a String and hands parsing to a
 * thread-pool ParseTask, whose result goes to ResultHandler. It then clears the requester's
 * loading flag.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

final class ResponseListener implements Response.Listener {
   final AdReportListener reporter;
   final AdFetcher.FetchListener callback;
   final AdFetcher requester;

   ResponseListener(AdFetcher requester, AdReportListener reporter, AdFetcher.FetchListener callback) {
      this.requester = requester;
      this.reporter = reporter;
      this.callback = callback;
   }

   @Override
   public final void onResponse(Object response) {
      // A response that is not a String throws ClassCastException here.
      String body = (String)response;
      new StringBuilder("adGet--onResponse--logIndex=").append(requester.logIndex);
      reporter.prepareReport();
      ThreadPools.executeTask(new ParseTask(this, body), new ResultHandler(this));
      // The loading flag is cleared right after the task is scheduled, while parsing may still be
      // running.
      requester.loading = false;
   }
}
