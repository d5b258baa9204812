package com.cyvolio.downloadprovider.download.share;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The download-share server: its base address, and JSON POSTs that carry the signed-in user.
 */
public final class ShareApiClient {
    static final String BASE_URL = "https://vip-share.example";

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** A POST of a JSON body; the user id is added to the body and the session goes in a header. */
    public static final class JsonRequest extends JsonObjectRequest {
        public JsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, withUser(body), listener, errorListener);
        }

        private static JSONObject withUser(JSONObject body) {
            JSONObject json = body != null ? body : new JSONObject();
            try {
                json.put("userid", String.valueOf(LoginHelper.getUserId()));
            } catch (JSONException e) {
                // a string value can always be put
            }
            return json;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("userid", String.valueOf(LoginHelper.getUserId()));
            return headers;
        }
    }
}
