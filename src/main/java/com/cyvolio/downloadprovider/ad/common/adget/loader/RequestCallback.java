/*
 * Records the outcome of one ad source type on its StyleAdCache. It clears the pending mark for
 * the type, stores the ads or an error code under that type, and reports request success or
 * failure. It then calls finish on the cache.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import java.util.List;

final class RequestCallback implements AdLoadEvents.AdLoadListener {
   final StyleAdCache owner;
   final AdReportListener reporter;
   final byte type;

   RequestCallback(StyleAdCache owner, byte type, AdReportListener reporter) {
      this.owner = owner;
      this.type = type;
      this.reporter = reporter;
   }

   @Override
   public final void onLoadFail(int errorCode, String message) {
      // The pending mark is cleared first in both callbacks, before any result or error is
      // recorded.
      StyleAdCache.clearPending(owner, type);
      owner.errorCodes.put(type, errorCode);
      String name = ADConst.getTypeName(type);
      // prepareReport is called on the reporter before each report call in this class.
      reporter.prepareReport();
      AdCacheFactory.report("adv_request_fail", AdCacheFactory.buildReportParams(owner.positionId, owner.style, name, AdErrorInfo.of(errorCode, message)), reporter);
      owner.finish();
   }

   // 广告获取成功的回调
   @Override
   public final void onLoadComplete(List<AdItem2> ads) {
      StyleAdCache.clearPending(owner, type);
      if (ads != null && !ads.isEmpty()) {
         // ads 是 AdItem2 的列表
         owner.results.put(type, ads);
      } else {
         // A null or empty list counts as a failure with code -13, and results is left untouched
         // for this type.
         owner.errorCodes.put(type, -13);
      }

      // The first element decides which event is sent. A list like [null] is stored in results but
      // reported as adv_request_fail with -13.
      AdItem2 ad = ads != null && ads.size() != 0 ? ads.get(0) : null;
      String name = ADConst.getTypeName(type);
      if (ad != null) {
         reporter.prepareReport();
         AdCacheFactory.report("adv_request_success", AdCacheFactory.buildReportParams(name, owner.positionId, owner.style), reporter);
      } else {
         reporter.prepareReport();
         AdErrorInfo info = AdErrorInfo.of(-13, "");
         AdCacheFactory.report("adv_request_fail", AdCacheFactory.buildReportParams(owner.positionId, owner.style, name, info), reporter);
      }

      // finish runs only after the result and the report are recorded.
      owner.finish();
   }
}
