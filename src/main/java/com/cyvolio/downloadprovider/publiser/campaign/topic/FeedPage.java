/*
 * Parses a topic feed response into a page of campaign items plus the paging state the response
 * carries. parseFeed handles the plain form, reading every list element as a video item and
 * keeping "cursor". parseMixedFeed handles the mixed form, choosing the item type per element by
 * "res_type" and keeping the start time and per-type offsets. Both mark the page unsuccessful when
 * the response is null or its "result" is not "ok", leaving items empty and hasMore false.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPage {
    /**
     * Read from "is_more" by parseFeed but from "has_more" by parseMixedFeed.
     */
    public boolean hasMore;
    boolean success;
    String cursor;

    public List<CampaignItemBase> items = new ArrayList<>();

    // 混合feed 需要的字段
    long startTime;
    /**
     * Filled only by parseMixedFeed; they stay 0 after parseFeed, and optInt also gives 0 when a
     * key is missing.
     */
    int offsetShortVideo;
    int offsetSite;
    int offsetAlbum;

    /**
     * Instances come only from the two static parsers below.
     */
    private FeedPage() {
    };

    static FeedPage parseFeed(JSONObject json) {
        FeedPage feed = new FeedPage();

        if (json == null || !"ok".equals(json.optString("result"))) {
            feed.success = false;
        } else {
            feed.success = true;
            feed.hasMore = json.optBoolean("is_more");
            feed.cursor = json.optString("cursor");

            JSONArray itemsJson = json.optJSONArray("list");
            // A missing or empty list still yields a successful page, with hasMore and cursor
            // already set.
            if (itemsJson == null || itemsJson.length() == 0) {
                return feed;
            }

            for (int i = 0; i < itemsJson.length(); ++i) {
                JSONObject itemJson = itemsJson.optJSONObject(i);
                if (itemJson == null) {
                    continue;
                }

                // Added without a null check: VideoFeedItem.fromJson always returns an item, even
                // when its video info failed to parse.
                VideoFeedItem item = VideoFeedItem.fromJson(itemJson);
                feed.items.add(item);
            }
        }
        return feed;
    }

    static FeedPage parseMixedFeed(JSONObject json) {
        FeedPage feedPage = new FeedPage();

        if (json == null || !"ok".equals(json.optString("result"))) {
            feedPage.success = false;
        } else {
            feedPage.success = true;
            feedPage.startTime = json.optLong("start_time");
            feedPage.offsetShortVideo = json.optInt("offset_short_video");
            feedPage.offsetSite = json.optInt("offset_site");
            feedPage.offsetAlbum = json.optInt("offset_album");
            feedPage.hasMore = json.optBoolean("has_more");

            JSONArray itemsJson = json.optJSONArray("list");
            if (itemsJson == null || itemsJson.length() == 0) {
                return feedPage;
            }

            List<CampaignItemBase> items = feedPage.items;
            for (int i = 0; i < itemsJson.length(); ++i) {
                JSONObject itemJson = itemsJson.optJSONObject(i);
                if (itemJson == null) {
                    continue;
                }

                // 1: 短视频, 5: 网站, 10: 专辑
                int resType = itemJson.optInt("res_type", -1);
                // Each of the three parsers can return null, and the result is added as is, so the
                // list can hold null entries.
                switch (resType) {
                case 1:
                    VideoFeedItem videoFeedItem = VideoFeedItem.fromResJson(itemJson);
                    items.add(videoFeedItem);
                    break;
                case 5:
                    WebsiteFeedItem websiteFeedItem = WebsiteFeedItem.fromJson(itemJson);
                    items.add(websiteFeedItem);
                    break;
                case 10:
                    AlbumFeedItem albumFeedItem = AlbumFeedItem.fromJson(itemJson);
                    items.add(albumFeedItem);
                    break;
                default:
                    break;
                }
            }
        }
        return feedPage;
    }
}
