/*
 * Turns a Volley JSON response to a CollectTaskRequest into a NetworkListener call keyed by the
 * request's tag. The response counts as success once its "result" field reads as an int, and the
 * value of that int is not compared here.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.network;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.error.ErrorMessages;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import org.json.JSONObject;

final class CollectSuccessListener implements Response.Listener {
    final CollectTaskRequest request;
    final NetworkListener callback;

    CollectSuccessListener(CollectTaskRequest collectTaskRequest, NetworkListener networkListener) {
        this.request = collectTaskRequest;
        this.callback = networkListener;
    }

    @Override
    public final void onResponse(Object obj) {
        StringBuilder stringBuilder;
        JSONObject jSONObject = (JSONObject) obj;
        // A null body falls through to the same -20000 failure as a parse error.
        if (jSONObject != null) {
            try {
                // getInt throws when "result" is missing or not numeric, and that leads to the
                // catch. msg is optional and becomes an empty string when absent.
                int i = jSONObject.getInt("result");
                String optString = jSONObject.optString("msg");
                stringBuilder = new StringBuilder("[LXCollectTaskRequest]\u8bf7\u6c42\u6210\u529f\uff1aresult=");
                stringBuilder.append(i);
                stringBuilder.append(" ,msg=");
                stringBuilder.append(optString);
                if (this.callback != null) {
                    this.callback.onSuccess(this.request.tag);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onFailure(this.request.tag, -20000, ErrorMessages.getErrorMessage(-20000));
                }
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onFailure(this.request.tag, -20000, ErrorMessages.getErrorMessage(-20000));
        }
    }
}
