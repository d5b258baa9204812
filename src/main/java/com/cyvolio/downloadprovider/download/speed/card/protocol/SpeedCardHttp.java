package com.cyvolio.downloadprovider.download.speed.card.protocol;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONObject;

/**
 * JSON POSTs to the speed-card server; the success action runs on the main thread when the server
 * answers with result 0.
 */
final class SpeedCardHttp {
    static final String BASE = "https://speedcard.example/speed_card";

    private SpeedCardHttp() {
    }

    /** Told the server's answer when it took the request. */
    interface Answer {
        void onAnswer(JSONObject answer);
    }

    static void post(String path, JSONObject body, final Answer onSuccess) {
        NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, BASE + path, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject answer) {
                        if (answer.optInt("result", -1) == 0 && onSuccess != null) {
                            onSuccess.onAnswer(answer);
                        }
                    }
                }, null));
    }
}
