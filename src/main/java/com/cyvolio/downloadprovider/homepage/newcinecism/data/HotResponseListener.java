/*
 * Handles the hot list reply. When code is 200 it caches the raw JSON, parses the list array,
 * copies it into a new list, posts it to hotLiveData as a SortableItem tagged 2 and reports one
 * hot_film row to the callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class HotResponseListener implements Response.Listener {
    final CinecismDataLoader loader;

    HotResponseListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String str = CinecismRepository.TAG;
        new StringBuilder("hotListener success ").append(jsonObject.toString());
        try {
            // Any other code does nothing. A missing code or list key throws a JSONException,
            // which is only printed.
            if (jsonObject.getInt("code") == 200) {
                // Stored before parsing, so malformed list content is still cached.
                CinecismRepository.saveToCache(this.loader.repository, "cinecism_hot", jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                List list = new ArrayList<>();
                List parseHot = CinecismRepository.parseHotList(jsonArray);
                list.addAll(parseHot);
                SortableItem sortableItem = new SortableItem(2, list);
                this.loader.repository.hotLiveData.postValue(sortableItem);
                this.loader.callback.onRefreshWithPosition(1, "hot_film");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
