/*
 * Holds per-user share state and moves it to and from JSON: toJson writes the five fields under
 * the same keys that fromJson reads, and parseList turns a JSON array of such objects into a map
 * keyed by user id. A missing key leaves its field at the default (-1, false or 0).
 */
package com.cyvolio.downloadprovider.download.share.status;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareStatus {

    public int status = -1;
    public int takePart = -1;
    public long userId = -1;
    public boolean closed = false;

    private int shareNum = 0;

    public JSONObject toJson() {

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
            jsonObject.put("closed", closed);
            jsonObject.put("status", status);
            jsonObject.put("takepart", takePart);
            jsonObject.put("shareNum", shareNum);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Parse errors are swallowed. An invalid array gives an empty map, and a non-object element
     * stops the loop but keeps the entries read before it. When two entries share a userid, only
     * the later one is kept.
     */
    public static Map<Long, ShareStatus> parseList(String content) {
        Map<Long, ShareStatus> shareStatusList = new HashMap<>();
        try {
            final JSONArray jsonArray = new JSONArray(content);
            if (jsonArray.length() > 0) {
                ShareStatus status;
                for (int i = 0; i < jsonArray.length(); i++) {
                    status = fromJson(jsonArray.getJSONObject(i));
                    if (status != null) shareStatusList.put(status.userId, status);
                }
            }
        } catch (JSONException e) {

        }

        return shareStatusList;
    }

    private static ShareStatus fromJson(JSONObject statusJson) {
        if (statusJson == null) return null;

        final ShareStatus status = new ShareStatus();
        status.status = statusJson.optInt("status", -1);
        status.takePart = statusJson.optInt("takepart", -1);
        // A missing userid gives -1, so all such entries share the key -1 in parseList.
        status.userId = statusJson.optLong("userid", -1);
        status.closed = statusJson.optBoolean("closed", false);
        status.shareNum = statusJson.optInt("shareNum", 0);

        return status;
    }
}
