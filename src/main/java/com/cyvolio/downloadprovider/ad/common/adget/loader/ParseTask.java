/*
 * Background task that parses a raw ad response body into the map read by ResultHandler, using the
 * position list of the AdFetcher behind the owning listener.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.common.concurrent.CommandTask;

final class ParseTask extends CommandTask {
   final ResponseListener owner;
   final String response;

   ParseTask(ResponseListener owner, String response) {
      super();
      this.owner = owner;
      this.response = response;
   }

   @Override
   public final Object compute() throws Exception {
      new StringBuilder("adGet--onResponse--parse--logIndex=").append(owner.requester.logIndex);
      return AdResponseParser.parseAds(owner.requester.infos, response);
   }
}
