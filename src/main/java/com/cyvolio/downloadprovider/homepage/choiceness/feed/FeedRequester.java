package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedPage;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONObject;

/**
 * Asks the feed server for one page and hands the parsed FeedPage (null when the request failed) to
 * the callback, on the main thread.
 */
final class FeedRequester extends PaymentBaseItem {

    void request(String url, final Callback callback) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(FeedPage.parse(false, response));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onResponse(null);
                    }
                });
        request.setShouldCache(false);
        addRequest(request);
    }
}
