package com.cyvolio.downloadprovider.homepage.choiceness.data.item;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import org.json.JSONObject;

/**
 * A video or article card of the feed: its content info (gcid, counts, publisher kind) and whether the
 * full item has been fetched from the server yet.
 */
public class ChoicenessArticleItem extends ChoicenessItem2 {
    public BaseVideoInfo info;
    public boolean fetched;

    public static ChoicenessArticleItem fromJson(JSONObject json) {
        ChoicenessArticleItem item = new ChoicenessArticleItem();
        item.readCommon(json);
        item.info = BaseVideoInfo.createFromJson(json.optJSONObject("res_info"));
        return item;
    }
}
