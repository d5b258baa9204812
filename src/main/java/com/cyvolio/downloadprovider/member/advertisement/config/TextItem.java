/*
 * Holds a plain text ad item read from one JSON object: its text plus refer source, aid source and
 * pay parameter.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import org.json.JSONObject;

class TextItem implements AdConfigItem {
    String aidFrom;
    String payParam;
    String referFrom;
    String text;

    /**
     * Missing keys become empty strings through optString.
     */
    protected TextItem(JSONObject item) {
        this.text = item.optString("text");
        this.referFrom = item.optString("referfrom");
        this.aidFrom = item.optString("aidfrom");
        this.payParam = item.optString("payParam");
    }

    public static TextItem fromJson(JSONObject item) {
        return new TextItem(item);
    }
}
