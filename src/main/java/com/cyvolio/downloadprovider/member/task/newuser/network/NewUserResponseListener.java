/*
 * Unwraps the common reply envelope. A result of 0 passes the data object on as a success; any
 * other result passes that code and the msg text on as an error.
 */
package com.cyvolio.downloadprovider.member.task.newuser.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONObject;

final class NewUserResponseListener implements Response.Listener<JSONObject> {
    final JsonResponseListener handler;
    final NewUserRequest request;

    NewUserResponseListener(NewUserRequest newUserRequest, JsonResponseListener jsonResponseListener) {
        this.request = newUserRequest;
        this.handler = jsonResponseListener;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(JSONObject json) {
        if (this.handler != null) {
            if (json != null) {
                try {
                    // getInt and getJSONObject throw when a field is missing or has the wrong
                    // type, which lands in the catch below; for example, result 0 with no data
                    // gives -20000.
                    int result = json.getInt("result");
                    String optString = json.optString("msg");
                    if (result == 0) {
                        this.handler.onSuccess(json.getJSONObject("data"));
                        return;
                    } else {
                        this.handler.onError(result, optString);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.handler.onError(-20000, NewUserTaskBase.getErrorMessage(-20000));
                    return;
                }
            }
            // A null body is treated like an unreadable one and gets the same -20000 code.
            this.handler.onError(-20000, NewUserTaskBase.getErrorMessage(-20000));
        }
    }
}
