package com.cyvolio.downloadprovider.homepage.follow.request;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow tab's list requests: the followed users' feed page by page, recommended feeds for
 * users who follow nobody yet, and the recommended-user groups.
 */
public final class FollowTabRequest {
    static final String FEED_LIST_URL = "https://api.service.example/follow/feed_list";
    static final String RECOMMEND_FEED_URL = "https://api.service.example/follow/recommend_feed";
    static final String RECOMMEND_GROUPS_URL = "https://api.service.example/follow/recommend_groups";
    public static final int PAGE_SIZE = 10;

    private final FollowNetwork client = new FollowNetwork();

    /**
     * One page of the followed feed after the feed id cursor ("" for the newest); the callback
     * gets the feeds and whether more pages exist.
     */
    public final void loadFeeds(String cursor, PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> callback) {
        String url = Uri.parse(FEED_LIST_URL).buildUpon()
                .appendQueryParameter("cursor", cursor == null ? "" : cursor)
                .appendQueryParameter("size", String.valueOf(PAGE_SIZE)).build().toString();
        this.client.addNoCache(new JsonPostRequest(url, new FeedListListener(callback), new FeedListErrorListener(callback)));
    }

    public final void loadRecommendFeeds(PaymentBaseItem.PaymentCallback<List<FollowFeed>> callback) {
        this.client.addNoCache(new JsonPostRequest(RECOMMEND_FEED_URL, new RecommendFeedListener(callback), new ErrorListener(callback)));
    }

    public final void loadRecommendGroups(PaymentBaseItem.PaymentCallback<List<FollowGroup>> callback) {
        this.client.addNoCache(new JsonPostRequest(RECOMMEND_GROUPS_URL, new RecommendGroupListener(callback), new ErrorListener(callback)));
    }

    static List<FollowFeed> parseFeeds(JSONArray array) {
        List<FollowFeed> feeds = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                FollowFeed feed = FollowFeed.fromJson(array.optJSONObject(i));
                if (feed != null) {
                    feeds.add(feed);
                }
            }
        }
        return feeds;
    }

    static final class FeedListListener implements Response.Listener<JSONObject> {
        final PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> callback;

        FeedListListener(PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(JSONObject response) {
            if (response == null || !"ok".equalsIgnoreCase(response.optString("result"))) {
                this.callback.onFailure(response == null ? "" : response.optString("result"));
                return;
            }
            this.callback.onSuccess(parseFeeds(response.optJSONArray("list")), response.optBoolean("has_more"));
        }
    }

    static final class FeedListErrorListener implements Response.ErrorListener {
        final PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> callback;

        FeedListErrorListener(PaymentBaseItem.PaymentResultCallback<List<FollowFeed>, Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public final void onErrorResponse(VolleyError error) {
            this.callback.onFailure(error == null ? "" : String.valueOf(error.getMessage()));
        }
    }

    static final class RecommendFeedListener implements Response.Listener<JSONObject> {
        final PaymentBaseItem.PaymentCallback<List<FollowFeed>> callback;

        RecommendFeedListener(PaymentBaseItem.PaymentCallback<List<FollowFeed>> callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(JSONObject response) {
            if (response == null || !"ok".equalsIgnoreCase(response.optString("result"))) {
                this.callback.onFailure(response == null ? "" : response.optString("result"));
                return;
            }
            this.callback.onSuccess(parseFeeds(response.optJSONArray("list")));
        }
    }

    static final class RecommendGroupListener implements Response.Listener<JSONObject> {
        final PaymentBaseItem.PaymentCallback<List<FollowGroup>> callback;

        RecommendGroupListener(PaymentBaseItem.PaymentCallback<List<FollowGroup>> callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(JSONObject response) {
            if (response == null || !"ok".equalsIgnoreCase(response.optString("result"))) {
                this.callback.onFailure(response == null ? "" : response.optString("result"));
                return;
            }
            List<FollowGroup> groups = new ArrayList<>();
            JSONArray array = response.optJSONArray("groups");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject group = array.optJSONObject(i);
                    if (group != null) {
                        groups.add(FollowGroup.fromJson(group));
                    }
                }
            }
            this.callback.onSuccess(groups);
        }
    }

    static final class ErrorListener implements Response.ErrorListener {
        final PaymentBaseItem.PaymentCallback<?> callback;

        ErrorListener(PaymentBaseItem.PaymentCallback<?> callback) {
            this.callback = callback;
        }

        @Override
        public final void onErrorResponse(VolleyError error) {
            this.callback.onFailure(error == null ? "" : String.valueOf(error.getMessage()));
        }
    }
}
