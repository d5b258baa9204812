package com.cyvolio.downloadprovider.ad.common.adget;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdFetcher;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the own ad server's answer to an AdRequest into ad items for both of the request's callbacks.
 */
final class AdResultCallback implements RequestCallback<JSONObject> {
    final AdRequest request;
    final AdReportListener reporter;
    final AdRequest.AdRequestCallback callback;
    final AdLoadListener loadListener;

    AdResultCallback(AdRequest request, AdReportListener reporter, AdRequest.AdRequestCallback callback, AdLoadListener loadListener) {
        this.request = request;
        this.reporter = reporter;
        this.callback = callback;
        this.loadListener = loadListener;
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray ads = response == null ? null : response.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            JSONArray array = ad == null ? null : ad.optJSONArray("items");
            for (int j = 0; array != null && j < array.length(); j++) {
                JSONObject item = array.optJSONObject(j);
                if (item != null) {
                    try {
                        item.put("position_id", ad.optString("position_id"));
                        if (!item.has("style_id")) {
                            item.put("style_id", ad.optString("style_id"));
                        }
                    } catch (org.json.JSONException ignored) {
                        // keys and values are plain strings
                    }
                    items.add(item);
                }
            }
        }
        List<AdItem2> result = AdCacheFactory.createItems(items);
        if (callback != null) {
            callback.onSuccess(result);
        }
        if (loadListener != null) {
            loadListener.onLoadComplete(result);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(new AdFetcher.AdFetchError(errorCode, errorMessage));
        }
        if (loadListener != null) {
            loadListener.onLoadFail(errorCode, errorMessage);
        }
    }
}
