package com.cyvolio.downloadprovider.vod.recordpublish;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchError;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchItem;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads topics for the topic picker from the video publish API: the hot topics, and the topics
 * matching the keyword each time the keyword changes. Only the answer for the latest keyword is
 * delivered.
 */
final class TopicLoader {
    static final String SEARCH_URL = "https://api.vod.example/topic/search";
    static final String HOT_URL = "https://api.vod.example/topic/hot";

    private final VodRequestClient client = new VodRequestClient();
    private final TopicSearchListener listener;
    String keyword;
    private String requested;

    TopicLoader(TopicSearchListener listener) {
        this.listener = listener;
    }

    /** The keyword changed: search for it (an empty keyword searches nothing). */
    void onContentChanged() {
        final String query = keyword == null ? "" : keyword.trim();
        requested = query;
        if (TextUtils.isEmpty(query)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", query);
        client.request(SEARCH_URL, "1.0", params, new VodRequestClient.Callback() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                if (query.equals(requested)) {
                    deliver(response, listener);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (query.equals(requested)) {
                    fail(errorMessage, listener);
                }
            }
        });
    }

    void loadHot(final TopicSearchListener hotListener) {
        client.request(HOT_URL, "1.0", new HashMap<String, String>(), new VodRequestClient.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                deliver(response, hotListener);
            }

            @Override
            public void onError(String errorMessage) {
                fail(errorMessage, hotListener);
            }
        });
    }

    static void deliver(JSONObject response, TopicSearchListener target) {
        if (response.optInt("result", -1) != 0) {
            TopicSearchError error = new TopicSearchError();
            error.code = response.optInt("result", -1);
            error.message = response.optString("message", error.message);
            target.onError(error);
            return;
        }
        target.onSuccess(parse(response.optJSONArray("topics")));
    }

    static void fail(String message, TopicSearchListener target) {
        TopicSearchError error = new TopicSearchError();
        if (message != null) {
            error.message = message;
        }
        target.onError(error);
    }

    static List<TopicSearchItem> parse(JSONArray array) {
        List<TopicSearchItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            TopicSearchItem item = new TopicSearchItem();
            item.id = json.optString("id", "");
            item.title = json.optString("title", "");
            item.taskName = item.title;
            item.url = json.optString("desc", "");
            item.playCount = json.optLong("play_count", 0L);
            item.videoCount = json.optInt("video_count", 0);
            item.userCount = json.optInt("user_count", 0);
            item.pageTotal = json.optInt("page_total", 0);
            item.iconUrl = json.optString("icon_url", "");
            items.add(item);
        }
        return items;
    }
}
