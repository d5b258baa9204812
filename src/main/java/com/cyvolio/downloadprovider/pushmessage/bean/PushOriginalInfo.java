package com.cyvolio.downloadprovider.pushmessage.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message as the push channel delivers it: its id, type (PushResult codes), title, text
 * and the custom JSON with the type's own fields.
 */
public class PushOriginalInfo {
    private final String messageId;
    private final int type;
    private final String title;
    private final String desc;
    private final JSONObject customMsg;
    private final String raw;

    public PushOriginalInfo(String messageId, int type, String title, String desc, JSONObject customMsg, String raw) {
        this.messageId = messageId;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.customMsg = customMsg != null ? customMsg : new JSONObject();
        this.raw = raw;
    }

    /**
     * Reads {"messageId":..,"res_type":..,"title":..,"desc":..,"custom":{..}}; the custom part
     * may also come as a JSON string.
     */
    public static PushOriginalInfo parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Object custom = object.opt("custom");
        JSONObject customMsg;
        if (custom instanceof JSONObject) {
            customMsg = (JSONObject) custom;
        } else if (custom instanceof String && !((String) custom).isEmpty()) {
            customMsg = new JSONObject((String) custom);
        } else {
            customMsg = new JSONObject();
        }
        return new PushOriginalInfo(object.optString(PushResult.MSG_ID), object.optInt(PushResult.RES_TYPE, PushResult.NONE),
                object.optString(PushResult.TITLE), object.optString(PushResult.DESC), customMsg, json);
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public JSONObject getCustomMsgJO() {
        return customMsg;
    }

    public String getRaw() {
        return raw;
    }
}
