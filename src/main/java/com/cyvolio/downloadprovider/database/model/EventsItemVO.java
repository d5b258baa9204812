package com.cyvolio.downloadprovider.database.model;

import org.json.JSONObject;

/** One entry of the user center's event area (table EVENTS_ITEM_VO), from the dynamic config. */
public class EventsItemVO {
    public Long id;
    public String title;
    public String attachTitle;
    public String iconUrl;
    public String url;
    /** Drawable shown while the icon loads (0: none). */
    public int defaultIcon;

    public EventsItemVO() {
    }

    /** From a config entry: id, title, attach_title, icon, url. */
    public static EventsItemVO fromJson(JSONObject json) {
        EventsItemVO vo = new EventsItemVO();
        if (json.has("id")) {
            vo.id = json.optLong("id");
        }
        vo.title = json.optString("title", "");
        vo.attachTitle = json.optString("attach_title", "");
        vo.iconUrl = json.optString("icon", "");
        vo.url = json.optString("url", "");
        return vo;
    }
}
