/*
 * Parses the cinecism list reply into CommentInfo2 items and hands them, with the server's total,
 * to the task's callback through onHotCommentsLoaded. Only a non-null body whose "result" is "ok"
 * is parsed. Any other body, or a JSONException while reading items or the total, ends in
 * onLoadFailed, and the items parsed so far are dropped.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismFeedItem;
import com.cyvolio.downloadprovider.util.IdParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CinecismListListener implements com.android.volley.Response.Listener {

    final CinecismListRequestTask task;

    CinecismListListener(CinecismListRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        List<CommentInfo2> comments = new ArrayList<>();
        // optString yields an empty string when "result" is absent, so a reply without that field
        // fails this test.
        if (json != null && "ok".equals(json.optString("result"))) {
            try {
                JSONArray jsonArray = json.optJSONArray("cinecism_list");

                int total = 0;
                if (jsonArray != null && jsonArray.length() > 0) {
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        if (temp != null) {
                            comments.add(CinecismFeedItem.fromCinecismJson(temp));
                        }
                    }
                    // The total is read only when the list has entries, so a missing or empty list
                    // reports no comments with total 0. A non-empty list without "total" makes
                    // getString throw into the catch below.
                    total = IdParser.parse(json.getString("total"));
                }
                task.callback.onHotCommentsLoaded(comments, total);
            } catch (JSONException e) {
                e.getMessage();
                task.callback.onLoadFailed();
            }
        } else {
            task.callback.onLoadFailed();
        }
    }
}
