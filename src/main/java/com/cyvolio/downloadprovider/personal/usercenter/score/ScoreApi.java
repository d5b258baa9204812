/*
 * Client for the user score service: sign requests the signed-info URL with the current user id in
 * its query, and score passes the uid as a JSON object to the score endpoint. Both calls move onto
 * ThreadPools, where a task builds a ServerRequest and adds it to this api's request queue.
 * Results come back later through the listener interfaces declared here.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.RequestQueue;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreApi {
    private static final String TAG = "b";
    /**
     * This queue is taken once per ScoreApi instance, and both request tasks add their requests to
     * it.
     */
    final RequestQueue requestQueue = NetRequestManager.getSecondaryQueue();

    public interface ScoreListener {
        void onFailed();

        void onSuccess(ScoreInfo scoreInfo);
    }

    public interface SignListener {
        void onFailed();

        void onSuccess(SignInfo signInfo);
    }

    private void getDataWithPost(SignListener signListener, String str) {
        ThreadPools.execute(new SignRequestTask(this, str, signListener));
    }

    /**
     * The %uid placeholder is replaced with the current user id, so a user id of 42 ends the query
     * with uid=42.
     */
    private static String getAllScoreUrl() {
        LoginHelper.getInstance();
        return "https://api.example/user_score/web_api/signed_info?uid=%uid".replace("%uid", String.valueOf(LoginHelper.getUserId()));
    }

    /**
     * A JSONException from put is swallowed, so callers get an empty object instead of an
     * exception.
     */
    static JSONObject getUidParams() {
        JSONObject jSONObject = new JSONObject();
        try {
            LoginHelper.getInstance();
            jSONObject.put("uid", String.valueOf(LoginHelper.getUserId()));
        } catch (JSONException e) {
        }
        return jSONObject;
    }

    /**
     * This call returns at once; the listener is called later from the request's response path or
     * its error path.
     */
    public final void sign(SignListener signListener) {
        getDataWithPost(signListener, getAllScoreUrl());
    }

    public final void score(ScoreListener scoreListener) {
        ThreadPools.execute(new ScoreRequestTask(this, scoreListener));
    }
}
