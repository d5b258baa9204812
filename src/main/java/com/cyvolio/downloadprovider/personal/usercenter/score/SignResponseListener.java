/*
 * Parses the sign response into a SignInfo, marks the user as signed in ToolStateManager when
 * signed is 1, and calls onSuccess in every case. A null or not-ok response also reports success,
 * with every field left at 0.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;

import org.json.JSONObject;

final class SignResponseListener implements Response.Listener {
    final SignRequestTask owner;

    SignResponseListener(SignRequestTask signRequestTask) {
        this.owner = signRequestTask;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        SignInfo signInfo = new SignInfo();
        if (jSONObject != null) {
            String result = jSONObject.optString("result");
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            // A missing data object is checked here, so such a response only leaves the defaults
            // in place.
            if (optJSONObject != null && result.equals("ok")) {
                int optInt = optJSONObject.optInt("signed");
                int optInt2 = optJSONObject.optInt("continues_sign");
                int optInt3 = optJSONObject.optInt("this_score");
                int optInt4 = optJSONObject.optInt("total_score");
                signInfo.signed = optInt;
                signInfo.continuousDays = optInt2;
                signInfo.thisScore = optInt3;
                signInfo.totalScore = optInt4;
            }
        }
        // Only a value of exactly 1 marks the user as signed; 0 or any other value leaves the
        // stored state unchanged.
        if (signInfo.signed == 1) {
            ToolStateManager.getInstance().markSigned();
        }
        this.owner.listener.onSuccess(signInfo);
    }
}
