/*
 * Sends an uncached request to the gift-validity URL with the current user id and session id,
 * through the shared request queue. The checker is its own success and error listener. A JSON
 * reply first passes its result code to onResult. A code of 0 stores data.speed as the
 * SpeedThreshold and reports onValid; any other code reports onInvalid. Network errors and
 * unparsable replies report only onInvalid. Every callback is skipped while callback is null.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.request.TextRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GiftValidChecker implements Response.Listener, Response.ErrorListener {
    GiftValidCallback callback;

    public final void checkGiftValid() {
        Object[] objArr = new Object[2];
        LoginHelper.getInstance();
        objArr[0] = LoginHelper.getUserId();
        objArr[1] = LoginHelper.getInstance().session.getSessionId();
        Request request = new TextRequest(String.format("https://gift-api.example/giftValid?userid=%s&sessionid=%s", objArr), this, this);
        request.setShouldCache(false);
        NetRequestManager.getInstance().addRequest(request);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.callback != null) {
            volleyError.getMessage();
            this.callback.onInvalid();
        }
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optInt gives 0 when "result" is absent or not numeric, so such a reply is handled
            // like a success.
            int optInt = jSONObject.optInt("result");
            if (this.callback != null) {
                this.callback.onResult(optInt);
            }
            if (optInt == 0) {
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                // Without a data object the threshold keeps its value. A data object lacking speed
                // resets it to 1048576.
                if (optJSONObject != null) {
                    SpeedThreshold.setThreshold(optJSONObject.optLong("speed", 1048576L));
                }
            }
            if (optInt != 0) {
                if (this.callback != null) {
                    this.callback.onInvalid();
                }
            } else if (this.callback != null) {
                this.callback.onValid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onInvalid();
            }
        }
    }
}
