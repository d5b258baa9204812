/*
 * Handles the feeds reply from CinecismDataLoader. A result of ok parses data into feed items,
 * reports their count, publishes them and caches the raw JSON; any other result reports onRefresh
 * for feeds with no data change.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class FeedsResponseListener implements Response.Listener {
    final CinecismDataLoader loader;

    FeedsResponseListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A missing result or data key throws a JSONException, which is only printed, so
            // neither callback method runs in that case.
            if ("ok".equals(jsonObject.getString("result"))) {
                String str = CinecismRepository.TAG;
                new StringBuilder("feedsListener success ").append(jsonObject.toString());
                List parseFeeds = CinecismRepository.parseFeedList(jsonObject.getJSONArray("data"));
                // The callback hears the count before the list changes; for example, 12 parsed
                // items gives onRefreshWithPosition(12, "feeds").
                this.loader.callback.onRefreshWithPosition(parseFeeds.size(), "feeds");
                // setValue requires the main thread, which is where Volley delivers responses by
                // default.
                this.loader.repository.feedListLiveData.setValue(parseFeeds);
                // Cached only after a successful parse, unlike banner and hot, which cache before
                // parsing.
                CinecismRepository.saveToCache(this.loader.repository, "cinecism_feed_list", jsonObject.toString());
                return;
            }
            String str2 = CinecismRepository.TAG;
            new StringBuilder("feedsListener failed ").append(jsonObject.toString());
            this.loader.callback.onRefresh("feeds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
