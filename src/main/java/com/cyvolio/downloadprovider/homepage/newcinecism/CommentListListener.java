/*
 * Turns the comment list reply into CommentInfo2 objects and passes them, with the server's total,
 * to the task's callback through onCommentsLoaded. A null body, a "result" other than "ok", or a
 * JSONException all end in onLoadFailed instead.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentListListener implements com.android.volley.Response.Listener {

    final CommentListRequestTask task;

    CommentListListener(CommentListRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        List<CommentInfo2> comments = new ArrayList<>();
        if (json != null && "ok".equals(json.optString("result"))) {
            try {
                JSONArray jsonArray = json.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        if (temp != null) {
                            comments.add(CinecismCommentData.fromJson(temp));
                        }
                    }
                }
                // Unlike the cinecism list, the total is read even when the list is empty or
                // missing. getInt throws when "total" is absent or cannot be read as an int, which
                // drops the parsed comments and reports a failure.
                int total = json.getInt("total");
                task.callback.onCommentsLoaded(comments, total);
            } catch (JSONException e) {
                e.getMessage();
                task.callback.onLoadFailed();
            }
        } else {
            task.callback.onLoadFailed();
        }
    }
}
