/*
 * Error listener for requests whose result is not reported to anyone: on a Volley error it reads
 * the manager's log tag and does nothing more.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ResultErrorListener implements Response.ErrorListener {
    final PersonalMessageManager owner;

    ResultErrorListener(PersonalMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = PersonalMessageManager.TAG;
    }
}
