/*
 * Parses the score response into a ScoreInfo, stores the sum of its four counts under a per-user
 * key in ToolStateManager, and then reports success. A null response, or one whose result is not
 * ok, still reports success with all counts at 0, and it also writes 0 to that key.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;

import org.json.JSONObject;

final class ScoreResponseListener implements Response.Listener {
    final ScoreRequestTask owner;

    ScoreResponseListener(ScoreRequestTask scoreRequestTask) {
        this.owner = scoreRequestTask;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        ScoreInfo scoreInfo = new ScoreInfo();
        // Only a result of exactly ok fills in the counts; any other result keeps the zero
        // defaults.
        if (jSONObject != null && "ok".equals(jSONObject.optString("result"))) {
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            // optInt gives 0 for a field that is missing or not numeric.
            int optInt = optJSONObject.optInt("comment");
            int optInt2 = optJSONObject.optInt("follow");
            int optInt3 = optJSONObject.optInt("video");
            int optInt4 = optJSONObject.optInt("praise");
            scoreInfo.comment = optInt;
            scoreInfo.follow = optInt2;
            scoreInfo.video = optInt3;
            scoreInfo.praise = optInt4;
        }
        // For example, comment 2, follow 1, video 0 and praise 3 give a total of 6.
        int total = scoreInfo.comment + scoreInfo.follow + scoreInfo.video + scoreInfo.praise;
        ToolStateManager manager = ToolStateManager.getInstance();
        LoginHelper.getInstance();
        // The key ends with the user id, so each account keeps its own total; a user id of 42
        // gives the key key_user_total_not_receive_score42.
        manager.putInt("key_user_total_not_receive_score" + String.valueOf(LoginHelper.getUserId()), total);
        this.owner.listener.onSuccess(scoreInfo);
    }
}
