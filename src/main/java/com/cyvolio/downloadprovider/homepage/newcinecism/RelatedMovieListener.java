/*
 * Parses the related-movie reply into CinecismHotInfo entries and hands them to the task's
 * callback through onHotInfosLoaded. A null body, or a result other than "ok", reports
 * onLoadFailed. A JSONException while reading an entry also reports onLoadFailed and discards the
 * entries parsed so far.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RelatedMovieListener implements com.android.volley.Response.Listener {

    final RelatedMovieRequestTask task;

    RelatedMovieListener(RelatedMovieRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        List<CinecismHotInfo> results = new ArrayList<>();
        if (json != null && "ok".equals(json.optString("result"))) {
            try {
                JSONArray jsonArray = json.optJSONArray("movie_list");
                // A missing or empty movie list is handed on as an empty one.
                if (jsonArray != null && jsonArray.length() > 0) {
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        if (temp != null) {
                            // Each element is read with getJSONObject, so an element that is not
                            // an object throws and fails the whole load instead of being skipped.
                            results.add(CinecismHotInfo.fromMovieJson(temp));
                        }
                    }
                }
                task.callback.onHotInfosLoaded(results);
            } catch (JSONException e) {
                e.getMessage();
                task.callback.onLoadFailed();
            }
        } else {
            task.callback.onLoadFailed();
        }
    }
}
