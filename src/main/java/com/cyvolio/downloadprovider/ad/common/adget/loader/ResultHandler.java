/*
 * Receives the parse task's result and passes it to the FetchListener. A successful result holding
 * a Map is reported as adv_request_success with source "xunlei", then passed to onRequestComplete.
 * Anything else calls onRequestFail.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.common.concurrent.ResultCallback;
import com.cyvolio.common.concurrent.XLCommandResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;

import java.util.Map;

final class ResultHandler implements ResultCallback {
   final ResponseListener owner;

   ResultHandler(ResponseListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(XLCommandResult result) {
      // Null data fails the instanceof test and counts as failure, while an empty map passes and
      // counts as success.
      if (result.isSuccessful() && result.data instanceof Map) {
         Map parsed = (Map)result.data;
         new StringBuilder("adGet--onResponse--receive parse result--logIndex=").append(owner.requester.logIndex);
         // The success report is sent before the fetch listener is called.
         AdCacheFactory.report("adv_request_success", AdCacheFactory.buildReportParams("xunlei", parsed), owner.reporter);
         owner.callback.onRequestComplete(parsed);
      } else {
         owner.callback.onRequestFail();
      }
   }
}
