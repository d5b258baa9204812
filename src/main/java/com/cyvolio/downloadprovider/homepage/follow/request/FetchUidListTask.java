/*
 * Requests the list of followed user ids and routes the outcome through UidListListener or
 * UidListErrorListener, which deliver the callback through FollowNetwork.runOnMainThread.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class FetchUidListTask implements Runnable {
   final PaymentBaseItem.PaymentCallback callback; final FollowNetwork client;
   public FetchUidListTask(FollowNetwork client, PaymentBaseItem.PaymentCallback callback) {
      this.client = client;
      this.callback = callback;
   }
   public final void run() {
      // Uses addNoCache, unlike the other tasks here, which use add.
      client.addNoCache(new JsonPostRequest("https://api.service.example/follow/uid_list",
         new UidListListener(this),
         new UidListErrorListener(this)));
   }
}
