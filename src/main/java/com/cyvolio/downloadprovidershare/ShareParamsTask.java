package com.cyvolio.downloadprovidershare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONObject;

/**
 * Registers a share with the share server and hands back its answer (the JSON text), or null
 * when it failed, on the main thread.
 */
public class ShareParamsTask implements Runnable {
    static final String SHARE_PARAMS_URL = "http://share-api.example/share_params";

    final JSONObject params;
    final ShareTaskRunner.ShareResultCallback callback;

    public ShareParamsTask(JSONObject params, ShareTaskRunner.ShareResultCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        NetRequestManager.getInstance().addRequest(new ServerRequest(Request.Method.POST, SHARE_PARAMS_URL, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResult("ok".equalsIgnoreCase(response.optString("result")) ? response.toString() : null);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onResult(null);
                    }
                }));
    }
}
