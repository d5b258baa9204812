/*
 * Builds a website chat info from a JSON message: base fields first, then the nested resource
 * object parsed as WebsiteInfo.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatWebsiteInfo extends BaseChatInfo<WebsiteInfo> {
    public ChatWebsiteInfo() {

    }

    /**
     * Returns null for a null json, a missing resource object or a resource that fails to parse,
     * so callers get either a complete info or none.
     */
    public static ChatWebsiteInfo parseWebsite(JSONObject json) {
        if (json == null) return null;

        ChatWebsiteInfo info = new ChatWebsiteInfo();
        BaseChatInfo.populateFromJson(info, json);

        JSONObject j = json.optJSONObject("resource");
        if (j == null) return null;

        try {
            info.resource = WebsiteInfo.fromJson(j);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return info;
    }
}
