/*
 * Response listener for requests whose reply is checked only for a result field. It turns the
 * response into text and, if the text is not empty, parses it as JSON. A parse failure prints a
 * stack trace instead of being thrown.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultResponseListener implements Response.Listener {
    final PersonalMessageManager owner;

    ResultResponseListener(PersonalMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {
        // String.valueOf turns a null response into the text null. That text passes the emptiness
        // check and then reaches the JSON parser.
        String str = String.valueOf(o);
        String tag = PersonalMessageManager.TAG;
        if (!TextUtils.isEmpty(str)) {
            try {
                "ok".equals(new JSONObject(str).optString("result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
