package com.cyvolio.downloadprovider.publiser.campaign.topic;

import org.json.JSONObject;

public class CampaignItemBase {
    public int resType;
    /** Row of the item in its list; -1 for an item shown outside the list. */
    public int position;

    protected static void parseResType(CampaignItemBase object, JSONObject json) {
        // Items without "res_type" default to type 1.
        object.resType = json.optInt("res_type", 1);
    }
}
