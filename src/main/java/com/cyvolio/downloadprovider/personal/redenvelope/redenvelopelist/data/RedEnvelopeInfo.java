package com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data;

import org.json.JSONObject;

/**
 * One red envelope of the list: id, title, amount, when it was given (seconds) and until when it
 * can be used.
 */
public class RedEnvelopeInfo {
    public String id;
    public String title;
    public int amount;
    public long timestamp;
    public long expireTime;
    public int type;

    public static RedEnvelopeInfo fromJson(JSONObject json) {
        RedEnvelopeInfo info = new RedEnvelopeInfo();
        info.id = json.optString("id");
        info.title = json.optString("title");
        info.amount = json.optInt("amount");
        info.timestamp = json.optLong("timestamp");
        info.expireTime = json.optLong("expire_time");
        info.type = json.optInt("type");
        return info;
    }
}
