/*
 * Handles the circle config reply. Unlike banner and hot, it checks no status code: it caches the
 * raw JSON, parses the hots array, copies it into a new list and posts it to circleLiveData as a
 * SortableItem tagged 1. It never calls the refresh callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class CircleResponseListener implements Response.Listener {
    final CinecismDataLoader loader;

    CircleResponseListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String str = CinecismRepository.TAG;
        new StringBuilder("circleListener success ").append(jsonObject.toString());
        try {
            // Saved before parsing, so a reply lacking hots is still cached even though the
            // JSONException skips the post.
            CinecismRepository.saveToCache(this.loader.repository, "cinecism_circle", jsonObject.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("hots");
            List list = new ArrayList<>();
            List parseCircle = CinecismRepository.parseCircleList(jsonArray);
            list.addAll(parseCircle);
            SortableItem sortableItem = new SortableItem(1, list);
            this.loader.repository.circleLiveData.postValue(sortableItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
