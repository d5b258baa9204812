/*
 * Holds an image ad item read from one JSON object: its picture URL, refer and aid sources, and
 * pay parameter.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import org.json.JSONObject;

class ImageItem implements AdConfigItem {
    String aidFrom;
    String imageUrl;
    String payParam;
    String referFrom;

    /**
     * optString yields an empty string for any missing key.
     */
    protected ImageItem(JSONObject item) {
        this.imageUrl = item.optString("img");
        this.referFrom = item.optString("referfrom");
        this.aidFrom = item.optString("aidfrom");
        this.payParam = item.optString("payParam");
    }

    public static ImageItem fromJson(JSONObject item) {
        return new ImageItem(item);
    }
}
