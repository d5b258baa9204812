package com.cyvolio.downloadprovider.contentpublish.website;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A published website link: who shared it, its page title, text, address and picture, and its
 * like/comment/share counts.
 */
public class WebsiteInfo implements Serializable {
    public String id;
    public String resourceId;
    public String siteId;
    public String title;
    public String description;
    public String desc;
    public String url;
    public String iconUrl;
    public String imageUrl;
    public String picUrl;
    public int imageWidth;
    public int imageHeight;
    public int likeCount;
    public boolean liked;
    public int commentCount;
    public int shareCount;
    public long userId;
    public long publishTime;

    /**
     * Reads a "res_info" object; null gives null, and it throws when it has no res_id.
     */
    public static WebsiteInfo fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        WebsiteInfo info = new WebsiteInfo();
        info.resourceId = json.getString("res_id");
        info.id = info.resourceId;
        info.siteId = json.optString("site_id", info.resourceId);
        info.title = json.optString("title");
        info.description = json.optString("desc");
        info.desc = info.description;
        info.url = json.optString("url");
        info.iconUrl = json.optString("icon_url");
        info.imageUrl = json.optString("pic_url", info.iconUrl);
        info.picUrl = info.imageUrl;
        info.imageWidth = json.optInt("pic_width");
        info.imageHeight = json.optInt("pic_height");
        info.likeCount = json.optInt("like_count");
        info.liked = json.optBoolean("liked");
        info.commentCount = json.optInt("comment_count");
        info.shareCount = json.optInt("share_count");
        info.userId = json.optLong("user_id");
        info.publishTime = json.optLong("publish_time");
        return info;
    }

    /** A parsed page is usable when it has an address. */
    public boolean isValid() {
        return url != null && url.length() > 0;
    }
}
