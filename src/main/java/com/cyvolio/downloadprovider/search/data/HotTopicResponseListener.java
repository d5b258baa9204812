/*
 * Handles a reply to the hot topic request. A JSON object whose result field equals ok, ignoring
 * case, is parsed by SearchDataSource into a topic list for onSuccess. Any other result sends its
 * message field to onFailure.
 */
package com.cyvolio.downloadprovider.search.data;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

final class HotTopicResponseListener implements Response.Listener {
    final HotTopicLoader loader;

    HotTopicResponseListener(HotTopicLoader hotTopicLoader) {
        loader = hotTopicLoader;
    }

    @Override
    public final void onResponse(Object responseObject) {
        JSONObject json = (JSONObject) responseObject;
        // A null response reaches neither branch, so the callback is not called at all.
        if (json != null) {
            // A missing result field is not equal to ok, so it also takes the failure branch.
            if (!"ok".equalsIgnoreCase(json.optString("result"))) {
                String message = json.optString("message");
                loader.callback.onFailure(message);
            } else {
                List topics = SearchDataSource.parseHotTopicList(json);
                loader.callback.onSuccess(topics);
            }
        }
    }
}
