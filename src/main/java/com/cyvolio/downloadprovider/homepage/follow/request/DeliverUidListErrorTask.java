/*
 * Runnable that delivers a Volley error from the uid-list request as a failure on the
 * FetchUidListTask callback. UidListErrorListener schedules it through
 * FollowNetwork.runOnMainThread.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class DeliverUidListErrorTask implements Runnable {
   final UidListErrorListener owner; final VolleyError error;
   DeliverUidListErrorTask(UidListErrorListener owner, VolleyError error) {
      this.owner = owner;
      this.error = error;
   }
   public final void run() {
      owner.task.callback.onFailure(String.valueOf(AdRequest.errorMessage(error)));
   }
}
