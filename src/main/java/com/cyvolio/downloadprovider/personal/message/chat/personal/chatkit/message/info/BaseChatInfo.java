/*
 * Holds fields shared by chat message info objects and fills the string and id fields from JSON;
 * user and the typed resource are left for callers to set.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;

import org.json.JSONObject;

public abstract class BaseChatInfo<RES> {
    public IChatUser user         = null;
    public  String original     = null;
    public  String reply        = null;
    public  String gcid         = null;
    public  String resourceId   = null;
    public  RES    resource     = null;

    private long   cid          = 0;

    /**
     * A null json leaves info untouched; otherwise info must be non-null, missing keys become
     * empty strings and cid becomes 0.
     */
    public static void populateFromJson(BaseChatInfo info, JSONObject json) {
        if (json == null) return;

        info.gcid       = json.optString("gcid");
        info.cid        = json.optLong("cid");
        info.resourceId = json.optString("resource_id");
        info.original   = json.optString("original");
        info.reply      = json.optString("reply");
    }
}
