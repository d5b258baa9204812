/*
 * Handles the banner reply from CinecismDataLoader. When code is 200 it caches the raw JSON,
 * parses the list array into banners, posts them as a SortableItem tagged 0 and reports one banner
 * row to the callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class BannerResponseListener implements Response.Listener {
    final CinecismDataLoader loader;

    BannerResponseListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // Any other code leaves cache, LiveData and callback untouched. A missing code or list
            // key throws a JSONException, which is only printed.
            if (200 == jsonObject.getInt("code")) {
                // Caching comes before parsing, so a reply whose list fails to parse is still
                // stored.
                CinecismRepository.saveToCache(this.loader.repository, "cinecism_banner", jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                String str = CinecismRepository.TAG;
                new StringBuilder("jsonArray=").append(jsonArray);
                List banners = CinecismRepository.parseBannerList(jsonArray);
                SortableItem sortableItem = new SortableItem(0, banners);
                // postValue hands the item to the main thread asynchronously, so observers may see
                // it after the callback below has already run.
                this.loader.repository.bannerLiveData.postValue(sortableItem);
                this.loader.callback.onRefreshWithPosition(1, "banner");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
