/*
 * Forwards a Volley network failure to the task's result callback as an error, passing the error's
 * string form as the message.
 */
package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RecommendErrorListener implements Response.ErrorListener {
    final RecommendRequestTask task;

    RecommendErrorListener(RecommendRequestTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("UserRecommend--onErrorResponse=").append(volleyError);
        task.callback.onError(volleyError.toString());
    }
}
