// Stand-in for the Umeng push SDK's UMessage: the fields of a push message's JSON body.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    /** The body of a custom message, as the sender wrote it. */
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.getString("display_type");
        JSONObject body = json.optJSONObject("body");
        title = body == null ? "" : body.optString("title");
        text = body == null ? "" : body.optString("text");
        custom = body == null ? "" : body.optString("custom");
    }
}
