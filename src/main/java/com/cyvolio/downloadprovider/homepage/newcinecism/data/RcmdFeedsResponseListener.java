/*
 * Handles the FeedsLoadTask reply. A result of ok parses data, reports the item count and
 * publishes the list; any other result calls onRefresh for feeds. Unlike the full loader's feeds
 * listener, it does not cache the reply.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class RcmdFeedsResponseListener implements Response.Listener {
    final FeedsLoadTask loader;

    RcmdFeedsResponseListener(FeedsLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A missing result or data key throws a JSONException, which is only printed, and the
            // callback hears nothing.
            if ("ok".equals(jsonObject.getString("result"))) {
                String str = CinecismRepository.TAG;
                new StringBuilder("feedsListener success ").append(jsonObject.toString());
                List parseFeeds = CinecismRepository.parseFeedList(jsonObject.getJSONArray("data"));
                // Count first, then data; for example, 8 parsed items gives
                // onRefreshWithPosition(8, "feeds") before setValue on the main thread.
                this.loader.callback.onRefreshWithPosition(parseFeeds.size(), "feeds");
                this.loader.repository.feedListLiveData.setValue(parseFeeds);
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
