package com.cyvolio.downloadprovider.contentpublish.website.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls of the website publish API; the answers come back on the main thread.
 */
public class WebsiteApi {
    public static final String HOST = "http://api.website-publish.example";

    /** Publishes a link as the signed-in user; the answer holds "result":"ok" and "res_info". */
    public void publish(String url, String title, String iconUrl, String from, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("icon_url", iconUrl);
        params.put("from", from);
        params.put("user_id", String.valueOf(LoginHelper.getUserId()));
        NetRequestManager.getInstance().addRequest(new JsonPostRequest(HOST + "/website/publish", params, listener, errorListener));
    }

    /** Deletes a published link of the signed-in user; success when the server removed it. */
    public void delete(String resourceId, final PaymentBaseItem.ActionCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("res_id", resourceId);
        params.put("user_id", String.valueOf(LoginHelper.getUserId()));
        NetRequestManager.getInstance().addRequest(new JsonPostRequest(HOST + "/website/delete", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                if ("ok".equalsIgnoreCase(json.optString("result"))) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("delete fail");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(String.valueOf(error));
            }
        }));
    }
}
