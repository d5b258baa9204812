/*
 * Runnable that turns a Volley error into a failure message, via AdRequest.errorMessage, on the
 * callback of the task held by the owning RequestErrorListener.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class ReportErrorTask implements Runnable {
   final RequestErrorListener owner; final VolleyError error;
   ReportErrorTask(RequestErrorListener owner, VolleyError error) {
      this.owner = owner;
      this.error = error;
   }
   public final void run() {
      owner.task.callback.onFailure(String.valueOf(AdRequest.errorMessage(error)));
   }
}
