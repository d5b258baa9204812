/*
 * Reports a transport failure of the newcomer status request to the task's callback through
 * onFail, with the error's message. Answers that the server did give go to NewcomerStatusListener
 * instead.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NewcomerStatusErrorListener implements Response.ErrorListener {
    final NewcomerStatusTask request;

    NewcomerStatusErrorListener(NewcomerStatusTask newcomerStatusTask){
        request = newcomerStatusTask;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        request.callback.onFail(error.getMessage());
    }
}
