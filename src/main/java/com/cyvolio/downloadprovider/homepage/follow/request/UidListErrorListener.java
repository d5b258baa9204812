/*
 * Does not call the callback directly; it wraps the error in a DeliverUidListErrorTask and passes
 * it to FollowNetwork.runOnMainThread.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;

final class UidListErrorListener implements com.android.volley.Response.ErrorListener {
    final FetchUidListTask task;
    UidListErrorListener(FetchUidListTask task) { this.task = task; }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        FollowNetwork.runOnMainThread(new DeliverUidListErrorTask(this, volleyError));
    }
}
