package com.cyvolio.downloadprovider.homepage.choiceness.feed.model;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home feed answer: its items (articles and videos, ads, other cards), the cursor
 * and id range to continue from, and the page JSON itself, kept as the "last page" cache.
 */
public class FeedPage {
    public String result;
    public List<ChoicenessFeedItem> items = new ArrayList<>();
    public String cursor;
    public long maxId;
    public long minId;
    public long timestamp;
    public JSONObject pageJson;
    public boolean fromCache;

    public boolean isSuccess() {
        return "ok".equals(result);
    }

    public static FeedPage parse(boolean fromCache, JSONObject json) {
        FeedPage page = new FeedPage();
        page.fromCache = fromCache;
        page.pageJson = json;
        if (json == null) {
            return page;
        }
        page.result = json.optString("result");
        page.cursor = json.optString("cursor");
        page.maxId = json.optLong("max_id");
        page.minId = json.optLong("min_id");
        page.timestamp = json.optLong("ts", json.optLong("timestamp"));
        JSONArray list = json.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                ChoicenessFeedItem item = parseItem(entry);
                if (item != null) {
                    page.items.add(item);
                }
            }
        }
        return page;
    }

    static ChoicenessFeedItem parseItem(JSONObject entry) {
        String resType = entry.optString("res_type");
        if ("ad".equals(resType)) {
            AdFeedItem ad = new AdFeedItem();
            ad.readCommon(entry);
            ad.adInfo = entry.optString("ad_position_id", null);
            return ad;
        }
        if ("video".equals(resType) || "short_video".equals(resType) || "article".equals(resType)) {
            return ChoicenessArticleItem.fromJson(entry);
        }
        ChoicenessItem2 item = new ChoicenessItem2();
        item.readCommon(entry);
        return item.viewType == 0 ? null : item;
    }
}
